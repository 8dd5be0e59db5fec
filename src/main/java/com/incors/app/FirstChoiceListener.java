/*
 * Forwards every change event it receives to the AgreementDialog given at construction, through
 * onFirstChoiceChanged.
 */
package com.incors.app;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FirstChoiceListener implements ChangeListener {
	AgreementDialog owner;
	FirstChoiceListener(AgreementDialog owner) {
		this.owner = owner;
	}
	public void stateChanged(ChangeEvent e) {
		owner.onFirstChoiceChanged(e);
	}
}
