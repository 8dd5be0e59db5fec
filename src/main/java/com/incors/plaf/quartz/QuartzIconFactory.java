package com.incors.plaf.quartz;

import javax.swing.Icon;

/**
 * QuartzIconFactory implements a factory for various
 * icons of the Quartz look and feel.
 */
public class QuartzIconFactory {

    // Alternate painting mode read by the icons; toggled by the maximize icon.
    public static boolean flipState;

    // *****************************
    // INTERNAL FRAME
    // *****************************

    public static Icon getInternalFrameDefaultMenuIcon() {
        return new QuartzIconFactory$InternalFrameDefaultMenuIcon();
    }

    public static Icon getInternalFrameInactiveMenuIcon() {
        return new QuartzIconFactory$InternalFrameInactiveMenuIcon();
    }

    public static Icon getInternalFrameCloseIcon(int size) {
        return new QuartzIconFactory$InternalFrameCloseIcon(size);
    }

    public static Icon getInternalFrameMaximizeIcon(int size) {
        return new QuartzIconFactory$InternalFrameMaximizeIcon(size);
    }

    public static Icon getInternalFrameMinimizeIcon(int size) {
        return new QuartzIconFactory$InternalFrameMinimizeIcon(size);
    }

    public static Icon getInternalFrameAltMaximizeIcon(int size) {
        return new QuartzIconFactory$InternalFrameAltMaximizeIcon(size);
    }

    // *****************************
    // SLIDER
    // *****************************

    public static Icon getHorizontalSliderThumbIcon() {
        return new QuartzIconFactory$HorizontalSliderThumbIcon();
    }

    public static Icon getVerticalSliderThumbIcon() {
        return new QuartzIconFactory$VerticalSliderThumbIcon();
    }
}
