/*
 * Builds a daily-deal list inside a content panel and shows it only while the screen is visible.
 * initialize must run first, because every view field is set there. The screen installs Location
 * and Refresh header buttons whenever a button manager is available. Header-button presses and
 * list-item taps are forwarded to the OnClickListener set with setListener. Deals are added
 * through the adapter, and refreshHasDailyDeals then chooses between the list and the no-location
 * message.
 */
package com.telrafen.android.mvc.dailydeal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import citysearch.offer.domain.proto.generated.DailyDealProto;

import com.galdatix.android.ListAdapterBase;
import com.galdatix.android.Log;
import com.galdatix.android.base.mvc.AbstractView;
import com.galdatix.android.version.independent.VersionSafe;
import com.telrafen.R;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.ContentSpecificButtonManager;
import com.telrafen.android.ContentView;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.mvc.CitysearchOffersController;

import java.util.ArrayList;

public class DailyDealListView extends AbstractView<DailyDealListModel> implements ContentView, View.OnClickListener,
        ContentPanel.ButtonManagerUpdateListener, ListAdapterBase.OnItemClickListener<DailyDealProto.DailyDealAndLocations> {

    /**
     * The button labels also serve as the buttons' identity: onClick tells the two header buttons
     * apart only by comparing these strings, so the two must differ.
     */
    private static final String LOCATION_BUTTON_STRING = ResourceManager.getString(R.string.head_btn_location_open_text, (Object[]) null);
    private static final String REFRESH_BUTTON_STRING = ResourceManager.getString(R.string.head_btn_refresh_text, (Object[]) null);
    private ViewGroup containerView;
    private ContentPanel<?> contentPanel;
    private OnClickListener listener;
    private View noLocationMessage;
    private View offerListShadow;
    private ListView offerList;
    private DailyDealListAdapter offerListAdapter;

    public DailyDealListView(DailyDealListModel model) {
        super(model);
    }

    /**
     * Creates a LinearLayout container, attaches it to the panel and inflates the deal layout into
     * it, leaving the container GONE until setVisible(true).
     */
    public void initialize(ContentPanel<?> contentPanel, ListAdapterBase.OnAutoExtendListener onAutoExtendListener) {
        Context context = contentPanel.getContext();
        containerView = new LinearLayout(context);
        contentPanel.addView(containerView);
        // Because a root is passed, View.inflate attaches the layout to containerView and returns
        // that root, so the findViewById calls below search the whole inflated layout.
        View view = View.inflate(containerView.getContext(), R.layout.content_daily_deal_list,
                                 containerView);
        containerView.setVisibility(View.GONE);
        this.noLocationMessage = view.findViewById(R.id.daily_deal_no_location_text);
        this.offerListShadow = view.findViewById(R.id.daily_deal_list_shadow);
        this.offerList = (ListView) view.findViewById(R.id.daily_deal_list);
        this.offerListAdapter = new DailyDealListAdapter(context, onAutoExtendListener, offerList);
        offerList.setAdapter(offerListAdapter);
        offerListAdapter.setOnItemClickListener(this);
        this.contentPanel = contentPanel;
    }

    /* (non-Javadoc)
     * @see com.telrafen.android.ContentPanel.ButtonManagerUpdateListener#onButtonManagerUpdated(com.telrafen.android.ContentSpecificButtonManager)
     */
    @Override
    public void onButtonManagerUpdated(ContentSpecificButtonManager buttonManager) {
        // A null manager means the panel has none yet, so this view registers itself to be called
        // back; once one arrives, it unregisters first so the buttons are set only once per
        // callback.
        if (buttonManager == null) {
            contentPanel.setButtonManagerUpdateListener(this);
        } else {
            contentPanel.setButtonManagerUpdateListener(null);
            // Slot 0 gets Location and slot 1 gets Refresh, both with this view as click handler
            // and the same head_btn background.
            buttonManager.setButton(0, LOCATION_BUTTON_STRING, this,
                                    ResourceManager.getDrawable(R.drawable.head_btn));
            buttonManager.setButton(1, REFRESH_BUTTON_STRING, this,
                                    ResourceManager.getDrawable(R.drawable.head_btn));
        }
    }

    @Override
    public void setVisible(boolean visible) {
        containerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Showing the screen installs the buttons now or waits for a manager. Hiding it drops any
        // pending registration, so a later manager update cannot put these buttons on another
        // screen, and it shows the menu bar again.
        if (visible) {
            onButtonManagerUpdated(contentPanel.getButtonManager());
        } else {
            contentPanel.setButtonManagerUpdateListener(null);
            // The panel's context is cast to the activity type, which assumes this panel lives in
            // that activity.
            CitysearchOffersController activity =
                    (CitysearchOffersController) contentPanel.getContext();
            if (activity != null) {
                activity.getView().setMenuBarVisible(true);
            }
        }
    }

    @Override
    public View getContainerView() {
        return containerView;
    }

    @Override
    public void onClick(View v) {
        // Presses are ignored until setListener has been called; a label matching neither constant
        // is only logged.
        if (listener != null) {
            Button button = (Button) v;
            String buttonText = button.getText().toString();
            if (LOCATION_BUTTON_STRING.equals(buttonText)) {
                listener.onLocationClicked();
            } else if (REFRESH_BUTTON_STRING.equals(buttonText)) {
                listener.onRefreshClicked();
            } else {
                Log.e(null, "Unrecognized button on Daily Deal List page: " + buttonText);
            }
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * After the clear the adapter count is 0, so refreshHasDailyDeals hides the list and shows the
     * no-location message.
     */
    public void clearDailyDealsList() {
        this.offerListAdapter.clear();
        VersionSafe.getImpl().scrollToTop(this.offerList);
        refreshHasDailyDeals();
    }

    /**
     * Add a page of {@link DailyDealProto.DailyDealAndLocations}s to the current list.
     * @param dailyDeals collection of daily deals and their locations
     */
    public void addDailyDealsToList(ArrayList<DailyDealProto.DailyDealAndLocations> dailyDeals) {
        // Change notification is off while the page is appended, so adding N deals causes one
        // notifyDataSetChanged instead of N redraws.
        offerListAdapter.setNotifyOnChange(false);
        for (DailyDealProto.DailyDealAndLocations deal : dailyDeals) {
            offerListAdapter.add(deal);
        }
        offerListAdapter.notifyDataSetChanged();
        refreshHasDailyDeals();
    }

    /**
     * With a count of 0 the message is VISIBLE and the shadow and list are GONE; with any deal the
     * reverse holds.
     */
    private void refreshHasDailyDeals() {
        boolean hasDeals = offerListAdapter.getCount() > 0;
        this.noLocationMessage.setVisibility(hasDeals ? View.GONE : View.VISIBLE);
        this.offerListShadow.setVisibility(hasDeals ? View.VISIBLE : View.GONE);
        this.offerList.setVisibility(hasDeals ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(DailyDealProto.DailyDealAndLocations dailyDeal, int position) {
        if (listener != null) {
            // The photo is taken from the adapter at the same position that was tapped, so the
            // listener receives the image already shown in that row.
            Drawable photo = offerListAdapter.getItemPhoto(position);
            listener.onItemClicked(dailyDeal, photo, position);
        }
    }

    @Override
    public boolean onItemLongClick(DailyDealProto.DailyDealAndLocations offer, int position) {
        return false;
    }

    public void stopAutoExtendProgress() {
        this.offerListAdapter.stopAutoExtendProgress();
    }

    public interface OnClickListener {
        void onItemClicked(DailyDealProto.DailyDealAndLocations dailyDeal, Drawable photo, int position);
        void onLocationClicked();
        void onRefreshClicked();
    }

    /**
     * The count comes from the ListView, not from offerListAdapter.
     */
    public int getItemCount() {
        return offerList.getCount();
    }
}
