/*
 * Lets a screen show or hide its view and reach its container.
 */
package com.telrafen.android;

import android.view.View;

public interface ContentView
{
	public void setVisible(boolean visible);
	public View getContainerView();
}
