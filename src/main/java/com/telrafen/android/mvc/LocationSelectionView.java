/*
 * Presents a screen for entering a location: a text field, a set button, and a suggestion list
 * whose first row is a fixed current-location header. initialize builds the layout inside the
 * content panel and registers this object for editor actions, text changes, button clicks, list
 * keys and row taps. Every widget field is assigned only there, so initialize must run before any
 * other method. Typing feeds the predictive service, which fills the adapter, and choosing a row
 * copies its text into the field. The editor action or button passes the trimmed text to the
 * registered listener and logs an analytics action.
 */
package com.telrafen.android.mvc;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdatix.android.base.mvc.AbstractView;
import com.galdatix.android.net.predictive.CSPredictiveTextService;
import com.telrafen.R;
import com.telrafen.android.CitysearchOffersApp;
import com.telrafen.android.Common;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.ContentSpecificButtonManager;
import com.telrafen.android.ContentView;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.TextUpdateListener;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.offers.DealsUtil;

public class LocationSelectionView
    extends AbstractView<LocationSelectionModel>
    implements ContentView,
    ContentPanel.ButtonManagerUpdateListener,
    View.OnKeyListener,
    TextView.OnEditorActionListener,
	View.OnClickListener,
	AdapterView.OnItemClickListener,
	TextUpdateListener
{
	/**
	 * Receives the trimmed location text when the user commits it; it is never called with empty
	 * text.
	 */
	public interface LocationSelectionActionListener
	{
		void onLocationSet(String location);
	}
	
	/**
	 * Lets the predictive service fill this adapter directly: it clears and appends entries, and
	 * the list is redrawn once when the service reports the batch complete.
	 */
	public static class ArrayAdapterHolder
	    extends ArrayAdapter<String>
	    implements CSPredictiveTextService.PredictiveTextHolder
	{
        public ArrayAdapterHolder(Context context, int resource, int textViewResourceId)
        {
            super(context, resource, textViewResourceId);
        }

        public void clearPredictiveText()
        {
            clear();
        }
        public void addPredictiveText(String text)
        {
            add(text);
        }
        public void onPredictiveTextUpdateCompleted()
        {
            notifyDataSetChanged();
        }
	}

	private ViewGroup containerView;
	private EditText locationInput;
	private Button setButton;
	private ListView suggestionList;
	private ArrayAdapterHolder suggestionListAdapter;

	private LocationSelectionActionListener listener;

	private View.OnClickListener buttonListener;
	private ContentPanel<?> contentPanel;

	private CSPredictiveTextService predictiveService;
	
	public LocationSelectionView(LocationSelectionModel model)
	{
		super(model);
	}

	public void initialize(ContentPanel<?> contentPanel, View.OnClickListener buttonListener)
	{
		// create and add container
		containerView = new LinearLayout(contentPanel.getContext());
		contentPanel.addView(containerView);
		// The inflated layout stays hidden until setVisible(true) is called.
		View.inflate(containerView.getContext(), R.layout.content_location_selection, containerView);
		containerView.setVisibility(View.GONE);
		
		locationInput = (EditText) containerView.findViewById(R.id.location_input);
		setButton = (Button) containerView.findViewById(R.id.location_set_btn);
		suggestionList = (ListView) containerView.findViewById(R.id.location_suggestion_list);
		
		// Built from the same item layout as the suggestions, this header takes list position 0,
		// so every adapter row sits one position lower, which onItemClick undoes.
		ViewGroup currentLocationItem = new FrameLayout(suggestionList.getContext());
		View.inflate(currentLocationItem.getContext(), R.layout.location_suggestion_item, currentLocationItem);
		suggestionList.addHeaderView(currentLocationItem);

		locationInput.setOnEditorActionListener(this);
		Common.removeInputSuggestions(locationInput, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		Common.setTextUpdateListener(locationInput, this);

		setButton.setOnClickListener(this);

		suggestionList.setOnItemClickListener(this);
		suggestionList.setOnKeyListener(this);
		
		// The adapter shows each string in the location_suggestion text view of the item layout.
		suggestionListAdapter = new ArrayAdapterHolder(Common.getAppContext(),
			R.layout.location_suggestion_item,
			R.id.location_suggestion);

		suggestionList.setAdapter(suggestionListAdapter);
		suggestionList.setItemsCanFocus(true);
		
		TextView currentLocationText = (TextView) currentLocationItem.findViewById(R.id.location_suggestion);
		currentLocationText.setText(OffersManager.CURRENT_LOCATION_TEXT);
		currentLocationText.setTextColor(ResourceManager.getColor(R.color.location_current_text));

		CitysearchOffersApp app = DealsUtil.getApplication();
		predictiveService = app.getPredictiveService();
		
		this.buttonListener = buttonListener;
		this.contentPanel = contentPanel;
	}

	/**
	 * If the panel has no button manager yet, this view registers to be called back when one
	 * appears. When it gets one it unregisters, puts the caller's buttonListener on slot 0 and
	 * empties slot 1.
	 */
	public void onButtonManagerUpdated(ContentSpecificButtonManager buttonManager)
	{
		if (buttonManager == null)
		{
			contentPanel.setButtonManagerUpdateListener(this);
		}
		else
		{
			contentPanel.setButtonManagerUpdateListener(null);
			
			buttonManager.setButton(0,
				ResourceManager.getDrawable(R.drawable.deal_icon_map),
				buttonListener,
				ResourceManager.getDrawable(R.drawable.head_btn_back)
			);

			buttonManager.clearButton(1);
		}
	}
	
	/**
	 * Showing resets the input and suggestions, claims the header buttons, then focuses the field
	 * and opens the soft keyboard; hiding closes the keyboard, drops the button callback and
	 * restores the activity's menu bar.
	 */
	public void setVisible(boolean visible)
	{
		containerView.setVisibility(visible ? View.VISIBLE : View.GONE);
		
		if (visible)
		{
			onButtonManagerUpdated(contentPanel.getButtonManager());
			resetLocationData();
			locationInput.requestFocus();
			Common.setSoftInputVisible(true, locationInput);
		}
		else
		{
			Common.setSoftInputVisible(false, locationInput);
			contentPanel.setButtonManagerUpdateListener(null);
			
			// The panel's context is expected to be the main activity.
			CitysearchOffersController activity = (CitysearchOffersController) contentPanel.getContext();
			if (activity != null)
			{
				activity.getView().setMenuBarVisible(true);
			}
		}
	}

	public void resetLocationData()
	{
		locationInput.setText("");
		suggestionListAdapter.clear();
	}

	public void setListener(LocationSelectionActionListener listener)
	{
		this.listener = listener;
	}

	/**
	 * When the condition holds, the selected row is handled like a tap, with a null parent. It
	 * always returns false, so the key event is never consumed here.
	 */
	public boolean onKey(View view, int keyCode, KeyEvent event)
	{
		if ((view == suggestionList) && (keyCode == 1)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		{
			onItemClick(null, suggestionList, suggestionList.getSelectedItemPosition(), suggestionList.getSelectedItemId());
		}
        return false;
	}
	
	/**
	 * Text equal to the current-location text, ignoring case and surrounding spaces, is drawn in
	 * the highlight colour and shows no suggestions. Empty text clears the list through the
	 * service, and any other text asks the service for predictions into the adapter.
	 */
	public void onTextUpdated(TextView view, String text)
	{
		if (view == locationInput)
		{
			if (text.trim().equalsIgnoreCase(OffersManager.CURRENT_LOCATION_TEXT))
			{
				locationInput.setTextColor(ResourceManager.getColor(R.color.location_current_text));
				suggestionListAdapter.clear();
			}
			else
			{
				locationInput.setTextColor(ResourceManager.getColor(R.color.location_input_text));
			
    			if (text.length() == 0)
    			{
    				predictiveService.clear(suggestionListAdapter);
    			}
    			else
    			{
    				predictiveService.predictWhere(ScreenName.PREDICTIVE_TEXT.getName(), suggestionListAdapter, text);
    			}
			}
		}
	}

	/**
	 * Any editor action commits the text, whatever its actionId, and is reported as consumed.
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		setLocation();
		return true;
	}
	
	public void onClick(View view)
	{
		setLocation();
	}
	
	/**
	 * Nothing happens, not even analytics, when the trimmed text is empty or no listener is set.
	 * Example: "  Boston " is sent as "Boston", and the action records whether it exactly equals
	 * the current-location text.
	 */
	private void setLocation()
	{
		String locationStr = locationInput.getText().toString().trim();
		if (locationStr.length() > 0 && listener != null)
		{
			listener.onLocationSet(locationStr);
			
			OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.LOCATION, ActionEnum.CLICK);
			builder.name("location_set");
			builder.currentLocation(OffersManager.CURRENT_LOCATION_TEXT.equals(locationStr));
			AnalyticsUtils.trackAction(builder.build());
		}
	}

	/**
	 * Example: a tap at list position 0 becomes -1, which selects the header text, and position 3
	 * becomes adapter item 2. The chosen text only fills the field and is not committed.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String itemText;
		
		// the first row is the "current location" header
		position = position - 1;
		
		if (position < 0)
		{
			itemText = OffersManager.CURRENT_LOCATION_TEXT;
		}
		else
		{
			itemText = suggestionListAdapter.getItem(position);
		}
		
		setText(itemText);
	}
	
	@Override
    public View getContainerView()
	{
		return containerView;
	}
	
	public String getText()
	{
		return locationInput.getText().toString();
	}
	
	public void setText(String text)
	{
		Common.setText(locationInput, text);
	}

    public CSPredictiveTextService getSuggestionProvider()
    {
        return predictiveService;
    }

    /**
     * Replaces the service that onTextUpdated uses for clearing and predicting.
     */
    public void setSuggestionProvider(CSPredictiveTextService suggestionProvider)
    {
        this.predictiveService = suggestionProvider;
    }
}
