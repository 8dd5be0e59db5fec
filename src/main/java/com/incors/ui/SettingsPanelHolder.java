package com.incors.ui;

/**
* Interface for parts of Tejina that are able to provide the panel of their settings.
*/

public interface SettingsPanelHolder
{
	ObservablePanel getSettingsPanel();
}
