/*
 * Screen container for the main activity, tied to the ScreenType enum. It creates the controller
 * for each screen type, listens to its own screen changes to show or hide the host activity's
 * location bar and menu bar, and chains back handling from the map screen through history to a
 * return to the map. The menu bar appears only when the current screen allows it and the height
 * taken by other views does not exceed the menu bar's maximum height. After initialization it
 * requests a location fix and dismisses the splash screen, asking for location again if none has
 * arrived.
 */
package com.telrafen.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.galdatix.android.location.CurrentLocationManager;
import com.telrafen.R;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CategoryFilterController;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.mvc.CitysearchOffersView;
import com.telrafen.android.mvc.DealScreenController;
import com.telrafen.android.mvc.LocationSelectionController;
import com.telrafen.android.mvc.dailydeal.DailyDealInfoController;
import com.telrafen.android.mvc.dailydeal.DailyDealListController;
import com.telrafen.android.mvc.map.MapScreenController;
import com.telrafen.android.mvc.nav.MenuBarView;
import com.telrafen.android.mvc.saved.SavedScreenController;
import com.telrafen.android.mvc.settings.SettingsScreenController;
import com.telrafen.android.net.SearchLocationManager;
import com.telrafen.android.net.dailydeals.DailyDealsManager;
import com.telrafen.android.net.offers.OffersManager;

public class MainContentPanel extends
		ContentPanel<MainContentPanel.ScreenType> implements
		ContentPanel.ScreenChangeListener<MainContentPanel.ScreenType> {

	/**
	 * True when the current screen wants the menu bar; the bar may still be hidden when too little
	 * height is left.
	 */
	private boolean showMenuBar;
	/**
	 * Must be set through setSplashScreen before initialization completes, because onInitialized
	 * dereferences it.
	 */
	private SplashScreen splashScreen;
	private OffersManager offersManager;
	private DailyDealsManager dailyDealsManager;

	public MainContentPanel(Context context, AttributeSet attrs) {
		super(context, attrs, true);
	}

	public MainContentPanel(Context context) {
		super(context, true);
	}

	@Override
	protected void onCreate() {
		showMenuBar = true;
		Context ctx = getContext();
		// The managers come only from a CitysearchOffersController host; any other context leaves
		// them null.
		if (ctx instanceof CitysearchOffersController) {
			CitysearchOffersController activity = (CitysearchOffersController) ctx;
			offersManager = activity.getOffersManager();
			dailyDealsManager = activity.getDailyDealsManager();
		}
		// The panel registers as its own listener so that every screen change updates the bars
		// through onCurrentScreenChanging.
		addScreenChangeListener(this);
		super.onCreate();
	}

	@Override
	protected Class<ScreenType> getTypeClass() {
		return ScreenType.class;
	}

	@Override
	protected ContentScreen<?, ?> newScreen(ScreenType screenType) {
		ContentScreen<?, ?> contentScreen = null;
		switch (screenType) {
		case MAP:
			contentScreen = MapScreenController.newInstance(this);
			break;
		case LOCATION:
			contentScreen = LocationSelectionController.newInstance(this);
			break;
		case FILTER:
			contentScreen = CategoryFilterController.newInstance(this);
			break;
		case DEAL_INFO:
			contentScreen = DealScreenController.newInstance(this);
			break;
		case SAVED:
			contentScreen = SavedScreenController.newInstance(this);
			break;
		case DAILY_DEAL_LIST:
			contentScreen = DailyDealListController.newInstance(this);
			break;
		case DAILY_DEAL_INFO:
			contentScreen = DailyDealInfoController.newInstance(this);
			break;
		case SETTINGS:
			contentScreen = SettingsScreenController.newInstance(this);
			break;
		}
		return contentScreen;
	}

	@Override
	protected void onInitialized() {
		// Requests a location update right away, then checks again once the splash has been
		// dismissed.
		CurrentLocationManager.getInstance(CitysearchOffersApp.getAppContext()).updateLocation();
		splashScreen.dismiss(new Runnable() {

			public void run() {
				SearchLocationManager manager = SearchLocationManager
						.getInstance();
				if (manager.getCurrentPoint() == null) {
					// No location yet, so request it again.
					CurrentLocationManager.getInstance(CitysearchOffersApp.getAppContext()).updateLocation();
				}

			}
		});
	}

	@Override
	protected ScreenType getDefaultScreenType() {
		return ScreenType.MAP;
	}

	/**
	 * Setting a screen is delayed until initialization only when PersistentPropertyManager holds
	 * no property for this class.
	 */
	@Override
	protected boolean delaySetScreenUntilInitialized() {
		PersistentPropertyManager manager = PersistentPropertyManager.getInstance();
		return !manager.hasProperty(getClass());
	}

	@Override
	public boolean setScreen(ScreenType screenType) {
		return super.setScreen(screenType);
	}

	/**
	 * Sets the screen, choosing whether it is included in the history.
	 * 
	 * @param screenType
	 * @param includeInHistory
	 */
	public boolean setScreen(ScreenType screenType,
			boolean includeInHistory) {
		return super.setScreen(screenType, includeInHistory,
				true);
	}

	@Override
	public boolean back() {
		ScreenType screenType = getCurrentScreenType();
		boolean backProcessed = false;

		if (screenType != null) {
			switch (screenType) {

			case MAP:
				MapScreenController contentScreen = (MapScreenController) getScreen(ScreenType.MAP);
				backProcessed = contentScreen.back();
				break;
			}
		}

		if (!backProcessed) {
			backProcessed = super.back();
			if (!backProcessed && screenType != ScreenType.MAP) {
				setScreen(ScreenType.MAP, false, false);
				backProcessed = true;
			}
		}
		return backProcessed;
	}

	/**
	 * Copies the bar flags of the incoming screen onto the host view. With any other host, nothing
	 * changes.
	 */
	public void onCurrentScreenChanging(ScreenType currentScreen,
			ScreenType previousScreen, boolean backPressed) {
		Context ctx = getContext();
		if (ctx != null && ctx instanceof CitysearchOffersController) {
			CitysearchOffersController activity = (CitysearchOffersController) ctx;
			activity.getView()
					.setLocationBarVisible(currentScreen.showLocationBar);
			setShowMenuBar(currentScreen.showMenuBar);
		}
	}

	@Override
	public void refreshHeightUnavailable(int w, int h) {
		Context ctx = getContext();
		if (ctx != null && ctx instanceof CitysearchOffersController) {
			CitysearchOffersController activity = (CitysearchOffersController) ctx;
			CitysearchOffersView view = activity.getView();
			h += view.getHeaderHeight() + view.getMenuBarHeight();
		}
		super.refreshHeightUnavailable(w, h);
	};

	@Override
	public synchronized void onHeightUnavailableUpdated(
			int heightUnavailable) {
		// When the current screen hides the menu bar, height updates are ignored, so
		// setShowMenuBar's hiding sticks. Otherwise the bar is visible only while
		// heightUnavailable is at most MenuBarView.getMaxBarHeight().
		if (showMenuBar) {
			Context ctx = getContext();
			if (ctx != null && ctx instanceof CitysearchOffersController) {
				CitysearchOffersController activity = (CitysearchOffersController) ctx;
				CitysearchOffersView view = activity.getView();
				view.setMenuBarVisible(heightUnavailable <= MenuBarView
						.getMaxBarHeight());
			}
		}
	}

	/**
	 * Does nothing if the value is unchanged. Turning the bar on re-runs the height check with the
	 * current height, and turning it off hides the bar directly. It shares the panel's lock with
	 * onHeightUnavailableUpdated.
	 */
	public synchronized void setShowMenuBar(final boolean showMenuBar) {
		if (this.showMenuBar != showMenuBar) {
			this.showMenuBar = showMenuBar;
			if (showMenuBar) {
				onHeightUnavailableUpdated(getHeightUnavailable());
			} else {
				Context ctx = getContext();
				if (ctx != null && ctx instanceof CitysearchOffersController) {
					CitysearchOffersController activity = (CitysearchOffersController) ctx;
					activity.getView().setMenuBarVisible(false);
				}
			}
		}
	}

	public boolean getShowMenuBar() {
		return showMenuBar;
	}

	public void setSplashScreen(SplashScreen splash) {
		this.splashScreen = splash;
	}

	public OffersManager getOffersManager() {
		return offersManager;
	}

	public DailyDealsManager getDailyDealsManager() {
		return dailyDealsManager;
	}

	/**
	 * Per-screen flags. The four-argument constructor marks a screen as not in the menu, with null
	 * label and icons. The seven-argument one marks it as a menu tab and loads its label and two
	 * icons from resources when the enum class initializes, so ResourceManager must be ready
	 * before ScreenType is first used.
	 */
	public enum ScreenType {

		// identifier, screen, showLocationBar, showMenuBar, menu label id,
		// inactive drawable, active drawable
		MAP("mainMap", ScreenName.MAP, true, true, R.string.menu_offers,
				R.drawable.tab_icon_find_inactive,
				R.drawable.tab_icon_find_active), 
		LOCATION("mainLocation",
				ScreenName.LOCATION, false, false), 
		FILTER("mainFilter",
				ScreenName.FILTER, false, false), 
	
		DEAL_INFO("mainDealInfo", ScreenName.OFFER_PROFILE_PAGE, false, true), 
		
		SAVED("mainSaved", ScreenName.SAVED_OFFER, true, true,
				R.string.menu_saved, R.drawable.tab_icon_saved_inactive,
				R.drawable.tab_icon_saved_active), 
		
		DAILY_DEAL_LIST("mainDailyDealList", ScreenName.DAILY_DEAL_LIST, true, true,
				R.string.menu_deal_of_the_day,
				R.drawable.tab_icon_dailydeal_inactive,
				R.drawable.tab_icon_dailydeal_active), 
		
		DAILY_DEAL_INFO("mainDailyDealInfo", ScreenName.DAILY_DEAL_INFO,
				false, true),
		
		SETTINGS("mainSettings", ScreenName.SETTIGNS, false, true,
				R.string.menu_settings, R.drawable.tab_icon_settings_inactive,
				R.drawable.tab_icon_settings_active);

		public final String identifier;
		public final boolean showLocationBar;
		public final boolean showMenuBar;
		public final ScreenName screenName;
		public final boolean displayInMenu;
		public final String menuLabel;
		public final Drawable menuIconInactive;
		public final Drawable menuIconActive;

		private ScreenType(String identifier, ScreenName screenName,
				boolean showLocationBar, boolean showMenuBar) {
			this.identifier = identifier;
			this.screenName = screenName;
			this.showLocationBar = showLocationBar;
			this.showMenuBar = showMenuBar;
			this.displayInMenu = false;
			this.menuLabel = null;
			this.menuIconInactive = null;
			this.menuIconActive = null;
		}

		private ScreenType(String identifier, ScreenName screenName,
				boolean showLocationBar, boolean showMenuBar,
				int menuLabelResId, int menuIconInactiveResId,
				int menuIconActiveResId) {
			this.identifier = identifier;
			this.screenName = screenName;
			this.showLocationBar = showLocationBar;
			this.showMenuBar = showMenuBar;
			this.displayInMenu = true;
			// The cast passes a null array as the varargs rather than an array holding one null
			// element.
			this.menuLabel = ResourceManager.getString(menuLabelResId, (Object[]) null);
			this.menuIconInactive = ResourceManager
					.getDrawable(menuIconInactiveResId);
			this.menuIconActive = ResourceManager
					.getDrawable(menuIconActiveResId);
		}
	}

}
