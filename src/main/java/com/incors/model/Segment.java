/*
 * Holds one record for a character id: a flag and three parallel byte arrays (data, extra and
 * directions), all stored by reference. matches tests the first pos positions against per-position
 * option lists.
 */
package com.incors.model;

public class Segment
{
	private int character;
	private boolean flag;
	private byte[] data;
	private byte[] extra;
	private byte[] directions;

	public Segment(int character, boolean flag, byte[] data, byte[] extra, byte[] directions)
	{
		this.character = character;
		this.flag = flag;
		this.data = data;
		this.extra = extra;
		this.directions = directions;
	}

	public int getCharacter()
	{
		return character;
	}

	public boolean isFlag()
	{
		return flag;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}

	/**
	 * Each position must pass all three checks. Data must equal one of its listed codes, or the
	 * list must be empty. Extra must equal a listed code, so an empty list rejects. Directions are
	 * checked only when that position's options are non-null, and only their first three entries
	 * are scanned. A pos of 0 returns true, and only data's length is checked against pos.
	 * Example: dataOptions[0] = {3, 5} with data[0] = 5 passes.
	 */
	public boolean matches(int dataOptions[][], int extraOptions[][], int directionOptions[][], int pos)
	{
		if(pos>data.length)
			return false;

		for(int i=0; i<pos; i++)
		{
			boolean found = false;

			// an empty list of data options accepts any data code
			if(dataOptions[i].length != 0)
			{
				for(int j = 0, some = dataOptions[i].length; j<some; j++)
				{
					if(dataOptions[i][j] == data[i])
					{
						found = true;
						break;
					}
				}

				if(!found)
					return false;
			}

			found = false;

			for(int j = 0, some = extraOptions[i].length; j<some; j++)
			{
				if(extraOptions[i][j] == extra[i])
				{
					found = true;
					break;
				}
			}

			if(!found)
				return false;

			if(directionOptions[i]!=null)
			{
				found = false;

				for(int j = 0; j < 3; j++)
				{
					if(directionOptions[i][j] == directions[i])
					{
						found = true;
						break;
					}
				}

				if(!found)
					return false;
			}
		}

		return true;
	}

	public byte[] getData()
	{
		return data;
	}

	public byte[] getExtra()
	{
		return extra;
	}

	public byte[] getDirections()
	{
		return directions;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}

	public void setExtra(byte[] extra)
	{
		this.extra = extra;
	}

	public void setDirections(byte[] directions)
	{
		this.directions = directions;
	}
}
