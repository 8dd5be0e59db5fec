package com.incors.swing;

import java.awt.Font;

/**
 * <p>Interface for classes that can apply font changes
 * to gui elements.</p>
 */
public interface FontApplier
{
    void apply(String familyName, Font font);
}
