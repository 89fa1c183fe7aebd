/*
 * Binds each offer of the deal screen into a list row: daily-deal icon or category overlay, title
 * and description, expiry text, attribution, and save, redeem, like and dislike buttons. Rows
 * consult the model to disable rating once feedback was sent, and the offer persistence helper to
 * set the save toggle. setOffers must run before rows are drawn or clicked, since it stores the
 * location used for saved checks and analytics. Button clicks return to this adapter, which calls
 * the screen listener and then records an analytics action.
 */
package com.telrafen.android.mvc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.Log;
import com.galdatix.android.version.independent.VersionSafe;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceHelper;

import java.util.List;

public class DealScreenOfferListAdapter extends ArrayAdapter<OfferProto.Offer> implements View.OnClickListener
{

	private DealScreenView.OnClickListener	listener;
	/**
	 * Drawable chosen in setOffers from the category and reused for every row that is not a daily
	 * deal.
	 */
	private Drawable										categoryOverlayDrawable;

	/**
	 * Upper day limit passed to the time-until helper when formatting expiry.
	 */
	private static final int										MAX_DAYS_UNTIL	= 365;

	/**
	 * Set by setOffers; read for saved checks and for the ids and category put into analytics
	 * actions.
	 */
	private LocationProto.Location location;

	private OfferPersistenceHelper offerPersistenceHelper;
	
	private static final int				OFFER_INFO_ITEM_VIEW_RESOURCE_ID	= R.layout.deal_info_item;
	/**
	 * Labels read once when the class loads. onClick tells redeem, like and dislike apart by
	 * comparing the clicked button's text to these, so the layout text must match them.
	 */
	private static final String				LABEL_REDEEM	= ResourceManager.getString(R.string.deal_btn_redeem_text);
	private static final String				LABEL_LIKE		= ResourceManager.getString(R.string.deal_btn_like_text);
	private static final String				LABEL_DISLIKE	= ResourceManager.getString(R.string.deal_btn_dislike_text);
	private DealScreenModel model;

	public DealScreenOfferListAdapter(Context context, DealScreenView.OnClickListener listener, DealScreenModel model)
	{
		super(context, OFFER_INFO_ITEM_VIEW_RESOURCE_ID);
		this.listener = listener;
		this.model = model;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Reuses the recycled row when one is given, so most branches below set visibility,
		// enabled state and tags both ways to avoid showing the previous offer's state.
		View view = convertView;
		if (view == null)
		{
			LayoutInflater layoutInflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(OFFER_INFO_ITEM_VIEW_RESOURCE_ID, null);
		}
		OfferProto.Offer offerData = super.getItem(position);
		// A null item leaves the row exactly as it was.
		if (offerData != null)
		{
			ImageView dealIcon = (ImageView) view.findViewById(R.id.deal_offer_dailydeal);
			ImageView categoryOverlayPin = (ImageView) view.findViewById(R.id.deal_offer_category_pin);
			ImageView categoryOverlayImage = (ImageView) view.findViewById(R.id.deal_offer_category_overlay);

			TextView offerTitleText = (TextView) view.findViewById(R.id.deal_offer_title_description);
			TextView offerDescriptionText = (TextView) view.findViewById(R.id.deal_offer_description_text);
			TextView expirationLabel = (TextView) view.findViewById(R.id.deal_offer_expiration_label);
			TextView expirationText = (TextView) view.findViewById(R.id.deal_offer_expiration_text);
			View attributionView = view.findViewById(R.id.deal_offer_attribution);
			TextView attributionText = (TextView) view.findViewById(R.id.deal_offer_attribution_text);
			View attributionDealMap = view.findViewById(R.id.deal_offer_dealmap);

			ToggleButton saveButton = (ToggleButton) view.findViewById(R.id.deal_offer_body_save_button);
			Button redeemButton = (Button) view.findViewById(R.id.deal_offer_body_redeem_button);
			Button likeButton = (Button) view.findViewById(R.id.deal_offer_body_like_button);
			Button dislikeButton = (Button) view.findViewById(R.id.deal_offer_body_dislike_button);
			

			// Offer type Icon / category overlay
			if (DealsUtil.isDailyDeal(offerData))
			{
				dealIcon.setVisibility(View.VISIBLE);
				categoryOverlayPin.setVisibility(View.INVISIBLE);
				categoryOverlayImage.setVisibility(View.INVISIBLE);
			} else
			{
				dealIcon.setVisibility(View.INVISIBLE);
				categoryOverlayPin.setVisibility(View.VISIBLE);
				categoryOverlayImage.setVisibility(View.VISIBLE);
				categoryOverlayImage.setImageDrawable(categoryOverlayDrawable);
			}

			// title
			offerTitleText.setText(offerData.getTitle().replace("\r", ""));

			// description
			if (offerData.hasDescription())
			{
				offerDescriptionText.setVisibility(View.VISIBLE);
				offerDescriptionText.setText(offerData.getDescription().replace("\r", ""));
			} else
			{
				offerDescriptionText.setVisibility(View.GONE);
			}


			// expires
			if (offerData.hasExpirationDate())
			{
				expirationLabel.setVisibility(View.VISIBLE);
				expirationText.setVisibility(View.VISIBLE);
				// Below API level 4 the label's height is set explicitly to match the text
				if(VersionSafe.getImpl().getApiLevel() < VersionSafe.V1_6)
				{
					expirationLabel.setHeight(expirationText.getHeight());
				}
				expirationText.setText(getExpiresString(offerData.getExpirationDate()));
			} else
			{
				// Below API level 4 the label stays as an invisible, zero-height filler
				if(VersionSafe.getImpl().getApiLevel() < VersionSafe.V1_6)
				{
					expirationLabel.setVisibility(View.INVISIBLE);
					expirationLabel.setHeight(0);
					expirationText.setVisibility(View.GONE);				
				}
				else
				{
					expirationLabel.setVisibility(View.GONE);
					expirationText.setVisibility(View.GONE);				
				}
			}

			// attribution
			if (offerData.hasAttributionSource())
			{
				attributionView.setVisibility(View.VISIBLE);
				attributionText.setVisibility(View.VISIBLE);
				attributionText.setText(offerData.getAttributionSource());
				// The extra attribution view shows only when the offer's source flag is set.
				if (offerData.getIsFromTheDealMap())
				{
					attributionDealMap.setVisibility(View.VISIBLE);
				} else
				{
					attributionDealMap.setVisibility(View.GONE);
				}
			} else
			{
				attributionView.setVisibility(View.GONE);
			}

			// The toggle is read from storage rather than remembered, so it is correct on a
			// recycled row; the offer becomes the tag that onClick reads back.
			saveButton.setChecked(isOfferSaved(offerData));
			saveButton.setOnClickListener(this);
			saveButton.setTag(offerData);
			
			String redemptionUrl = null;
			if (offerData.hasRedemptionUrl())
			{
				redemptionUrl = offerData.getRedemptionUrl();
			}
			// Redeem appears only for a non-empty URL; clearing the tag when it is hidden keeps a
			// recycled button from carrying an old offer.
			if (redemptionUrl != null && redemptionUrl.length() > 0)
			{
				redeemButton.setVisibility(View.VISIBLE);
				redeemButton.setOnClickListener(this);
				redeemButton.setTag(offerData);
			} else
			{
				redeemButton.setVisibility(View.GONE);
				redeemButton.setTag(null);
			}
			
			// Once feedback is sent for this offer both rating buttons are disabled, so they
			// deliver no clicks; their earlier listener and tag are left unchanged.
			if(model.isFeedbackSentFor(offerData))
			{
				likeButton.setEnabled(false);
				dislikeButton.setEnabled(false);
			}
			else
			{
				likeButton.setEnabled(true);
				likeButton.setOnClickListener(this);
				likeButton.setTag(offerData);
				dislikeButton.setEnabled(true);
				dislikeButton.setOnClickListener(this);
				dislikeButton.setTag(offerData);				
			}			
		}

		return view;
	}

	/**
	 * Replaces the rows with the given offers for one location and category; the overlay drawable
	 * changes only when a non-negative resource id is found.
	 */
	public void setOffers(List<OfferProto.Offer> offers, LocationProto.Category category, LocationProto.Location location)
	{
		
		
		this.location = location;

		int categoryResourceId = getCategoryResourceId(category);
		if(categoryResourceId >= 0)
		{
			this.categoryOverlayDrawable = ResourceManager.getDrawable(categoryResourceId);
		}
		
		// clear() then add() rebuilds the adapter's list from scratch, and the final notify
		// refreshes the attached list.
		this.clear();
		for(OfferProto.Offer offer : offers)
		{
			this.add(offer);
		}
		this.notifyDataSetChanged(); 
	}

	// private helpers
	private String getExpiresString(long timestamp)
	{
		// Formats the time left until the expiry timestamp; a null result from the helper is shown
		// as Expired.
		String expiresString = Common.getTimeUntil(timestamp, MAX_DAYS_UNTIL, "No Expiration");
		if(expiresString == null)
		{
			expiresString = "Expired";
		}
		return expiresString;
	}

	/**
	 * Maps a category to its overlay drawable. An unlisted category is logged and falls back to
	 * the other drawable. A null category makes the enum switch throw NullPointerException.
	 */
	public static int getCategoryResourceId(LocationProto.Category category)
	{
		int categoryOverlayResId = -1;
		switch(category)
		{
			// Auto
			case AUTO_SALES_AND_SERVICES: categoryOverlayResId = R.drawable.offer_category_auto; break;

			// Bars
			case BARS_AND_CLUBS: categoryOverlayResId = R.drawable.offer_category_bars; break;

			// Electronics
			case CONSUMER_ELECTRONICS: categoryOverlayResId = R.drawable.offer_category_electronics; break;

			// Fitness
			case FITNESS: categoryOverlayResId = R.drawable.offer_category_fitness; break;
			
			// Grocery
			case GROCERY: categoryOverlayResId = R.drawable.offer_category_grocery; break;
					
			// HomeGarden
			case HOME_AND_GARDEN: categoryOverlayResId = R.drawable.offer_category_homegarden; break;

			// HomeServices
			case HOME_SERVICES: categoryOverlayResId = R.drawable.offer_category_homeservices; break;
			
			// Travel
			case HOTELS_AND_TRAVEL: categoryOverlayResId = R.drawable.offer_category_travel; break;

			// Personal
			case PERSONAL_SERVICES: categoryOverlayResId = R.drawable.offer_category_personal; break;

			// Pets
			case PETS: categoryOverlayResId = R.drawable.offer_category_pets; break;
			
			// Professional
			case PROFESSIONAL_SERVICES: categoryOverlayResId = R.drawable.offer_category_professional; break;
			
			// Restaurants
			case RESTAURANTS_FOOD_AND_DINING: categoryOverlayResId = R.drawable.offer_category_restaurants; break;
			
			// SpaBeauty
			case SPA_AND_BEAUTY: categoryOverlayResId = R.drawable.offer_category_spabeauty; break;
			
			// Shopping
			case STORES_AND_SHOPPING: categoryOverlayResId = R.drawable.offer_category_shopping; break;
			
			// Other
			case OTHERS: categoryOverlayResId = R.drawable.offer_category_other; break;
			default: 
				Log.e(ScreenName.OFFER_PROFILE_PAGE.getName(), "unrecognized category in deal page: " + category.name());
				categoryOverlayResId = R.drawable.offer_category_other; 
				break;
		}
		return categoryOverlayResId;
	}

	// Implements interface OnClickListener
	@Override
	public void onClick(View view)
	{
		// The tag is the row's offer set in getView; save is recognised by its type and the other
		// buttons by their label.
		OfferProto.Offer offer = (OfferProto.Offer)view.getTag();
		
		// Every click builds one analytics action with the offer id, the location's first category
		// and the offer's attribution source, so the location must have at least one category.
		OfferUserAction.Builder action = DealsUtil.createOfferActionBuilder(ScreenName.OFFER_PROFILE_PAGE, ActionEnum.CLICK, this.location, offer);
		action.offerId(offer.getId());
		action.category(this.location.getCategory(0));
		action.attributionSource(offer.getAttributionSource());
		
		if (view instanceof ToggleButton)
		{
			// The listener toggles storage first, so the check below sees the new state: saving an
			// unsaved offer yields opp_saveOn, and unsaving yields opp_saveOff.
			listener.onSaveClicked(offer);
			if(this.isOfferSaved(offer))
			{
				action.name("opp_saveOn");
			}
			else
			{
				action.name("opp_saveOff");
			}
		} else
		{
			Button button = (Button) view;
			String btnLabel = button.getText().toString();
			// Redeem records the redemption URL, while like and dislike record the location id.
			if (btnLabel.equals(LABEL_REDEEM))
			{
				listener.onRedeemClicked(offer);
				action.name("opp_redeem");
				action.redeemUrl(offer.getRedemptionUrl());
			} else if (btnLabel.equals(LABEL_LIKE))
			{
				listener.onLikeClicked(offer);
				action.name("opp_thumbup");
				action.locationId(this.location.getId());
			} else if (btnLabel.equals(LABEL_DISLIKE))
			{
				listener.onDislikeClicked(offer);
				action.name("opp_thumbdown");
				action.locationId(this.location.getId());
			}
		}
		
		// Tracked after the listener call, even when the label matches none of the three buttons.
		AnalyticsUtils.trackAction(action.build());
	}

	/**
	 * Looks up the persisted state by the stored location id and the offer id, both as strings;
	 * the helper is fetched from the application on first use.
	 */
	private boolean isOfferSaved(OfferProto.Offer offerData)
	{
		String locationId = String.valueOf(this.location.getId());
		String offerId = offerData.getId();
		
		if (this.offerPersistenceHelper == null)
		{
			this.offerPersistenceHelper = DealsUtil.getApplication().getOfferPersistenceHelper();
		}
		
		return this.offerPersistenceHelper.isOfferSaved(locationId, offerId);
	}
}
