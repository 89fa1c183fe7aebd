package com.telrafen.android.mvc;

/**
 * A model for the view displayed when the user selects to change the location.
 * This model contains no data and serves only as a placeholder,
 * since the content is controlled by the view.
 * 
 */
public class LocationSelectionModel {
}
