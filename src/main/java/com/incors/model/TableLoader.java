/*
 * Background task that does no work in construct. When finished, it turns the owner's canvas
 * strokes into per-stroke code, class and direction arrays, asks the kana table for a
 * CharListModel built from them, and shows that model in the top table.
 */
package com.incors.model;

import com.incors.font.VectorFont;

import unnamed.BackgroundTask;

import java.util.Iterator;

import javax.swing.JTable;

class TableLoader extends BackgroundTask
{
	private final ResultPanel owner;

	TableLoader(ResultPanel owner)
	{
		this.owner = owner;
	}

	public Object construct()
	{
		return null;
	}

	// the tables and their models are Swing's: they change on the event thread
	public void finished()
	{
		Iterator iter = ResultPanel.getCanvas(owner).getStrokeStack().iterator();
		int i = 0;

		// at most 50 strokes are taken into account
		while(iter.hasNext() && i < 50)
		{
			i++;

			StrokeTrack track = (StrokeTrack)iter.next();
			int[] codes = track.getCodes();
			int[] classes = {1, 2, 3, 4};
			int[] refs = null;
			int refdir = track.getReferenceDirection();
			int relation = track.getRelation();

			// Direction options stay null when the relation is 1 and the stroke overlaps its
			// reference, or when the reference direction is 0.
			if(!(relation == 1 && track.overlapsReference()) && refdir != 0)
			{
				refs = new int[3];

				// directions run from 1 to 8 and wrap around
				if(refdir == 1)
				{
					refs[0] = 8;
					refs[1] = 1;
					refs[2] = 2;
				}
				else
				if(refdir == 8)
				{
					refs[0] = 7;
					refs[1] = 8;
					refs[2] = 1;
				}
				else
				{
					// Otherwise the options are the direction and its two neighbours, so 5 gives
					// {4, 5, 6}.
					refs[0] = refdir-1;
					refs[1] = refdir;
					refs[2] = refdir+1;
				}
			}

			ResultPanel.getStrokeCodes(owner)[i-1] = codes;
			ResultPanel.getStrokeClasses(owner)[i-1] = classes;
			ResultPanel.getStrokeDirections(owner)[i-1] = refs;
		}

		// At this point i equals the number of strokes written, which tells buildModel how many
		// array rows are filled.
		ResultPanel.getCandidateModel(owner).setListModel(ResultPanel.getKanaTable(owner).buildModel(ResultPanel.getStrokeCodes(owner), ResultPanel.getStrokeClasses(owner), ResultPanel.getStrokeDirections(owner), i, (CharListModel) ResultPanel.getCandidateModel(owner).getListModel()));

		JTable table = ResultPanel.getTopTable(owner);

		// If the table already shows the candidate model, a change event is enough; otherwise the
		// model is installed.
		if(table.getModel() == ResultPanel.getCandidateModel(owner))
			ResultPanel.getCandidateModel(owner).fireTableChanged();
		else
			ResultPanel.getTopTable(owner).setModel(ResultPanel.getCandidateModel(owner));

		if(VectorFont.instanceCount != 0)
			ResultPanel.flowState++;
	}
}
