/*
 * Drives the daily deal detail screen: it wires view and model, restores saved state, loads the
 * deal photo in the background, and handles back, share and buy taps. setDailyDeal stores a deal
 * in the model and downloads its image only when no photo was supplied. It also records a billing
 * impression and a screen-display action for the first location. imageDownloaderTask is guarded by
 * imageDownloaderMonitor, so starting, cancelling and finishing a download don't race. When the
 * app persists state, the current deal and photo are saved as a two-element array that initialize
 * reads back.
 */
package com.telrafen.android.mvc.dailydeal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import citysearch.offer.domain.proto.generated.DailyDealProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.EmailType;
import com.galdatix.android.Log;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ContentScreen;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.PersistentPropertyManager;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.net.NetworkRequestManager;
import com.telrafen.android.net.image.CSImageDownloader;
import com.telrafen.android.net.image.CSImageDownloaderTask;
import com.telrafen.android.net.rbl.BillingActionTargetEnum;
import com.telrafen.android.net.rbl.BillingPlacementEnum;
import com.telrafen.android.offers.DealsUtil;

public class DailyDealInfoController
	extends ContentScreen<DailyDealInfoModel,DailyDealInfoView>
	implements DailyDealInfoView.OnClickListener, PersistentPropertyManager.OnPersistPropertyListener, CSImageDownloader.OnDownloadStateUpdated
{
	/**
	 * Size and slot indexes of the Object array exchanged with PersistentPropertyManager;
	 * onPersistProperty and initialize must use the same slots.
	 */
	private static final int PERSISTED_PROPERTY_COUNT = 2;
	private static final int PERSISTED_PROPERTY_DEAL_DATA = 0;
	private static final int PERSISTED_PROPERTY_DEAL_PHOTO = 1;
	
	private Object imageDownloaderMonitor = new Object();
	private CSImageDownloaderTask imageDownloaderTask;
	
	public DailyDealInfoController(
		DailyDealInfoView view, DailyDealInfoModel model,
		MainContentPanel contentPanel)
	{
		super(model, view, contentPanel);
	}
	
	/**
	 * Builds the model, view and controller together and initializes them, so the returned
	 * controller is ready to use.
	 */
	public static DailyDealInfoController newInstance(MainContentPanel contentPanel)
	{
		DailyDealInfoModel model = new DailyDealInfoModel();
		DailyDealInfoView view = new DailyDealInfoView(model);
		DailyDealInfoController controller = new DailyDealInfoController(view, model, contentPanel);
		controller.initialize();
		return controller;
	}
	
	public void initialize()
	{  
		view.initialize(getContentPanel(), this);
		view.setListener(this);
		
		PersistentPropertyManager propertyManager = PersistentPropertyManager.getInstance();
		propertyManager.addListener(this);
		
		// Returns what onPersistProperty stored under this class, or null when nothing was saved;
		// the value is read as the two-slot array.
		Object property = propertyManager.consumeProperty(this.getClass());
		if (property != null)
		{
			Object properties[] = (Object[]) property;
			DailyDealProto.DailyDealAndLocations dailyDealData = (DailyDealProto.DailyDealAndLocations) properties[PERSISTED_PROPERTY_DEAL_DATA];
			Drawable photo = (Drawable) properties[PERSISTED_PROPERTY_DEAL_PHOTO];
			setDailyDeal(dailyDealData, photo);
		}
	}
	
	/**
	 * Any running download is cancelled first, so a download started for an earlier deal stops
	 * before the new one is stored. The location id is 0 when the deal has no locations, and only
	 * the first location is used.
	 */
	public void setDailyDeal(DailyDealProto.DailyDealAndLocations dailyDealAndLocation, Drawable photo)
	{
		cancelLoadPhoto();
		
		model.setDailyDeal(dailyDealAndLocation, photo);

		if (photo == null)
		{
			DailyDealProto.DailyDeal deal = dailyDealAndLocation.getDailyDeal();
			if (deal.hasImageUrl())
			{
				String photoUrl = deal.getImageUrl();
				loadPhoto(photoUrl);
			}
		}
		
		LocationProto.Location location = null;
		if (dailyDealAndLocation.getLocationCount() > 0)
		{
			location = dailyDealAndLocation.getLocation(0);
		}
		long locationId = 0;
		if (location != null)
		{
			locationId = location.getId();
		}
		
		// track an rbl impression
		
		DailyDealProto.DailyDeal dailyDeal = dailyDealAndLocation.getDailyDeal();
		
		// The billing URL returned here is attached to the screen-display action below.
		String billingUrl = NetworkRequestManager.trackRbl(ScreenName.OFFER_PROFILE_PAGE, BillingPlacementEnum.OFFER_PAGE, null, locationId, BillingActionTargetEnum.OFFER_DISPLAY,
				dailyDeal.getReferenceId(), dailyDeal.getImpressionId());
		
		// track an action
		OfferUserAction.Builder builder = DealsUtil.createDailyDealActionBuilder(ScreenName.OFFER_PROFILE_PAGE, ActionEnum.SCREEN_DISPLAY, locationId, dailyDeal);
		builder.billingUrl(billingUrl);
		AnalyticsUtils.trackAction(builder.build());
	}

	/**
	 * Cancelling and starting happen under one lock, so at most one task is held at a time.
	 */
	private void loadPhoto(String url)
	{
		synchronized (imageDownloaderMonitor)
		{
			cancelLoadPhoto();
			
			imageDownloaderTask = NetworkRequestManager.downloadImage(ScreenName.DAILY_DEAL_INFO, this, url, null);
		}
	}
	
	private void cancelLoadPhoto()
	{
		synchronized (imageDownloaderMonitor)
		{
			if (imageDownloaderTask != null)
			{
				imageDownloaderTask.cancel(true);
				imageDownloaderTask = null;
			}
		}
	}
	
	public void onImageDownloadStarted(String url, Object tag)
    {
	    // ignore
    }

    /**
     * The photo goes through the model so its listener gets onPhotoUpdated; the finished task
     * reference is then dropped.
     */
    public void onImageDownloaded(String url, Object tag, Bitmap image)
    {
		model.setPhoto(new BitmapDrawable(image));
		
		synchronized (imageDownloaderMonitor)
		{
			imageDownloaderTask = null;
		}
    }

    /**
     * A failed download leaves the current photo unchanged and only drops the task reference.
     */
    public void onImageDownloadFailed(String url, Object tag)
    {
		synchronized (imageDownloaderMonitor)
		{
			imageDownloaderTask = null;
		}
    }

    public void onImageDownloadCancelled(Object tag)
    {
		synchronized (imageDownloaderMonitor)
		{
			imageDownloaderTask = null;
		}
    }
    
	public void onBackClicked()
	{
		((MainContentPanel) getContentPanel()).back();
	}

	/**
	 * Builds an HTML email with every deal field HTML-encoded, and missing fields stay empty
	 * strings. A GROUPON deal supplies only title and description, and an OFFER adds the name and
	 * address of its first location. For UNDEFINED data the method returns without sharing or
	 * tracking.
	 */
	public void onShareClicked()
	{
		String subject = ResourceManager.getString(R.string.daily_deal_share_subject, (Object[]) null);
		String dealTitle = "";
		String dealDesc = "";
		String vendorName = "";
		String vendorAddress = "";
		DailyDealInfoModel.DataType dataType = model.getDataType();
		if (dataType == DailyDealInfoModel.DataType.GROUPON)
		{
			DailyDealProto.DailyDeal dailyDeal = (DailyDealProto.DailyDeal) model.getDailyDeal();
			dealTitle = TextUtils.htmlEncode(dailyDeal.getTitle());
			if (dailyDeal.hasDescription())
			{
				dealDesc = TextUtils.htmlEncode(dailyDeal.getDescription());
			}
		}
		else if (dataType == DailyDealInfoModel.DataType.OFFER)
		{
			DailyDealProto.DailyDealAndLocations dailyDealAndLocation = (DailyDealProto.DailyDealAndLocations) model.getDailyDeal();
			DailyDealProto.DailyDeal dailyDeal = dailyDealAndLocation.getDailyDeal();
			dealTitle = TextUtils.htmlEncode(dailyDeal.getTitle());
			if (dailyDeal.hasDescription())
			{
				dealDesc = TextUtils.htmlEncode(dailyDeal.getDescription());
			}
			if (dailyDealAndLocation.getLocationCount() > 0)
			{
				LocationProto.Location location = dailyDealAndLocation.getLocation(0);
				if (location.hasName())
				{
					vendorName = TextUtils.htmlEncode(location.getName());
				}
				if (location.hasAddress())
				{
					LocationProto.Address address = location.getAddress();
					vendorAddress =
							ResourceManager.getString(R.string.deal_share_location_address,
							TextUtils.htmlEncode(address.getStreet()),
							TextUtils.htmlEncode(address.getCity()),
							TextUtils.htmlEncode(address.getState()),
							TextUtils.htmlEncode(address.getPostalCode()));
				}
			}
		}
		else
		{
			return;
		}

		String body = ResourceManager.getString(R.string.deal_share_body, dealTitle, dealDesc, vendorName, vendorAddress);

		CitysearchOffersController controller = (CitysearchOffersController) super.getContentPanel().getContext();
		DealsUtil.share(controller, EmailType.HTML, "", subject, body);
		
		// track an action
		OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.OFFER_PROFILE_PAGE, ActionEnum.CLICK);
		builder.name("dailyDeal_share");
		builder.type(OfferUserAction.Builder.Type.EMAIL);
		AnalyticsUtils.trackAction(builder.build());
	}

	/**
	 * Uses the deal URL from either data type. With no URL nothing happens; if opening it throws,
	 * a notification is shown and the error logged, and the buy action is still tracked.
	 */
	public void onBuyClicked()
	{
		String redeemUrl = null;
		DailyDealInfoModel.DataType dataType = model.getDataType();
		if (dataType == DailyDealInfoModel.DataType.GROUPON)
		{
			DailyDealProto.DailyDeal dailyDeal = (DailyDealProto.DailyDeal) model.getDailyDeal();
			if (dailyDeal.hasDealUrl())
			{
				redeemUrl = dailyDeal.getDealUrl();
			}
		}
		else if (dataType == DailyDealInfoModel.DataType.OFFER)
		{
			DailyDealProto.DailyDealAndLocations dailyDealAndLocation = (DailyDealProto.DailyDealAndLocations) model.getDailyDeal();
			DailyDealProto.DailyDeal dailyDeal = dailyDealAndLocation.getDailyDeal();
			if (dailyDeal.hasDealUrl())
			{
				redeemUrl = dailyDeal.getDealUrl();
			}
		}

		if (redeemUrl != null)
		{
			try
			{
				CitysearchOffersController controller = (CitysearchOffersController) super.getContentPanel().getContext();
				Common.openUrl(controller, redeemUrl);
			}
			catch (Exception e)
			{
				Common.displayNotification("Unable to redeem offer", false);
				Log.e(ScreenName.DAILY_DEAL_INFO.getName(), "Unable to redeem offer: " + redeemUrl, e);
			}
			
			// track an action
			OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.OFFER_PROFILE_PAGE, ActionEnum.CLICK);
			builder.name("dailyDeal_buy");
			builder.redeemUrl(redeemUrl);
			AnalyticsUtils.trackAction(builder.build());
		}
	}

	public void onPersistProperty(PersistentPropertyManager propertyManager)
	{
		// Only the screen currently shown saves its state, so a controller that is not current
		// leaves the property untouched.
		if (((MainContentPanel) getContentPanel()).getCurrentScreen() == this)
		{
			Object properties[] = new Object[PERSISTED_PROPERTY_COUNT];
			properties[PERSISTED_PROPERTY_DEAL_DATA] = model.getDailyDeal();
			properties[PERSISTED_PROPERTY_DEAL_PHOTO] = model.getPhoto();

			propertyManager.persistProperty(this.getClass(), properties);
		}
	}
}
