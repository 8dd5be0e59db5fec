package com.incors.ui;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * A JFileChooser which does not select directories while it accepts files only. 
 */
class FileOnlyChooser extends JFileChooser
{
  FileOnlyChooser(TextExporter owner)
  {
  }

  /**
   * Sets the selected file, but ignores directories while the chooser
   * is in file-only selection mode.
   * @param f the file to select if possible
   */
  public void setSelectedFile(File f) 
  {
    if (getFileSelectionMode()==JFileChooser.FILES_ONLY &&
      f!=null && f.isDirectory()) {
        return;
    } else {
      super.setSelectedFile(f);
    }
  }
}
