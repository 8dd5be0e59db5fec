package com.incors.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import com.incors.font.BaseCellRenderer;
import com.incors.font.VectorFontLabel;
import com.incors.swing.TwoLineBorder;

/**
* List cell renderer that shows a titled header in the first row.
*/

class SectionCellRenderer extends BaseCellRenderer {


  /**
   * Class variable - the header label used while the owner is not active.
   */
  JLabel titleLabel;

  /**
   * Class variable - the highlighted header used while the owner is active.
   */
  VectorFontLabel sectionPanel;

  /**
   * Class variable - a backup reference for the original component font.
   */
  Font baseFont;

  /**
   * Class variable - fixed padding to the left of the text in each cell.
   */
  Border padding;

  /**
   * Class variable - a medium gray for items that are disabled.
   */
  Color grayColor;

  /**
   * Class variable - a titled border for the titleLabel.
   */
  TitledBorder titleBorder;
  
  /**
   * Class variable - a titled border for the sectionPanel.
   */
  TitledBorder panelBorder;

  private final ListSplitPanel owner;



  /**
   * Creates a new instance and sets it up for use.
   */

  public SectionCellRenderer(ListSplitPanel owner) {
    this.owner = owner;
    titleLabel = new JLabel();
    sectionPanel = new VectorFontLabel();
    padding = BorderFactory.createEmptyBorder(0, 4, 0, 0);
    grayColor = new Color(128,128,128);
    titleLabel.setPreferredSize(new Dimension(4, 22));
    titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
    sectionPanel.setPreferredSize(new Dimension(4, 22));
    sectionPanel.setHorizontalAlignment(SwingConstants.LEFT);
    titleBorder = BorderFactory.createTitledBorder(new TwoLineBorder(),
			" "+ResourceBundle.getBundle(decode("")).
		getString(decode("")) +" ");
    panelBorder = BorderFactory.createTitledBorder(new TwoLineBorder(),
                        decode(""));
    titleLabel.setBorder(titleBorder);
    sectionPanel.setBorder(panelBorder);
    sectionPanel.setAntialias(true);
    setForeground(Color.black);
    baseFont = getFont();
    updateFont(FontManager.resolveFont());

    setAntialias(false);
  }

  public void updateFont(Font font) {
    Font sysfont = font.deriveFont(16.0F);
    panelBorder.setTitleFont(sysfont);
    sectionPanel.setFont(sysfont);
  }

  /**
   * Overriding method of the superclass. Returns the header component for
   * the first row, and this renderer for all other rows, dimmed when the
   * item is disabled.
   *
   * @param list		the JList we're painting.
   * @param value		the Port instance being painted.
   * @param index		the row index of the item.
   * @param isSelected	whether the item is selected.
   * @param cellHasFocus	whether the cell should show it has focus.
   * @return		Component used to render the cell.
   */

  public Component getListCellRendererComponent(JList list, Object value,
	int index, boolean isSelected, boolean cellHasFocus)
  {
    if (index == 0)
    {
      return ListSplitPanel.primaryFilterOf(this.owner) ? sectionPanel :  titleLabel;
    }
    else
    {
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      setFont(baseFont);
      if (isSelected)
      {
        setOpaque(true);
      }
      else
      {
        setOpaque(false);
      }
    }

    // show disabled features as dimmed
    if (((Port)value).isEnabled())
    {
      setForeground(Color.black);
    } else	{
      setForeground(grayColor);
    }

    String s= value.toString();
    setText(s);

     setBorder(BorderFactory.createCompoundBorder(getBorder(), padding));
   return this;
  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String s)
  {
    char ac[] = s.toCharArray();
    boolean flag = ac.length != 1;
    int i = 0;
    do
    {
      if (flag)
      {
        if (i >= ac.length)
        {
          return new String(ac);
        }
        flag = false;
      }
      ac[i] = (char)(ac[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '<' : '\026' : '"' : '/' : 'f'));
      i++;
      flag = true;
    } while (true);
  }


}
