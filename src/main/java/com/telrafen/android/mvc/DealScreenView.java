/*
 * Builds and runs the deal screen for one location and its offers. initialize(ContentPanel,
 * OnClickListener) inflates the layout into a hidden container, wires the offer Gallery and
 * buttons, and registers with the model. initialize() must then run once the model holds
 * LocationAndOffers; it fills the location details, builds the page markers and selects offer 0.
 * The current offer index lives in the model and is changed by setOffer and by Gallery selection,
 * and both paths refresh the markers. Clicks go to the OnClickListener set through setListener and
 * are reported through analytics and billing tracking.
 */
package com.telrafen.android.mvc;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers;
import citysearch.offer.domain.proto.generated.OfferProto.Offer;
import citysearch.place.domain.proto.generated.LocationProto.Address;
import citysearch.place.domain.proto.generated.LocationProto.Category;
import citysearch.place.domain.proto.generated.LocationProto.Location;

import com.galdatix.android.base.mvc.AbstractView;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.ContentSpecificButtonManager;
import com.telrafen.android.ContentView;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.StarRating;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.OfferUserAction.Builder.Type;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.NetworkRequestManager;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.net.rbl.BillingActionTargetEnum;
import com.telrafen.android.net.rbl.BillingPlacementEnum;
import com.telrafen.android.offers.CategoryType;
import com.telrafen.android.offers.DealsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of the view part of Model View Controller used to display
 * the deal information screen.
 * 
 */
public class DealScreenView extends AbstractView<DealScreenModel> implements ContentView, View.OnClickListener,
		AdapterView.OnItemSelectedListener, ContentPanel.ButtonManagerUpdateListener, DealScreenModel.UpdateListener {

	/**
	 * Callbacks for user actions on the deal screen. The instance passed to initialize goes to the
	 * offer list adapter, while the instance given to setListener receives the clicks handled by
	 * this class's onClick.
	 */
	public static interface OnClickListener {
		public abstract void onShareClicked();
		public abstract void onSaveClicked(Offer offer);
		public abstract void onDislikeClicked(Offer offer);
		public abstract void onLikeClicked(Offer offer);
		public abstract void onBackClicked();
		public abstract void onCallClicked();
		public abstract void onDirectionsClicked();
		public abstract void onRedeemClicked(Offer offer);
	}

	// The minimum aspect ratio to display star ratings.
	private static final float MINIMUM_ASPECT_RATIO_FOR_STAR_RATING = 1.4f;

	/**
	 * Index of the share option in SEND_LIST_ITEMS, and the dialog item index is compared against
	 * it, so the array order must match this value.
	 */
	private static final int SEND_TYPE_EMAIL = 0;

	/**
	 * Resolved once, when the class is loaded, so ResourceManager must be ready before this class
	 * is first used.
	 */
	private static final String SEND_LIST_TITLE = ResourceManager.getString(R.string.deal_list_send_title);
	private static final String[] SEND_LIST_ITEMS = {
		ResourceManager.getString(R.string.deal_list_send_option_share_text),
	};

	// The container view for this view.
	private ViewGroup containerView;
	// The main frame of the view.
	private View mainFrame;
	// The main layout for the view.
	private View mainLayout;
	// The list of offers.
	private Gallery offerInfoList;
	// The layout container for the list page markers.
	private LinearLayout offerPageMarkersView;
	// The location name text.
	private TextView locationNameText;
	// The location rating view.
	private StarRating locationRating;
	// The location street text.
	private TextView locationStreetText;
	// The location city text.
	private TextView locationCityText;
	// The location distance text.
	private TextView locationDistanceText;
	// The location category text.
	private TextView locationCategory;
	// The call button.
	private Button callButton;
	// The directions button.
	private Button directionsButton;
	// The current height of this view.
	private int currentHeight;
	// The current width of this view.
	private int currentWidth;
	// Whether this view is initialized or not.
	private boolean initialized;
	// The adapter for the list of offers.
	private DealScreenOfferListAdapter offerItemListAdapter;
	// A drawable to use as the active offer page marker indicator.
	private final Drawable OFFER_PAGE_MARKER_ACTIVE =
		ResourceManager.getDrawable(R.drawable.deal_offer_page_marker_active);
	// A drawable to use as the inactive offer page marker indicator.
	private final Drawable OFFER_PAGE_MARKER_INACTIVE =
		ResourceManager.getDrawable(R.drawable.deal_offer_page_marker_inactive);
	// The list of offer page markers.
	private List<ImageView> offerPageMarkers = new ArrayList<ImageView>();
	// The current selected index of all the page markers - used to set & clear the images.
	private int offerCurrentMarkerIndex;
	// Ratio of the number of inner page markers to the number of inner offers.
	private float pageMarkersPerOffer;
	/**
	 * Parent panel, set in initialize; it supplies the header button manager and the Activity
	 * context that initialize() casts.
	 */
	private ContentPanel<?> contentPanel;
	/**
	 * Screen-level callbacks. It stays null until setListener is called, and onClick ignores every
	 * click while it is null.
	 */
	private OnClickListener listener;

	/**
	 * Creates a new DealScreenView.
	 * 
	 * @param model
	 *            The model this view should use.
	 */
	public DealScreenView(DealScreenModel model) {
		super(model);
	}

	/**
	 * Initializes the deal view, inflating the XML, getting handles to
	 * various views and adding listeners to them.
	 * 
	 * @param contentPanel
	 *            The content panel to use as the parent of the view.
	 * @param buttonListener
	 *            The button listener.
	 */
	public void initialize(ContentPanel<?> contentPanel, OnClickListener buttonListener) {
		// A fresh LinearLayout wraps the inflated layout, so setVisible can show or hide the whole
		// screen through this one view.
		containerView = new LinearLayout(contentPanel.getContext());
		contentPanel.addView(containerView);
		View.inflate(containerView.getContext(), R.layout.content_deal, containerView);

		// The screen starts hidden and appears only through setVisible(true).
		containerView.setVisibility(View.GONE);

		mainFrame = containerView.findViewById(R.id.deal_main_frame);
		mainLayout = containerView.findViewById(R.id.deal_main_layout);

		offerInfoList = (Gallery) containerView.findViewById(R.id.deal_offer_info_list);
		offerPageMarkersView = (LinearLayout) containerView.findViewById(R.id.deal_offer_page_markers);
		locationNameText = (TextView) containerView.findViewById(R.id.deal_location_name_text);
		locationRating = (StarRating) containerView.findViewById(R.id.deal_location_rating);
		locationStreetText = (TextView) containerView.findViewById(R.id.deal_location_street_text);
		locationCityText = (TextView) containerView.findViewById(R.id.deal_location_city_text);
		locationCategory = (TextView) containerView.findViewById(R.id.deal_category_text);
		locationDistanceText = (TextView) containerView.findViewById(R.id.deal_location_distance_text);
		callButton = (Button) containerView.findViewById(R.id.deal_call_button);
		directionsButton = (Button) containerView.findViewById(R.id.deal_directions_button);

		// The adapter receives buttonListener from this call, which is not necessarily the
		// listener later passed to setListener.
		offerItemListAdapter = new DealScreenOfferListAdapter(Common.getAppContext(), buttonListener, model);
		offerInfoList.setAdapter(offerItemListAdapter);
		offerInfoList.setOnItemSelectedListener(this);

		callButton.setOnClickListener(this);
		directionsButton.setOnClickListener(this);

		this.contentPanel = contentPanel;
		// The model listener is registered last, so onFeedbackSentUpdated can only fire after
		// offerItemListAdapter exists.
		model.setListener(this);
	}

	@Override
	public void onButtonManagerUpdated(ContentSpecificButtonManager buttonManager) {
		// A null manager means the panel has none yet, so this registers for a later callback.
		// Once a manager exists, it unregisters and installs two header buttons with this as their
		// click handler: slot 0 is map with a back background, and slot 1 is send. onClick reads
		// each button's tag as this slot number.
		if (buttonManager == null) {
			contentPanel.setButtonManagerUpdateListener(this);
		} else {
			contentPanel.setButtonManagerUpdateListener(null);
			buttonManager.setButton(0, ResourceManager.getDrawable(R.drawable.deal_icon_map), this,
					ResourceManager.getDrawable(R.drawable.head_btn_back));
			buttonManager.setButton(1, ResourceManager.getDrawable(R.drawable.head_icon_send), this,
					ResourceManager.getDrawable(R.drawable.head_btn));
		}
	}

	@Override
	public void setVisible(boolean visible) {
		containerView.setVisibility(visible ? View.VISIBLE : View.GONE);
		// Showing the screen reinstalls its header buttons. Hiding it drops the pending button
		// manager registration, so a manager that arrives later does not overwrite another
		// screen's buttons.
		if (visible) {
			onButtonManagerUpdated(contentPanel.getButtonManager());
		} else {
			contentPanel.setButtonManagerUpdateListener(null);
		}
	}

	/**
	 * Fills the screen from the model's LocationAndOffers. It needs initialize(ContentPanel,
	 * OnClickListener) to have run first, and it may be called again to rebuild the markers for a
	 * new set of offers.
	 */
	public void initialize() {

		LocationAndOffers locationAndOffers = model.getLocationAndOffers();
		Location location = locationAndOffers.getLocation();
		List<Offer> offers = locationAndOffers.getOfferList();
		Category mainCategory = OffersManager.getCategory(locationAndOffers, false);

		offerItemListAdapter.setOffers(offers, mainCategory, location);

		offerPageMarkers.clear();
		// Markers appear only for two or more offers, with the count capped by a resource value.
		// For example, 10 offers with a cap of 5 give 5 markers. The first and last markers belong
		// to the first and last offers, and the 3 inner markers are shared by the 8 inner offers:
		// pageMarkersPerOffer = 3 / 8 = 0.375. With exactly 2 offers there are no inner offers, so
		// the ratio is 0.
		if (offers.size() > 1) {
			offerPageMarkersView.removeAllViews();

			int pageMarkerSpacing =
				(int) ResourceManager.getDimension(R.dimen.deal_offer_page_marker_spacing_horizontal);
			int numPageMarkers =
				Math.min(offers.size(), ResourceManager.getInteger(R.integer.deal_offer_page_marker_max_count));
			for (int i = 0; i < numPageMarkers; ++i) {
				// The panel's context must be a CitysearchOffersController, or this cast throws
				// ClassCastException.
				CitysearchOffersController activity = (CitysearchOffersController)contentPanel.getContext();
				ImageView imageView = new ImageView(activity);
				imageView.setImageDrawable(OFFER_PAGE_MARKER_INACTIVE);
				if (i > 0) {
					imageView.setPadding(pageMarkerSpacing, 0, 0, 0);
				}
				offerPageMarkers.add(imageView);
				offerPageMarkersView.addView(imageView);
			}
			// -1 means no marker is lit yet, so updatePageMarkers has nothing to reset on its
			// first call.
			offerCurrentMarkerIndex = -1;
			int innerSwipePositions = offers.size() - 2;
			if (innerSwipePositions <= 0) {
				pageMarkersPerOffer = 0f;
			} else {
				pageMarkersPerOffer = (numPageMarkers - 2) / (float)innerSwipePositions;
			}

			offerPageMarkersView.setVisibility(View.VISIBLE);
		} else {
			offerPageMarkersView.setVisibility(View.GONE);
		}

		locationNameText.setText(location.getName());

		int rating = location.getRating();
		// A rating must lie in 1..10 and is shown at half scale, so 7 becomes 3.5 stars. Screens
		// with an aspect ratio below 1.4 hide the stars regardless of the rating.
		if (!location.hasRating() || rating <= 0 || rating > 10 ||
				Common.getAspectRatio() < MINIMUM_ASPECT_RATIO_FOR_STAR_RATING) {
			locationRating.setVisibility(View.GONE);
		} else {
			locationRating.setRating(location.getRating() * 0.5f);
			locationRating.setVisibility(View.VISIBLE);
		}

		Address address = location.getAddress();
		locationStreetText.setText(address.getStreet());
		locationCityText.setText(
			address.getCity() + ", "+ address.getState() + ", " + address.getPostalCode());
		locationCategory.setText(CategoryType.getText(location.getCategory(0)));

		String distanceStr = Common.getDistanceString(model.getDistance());
		locationDistanceText.setText(ResourceManager.getString(R.string.deal_distance_postfix, distanceStr));

		callButton.setText(Common.getPhoneString(location.getPhone()));

		// This flag must be set before setOffer, because setOffer calls onSizeChanged, which does
		// nothing until the view is initialized.
		initialized = true;

		// setOffer does nothing when the model's index is already 0, so in that case no marker is
		// lit and no display is tracked here.
		setOffer(0);
	}

	/**
	 * Acts only when offerIndex differs from the model's index. It stores the index, moves the
	 * Gallery and lights the matching marker, then reapplies the last known size. Finally it
	 * records a SCREEN_DISPLAY action carrying the billing URL returned by trackRbl. The index is
	 * stored before setSelection, so any selection callback that results finds the indices equal
	 * and logs no swipe.
	 */
	public void setOffer(int offerIndex) {
		if (model.getCurrentOfferIndex() != offerIndex) {
			model.setCurrentOfferIndex(offerIndex);
			offerInfoList.setSelection(offerIndex);

			updatePageMarkers();

			onSizeChanged(currentWidth, currentHeight);
			mainFrame.invalidate();

		    Offer offer = model.getCurrentOffer();
			Location location = model.getLocationAndOffers().getLocation();
		    String billingAction =
				NetworkRequestManager.trackRbl(
		        		ScreenName.OFFER_PROFILE_PAGE,
		        		BillingPlacementEnum.OFFER_PAGE,
		        		null,
		        		location.getId(),
		        		BillingActionTargetEnum.OFFER_DISPLAY,
		        		offer.getReferenceId(),
		        		offer.getImpressionId());
			OfferUserAction.Builder builder = createBuilder(ActionEnum.SCREEN_DISPLAY, model.getCurrentOffer());
			builder.billingUrl(billingAction);
			AnalyticsUtils.trackAction(builder.build());
		}
	}

	public int getOffer() {
		return model.getCurrentOfferIndex();
	}

	/**
	 * Turns off the previously lit marker and lights the one for the current offer; it does
	 * nothing when there are no markers. With 10 offers and 5 markers (ratio 0.375), index 0 maps
	 * to marker 0 and index 9 to marker 4. Index 5 maps to (int)(4 * 0.375) + 1 = 2, and index 8
	 * to (int)(7 * 0.375) + 1 = 3, so inner offers land only on inner markers.
	 */
	private void updatePageMarkers() {
		int markerIndex = offerCurrentMarkerIndex;
		if (offerPageMarkers.size() > 0) {
			if (markerIndex >= 0) {
				offerPageMarkers.get(markerIndex).setImageDrawable(OFFER_PAGE_MARKER_INACTIVE);
			}
			offerCurrentMarkerIndex =
				model.getCurrentOfferIndex() == 0 ? 0 :
					(model.getCurrentOfferIndex() == model.getLocationAndOffers().getOfferCount() - 1 ?
						offerPageMarkers.size() - 1 : (int)((model.getCurrentOfferIndex() - 1) *
						pageMarkersPerOffer) + 1);
			offerPageMarkers.get(offerCurrentMarkerIndex).setImageDrawable(OFFER_PAGE_MARKER_ACTIVE);
		}
	}

	/**
	 * Resizes the components of this view as needed when its size changes.
	 * 
	 * @param width
	 *            The new width.
	 * @param height
	 *            The new height.
	 */
	public void onSizeChanged(int width, int height) {
		// The size is stored even when it cannot be applied yet, so setOffer can reapply it after
		// initialization.
		currentWidth = width;
		currentHeight = height;
		if (initialized && currentWidth > 0 && currentHeight > 0) {
			LayoutParams layoutParams = mainLayout.getLayoutParams();
			layoutParams.width = width;
			mainLayout.setLayoutParams(layoutParams);

			mainFrame.measure(width, height);
			int mainLayoutHeight = mainLayout.getMeasuredHeight();
			int offerInfoListHeight = offerInfoList.getMeasuredHeight();

			int offerInfoMinHeight =
				(int) ResourceManager.getDimension(R.dimen.deal_offer_list_min_height);
			// The Gallery gets whatever height the rest of the layout leaves. For example, a
			// height of 800, with a layout measuring 900 of which the Gallery takes 500, leaves
			// 400 for the Gallery. The result is then raised to the resource minimum if it falls
			// below it.
			offerInfoListHeight = height - (mainLayoutHeight - offerInfoListHeight);

			if (offerInfoListHeight < offerInfoMinHeight) {
				offerInfoListHeight = offerInfoMinHeight;
			}

			layoutParams = offerInfoList.getLayoutParams();
			layoutParams.height = offerInfoListHeight;
			offerInfoList.setLayoutParams(layoutParams);

			Common.postRequestLayout(mainFrame);
		}
	}

	public View getContainerView() {
		return containerView;
	}

	@Override
	public void onClick(View view) {
	    // The field is read once into a local, so the null check and the calls below all use the
	    // same listener.
	    OnClickListener listener = this.listener;
		if (listener != null) {
	        Location location = model.getLocationAndOffers().getLocation();
			Offer offer = model.getCurrentOffer();

			// The base builder carries offer id, category and attribution source. The call and
			// directions branches replace it with fresh builders that lack these fields, while the
			// header button branch keeps them.
			OfferUserAction.Builder builder = createBuilder(ActionEnum.CLICK, model.getCurrentOffer());
			builder.offerId(offer.getId());
			builder.category(location.getCategory(0));
			builder.attributionSource(offer.getAttributionSource());

			if (view == callButton) {
		        listener.onCallClicked();
		        String billingAction =
					NetworkRequestManager.trackRblPhoneCall(
			        		ScreenName.OFFER_PROFILE_PAGE,
			        		BillingPlacementEnum.OFFER_PAGE,
			        		location,
			        		offer);
		        builder = createBuilder(ActionEnum.PHONE_CALL, model.getCurrentOffer());
		        builder.billingUrl(billingAction);
		    } else if (view == directionsButton) {
		        listener.onDirectionsClicked();
		        String billingAction =
					NetworkRequestManager.trackRbl(
			        		ScreenName.OFFER_PROFILE_PAGE,
			        		BillingPlacementEnum.OFFER_PAGE,
			        		null,
			        		location.getId(),
			        		BillingActionTargetEnum.LOCATION_DRIVING_DIRECTION,
			        		offer.getReferenceId(),
			        		offer.getImpressionId());
								
		        builder = createBuilder(ActionEnum.CLICK, model.getCurrentOffer());
		        builder.name("opp_directions");
		        builder.billingUrl(billingAction);
		    } else {
		        // Any other view reaching this handler must be a header button tagged with an
		        // Integer slot number. Slot 0 is back/map, and every other value opens sharing.
		        int buttonIndex = (Integer) view.getTag();
		        if (buttonIndex == 0) {
		            listener.onBackClicked();
		            builder.name("opp_map");
		        } else {
		            builder.name("opp_more");
		            // The opp_more click is tracked right away. The actual share choice is tracked
		            // separately, when the dialog item is picked.
		            share(offer.getId(), location.getCategory(0), offer.getAttributionSource());
		        }
		    }

			AnalyticsUtils.trackAction(builder.build());
		}
	}

	/**
	 * Displays the share options menu to the user and handles the share option
	 * based on their choice.
	 */
	private void share(final String offerId, final Category category, final String source) {
		// Shows the send options and reports the choice. Item SEND_TYPE_EMAIL calls onShareClicked
		// and tags the action as EMAIL. Any other item is still tracked, but without a name or
		// type. The listener field is read when the item is picked, not when the dialog opens.
		Common.displayOptionList(containerView.getContext(), SEND_LIST_TITLE, SEND_LIST_ITEMS,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					OfferUserAction.Builder builder = createBuilder(ActionEnum.CLICK, model.getCurrentOffer());
					builder.offerId(offerId);
					builder.category(category);
					builder.attributionSource(source);
					switch (item) {
						case SEND_TYPE_EMAIL:
							listener.onShareClicked();
							builder.name("opp_share");
							builder.type(Type.EMAIL);
							break;
					}

					AnalyticsUtils.trackAction(builder.build());
				}
			});
	}

	public void setListener(OnClickListener listener) {
		this.listener = listener;
	}

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    	// Only a position that differs from the model counts as a user swipe and is logged. Unlike
    	// setOffer, this path records no billing display and does not reapply the size; it always
    	// stores the position and refreshes the markers.
    	if (model.getCurrentOfferIndex() != position) {
    		Offer offer = model.getLocationAndOffers().getOffer(position);
    		OfferUserAction.Builder builder = createBuilder(ActionEnum.OFFER_SWIPE, offer);
        	AnalyticsUtils.trackAction(builder.build());
    	}
    	model.setCurrentOfferIndex(position);
		updatePageMarkers();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Base analytics builder tagged with the offer profile screen and this screen's location;
     * callers add the action-specific fields.
     */
    private OfferUserAction.Builder createBuilder(ActionEnum action, Offer offer) {
    	Location location = model.getLocationAndOffers().getLocation();
    	return DealsUtil.createOfferActionBuilder(ScreenName.OFFER_PROFILE_PAGE, action, location, offer);
    }

	@Override
	public void onFeedbackSentUpdated(Offer offer) {
		// Feedback on any offer redraws every Gallery item through the adapter, not just the
		// affected one.
		offerItemListAdapter.notifyDataSetChanged();
	}
}
