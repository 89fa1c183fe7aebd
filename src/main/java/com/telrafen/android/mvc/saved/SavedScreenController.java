/*
 * Controls the saved-offers screen: it loads saved offers from the persistence helper into the
 * model, sorted by distance or by expiry, and tells the view to redraw. While loading, it can drop
 * expired offers from storage when the setting allows it, and it caches each location's distance.
 * Saves and unsaves from elsewhere only set a flag, and the list is reloaded the next time the
 * saved screen becomes current. The sort type, model and editing state are written to the
 * persistent property manager and restored on initialize. In editing mode, clicks toggle
 * checkboxes, screen changes are refused, and delete removes checked offers from storage and from
 * the model.
 */
package com.telrafen.android.mvc.saved;

import android.widget.Toast;

import citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers;
import citysearch.offer.domain.proto.generated.OfferProto.Offer;
import citysearch.place.domain.proto.generated.LocationProto.Geo;
import citysearch.place.domain.proto.generated.LocationProto.Location;

import com.galdatix.android.Log;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.ContentScreen;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.PersistentPropertyManager;
import com.telrafen.android.PersistentPropertyManager.OnPersistPropertyListener;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.DealScreenController;
import com.telrafen.android.mvc.saved.SavedScreenModel.SortType;
import com.telrafen.android.mvc.settings.SettingsUtil;
import com.telrafen.android.net.SearchLocationManager;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceException;
import com.telrafen.android.offers.OfferPersistenceHelper;
import com.telrafen.android.offers.OfferPersistenceListener;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.WeakHashMap;

public class SavedScreenController extends ContentScreen<SavedScreenModel, SavedScreenView> implements
		SavedScreenView.OnClickListener, ContentPanel.ScreenChangeListener<MainContentPanel.ScreenType>,
		OfferPersistenceListener, OnPersistPropertyListener
{
	/**
	 * Distance cache keyed by location id; getDistance fills it and later reads return the stored
	 * value without recomputing.
	 */
	private Map<Long, Float> locationAndDistanceMap = Collections.synchronizedMap(new WeakHashMap<Long, Float>(17));
	
	/**
	 * Set only after a load succeeds, and reused for reloads, redraws and persistence.
	 */
	private SortType currentSortType;
	/**
	 * True when storage may differ from the model; onCurrentScreenChanging reloads when it is set.
	 */
	private boolean savedOfferUpdated;
	/**
	 * One-shot flag that restores editing mode on the next switch to this screen after a restore.
	 */
	private boolean setEditingOnScreenChange;
	
    // constants for persisting properties
    private static final int PERSISTED_PROPERTY_SORT_TYPE = 0;
    /**
     * Slot indices into the Object[] handed to the property manager; the array length is
     * PERSISTED_PROPERTY_COUNT.
     */
    private static final int PERSISTED_PROPERTY_DATA_MODEL = 1;
    private static final int PERSISTED_PROPERTY_EDIT_ENABLED = 2;
    private static final int PERSISTED_PROPERTY_COUNT = 3;
	
	private static final SortType DEFAULT_SORT_TYPE = SortType.DISTANCE;

	public SavedScreenController(SavedScreenView view, SavedScreenModel model, MainContentPanel contentPanel)
	{
		super(model, view, contentPanel);
		contentPanel.addScreenChangeListener(this);
		DealsUtil.getApplication().addSavedOfferChangeListener(this);
	}

	public static SavedScreenController newInstance(MainContentPanel contentPanel)
	{
		SavedScreenModel model = new SavedScreenModel();
		SavedScreenView view = new SavedScreenView(model);
		// The constructor registers this controller as a screen-change and saved-offer listener
		// before initialize runs.
		SavedScreenController controller = new SavedScreenController(view, model, contentPanel);
		controller.initialize();
		return controller;
	}

    public void initialize()
    {
		// The near location must be set before any load because getDistance reads it from the
		// model.
		model.setNearLocation(SearchLocationManager.getInstance().getCurrentPoint());
		view.initialize(getContentPanel());
    	view.setListener(this);
		loadSavedOffers(DEFAULT_SORT_TYPE);

    	PersistentPropertyManager propertyManager = PersistentPropertyManager.getInstance();

    	propertyManager.addListener(this);
    	
    	// Returns the array stored by onPersistProperty, or null when nothing was persisted for
    	// this class.
    	Object obj = propertyManager.consumeProperty(getClass());

    	if (obj != null)
    	{
    		Object[] persistedProperties = (Object[])obj;
    		
    		// initialize model, view from persisted properties
    		SortType sortType = (SortType)persistedProperties[PERSISTED_PROPERTY_SORT_TYPE];

    		// fall back to the default when no sort type was persisted
    		if (sortType == null)
    		{
    			sortType = DEFAULT_SORT_TYPE;
    		}

    		SavedScreenModel oldModel = (SavedScreenModel)persistedProperties[PERSISTED_PROPERTY_DATA_MODEL];
    		if (oldModel != null)
    		{
    			// A persisted model is copied in as it is, so no storage read is needed, but the
    			// view still has to be told about the data.
    			model.setData(oldModel);
    			currentSortType = sortType;
    			view.offerDataChanged(sortType);
    		}
    		else
    		{
    			loadSavedOffers(sortType);
    		}

    		boolean editEnabled = (Boolean)persistedProperties[PERSISTED_PROPERTY_EDIT_ENABLED];
    		view.setEditingMode(editEnabled, editEnabled);

    		// Editing is applied now and also deferred until the screen next becomes current,
    		// because onCurrentScreenChanging otherwise turns editing off.
    		if (editEnabled)
    			setEditingOnScreenChange = true;
    	}
    	else
    	{
			loadSavedOffers(DEFAULT_SORT_TYPE);
    	}

	}

	public void onPersistProperty(PersistentPropertyManager propertyManager)
	{
		Object[] persistedProperties = new Object[PERSISTED_PROPERTY_COUNT];
		
		persistedProperties[PERSISTED_PROPERTY_SORT_TYPE] = currentSortType; 
		persistedProperties[PERSISTED_PROPERTY_DATA_MODEL] = model;
		// Editing is recorded as enabled only while this controller is the current screen.
		persistedProperties[PERSISTED_PROPERTY_EDIT_ENABLED] = view.isEditing() && ((MainContentPanel)getContentPanel()).getCurrentScreen() == this;
		
		propertyManager.persistProperty(getClass(), persistedProperties);
	}

	public void onSortClicked(SavedScreenModel.SortType sortType)
	{
		loadSavedOffers(sortType);
	}

	/**
	 * Clears the model and refills it in the requested order. An offer whose first offer has
	 * expired is deleted from storage instead of being shown, and only when the delete-expired
	 * setting is on.
	 */
	private void loadSavedOffers(SortType sortType)
	{
		OfferPersistenceHelper offerPersistenceHelper = DealsUtil.getApplication().getOfferPersistenceHelper();
		boolean enableDeletExpiredOffers = SettingsUtil.getEnableDeleteExpiredOffers();
		List<LocationAndOffers> expiredOffersToRemove = new ArrayList<LocationAndOffers>();
		boolean loadFailed = false;

		GeoPoint nearLocation = model.getNearLocation();
		model.clear();

		try
		{
			// Expiry order comes from the helper's list and is kept as returned.
			if (sortType == SortType.EXPIRE)
			{
				// expire date
				List<LocationAndOffers> savedOffers = offerPersistenceHelper.getOffersInExpiryOrder();
				if (!savedOffers.isEmpty())
				{
					List<LocationedOfferDistancePair> offerPairs = new ArrayList<LocationedOfferDistancePair>(savedOffers.size());
					float distance;
					for (LocationAndOffers locationAndOffer : savedOffers)
					{
						if (!enableDeletExpiredOffers || !isOfferExpired(locationAndOffer))
						{
							distance = getDistance(nearLocation, locationAndOffer.getLocation());
							offerPairs.add(new LocationedOfferDistancePair(locationAndOffer, distance));
						}
						else
						{
							expiredOffersToRemove.add(locationAndOffer);
						}
					}
					
					model.addOffers(offerPairs);
				}
			}
			else
			{
				List<LocationAndOffers> savedOffers = offerPersistenceHelper.getOffers();

				// order by closest distance to user's location
				PriorityQueue<LocationedOfferDistancePair> offerHeap = new PriorityQueue<LocationedOfferDistancePair>();
				float distance;
				for (LocationAndOffers locationAndOffer : savedOffers)
				{
					if (!enableDeletExpiredOffers || !isOfferExpired(locationAndOffer))
					{
						distance = getDistance(nearLocation, locationAndOffer.getLocation());
						offerHeap.add(new LocationedOfferDistancePair(locationAndOffer, distance));
					}
					else
					{
						expiredOffersToRemove.add(locationAndOffer);
					}
				}
	
				LocationedOfferDistancePair offerPair;
				while ((offerPair = offerHeap.poll()) != null)
				{
					model.addOffer(offerPair);
				}
			}
			
			// Skipped when the helper throws, so the previous sort type stays current.
			currentSortType = sortType;
		}
		catch (OfferPersistenceException e)
		{
			Log.e(ScreenName.SAVED_OFFER.getName(), "Error loading saved offers", e);
			loadFailed = true;
		}
		
		// Runs even after a failed load, deleting any expired records collected before the
		// exception, each by location id and the id of its first offer.
		for (LocationAndOffers expiredOffer : expiredOffersToRemove)
		{
			String locationId = String.valueOf(expiredOffer.getLocation().getId());
			String offerId = expiredOffer.getOffer(0).getId();
			offerPersistenceHelper.delete(locationId, offerId);
		}
		
		view.offerDataChanged(sortType);
		// Clears the flag after a successful read so the next switch to this screen does not reload.
		savedOfferUpdated = loadFailed;
	}
	
	private boolean isOfferExpired(LocationAndOffers locationAndOffer)
	{
		// Only the first offer is checked; a missing expiration date never counts as expired, and
		// a date equal to now does.
		Offer offer = locationAndOffer.getOffer(0);
		boolean expired;
		if (offer.hasExpirationDate())
		{
			long currentInMillis = new Date().getTime();
			expired = offer.getExpirationDate() <= currentInMillis;
		}
		else
		{
			expired = false;
		}
		
		return expired;
	}

	public void onOfferClicked(LocationedOfferDistancePair offer)
	{
		if (view.isEditing())
		{
			view.toggleChecked(offer);
		}
		else
		{
			MainContentPanel contentPanel = (MainContentPanel) getContentPanel();
			// The screen must be switched first, because getCurrentScreen is then cast to the deal
			// controller and handed the clicked record.
			contentPanel.setScreen(MainContentPanel.ScreenType.DEAL_INFO);
			DealScreenController dealScreen = (DealScreenController) contentPanel.getCurrentScreen();
			dealScreen.initialize(offer.getLocationAndOffer());
		}
	}

	public boolean onOfferLongClicked(LocationedOfferDistancePair offer)
	{
		return false;
	}

	/**
	 * Returns the cached distance when present. Otherwise it computes miles when both the geo data
	 * and the near point exist, falling back to 0, and caches the result, so a location once
	 * stored as 0 stays 0 until evicted.
	 */
	private float getDistance(GeoPoint near, Location location)
	{
		float dist;
		Float distObj = locationAndDistanceMap.get(location.getId());
		if (distObj != null)
		{
			dist = distObj.floatValue();
		}
		else
		{
			dist = 0.0f;

			Geo geo = location.getGeo();
			if (geo != null)
			{
				if (near != null)
				{
					dist = Common.milesBetween(near, geo.getLatitude(), geo.getLongitude());
				}
			}
			locationAndDistanceMap.put(location.getId(), Float.valueOf(dist));
		}

		return dist;
	}

	public void onCurrentScreenChanging(MainContentPanel.ScreenType currentScreenType,
			MainContentPanel.ScreenType previousScreenType, boolean backPressed)
	{
		if (currentScreenType == MainContentPanel.ScreenType.SAVED)
		{
			// A failed load leaves the flag set, so the reload is retried on each entry until it
			// succeeds.
			if (savedOfferUpdated)
			{
				loadSavedOffers(currentSortType);
			}

			if (setEditingOnScreenChange)
			{
				view.setEditingMode(true, true);
				setEditingOnScreenChange = false;
			}
			else
			{
				// Entering the screen without the one-shot flag always leaves editing mode.
				view.setEditingMode(false, true);
			}

		}
	}

	public void onEditDeleteClicked()
	{
		//Iterate over all the elements in the list and delete if checked.
		OfferPersistenceHelper offerPersistenceHelper = DealsUtil.getApplication().getOfferPersistenceHelper();
		List<Integer> removedOffers = new ArrayList<Integer>(17);
    	List<LocationedOfferDistancePair> savedOffers = model.getOfferList();
    	int i;
    	// Walking backwards records the checked indices in descending order, so removing them in
    	// that order never shifts an index still waiting: checked rows 1 and 3 give [3, 1], and
    	// removing 3 first keeps 1 valid.
    	for (i = savedOffers.size() - 1; i >= 0; i--)
    	{
    		LocationedOfferDistancePair savedOffer = savedOffers.get(i);
    		if (savedOffer.isChecked())
    		{
        		LocationAndOffers locationAndOffers = savedOffer.getLocationAndOffer();
        		Location location = locationAndOffers.getLocation();
        		String locationId = String.valueOf(location.getId());
        		String offerId = locationAndOffers.getOffer(0).getId();
        		offerPersistenceHelper.delete(locationId, offerId);
        		removedOffers.add(i);
    		}
    	}

    	for (Integer index : removedOffers)
    	{
        	model.remove(index);
    	}

		view.offerDataChanged(currentSortType);
		// The model already holds the result of the deletions, so the reload flag is cleared.
		savedOfferUpdated = false;
	}

	/**
	 * Refuses navigation and shows a toast while editing, so checked items are not left behind.
	 */
	public boolean screenChangeAllowed()
	{
		boolean allowed;

		if (view.isEditing())
		{
			// Toast
			String toastEditInProgressMessage = ResourceManager.getString(R.string.saved_edit_inprogress_message);
			int toastDuration = ResourceManager.getInteger(R.integer.saved_edit_inprogress_message_duration);
			Toast toast = Toast.makeText(Common.getAppContext(), toastEditInProgressMessage, toastDuration);
			toast.show();
			allowed = false;
		}
		else
		{
			allowed = true;
		}

		return allowed;
	}

	public void onSavedOffersChanged()
	{
	}

	public void onOfferSaved(String locationId, String offerId)
	{
		// Only marks the list stale; the reload waits until the saved screen becomes current.
		savedOfferUpdated = true;
	}

	public void onOfferUnsaved(String locationId, String offerId, boolean noMoreSavedOffers)
	{
		savedOfferUpdated = true;
	}
}
