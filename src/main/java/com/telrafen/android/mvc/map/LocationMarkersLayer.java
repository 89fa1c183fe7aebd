/*
 * Draws one map pin per location in a LocationMarkersModel on an ItemizedOverlay, with an extra
 * user-location pin at overlay index 0 when the model has one. A static initializer prebuilds four
 * pins per category: plain, saved, daily deal, and saved plus daily deal. updateMarker picks among
 * them from the location's saved-offer and daily-deal state. size() and createItem() read the
 * model and the userLocationDisplayed flag, so updateModel must run after the model changes and
 * before drawing. The constructor registers the layer for saved-offer events, which re-pick pins
 * for the affected locations.
 */
package com.telrafen.android.mvc.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers;
import citysearch.place.domain.proto.generated.LocationProto.Category;
import citysearch.place.domain.proto.generated.LocationProto.Location;

import com.galdatix.android.Log;
import com.galdatix.android.base.mvc.MVCView;
import com.galdatix.android.version.independent.VersionSafe;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CategoryFilterSettings;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceHelper;
import com.telrafen.android.offers.OfferPersistenceListener;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The marker layer displays all the location markers for the held model. It also adds a marker for the users
 * current location if they have requested it.<br/> <br/> Since this layer uses ItemizedOverlay behind the scenes it is
 * very important that updates to the contained model occur on the main thread.
 * 
 */
public class LocationMarkersLayer extends ItemizedOverlay<OverlayItem> implements
		MVCView<LocationMarkersModel>, OfferPersistenceListener {
	/**
	 * Receives location indexes with the user-location entry already removed, so the user pin
	 * arrives as -1; taps on empty map also arrive as -1.
	 */
	public interface ActionListener {
		public boolean onTap(int index);
	}

	private static final int DEFAULT_MARKER_RES_ID = R.drawable.map_pin_category;
	private static final int USER_LOCATION_MARKER_RES_ID = R.drawable.map_pin_user;
	private static final int MAP_ICON_DAILY_DEAL = R.drawable.map_icon_dailydeal;
	private static final int MAP_ICON_SAVED = R.drawable.map_icon_saved;
	private static final int MAP_ICON_SAVED_DAILY_DEAL = R.drawable.map_icon_dailydeal_saved;

	/**
	 * Pin caches keyed by category and shared by every instance. They are filled once, only when
	 * the category overlay setting is on; otherwise they stay empty and updateMarker leaves
	 * markers unchanged.
	 */
	private final static Map<Category, Drawable> CATEGORY_PINS = new HashMap<Category, Drawable>(
			CategoryFilterSettings.CATEGORIES.length);

	private final static Map<Category, Drawable> CATEGORY_DAILY_DEAL_PINS = new HashMap<Category, Drawable>(
			CategoryFilterSettings.CATEGORIES.length);

	private final static Map<Category, Drawable> CATEGORY_SAVED_PINS = new HashMap<Category, Drawable>(
			CategoryFilterSettings.CATEGORIES.length);

	private final static Map<Category, Drawable> CATEGORY_SAVED_DAILY_DEAL_PINS = new HashMap<Category, Drawable>(
			CategoryFilterSettings.CATEGORIES.length);

	private LocationMarkersModel model;
	/**
	 * Set only by updateModel, and shifts every overlay index by one; it stays false after the
	 * constructor until then.
	 */
	private boolean userLocationDisplayed;
	private OfferPersistenceHelper offerPersistenceHelper;
	private ActionListener listener;

	static {
		if (CategoryFilterSettings.showCategoryOverlay()) {
			// The location pin
			Drawable dr = ResourceManager.getDrawable(R.drawable.map_pin_category);
			// Placing the base pin at the origin makes the later draw onto the bitmap canvas paint
			// it at the top-left corner.
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());

			BitmapDrawable savedPinDrawable = (BitmapDrawable) ResourceManager
					.getDrawable(MAP_ICON_SAVED);
			int savedPinX = (int) ResourceManager
					.getDimension(R.dimen.map_pin_overlay_saved_offset_x);
			int savedPinY = (int) ResourceManager
					.getDimension(R.dimen.map_pin_overlay_saved_offset_y);

			// This mutates the badge's bounds, which composeLayeredDrawable later reads as layer
			// insets, so all three badges must be positioned before the category loop.
			setPinOverlayBounds(dr, savedPinDrawable, savedPinX, savedPinY);

			BitmapDrawable dailyDealPinDrawable = (BitmapDrawable) ResourceManager
					.getDrawable(MAP_ICON_DAILY_DEAL);
			int dailyDealPinX = (int) ResourceManager
					.getDimension(R.dimen.map_pin_overlay_dailydeal_offset_x);
			int dailyDealPinY = (int) ResourceManager
					.getDimension(R.dimen.map_pin_overlay_dailydeal_offset_y);

			setPinOverlayBounds(dr, dailyDealPinDrawable, dailyDealPinX, dailyDealPinY);

			BitmapDrawable savedDailyDealPinDrawable = (BitmapDrawable) ResourceManager
					.getDrawable(MAP_ICON_SAVED_DAILY_DEAL);
			int savedDailyDealPinX = (int) ResourceManager
					.getDimension(R.dimen.map_pin_overlay_saved_dailydeal_offset_x);
			int savedDailyDealPinY = (int) ResourceManager
					.getDimension(R.dimen.map_pin_overlay_saved_dailydeal_offset_y);

			setPinOverlayBounds(dr, savedDailyDealPinDrawable, savedDailyDealPinX,
					savedDailyDealPinY);

			// Category overlays
			for (Category cat : CategoryFilterSettings.CATEGORIES) {
				int catId = getCategoryResourceId(cat);

				if (catId != -1) {
					Drawable categoryOverlay = ResourceManager.getDrawable(catId);
					categoryOverlay.setBounds(0, 0, categoryOverlay.getMinimumWidth(), categoryOverlay.getMinimumHeight());
					// The bitmap takes the larger size in each dimension so neither image is
					// clipped, and the category icon is drawn over the pin at the same origin; for
					// example, a 30x40 pin and a 24x24 icon give a 30x40 bitmap.
					Bitmap bitmap = Bitmap.createBitmap(
							Math.max(dr.getMinimumWidth(), categoryOverlay.getMinimumWidth()),
							Math.max(dr.getMinimumHeight(), categoryOverlay.getMinimumHeight()),
							Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					dr.draw(canvas);
					categoryOverlay.draw(canvas);
					Drawable d = VersionSafe.getImpl().newBitmapDrawable(
							Common.getAppContext().getResources(), bitmap);

					// Centering on the bottom puts the map point at the pin's tip; this same
					// drawable is also the bottom layer of the three badge variants.
					d = ItemizedOverlay.boundCenterBottom(d);
					CATEGORY_PINS.put(cat, d);

					Drawable savedPin = composeLayeredDrawable(d, savedPinDrawable);
					CATEGORY_SAVED_PINS.put(cat, savedPin);

					Drawable dailyDealPin = composeLayeredDrawable(d, dailyDealPinDrawable);
					CATEGORY_DAILY_DEAL_PINS.put(cat, dailyDealPin);

					Drawable savedDailyDealPin = composeLayeredDrawable(d,
							savedDailyDealPinDrawable);
					CATEGORY_SAVED_DAILY_DEAL_PINS.put(cat, savedDailyDealPin);
				}
			}
		}
	}

	/**
	 * Composes Drawables into a LayerDrawable and adjusts bounds according to insets
	 */
	private static Drawable composeLayeredDrawable(Drawable... drawables) {
		LayerDrawable layer = new LayerDrawable(drawables);

		for (int i = 0; i < drawables.length; i++) {
			Rect bounds = drawables[i].getBounds();
			// Left inset equal to bounds.left and right inset of -bounds.left keep the layer's
			// width and move it right by bounds.left; top and bottom work the same way vertically.
			// For example, badge bounds starting at (5, -46) move that layer 5 right and 46 up.
			layer.setLayerInset(i, bounds.left, bounds.top, -bounds.left, -bounds.top);
		}

		return (layer);
	}

	/**
	 * Moves the bounds of pinOverlay onto pin. Assumes that pinOverlay is oriented to pin by the center bottom.
	 */
	private static void setPinOverlayBounds(Drawable pin, BitmapDrawable pinOverlay, int xOffset,
			int yOffset) {
		int savedPinWidth = pinOverlay.getMinimumWidth();
		int savedPinHeight = pinOverlay.getMinimumHeight();
		// The badge's bottom edge lands yOffset pixels below the top of a bottom-centered pin. For
		// example, pin height 40, badge height 16 and yOffset 10 give top -46 and bottom -30,
		// where the pin's top is -40.
		int savedPinY = yOffset - (pin.getMinimumHeight() + savedPinHeight);
		pinOverlay.setBounds(xOffset, savedPinY, xOffset + savedPinWidth, savedPinY + savedPinHeight);
	}

	public LocationMarkersLayer(LocationMarkersModel model) {
		// The model is still null when populate runs here, so size() returns 0 and the overlay
		// starts with no items.
		super(boundCenterBottom(ResourceManager.getDrawable(DEFAULT_MARKER_RES_ID)));
		populate(); // creates the initial set of overlays

		this.model = model;
		DealsUtil.getApplication().addSavedOfferChangeListener(this);
	}

	public void setActionListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * If the user location is being displayed then we will have an extra OverlayItem entry at position 0. This method
	 * returns the adjusted index excluding this user location entry.
	 */
	private int getAdjustedIndex(int index) {
		// For example, with a user pin, overlay index 3 maps to location 2 and overlay index 0
		// maps to -1.
		return userLocationDisplayed ? index - 1 : index;
	}

	/**
	 * Returns the user location item for the entry before the locations, otherwise the location's marker.
	 */
	@Override
	protected OverlayItem createItem(int i) {
		i = getAdjustedIndex(i);
		// A negative adjusted index can only come from overlay index 0 when the user pin is shown.
		return i < 0 ? model.getUserLocationItem() : model.getOverlayItem(i);
	}

	@Override
	public int size() {
		// The count must match the index range createItem serves: one item per location, plus one
		// for the user pin.
		return model == null ? 0 : model.getLocationDataList().size() + (userLocationDisplayed ? 1 : 0);
	}

	public void updateModel(LocationMarkersModel model) {
		this.model = model;
		// The flag is set before any populate call so that size() already counts the user pin when
		// the items are rebuilt.
		userLocationDisplayed = model.getUserLocationItem() != null;
		if (userLocationDisplayed) {
			updateMarker(model.getUserLocationItem(), null, false);
		}
		refreshMarkers(model);
	}

	/**
	 * Each updateMarker call repopulates the overlay, so a model with N locations triggers N
	 * populate calls here.
	 */
	public void refreshMarkers(LocationMarkersModel model) {
		List<LocationAndOffers> locationAndOffersList = model.getLocationDataList();
		for (int index = 0; index < locationAndOffersList.size(); index++) {
			LocationAndOffers locationAndOffers = model.getLocationData(index);
			Location location = locationAndOffers.getLocation();
			String locationId = String.valueOf(location.getId());
			OverlayItem item = model.getOverlayItem(index);
			// The location id is turned into a string in the same way the model keys its index
			// map, so saved-offer lookups match.
			updateMarker(item, locationAndOffers, hasSavedOffers(locationId));
		}
	}

	/**
	 * Called when the marker is tapped.
	 */
	@Override
	protected boolean onTap(int index) {
		boolean result = false;
		if (listener != null) {
			result = listener.onTap(getAdjustedIndex(index));
		}
		return result;
	}

	/**
	 * This is notified when the user clicks on the map rather than a marker.
	 */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		if (listener != null) {
			// The superclass hit test can then call onTap(int) for a marker under the point, so a
			// marker tap may reach the listener as -1 followed by its index.
			listener.onTap(-1);
		}

		boolean tapProcessed = false;
		try {
			tapProcessed = super.onTap(p, mapView);
		} catch (ArrayIndexOutOfBoundsException e) {
			// A failed hit test is only logged, and the tap is then reported as unhandled.
			Log.e(null, "Exception when processing onTap", e);
		}

		return tapProcessed;
	}

	@Override
	public LocationMarkersModel getModel() {
		return model;
	}

	public void updateMarker(OverlayItem item, LocationAndOffers locationAndOffers,
			boolean hasSavedOffers) {
		// A null location selects the user pin, which is how updateModel marks the user-location
		// item.
		if (locationAndOffers == null) {
			item.setMarker(boundCenterBottom(ResourceManager.getDrawable(USER_LOCATION_MARKER_RES_ID)));
		} else {
			Category cat = OffersManager.getCategory(locationAndOffers, false);
			boolean hasDailyDeal = DealsUtil.hasDailyDeal(locationAndOffers);

			Drawable d;
			// Saved offers and a daily deal together select the combined pin; each flag alone
			// selects its own badge; neither selects the plain category pin.
			if (hasSavedOffers) {
				if (hasDailyDeal) {
					d = CATEGORY_SAVED_DAILY_DEAL_PINS.get(cat);
				} else {
					d = CATEGORY_SAVED_PINS.get(cat);
				}
			} else if (hasDailyDeal) {
				d = CATEGORY_DAILY_DEAL_PINS.get(cat);
			} else {
				d = CATEGORY_PINS.get(cat);
			}

			// The lookup is null when the caches were never filled or the category has no entry,
			// and the item then keeps its previous marker.
			if (d != null) {
				item.setMarker(d);
			}
		}

		// Focus is cleared before repopulating so a focused index cannot refer to a rebuilt item.
		setLastFocusedIndex(-1);
		populate(); // force the overlay to update
	}

	/**
	 * Skips the shadow pass and logs ArrayIndexOutOfBoundsException thrown by ItemizedOverlay while drawing instead of
	 * letting it propagate.
	 */
	@Override
	public void draw(android.graphics.Canvas canvas, MapView mapView, boolean shadow) {
		// The shadow pass is skipped entirely, so markers are drawn without shadows.
		if (shadow) {
			return;
		}

		try {
			super.draw(canvas, mapView, shadow);
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e(null, "Exception when drawing", e);
		}
	}

	@Override
	public boolean draw(android.graphics.Canvas canvas, MapView mapView, boolean shadow, long when) {
		if (shadow) {
			return false;
		}

		boolean result = false;
		try {
			result = super.draw(canvas, mapView, shadow, when);
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e(null, "Exception when drawing", e);
		}
		return result;
	}

	/**
	 * @return default pin used to mark locations
	 */
	public static Drawable getPinDrawable() {
		return ResourceManager.getDrawable(R.drawable.map_pin_category);
	}

	/**
	 * Each category in the switch has its own icon. Unrecognized values are logged under the map
	 * screen name and use the "other" icon, so the shown branches return a drawable id in every
	 * case.
	 */
	public static int getCategoryResourceId(Category cat) {
		int catId = 0;

		switch (cat) {
		case AUTO_SALES_AND_SERVICES:
			catId = R.drawable.map_category_auto;
			break;
		case BARS_AND_CLUBS:
			catId = R.drawable.map_category_bars;
			break;
		case CONSUMER_ELECTRONICS:
			catId = R.drawable.map_category_electronics;
			break;
		case FITNESS:
			catId = R.drawable.map_category_fitness;
			break;
		case GROCERY:
			catId = R.drawable.map_category_grocery;
			break;
		case HOME_AND_GARDEN:
			catId = R.drawable.map_category_homegarden;
			break;
		case HOME_SERVICES:
			catId = R.drawable.map_category_homeservices;
			break;
		case HOTELS_AND_TRAVEL:
			catId = R.drawable.map_category_travel;
			break;
		case PERSONAL_SERVICES:
			catId = R.drawable.map_category_personal;
			break;
		case PETS:
			catId = R.drawable.map_category_pets;
			break;
		case PROFESSIONAL_SERVICES:
			catId = R.drawable.map_category_professional;
			break;
		case RESTAURANTS_FOOD_AND_DINING:
			catId = R.drawable.map_category_restaurants;
			break;
		case SPA_AND_BEAUTY:
			catId = R.drawable.map_category_spabeauty;
			break;
		case STORES_AND_SHOPPING:
			catId = R.drawable.map_category_shopping;
			break;
		case OTHERS:
			catId = R.drawable.map_category_other;
			break;
		default:
			Log.e(ScreenName.MAP.getName(), "unrecognized category in map: " + cat.name());
			catId = R.drawable.map_category_other;
		}

		return catId;
	}

	private boolean hasSavedOffers(String locationId) {
		// The helper is fetched on first use and then kept for later calls.
		if (offerPersistenceHelper == null) {
			offerPersistenceHelper = DealsUtil.getApplication().getOfferPersistenceHelper();
		}
		return offerPersistenceHelper.hasSavedOffers(locationId);
	}

	@Override
	public void onOfferSaved(String locationId, String offerId) {
		updateLocation(locationId);
	}

	private void updateLocation(String locationId) {
		// Ids that are not in the current model are ignored, and only that one location's pin is
		// re-picked.
		if (model.hasLocation(locationId)) {
			int index = model.getLocationIndex(locationId);
			OverlayItem overlayItem = model.getOverlayItem(index);
			LocationAndOffers itemData = model.getLocationData(index);
			boolean hasSavedOffers = hasSavedOffers(locationId);
			updateMarker(overlayItem, itemData, hasSavedOffers);
		}
	}

	@Override
	public void onOfferUnsaved(String locationId, String offerId, boolean noMoreSavedOffers) {
		updateLocation(locationId);
	}

	@Override
	public void onSavedOffersChanged() {
		// A bulk change re-picks every location pin, because any location's saved state may have
		// changed.
		refreshMarkers(model);
	}

}
