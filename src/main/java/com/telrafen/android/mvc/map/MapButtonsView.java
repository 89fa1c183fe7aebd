/*
 * Inflates the map's overlay buttons (map select, find-me, zoom in and zoom out) into a parent
 * view, sizes the zoom bar from the parent width, and forwards clicks to one MapButtonListener.
 * initialize must run first, because it fills the button fields that every setter and
 * onSizeChanged use, and it stores the drawer handle that onSizeChanged reads later. Clicks are
 * routed by comparing the clicked view against the stored buttons, and a find-me click also
 * records an analytics action.
 */
package com.telrafen.android.mvc.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrafen.R;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;

public class MapButtonsView implements View.OnClickListener {
	private ImageView mapSelectBtn;
	private Button findMeBtn;
	private Button zoomInBtn;
	private Button zoomOutBtn;
	private LinearLayout zoomButtons;
	
	/**
	 * Only its measured width is used: it is subtracted from the parent width when sizing the zoom
	 * bar, so it must be measured before onSizeChanged runs.
	 */
	private View drawerHandle;

	/**
	 * Null until setListener is called; until then, clicks are dropped, including the find-me
	 * analytics event.
	 */
	private MapButtonListener listener;
	
	public interface MapButtonListener {
		void onFindMeClicked();
		void onZoomClicked(boolean in);
		void onMapSelectClicked();
	}
	
	public void initialize(ViewGroup parent, View drawerHandle) {
		this.drawerHandle = drawerHandle;
		
		// With a non-null root the layout is attached to parent and parent is returned, so the
		// lookups below search the parent.
		View buttonsView = View.inflate(parent.getContext(), R.layout.map_buttons, parent);
		mapSelectBtn = (ImageView)buttonsView.findViewById(R.id.map_select_button);
		mapSelectBtn.setOnClickListener(MapButtonsView.this);
		// Starts hidden; setMapSelectEnabled later shows it or removes it from layout.
		mapSelectBtn.setVisibility(View.INVISIBLE);
		findMeBtn = (Button)buttonsView.findViewById(R.id.find_me_button);
		findMeBtn.setOnClickListener(MapButtonsView.this);
		zoomButtons = (LinearLayout)buttonsView.findViewById(R.id.zoom_buttons);

		zoomOutBtn = (Button)buttonsView.findViewById(R.id.zoom_out_button);
		zoomOutBtn.setOnClickListener(this);

		zoomInBtn = (Button)buttonsView.findViewById(R.id.zoom_in_button);
		zoomInBtn.setOnClickListener(this);

		// If the parent has not been laid out yet, its size is zero and onSizeChanged does
		// nothing, so sizing waits for a later call.
		onSizeChanged(parent.getWidth(), parent.getHeight());
	}
	
	public void onSizeChanged(int w, int h) {
		if (w > 0 && h > 0) {
			ViewGroup.LayoutParams params = zoomButtons.getLayoutParams();
			int zoomButtonsMargin = (int)ResourceManager.getDimension(R.dimen.map_buttons_zoom_margin_left);
			int mapZoomButtonsMaxWidth = (int)ResourceManager.getDimension(R.dimen.map_buttons_zoom_max_width);

			// The bar and both buttons all take the zoom-in background's minimum height, so the
			// zoom-in button needs a background drawable.
			int buttonsHeight = zoomInBtn.getBackground().getMinimumHeight();
			// Half the space beside the drawer handle minus the left margin, capped at the max
			// width: w=480, handle 40, margin 10, max 300 gives min(300, 220-10) = 210.
			params.width = Math.min(mapZoomButtonsMaxWidth, (w - drawerHandle.getMeasuredWidth())/2 - zoomButtonsMargin);
			params.height = buttonsHeight;
			zoomButtons.setLayoutParams(params);
			
			params = zoomInBtn.getLayoutParams();
			params.height = buttonsHeight;
			zoomInBtn.setLayoutParams(params);
			
			params = zoomOutBtn.getLayoutParams();
			params.height = buttonsHeight;
			zoomOutBtn.setLayoutParams(params);
		}
	}

	public void setListener(MapButtonListener listener) {
		this.listener = listener;
	}

	public void setFindMeEnabled(boolean value) {
		findMeBtn.setEnabled(value);
	}
	
	public void setFindMeVisible(boolean value) {
		// GONE rather than INVISIBLE, so a hidden find-me button frees its layout space.
		findMeBtn.setVisibility(value ? View.VISIBLE : View.GONE);
	}
	
	public void setZoomButtonsEnabled(boolean zoomInEnabled, boolean zoomOutEnabled) {
		zoomInBtn.setEnabled(zoomInEnabled);
		zoomOutBtn.setEnabled(zoomOutEnabled);
	}
	
	public void setMapSelectEnabled(boolean value) {
		// This changes visibility, not the enabled state: false removes the button from layout.
		mapSelectBtn.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}

		if (v == mapSelectBtn) {
			listener.onMapSelectClicked();
		}
		else if (v == findMeBtn) {
			listener.onFindMeClicked();
			
			// The event is sent after the listener call, so an exception from onFindMeClicked
			// skips it.
			OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.MAP, ActionEnum.CLICK);
			builder.name("map_findMe");
			AnalyticsUtils.trackAction(builder.build());
		}
		else if (v == zoomOutBtn) {
			listener.onZoomClicked(false);
		}
		else if (v == zoomInBtn) {
			listener.onZoomClicked(true);
		}
	}
	
	/**
	 * Returns the taller of the find-me and zoom areas, each its vertical margin plus its buttons'
	 * background minimum height: margin 8 with 48 gives 56, margin 12 with max(40, 40) gives 52,
	 * so 56.
	 */
	public int getUsedHeight() {
		int findMeAreaHeight = (int)ResourceManager.getDimension(R.dimen.map_buttons_find_me_margin_vertical) + getUsedHeight(findMeBtn);
		int zoomAreaHeight = (int)ResourceManager.getDimension(R.dimen.map_buttons_zoom_margin_vertical) + Math.max(getUsedHeight(zoomInBtn), getUsedHeight(zoomOutBtn));
		return Math.max(findMeAreaHeight, zoomAreaHeight);
	}

	private int getUsedHeight(Button btn) {
		return btn.getBackground().getMinimumHeight();
	}
}
