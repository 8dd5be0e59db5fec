/*
 * Shows a component supplied through setTarget instead of tool tip text. The preferred size is
 * taken from that component. Painting fills the background color, stamps the component through a
 * renderer pane and draws the border over it, all at the component's preferred size, so they line
 * up with the tool tip's own size.
 */
package com.incors.ui;

import com.incors.swing.ComponentProvider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class CustomToolTip extends JToolTip {
  private CellRendererPane rendererPane = new CellRendererPane();
  private ComponentProvider target;
  private Border border;
  private Color backgroundColor = Color.white;
  private char symbol;
  private Font tooltipFont;

  public CustomToolTip() {
    // The border comes from a UIManager lookup whose key passes through decode; when that returns
    // null, a black line border is used.
    border = UIManager.getBorder(decode(""));
    if (border == null)
      border = BorderFactory.createLineBorder(Color.black);
  }

  /**
   * The superclass is not called, so this color is used only for the fill in paintComponent.
   */
  public void setBackground(Color color) {
    backgroundColor = color;
  }

  public void setFont(Font font) {
    tooltipFont = font;
    super.setFont(font);
  }

  public void setSymbol(char symbol) {
    this.symbol = symbol;
  }

  public void setTarget(ComponentProvider panel) {
    target = panel;
  }

  public Dimension getPreferredSize() {
    if (target != null && target.getComponent()  != null)
      return target.getComponent().getPreferredSize();
    else
      return super.getPreferredSize();
  }

  protected void paintComponent(Graphics g) {
     // Requires that setTarget has supplied a provider whose component is non-null.
     JComponent comp = target.getComponent();

     boolean isOpaque = comp.isOpaque();
     Border previousBorder = comp.getBorder();

     // Turned off so the component does not paint its own background over the fill; the saved
     // opacity and border are put back at the end.
     comp.setOpaque(false);
     g.setColor(backgroundColor);
     g.fillRect(0, 0, comp.getPreferredSize().width, comp.getPreferredSize().height);

     rendererPane.paintComponent(g, comp, this, 0, 0, comp.getPreferredSize().width, comp.getPreferredSize().height, true);

     border.paintBorder(comp, g, 0, 0, comp.getPreferredSize().width, comp.getPreferredSize().height);

     comp.setBorder(previousBorder);
     comp.setOpaque(isOpaque);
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
      // Character i is XORed with one of five fixed keys chosen by i mod 5, so applying the
      // routine to its own result gives back the input.
      switch (i % 5) {
        case 0:
          key = 113;
          break;
        case 1:
          key = 103;
          break;
        case 2:
          key = 26;
          break;
        case 3:
          key = 71;
          break;
        default:
          key = 98;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    return new String(chars);
  }

}
