/*
 * Drives the daily deal list screen. It wires a list model and view to the panel's daily deals
 * manager and deal-of-the-day source, and turns their callbacks into list changes. Results come in
 * pages. The model's counter tracks which page is copied into the view next, and a page-0 update
 * clears the list and resets the counter first. While the list is empty, the deal of the day is
 * shown as a single row. Auto-extend either asks the manager for more results or copies a page the
 * manager already holds.
 */
package com.telrafen.android.mvc.dailydeal;

import android.graphics.drawable.Drawable;

import citysearch.offer.domain.proto.generated.DailyDealProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.ListAdapterBase;
import com.galdatix.android.Log;
import com.galdatix.android.location.CurrentLocationManager;
import com.telrafen.android.CitysearchOffersApp;
import com.telrafen.android.ContentScreen;
import com.telrafen.android.DailyDealUpdateListener;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsSearchClickEvent;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.net.dailydeals.DailyDealsManager;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.offers.DealsUtil;

import java.util.ArrayList;

public class DailyDealListController
 extends
ContentScreen<DailyDealListModel, DailyDealListView>
 implements
DailyDealListView.OnClickListener,
DailyDealsManager.UpdateListener,
DailyDealUpdateListener,
ListAdapterBase.OnAutoExtendListener {

	/**
	 * Location id sent in click analytics when a deal has no locations.
	 */
	public static final long LOCATION_ID_UNKNOWN = 0;
	
	/**
	 * Scratch list reused for every batch handed to the view; it is cleared before each fill.
	 */
	private ArrayList<DailyDealProto.DailyDealAndLocations> dailyDealList 
											= new ArrayList<DailyDealProto.DailyDealAndLocations>();
	
	private OffersManager offersManager;
	private DailyDealsManager dailyDealsManager;
	
	
	public DailyDealListController(final DailyDealListView view, final DailyDealListModel model,
			final MainContentPanel contentPanel, OffersManager offersManager,
			DailyDealsManager dailyDealsManager) {
		super(model, view, contentPanel);
		
		this.offersManager = offersManager;
		this.dailyDealsManager = dailyDealsManager;
	}

	/**
	 * Builds the model, view and controller, registers listeners, then seeds the list with
	 * whatever deal of the day the offers manager already holds.
	 */
	public static DailyDealListController newInstance(final MainContentPanel contentPanel) {
		OffersManager offersManager = contentPanel.getOffersManager();
		DailyDealsManager dailyDealsManager = contentPanel.getDailyDealsManager();
		
		DailyDealListModel model = new DailyDealListModel();
		DailyDealListView view = new DailyDealListView(model);
		
		DailyDealListController controller = new DailyDealListController(view, model, contentPanel,
				offersManager, dailyDealsManager);
		controller.initialize();
		
		controller.onDealOfTheDayUpdated(offersManager.getDealOfTheDay());
		
		return controller;
	}

	
	public void initialize() {
		dailyDealsManager.addUpdateListener(this);
		offersManager.addDealOfTheDayUpdateListener(this);
		
		view.initialize(getContentPanel(), this);
		view.setListener(this);
	}
	
	@Override
	public void setVisible(final boolean visible) {
		CurrentLocationManager currentLocMgr = CurrentLocationManager.getInstance(CitysearchOffersApp.getAppContext());
		
		if (visible) {
			currentLocMgr.addListener(dailyDealsManager);
			// Showing the screen subscribes the manager to location changes and reruns the search;
			// hiding it unsubscribes. The superclass call comes last in both cases.
			dailyDealsManager.redoSearch(false);
		} else {
			currentLocMgr.removeListener(dailyDealsManager);
		}
		
		super.setVisible(visible);
	}

	public void onItemClicked(DailyDealProto.DailyDealAndLocations dailyDealAndLocation, Drawable photo, int position) {
		CitysearchOffersController activity = (CitysearchOffersController) super.getContentPanel().getContext();

		// The panel's context is cast to the activity controller type, so the panel must belong to
		// that activity.
		if (activity != null) {
			// Navigate to the daily deal screen.
			MainContentPanel contentPanel = activity.getView().getContentPanel();

			// Switches screens first, then expects the new current screen to be the info
			// controller.
			contentPanel.setScreen(MainContentPanel.ScreenType.DAILY_DEAL_INFO);
			
			DailyDealInfoController dailyDealInfo = (DailyDealInfoController) contentPanel.getCurrentScreen();

			dailyDealInfo.setDailyDeal(dailyDealAndLocation, photo);
		    
			
			LocationProto.Location contactLocation = null;

			if (dailyDealAndLocation.getLocationCount() > 0) {
				contactLocation = dailyDealAndLocation.getLocation(0);
			}
		    
			// Track.
			DailyDealProto.DailyDeal dailyDeal = dailyDealAndLocation.getDailyDeal();
			
			// A deal without locations is tracked with LOCATION_ID_UNKNOWN and no distance.
			long locId = contactLocation == null ? LOCATION_ID_UNKNOWN : contactLocation.getId();
			
		    AnalyticsSearchClickEvent.Builder searchClickBuilder = new AnalyticsSearchClickEvent.Builder(ScreenName.LIST, locId, false);
		    searchClickBuilder.offerId(dailyDeal.getId());
		    searchClickBuilder.position(position);

		    if (contactLocation != null) {
		    	double distance = DealsUtil.calculateDistance(contactLocation);
			    // Distance is added only when positive, so zero or negative results are left out
			    // of the event.
			    if (distance > 0) {
			    	searchClickBuilder.distance(distance);
			    }
		    }
		    		    
		    searchClickBuilder.attributionSource(dailyDeal.getAttributionSource());
		    
		    AnalyticsUtils.trackSearchClick(searchClickBuilder.build());
		}
	}

	@Override
	public void onLocationClicked() {
		trackClick("dailyDealList_location");
		
		MainContentPanel contentPanel = (MainContentPanel) getContentPanel();
		contentPanel.setScreen(MainContentPanel.ScreenType.LOCATION);
	}

	@Override
	public void onRefreshClicked() {
		trackClick("dailyDealList_refresh");
		
		dailyDealsManager.redoSearch(true);
	}
	
	private void trackClick(String name) {
		OfferUserAction.Builder action = new OfferUserAction.Builder(ScreenName.DAILY_DEAL_LIST, ActionEnum.CLICK);
		action.name(name);
		AnalyticsUtils.trackAction(action.build());
	}
	
	@Override
	public void onDealOfTheDayUpdated(DailyDealProto.DailyDeal dealOfTheDay) {
		// Shown only when the view is empty, so it never replaces fetched deals. It is wrapped
		// with no locations.
		if (dealOfTheDay != null && view.getItemCount() == 0) {
			dailyDealList.clear();
			
			DailyDealProto.DailyDealAndLocations dailyDealAndLocations = DailyDealProto.DailyDealAndLocations.newBuilder()
													      .setDailyDeal(dealOfTheDay).build();
			
			dailyDealList.add(dailyDealAndLocations);
			view.addDailyDealsToList(dailyDealList);
		}
	}
	
	@Override
	public void onDailyDealsReset(DailyDealsManager dailyDealsMgr) {
	}

	@Override
	public void onDailyDealsRequestUpdate(DailyDealsManager dailyDealsManager, boolean isRefreshRequest) {		
	}

	@Override
	public void onDailyDealsUpdateFailed(DailyDealsManager dailyDealsManager) {
		// A failed update clears the rows and the page counter, then stops the progress indicator.
		onLocationChanged();
		view.stopAutoExtendProgress();
	}

	@Override
	public void onDailyDealsUpdated(DailyDealsManager dailyDealsManager, int page) {
		// Page 0 starts a new result set, so old rows and the counter are cleared before loading.
		// Later pages only append.
		if (page == 0) {
			onLocationChanged();
		}
		
		view.stopAutoExtendProgress();
		loadMoreOffers();
	}
	
	private void onLocationChanged(){
		view.clearDailyDealsList();
		model.reset();
	}
	
	private void loadMoreOffers() {
		// Copies the page at the counter from the manager and advances the counter whatever the
		// count found. After pages 0 and 1 are shown, nextPage is 2.
		int nextPage = model.getNextPage();
		
		dailyDealList.clear();
		
		int dailyDealsFound = dailyDealsManager.getDailyDeals(nextPage, dailyDealList);
		model.incNextPage();
		
		Log.d("Found " + dailyDealsFound + " daily deals.");
		view.addDailyDealsToList(dailyDealList);
	}
	
	@Override
	public boolean onListAutoExtendTriggered(ListAdapterBase<?, ?, ?> listAdapter) {
		// Returns true only when a new fetch starts; copying a held page returns false. If a
		// search is running and every held page is shown, nothing happens.
		boolean extended = false;
		
		if (dailyDealsManager.hasMore() && ! dailyDealsManager.isSearchInProgress()) {
			dailyDealsManager.getMore();
			extended = true;
			
		} else if (model.getNextPage() < dailyDealsManager.getPageCount()) {
			loadMoreOffers();
		}
		
		return extended;
	}
}
