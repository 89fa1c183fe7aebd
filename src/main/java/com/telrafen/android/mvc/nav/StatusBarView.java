/*
 * Draws the status bar: a progress icon, a near label and an address line. It keeps the set of
 * ProgressTypes in progress; while that set is non-empty the address line shows progress text and
 * model updates are ignored. When the set empties, it reads the near text back from the model. It
 * registers itself as the model's listener when constructed, and initialize must run before any
 * update because the child views are looked up there.
 */
package com.telrafen.android.mvc.nav;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdatix.android.base.mvc.AbstractView;
import com.telrafen.R;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.mvc.nav.StatusBarController.ProgressType;
import com.telrafen.android.mvc.nav.StatusBarModel.NearUpdateListener;

import java.util.HashSet;

public class StatusBarView extends AbstractView<StatusBarModel> implements NearUpdateListener {

 /**
  * A set, so showing the same type twice counts once and a single hide clears it; showing
  * LOADING_DEALS twice and hiding once leaves the set empty.
  */
 private HashSet<ProgressType> typesInProgress = new HashSet<ProgressType>();

 // Views
 private LinearLayout locationBar;
 private ProgressBar loadingIcon;
 private TextView nearLabel;
 private TextView nearAddress;

 public StatusBarView(StatusBarModel newModel) {
  super(newModel);
  newModel.setUpdateListener(this);
 }

 public void initialize(ViewGroup container) {
  View root = View.inflate(container.getContext(), R.layout.status_bar, container);

  locationBar = (LinearLayout) root.findViewById(R.id.location_bar);
  loadingIcon = (ProgressBar) root.findViewById(R.id.status_loading_icon);
  nearLabel = (TextView) root.findViewById(R.id.status_near_label);
  nearAddress = (TextView) root.findViewById(R.id.status_near_address);
 }

 @Override
 public void onNearUpdated(String text, boolean listingsFound) {
  if (!typesInProgress.isEmpty()) {
   // Progress text is showing; the stored near text is restored when progress ends.
   return;
  }
  // Null means the model received null or empty near text.
  if (text == null) {
   // Hide UI stuff when empty
   nearLabel.setVisibility(View.GONE);
   nearAddress.setVisibility(View.GONE);
  } else {

   // Show UI stuff
   nearLabel.setVisibility(View.VISIBLE);
   nearAddress.setVisibility(View.VISIBLE);

   // The label says whether offers were found near the shown address.
   int nearLabelString = listingsFound ? R.string.head_label_location_deals : R.string.head_label_location_no_deals;

   nearLabel.setText(ResourceManager.getString(nearLabelString));
   nearAddress.setText(text);
  }
 }

 public void showLoadingAnimation(boolean show, ProgressType newProgressType) {

  // Update the set of statuses
  boolean statusChanged;
  if (show) {
   // add returns false when the type is already present and remove returns false when it is
   // absent; in both cases nothing is redrawn.
   statusChanged = typesInProgress.add(newProgressType);
  } else {
   statusChanged = typesInProgress.remove(newProgressType);
  }

  // Update the animation
  if (statusChanged) {
   updateLoadingAnimation();
  }
 }

 private void updateLoadingAnimation() {
  if (typesInProgress.isEmpty()) {

   // No status. Just re-display near label and address.
   loadingIcon.setVisibility(View.INVISIBLE);

   onNearUpdated(model.getNear(), model.getOffersFound());
  } else {
   // There is an ongoing status. Get a string for TextView.
   String animationText;
   // Location text wins when both kinds run; with LOADING_DEALS and GETTING_CURRENT_LOCATION both
   // present, the updating-location text is shown.
   if (typesInProgress.contains(ProgressType.GETTING_CURRENT_LOCATION)) {
    animationText = ResourceManager.getString(R.string.head_text_updating_location);
   } else {
    animationText = ResourceManager.getString(R.string.head_text_searching);
   }

   loadingIcon.setVisibility(View.VISIBLE);
   // The label is hidden and the address line is reused to hold the progress text.
   nearLabel.setVisibility(View.GONE);
   nearAddress.setVisibility(View.VISIBLE);
   nearAddress.setText(animationText);
  }

  // postInvalidate may be called from any thread, and it redraws the bar after either branch.
  locationBar.postInvalidate();
 }
 
 /**
  * GONE also frees the bar's space in the layout, unlike INVISIBLE.
  */
 public void setVisible( boolean showLocationBar ) {
  locationBar.setVisibility( showLocationBar ? View.VISIBLE : View.GONE );
 }

}
