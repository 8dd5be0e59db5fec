package com.incors.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowCurrentListener implements ActionListener {
	HelpBrowser owner;
	ShowCurrentListener(HelpBrowser owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.showCurrent(e);
	}
}
