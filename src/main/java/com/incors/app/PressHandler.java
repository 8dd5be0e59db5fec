/*
 * Passes every mouse press, unchanged, to the owning HelpBrowser's onTreeClick; all other mouse
 * events keep MouseAdapter's empty defaults.
 */
package com.incors.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//——————————————————————————————————————————————————————————————————————————————
//Forwards mouse presses to the browser.
//——————————————————————————————————————————————————————————————————————————————
class PressHandler extends MouseAdapter
{
    HelpBrowser owner;

    PressHandler(HelpBrowser owner)
    {
       this.owner = owner;
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onTreeClick(e);
    }
}
