/*
 * Forwards every action event it receives to the HelpBrowser given at construction, through
 * goForward.
 */
package com.incors.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GoForwardListener implements ActionListener {
	HelpBrowser owner;
	GoForwardListener(HelpBrowser owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.goForward(e);
	}
}
