/*
 * Connects the filter screen's view to the shared CategoryFilterSettings singleton. Each checkbox
 * or toggle event updates the settings, then the controller re-derives whether the master filter
 * switch should be on and enabled. Turning on saved-offers-only or daily-deal-only disables the
 * category checkboxes and passes its own type to the view's type-checkbox toggle. newInstance
 * wires the model, view and controller together and runs initailize, which registers the
 * controller as the view's listener. Back returns to the map screen.
 */
package com.telrafen.android.mvc;

import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.android.ContentScreen;
import com.telrafen.android.MainContentPanel;

public class CategoryFilterController extends ContentScreen<CategoryFilterSettings, CategoryFilterView> implements CategoryFilterView.OnClickListener {
	
	public static CategoryFilterController newInstance(MainContentPanel contentPanel) {
		CategoryFilterSettings model = CategoryFilterSettings.getInstance();
		CategoryFilterView view = new CategoryFilterView(model);
		
		CategoryFilterController controller = new CategoryFilterController(model, view, contentPanel);
		// Until initailize runs, the view has no listener, so none of the click handlers below
		// would be called.
		controller.initailize();
		return controller;
	}	
	
	public CategoryFilterController(CategoryFilterSettings model, CategoryFilterView view, MainContentPanel contentPanel) {
		super(model, view, contentPanel);
	}

	public void initailize() {
		view.initialize(getContentPanel(),this);
		view.setListener(this);
	}

	/**
	 * Changes only the view's switch. The settings flag is written by onFilterOnToggled, not here.
	 */
	public void setFilterEnabled(boolean isEnabled) {
		view.setFilterEnabled(isEnabled);
	}
	
	@Override
	public void onBackClicked() {
		((MainContentPanel)getContentPanel()).setScreen(MainContentPanel.ScreenType.MAP, true);
	}

	@Override
	public void onFilterOnToggled(boolean checked) {
		model.setFilterEnabled(checked);
	}

	@Override
	public void onCategoryCheckboxClicked(LocationProto.Category category, boolean checked) {
		if(checked) {
			model.addCategoryFilter(category);
		} else {
			model.removeCategoryFilter(category);
		}
		// Checking a box forces the filter on. Unchecking turns it off only when nothing else is
		// selected.
		this.inferFilterEnabledStateFromChecked(checked);
	}
	
	@Override
	public void onSavedOffersOnlyCheckboxClicked(boolean checked) {
		model.enableSavedOfferOnly(checked);
		// While a type-only filter is on, category choices are disabled, and unchecking it enables
		// them again.
		view.setCategoryCheckboxesEnabled(!checked);
		view.setTypeCheckboxesEnabled(!checked, CategoryFilterView.Type.SAVED);
		this.inferFilterEnabledStateFromChecked(checked);
	}

	@Override
	public void onDailyDealOffersOnlyCheckboxClicked(boolean checked) {
		model.enableDailyDealOfferOnly(checked);
		view.setCategoryCheckboxesEnabled(!checked);
		view.setTypeCheckboxesEnabled(!checked, CategoryFilterView.Type.DAILY_DEAL);
		this.inferFilterEnabledStateFromChecked(checked);
	}
		
	
	
	/******************************************************************************
	 **UTILITIES
	 ******************************************************************************/
	private void inferFilterEnabledStateFromChecked(boolean checked) {
		//if any of the checkboxes are checked, enable the filter
		if(checked) {
			// Any checked box enables the toggle and switches it on. For example, checking PETS
			// while the switch is off turns it on.
			view.setFilterToggleEnabled(true);
			setFilterEnabled(true);
		} else {
			//if no category filters are selected and neither the saved offer only
			//nor the daily deal offer only filter is on, disable the filter
			if(!model.hasCategoryFilters() && !model.isSavedOfferOnly() && !model.isDailyDealOfferOnly()) {
				setFilterEnabled(false);
				view.setFilterToggleEnabled(false);
			}
		}
	}
}
