/*
 * Shows one daily deal on a detail screen. initialize inflates the layout into a hidden container
 * on the content panel and caches its child views, and refresh copies the model's deal, first
 * location and photo into those views. Both model update callbacks just re-run refresh, so
 * initialize has to run before the model reports any change. Taps on share and buy, and on the
 * header back button installed while the screen is visible, go to the click listener supplied
 * through setListener.
 */
package com.telrafen.android.mvc.dailydeal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import citysearch.offer.domain.proto.generated.DailyDealProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.base.mvc.AbstractView;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.ContentSpecificButtonManager;
import com.telrafen.android.ContentView;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.offers.DealsUtil;

public class DailyDealInfoView
 extends
AbstractView<DailyDealInfoModel>
 implements
ContentView,
View.OnClickListener,
ContentPanel.ButtonManagerUpdateListener,
DailyDealInfoModel.OnUpdatedListener {

	/**
	 * Callbacks for the three actions this screen offers; onClick picks one by comparing the
	 * tapped view with the cached buttons.
	 */
	public interface OnClickListener {
		void onBuyClicked();
		void onShareClicked();
		void onBackClicked();
	}

	/**
	 * Receives tap events; while it is null, onClick ignores every tap.
	 */
	private OnClickListener listener;

	/**
	 * Panel this view was added to. It is stored at the end of initialize, and setVisible and
	 * onButtonManagerUpdated dereference it.
	 */
	private ContentPanel<?> contentPanel;

	private ViewGroup containerView;
	private View grouponLogo;
	private TextView titleText;
	private ImageView photo;
	private ScrollView infoScrollView;
	private View prices;
	private TextView priceText;
	private TextView valueText;
	private TextView discountText;
	private TextView nameText;
	private TextView contactStreetText;
	private TextView contactCityText;
	private TextView contactPhoneText;
	private TextView attributionText;
	private View attributionDealMapView;
	private Button shareButton;
	private Button buyButton;
	private View descriptionDividerView;
	private TextView descriptionText;

	/**
	 * Placeholder photo for refresh when the model has no photo. It is loaded once, when the class
	 * is initialized, so resources must be reachable by then.
	 */
	private static final Drawable EMPTY_PHOTO = ResourceManager.getDrawable(R.drawable.dailydeal_info_photo_blank);

	/**
	 * Registers as the model's listener at once. Each model update calls refresh, which uses views
	 * cached by initialize.
	 */
	public DailyDealInfoView(final DailyDealInfoModel model) {
		super(model);

		model.setListener(this);
	}

	public void initialize(final ContentPanel<?> contentPanel, final OnClickListener listener) {
		// A new LinearLayout wraps the inflated layout so the whole screen can be shown or hidden
		// through one view.
		containerView = new LinearLayout(contentPanel.getContext());
		contentPanel.addView(containerView);

		View.inflate(containerView.getContext(), R.layout.content_daily_deal, containerView);

		// Starts hidden; setVisible(true) reveals it.
		containerView.setVisibility(View.GONE);

		grouponLogo = containerView.findViewById(R.id.daily_deal_info_provider_logo);
		titleText = (TextView) containerView.findViewById(R.id.daily_deal_info_title);
		infoScrollView = (ScrollView) containerView.findViewById(R.id.daily_deal_info_body);
		photo = (ImageView) containerView.findViewById(R.id.daily_deal_info_photo);
		prices = containerView.findViewById(R.id.daily_deal_info_prices);
		priceText = (TextView) containerView.findViewById(R.id.daily_deal_info_price);
		valueText = (TextView) containerView.findViewById(R.id.daily_deal_info_value);
		discountText = (TextView) containerView.findViewById(R.id.daily_deal_info_discount);
		nameText = (TextView) containerView.findViewById(R.id.daily_deal_info_name);
		contactStreetText = (TextView) containerView.findViewById(R.id.daily_deal_info_street);
		contactCityText = (TextView) containerView.findViewById(R.id.daily_deal_info_city);
		contactPhoneText = (TextView) containerView.findViewById(R.id.daily_deal_info_phone);
		attributionText = (TextView) containerView.findViewById(R.id.daily_deal_info_attribution);
		attributionDealMapView = containerView.findViewById(R.id.daily_deal_info_dealmap);
		shareButton = (Button) containerView.findViewById(R.id.daily_deal_info_share_button);
		buyButton = (Button) containerView.findViewById(R.id.daily_deal_info_buy_button);
		descriptionDividerView = containerView.findViewById(R.id.daily_deal_info_horizontal_line);
		descriptionText = (TextView) containerView.findViewById(R.id.daily_deal_info_description);

		shareButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);

		// D-pad focus moving right from the buy button goes to the view with the directions button
		// id.
		buyButton.setNextFocusRightId(R.id.deal_directions_button);

		{
			// Size the photo view to its placeholder image plus padding.
			ViewGroup.LayoutParams params = photo.getLayoutParams();
			// The size comes from the drawable the layout gives the photo view. For example, a
			// 100x80 image with 6 left and 4 top padding gives a 106x84 view.
			Drawable image = photo.getDrawable();

			params.width = image.getMinimumWidth()
					+ (int) ResourceManager.getDimension(R.dimen.daily_deal_info_photo_padding_left);

			params.height = image.getMinimumHeight()
					+ (int) ResourceManager.getDimension(R.dimen.daily_deal_info_photo_padding_top);

			photo.setLayoutParams(params);
		}

		this.contentPanel = contentPanel;
	}

	/**
	 * With no button manager yet, this view registers to be called back once one exists. When it
	 * arrives, the view unregisters, puts a back button in slot 0 wired to its own onClick, and
	 * clears slot 1.
	 */
	public void onButtonManagerUpdated(final ContentSpecificButtonManager buttonManager) {
		if (buttonManager == null) {
			contentPanel.setButtonManagerUpdateListener(this);
		}
		else {
			contentPanel.setButtonManagerUpdateListener(null);
			buttonManager.setButton(0, ResourceManager.getString(R.string.head_btn_back_text), this,
					ResourceManager.getDrawable(R.drawable.head_btn_back));

			buttonManager.clearButton(1);
		}
	}

	public void setVisible(final boolean visible) {
		containerView.setVisibility(visible ? View.VISIBLE : View.GONE);

		// Showing the screen claims the header buttons, either now or when the manager appears.
		// Hiding it drops the pending callback, so a later manager update does not rewrite the
		// header for a hidden screen.
		if (visible) {
			onButtonManagerUpdated(contentPanel.getButtonManager());
		}
		else {
			contentPanel.setButtonManagerUpdateListener(null);
		}
	}

	public void refresh() {	
		// The cast is unchecked, so the model's deal must be a DailyDealAndLocations or this line
		// throws ClassCastException.
		DailyDealProto.DailyDealAndLocations dailyDealAndLocation = (DailyDealProto.DailyDealAndLocations) model.getDailyDeal();
		DailyDealProto.DailyDeal dailyDeal = dailyDealAndLocation.getDailyDeal();

		LocationProto.Location contactLocation = null;

		// Only the first location supplies the address and phone. With no locations, both contact
		// sections are hidden.
		if (dailyDealAndLocation.getLocationCount() > 0) {
			contactLocation = dailyDealAndLocation.getLocation(0);
		}
		
		if (dailyDeal.getIsFeatured()) {
			grouponLogo.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE keeps the logo's space in the layout, unlike the GONE used for the other
			// optional parts.
			grouponLogo.setVisibility(View.INVISIBLE);
		}
		
		titleText.setText(dailyDeal.getTitle());
		
		Drawable photo = model.getPhoto();
		// A null model photo falls back to the shared placeholder, so a photo from an earlier deal
		// is never left showing.
		this.photo.setImageDrawable((photo != null) ? photo : EMPTY_PHOTO);

		// Price, face value and savings are shown or hidden together, based only on hasPrice.
		if (dailyDeal.hasPrice()) {
			prices.setVisibility(View.VISIBLE);
			priceText.setText(DealsUtil.removeTrailingDecimalZeros(dailyDeal.getPrice()));
			valueText.setText(DealsUtil.removeTrailingDecimalZeros(dailyDeal.getFaceValue()));
			discountText.setText(DealsUtil.removeTrailingDecimalZeros(dailyDeal.getSavingsValue()));
		}
		else {
			prices.setVisibility(View.GONE);
		}

		nameText.setText(dailyDeal.getMerchantName());

		if (contactLocation != null && contactLocation.hasAddress()) {
			LocationProto.Address address = contactLocation.getAddress();
			contactStreetText.setVisibility(View.VISIBLE);
			contactCityText.setVisibility(View.VISIBLE);
			contactStreetText.setText(address.getStreet());
			// Joined with comma separators; a city A, state B and postal code 12345 give "A, B,
			// 12345".
			contactCityText.setText(address.getCity() + ", " + address.getState() + ", " + address.getPostalCode());
		}
		else {
			contactStreetText.setVisibility(View.GONE);
			contactCityText.setVisibility(View.GONE);
		}

		if (contactLocation != null && contactLocation.hasPhone()) {
			contactPhoneText.setText(Common.getPhoneString(contactLocation.getPhone()));
			contactPhoneText.setVisibility(View.VISIBLE);
		}
		else {
			contactPhoneText.setVisibility(View.GONE);
		}
		
		String attributionSource = dailyDeal.getAttributionSource();
		// The attribution line is set on every refresh, with the source filled into a string
		// resource; only the map badge below it depends on a flag.
		attributionText.setText(ResourceManager.getString(R.string.daily_deal_info_attribution, attributionSource));
		attributionDealMapView.setVisibility(dailyDeal.getIsFromTheDealMap() ? View.VISIBLE : View.GONE);
		
		if (dailyDeal.hasDescription()){
			descriptionDividerView.setVisibility(View.VISIBLE);
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(dailyDeal.getDescription());
		}
		else{
			descriptionDividerView.setVisibility(View.GONE);
			descriptionText.setVisibility(View.GONE);
		}

		// The same views are reused for each deal, so the body is scrolled back to the top.
		infoScrollView.scrollTo(0, 0);
	}

	public View getContainerView() {
		return containerView;
	}

	public void onClick(final View view) {
		// Back is the fallback. Any tapped view other than share or buy, including the header
		// button set in onButtonManagerUpdated, counts as back.
		if (listener != null) {
			if (view == shareButton) {
				listener.onShareClicked();
			}
			else if (view == buyButton) {
				listener.onBuyClicked();
			}
			else {
				// Back button
				listener.onBackClicked();
			}
		}
	}

	public void setListener(final OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Both callbacks ignore their arguments and rebuild the whole screen from the model.
	 */
	public void onDailyDealUpdated(DailyDealInfoModel.DataType dataType, Object dailyDeal) {
		refresh();
	}

	@Override
	public void onPhotoUpdated(final Drawable photo) {
		refresh();
	}

}
