/*
 * Lets the user build a home-screen shortcut that reopens the offers screen with a chosen deal
 * filter. When the activity is started with a create-shortcut action, it shows the filter screen
 * inside a MainContentPanel. Pressing save encodes the filter model into a string, wraps it in a
 * launch intent with a label and icon, sets that as the activity result, and finishes. The static
 * setFiltersFromString reads the same encoding back into a CategoryFilterSettings model, so the
 * encoder and decoder must stay in step.
 */
package com.telrafen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.R;
import com.telrafen.android.mvc.CategoryFilterController;
import com.telrafen.android.mvc.CategoryFilterSettings;
import com.telrafen.android.mvc.CitysearchOffersController;

import java.util.Set;

public class LauncherShortcuts extends Activity implements View.OnClickListener {

	private EditText shortcutLabel;
	private Button saveButton;
	private MainContentPanel content;
	/**
	 * Extra key under which the encoded filter string travels inside the shortcut's launch intent.
	 */
	public static final String EXTRA_KEY_FILTERS = "filters";
	/**
	 * Filter encodings for the saved-only and daily-deal-only modes. The decoder checks the whole
	 * string against these values before treating it as category names.
	 */
	private final static String DAILY_DEAL_STRING = "Daily Deal";
	private final static String SAVED_STRING = "Saved";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String action = intent.getAction();
		// The views are set up only for the create-shortcut action. For any other action the
		// fields stay null and no save button exists.
		if (Intent.ACTION_CREATE_SHORTCUT.equals(action)) {
			setContentView(R.layout.launcher_shortcuts);

			shortcutLabel = (EditText) findViewById(R.id.shortcut_label);
			saveButton = (Button) findViewById(R.id.shortcut_btn_save);
			content = (MainContentPanel) findViewById(R.id.main_content_panel);

			saveButton.setOnClickListener(this);

			// The filter screen must stay current, because getSuggestedText and getFilterString
			// cast the current screen to CategoryFilterController.
			content.setScreen(MainContentPanel.ScreenType.FILTER);
			content.initialized = true;
		}
	}

	/**
	 * Setting the result here is not enough on its own; onClick then calls finish() to deliver the
	 * result to the launcher.
	 */
	private void setupShortcut() {
		final Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.setClassName(this, CitysearchOffersController.class
				.getName());
		shortcutIntent.putExtra(EXTRA_KEY_FILTERS, getFilterString());

		final Intent result = new Intent();
		result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

		Editable editLabel = shortcutLabel.getEditableText();
		String label = null;

		// A typed label wins. An empty field falls back to a name derived from the current
		// filters.
		if (editLabel.length() > 0) {
			label = editLabel.toString();
		} else {
			shortcutLabel.getHint().toString();
			label = getSuggestedText();
		}

		result.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);

		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this,
				R.drawable.icon);
		result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		setResult(RESULT_OK, result);
	}

	/**
	 * Saved-only takes precedence over daily-deal-only, which takes precedence over categories.
	 * Exactly one category turns its enum name, for example AB_CD, into "ab cd", capitalizes it
	 * with the Common helper and appends " Deals". Two or more categories give "Custom Deals". A
	 * disabled filter or an empty category set keeps "Find Deals".
	 */
	private String getSuggestedText() {
		CategoryFilterController catCont = (CategoryFilterController) content
				.getCurrentScreen();
		CategoryFilterSettings oModel = catCont.getModel();
		String retVal = "Find Deals";
		if (oModel.isFilterEnabled()) {
			if (oModel.isSavedOfferOnly()) {
				retVal = "Saved Deals";
			} else if (oModel.isDailyDealOfferOnly()) {
				retVal = "Daily Deals";
			} else {
				Set<LocationProto.Category> categories = oModel.getCategoryFilters();
				if (categories.size() == 1) {
					LocationProto.Category cat = categories.iterator().next();
					retVal = cat.name().replace('_', ' ').toLowerCase();
					retVal = Common.capitalizeFirstLetterForEachWord(retVal);
					retVal += " Deals";
				} else if (categories.size() > 0) {
					retVal = "Custom Deals";
				}
			}
		}
		return retVal;
	}

	/**
	 * Encodes the filters as "" (disabled), SAVED_STRING, DAILY_DEAL_STRING, or category enum
	 * names joined by commas in set iteration order. An enabled filter with no categories also
	 * yields "", which the decoder reads back as disabled.
	 */
	private String getFilterString() {
		CategoryFilterController catCont = (CategoryFilterController) content
				.getCurrentScreen();
		CategoryFilterSettings oModel = catCont.getModel();
		String retVal = "";
		if (!oModel.isFilterEnabled()) {
			return retVal;
		}
		if (oModel.isSavedOfferOnly()) {
			retVal = SAVED_STRING;
		} else if (oModel.isDailyDealOfferOnly()) {
			retVal = DAILY_DEAL_STRING;
		} else if (oModel.hasCategoryFilters()) {
			StringBuilder builder = new StringBuilder();
			for (LocationProto.Category cat : oModel.getCategoryFilters()) {
				if (builder.length() > 0) {
					builder.append(',');
				}
				builder.append(cat.name());
			}
			retVal = builder.toString();
		}
		return retVal;
	}

	/**
	 * Sets the filters for the given model to the values configured by the
	 * given string.
	 * 
	 * @param oModel
	 * @param filterStrings
	 */
	public static void setFiltersFromString(CategoryFilterSettings oModel,
			String filterStrings) {
		// Null or empty disables filtering and leaves the saved, daily and category settings as
		// they were.
		if (filterStrings == null || filterStrings.length() <= 0) {
			oModel.setFilterEnabled(false);
		} else {
			oModel.setFilterEnabled(true);
			if (filterStrings.equals(SAVED_STRING)) {
				oModel.enableSavedOfferOnly(true);
				oModel.enableDailyDealOfferOnly(false);
			} else if (filterStrings.equals(DAILY_DEAL_STRING)) {
				oModel.enableSavedOfferOnly(false);
				oModel.enableDailyDealOfferOnly(true);
			} else {
				oModel.enableSavedOfferOnly(false);
				oModel.enableDailyDealOfferOnly(false);
				// Each token must equal an enum name exactly. Unknown tokens are ignored, and
				// duplicate tokens have no extra effect.
				String[] filterArr = filterStrings.split(",");
				// Every known category is explicitly added or removed, so earlier category state
				// is fully overwritten. For example, "X,Y" adds X and Y and removes all the
				// others.
				for (LocationProto.Category cat : CategoryFilterSettings.CATEGORIES) {
					String catStr = cat.name();
					boolean containsCat = false;
					for (String filterStr : filterArr) {
						if (catStr.equals(filterStr)) {
							containsCat = true;
							break;
						}
					}
					if (containsCat) {
						oModel.addCategoryFilter(cat);
					} else {
						oModel.removeCategoryFilter(cat);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Only the save button triggers a result.
		if (view == saveButton) {
			setupShortcut();
			finish();
		}
	}
}
