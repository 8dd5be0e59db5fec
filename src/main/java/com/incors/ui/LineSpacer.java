package com.incors.ui;

import java.awt.Dimension;
import java.awt.Font;

import com.incors.swing.AntialiasedCellRenderer;

/**
* Cell renderer whose preferred height follows the size of its font.
*/

class LineSpacer extends AntialiasedCellRenderer {


/**
 * variable for storing the width x height dimensions derived from the font.
 */
  private Dimension preferredSize;


  /**
   * Constructor called from the search panel.
   */

  LineSpacer(CharSearchPanel owner){
  }

	/**
	 * Method to get size of list element, taking into account its font.
	 *
	 * @return	java.awt.Dimension	The preferred size of the component.
	 * @see		#setFont
	 */

  public Dimension getPreferredSize(){
    if (preferredSize != null){
      return preferredSize;
    } else {
      return super.getPreferredSize();
    }
  }


  /**
   * Method to define the dimensions of the component, and reset its font.
   * The height is the font size multiplied by 1.3.
   *
   * @param font new font for the component
   * @see		#getPreferredSize
   */

  public void setFont(Font font){
    preferredSize = new Dimension(3, (int)(  font.getSize()*1.3));
    super.setFont(font);
  }

}
