/*
 * Supplies the component that ComponentToolTip sizes itself to and paints; a null component means
 * the default tooltip look.
 */
package com.incors.swing;

import javax.swing.JComponent;

public interface ComponentProvider {
    public JComponent getComponent();
}
