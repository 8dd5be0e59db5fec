/*
 * Forwards every action event it receives to the HelpBrowser given at construction, through
 * goBack.
 */
package com.incors.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GoBackListener implements ActionListener {
	HelpBrowser owner;
	GoBackListener(HelpBrowser owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.goBack(e);
	}
}
