/*
 * Forwards every action event it receives to the HelpBrowser given at construction, through
 * showHome.
 */
package com.incors.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowHomeListener implements ActionListener {
	HelpBrowser owner;
	ShowHomeListener(HelpBrowser owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.showHome(e);
	}
}
