/*
 * Lets a file chooser show directories and files whose lowercased name ends with a suffix obtained
 * from decode, and supplies the filter's description the same way.
 */
package com.incors.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter for the file chooser.
 */

class ExtensionFileFilter extends FileFilter
{
	ExtensionFileFilter( TextExporter exporter )
	{
	}
	public boolean accept(File file )
	{
		// Directories always pass, so the user can still navigate into them.
		if ( file.isDirectory() || file.getName().toLowerCase().endsWith( decode("")))
		{
			return true;
		}
		return false;
	}
	public String getDescription()
	{
		return decode("");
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
      ac[i] = (char)(ac[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '{' : '4' : 'C' : 'f' : ',' ));
      i++;
      flag = true;
    } while (true);
  }

}
