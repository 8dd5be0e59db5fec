/*
 * Reads rows from a database query into pages, one per id, each holding that id's Segment records,
 * then writes them to a binary file. The constructor runs load and calls save only if load
 * succeeds. readFile parses the same layout back into arrays of exactly the stored size. The field
 * order in save and readFile must stay in step, and toBytes and toInt are the matching big-endian
 * int codecs.
 */
package com.incors.model.io;

import com.incors.font.VectorFont;
import com.incors.model.Segment;
import com.incors.ui.DatabaseManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class PageCache
{
    /**
     * These are parallel arrays indexed by page: an id, the size from that page's first row, and
     * the page's segments.
     */
    private int[]       ids;
    private byte[]      sizes;
    private Segment[][] pages;
    private int pageCount;
	private int count;
	public static boolean debugFlag;

	public static void main(String args[])
	{
		new PageCache();
	}

    public PageCache()
    {
		ids  = new int[2000];
		sizes  = new byte[2000];
		pages = new Segment[2000][];
		pageCount = 0;

		if(load())
			save();

		if(debugFlag)
			VectorFont.instanceCount++;
    }

    // answers whether the query was read through; only then is the file written
    public boolean load()
    {
        Statement statement = DatabaseManager.getStatement();

		try
        {
            ResultSet rs = statement.executeQuery(unscramble(""));

			int last = 0;
			int segmentCount = 0;
			Segment[] currentSegments = new Segment[50];

			// Rows must arrive grouped by id, because each id change closes the previous page.
			while(rs.next())
			{
				int size = rs.getInt(unscramble(""));
                int character = rs.getInt(unscramble(""));

				// a new page starts whenever the id changes
                if(character != last)
                {
                    ids[pageCount] = character;
					sizes[pageCount] = (byte)size;

					// Each closed page gets a copy trimmed to its segment count, because
					// currentSegments, which has room for 50, is reused.
					if(last != 0)
					{
						Segment[] strokes = new Segment[segmentCount];
						System.arraycopy(currentSegments, 0, strokes, 0, segmentCount);

						pages[pageCount - 1] = strokes;
					}

					pageCount++;
					last = character;
					segmentCount = 0;
                }

				int flag = rs.getInt(unscramble(""));

				byte[] dataCodes   = new byte[size];
				byte[] extraCodes  = new byte[size];
				byte[] directionCodes = new byte[size];

				for(int i=1; i<=size; i++)
				{
					dataCodes[i-1]  = rs.getByte(""+i);
					extraCodes[i-1] = rs.getByte(""+i);
					directionCodes[i-1] = rs.getByte(""+i);
				}

				currentSegments[segmentCount++] = new Segment(character, flag == 1, dataCodes, extraCodes, directionCodes);
			}

			// The last page sees no id change, so it is flushed here.
			Segment[] strokes = new Segment[segmentCount];
			System.arraycopy(currentSegments, 0, strokes, 0, segmentCount);
			pages[pageCount - 1] = strokes;

			rs.close();
			statement.close();
			return true;
        }
        catch(SQLException e)
        {
            e.printStackTrace();
            return false;
        }
	}

	private void save()
	{
		try
		{
			FileOutputStream out = new FileOutputStream(unscramble(""));
			// Layout: a 4-byte page count, then per page a 4-byte id, a size byte and a
			// segment-count byte. Each segment follows as a signed length byte and then data,
			// extra and direction bytes of that length.
			out.write(toBytes(pageCount));
			
			for(int i=0; i<pageCount; i++)
			{
				out.write(toBytes(ids[i]));
				out.write(sizes[i]);
				
				int segments = pages[i].length;
				out.write(segments);
				
				for(int j=0; j<segments; j++)
				{
					int dataLength = pages[i][j].getData().length;
					// the sign of the length carries the segment flag
					out.write(pages[i][j].isFlag() ? dataLength : -dataLength);
					out.write(pages[i][j].getData());
					
					out.write(pages[i][j].getExtra());
					out.write(pages[i][j].getDirections());
				}
			}
			
			out.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	private void readFile()
	{
		try
		{
			FileInputStream in = new FileInputStream(unscramble(""));
			byte[] intData = new byte[4];
			
			in.read(intData);
			pageCount = toInt(intData);
			
			ids = new int[pageCount];
			sizes  = new byte[pageCount];
			pages = new Segment[pageCount][];
			
			for(int i=0; i<pageCount; i++)
			{
				in.read(intData);
				int character = toInt(intData);
				ids[i] = character;
				sizes[i] = (byte)in.read();
				
				int segments = in.read();
				pages[i] = new Segment[segments]; 
	
				for(int j=0; j<segments; j++)
				{
					pages[i][j] = new Segment(character, true, null, null, null);
					
					// the sign of the length carries the segment flag
					int dataLength = (byte)in.read();
					// A flag-false segment of length 3 was written as -3 and read back as 253,
					// which the byte cast turns into -3, giving flag false and length 3.
					pages[i][j].setFlag(dataLength > 0);
					dataLength = Math.abs(dataLength);
					
					byte[] byteData = new byte[dataLength];
					in.read(byteData);
					pages[i][j].setData(byteData);
					
					byte[] otherData = new byte[dataLength];
					in.read(otherData);
					pages[i][j].setExtra(otherData);
					
					byte[] dirData = new byte[dataLength];
					in.read(dirData);
					pages[i][j].setDirections(dirData);
				}
			}
			
			in.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	private byte[] toBytes(int i)
	{
		// Writes the most significant byte first: 258 becomes {0, 0, 1, 2}.
		byte[] result = new byte[4];
	
		for (int ii = 3; ii >= 0; ii--)
		{
			result[ii] = (byte)(i & 0xFF);
			i >>= 8;
		}
	
		return result;
	}
	
	private int toInt(byte[] b)
	{
		int result = 0;
		
		for (int i = 0; i < 4; i++)
		{
			result <<= 8;
			// Masking with 0xFF keeps a negative byte from sign-extending; {0, 0, 1, 2} gives 258.
			result |= b[i] & 0xFF;
		}
	
		return result;
	}
	
	private void dumpBytes(byte[] b)
	{
		for(int i=0; i<b.length; i++)
			System.out.println(unscramble("")+i+unscramble("")+b[i]);
	}
	
	private byte[] reverse(byte[] data)
	{
		int length = data.length;
		byte[] reverse = new byte[data.length];
	
		for(int i=0; i<length; i++)
		{
			// Returns a new array in reverse order, for example {1, 2, 3} gives {3, 2, 1}.
			reverse[length-i-1] = data[i];
		}
		
		return reverse;
	}

  // XOR-decodes a string with a repeating five-value key
  private static String unscramble(String s)
  {
    // XOR is its own inverse, so applying this twice returns the input.
    char[] c = s.toCharArray();
    int length = c.length;
    int i = 0;

    while(i < length)
    {
      c[i] ^= (i % 5 == 0) ? 0x18 :
              (i % 5 == 1) ? 0x5A :
              (i % 5 == 2) ? 0x51 :
              (i % 5 == 3) ? 0x5D : 0x3B;
      i++;
    }

    return new String(c);
  }
}
