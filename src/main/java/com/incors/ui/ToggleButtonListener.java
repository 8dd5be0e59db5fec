/*
 * Keeps the ToggleButtonPanel given at construction and passes it, with each action event, to the
 * static ToggleButtonPanel.dispatchButtonAction instead of calling an instance method.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
  * Forwards action events to the owning {@link ToggleButtonPanel}.
  */
class ToggleButtonListener implements ActionListener
{
    private final ToggleButtonPanel owner;

    ToggleButtonListener(ToggleButtonPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        ToggleButtonPanel.dispatchButtonAction(owner, actionEvent);
    }
}
