/*
 * Accepts every directory, whatever its name, and any file whose lowercased name ends with one of
 * four suffixes produced by decode, so the suffix match ignores case.
 */
package com.incors.app;

import java.io.File;
import java.io.FileFilter;

public class ImageFileFilter implements FileFilter
{
  public boolean accept(File file)
  {
  	String filename = file.getName().toLowerCase();
    if(file.isDirectory()
    || filename.endsWith(decode(""))
    || filename.endsWith(decode(""))
    || filename.endsWith(decode(""))
    || filename.endsWith(decode("")))
    	return true;

    return false;
  }
    
  
  private static java.lang.String decode(java.lang.String s1)
  {
    char ac[] = s1.toCharArray();
    int i = 0;
    // XOR every character with a five-character key
    while(i < ac.length)
    {
      ac[i] ^= i % 5 == 4 ? '^' : i % 5 == 3 ? '}' : i % 5 == 2 ? 20 : i % 5 == 1 ? ';' : '\004';
      i++;
    }

    return new String(ac);
  }
}
