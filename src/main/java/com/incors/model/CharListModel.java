/*
 * Keeps a growing list of single-character entries with enabled flags in fixed-capacity parallel
 * arrays and serves them to Swing lists. getElementAt refills one shared KanaEntry, so callers
 * must read it before the next call. Among calls for the same position, insert places enabled
 * characters before disabled ones.
 */
package com.incors.model;

import javax.swing.AbstractListModel;

public class CharListModel extends AbstractListModel
{
	private String[] words;
	private boolean[] flags;
	private int size = 0;
	private KanaEntry holder = new KanaEntry(this);
	private int lastPosition = 0;
	private int insertPoint = -1;

	public CharListModel()
    {
		this(2500);
    }

	public CharListModel(int size)
    {
		words = new String[size];
		flags = new boolean[size];
    }

    public int getSize()
    {
		return size;
    }

    public void reset()
    {
        if(size > 0)
    		fireIntervalRemoved(this, 0, size-1);

		size = 0;
		lastPosition = 0;
		insertPoint = -1;
    }

    public Object getElementAt(int index)
    {
		holder.setText(words[index]);
		holder.setEnabled(flags[index]);
		return holder;
    }

    /**
     * Example at one position: enabled 'a' lands at 0 and insertPoint becomes 0. Disabled 'b' is
     * appended at 1. Enabled 'c' then shifts 'b' to 2 and takes index 1, giving a, c, b.
     */
    public void insert(char ch, int position, boolean enabled)
    {
		if(position != lastPosition)
		{
			if(enabled)
				insertPoint = size;
			else
				insertPoint = size-1;

			lastPosition = position;
			words[size]  = ""+ch;
			flags[size]  = enabled;
			size++;
			fireIntervalAdded(this, size-1, size-1);

			return;
		}

		if(!enabled)
		{
			words[size]  = ""+ch;
			flags[size]  = enabled;
			size++;
			fireIntervalAdded(this, size-1, size-1);

			return;
		}

		// shift the entries behind the insert point up by one
		for(int i = size; i>insertPoint+1; i--)
		{
			words[i]  = words[i-1];
			flags[i]  = flags[i-1];
		}

		insertPoint++;

		words[insertPoint]  = ""+ch;
		flags[insertPoint]  = enabled;
		size++;
		fireIntervalAdded(this, insertPoint, insertPoint);
	}
}
