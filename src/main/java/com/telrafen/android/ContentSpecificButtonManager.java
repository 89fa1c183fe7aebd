/*
 * Keeps each button's labels, label image, listeners and graphics in parallel arrays indexed by
 * button number. Every change is also forwarded to one optional ButtonUpdateListener, which builds
 * the view and returns it. The getters let code read back the stored state. The arrays are sized
 * at construction, so a button number outside 0 to buttonCount-1 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.telrafen.android;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ToggleButton;

/**
 * Holds the button parameters a parent ViewController wants shown all the time, so that
 * ContentPanels can switch screens without the ViewController having to update its button
 * configuration. It is handed to a panel through ContentPanel's setContentSpecificButtonManager().
 */
public abstract class ContentSpecificButtonManager 
{
	/**
	 * Index i of each array describes button i.
	 */
	private String[] buttonLabelStrings;
	private String[] buttonLabelToggledStrings;
	private Drawable[] buttonLabelImages;
	private OnClickListener[] buttonClickListeners;
	private OnCheckedChangeListener[] buttonCheckedChangeListeners;
	private Drawable[] buttonGraphics;
	
	/**
	 * A single listener; setting another replaces it, and null stops forwarding.
	 */
	private ButtonUpdateListener listener;

	public ContentSpecificButtonManager(int buttonCount)
	{
		buttonLabelStrings = new String[buttonCount];
		buttonLabelToggledStrings = new String[buttonCount];
		buttonLabelImages = new Drawable[buttonCount];
		buttonClickListeners = new OnClickListener[buttonCount];
		buttonCheckedChangeListeners = new OnCheckedChangeListener[buttonCount];
		buttonGraphics = new Drawable[buttonCount];
	}

	/**
	 * Each method returns the view it made, and that view is handed back to the caller of the
	 * matching setter.
	 */
	public static interface ButtonUpdateListener
	{
		View onButtonUpdated(int buttonNumber, String label, OnClickListener onClickListener, Drawable graphics);
		View onButtonUpdated(int buttonNumber, Drawable label, OnClickListener onClickListener, Drawable graphics);
		ToggleButton onToggleButtonUpdated(int buttonNumber, String offLabel, String onLabel, OnCheckedChangeListener onCheckedChangeListener, Drawable graphics);
	}
	
	public void setButtonUpdateListener(ButtonUpdateListener listener)
	{
		this.listener = listener;
	}

	public void clearButton(int buttonNumber)
	{
		// The cast picks the String overload. Every stored value for the button except the
		// checked-change listener becomes null.
		setButton(buttonNumber, (String)null, null, null);
	}
	
	/**
	 * Clears the toggled label and image, and leaves the checked-change listener as it was.
	 * Returns null when no listener is set.
	 */
	public View setButton(int buttonNumber, String label, OnClickListener onClickListener, Drawable graphics)
	{
		View button = null;
		
		buttonLabelStrings[buttonNumber] = label;
		buttonLabelToggledStrings[buttonNumber] = null;
		buttonLabelImages[buttonNumber] = null;
		buttonClickListeners[buttonNumber] = onClickListener;
		buttonGraphics[buttonNumber] = graphics;
		
		if(listener != null)
		{
			button = listener.onButtonUpdated(buttonNumber, label, onClickListener, graphics);
		}
		
		return button;
	}
	
	/**
	 * Image-label variant: clears both text labels and keeps the image.
	 */
	public View setButton(int buttonNumber, Drawable label, OnClickListener onClickListener, Drawable graphics)
	{
		View button = null;
		
		buttonLabelStrings[buttonNumber] = null;
		buttonLabelToggledStrings[buttonNumber] = null;
		buttonLabelImages[buttonNumber] = label;
		buttonClickListeners[buttonNumber] = onClickListener;
		buttonGraphics[buttonNumber] = graphics;
		
		if(listener != null)
		{
			button = listener.onButtonUpdated(buttonNumber, label, onClickListener, graphics);
		}
		
		return button;
	}

	/**
	 * Stores the off label as the main label and the on label as the toggled one. The click
	 * listener is left as it was.
	 */
	public ToggleButton setToggleButton(int buttonNumber, String labelUp, String labelDown, OnCheckedChangeListener onCheckedChangeListener, Drawable graphics)
	{
		ToggleButton button = null;

		buttonLabelStrings[buttonNumber] = labelUp;
		buttonLabelToggledStrings[buttonNumber] = labelDown;
		buttonLabelImages[buttonNumber] = null;
		buttonCheckedChangeListeners[buttonNumber] = onCheckedChangeListener;
		buttonGraphics[buttonNumber] = graphics;
		
		if(listener != null)
		{
			button = listener.onToggleButtonUpdated(buttonNumber, labelUp, labelDown, onCheckedChangeListener, graphics);
		}
		
		return button;
	}
	
	public String getButtonLabel(int buttonNumber)
	{
		return buttonLabelStrings[buttonNumber];
	}
	
	public String getButtonToggledLabel(int buttonNumber)
	{
		return buttonLabelToggledStrings[buttonNumber];
	}
	
	public Drawable getButtonImage(int buttonNumber)
	{
		return buttonLabelImages[buttonNumber];
	}
	
	public OnClickListener getButtonClickListener(int buttonNumber)
	{
		return buttonClickListeners[buttonNumber];
	}
	
	public OnCheckedChangeListener getButtonCheckedChangeListener(int buttonNumber)
	{
		return buttonCheckedChangeListeners[buttonNumber];
	}
	
	public Drawable getButtonGraphics(int buttonNumber)
	{
		return buttonGraphics[buttonNumber];
	}
}
