/*
 * Receives Editor notifications. onStateChanged fires when the current cell changes, and onRefresh
 * fires after a reload or after a kana or kanji toggle.
 */
package com.incors.ui;

public interface StateListener
{
    public void onStateChanged();
    public void onRefresh();
}
