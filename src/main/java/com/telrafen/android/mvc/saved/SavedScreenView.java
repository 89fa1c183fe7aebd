/*
 * Shows the saved-offers screen: a list of saved offers, two radio buttons that pick the sort
 * order, and an edit mode that adds a bar with a select-all/none toggle and a delete button.
 * initialize must run first; it builds the hidden container, finds the child views and wires this
 * object as the listener for all of them. Offers and their check states live in the model, which
 * offerDataChanged and updateSavedOfferButtonStates read. User actions go to the OnClickListener
 * set through setListener; until one is set, clicks, sort changes and item taps do nothing. Slot 1
 * of the title-bar button manager shows Edit or Done and toggles editing.
 */
package com.telrafen.android.mvc.saved;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.ListAdapterBase;
import com.galdatix.android.base.mvc.AbstractView;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.ContentSpecificButtonManager;
import com.telrafen.android.ContentView;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CitysearchOffersController;

public class SavedScreenView extends AbstractView<SavedScreenModel> implements ContentView, View.OnClickListener,
		ListAdapterBase.OnItemClickListener<LocationedOfferDistancePair>, ContentPanel.ButtonManagerUpdateListener,
		CompoundButton.OnCheckedChangeListener, OfferSavedListAdapter.OnCheckClickListener {

	private static final String DELETE_BUTTON_TEXT_FORMAT = "%s(%d)";
	/**
	 * The delete string resource formatted with an empty argument; it is the plain label and the
	 * prefix of the counted label.
	 */
	private static final String DEFAULT_DELETION_TEXT = ResourceManager.getString(R.string.saved_edit_menu_delete, "");

	private ViewGroup containerView;
	private OfferSavedListAdapter offerListAdapter;
	private ListView offerList;
	private RadioButton sortDistanceButton;
	private RadioButton sortExpireButton;

	private ViewGroup editMenuBar;
	private ToggleButton menuSelectAllOrNoneButton;
	private Button menuDeleteButton;

	private RadioGroup sortButtons;
	private ImageView editMenuBarShadow;

	/**
	 * Controller callbacks; stays null until setListener, and every handler checks it before
	 * acting.
	 */
	private OnClickListener listener;
	private ContentPanel<?> contentPanel;
	/**
	 * True while in edit mode; decides the title button's text and drawable and the adapter's
	 * editing state.
	 */
	private boolean editing;

	public SavedScreenView(SavedScreenModel model) {
		super(model);
	}

	/**
	 * Must be called once before any other method, since every field used elsewhere is assigned
	 * here.
	 */
	public void initialize(ContentPanel<?> contentPanel) {
		// Setup container.
		containerView = new LinearLayout(contentPanel.getContext());
		contentPanel.addView(containerView);
		View.inflate(containerView.getContext(), R.layout.content_saved_offers, containerView);
		// Starts hidden; setVisible(true) shows it.
		containerView.setVisibility(View.GONE);

		sortButtons = (RadioGroup) containerView.findViewById(R.id.saved_sort_buttons);

		// Collect references to sub-elements.
		sortDistanceButton = (RadioButton) containerView.findViewById(R.id.saved_sort_distance_btn);
		sortExpireButton = (RadioButton) containerView.findViewById(R.id.saved_sort_expire_btn);

		offerList = (ListView) containerView.findViewById(R.id.saved_offers_list);
		editMenuBar = (ViewGroup) containerView.findViewById(R.id.saved_edit_menu_bar);
		menuSelectAllOrNoneButton = (ToggleButton) containerView.findViewById(R.id.saved_menu_button_select_allornone);
		menuDeleteButton = (Button) containerView.findViewById(R.id.saved_menu_button_delete);
		editMenuBarShadow = (ImageView) containerView.findViewById(R.id.saved_edit_menu_bar_shadow);

		// Wire up listeners and initialize sub-elements.
		sortDistanceButton.setOnCheckedChangeListener(this);
		sortExpireButton.setOnCheckedChangeListener(this);

		offerListAdapter = new OfferSavedListAdapter(Common.getAppContext(), R.layout.saved_offer_list_item);
		offerList.setAdapter(offerListAdapter);
		offerListAdapter.setOnCheckListener(this);
		offerListAdapter.setOnItemClickListener(this);
		menuSelectAllOrNoneButton.setOnClickListener(this);
		menuDeleteButton.setOnClickListener(this);

		// Stored last, so no callback fires before the panel is known.
		this.contentPanel = contentPanel;
	}

	// make sure the view only responds to changes in the button manager
	// when it is displayed
	@Override
	public void onButtonManagerUpdated(ContentSpecificButtonManager buttonManager) {
		// With no manager yet, this view registers to be called back when one appears; once it has
		// one, it unregisters, clears slot 0 and puts Done or Edit in slot 1 with this view as its
		// click listener, so that tap reaches the last branch of onClick.
		if (buttonManager == null) {
			contentPanel.setButtonManagerUpdateListener(this);
		} else {
			contentPanel.setButtonManagerUpdateListener(null);
			buttonManager.clearButton(0);
			if (editing) {
				buttonManager.setButton(
						1,
						ResourceManager.getString(R.string.head_btn_saved_done_text, (Object[]) null),
						this,
						ResourceManager.getDrawable(R.drawable.filter_btn_on));
			} else {
				buttonManager.setButton(1,
						ResourceManager.getString(R.string.head_btn_saved_edit_text, (Object[]) null),
						this,
						ResourceManager.getDrawable(R.drawable.head_btn));
			}
		}
	}

	@Override
	public void setVisible(boolean visible) {
		containerView.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible) {
			onButtonManagerUpdated(contentPanel.getButtonManager());
		} else {
			// Unregistering while hidden keeps title-bar updates meant for other screens from
			// changing these buttons.
			contentPanel.setButtonManagerUpdateListener(null);
		}
	}

	/**
	 * Rebuilds the list from the model, then recomputes the edit-bar buttons from the new check
	 * counts.
	 */
	protected void offerDataChanged(SavedScreenModel.SortType sort) {
		if (sort == SavedScreenModel.SortType.DISTANCE) {
			// Checking a radio button that was not already checked fires onCheckedChanged, which
			// passes the sort to the listener.
			sortDistanceButton.setChecked(true);
		} else if (sort == SavedScreenModel.SortType.EXPIRE) {
			sortExpireButton.setChecked(true);
		}

		// The adapter is cleared and refilled with notification off; the single
		// notifyDataSetChanged below redraws the list once.
		offerListAdapter.setNotifyOnChange(false);
		offerListAdapter.clear();

		for (LocationedOfferDistancePair offer : this.model.getOfferList()) {
			offerListAdapter.add(offer);
		}

		offerListAdapter.notifyDataSetChanged();

		updateSavedOfferButtonStates();
	}

	@Override
	public View getContainerView() {
		return containerView;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The select-all toggle has already switched state when this runs, so its new state is
			// what gets applied to every offer; rows are redrawn so their check boxes match the
			// model.
			if (v == menuSelectAllOrNoneButton) {
				model.checkAllOrNone(menuSelectAllOrNoneButton.isChecked());
				updateSavedOfferButtonStates();
				offerListAdapter.notifyDataSetChanged();
			} else if (v == menuDeleteButton) {
				listener.onEditDeleteClicked();
			} else {
				// This is the edit button.
				setEditingMode(!editing);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {

		// Both radio buttons fire on a change, the old one with false, so only the newly checked
		// one is acted on and logged.
		if (isChecked && listener != null) {

			OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.SAVED_OFFER, ActionEnum.CLICK);

			if (button == sortDistanceButton) {
				listener.onSortClicked(SavedScreenModel.SortType.DISTANCE);
				builder.name("saved_nearest");
			} else if (button == sortExpireButton) {
				listener.onSortClicked(SavedScreenModel.SortType.EXPIRE);
				builder.name("saved_expiration");
			}
			AnalyticsUtils.trackAction(builder.build());
		}
	}

	/**
	 * Without forcing, the main menu bar is changed only while the current screen is SAVED.
	 */
	public void setEditingMode(boolean editing) {
		setEditingMode(editing, false);
	}

	/**
	 * The panel must be a MainContentPanel and its context a CitysearchOffersController, because
	 * both are cast here.
	 */
	public void setEditingMode(boolean editing, boolean forceSetShowMenuBar) {
		this.editing = editing;
		offerListAdapter.setEditingMode(editing);
		offerListAdapter.notifyDataSetChanged();

		if (editing) {
			// Match the edit menu bar's height to the main menu bar, when known.
			CitysearchOffersController activity = (CitysearchOffersController) contentPanel.getContext();
			if (activity != null) {
				int menuBarHeight = activity.getView().getMenuBarHeight();
				// A height of zero or less leaves the edit bar's own layout height unchanged.
				if (menuBarHeight > 0) {
					ViewGroup.LayoutParams lp = editMenuBar.getLayoutParams();
					lp.height = menuBarHeight;
					editMenuBar.setLayoutParams(lp);
				}
			}
		}

		// The title button is refreshed only while shown, since a hidden view has unregistered
		// from button-manager updates.
		if (containerView.getVisibility() == View.VISIBLE) {
			onButtonManagerUpdated(contentPanel.getButtonManager());
		}

		// INVISIBLE keeps the sort buttons' space, so the list does not shift while editing.
		sortButtons.setVisibility(editing ? View.INVISIBLE : View.VISIBLE);

		// Only toggle the main menu bar on the saved screen, unless forced.
		MainContentPanel.ScreenType currentScreenType = (MainContentPanel.ScreenType) contentPanel.getCurrentScreenType();
		if (currentScreenType == MainContentPanel.ScreenType.SAVED || forceSetShowMenuBar) {
			MainContentPanel mainContentPanel = (MainContentPanel) contentPanel;
			// The main menu bar is hidden in edit mode and shown again when editing ends.
			mainContentPanel.setShowMenuBar(!this.editing);
		}
		editMenuBar.setVisibility(editing ? View.VISIBLE : View.GONE);
		editMenuBarShadow.setVisibility(editing ? View.VISIBLE : View.GONE);
	}

	public boolean isEditing() {
		return editing;
	}

	public void setListener(OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(LocationedOfferDistancePair offerData, int index) {
		if (listener != null && offerData != null) {
			listener.onOfferClicked(offerData);

			LocationProto.Location location = offerData.getLocationAndOffer().getLocation();
			OfferProto.Offer offer = offerData.getLocationAndOffer().getOffer(0);

			OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.SAVED_OFFER, ActionEnum.OFFER_SELECT);
			builder.locationId(location.getId());
			builder.offerId(offer.getId());
			builder.category(location.getCategory(0));
			builder.attributionSource(offer.getAttributionSource());
			AnalyticsUtils.trackAction(builder.build());
		}
	}

	@Override
	public boolean onItemLongClick(LocationedOfferDistancePair offerData, int index) {
		// Stays false without a listener or data, so the long press is not consumed.
		boolean consumed = false;
		if (listener != null && offerData != null) {

			consumed = listener.onOfferLongClicked(offerData);
		}

		return consumed;
	}

	@Override
	public void onOfferCheckedChanged(int position, boolean isChecked) {
		model.checkOfferAt(position, isChecked);
		updateSavedOfferButtonStates();
	}

	/**
	 * With 3 offers checked, the delete label becomes the plain label followed by "(3)" and is
	 * clickable; with none it is the plain label and not clickable. The select toggle is turned
	 * off at 0 checked and on when all are checked; a partial selection, such as 2 of 5, leaves it
	 * as it was. With no offers it cannot be clicked.
	 */
	private void updateSavedOfferButtonStates() {
		int numOffersChecked = model.getNumOfCheckedOffers();

		if (numOffersChecked == 0) {
			menuDeleteButton.setText(DEFAULT_DELETION_TEXT);
			menuDeleteButton.setClickable(false);
		} else {
			String deletionText = String.format(DELETE_BUTTON_TEXT_FORMAT, DEFAULT_DELETION_TEXT, numOffersChecked);

			menuDeleteButton.setText(deletionText);
			menuDeleteButton.setClickable(true);
		}

		int numOfOffers = model.getNumOfOffers();
		if (numOfOffers == 0) {
			menuSelectAllOrNoneButton.setClickable(false);
		} else {
			if (numOffersChecked == 0) {
				menuSelectAllOrNoneButton.setChecked(false);
			} else if (numOfOffers == numOffersChecked) {
				menuSelectAllOrNoneButton.setChecked(true);
			}
			menuSelectAllOrNoneButton.setClickable(true);
		}
	}

	public void toggleChecked(LocationedOfferDistancePair locationedOffer) {
		// Flips the current check state and routes it through the same path as a checkbox tap, then
		// redraws the rows so the row's check box shows it.
		boolean flipChecked = !locationedOffer.isChecked();

		// The position comes from model.indexOf, so the pair must be one the model holds.
		this.onOfferCheckedChanged(model.indexOf(locationedOffer), flipChecked);
		offerListAdapter.notifyDataSetChanged();
	}

	/**
	 * Callbacks the saved screen sends to its controller; onOfferLongClicked returns whether the
	 * long press was consumed.
	 */
	public static interface OnClickListener {
		void onSortClicked(SavedScreenModel.SortType sortType);

		void onOfferClicked(LocationedOfferDistancePair offerData);

		boolean onOfferLongClicked(LocationedOfferDistancePair offerData);

		void onEditDeleteClicked();
	}
}
