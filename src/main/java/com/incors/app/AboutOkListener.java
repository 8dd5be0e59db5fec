/*
 * Forwards every action event it receives to the AboutDialog given at construction, through its
 * onOk method.
 */
package com.incors.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutOkListener implements ActionListener {
	private final AboutDialog owner;

	AboutOkListener(AboutDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onOk(e);
	}
}
