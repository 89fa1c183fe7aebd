/*
 * Maps location categories to display-string resource IDs, with a fallback for any category not in
 * the table. The static block fills an EnumMap once, when the class loads. getTextId looks up the
 * resource ID, and getText turns that ID into text through ResourceManager.
 */
package com.telrafen.android.offers;

import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.R;
import com.telrafen.android.ResourceManager;

import java.util.EnumMap;

public class CategoryType {

    /**
     * Used for every category that has no entry in CATEGORIES.
     */
    private static final int DEFAULT_CATEGORY_STRING_ID = R.string.opt_category_other_text;

    /**
     * Public, and filled only by the static block below; fourteen categories have entries.
     */
    public final static EnumMap<LocationProto.Category, Integer> CATEGORIES;

    static {
        CATEGORIES = new EnumMap<LocationProto.Category, Integer>(LocationProto.Category.class);
        CATEGORIES.put(LocationProto.Category.AUTO_SALES_AND_SERVICES, R.string.opt_category_auto_text);
        CATEGORIES.put(LocationProto.Category.BARS_AND_CLUBS, R.string.opt_category_bar_text);
        CATEGORIES.put(LocationProto.Category.CONSUMER_ELECTRONICS, R.string.opt_category_electronics_text);
        CATEGORIES.put(LocationProto.Category.FITNESS, R.string.opt_category_fitness_text);
        CATEGORIES.put(LocationProto.Category.GROCERY, R.string.opt_category_grocery_text);
        CATEGORIES.put(LocationProto.Category.HOME_AND_GARDEN, R.string.opt_category_homegarden_text);
        CATEGORIES.put(LocationProto.Category.HOME_SERVICES, R.string.opt_category_homeservices_text);
        CATEGORIES.put(LocationProto.Category.HOTELS_AND_TRAVEL, R.string.opt_category_travel_text);
        CATEGORIES.put(LocationProto.Category.PERSONAL_SERVICES, R.string.opt_category_personal_text);
        CATEGORIES.put(LocationProto.Category.PETS, R.string.opt_category_pets_text);
        CATEGORIES.put(LocationProto.Category.PROFESSIONAL_SERVICES, R.string.opt_category_professional_text);
        CATEGORIES.put(LocationProto.Category.RESTAURANTS_FOOD_AND_DINING, R.string.opt_category_restaurants_text);
        CATEGORIES.put(LocationProto.Category.SPA_AND_BEAUTY, R.string.opt_category_spabeauty_text);
        CATEGORIES.put(LocationProto.Category.STORES_AND_SHOPPING, R.string.opt_category_shopping_text);
    }

    /**
     * Returns the mapped ID, or the default when the lookup yields null. For example, a category
     * with no entry, or a null category (EnumMap.get returns null for it rather than throwing),
     * yields R.string.opt_category_other_text.
     */
    public static int getTextId(LocationProto.Category category) {
        Integer resId = CATEGORIES.get(category);
        if (resId == null) {
            resId = DEFAULT_CATEGORY_STRING_ID;
        }
        return resId;
    }

    public static String getText(LocationProto.Category category) {
        return ResourceManager.getString(getTextId(category));
    }
}
