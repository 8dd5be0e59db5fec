package com.incors.ui;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/** ClipboardOwner that ignores loss of ownership. */
class ClipboardLostOwnershipHandler implements ClipboardOwner {
    ClipboardLostOwnershipHandler() {
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }
}
