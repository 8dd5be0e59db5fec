/*
 * Previews a single glyph in a GlyphPreviewPanel and prints it. Printing goes through a
 * java.awt.print PrinterJob, or through a JNLP PrintService when Tejina.embedded is set. Callers
 * hand in the glyph with setGlyph and supply a job or a service, each of which also sets the
 * preview's page format, before Print is pressed. The Print, Color and Close buttons reach
 * onPrint, onChooseColor and onCancel through listener classes. The dialog also registers with
 * FontManager, so later font changes reach the preview through apply.
 */
package com.incors.ui;

import com.incors.swing.FontApplier;
import com.incors.swing.SwatchIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ResourceBundle;

import javax.jnlp.PrintService;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import unnamed.Tejina;

/**
 * A dialog which displays a preview of the printed glyph.
 */
public class PrintDialog extends JDialog
implements FontApplier
{
  /**
   * Icon drawn on the colour button. It is kept in step with the preview's glyph colour and starts
   * at black.
   */
  private SwatchIcon colorSwatch = new SwatchIcon(16,16,Color.black);
  private ImageIcon icon;
  private PrinterJob printerJob;
  private PrintService printService;
  
  private GlyphPreviewPanel previewPanel=new GlyphPreviewPanel();
  private BorderLayout layout = new BorderLayout();
  private JPanel buttonPanel = new JPanel();
  private JButton printButton = new JButton();
  private JButton closeButton = new JButton();
  private GridBagLayout buttonLayout = new GridBagLayout();
  private JButton colorButton = new JButton();

  /**
   * Creates a modal PrintDialog without a title.
   */
  public PrintDialog(Frame owner) 
  {
    this(owner, "", true);
  }
  
  public PrintDialog(Frame f,boolean modal) 
  {
    this(f, "", modal);
  }

  public PrintDialog(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
    ClassLoader cl=getClass().getClassLoader();
    try {
      // A failure while loading the image is printed and leaves icon null, so the print button
      // then shows no icon.
      icon=new ImageIcon(cl.getResource(decode("")));
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    try {
      initComponents();
      // Runs after initComponents and starts the preview at FontManager's resolved font scaled to
      // 24 points.
      previewPanel.setFont(FontManager.resolveFont().deriveFont(24f));
      FontManager.addFontListener(this);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initComponents() throws Exception
  {
    setResizable(false);
    previewPanel.setLayout(layout);
    printButton.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
    printButton.setIcon(icon);
    printButton.setHorizontalAlignment(SwingConstants.LEFT);
    printButton.addActionListener(new PrintListener(this));
    colorButton.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
    colorButton.setIcon(colorSwatch);
    colorButton.setHorizontalAlignment(SwingConstants.LEFT);
    colorButton.addActionListener(new ColorListener(this));
    closeButton.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
    closeButton.addActionListener(new CloseListener(this));
    buttonPanel.setLayout(buttonLayout);
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 10));
    getContentPane().add(previewPanel,BorderLayout.CENTER);
    getContentPane().add(buttonPanel,BorderLayout.EAST);
    buttonPanel.add(printButton,
    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    buttonPanel.add(colorButton,
    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,0,0,0), 0, 0));
    // A weight y of 1 with a NORTH anchor lets the close row take all spare height while the
    // button stays just under the colour button.
    buttonPanel.add(closeButton,
    new GridBagConstraints(0, 2, 1, 1, 0.0, 1, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
  }

  public void setGlyph(char glyph)
  {
    previewPanel.setCharacter(glyph);
    // Every new glyph starts again in black, in both the swatch and the preview.
    colorSwatch.setFillColor(Color.black);
    previewPanel.setGlyphColor(Color.black);
  }

  public void setPrinterJob(PrinterJob printerJob)
  {
    this.printerJob=printerJob;
    // The preview panel itself is the Printable, so the glyph as shown is what gets printed.
    this.printerJob.setPrintable(previewPanel);
    PageFormat ajustedPageFormat=printerJob.defaultPage();
    previewPanel.setPageFormat(ajustedPageFormat);
  }

  public void setPrintService(PrintService printService)
  {
    this.printService=printService;
    PageFormat ajustedPageFormat=printService.getDefaultPage();
    previewPanel.setPageFormat(ajustedPageFormat);
  }
  
  void onPrint(ActionEvent e)
  {
    if(ObservablePanel.flag==0)
    {
      if(Tejina.embedded) 
      {
        // In embedded mode the JNLP service prints and the dialog hides. While the flag is still 0
        // the method returns here, so printerJob is not used.
        printService.print(previewPanel);
        setVisible(false);
        if(ObservablePanel.flag==0) return;
      }
      if(printerJob==null||ObservablePanel.flag!=0) return;
      try 
      {
        // printerJob is cleared after a successful print, so pressing Print again does nothing
        // until setPrinterJob is called again.
        printerJob.print();
        printerJob=null;
        setVisible(false);
      } 
      catch (PrinterException ex) 
      {
        // On a PrinterException the dialog stays open and shows the localized error message.
        JOptionPane.showMessageDialog(this,ex.getLocalizedMessage(),ResourceBundle.getBundle(decode("")).getString(decode("")),JOptionPane.ERROR_MESSAGE);
        ex.printStackTrace();
      }
    }
  }

  void onChooseColor(ActionEvent a)
  {
    Color c=JColorChooser.showDialog(this,"",previewPanel.getGlyphColor());
    // A null colour means the chooser was cancelled, and nothing changes.
    if(c!=null)
    {
      colorSwatch.setFillColor(c);
      // The swatch is an icon rather than a component, so the button must be repainted to show the
      // new fill.
      colorButton.repaint();
      previewPanel.setGlyphColor(c);
    }
  }
  
  void onCancel(ActionEvent e)
  {
    printerJob=null;
    printService=null;
    setVisible(false);
  }
  
  public void centerOnScreen()
  {
    Toolkit toolkit=Toolkit.getDefaultToolkit();
    Dimension screensize=toolkit.getScreenSize();
    // The dialog's size must already be set. For example, a 1920x1080 screen and a 400x300 dialog
    // place it at (760, 390).
    setLocation((screensize.width-getWidth())/2,(screensize.height-getHeight())/2);
  }
  
  public void apply(String fontName,Font font)
  {
    // Uses the font exactly as given, without the 24-point scaling the constructor applies.
    previewPanel.setFont(font);
  }

  /*
   * Restores a string stored XOR-masked with a five-value cycle.
   */
  private static String decode(String s)
  {
    char[] chars=s.toCharArray();
    for(int i=0;i<chars.length;i++)
    {
      int key;
      // Uses the same five-step XOR cycle with this class's own keys, e.g. index 3 uses key 40.
      switch(i%5)
      {
        case 0: key=101; break;
        case 1: key=125; break;
        case 2: key=81; break;
        case 3: key=40; break;
        default: key=21; break;
      }
      chars[i]=(char)(chars[i]^key);
    }
    return new String(chars);
  }
}
