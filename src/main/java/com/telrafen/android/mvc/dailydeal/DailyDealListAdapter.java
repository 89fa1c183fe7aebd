/*
 * Adapts daily deals into list rows. Each added deal's image URL is handed to an image loader
 * under the row index the deal will take. When the list asks for a row, the view is filled from
 * that deal. Featured deals get a taller row with a logo in place of the attribution text.
 * Clearing empties the loader before the items. Auto-extend is enabled with the listener passed to
 * the constructor.
 */
package com.telrafen.android.mvc.dailydeal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import citysearch.offer.domain.proto.generated.DailyDealProto;

import com.galdatix.android.ListAdapterBase;
import com.telrafen.R;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.image.ListAdapterImageLoader;
import com.telrafen.android.offers.DealsUtil;

public class DailyDealListAdapter
 extends
ListAdapterBase<DailyDealProto.DailyDealAndLocations, DailyDealProto.DailyDeal, Object> {

	/**
	 * Row heights are read once from dimension resources, and populateItemView picks one per deal.
	 */
	private static final int DEFAULT_ITEM_HEIGHT = (int) ResourceManager
			.getDimension(R.dimen.daily_deal_list_item_height);

	private static final int FEATURED_ITEM_HEIGHT = (int) ResourceManager
			.getDimension(R.dimen.daily_deal_list_item_groupon_height);

	private final ListAdapterImageLoader imageLoader;

	public DailyDealListAdapter(final Context context, final ListAdapterBase.OnAutoExtendListener listener,
			final ListView listView) {
		super(context, R.layout.daily_deal_list_item, R.layout.daily_deal_list_item, 0,
				R.layout.offer_list_load_progress);
		Drawable blankPhoto = ResourceManager.getDrawable(R.drawable.dailydeal_list_photo_blank);
		// Given to the image loader as its placeholder image.
		imageLoader = new ListAdapterImageLoader(this, ScreenName.DAILY_DEAL_LIST, blankPhoto);

		enableAutoExtend(listener);
	}

	@Override
	protected DailyDealProto.DailyDealAndLocations getItemData(int position) {
		return getItem(position);
	}

	@Override
	protected boolean populateItemView(final int position, final View view) {
		DailyDealProto.DailyDealAndLocations data = super.getItem(position);

		// With no item at the position the view is left unfilled and false is returned; otherwise
		// true.
		if (data != null) {
			ImageView photo = (ImageView) view.findViewById(R.id.daily_deal_list_photo);
			TextView description = (TextView) view.findViewById(R.id.daily_deal_list_description);
			View prices = view.findViewById(R.id.daily_deal_list_prices);
			TextView priceText = (TextView) view.findViewById(R.id.daily_deal_list_price_save);
			TextView percentText = (TextView) view.findViewById(R.id.daily_deal_list_price_discount);
			TextView faceValueText = (TextView) view.findViewById(R.id.daily_deal_list_price_value);
			TextView attributionText = (TextView) view.findViewById(R.id.daily_deal_list_attribution);
			View grouponLogo = view.findViewById(R.id.daily_deal_list_logo_groupon);

			DailyDealProto.DailyDeal dailyDeal = data.getDailyDeal();
			String imageUrl = null;

			// A deal without an image URL passes null to the loader.
			if (dailyDeal.hasImageUrl()) {
				imageUrl = dailyDeal.getImageUrl();
			}

			imageLoader.setImage(photo, position, imageUrl, view);

			// Adjust size of each list item based on if this is the featured
			// deal.
			int viewHeight;
			if (dailyDeal.getIsFeatured()) {
				viewHeight = FEATURED_ITEM_HEIGHT;
				grouponLogo.setVisibility(View.VISIBLE);
				// Both branches set the logo and attribution, so a view filled earlier for another
				// deal keeps no stale values.
				attributionText.setText("");
			}
			else {
				viewHeight = DEFAULT_ITEM_HEIGHT;
				grouponLogo.setVisibility(View.GONE);
				attributionText.setText(dailyDeal.getAttributionSource());
			}

			RelativeLayout viewLayout = (RelativeLayout) view.findViewById(R.id.daily_deal_list_item);

			ViewGroup.LayoutParams params = viewLayout.getLayoutParams();
			// Height is set on every call for the same reason. A view sized for a featured deal is
			// shrunk back when it shows an ordinary one.
			params.height = viewHeight;
			viewLayout.setLayoutParams(params);

			description.setText(dailyDeal.getTitle());

			if (dailyDeal.hasPrice()) {
				prices.setVisibility(View.VISIBLE);
				priceText.setText(DealsUtil.removeTrailingDecimalZeros(dailyDeal
						.getSavingsValue()));
				// Unlike the detail screen, the list shows savings, the discount percent as given,
				// and face value.
				percentText.setText(dailyDeal.getDiscountPercent());
				faceValueText.setText(DealsUtil.removeTrailingDecimalZeros(dailyDeal.getFaceValue()));
			}
			else {
				prices.setVisibility(View.GONE);
			}
		}

		return (data != null);
	}

	@Override
	public void clear() {
		// The loader is cleared first, so URLs and images stored by position do not carry over to
		// new items at the same positions.
		imageLoader.clear();
		super.clear();
	}

	@Override
	public void add(final DailyDealProto.DailyDealAndLocations dailyDealLocations) {
		DailyDealProto.DailyDeal dailyDeal = dailyDealLocations.getDailyDeal();
		String imageUrl = null;

		if (dailyDeal.hasImageUrl()) {
			imageUrl = dailyDeal.getImageUrl();
		}

		// The item count taken before super.add is the new item's index. With 3 items, the URL is
		// stored for position 3, the position later passed to setImage and getItemPhoto.
		imageLoader.setImageUrl(getItemCount(), imageUrl);

		super.add(dailyDealLocations);
	}

	public Drawable getItemPhoto(final int position) {
		return imageLoader.getImage(position);
	}
}
