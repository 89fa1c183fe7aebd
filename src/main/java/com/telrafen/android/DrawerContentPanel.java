/*
 * Drawer panel with one screen type, LIST, whose screen is an offers list built from the hosting
 * activity's OffersManager. It never delays setup, so that screen is built and shown while the
 * base constructor runs.
 */
package com.telrafen.android;

import android.content.Context;
import android.util.AttributeSet;

import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.mvc.list.OffersListScreenController;
import com.telrafen.android.net.offers.OffersManager;

public class DrawerContentPanel extends ContentPanel<DrawerContentPanel.ScreenType> {
	public enum ScreenType
	{
		LIST
	}

	public DrawerContentPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawerContentPanel(Context context) {
		super(context);
	}

	@Override
	protected boolean delaySetScreenUntilInitialized() {
		return false;
	}

	@Override
	protected ScreenType getDefaultScreenType() {
		return ScreenType.LIST;
	}

	@Override
	protected Class<ScreenType> getTypeClass() {
		return ScreenType.class;
	}

	@Override
	protected ContentScreen<?, ?> newScreen(ScreenType type) {
		ContentScreen<?, ?> screen = null;
		
		switch(type)
		{
			case LIST:
				// The hosting Context must be a CitysearchOffersController, or this cast throws
				// ClassCastException.
				CitysearchOffersController activity = (CitysearchOffersController)getContext();
				OffersManager offersManager = activity.getOffersManager();
				screen = OffersListScreenController.newInstance(this, offersManager);
				break;
		}
		
		return screen;
	}

	@Override
	protected void onInitialized() {
		
	}

}
