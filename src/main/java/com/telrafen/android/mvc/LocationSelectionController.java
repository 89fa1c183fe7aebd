/*
 * Controls the location change screen. newInstance builds model, view and controller, then calls
 * initailize, which binds the view to the content panel and registers with
 * PersistentPropertyManager to pick up any saved text and suggestion provider. Showing the screen
 * stops any running current-location search and restores that saved state once. While the screen
 * is visible, it saves the view's state whenever the manager asks. A chosen location starts an
 * offers update and returns to the previous screen.
 */
package com.telrafen.android.mvc;

import android.view.View;
import android.widget.ImageButton;

import com.galdatix.android.location.CurrentLocationManager;
import com.galdatix.android.net.predictive.CSPredictiveTextService;
import com.telrafen.android.ContentScreen;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.PersistentPropertyManager;
import com.telrafen.android.offers.DealsUtil;

/**
 * Controller implementation for the view which is displayed when the user
 * selects to change the location. Inherits functionality from
 * {@link ContentScreen}.
 * 
 */
public class LocationSelectionController extends
		ContentScreen<LocationSelectionModel, LocationSelectionView> implements View.OnClickListener,
		LocationSelectionView.LocationSelectionActionListener, PersistentPropertyManager.OnPersistPropertyListener {
	
	
	/**
	 * Slot indices into the saved Object[], and PERSISTED_PROPERTY_COUNT sizes it. Saving and
	 * restoring must use the same slots.
	 */
	private static final int PERSISTED_PROPERTY_TEXT = 0;
	private static final int PERSISTED_PROPERTY_SUGGESTIONS = 1;
	private static final int PERSISTED_PROPERTY_COUNT = 2;
	
	/**
	 * Saved state taken in initailize, applied on the first show and then cleared.
	 */
	private Object[] persistedProperties;
	/**
	 * Tracks whether the screen is shown, so state is saved only while the user can see it.
	 */
	private boolean visible;

	public static LocationSelectionController newInstance(MainContentPanel contentPanel) {
		LocationSelectionModel model = new LocationSelectionModel();
		LocationSelectionView view = new LocationSelectionView(model);
		LocationSelectionController controller = new LocationSelectionController(model, view, contentPanel);
		// initailize must run before the controller is used, since it binds the view and registers
		// for persistence.
		controller.initailize();
		return controller;
	}

	/**
	 * Creates a new LocationSelectionController.
	 * 
	 * @param model
	 *            The model this controller should use.
	 * @param view
	 *            The view this controller should use.
	 * @param contentPanel
	 *            The content panel to use.
	 */
	public LocationSelectionController(LocationSelectionModel model, LocationSelectionView view,
			MainContentPanel contentPanel) {
		super(model, view, contentPanel);
	}
	
	public void initailize() {
		view.initialize(getContentPanel(), this);
		view.setListener(this);
		
		PersistentPropertyManager propertyManager = PersistentPropertyManager.getInstance();
		propertyManager.addListener(this);
		// Whatever is stored for this class is cast to Object[], the shape onPersistProperty
		// writes.
		Object property = propertyManager.consumeProperty(getClass());
		if (property != null) {
			persistedProperties = (Object[])property;
		}
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
		super.setVisible(visible);
		if (visible) {
			CurrentLocationManager cLocMgr = CurrentLocationManager.getInstance(DealsUtil.getApplication());
			cLocMgr.stopLocationSearch(true);
			
			// The state is applied once and nulled, so later shows keep whatever the user has
			// typed since.
			if (persistedProperties != null) {
				view.setSuggestionProvider((CSPredictiveTextService)persistedProperties[PERSISTED_PROPERTY_SUGGESTIONS]);
				view.setText((String)persistedProperties[PERSISTED_PROPERTY_TEXT]);
				persistedProperties = null;
			}
		}
	}

	@Override
	public void onPersistProperty(PersistentPropertyManager propertyManager) {
		if (visible) {
			Object[] properties = new Object[PERSISTED_PROPERTY_COUNT];
			properties[PERSISTED_PROPERTY_TEXT] = view.getText();
			properties[PERSISTED_PROPERTY_SUGGESTIONS] = view.getSuggestionProvider();
			propertyManager.persistProperty(getClass(), properties);
		}
	}

	@Override
	public void onClick(View view) {
		// Any ImageButton click switches the panel to the map screen; other views are ignored.
		if (view instanceof ImageButton) {
			((MainContentPanel)getContentPanel()).setScreen(MainContentPanel.ScreenType.MAP, true);
		}
	}

	@Override
	public void onLocationSet(String locationDescription) {
		close(locationDescription);
	}

	/*
	 * Handle the updating of the location if a new location value was
	 * selected.
	 */
	public void close(String newLocationDescription) {
		// A null description means nothing was chosen, so no offers update runs and the panel just
		// goes back.
		if (newLocationDescription != null) {
			// The panel's context must be a CitysearchOffersController, or this cast throws
			// ClassCastException.
			CitysearchOffersController activity =
				(CitysearchOffersController)getContentPanel().getContext();
			activity.getOffersManager().update(newLocationDescription, true, 0L);
		}
		// The panel goes back in every case, whether or not a location was set.
		getContentPanel().back();
	}
}
