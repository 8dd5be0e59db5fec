/*
 * Forwards every action event it receives to the AgreementDialog given at construction, through
 * its onAccept method.
 */
package com.incors.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AgreementAcceptListener implements ActionListener {
	AgreementDialog owner;
	AgreementAcceptListener(AgreementDialog owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.onAccept(e);
	}
}
