/*
 * Shows read-only text in an antialiased pane inside a scroll pane, with a button below that
 * replaces the text with clipboard contents. A click on a character passes it to the controller's
 * applyCell and highlights it, in gray when that returns false. Any state change or refresh from
 * the controller clears the highlight. Font changes arrive through apply, which rebuilds the
 * document at 16 points and keeps its text. setController must be called before the first click,
 * since clicks go straight to the controller.
 */
package com.incors.ui;

import com.incors.font.AntialiasedTextPane;
import com.incors.font.FontAwareStyleContext;
import com.incors.font.VectorFont;
import com.incors.swing.FontApplier;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.jnlp.ClipboardService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Position;

import unnamed.Tejina;

public class TextEditorPanel
    extends JPanel
    implements StateListener, FontApplier {
  /**
   * Static, so it is shared by every instance.
   */
  private static Color backgroundColor = new Color(240, 240, 240);
  private SelectionHighlighter highlighter;

  private Editor controller;

  private AntialiasedTextPane textArea = new AntialiasedTextPane();
  JScrollPane scrollPane = new JScrollPane();
  GridBagLayout layout = new GridBagLayout();
  JButton button = new JButton();

  public TextEditorPanel() {
    try {
      buildUi();
      FontManager.addFontListener(this);
      // Built after buildUi so its colors derive from the pane's selection color.
      highlighter = new SelectionHighlighter(textArea.getSelectionColor());
      textArea.setHighlighter(highlighter);

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void buildUi() throws Exception {
    this.setLayout(layout);
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);

    textArea.setBackground(backgroundColor);
    textArea.setPreferredSize(new Dimension(10, 10));
    textArea.setCaret(new CustomCaret());
    textArea.setDocument(new DefaultStyledDocument(new FontAwareStyleContext()));
    // Read-only, so the text changes only through setText, pasting and font changes.
    textArea.setEditable(false);
    applyFont(FontManager.resolveFont());
    textArea.addMouseListener(new TextClickHandler(this));
    // The label key and icon name pass through decode; a failed icon load is caught here so the
    // button still shows its text.
    button.setText( ResourceBundle.getBundle(decode("")).
                        getString(decode("")));
    try {
      button.setIcon(new javax.swing.ImageIcon(getClass().getClassLoader().getResource(
          decode("")
          )));
    }
    catch (
        Exception e) {
      e.printStackTrace();
    }
    button.setFocusPainted(false);
    button.setMargin(new Insets(0, 5, 0, 5));
    button.addActionListener(new PasteButtonListener(this));
    this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    // The scroll pane takes all spare space in row 0 with a 5 pixel gap below; the button sits in
    // row 1 at its natural size.
    this.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                , GridBagConstraints.CENTER,
                                                GridBagConstraints.BOTH,
                                                new Insets(0, 0, 5, 0), 0, 0));
    this.add(button, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                            , GridBagConstraints.CENTER,
                                            GridBagConstraints.NONE,
                                            new Insets(0, 0, 0, 0), 0, 0));

    scrollPane.getViewport().add(textArea, null);

  }

  public void setController(Editor controller) {
    this.controller = controller;
    this.controller.addListener(this);
  }

  void pasteFromClipboard(ActionEvent event) {
    // Stays null when the JNLP service lookup fails; that path shows an error dialog and then also
    // beeps below.
    Transferable content = null;
    if (Tejina.embedded) {
      // the system clipboard is only reachable through the JNLP service here
      ClipboardService clip = null;
      try {
        clip = (ClipboardService) ServiceManager.lookup(decode(""));
      }
      catch (UnavailableServiceException e2) {
      }
      if (clip != null) {
        content = clip.getContents();
      }
      else {
        JOptionPane.showMessageDialog(this,
                                      ResourceBundle.getBundle(decode(""))
                                      .getString(decode("")),
                                      ResourceBundle.getBundle(decode(""))
                                      .getString(decode("")),
                                      JOptionPane.ERROR_MESSAGE);
      }
    }
    else {
      // Outside embedded mode the toolkit's system clipboard is read directly.
      content = getToolkit().getSystemClipboard().getContents(this);
    }

    if (content != null) {
      try {
        // Only plain text is accepted; any other content throws and ends in a beep, leaving the
        // text unchanged.
        String text = (String) content.getTransferData(DataFlavor.stringFlavor);
        setText(text);
      }
      catch (Exception e1) {
        getToolkit().beep();
      }
    }
    else {
      getToolkit().beep();
    }
  }


  void onTextClicked(MouseEvent event) {
    Position.Bias[] bias = new Position.Bias[1];
    int pos = textArea.getUI().viewToModel(textArea, event.getPoint(), bias);
    // With a Backward bias the offset counts as belonging to the character before it, so one is
    // subtracted; offset 4 with Backward bias selects index 3.
    if (bias[0] == Position.Bias.Backward) {
      pos--;
    }

    // Clicks at or past the end of the text are ignored.
    if (pos < textArea.getDocument().getLength()) {
      try {
        char ch = textArea.getDocument().getText(pos, 1).charAt(0);
        boolean good = controller.applyCell(ch, this);
        // The highlight covers the clicked character; gray marks a false result from applyCell.
        highlighter.setHighlightAt(pos, !good);
      }
      catch (BadLocationException e) {
        e.printStackTrace();
      }
    }
  }

  private void clearHighlight() {
    highlighter.clearHighlight();
  }

  public void onStateChanged() {
    clearHighlight();
  }

  public void onRefresh() {
    clearHighlight();
  }

  public void setText(String text) {
    textArea.setText(text);
  }

  /**
   * The font name is not used; only the Font matters.
   */
  public void apply(String fontName, Font font) {
    applyFont(font);
  }

  private void applyFont(Font font) {
    // The text is saved first because installing a new document discards it; it is set back after
    // the font.
    String text = textArea.getText();

    textArea.setDocument(new DefaultStyledDocument(new FontAwareStyleContext()));
    if (font instanceof VectorFont) {
      // The property name passes through decode; its value is false for a VectorFont and true for
      // any other font.
      textArea.getDocument().putProperty(decode(""), Boolean.FALSE);
    }
    else {
      textArea.getDocument().putProperty(decode(""), Boolean.TRUE);
    }

    // The pane always shows the font at 16 points, whatever size it arrives in.
    textArea.setFont(font.deriveFont(16F));
    textArea.setText(text);
  }

  /**
   * Reverses the XOR encoding of an obfuscated string literal.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    int i = 0;
    while (i < length) {
      int key;
      // Same five-key cycle by index mod 5, with this class's own keys.
      switch (i % 5) {
        case 0:
          key = 75;
          break;
        case 1:
          key = 94;
          break;
        case 2:
          key = 87;
          break;
        case 3:
          key = 114;
          break;
        default:
          key = 112;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    return new String(chars);
  }
}
