/*
 * Callback interface whose single method receives the ObservablePanel that triggered it.
 */
package com.incors.ui;

public interface PanelEventHandler {
    void handle(ObservablePanel caller);
}
