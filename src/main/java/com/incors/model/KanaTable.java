package com.incors.model;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

/** The stroke patterns of the characters, and the matcher that lists the
 *  characters whose patterns fit the strokes drawn so far.
 *  The patterns are read from the resource name plus ".dat", in the layout
 *  that PageCache writes: int character count; per character int code, byte
 *  stroke count, byte pattern count; per pattern a byte length (negative when
 *  the pattern's flag is off), then that many stroke type, class and direction
 *  bytes.
 */
public class KanaTable
{
	private String resourceName;
	private int skipBytes;
	private int[] ids = new int[0];
	private byte[] sizes = new byte[0];
	private Segment[][] pages = new Segment[0][];
	private int pageCount;
	private boolean kanjiEnabled = true;
	private boolean katakanaEnabled = true;
	private boolean hiraganaEnabled = true;

	public void setResourceName(String resourceName)
	{
		this.resourceName = resourceName;
	}

	public void setSkipBytes(int skipBytes)
	{
		this.skipBytes = skipBytes;
	}

	// a table that can't be read keeps the characters read so far
	public void load()
	{
		pageCount = 0;

		try
		{
			InputStream stream = getClass().getClassLoader().getResourceAsStream(resourceName + ".dat");
			stream.skip(skipBytes);
			DataInputStream in = new DataInputStream(new BufferedInputStream(stream));

			int count = in.readInt();
			ids = new int[count];
			sizes = new byte[count];
			pages = new Segment[count][];

			for(int i=0; i<count; i++)
			{
				ids[i] = in.readInt();
				sizes[i] = in.readByte();
				pages[i] = new Segment[in.readUnsignedByte()];

				for(int j=0; j<pages[i].length; j++)
				{
					int length = in.readByte();
					byte[] data  = new byte[Math.abs(length)];
					byte[] extra = new byte[data.length];
					byte[] directions = new byte[data.length];

					in.readFully(data);
					in.readFully(extra);
					in.readFully(directions);

					pages[i][j] = new Segment(ids[i], length > 0, data, extra, directions);
				}

				pageCount++;
			}

			in.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Lists the characters with a pattern that fits the strokes, by stroke count;
	 *  those of a kind that is switched off, or matched by a pattern whose flag is off, are disabled.
	 *
	 * @param	codes		the stroke types each stroke may have; empty for any
	 * @param	classes		the classes each stroke may have
	 * @param	directions	the directions each stroke may have from the stroke before; null for any
	 * @param	count		number of strokes
	 * @param	model		model to fill again, or null for a new one
	 */
	public CharListModel buildModel(int[][] codes, int[][] classes, int[][] directions, int count, CharListModel model)
	{
		if(model == null)
			model = new CharListModel();
		else
			model.reset();

		for(int i=0; i<pageCount; i++)
		{
			for(int j=0; j<pages[i].length; j++)
			{
				if(pages[i][j].matches(codes, classes, directions, count))
				{
					char ch = (char)ids[i];
					model.insert(ch, sizes[i], pages[i][j].isFlag() && isEnabled(ch));
					break;
				}
			}
		}

		return model;
	}

	public void setKanjiEnabled(boolean kanjiEnabled)
	{
		this.kanjiEnabled = kanjiEnabled;
	}

	public void setKatakanaEnabled(boolean katakanaEnabled)
	{
		this.katakanaEnabled = katakanaEnabled;
	}

	public void setHiraganaEnabled(boolean hiraganaEnabled)
	{
		this.hiraganaEnabled = hiraganaEnabled;
	}

	// characters that are no hiragana or katakana are kanji
	private boolean isEnabled(char ch)
	{
		Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);

		if(block == Character.UnicodeBlock.HIRAGANA)
			return hiraganaEnabled;

		if(block == Character.UnicodeBlock.KATAKANA)
			return katakanaEnabled;

		return kanjiEnabled;
	}
}
