/*
 * Handles the entry-to-meaning direction of a two-list panel. When the entry list's lead selection
 * moves to a Block, it reads that block's ports from the data source's Diagram. It then selects
 * every matching element in the meaning list.
 */
package com.incors.ui;

import java.util.Iterator;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Selects in the meaning list every meaning that belongs to the lead
 * selection of the entry list.
 */
class LeadSelectionListener implements ListSelectionListener {
	private final ListSplitPanel list;

	LeadSelectionListener( ListSplitPanel source ) {
		this.list = source;
	}
	public void valueChanged( ListSelectionEvent e ) {
		// Reacts only while the entry list has focus, so selection changes made while another
		// component has focus are ignored.
		if( !ListSplitPanel.entryListOf( list ).hasFocus() )
			return;
		// The meaning list must allow several selected rows, and the entry list is held to one so
		// its lead is its whole selection.
		if( ListSplitPanel.meaningListOf( list ).getSelectionMode() == ListSelectionModel.SINGLE_SELECTION )
			ListSplitPanel.meaningListOf( list ).setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		if( ListSplitPanel.entryListOf( list ).getSelectionMode() != ListSelectionModel.SINGLE_SELECTION )
			ListSplitPanel.entryListOf( list ).setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

		ListSplitPanel.meaningListOf(list).clearSelection();

		int index = ListSplitPanel.entryListOf( list ).getLeadSelectionIndex();

		// Skips a missing lead (-1) and index 0, as well as any element that is not a Block.
		if( index > 0 && ListSplitPanel.entryListOf( list ).getModel().getElementAt( index ) instanceof Block ) {
			Diagram store = ListSplitPanel.dataSourceOf( list ).getStore();
			Iterator it = store.getBlockPorts( store.indexOfBlock( (Block)ListSplitPanel.entryListOf( list ).getModel().getElementAt( index ) ) ).iterator();
			while( it.hasNext())  {
				Object o2 = it.next();
				// Every equal element is selected, not just the first, so duplicates in the
				// meaning list are all highlighted.
				for(int x = 0; x < ListSplitPanel.meaningListOf( list ).getModel().getSize(); x++) {
					if( o2.equals( ListSplitPanel.meaningListOf( list ).getModel().getElementAt(x) ) )
						ListSplitPanel.meaningListOf(list).addSelectionInterval( x, x );
				}
			}
		}
	}

}
