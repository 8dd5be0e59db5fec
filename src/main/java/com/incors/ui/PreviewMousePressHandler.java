/*
 * Starts and ends the gestures that PreviewMouseDragHandler carries out on a GlyphPreviewPanel. A
 * press first records which handle, if any, lies under the pointer. A press on no handle starts a
 * move only if the point is inside the displayed shape, while a press on a handle just anchors the
 * last mouse point for resize deltas. A release clears both the dragging state and the handle.
 */
package com.incors.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** Starts and ends glyph dragging or handle resizing in a GlyphPreviewPanel. */
class PreviewMousePressHandler implements MouseListener {
    private final GlyphPreviewPanel owner;

    PreviewMousePressHandler(GlyphPreviewPanel owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        int guard = ObservablePanel.flag;
        GlyphPreviewPanel.setActiveHandle(owner, owner.findHandleAt(e.getPoint()));
        GlyphPreviewPanel target;
        if (guard == 0) {
            if (GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_NONE) {
                target = owner;
                if (guard == 0) {
                    // A press outside the shape leaves dragging false, so the drag handler makes
                    // no changes for that gesture.
                    if (GlyphPreviewPanel.getDisplayedShape(target).contains(e.getPoint())) {
                        GlyphPreviewPanel.setDragging(owner, true);
                        GlyphPreviewPanel.setLastMousePoint(owner, e.getPoint());
                        if (guard != 0) {
                            GlyphPreviewPanel.setLastMousePoint(owner, e.getPoint());
                        }
                    }
                    target = owner;
                }
            } else {
                GlyphPreviewPanel.setLastMousePoint(owner, e.getPoint());
                target = owner;
            }
        } else {
            GlyphPreviewPanel.setLastMousePoint(owner, e.getPoint());
            target = owner;
        }
        target.repaint();
    }

    public void mouseReleased(MouseEvent e) {
        // Clearing both on every release stops any later drag from continuing a move or resize
        // begun earlier.
        GlyphPreviewPanel.setDragging(owner, false);
        GlyphPreviewPanel.setActiveHandle(owner, GlyphPreviewPanel.HANDLE_NONE);
        owner.repaint();
    }
}
