package com.incors.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import com.incors.encoding.TextCodec;
import com.incors.font.VectorFontLabel;
import com.incors.swing.TwoLineBorder;

/**
* List cell renderer that shows string entries as titled headers and
* blocks as plain text.
*/

class ItemCellRenderer extends DefaultListCellRenderer {

  /**
   * Class variable - the component used to render string entries.
   */
  private VectorFontLabel panel;

  /**
   * Class variable - a backup reference for the original component font.
   */
  private Font baseFont;

  /**
   * Class variable - fixed padding to the left of the text in each cell.
   */
  private Border padding;

  /**
   * class variable - a dark gray for dimmed items.
   */
  private Color dimColor;

  private TitledBorder headerBorder;

  private TitledBorder plainBorder;

  private TitledBorder labelBorder;

  private TitledBorder boldBorder;

  private TitledBorder altBorder;

  private TitledBorder summaryBorder;

  private final ListSplitPanel owner;



  /**
   * Creates a new instance and sets it up for use.
   */

  public ItemCellRenderer(ListSplitPanel owner) {
    this.owner = owner;
    panel = new VectorFontLabel();


    dimColor = new Color(96,96,96);

    padding = BorderFactory.createEmptyBorder(0, 4, 0, 0);


    headerBorder = BorderFactory.createTitledBorder(new TwoLineBorder(),
			" "+ResourceBundle.getBundle(decode("")).
		getString(decode("")) +" ");
    plainBorder = BorderFactory.createTitledBorder(new TwoLineBorder(),
                        decode(""));

     labelBorder = BorderFactory.createTitledBorder(new TwoLineBorder(),
			" "+ResourceBundle.getBundle(decode("")).
		getString(decode("")) +" ");

     altBorder = BorderFactory.createTitledBorder(new TwoLineBorder(),
                	   		decode(""));


     boldBorder = BorderFactory.createTitledBorder(new TwoLineBorder(),
			" "+ResourceBundle.getBundle(decode("")).
		getString(decode("")) +" ");
                	   		
     summaryBorder = BorderFactory.createTitledBorder(new TwoLineBorder(),
			        	   		decode(""));
                	   		

    panel.setPreferredSize(new Dimension(4, 22));
    panel.setOpaque(false);
    panel.setHorizontalAlignment(SwingConstants.LEFT);
    setForeground(Color.black);
    baseFont = getFont();

  }

  /**
   * Overriding method of the superclass. Applies a different renderer
   * depending on whether the value is a string header or a block.
   * Sets the dimmed color for nodes that are not output nodes.
   *
   * @param list		the JList we're painting.
   * @param value		the string or Block instance being painted.
   * @param index		the row index of the item.
   * @param isSelected	whether the item is selected.
   * @param cellHasFocus	whether the cell should show it has focus.
   * @return		Component used to render the cell.
   */

  public Component getListCellRendererComponent(JList list, Object value,
    int index, boolean isSelected, boolean cellHasFocus)
  {
    if (value instanceof String)
    {
      if (ListSplitPanel.primaryFilterOf(this.owner))
      {
				panel.setAntialias(true);
      	if ((ListSplitPanel.dataSourceOf(this.owner).getKind() == CharCell.KIND_HIRAGANA)
                  || (ListSplitPanel.dataSourceOf(this.owner).getKind() == CharCell.KIND_KATAKANA))
        {
          summaryBorder.setTitleFont(FontManager.resolveFont().deriveFont(16.0F));
          panel.setBorder(summaryBorder);
          return panel;
        }
        if (value.equals(decode("")))
        {
          plainBorder.setTitleFont(FontManager.resolveFont().deriveFont(16.0F));
          panel.setBorder(plainBorder);
          return panel;
        }

        altBorder.setTitleFont(FontManager.resolveFont().deriveFont(16.0F));
        panel.setBorder(altBorder);
        return panel;

      }
      panel.setAntialias(false);
	
      if ((ListSplitPanel.dataSourceOf(this.owner).getKind() == CharCell.KIND_HIRAGANA)
                  || (ListSplitPanel.dataSourceOf(this.owner).getKind() == CharCell.KIND_KATAKANA))
      {
        boldBorder.setTitleFont(this.baseFont);
        panel.setBorder(boldBorder);
        return panel;
      }
      if (value.equals(decode("")))
      {
        headerBorder.setTitleFont(this.baseFont);
        panel.setBorder(headerBorder);
      } else {
        labelBorder.setTitleFont(this.baseFont);
        panel.setBorder(labelBorder);
      }
      return panel;
      
    } 
    
    else {
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
		if (isSelected)
    {
      setOpaque(true);
    } else {
      setOpaque(false);
    }

    if (ListSplitPanel.primaryFilterOf(this.owner))
    {
      setFont(FontManager.resolveFont().deriveFont(15.0F));

      String strRes = value.toString();
      if (((Block)value).isInput())
      {
        strRes = stripMarkers(strRes);
        setText(TextCodec.toKatakana(strRes));
      
      } else {
        strRes = stripMarkers(strRes);
      	if (((Block)value).getType() == 4)
        {setText(TextCodec.toKatakana(strRes));}
        else {setText(TextCodec.toHiragana(strRes));}
      }
    } else {
        setFont(this.baseFont);
        if (((Block)value).isInput())
        {
          setText(value.toString().toUpperCase());
        } else {
      	  if (((Block)value).getType() == 4) {
            setText(value.toString().toUpperCase());
          }	else {
            setText(value.toString().toLowerCase());
          }
        }
      }

    if (((Block)value).isOutput())
    {
      setForeground(Color.black);
    } else	{
      setForeground(dimColor);
    }

    setBorder(BorderFactory.createCompoundBorder(getBorder(), padding));
    return this;
  }

  private String stripMarkers(String value){
      // an empty marker marks nothing, so that no letter is taken out
      String marker = "";
			int firstindex= marker.length() == 0 ? -1 : value.indexOf(marker);
      if (firstindex>-1) value = value.substring(0,firstindex)+ "" +
                                        value.substring(firstindex+1);

      if ((value.charAt(value.length()-1) == '\u00B4') ||
        (value.charAt(value.length()-1) == '`')){
        value = value.substring(0,value.length()-1) + "";
      }
      int lastindex= value.indexOf("");
      if ((lastindex > 0) && (lastindex < value.length()-1)) { // needs to have stuff on both sides of marker
            // the characters on both sides of the marker must match
            if ((value.charAt(lastindex-1) == value.charAt(lastindex+1)) &&
                (decode("").indexOf(value.charAt(lastindex-1)) < 0)){
              value = value.substring(0, lastindex-1)+ "" +value.substring(lastindex);
            }
      }

      return value;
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
      ac[i] = (char)(ac[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '|' : 'E' : '.' : 'w' : 'k'));
      i++;
      flag = true;
    } while (true);
  }

}
