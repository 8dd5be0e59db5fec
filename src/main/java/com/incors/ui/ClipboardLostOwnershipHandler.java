/*
 * Clipboard owner with empty callbacks, usable wherever Clipboard.setContents needs a
 * ClipboardOwner but nothing should happen on losing ownership.
 */
package com.incors.ui;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/** ClipboardOwner that ignores loss of ownership. */
public class ClipboardLostOwnershipHandler implements ClipboardOwner {
    public ClipboardLostOwnershipHandler() {
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }
}
