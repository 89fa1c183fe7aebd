/*
 * Drives the deal detail screen by building the model and view, receiving the view's button
 * callbacks, and turning them into a phone call, map directions, saving or unsaving an offer in
 * local storage, email sharing, opening a redemption link, and like/dislike feedback. Most
 * callbacks read the location and offers held by the model, so data must be loaded through
 * initialize(data) before they fire. The controller also registers with the persistent property
 * manager. When asked, it writes the loaded data and the selected offer index, and initialize()
 * reads them back to restore the screen.
 */
package com.telrafen.android.mvc;

import android.text.TextUtils;
import android.widget.Toast;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.EmailType;
import com.galdatix.android.Log;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ContentScreen;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.PersistentPropertyManager;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.NetworkRequestManager;
import com.telrafen.android.net.offers.feedback.FeedbackEnum;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceHelper;

import java.net.URLEncoder;

public class DealScreenController extends ContentScreen<DealScreenModel, DealScreenView>
		implements
			DealScreenView.OnClickListener,
			PersistentPropertyManager.OnPersistPropertyListener
{
	/**
	 * Toast length; the constructor replaces this default with the integer parsed from a string
	 * resource.
	 */
	private int							toastDuration	= 3;

	private String						toastSavedMessage	= ResourceManager.getString(R.string.deal_toast_saved_message);
	private String						toastUnsavedMessage	= ResourceManager.getString(R.string.deal_toast_unsaved_message);

	/**
	 * Created lazily by wasOfferSaved; onSaveClicked relies on that call having run before it uses
	 * the helper.
	 */
	private OfferPersistenceHelper		offerPersistenceHelper;
	/**
	 * Layout of the Object array handed to the persistent property manager: slot 0 holds the
	 * LocationAndOffers and slot 1 the boxed current offer index.
	 */
	private static final int			PERSISTED_PROPERTY_COUNT		= 2;
	private static final int			PERSISTED_PROPERTY_OFFER_DATA	= 0;
	private static final int			PERSISTED_PROPERTY_OFFER_INDEX	= 1;

	/**
	 * Wires a fresh model into its view and controller, then runs initialize(), which may restore
	 * a previously persisted screen state.
	 */
	public static DealScreenController newInstance(MainContentPanel parentPanel)
	{
		DealScreenModel model = new DealScreenModel();
		DealScreenView view = new DealScreenView(model);
		DealScreenController controller = new DealScreenController(view, model, parentPanel);
		controller.initialize();
		return controller;
	}

	public DealScreenController(DealScreenView view,
			DealScreenModel model,
			MainContentPanel contentPanel)
	{
		super(model, view, contentPanel);
		String toastDurationStr = ResourceManager.getString(R.string.deal_offer_save_toast_message_duration);
		// A resource value that is not an integer makes parseInt throw NumberFormatException, so
		// construction fails.
		this.toastDuration = Integer.parseInt(toastDurationStr);
	}

	/**
	 * Attaches the view to the content panel with this as its click listener and subscribes to
	 * persistence requests. It then reads any state stored under this class by onPersistProperty.
	 */
	public void initialize()
	{
		view.initialize(getContentPanel(), this);
		view.setListener(this);

		PersistentPropertyManager ppm = PersistentPropertyManager.getInstance();
		ppm.addListener(this);
		Object obj = ppm.consumeProperty(getClass());
		if (obj != null)
		{
			Object[] objs = (Object[]) obj;
			// The data is loaded and the view rebuilt first, so the saved offer index is applied
			// to the restored offers.
			this.initialize((OfferProto.LocationAndOffers) objs[PERSISTED_PROPERTY_OFFER_DATA]);
			this.view.setOffer((Integer) objs[PERSISTED_PROPERTY_OFFER_INDEX]);
		}
	}

	/**
	 * Resets the model and loads the new location and offers, which also recomputes distance and
	 * forgets sent feedback. It then rebuilds the view from the model.
	 */
	public void initialize(OfferProto.LocationAndOffers data)
	{
		model.clear();
		model.setLocationAndOffers(data);
		view.initialize();
	}

	@Override
	public void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
	{
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		view.onSizeChanged(width, height);
	}

	@Override
	public void onCallClicked()
	{
		// Assumes data has been loaded; the location's phone is handed to the shared call helper.
		LocationProto.Location location = model.getLocationAndOffers().getLocation();
		LocationProto.Phone phone = location.getPhone();
		Common.callBusiness(phone);
	}

	/**
	 * Builds a destination from the street address, or from coordinates when there is no street,
	 * URL-encodes it and opens a map directions URL. Example: street 1 Main St, city Springfield,
	 * state IL and postal code 62701 give 1 Main St, Springfield, IL 62701, which encodes to
	 * 1+Main+St%2C+Springfield%2C+IL+62701.
	 */
	@Override
	public void onDirectionsClicked()
	{
		LocationProto.Location location = model.getLocationAndOffers().getLocation();
		StringBuilder daddr = new StringBuilder();

		LocationProto.Address address = location.getAddress();
		if (address.hasStreet())
		{
			daddr.append(address.getStreet());
			daddr.append(", ");
			daddr.append(address.getCity());
			daddr.append(", ");
			daddr.append(address.getState());
			if (address.hasPostalCode())
			{
				daddr.append(" ").append(address.getPostalCode());
			}
		} else
		{
			// Without a street the coordinates are used, for example 34.05, -118.24.
			LocationProto.Geo geo = location.getGeo();
			daddr.append(geo.getLatitude()).append(", ").append(geo.getLongitude());
		}

		// Form encoding turns spaces into + and commas into %2C so the destination fits in the
		// query string.
		daddr = new StringBuilder(URLEncoder.encode(daddr.toString()));
		String googleMapsUrlStr = "http://maps.google.com/maps?f=d&daddr=" + daddr;
		Common.startActivity(googleMapsUrlStr);
	}

	@Override
	public void onBackClicked()
	{
		// Back always switches the panel to the map screen.
		MainContentPanel mainContentPanel = (MainContentPanel) getContentPanel();
		mainContentPanel.setScreen(MainContentPanel.ScreenType.MAP, true);
	}

	/**
	 * Toggles the saved state of one offer. A saved offer is deleted; otherwise a
	 * LocationAndOffers holding this location and only this offer is inserted. A toast reports
	 * which of the two happened.
	 */
	@Override	
	public void onSaveClicked(OfferProto.Offer offer)
	{
		LocationProto.Location location = model.getLocationAndOffers().getLocation();
		String locationId = String.valueOf(location.getId());
		String offerId = offer.getId();
		// This check also creates offerPersistenceHelper, so it must stay before the delete or
		// insert below.
		if (wasOfferSaved(locationId, offerId))
		{
			this.offerPersistenceHelper.delete(locationId, offerId);
			Toast toast = Toast.makeText(Common.getAppContext(), toastUnsavedMessage, toastDuration);
			toast.show();
		}
		else
		{
			OfferProto.LocationAndOffers.Builder builder = OfferProto.LocationAndOffers.newBuilder();
			builder.setLocation(location);
			builder.addOffer(offer);
			this.offerPersistenceHelper.insert(builder.build());
			Toast toast = Toast.makeText(Common.getAppContext(), toastSavedMessage, toastDuration);
			toast.show();
		}
	}

	@Override
	public void onShareClicked()
	{
		OfferProto.LocationAndOffers locationAndOffers = model.getLocationAndOffers();
		int currentOfferIndex = model.getCurrentOfferIndex();
		// Nothing is shared when no data is loaded or no valid offer is selected; after a model
		// clear the index is -1.
		if (locationAndOffers == null || currentOfferIndex < 0 || currentOfferIndex >= locationAndOffers.getOfferCount())
		{
			return;
		}

		OfferProto.Offer offer = locationAndOffers.getOffer(currentOfferIndex);
		// Every text taken from the offer and location is HTML-encoded because the mail is sent as
		// HTML, so a title Fish & Chips becomes Fish &amp; Chips.
		String title = ResourceManager.getString(R.string.daily_deal_share_subject, (Object[]) null);
		String htmlEncodedOfferTitle = TextUtils.htmlEncode(offer.getTitle());
		String htmlEncodedOfferDescription = "";
		if (offer.hasDescription())
		{
			htmlEncodedOfferDescription = TextUtils.htmlEncode(offer.getDescription());
		}
		// Name and address parts stay empty strings when absent, so the body template still
		// receives all four arguments.
		String htmlEncodedLocationName = "";
		String addly = "";
		if (locationAndOffers.hasLocation())
		{
			LocationProto.Location location = locationAndOffers.getLocation();
			if (location.hasName())
			{
				htmlEncodedLocationName = TextUtils.htmlEncode(location.getName());
			}
			if (location.hasAddress())
			{
				LocationProto.Address address = location.getAddress();
				addly = ResourceManager.getString(R.string.deal_share_location_address, TextUtils.htmlEncode(address.getStreet()),
						 TextUtils.htmlEncode(address.getCity()), TextUtils.htmlEncode(address.getState()),
						 TextUtils.htmlEncode(address.getPostalCode()));
							
			}
		}
		String emailBody = ResourceManager.getString(R.string.deal_share_body, htmlEncodedOfferTitle,
				htmlEncodedOfferDescription, htmlEncodedLocationName, addly);

		// The content panel's context is cast to the hosting activity class; a context of another
		// type throws ClassCastException.
		CitysearchOffersController activity = (CitysearchOffersController) super.getContentPanel()
				.getContext();
		DealsUtil.share(activity, EmailType.HTML, "", title, emailBody);
	}

	/**
	 * Opens the offer's redemption URL from the hosting activity. Any exception, including a
	 * failed cast of the context, is shown to the user and logged with the URL.
	 */
	@Override
	public void onRedeemClicked(OfferProto.Offer offer)
	{
		try
		{
			CitysearchOffersController activity = (CitysearchOffersController) super.getContentPanel()
					.getContext();
			Common.openUrl(activity, offer.getRedemptionUrl());
		} catch (Exception e)
		{
			Common.displayNotification("Unable to redeem offer", false);
			Log.e(ScreenName.OFFER_PROFILE_PAGE.getName(), "Unable to redeem offer: " + offer.getRedemptionUrl(),
					e);
		}
	}

	@Override
	public void onDislikeClicked(OfferProto.Offer offer)
	{
		sendFeedback(offer, FeedbackEnum.DISLIKE);
	}

	@Override
	public void onLikeClicked(OfferProto.Offer offer)
	{
		sendFeedback(offer, FeedbackEnum.LIKE);
	}

	/**
	 * Shared by like and dislike. It sends the rating with the offer and location ids, confirms to
	 * the user, then marks the offer in the model, so rebound rows show the rating buttons
	 * disabled.
	 */
	private void sendFeedback(OfferProto.Offer offer, FeedbackEnum feedback)
	{	
		String offerId = offer.getId();
		long locationId = model.getLocationAndOffers().getLocation().getId();

		NetworkRequestManager.sendFeedback(ScreenName.OFFER_PROFILE_PAGE, offerId, locationId, feedback);
		Common.displayNotification(R.string.deal_message_feedback_submitted, false);
		model.setFeedbackSent(offer);

	}

	// Implements interface
	// PersistentPropertyManager.OnPersistPropertyListener

	@Override
	public void onPersistProperty(PersistentPropertyManager propertyManager)
	{
		// Only the screen currently on display writes its state; otherwise nothing is stored for
		// this class.
		if (((MainContentPanel) getContentPanel()).getCurrentScreen() == this)
		{
			OfferProto.LocationAndOffers locationAndOffers = model.getLocationAndOffers();
			Object[] objs = new Object[PERSISTED_PROPERTY_COUNT];
			objs[PERSISTED_PROPERTY_OFFER_DATA] = locationAndOffers;
			objs[PERSISTED_PROPERTY_OFFER_INDEX] = model.getCurrentOfferIndex();
			propertyManager.persistProperty(getClass(), objs);
		}
	}
	
	/**
	 * Lazily obtains the application's persistence helper and asks whether this location and offer
	 * pair is stored, with both ids passed as strings.
	 */
	private boolean wasOfferSaved(String locationId, String offerId)
	{
		if(this.offerPersistenceHelper == null)
		{
			this.offerPersistenceHelper = DealsUtil.getApplication().getOfferPersistenceHelper();
		}
		return this.offerPersistenceHelper.isOfferSaved(locationId, offerId);
	}
}
