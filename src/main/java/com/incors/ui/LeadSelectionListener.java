package com.incors.ui;

import java.util.Iterator;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Selects in the radical list every radical that belongs to the lead
 * selection of the entry list.
 */
class LeadSelectionListener implements ListSelectionListener {
	private final ListSplitPanel list;

	LeadSelectionListener( ListSplitPanel source ) {
		this.list = source;
	}
	public void valueChanged( ListSelectionEvent e ) {
		if( !ListSplitPanel.getEntryList( list ).hasFocus() )
			return;
		if( ListSplitPanel.getRadicalList( list ).getSelectionMode() == ListSelectionModel.SINGLE_SELECTION )
			ListSplitPanel.getRadicalList( list ).setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		if( ListSplitPanel.getEntryList( list ).getSelectionMode() != ListSelectionModel.SINGLE_SELECTION )
			ListSplitPanel.getEntryList( list ).setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

		ListSplitPanel.getRadicalList(list).clearSelection();

		int index = ListSplitPanel.getEntryList( list ).getLeadSelectionIndex();

		if( index > 0 ) {
			Iterator it = ListSplitPanel.getDataSource( list ).getStore().getRadicals( index-1 ).iterator();
			while( it.hasNext())  {
				Object o2 = it.next();
				for(int x = 0; x < ListSplitPanel.getRadicalList( list ).getModel().getSize(); x++) {
					if( o2.equals( ListSplitPanel.getRadicalList( list ).getModel().getElementAt(x) ) )
						ListSplitPanel.getRadicalList(list).addSelectionInterval( x, x );
				}
			}
		}
	}

}
