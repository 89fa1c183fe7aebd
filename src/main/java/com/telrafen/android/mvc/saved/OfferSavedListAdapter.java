/*
 * Binds saved-offer pairs to list rows and reports changes to the delete checkbox. populateView
 * writes the expiration text and style, the distance text and the checkbox state for each row. The
 * checkbox tag holds the row position, and onCheckedChanged reads it back and forwards it with the
 * new state to the registered OnCheckClickListener. setEditingMode shows or hides every checkbox
 * by redrawing the list.
 */
package com.telrafen.android.mvc.saved;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers;
import citysearch.offer.domain.proto.generated.OfferProto.Offer;

import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.OfferListAdapterBase;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.offers.DealsUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OfferSavedListAdapter extends OfferListAdapterBase<LocationedOfferDistancePair> implements
		CompoundButton.OnCheckedChangeListener
{
	private static final long MILLIS_UNTIL_MAX_DATE = 365L * 24L * 60L * 60L * 1000L;
	/**
	 * Computed once when the class loads, so the cutoff is one year after that moment; a later
	 * expiration date is shown as the no-expiration text.
	 */
	private static final long MAX_EXPIRATION_DATE = System.currentTimeMillis() + MILLIS_UNTIL_MAX_DATE;
	/**
	 * The pattern comes from a string resource, and one formatter instance is shared by every
	 * adapter.
	 */
	private static final DateFormat EXPIRATION_DATE_FORMAT = new SimpleDateFormat(ResourceManager
			.getString(R.string.saved_offer_expiration_format, (Object[]) null));
	/**
	 * When false, the delete checkbox of each row is hidden with GONE.
	 */
	private boolean editingMode;

	private OnCheckClickListener checkClickListener;

	public OfferSavedListAdapter(Context context, int locationOfferItemResourceId)
	{
		super(context, locationOfferItemResourceId, null);
	}

	@Override
	protected LocationAndOffers getLocationAndOfferData(int position)
	{
		// Items are distance pairs, so the base class receives the wrapped proto record.
		return super.getItem(position).getLocationAndOffer();
	}

	@Override
	protected LocationedOfferDistancePair getItemData(int position)
	{
		return super.getItem(position);
	}

	@Override
	protected boolean isDailyDeal(LocationAndOffers locationAndOfferData, Offer offerData)
	{
		return DealsUtil.isDailyDeal(offerData);
	}

	@Override
	protected void populateView(int position, View view, LocationAndOffers locationData, Offer offerData)
	{
		LocationedOfferDistancePair locationOfferDistancePair = getItemData(position);

		TextView offerExpiresView = (TextView) view.findViewById(R.id.list_offer_expires);

		String expires;
		boolean expired = false;

		// Three cases: a date within the cutoff that is already past shows the expired text in
		// bold, a future date within the cutoff is formatted, and a missing or too-distant date
		// shows the no-expiration text.
		if (offerData.hasExpirationDate() && offerData.getExpirationDate() <= MAX_EXPIRATION_DATE)
		{
			long expiration = offerData.getExpirationDate();
			if (expiration <= System.currentTimeMillis())
			{
				expires = ResourceManager.getString(R.string.saved_offer_expired, (Object[]) null);
				expired = true;
			}
			else
			{
				Date expirationDate = new Date(expiration);
				expires = EXPIRATION_DATE_FORMAT.format(expirationDate);
			}
		}
		else
		{
			expires = ResourceManager.getString(R.string.saved_offer_no_expiration, (Object[]) null);
		}
		offerExpiresView.setText(expires);

		// Both branches set typeface and colour because views are recycled and would otherwise
		// keep the expired styling from an earlier row.
		if (expired)
		{
			offerExpiresView.setTypeface(Typeface.DEFAULT_BOLD);
			offerExpiresView.setTextColor(ResourceManager.getColor(R.color.saved_offer_expired));
		}
		else
		{
			offerExpiresView.setTypeface(Typeface.DEFAULT);
			offerExpiresView.setTextColor(ResourceManager.getColor(R.color.offer_list_item_body_text));
		}

		TextView locationDistanceView = (TextView) view.findViewById(R.id.list_location_distance);
		float distance = locationOfferDistancePair.getDistance();
		// A negative distance leaves the field blank; otherwise the value is formatted by Common
		// and inserted into the distance string resource.
		if (distance >= 0.0f)
		{
			String distanceStr = ResourceManager.getString(R.string.saved_offer_distance, Common
					.getDistanceString(distance));
			locationDistanceView.setText(distanceStr);
		}
		else
		{
			locationDistanceView.setText("");
		}

		CompoundButton removeItemButton = (CompoundButton) view.findViewById(R.id.list_delete_checkbox);
		if (removeItemButton != null)
		{
			removeItemButton.setVisibility(editingMode ? View.VISIBLE : View.GONE);
			// The position stored here is what onCheckedChanged passes to the listener as the row
			// index.
			removeItemButton.setTag(Integer.valueOf(position));
			// detach the listener so that setChecked below does not report a change for a recycled view
			removeItemButton.setOnCheckedChangeListener(null);
			removeItemButton.setChecked(locationOfferDistancePair.isChecked());
			removeItemButton.setOnCheckedChangeListener(this);
		}
	}

	public void setEditingMode(boolean enabled)
	{
		// The adapter does not track row views, so redrawing the data set is what applies the new
		// checkbox visibility.
		editingMode = enabled;
		notifyDataSetChanged();
	}

	public void setOnCheckListener(OnCheckClickListener l)
	{
		checkClickListener = l;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		Object obj = buttonView.getTag();
		// Buttons without an Integer tag, or changes made before a listener is set, are ignored.
		if (obj != null && obj instanceof Integer && checkClickListener != null)
		{
			checkClickListener.onOfferCheckedChanged(((Integer) obj).intValue(), isChecked);
		}
	}

	public interface OnCheckClickListener
	{
		public void onOfferCheckedChanged(int offerPostitionInList, boolean isChecked);
	}

}
