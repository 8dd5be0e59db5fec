/*
 * Forwards every change event it receives to the AgreementDialog given at construction, through
 * onSecondChoiceChanged.
 */
package com.incors.app;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SecondChoiceListener implements ChangeListener {
	AgreementDialog owner;
	SecondChoiceListener(AgreementDialog owner) {
		this.owner = owner;
	}
	public void stateChanged(ChangeEvent e) {
		owner.onSecondChoiceChanged(e);
	}
}
