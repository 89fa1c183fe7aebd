package com.telrafen.android.mvc.nav;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.galdatix.android.base.mvc.AbstractView;
import com.telrafen.R;
import com.telrafen.android.MainContentPanel.ScreenType;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.mvc.CitysearchOffersController;

import java.util.HashMap;
import java.util.Map;

/**
 * The view for the menu bar, along with its clickable feature buttons.
 */
public class MenuBarView extends AbstractView<MenuBarModel> {
 /**
  * Shared by all instances. Zero means not yet measured, so a later initialize() retries when
  * tab_background could not be loaded.
  */
 private static int barHeight;

 private Context context;
 private View menuBarView;
 private ImageView menuBarHandle;
 private RelativeLayout menuBarHandleLayout; // The layout of the little arrow under the menu bar.
 private int menuPaddingHorizontal;
 private int menuPaddingVertical;
 private int menuBarDrawablePadding;
 
 
 
 private RadioButton btnFindOffers;
 private RadioButton btnDailyDeals;
 private RadioButton btnSaved;
 private RadioButton btnSettings;

 
 /**
  * Keyed by the buttons' label text, so two buttons with the same label share one entry and the
  * later put wins.
  */
 private Map<String, ScreenType>RadioButtonText2ScreenType = new HashMap<String, ScreenType>(4);

 public MenuBarView(MenuBarModel model) {
  super(model);
 }

 /**
  * @param menuBarContainer The ViewGroup to which the menuBar layout will be added as a child.
  * @param buttonClickListener A click event handler for the feature buttons of the menu bar.
  */
 public void initialize(final ViewGroup menuBarContainer,
   final OnClickListener buttonClickListener) {
  // Inflate the menu bar layout and add it to the ViewGroup specified.
  context = menuBarContainer.getContext();
  // With a non-null root, inflate attaches the layout and returns the container itself, so the
  // lookups below search the whole container.
  menuBarView = View.inflate(context, R.layout.menu_bar, menuBarContainer);

  // Find the maximum height of the buttons from the background image. We need it later.
  if (barHeight == 0) {
   Drawable bg = ResourceManager.getDrawable(R.drawable.tab_background);
   if (bg != null) {
    barHeight = bg.getMinimumHeight();
   }
  }

  // Set button click listeners
  btnFindOffers = (RadioButton) menuBarView.findViewById(R.id.button_find_offers);
  btnFindOffers.setOnClickListener(buttonClickListener);
  RadioButtonText2ScreenType.put(btnFindOffers.getText().toString(), ScreenType.MAP);

  btnDailyDeals = (RadioButton) menuBarView.findViewById(R.id.button_daily_deals);
  btnDailyDeals.setOnClickListener(buttonClickListener);
  RadioButtonText2ScreenType.put(btnDailyDeals.getText().toString(), ScreenType.DAILY_DEAL_LIST);

  btnSaved = (RadioButton) menuBarView.findViewById(R.id.button_saved);
  btnSaved.setOnClickListener(buttonClickListener);
  RadioButtonText2ScreenType.put(btnSaved.getText().toString(), ScreenType.SAVED);

  btnSettings = (RadioButton) menuBarView.findViewById(R.id.button_settings);
  btnSettings.setOnClickListener(buttonClickListener);
  RadioButtonText2ScreenType.put(btnSettings.getText().toString(), ScreenType.SETTINGS);

 }
 
 /**
  * Returns null if the button's current label was not registered in initialize().
  */
 public ScreenType getAssociatedScreenType( RadioButton rb ) {
  return RadioButtonText2ScreenType.get(rb.getText().toString()) ;
 }

 /**
  * Put a little arrow below the menu bar buttons to indicate the button is active. After this
  * method has been called, calling {@link #RadioButtonClickCallback(RadioButton)} will move the
  * handle under the active button when it is clicked.
  */
 public void addMenuBarHandle() {
  // Guard makes repeat calls no-ops: the handle is created and added to the overlay only once.
  if (menuBarHandleLayout == null) {
   // The context must be the CitysearchOffersController activity, or this cast throws.
   CitysearchOffersController rootActivity = (CitysearchOffersController) context;

   // Set up a new handle for the menu bar.
   menuBarHandle = new ImageView(rootActivity);
   LayoutParams lp = 
    new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

   // Tell the handle to position itself at the lower left of its parent view.
   lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
   lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
   menuBarHandle.setLayoutParams(lp);

   // Assign the handle the graphic specified by resources.
   menuBarHandle.setImageResource(R.drawable.tab_arrow);
   
   menuPaddingHorizontal = (int)ResourceManager.getDimension(R.dimen.menu_padding_horizontal);
   menuPaddingVertical = (int)ResourceManager.getDimension(R.dimen.menu_padding_vertical);
   menuBarDrawablePadding = (int)ResourceManager.getDimension(R.dimen.menu_button_drawable_padding);
   
   // The activity layout must contain screen_overlay as a RelativeLayout; the handle is added to
   // it, not to the menu bar.
   menuBarHandleLayout = (RelativeLayout) rootActivity.findViewById(R.id.screen_overlay);
   menuBarHandleLayout.addView(menuBarHandle);

   // Set initial position of handle based on screen width.
   Display display = rootActivity.getWindowManager().getDefaultDisplay();
   int screenWidth = display.getWidth();
   positionMenuBarHandleByScreenSize(screenWidth);

   // Marks Find Offers active to match the handle's initial spot under the first button.
   if (btnFindOffers != null) {
    btnFindOffers.toggle();
   }
  }
 }

 /**
  * Reposition the menu bar handle so it rests below the button that was just clicked.
  * 
  * @param rb The button that was just clicked. We need it so we can get its coordinates.
  */
 public void RadioButtonClickCallback(final RadioButton rb) {
  if (null != menuBarHandle) {
   int imageWidth = menuBarHandle.getWidth();
   // Centres the arrow under the button, shifted by the padding. Example: left 0, right 120,
   // padding 8, image 20 gives (0 + 120 + 16 - 20) / 2 = 58.
   int xPos = ((rb.getLeft() + rb.getRight() + menuPaddingHorizontal * 2 - imageWidth) / 2);
   int yPos = rb.getHeight() + menuPaddingVertical * 2 + menuBarDrawablePadding;
   
   // Position the handle under the clicked button.
   menuBarHandleLayout.setPadding(xPos, 0, 0, yPos);

   // The Handler binds to the calling thread's Looper, so this must run on a thread that has one.
   // The layout request is deferred to a later message.
   Handler handler = new Handler();
   Runnable requestLayoutRunnable = new Runnable() {
    @Override
    public void run() {
     // Inform the handle's parent view it's been moved.

     menuBarHandleLayout.requestLayout();
    }
   };

   handler.post(requestLayoutRunnable);
  }
 }

 /**
  * Places the handle below the first of the four menu buttons, assuming the buttons share the
  * screen width equally.
  */
 private void positionMenuBarHandleByScreenSize(int screenWidth) {
  if (menuBarHandle != null) {
   int initialImageWidth = menuBarHandle.getDrawable().getMinimumWidth();
   // Assumes four equal buttons. Example: width 480, padding 8 gives (480 - 16) / 4 + 16 = 132;
   // with a 20px image, xPos = 56.
   int floatRight = ((screenWidth - menuPaddingHorizontal * 2) / 4 + menuPaddingHorizontal * 2);
   int xPos = ((floatRight - initialImageWidth) / 2);

   // Set up the arrow so it's below the first button when launching the app.
   int yPos = barHeight + 2;

   menuBarHandleLayout.setPadding(xPos, 0, 0, yPos);
  }
 }

 /**
  * Checks the menu button of the given screen and moves the menu handle below it.
  */
 protected void positionMenuBarHandle( ScreenType currentScreenType ) {
  RadioButton rb = getScreenMenuButton(currentScreenType);
  if (null != rb) {
   // toggle() does not uncheck a RadioButton that is already checked, so repeated calls keep it
   // selected.
   rb.toggle();
   this.RadioButtonClickCallback(rb);
  }
 }

 /**
  * @param currentScreenType A screen type currently active in the UI.
  * @return The associated RadioButton for the screen type specified.
  */
 protected RadioButton getScreenMenuButton(ScreenType currentScreenType) {
  RadioButton rb;
   // A null screen type throws here. Unlisted types fall back to Find Offers. All buttons are null
   // before initialize().
   switch (currentScreenType) {
   case MAP:
    rb = btnFindOffers;
    break;
   case DAILY_DEAL_LIST:
    rb = btnDailyDeals;
    break;
   case SAVED:
    rb = btnSaved;
    break;
   case SETTINGS:
    rb = btnSettings;
    break;
   default:
    rb = btnFindOffers;
    break;
  }
  return rb;
 }

 /**
  * Returns 0 until some initialize() has measured tab_background.
  */
 public static int getMaxBarHeight() {
  return barHeight;
 }

 /**
  * @param newVisibility The new visibility state for the menu bar handle. Use {@link View#VISIBLE}
  *        to display the handle, or {@link View#GONE} to hide it.
  */
 public void setMenuBarHandleVisibility(final int newVisibility) {
  if (menuBarHandle != null) {
   menuBarHandle.setVisibility(newVisibility);
  }
 }

 
 /**
  * Gets the MenuBarView's find offers button.
  * @return The find offers RadioButton.
  */
 public RadioButton getFindOffersButton() {
  return btnFindOffers;
  
 }
 
}
