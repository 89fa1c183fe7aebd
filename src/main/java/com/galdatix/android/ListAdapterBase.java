package com.galdatix.android;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galdatix.android.version.independent.VersionSafe;

import java.util.ArrayList;

/**
 * Adapter whose rows are, in order: an optional header at position 0, the item rows, an optional
 * footer, and an optional auto-extend progress row that is always last. T is the item data type, H
 * the header data type and F the footer data type. A row kind is enabled only when its layout id
 * is not CLEAR_VIEW_RESOURCE_ID.
 */
@SuppressWarnings("unused")
public abstract class ListAdapterBase<T, H, F> implements ListAdapter, View.OnClickListener, View.OnLongClickListener, View.OnKeyListener, AdapterView.OnItemSelectedListener {
	//*************************************************************
	// class constants
	//*************************************************************
	public static final int CLEAR_VIEW_RESOURCE_ID = 0;
	/**
	 * The key action (down or up) on which D-pad center or Enter counts as a click in onKey. It is
	 * chosen once, by API level, in the static initializer.
	 */
	private static int KEY_ACTION_ON_EVENT;
	
	//*************************************************************
	// enum ItemType
	//*************************************************************
	private enum ItemType{
		/**
		 * Ordinals double as view type ids and as negative row ids. Keep ITEM first so every
		 * non-item row gets a negative id. The constant count must match getViewTypeCount().
		 */
		ITEM,
		HEADER, 
		FOOTER, 
		AUTO_EXTEND_PROGRESS;
		public int getId() {return ordinal();}
	}
	
	//*************************************************************
	// class static initializer
	//*************************************************************
	static {
		// Below ECLAIR the click fires on key down, otherwise on key up. Only that one action is
		// acted on, so one press gives one click.
		if (VersionSafe.getImpl().getApiLevel() < Build.VERSION_CODES.ECLAIR) {
			KEY_ACTION_ON_EVENT = KeyEvent.ACTION_DOWN;
		} else {
			KEY_ACTION_ON_EVENT = KeyEvent.ACTION_UP;
		}
	}
	
	//*************************************************************
	// Interfaces
	//*************************************************************
	public interface OnItemClickListener<T> {
		/**
		 * onItemClick - implement this function to take action on a click of a list item
		 * @param item - item data object associated with list item clicked
		 * @param index - position in the list of the item clicked
		 */
		public void onItemClick(T item, int index);
		
		/**
		 * onItemLongClick - implement this function to take action on a long click of a list item
		 * @param item - item data object associated with list item clicked
		 * @param index - position in the list of the item clicked
		 * @return - boolean value indicating whether this event was consumed.
		 * Returning false from this function will cause the long click to fall
		 * through for a regular click. Returning true causes the click to be
		 * consumed.
		 */
		public boolean onItemLongClick(T item, int index);
	}
	
	/**
	 * Passing an instance of this to setOnItemClickListener also routes header and footer clicks
	 * to it.
	 */
	public interface OnItemClickListenerExtended<T, H, F> extends OnItemClickListener<T> {
		/**
		 * onHeaderClick - implement this function to take action on a click of the list header
		 * @param data - arbitrary data object associated with the header view
		 */
		public void onHeaderClick(H data);
		
		/**
		 * onHeaderLongClick - implement this function to take action on a long click of the list header
		 * @param data - arbitrary data object associated with the header view
		 * @return - boolean value indicating whether this event was consumed.
		 * Returning false from this function will cause the long click to fall
		 * through for a regular click. Returning true causes the click to be
		 * consumed.
		 */
		public boolean onHeaderLongClick(H data);
		
		/**
		 * onFooterClick - implement this function to take action on a click of the list footer
		 * @param data - arbitrary data object associated with the footer view
		 */
		public void onFooterClick(F data);
		
		/**
		 * onFooterLongClick - implement this function to take action on a long click of the list footer
		 * @param data - arbitrary data object associated with the footer view
		 * @return - boolean value indicating whether this event was consumed.
		 * Returning false from this function will cause the long click to fall
		 * through for a regular click. Returning true causes the click to be
		 * consumed.
		 */
		public boolean onFooterLongClick(F data);
	}
	
	public interface OnAutoExtendListener {
		/**
		 * onListAutoExtendTriggered - implement this function to retrieve more 
		 * data when the user scrolls to the very end of the list. If a retrieval 
		 * for new data was started, call stopAutoExtendProgress() when the data 
		 * has been added, usually in a callback handler.
		 * @param listBase - pointer back to the ListAdapterBase calling this function
		 * @return returns a boolean value indicating whether the retrieval was started, in which case the auto extend progress item is shown.
		 */
		public boolean onListAutoExtendTriggered(ListAdapterBase<?, ?, ?> listBase);
	}
	
	//*************************************************************
	// member attributes
	//*************************************************************
	private final DataSetObservable dataSetObservable = new DataSetObservable(); 
	private Context context;
	private int itemViewResourceId;
	private int headerViewResourceId;
	private int footerViewResourceId;
	/**
	 * Overwritten by every constructor; the initializer only matters for field order.
	 */
	private int autoExtendProgressItemLayoutId = CLEAR_VIEW_RESOURCE_ID;
	
	/**
	 * Backs add/remove/clear, getItem and the index passed to click callbacks. Rows are drawn
	 * through the abstract getItemData, so this list must hold the same objects for those indexes
	 * to match.
	 */
	private ArrayList<T> itemList = new ArrayList<T>();
	private OnItemClickListener<T> listener;
	private OnItemClickListenerExtended<T, H, F> extendedListener;
	private OnAutoExtendListener autoExtendListener;
	/**
	 * Guards the auto-extend listener and the progress flag as they change in
	 * start/stopAutoExtendProgress.
	 */
	private Object autoExtendMonitor = new Object();
	private boolean headerVisible;
	private H headerData;
	private boolean footerVisible;
	private F footerData;
	private boolean autoExtendProgressItemVisible;
	private int selectedItem = -1; // for tracking which view was most recently selected. used for selecting via key strokes.
	/**
	 * Reset to true by every notifyDataSetChanged(), so setNotifyOnChange(false) only suppresses
	 * notifications until the next explicit notify.
	 */
	private boolean notifyOnChange = true;
	
	//*************************************************************
	// main constructor
	//*************************************************************	
	public ListAdapterBase(Context context, int itemViewResourceId, int headerViewResourceId, int footerViewResourceId, int autoExtendProgressItemLayoutId) {
		// A layout id of CLEAR_VIEW_RESOURCE_ID disables that row kind. Its setter or start method
		// then does nothing.
		this.context = context;
		this.itemViewResourceId = itemViewResourceId;
		this.headerViewResourceId = headerViewResourceId;
		this.footerViewResourceId = footerViewResourceId;
		this.autoExtendProgressItemLayoutId = autoExtendProgressItemLayoutId;
	}
	
	//*************************************************************
	// convenience constructor, no header, footer, or auto-extend
	//*************************************************************	
	public ListAdapterBase(Context context, int itemViewResourceId) {
		this(context, itemViewResourceId, CLEAR_VIEW_RESOURCE_ID, CLEAR_VIEW_RESOURCE_ID, CLEAR_VIEW_RESOURCE_ID);
	}
	
	//*************************************************************
	// convenience constructor with auto-extend.
	// no header or footer
	//*************************************************************	
	public ListAdapterBase(Context context, int itemViewResourceId, int autoExtendProgressItemLayoutId) {
		this(context, itemViewResourceId, CLEAR_VIEW_RESOURCE_ID, CLEAR_VIEW_RESOURCE_ID, autoExtendProgressItemLayoutId);
	}

	//*************************************************************
	// convenience constructor with header and footer views.
	// no auto-extend
	//*************************************************************	
	public ListAdapterBase(Context context, int itemViewResourceId, int headerViewResourceid, int footerViewResourceId) {
		this(context, itemViewResourceId, headerViewResourceid, footerViewResourceId, CLEAR_VIEW_RESOURCE_ID);
	}
	
	//*************************************************************
	// layoutInflator is needed to create list item views.
	//*************************************************************	
	private LayoutInflater layoutInflater() {
		return (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Builds the row at a list position. Positions count the header, so they are not item indexes.
	 */
	public View getView(int position, View currentView, ViewGroup parent) {
		boolean standardListener = false;
		
		// check if we need to start the auto extend progress
		if (!autoExtendProgressItemVisible && (position == (getCount()-1))) {
			// Asking for the last row triggers auto-extend. The type is looked up only after this,
			// and the progress row is appended after that position, so the requested row keeps its
			// kind. With a footer showing, reaching the footer is what triggers it.
			startAutoExtendProgress();
		}
		
		// get the view resource ID to use to create the view.
		ItemType type = getType(position);
		int viewLayoutResourceId;
		switch(type) {
		case HEADER:
			viewLayoutResourceId = headerViewResourceId;
			break;
		case FOOTER:
			viewLayoutResourceId = footerViewResourceId;
			break;
		case AUTO_EXTEND_PROGRESS:
			viewLayoutResourceId = autoExtendProgressItemLayoutId;
			break;
		default:
			viewLayoutResourceId = itemViewResourceId;
		}
		
		// create & populate the view if it needs it.
		View retval = currentView;
		// A recycled view is reused as is. Its layout matches because ListView only recycles
		// within the same getItemViewType.
		if (retval == null) {
			retval = layoutInflater().inflate(viewLayoutResourceId, parent, false);
		}
		
		switch (type) {
		case HEADER:
			standardListener = populateHeaderView(retval);
			break;
		case FOOTER:
			standardListener = populateFooterView(retval);
			break;
		case AUTO_EXTEND_PROGRESS:
			populateAutoExtendProgressView(retval);
			standardListener = false;
			break;
		case ITEM:
			// if a header view is displayed, then decrement the position
			if (headerVisible) { position--; }
			standardListener = populateItemView(position, retval);
		}
		
		// Header, footer and progress views are tagged with their ItemType so getType(View) can
		// tell them apart in click handlers. Item views carry their data object instead.
		if (type != ItemType.ITEM) {
			retval.setTag(type);
		}
		if (standardListener) {
			// Item data is fetched and stored only on item views.
			if (type == ItemType.ITEM) {
				retval.setTag(getItemData(position));
			}
			retval.setOnClickListener(this);
			retval.setOnLongClickListener(this);
			// parent must be a ListView whenever a populate method returns true, or the cast below
			// throws. The key listener is what lets D-pad selection produce clicks.
			parent.setOnKeyListener(this);
			((ListView)parent).setOnItemSelectedListener(this);
		}
		
		return retval;
	}
	
	/**
	 * Checks run in priority order: header at 0, progress at the last position, footer just before
	 * progress or last. Example with header, footer, progress and 3 items: count 6, header 0,
	 * items 1-3, footer 4, progress 5.
	 */
	private ItemType getType(int position) {
		ItemType retval;
		int count = getCount();
		if (headerVisible && (position == 0)) {
			retval = ItemType.HEADER;
		} else if (autoExtendProgressItemVisible && (position == count-1)) {
			retval = ItemType.AUTO_EXTEND_PROGRESS;
		} else if (footerVisible && (position == count-(autoExtendProgressItemVisible?2:1))) {
			retval = ItemType.FOOTER;
		} else {
			retval = ItemType.ITEM;
		}
		
		return retval;
	}
	
	/**
	 * Any view without an ItemType tag, including a null tag, is treated as an item.
	 */
	private ItemType getType(View v) {
		ItemType retval;
		Object tag = v.getTag();
		if ((tag == null) || !(tag instanceof ItemType)) {
			retval = ItemType.ITEM;
		} else {
			retval = (ItemType)tag;
		}
		return retval;
	}
	
	/**
	 * getItemData - implement this function to retreive the data object for a list 
	 * item. The class the view corresponds to makes this a one liner, but can of course
	 * be more difficult to implement if the data for the list is spread over more than one
	 * data set. For instance, is this a list of Task objects, or is this a list of persons,
	 * persons might have multiple tasks listed in order from highest priority to lowest., etc.
	 * @param position - index of the item for which to get data
	 * @return the data object of type T associated with the list item
	 */
	protected abstract T getItemData(int position);
	
	/**
	 * populateItemView - implement this function to fill in an item view with the 
	 * appropriate data.
	 * @param position - position of item in the list.
	 * @param view - list item view to be filled in.
	 */
	protected abstract boolean populateItemView(int position, View view);
	
	/**
	 * populateHeaderView - implement this function to fill in a header view with the 
	 * appropriate data. Note, only implement this function if a header item
	 * is part of the list layout. 
	 * @param view - header item view to be filled in.
	 */
	protected boolean populateHeaderView(View view) {
		// Default throws, so a subclass that supplies a header layout and shows the header must
		// override this. The footer behaves the same way.
		throw new UnsupportedOperationException("Empty implementation of populateHeaderView when adding header item to list.");
	}
	
	/**
	 * getHeaderData - retrieve the data object supplied as an argument to the 
	 * setHeaderVisible() method. If the argued used for setHeaderVisible 
	 * was false, then this function should return null.
	 *  
	 * @return header data value provided as second argument to setHeaderVisible
	 */
	protected H getHeaderData() { return headerData; }
	
	/**
	 * populateFooterView - implement this function to fill in a footer view with the 
	 * appropriate data. Note, only implement this function if a footer item
	 * is part of the list layout. 
	 * @param view - footer item view to be filled in.
	 */
	protected boolean populateFooterView(View view) {
		throw new UnsupportedOperationException("Empty implementation of populateFooterView when adding footer item to list.");
	}
	
	/**
	 * getFooterData - retrieve the data object supplied as an argument to the 
	 * setFooterVisible() method. If the argued used for setFooterVisible 
	 * was false, then this function should return null.
	 *  
	 * @return footer data value provided as second argument to setFooterVisible
	 */
	public F getFooterData() { return footerData; }
	
	/**
	 * populateAutoExtendProgressView - implement this function to fill in the view for 
	 * the auto extend progress list item with the appropriate data. Note, only implement 
	 * this function if an auto extend progress item is part of the list layout. 
	 * @param view - auto-extend progress item view to be filled in.
	 */
	protected void populateAutoExtendProgressView(View view) {
		// look ma, no work!
	}
	
	//*************************************************************
	// setOnItemClickListener - set the click listener to use for 
	// items and view clicks. if the listener is an instance of 
	// OnItemClickListenerExtended<T, H, F>, then the base class will 
	// automatically support the header and footer view click events.
	//*************************************************************
	public void setOnItemClickListener(OnItemClickListener<T> listener) {
		// Only one of the two listener fields is ever set, so setting a new listener replaces the
		// previous one of either kind. The cast is unchecked; H and F are taken on trust.
		if (listener instanceof OnItemClickListenerExtended<?, ?, ?>) {
			extendedListener = (OnItemClickListenerExtended<T, H, F>)listener;
			this.listener = null;
		} else {
			this.listener = listener;
			this.extendedListener = null;
		}
	}
	
//*****************************************************************************
// *****  Implementation of View.OnClickListener Interface *****
//*****************************************************************************
	/**
	 * onClick - click event handler function. While I did make this function public to allow
	 * registration to accept this class as the OnClickListener, you should not need to call
	 * this function directly.
	 * @param v - view associated with the requested click event.
	 */
	public void onClick(View v) {
		switch (getType(v)) {
		case HEADER:
			if (extendedListener != null) {
				extendedListener.onHeaderClick(headerData);
			}
			break;
		case FOOTER:
			if (extendedListener != null) {
				extendedListener.onFooterClick(footerData);
			}
			break;
		case ITEM: 
			// A plain listener takes precedence, and an extended listener also serves item clicks.
			OnItemClickListener<T> callback = (listener != null) ? listener : extendedListener;
			if (callback != null) {
				T t = (T) v.getTag();
				// The index comes from itemList.indexOf, matched by equals. It is the first equal
				// element, or -1 if the object is not in itemList.
				callback.onItemClick(t, itemList.indexOf(t));
			}
			break;
		}
	}

//*****************************************************************************
// *****  Implementation of View.OnLongClickListener Interface ***** 
//******************************************************************************
	/**
	 * onLongClick - long click event handler function. While I did make this function public to allow
	 * registration to accept this class as the OnLongClickListener, you should not need to call
	 * this function directly.
	 * @param v - view associated with the requested long click event.
	 */
	public boolean onLongClick(View v) {
		boolean retval = false;
		switch (getType(v)) {
		case HEADER:
			if (extendedListener != null) {
				retval = extendedListener.onHeaderLongClick(headerData);
			}
			break;
		case FOOTER:
			if (extendedListener != null) {
				retval = extendedListener.onFooterLongClick(footerData);
			}
			break;
		case ITEM: 
			OnItemClickListener<T> callback = (listener != null) ? listener : extendedListener;
			if (callback != null) {
				T t = (T) v.getTag();
				retval = callback.onItemLongClick(t, itemList.indexOf(t));
			}
			break;
		}
		return retval;
	}

//*****************************************************************************
// *****  Implementation of AdapterView.OnItemSelectedListener Interface ***** 
//******************************************************************************
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
		// pos is a list position, header included.
		selectedItem = pos;
	}

	public void onNothingSelected(AdapterView<?> adapterView) {
		selectedItem = -1;
	}

//*****************************************************************************
// *****  Implementation of View.OnKeyListener Interface ***** 
//******************************************************************************

	/**
	 * onKey - key event handler function. While I did make this function public to allow
	 * registration to accept this class as the OnKeyListener, you should not need to call
	 * this function directly.
	 * @param v - view associated with the requested click event.
	 * @param keyCode - the keycode value to receive
	 * @param event - ignore
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean retval = false;
		// The selection may be stale after rows were removed, so it is bounds-checked against the
		// current row count.
		if ((selectedItem >=0) && (selectedItem < getCount())) {
			if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) ||
				(keyCode == KeyEvent.KEYCODE_ENTER)) {
				// The progress row has no case here, so the key is not consumed on it.
				if (event.getAction() == KEY_ACTION_ON_EVENT) {
					switch (getType(selectedItem)) {
					case HEADER:
						if (extendedListener != null) {
							retval = true;
							extendedListener.onHeaderClick(headerData);
						}
						break;
					case FOOTER:
						if (extendedListener != null) {
							retval = true;
							extendedListener.onFooterClick(footerData);
						}
						break;
					case ITEM: 
						OnItemClickListener<T> callback = (listener != null) ? listener : extendedListener;
						if (callback != null) {
							retval = true;
							T t = getItemData(headerVisible ? selectedItem - 1 : selectedItem);
							callback.onItemClick(t, itemList.indexOf(t));
						}
						break;
					}
				}
			}
		}
		return retval;
	}

//*****************************************************************************
// *****  Support for Header and Footer Items *****
//*****************************************************************************
	/**
	 * setHeaderVisible - specify whether a header view should be displayed or not
	 * @param visible - whether the header view is visible
	 * @param headerData - data to use with the header view.
	 */
	public void setHeaderVisible(boolean visible, H headerData) {
		if (Log.DEBUG && !Thread.currentThread().getName().equals("main")) {
			Log.e(null, "ListAdapterBase.setHeaderVisible() called from thead other than main thread: " + Thread.currentThread().getName());
		}
		boolean changed = false;
		// Without a header layout, both visibility and data are ignored.
		if (headerViewResourceId != CLEAR_VIEW_RESOURCE_ID) {
			// Data is replaced even when visibility is unchanged, but that alone does not notify,
			// so the row is not redrawn.
			this.headerData = visible?headerData:null;
			if (visible != headerVisible) {
				headerVisible = visible;
				changed = true;
			}
		}
		if (changed && notifyOnChange) {
			notifyDataSetChanged();
		}
	}
	
	/**
	 * setFooterVisible - specify whether a footer view should be displayed or not
	 * @param visible - whether the footer view is visible
	 * @param footerData - data to use with the footer view.
	 */
	public void setFooterVisible(boolean visible, F footerData) {
		if (Log.DEBUG && !Thread.currentThread().getName().equals("main")) {
			Log.e(null, "ListAdapterBase.setFooterVisible() called from thead other than main thread: " + Thread.currentThread().getName());
		}
		boolean changed = false;
		if (footerViewResourceId != CLEAR_VIEW_RESOURCE_ID) {
			this.footerData = visible?footerData:null;
			if (visible != footerVisible) {
				footerVisible = visible;
				changed = true;
			}
		}
		if (changed && notifyOnChange) {
			notifyDataSetChanged();
		}
	}

//*****************************************************************************
// *****  Support for Auto Extend List Functionality *****
//*****************************************************************************
	/** 
	 * disableAutoExtend - disable auto extend functionality by clearing the listener
	 */
	public void disableAutoExtend() { enableAutoExtend(null); }
	
	/** 
	 * enableAutoExtend - set the listener to use to handle auto extend functionality
	 * @param listener - listener for auto extend. pass in null to disable auto-extend functionality.
	 */
	public void enableAutoExtend(OnAutoExtendListener listener) {
		// Passing null disables auto-extend. startAutoExtendProgress then never shows the progress
		// row.
		synchronized(autoExtendMonitor) {
			autoExtendListener = listener;
		}
	}
	
	/**
	 * startAutoExtendProgress - this function triggers the onListAutoExtendTriggered 
	 * callback to be called on the OnAutoExtendListener, if an autoExtendListener is
	 * registered using the enableAutoExtend() function. Immediately upon being called, 
	 * this function will call the OnAutoExtendListener's onListAutoExtendTriggered(), 
	 * and if that function returns a value of true, then the auto extend progress view 
	 * will be added to the adapter's view list. The advantage of splitting start and 
	 * stop functionality vs. having a single block which starts the task & returns when 
	 * complete, is that this gives greater flexibility for handling immediate starts or 
	 * asynchronous starts, where call handlers maybe need to be deferred whilst still 
	 * maintaining the progress view. 
	 */
	public void startAutoExtendProgress() {
		if (Log.DEBUG && !Thread.currentThread().getName().equals("main")) {
			Log.e(null, "ListAdapterBase.startAutoExtendProgress() called from thead other than main thread: " + Thread.currentThread().getName());
		}
		boolean changed = false;
		synchronized(autoExtendMonitor) {
			// The listener is called while the monitor is held, and possibly from inside getView.
			// The progress row appears only if it returns true and a progress layout exists.
			if ((autoExtendListener != null) && 
				(autoExtendProgressItemLayoutId != CLEAR_VIEW_RESOURCE_ID) &&
				autoExtendListener.onListAutoExtendTriggered(this)) {
				autoExtendProgressItemVisible = true;
				changed = true;
			}
		}
		if (changed && notifyOnChange) {
			notifyDataSetChanged();
		}
	}
	
	/**
	 * stopAutoExtendProgress - this removes the item view associated with the auto progress 
	 * view which is displayed using startAutoExtendProgress
	 */
	public void stopAutoExtendProgress() {
		if (Log.DEBUG && !Thread.currentThread().getName().equals("main")) {
			Log.e(null, "ListAdapterBase.stopAutoExtendProgress() called from thead other than main thread: " + Thread.currentThread().getName());
		}
		boolean changed = false;
		synchronized(autoExtendMonitor) {
			// Notifies whenever a progress layout exists, even if the row was already hidden.
			if (autoExtendProgressItemLayoutId != CLEAR_VIEW_RESOURCE_ID) {
				autoExtendProgressItemVisible = false;
				changed = true;
			}
		}
		if (changed && notifyOnChange) {
			notifyDataSetChanged();
		}
	}
		
//*****************************************************************************
// *****  Base List Methods *****
//*****************************************************************************
	/**	clear - remove all items from the list adapter item list 
	 */
	public void clear() {
		// Leaves header, footer and progress rows as they are. With DEBUG on, a call off the
		// thread named "main" is only logged.
		if (Log.DEBUG && !Thread.currentThread().getName().equals("main")) {
			Log.e(null, "ListAdapterBase.clear() called from thead other than main thread: " + Thread.currentThread().getName());
		}
		itemList.clear();
		if (notifyOnChange) {
			notifyDataSetChanged();
		}
	}
	
	/** add - add an item to the adapter list that will be displayed 
	 * @param item - item object to add
	 */
	public void add(T item) {
		if (Log.DEBUG && !Thread.currentThread().getName().equals("main")) {
			Log.e(null, "ListAdapterBase.add() called from thead other than main thread: " + Thread.currentThread().getName());
		}
		itemList.add(item);
		if (notifyOnChange) {
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Remove the specified object from the array.
	 * @param item - item data object to remove
	 * @return boolean indicating whether or not the remove was successful
	 */
	public boolean remove(T item) {
		if (Log.DEBUG && !Thread.currentThread().getName().equals("main")) {
			Log.e(null, "ListAdapterBase.remove() called from thead other than main thread: " + Thread.currentThread().getName());
		}
		// Notifies even when the item was not found.
		boolean retval = itemList.remove(item);
		if (notifyOnChange) {
			notifyDataSetChanged();
		}
		return retval;
	}
	
	/**
	 * getItemIndex - determine where in the data list the item resides 
	 * @return an int value specifying the index of the item.
	 */
	public int getItemIndex(T item) {
		return itemList.indexOf(item);
	}
	
//*****************************************************************************
// *****  Methods defined as part of ListAdapter Interface *****
//*****************************************************************************
	public T getItem(int position) { 
		T retval = null;
		// position is an item index, not a list position. With a header shown, list position 2 is
		// getItem(1). Out of range returns null.
		if ((position >= 0) && (position < itemList.size())) {
			retval = itemList.get(position); 
		}
		return retval;
	}
	
	/**
	 * Items use their list position as id. Header, footer and progress get -1, -2 and -3.
	 */
	public long getItemId(int position) {
		int id;
		ItemType type = getType(position);
		if (type == ItemType.ITEM) {
			id = position;
		} else {
			id = -type.getId(); // header, footer and auto extend progress views get negative ids
		}
		return (long)id; 
	}
	
	/**	isEnabled - only the auto extend progress item is not enabled
	 */
	public boolean isEnabled(int position) { 
		return getType(position) != ItemType.AUTO_EXTEND_PROGRESS; 
	}
	
	/**
	 * Must stay false because the progress row is disabled.
	 */
	public boolean areAllItemsEnabled() { return false; }
	
	public int getViewTypeCount() { return 4; }
	
	/**
	 * getItemViewType - returns the ItemType as associated with the view at the specified 
	 * position in the list.
	 * @return int value corresponding to one of the member values of the ItemType enumeration.
	 */
	public int getItemViewType(int position) { return getType(position).getId(); }
	
	public boolean isEmpty() { return getCount() == 0; }
	
	public boolean hasStableIds() { return false; }
	
	/**
	 * getCount - get the number of items (views) in the list (note: this may be different 
	 * than the number of items in the list adapter item list. views represent rendered output,
	 * which is different than sheer data).
	 * @return int value specifying the number of views in the list. 
	 */
	public int getCount() {
		// Example: 5 items with header and progress shown gives 7 rows.
		int retval = getItemCount();
		if (headerVisible) { retval++; }
		if (footerVisible) { retval++; }
		if (autoExtendProgressItemVisible) { retval++; }
		return retval;
	}
	
	/**
	 * getItemCount - get the number of items in the list adapter item list.
	 * @return int value specifying the number of items in the list adapter item list. 
	 */
	public int getItemCount() {
		return itemList.size();
	}
	
	/**
	 * setNotifyOnchange - set whether the list really should be notified whenever changes are 
	 * applied to the data in the list. this can save processing if multiple changes are being 
	 * made and you expect to take a single action after the changes are complete that has the 
	 * same effect as notification. for example, if you remove 20 view/item pairs and then add
	 * 10 view/items indicating that the content of the adapter list completely changed and needs
	 * to be display from top to bottom, then there's no need to call the in-between (10 view/items 
	 * in the example above) notifications, since there is going to be a single notification after
	 * all the changes are complete. Note that the initial default value for this setting is true,
	 * @param notifyOnChange
	 */
	public void setNotifyOnChange(boolean notifyOnChange) {
		this.notifyOnChange = notifyOnChange;
	}
	
//*****************************************************************************
// *****  Methods defined as part of Adapter Interface *****
//*****************************************************************************
	/**
	 * registerDataSetObserver - used to register a DataSetObserver.
	 * DataSetObservers observe the data to detect any changes (additions, removals, etc).
	 * It's usually the ListView that is registered as a dataSetObserver. For internal use only.
	 * @param observer - observer to register for callbacks whenever data is changed.
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
	}
	
	/**
	 * unregisterDataSetObserver - used to unregister a DataSetObserver.
	 * DataSetObservers observe the data to detect any changes (additions, removals, etc).
	 * It's usually the ListView that is registered as a dataSetObserver. For internal use only.
	 * @param observer - observer to unregister. see comments for registerDataSetObserver().
	 */
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}
	
//*****************************************************************************
// *****  Methods internal to custom implementation of the adapterbase class *****
//*****************************************************************************
	
	/**
	 * notifyDataSetChanged - used after data update functions (add, remove, etc)
	 * to notify the view data model was changed and the view should be refreshed. 
	 */
	public void notifyDataSetChanged() {
		dataSetObservable.notifyChanged();
		// Re-arms automatic notification after a batch made with setNotifyOnChange(false).
		notifyOnChange = true;
	}
	
	/** 
	 * notifyDataSetInvalidated - used to notify the view data model was invalid and the view 
	 * should be completely refreshed (rather than just updated according to changed data model).
	 */
	public void notifyDataSetInvalidated() {
		dataSetObservable.notifyInvalidated();
	}
}
