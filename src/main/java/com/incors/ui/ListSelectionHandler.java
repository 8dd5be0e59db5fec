package com.incors.ui;

import java.util.Iterator;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selects in the entry list every entry that belongs to the meaning
 * selected in the meaning list.
 */
class ListSelectionHandler implements ListSelectionListener {
	private final ListSplitPanel list;

	ListSelectionHandler( ListSplitPanel list ) {
		this.list = list;
	}

	/** Called whenever the value of the selection changes.
	 * @param e the event that characterizes the change.
	 */
	public void valueChanged( ListSelectionEvent e ) {
		if( !ListSplitPanel.meaningListOf( list ).hasFocus() )
			return;
		if( ListSplitPanel.entryListOf( list ).getSelectionMode() == ListSelectionModel.SINGLE_SELECTION )
			ListSplitPanel.entryListOf( list ).setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		if( ListSplitPanel.meaningListOf( list ).getSelectionMode() != ListSelectionModel.SINGLE_SELECTION )
			ListSplitPanel.meaningListOf( list ).setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		ListSplitPanel.entryListOf( list ).clearSelection();
		Object o = ListSplitPanel.meaningListOf( list ).getSelectedValue();
		if( o == null )
			return;
		if( o instanceof String )
			return;
		int index = ListSplitPanel.dataSourceOf( list ).getStore().indexOfPort( (Port)o );
		Iterator it = ListSplitPanel.dataSourceOf( list ).getStore().findBlocksWithPort( index ).iterator();
		while( it.hasNext())  {
			Object o2 = it.next();
			for(int x = 0; x < ListSplitPanel.entryListOf( list ).getModel().getSize(); x++) {
				if( o2.equals( ListSplitPanel.entryListOf(list).getModel().getElementAt(x) ) ) {
					ListSplitPanel.entryListOf(list).addSelectionInterval( x, x );
					// only the first matching entry is selected
					break;
				}
			}
		}
	}

}
