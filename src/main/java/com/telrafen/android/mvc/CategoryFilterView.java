/*
 * Builds and drives a scrollable filter panel inside a ContentPanel, with one checkbox row for
 * each offer type and one for each known category, plus an on/off toggle for the whole filter.
 * initialize must run first: it inflates the layout, fills both rows tables from the
 * CategoryFilterSettings model, records each checkbox in an EnumMap, and sets which boxes start
 * enabled. Checkbox changes and clicks are passed only to the registered OnClickListener, and the
 * controller then updates the view through the public setters. While the panel is visible it takes
 * over the header buttons through the panel's button manager.
 */
package com.telrafen.android.mvc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.base.mvc.AbstractView;
import com.telrafen.R;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.ContentSpecificButtonManager;
import com.telrafen.android.ContentView;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.map.LocationMarkersLayer;
import com.telrafen.android.offers.CategoryType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;

public class CategoryFilterView extends AbstractView<CategoryFilterSettings> implements ContentView,
         View.OnClickListener, CompoundButton.OnCheckedChangeListener, ContentPanel.ButtonManagerUpdateListener
{
   /**
    * Each type row reads its icon and label resources from these fields, and Type.values() sets
    * the order of the rows.
    */
   public static enum Type
   {
      SAVED(R.drawable.filter_icon_saved, R.string.opt_saved_only_text),
      DAILY_DEAL(R.drawable.filter_icon_dailydeal, R.string.opt_dailydeals_only_text);

      public final int iconId;
      public final int textId;

      Type(int iconId, int textId)
      {
         this.iconId = iconId;
         this.textId = textId;
      }
   }

   public interface OnClickListener
   {
      public void onCategoryCheckboxClicked(LocationProto.Category category, boolean checked);

      public void onSavedOffersOnlyCheckboxClicked(boolean checked);

      public void onDailyDealOffersOnlyCheckboxClicked(boolean checked);

      public void onFilterOnToggled(boolean filter);

      public void onBackClicked();
   }

   /**
    * Orders categories by their display text, ignoring case, so "bars" sorts before "Coffee".
    */
   private static final Comparator<LocationProto.Category> CATEGORY_COMPARATOR =
      new Comparator<LocationProto.Category>()
   {
      public int compare(LocationProto.Category category1, LocationProto.Category category2)
      {
         String category1string = CategoryType.getText(category1);
         String category2string = CategoryType.getText(category2);
         return String.CASE_INSENSITIVE_ORDER.compare(category1string, category2string);
      }
   };

   private Context filterContext;
   private ViewGroup filterViewGroup;
   private OnClickListener listener;
   /**
    * Filled only while the rows are built, so the enable and disable methods have nothing to loop
    * over until initialize has run.
    */
   private EnumMap<LocationProto.Category, CompoundButton> categoryCheckboxes =
      new EnumMap<LocationProto.Category, CompoundButton>(LocationProto.Category.class);
   private EnumMap<Type, CompoundButton> typeCheckboxes = new EnumMap<Type, CompoundButton>(Type.class);
   private ContentPanel<?> contentPanel;

   public ToggleButton filterOnOffButton;

   public CategoryFilterView(CategoryFilterSettings model)
   {
      super(model);
   }

   /**
    * Builds the panel hidden; it appears only through setVisible(true).
    */
   public void initialize(ContentPanel<?> contentPanel, CategoryFilterController controller)
   {
      filterContext = contentPanel.getContext();

      filterViewGroup = new ScrollView(filterContext);
      contentPanel.addView(filterViewGroup);

      View.inflate(filterViewGroup.getContext(), R.layout.content_filter_list, filterViewGroup);
      filterViewGroup.setVisibility(View.GONE);

      filterOnOffButton = (ToggleButton) filterViewGroup.findViewById(R.id.filter_toggle_button);

      filterOnOffButton.setChecked(model.isFilterEnabled());
      filterOnOffButton.setOnClickListener(this);
      // The toggle can only be used when at least one category or type option is set, since
      // turning on an empty filter would change nothing.
      filterOnOffButton.setEnabled(model.hasCategoryFilters() || model.isSavedOfferOnly()
         || model.isDailyDealOfferOnly());

      // Must come before the two enable calls below, which loop over the checkbox maps that this
      // fills.
      populateFilterTable();

      // With saved-only set, typeChecked is false, so every category box and the daily-deal box
      // are disabled and only the saved box stays usable; with neither option set, all boxes are
      // enabled.
      boolean typeChecked = !model.isSavedOfferOnly() && !model.isDailyDealOfferOnly();

      setCategoryCheckboxesEnabled(typeChecked);

      // If both type options are set, SAVED is the box that stays enabled.
      setTypeCheckboxesEnabled(typeChecked, model.isSavedOfferOnly() ? Type.SAVED : Type.DAILY_DEAL);

      // Assigned last, so setVisible and onButtonManagerUpdated fail if called before initialize.
      this.contentPanel = contentPanel;
   }

   private View createDividerView()
   {
      View categoryDivider = new View(filterContext);
      int height = (int) ResourceManager.getDimension(R.dimen.filter_category_divider_line_height);
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
      categoryDivider.setLayoutParams(params);
      categoryDivider.setBackgroundColor(ResourceManager.getColor(R.color.filter_body_lines));

      return categoryDivider;
   }

   /**
    * With no manager yet, registers itself to be called again once one is available. Otherwise it
    * unregisters, makes header button 0 a map-icon button whose clicks come back to onClick as a
    * back action, and empties button 1.
    */
   public void onButtonManagerUpdated(ContentSpecificButtonManager buttonManager)
   {
      if (buttonManager == null)
         contentPanel.setButtonManagerUpdateListener(this);
      else
      {
         contentPanel.setButtonManagerUpdateListener(null);
         buttonManager.setButton(0, ResourceManager.getDrawable(R.drawable.deal_icon_map), this,
            ResourceManager.getDrawable(R.drawable.head_btn_back));
         buttonManager.clearButton(1);         
      }
   }

   public void setVisible(boolean visible)
   {
      filterViewGroup.setVisibility(visible ? View.VISIBLE : View.GONE);

      // Hiding also drops the update listener, so the header buttons are not claimed again while
      // the panel is hidden.
      if (visible)
         onButtonManagerUpdated(contentPanel.getButtonManager());
      else
         contentPanel.setButtonManagerUpdateListener(null);
   }

   private void populateFilterTable()
   {
      LayoutInflater inflater = (LayoutInflater) filterContext
         .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      populateTypeFilterTable(inflater);
      populateCategoryFilterTable(inflater);
   }

   private void populateTypeFilterTable(LayoutInflater inflater)
   {
      LinearLayout filterTableLayout =
         (LinearLayout) filterViewGroup.findViewById(R.id.filter_saved_table_layout);

      boolean checked = false;

      boolean firstType = true;

      for (Type type : Type.values())
      {
         // Adds a divider before every row except the first, so n rows get n - 1 dividers.
         if (firstType)
            firstType = false;
         else
            filterTableLayout.addView(createDividerView());

         switch (type)
         {
            case SAVED:
               checked = model.isSavedOfferOnly();
               break;
            case DAILY_DEAL:
               checked = model.isDailyDealOfferOnly();
               break;
         }

         View categoryView = createTypeLayout(type, inflater, filterTableLayout, checked);
         filterTableLayout.addView(categoryView);
      }
   }

   private RelativeLayout createTypeLayout(Type type, LayoutInflater inflater,
      LinearLayout filterTableLayout, boolean checked)
   {
      RelativeLayout categoryLayout =
         (RelativeLayout) inflater.inflate(R.layout.filter_category, filterTableLayout, false);

      TextView filterCategoryName =
         (TextView) categoryLayout.findViewById(R.id.filter_category_name);
      filterCategoryName.setText(ResourceManager.getString(type.textId));

      ImageView categoryPin = (ImageView) categoryLayout.findViewById(R.id.filter_category_pin);
      // INVISIBLE rather than GONE keeps the pin's space in the layout, so type icons line up with
      // the category icons.
      categoryPin.setVisibility(View.INVISIBLE);
      Drawable categoryPinDrawable = categoryPin.getDrawable();

      ImageView filterTypeIcon = (ImageView) categoryLayout.findViewById(R.id.filter_category_icon);

      Drawable typeIconDrawable = ResourceManager.getDrawable(type.iconId);

      // center the type icon within the space taken by the category pin
      int paddingHorizontal = Math.max((categoryPinDrawable.getMinimumWidth() - typeIconDrawable
         .getMinimumWidth()) / 2, 0);

      int paddingVertical = Math.max((categoryPinDrawable.getMinimumHeight() - typeIconDrawable
         .getMinimumHeight()) / 2, 0);

      filterTypeIcon.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

      filterTypeIcon.setImageDrawable(typeIconDrawable);

      CompoundButton filterCheckBox =
         (CompoundButton) categoryLayout.findViewById(R.id.filter_checkbox);
      // Set before the change listener is attached, so the starting state does not reach
      // onCheckedChanged.
      filterCheckBox.setChecked(checked);
      // The tag tells onCheckedChanged whether the row is a type or a category.
      filterCheckBox.setTag(type);
      filterCheckBox.setOnCheckedChangeListener(this);

      // A later row for the same type would replace this entry in the map.
      typeCheckboxes.put(type, filterCheckBox);

      return categoryLayout;
   }

   private void populateCategoryFilterTable(LayoutInflater inflater)
   {
      LinearLayout filterTableLayout =
         (LinearLayout) filterViewGroup.findViewById(R.id.filter_table_layout);

      // Rows come from the CATEGORIES key set, sorted with CATEGORY_COMPARATOR.
      List<LocationProto.Category> categories =
         new ArrayList<LocationProto.Category>(CategoryType.CATEGORIES.keySet());
      Collections.sort(categories, CATEGORY_COMPARATOR);

      boolean firstCategory = true;

      for (LocationProto.Category category : categories)
      {
         if (firstCategory)
            firstCategory = false;
         else
            filterTableLayout.addView(createDividerView());

         View categoryView =
            createCategoryLayout(category, CategoryType.getTextId(category), inflater, filterTableLayout);
         filterTableLayout.addView(categoryView);
      }
   }

   private RelativeLayout createCategoryLayout(LocationProto.Category category, int nameResourceId,
      LayoutInflater inflater, LinearLayout filterTableLayout)
   {
      RelativeLayout categoryLayout =
         (RelativeLayout) inflater.inflate(R.layout.filter_category, filterTableLayout, false);

      TextView filterCategoryName =
         (TextView) categoryLayout.findViewById(R.id.filter_category_name);
      filterCategoryName.setText(ResourceManager.getString(nameResourceId));

      ImageView filterCategoryIcon =
         (ImageView) categoryLayout.findViewById(R.id.filter_category_icon);
      int iconResourceId = LocationMarkersLayer.getCategoryResourceId(category);

      filterCategoryIcon.setImageResource(iconResourceId);

      CompoundButton filterCheckBox =
         (CompoundButton) categoryLayout.findViewById(R.id.filter_checkbox);
      // The starting state comes from the model, and the listener is attached after it, so
      // building the rows fires no callbacks.
      filterCheckBox.setChecked(model.isFilter(category));
      filterCheckBox.setTag(category);
      filterCheckBox.setOnCheckedChangeListener(this);

      categoryCheckboxes.put(category, filterCheckBox);

      return categoryLayout;
   }

   /**
    * Changes are dropped while no listener is set.
    */
   public void onCheckedChanged(CompoundButton checkboxView, boolean checked)
   {
      if (listener != null)
      {
         Object checkBoxTag = checkboxView.getTag();

         if (checkBoxTag != null && checkBoxTag instanceof LocationProto.Category)
         {
            LocationProto.Category category = (LocationProto.Category) checkBoxTag;
            listener.onCategoryCheckboxClicked(category, checked);
         }
         else
         {
            // Any tag that is not a Category is taken to be a Type, so every checkbox wired to
            // this method must carry one of the two as its tag.
            Type type = (Type) checkBoxTag;
            switch (type)
            {
               case SAVED:
                  listener.onSavedOffersOnlyCheckboxClicked(checked);
                  break;
               case DAILY_DEAL:
                  listener.onDailyDealOffersOnlyCheckboxClicked(checked);
                  break;
            }
         }
      }
   }

   public void onClick(View view)
   {
      if (listener != null)
      {
         // The toggle's new checked state is passed to the listener and logged to analytics; any
         // other view clicked here, in practice the header button set in onButtonManagerUpdated,
         // counts as back.
         if (view == filterOnOffButton)
         {
            boolean filterOn = filterOnOffButton.isChecked();
            listener.onFilterOnToggled(filterOn);

            OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.FILTER, ActionEnum.TOGGLE);
            builder.name("filter");
            builder.state(filterOn);
            AnalyticsUtils.trackAction(builder.build());
         }
         else
            listener.onBackClicked();
      }
   }

   public void setCategoryCheckboxesEnabled(boolean enabled)
   {
      // Focusability follows the enabled state, so disabled boxes are also skipped by key
      // navigation.
      for (CompoundButton checkbox : categoryCheckboxes.values())
      {
         checkbox.setEnabled(enabled);
         checkbox.setFocusable(enabled);
      }
   }

   public void setTypeCheckboxesEnabled(boolean enabled, Type exceptType)
   {
      for (CompoundButton checkbox : typeCheckboxes.values())
      {
         Type type = (Type) checkbox.getTag();
         // exceptType stays enabled even when enabled is false; with enabled true, every type box
         // is enabled.
         boolean checkboxEnabled = enabled || type == exceptType;

         checkbox.setEnabled(checkboxEnabled);
         checkbox.setFocusable(checkboxEnabled);
      }
   }

   public void setListener(OnClickListener listener)
   {
      this.listener = listener;
   }

   public View getContainerView()
   {
      return filterViewGroup;
   }

   /**
    * A ToggleButton's setChecked does not call its click listener, so onFilterOnToggled is not
    * sent; the model is updated directly instead.
    */
   public void setFilterEnabled(boolean enabled)
   {
      filterOnOffButton.setChecked(enabled);
      model.setFilterEnabled(enabled);
   }

   /**
    * Only changes whether the toggle can be used, not its checked state or the model.
    */
   public void setFilterToggleEnabled(boolean enabled)
   {
      filterOnOffButton.setEnabled(enabled);
   }
}
