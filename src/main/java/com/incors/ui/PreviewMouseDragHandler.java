/*
 * Turns mouse drags over a GlyphPreviewPanel into changes to the panel's offset and scaled size,
 * in units obtained by dividing pixel deltas by the panel's scale. A drag that began inside the
 * shape moves it, and a drag that began on a handle moves the matching edges.
 * PreviewMousePressHandler must run first to set the dragging state, the active handle and the
 * last mouse point, and each handled step stores the new point so that deltas are measured from
 * the previous event.
 */
package com.incors.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/** Moves the glyph while dragging, or resizes it while a handle is active. */
class PreviewMouseDragHandler implements MouseMotionListener {
    private final GlyphPreviewPanel owner;

    PreviewMouseDragHandler(GlyphPreviewPanel owner) {
        this.owner = owner;
    }

    public void mouseDragged(MouseEvent e) {
        int guard = ObservablePanel.flag;
        GlyphPreviewPanel target;
        boolean dragging = GlyphPreviewPanel.isDragging(owner);
        // Move mode: at scale 2, a pointer step from x=100 to x=110 adds 5 to offsetX, and the
        // method then returns without looking at handles.
        if (guard == 0 && dragging) {
            GlyphPreviewPanel.setOffsetX(owner,
                    GlyphPreviewPanel.getOffsetX(owner)
                            + ((e.getX() - GlyphPreviewPanel.getLastMousePoint(owner).getX())
                                    / GlyphPreviewPanel.getScale(owner)));
            GlyphPreviewPanel.setOffsetY(owner,
                    GlyphPreviewPanel.getOffsetY(owner)
                            + ((e.getY() - GlyphPreviewPanel.getLastMousePoint(owner).getY())
                                    / GlyphPreviewPanel.getScale(owner)));
            // Storing the point keeps the next delta incremental; without it, each event would
            // re-add the whole distance since the press.
            GlyphPreviewPanel.setLastMousePoint(owner, e.getPoint());
            owner.repaint();
            if (guard == 0) {
                return;
            }
        }
        target = owner;
        // With no move in progress and an active handle of 0, the else branch returns and nothing
        // changes.
        if (guard != 0 || GlyphPreviewPanel.getActiveHandle(target) != 0) {
            GlyphPreviewPanel.getGlyphOutline(owner).getBounds2D();
            int handle = GlyphPreviewPanel.getActiveHandle(owner);
            double newScaleHeight;
            if (guard == 0) {
                // Top edge: the bottom edge stays fixed, so the delta moves offsetY down and
                // shrinks scaledHeight by the same amount. Clamping to the height keeps it
                // non-negative: at height 10 and scale 2, dragging down 30 pixels gives 15, which
                // is clamped to 10 and leaves height 0.
                if (handle == GlyphPreviewPanel.HANDLE_TOP_CENTER || GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_TOP_LEFT
                        || GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_TOP_RIGHT) {
                    newScaleHeight = (e.getY() - GlyphPreviewPanel.getLastMousePoint(owner).getY())
                            / GlyphPreviewPanel.getScale(owner);
                    if (guard == 0) {
                        if (newScaleHeight > GlyphPreviewPanel.getScaledHeight(owner)) {
                            newScaleHeight = GlyphPreviewPanel.getScaledHeight(owner);
                        }
                        GlyphPreviewPanel.setOffsetY(owner, GlyphPreviewPanel.getOffsetY(owner) + newScaleHeight);
                        GlyphPreviewPanel.setScaledHeight(owner,
                                GlyphPreviewPanel.getScaledHeight(owner) - newScaleHeight);
                    }
                }
            }
            if (guard == 0) {
                // Bottom edge: only the height changes, and a delta below minus the height is
                // clamped, so height 10 with delta -15 ends at 0.
                if (GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_BOTTOM_CENTER
                        || GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_BOTTOM_LEFT
                        || GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_BOTTOM_RIGHT) {
                    double scaledHeight = (e.getY() - GlyphPreviewPanel.getLastMousePoint(owner).getY())
                            / GlyphPreviewPanel.getScale(owner);
                    if (guard == 0) {
                        if (scaledHeight < -GlyphPreviewPanel.getScaledHeight(owner)) {
                            scaledHeight = -GlyphPreviewPanel.getScaledHeight(owner);
                        }
                        GlyphPreviewPanel.setScaledHeight(owner,
                                GlyphPreviewPanel.getScaledHeight(owner) + scaledHeight);
                    }
                }
            }
            if (guard == 0) {
                // Left edge mirrors the top edge on the x axis, reusing newScaleHeight to hold a
                // width delta; corner handles arrive here after their vertical branch, so top-left
                // changes both axes.
                if (GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_MIDDLE_LEFT
                        || GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_BOTTOM_LEFT
                        || GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_TOP_LEFT) {
                    newScaleHeight = (e.getX() - GlyphPreviewPanel.getLastMousePoint(owner).getX())
                            / GlyphPreviewPanel.getScale(owner);
                    if (guard == 0) {
                        if (newScaleHeight > GlyphPreviewPanel.getScaledWidth(owner)) {
                            newScaleHeight = GlyphPreviewPanel.getScaledWidth(owner);
                        }
                        GlyphPreviewPanel.setOffsetX(owner, GlyphPreviewPanel.getOffsetX(owner) + newScaleHeight);
                        GlyphPreviewPanel.setScaledWidth(owner,
                                GlyphPreviewPanel.getScaledWidth(owner) - newScaleHeight);
                    }
                }
            }
            if (guard == 0) {
                // Handles without a right edge finish here, so only right-side handles reach the
                // width growth below.
                if (!(GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_MIDDLE_RIGHT
                        || GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_TOP_RIGHT
                        || GlyphPreviewPanel.getActiveHandle(owner) == GlyphPreviewPanel.HANDLE_BOTTOM_RIGHT)) {
                    GlyphPreviewPanel.setLastMousePoint(owner, e.getPoint());
                    target = owner;
                    target.repaint();
                    return;
                }
                // Right edge mirrors the bottom edge: width grows by the delta, clamped so that it
                // never drops below zero.
                double scaledWidth =
                        (e.getX() - GlyphPreviewPanel.getLastMousePoint(owner).getX())
                                / GlyphPreviewPanel.getScale(owner);
                if (guard == 0) {
                    if (scaledWidth < -GlyphPreviewPanel.getScaledWidth(owner)) {
                        scaledWidth = -GlyphPreviewPanel.getScaledWidth(owner);
                    }
                    GlyphPreviewPanel.setScaledWidth(owner,
                            GlyphPreviewPanel.getScaledWidth(owner) + scaledWidth);
                }
            }
        } else {
            return;
        }
        GlyphPreviewPanel.setLastMousePoint(owner, e.getPoint());
        target = owner;
        target.repaint();
    }

    public void mouseMoved(MouseEvent e) {
    }
}
