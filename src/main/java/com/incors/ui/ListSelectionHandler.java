package com.incors.ui;

import java.util.Iterator;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selects in the entry list every entry that belongs to the radical
 * selected in the radical list.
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
		if( !ListSplitPanel.getRadicalList( list ).hasFocus() )
			return;
		if( ListSplitPanel.getEntryList( list ).getSelectionMode() == ListSelectionModel.SINGLE_SELECTION )
			ListSplitPanel.getEntryList( list ).setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		if( ListSplitPanel.getRadicalList( list ).getSelectionMode() != ListSelectionModel.SINGLE_SELECTION )
			ListSplitPanel.getRadicalList( list ).setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		ListSplitPanel.getEntryList( list ).clearSelection();
		Object o = ListSplitPanel.getRadicalList( list ).getSelectedValue();
		if( o == null )
			return;
		if( o instanceof String )
			return;
		int index = ListSplitPanel.getDataSource( list ).getStore().indexOf( (Block)o );
		Iterator it = ListSplitPanel.getDataSource( list ).getStore().getEntries( index ).iterator();
		while( it.hasNext())  {
			Object o2 = it.next();
			for(int x = 0; x < ListSplitPanel.getEntryList( list ).getModel().getSize(); x++) {
				if( o2.equals( ListSplitPanel.getEntryList(list).getModel().getElementAt(x) ) ) {
					ListSplitPanel.getEntryList(list).addSelectionInterval( x, x );
					// only the first matching entry is selected
					break;
				}
			}
		}
	}

}
