package com.incors.ui;

/**
* Interface for parts of Tejina that are able to provide references to the model.
*/

public interface ModelHolder
{
	ObservablePanel getModel();
}
