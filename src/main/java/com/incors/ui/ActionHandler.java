/*
 * Callback pair for confirming or cancelling an action.
 */
package com.incors.ui;

public interface ActionHandler
{
	public void onAction();

	public void onCancel();
}
