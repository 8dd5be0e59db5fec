/*
 * Accepts a file name when its lowercased form ends with one of four suffixes produced by decode.
 * Only the name is tested, so directories get no special case.
 */
package com.incors.app;

import java.io.File;
import java.io.FilenameFilter;

public class ImageFilenameFilter implements FilenameFilter
{
	public boolean accept(File dir, String fn)
	{
		String filename = fn.toLowerCase();

		// Each call prints the directory and the name to standard output before testing.
		System.out.println(new StringBuffer(decode("")).append(dir.toString()).append(decode("")).append(filename));

		if(filename.endsWith(decode(""))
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
      ac[i] ^= i % 5 == 4 ? '\\' : i % 5 == 3 ? '{' : i % 5 == 2 ? '6' : i % 5 == 1 ? '\003' : 'N';
      i++;
    }

    return new String(ac);
  }
}
