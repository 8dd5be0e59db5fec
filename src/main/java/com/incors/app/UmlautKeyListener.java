/*
 * Rewrites typed characters in two steps. A ':' or '.' typed while Alt is held arms the listener,
 * and the next typed a, o, u, A, O, U or s is replaced with its umlaut or ß.
 */
package com.incors.app;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * For German users to automatically convert typed characters to proper Umlauts.
 */
public class UmlautKeyListener implements KeyListener
{
	boolean awaitingUmlaut = false;


	public UmlautKeyListener()
	{
	}


	public void keyPressed(KeyEvent e)
	{
	}


	public void keyReleased(KeyEvent e)
	{
	}


	public void keyTyped(KeyEvent e)
	{
		char keyChar = e.getKeyChar();
		// The next key disarms the listener whatever it is, and Alt need not be held for it.
		// Characters without a replacement, and the arming character itself, pass through
		// unchanged.
		if(awaitingUmlaut)
		{
			if     (keyChar == 'a')
				e.setKeyChar('ä');
			else if(keyChar == 'o')
				e.setKeyChar('ö');
			else if(keyChar == 'u')
				e.setKeyChar('ü');
                        else if(keyChar == 'A')
                                e.setKeyChar('Ä');
			else if(keyChar == 'O')
				e.setKeyChar('Ö');
			else if(keyChar == 'U')
				e.setKeyChar('Ü');
                        else if(keyChar == 's')
                                e.setKeyChar('ß');
                        awaitingUmlaut = false;
		}
		else if ((e.getModifiers() & InputEvent.ALT_MASK) != InputEvent.ALT_MASK)
		{
                        awaitingUmlaut = false;
                }
		else
		{
			if(keyChar == ':' || keyChar == '.')
				awaitingUmlaut = true;
			else
				awaitingUmlaut = false;
		}
	}
}
