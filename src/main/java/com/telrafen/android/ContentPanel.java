/*
 * Hosts a set of screens, one per enum constant, in a FrameLayout and shows one at a time. The
 * subclass's newScreen builds each screen on first request, and the screen is then cached. A
 * switch hides the old screen, which may veto it, notifies listeners, then shows the new screen
 * and gives it the panel's last size. An optional history stack drives back() and is saved to and
 * restored from PersistentPropertyManager, keyed by the concrete class. The first screen is set
 * during construction, or after the second layout pass when the subclass asks to delay.
 */
package com.telrafen.android;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public abstract class ContentPanel<T extends Enum<T>> extends FrameLayout implements PersistentPropertyManager.OnPersistPropertyListener
{
	/**
	 * A key mapped to null records that newScreen returned null, so newScreen is not asked again
	 * for that type.
	 */
	private EnumMap<T, ContentScreen<?, ?>> screens;
	/**
	 * Null until the first successful switch.
	 */
	private T visibleType;
	/**
	 * Makes initializeScreen act at most once, whether onCreate or the post-layout runnable calls
	 * it first.
	 */
	private boolean initialScreenSet;
	/**
	 * Last panel size seen by onSizeChanged, 0 until then; screens built or shown later receive
	 * it.
	 */
	private int previousWidth;
	private int previousHeight;
	private boolean testHeightUnavailableSize;
	private List<ScreenChangeListener<T>> listeners;
	/**
	 * Static, so one flag and one modifier serve every panel of every subclass. Only the first
	 * panel to get a positive size calibrates, unless a later adjusted reading goes negative.
	 */
	private static boolean heightUnavailableInitialized;
	/**
	 * Starts at -1 so the first real measurement normally counts as a change.
	 */
	private int heightUnavailable = -1;
	private static int heightUnavailableModifier = 0;
	
	private static class NextScreenInfo<T>
	{
		public final T nextScreen;
		public final boolean includeInHistory;
		public NextScreenInfo(T nextScreen, boolean includeInHistory)
		{
			this.nextScreen = nextScreen;
			this.includeInHistory = includeInHistory;
		}
	}
	/**
	 * For each current screen type, maps an action name to the screen that follows; the empty
	 * action name is the fallback.
	 */
	private HashMap<T, HashMap<String, NextScreenInfo<T>>> screenFlowMap;
	public static final String SCREEN_ACTION_DEFAULT = "";

	private ContentSpecificButtonManager buttonManager;
	
	/**
	 * Ordered bottom to top by visit. It is null when no history is kept, which makes back()
	 * return false and skips restoring.
	 */
	private Stack<T> screenHistory;

	/**
	 * Called from the constructor before subclass fields are set, so it must not depend on them.
	 */
	protected abstract Class<T> getTypeClass();

	public interface ScreenChangeListener<T>
	{
		public void onCurrentScreenChanging(T currentScreenType, T previousScreenType, boolean backPressed);
	}

	private ButtonManagerUpdateListener buttonManagerUpdateListener;
	
	/**
	 * Every collection is built before onCreate, because onCreate may already create and show the
	 * first screen.
	 */
	public ContentPanel(Context context, AttributeSet attrs, boolean updatesHeightUnavailable, boolean keepHistoryStack)
	{
		super(context, attrs);
		listeners = new ArrayList<ScreenChangeListener<T>>();
		screenFlowMap = new HashMap<T, HashMap<String,NextScreenInfo<T>>>();
		screens = new EnumMap<T, ContentScreen<?, ?>>(getTypeClass());
		testHeightUnavailableSize = updatesHeightUnavailable;
		if(keepHistoryStack)
		{
			screenHistory = new Stack<T>();
		}
		// The subclass constructor has not run yet, so a screen built here sees subclass fields at
		// their default values.
		onCreate();
	}
	
	public ContentPanel(Context context, boolean updatesHeightUnavailable, boolean keepHistoryStack)
	{
		super(context);
		listeners = new ArrayList<ScreenChangeListener<T>>();
		screenFlowMap = new HashMap<T, HashMap<String,NextScreenInfo<T>>>();
		screens = new EnumMap<T, ContentScreen<?, ?>>(getTypeClass());
		testHeightUnavailableSize = updatesHeightUnavailable;
		if(keepHistoryStack)
		{
			screenHistory = new Stack<T>();
		}
		onCreate();
	}
	
	public ContentPanel(Context context, boolean updatesHeightUnavailable)
	{
		this(context, updatesHeightUnavailable, true);
	}

	public ContentPanel(Context context)
	{
		this(context, false);
	}

	public ContentPanel(Context context, AttributeSet attrs, boolean updatesHeightUnavailable)
	{
		this(context, attrs, updatesHeightUnavailable, true);
	}

	public ContentPanel(Context context, AttributeSet attrs)
	{
		this(context, attrs, false);
	}

	protected void onCreate()
	{
		boolean delaySetScreen = delaySetScreenUntilInitialized();
		
		if (!delaySetScreen)
		{
			initializeScreen();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Counts layout passes and asks for a redraw until two have happened. On the second it
		// posts screen setup and onInitialized to run after this layout call returns.
		if(!initialized)
		{
			layoutCount++;
			if(layoutCount < LAYOUT_COUNT_BEFORE_INITIALIZE)
			{
				postInvalidate();
			}
			else
			{
				initialized = true;
				
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						initializeScreen();
						// Runs even when onCreate already set the screen; initializeScreen is then
						// a no-op.
						onInitialized();
						
						// initialized is now true, so onLayout never touches the handler again.
						handler = null;
					}
				});
			}
		}
	}
	
	public boolean initialized;
	private int layoutCount;
	protected abstract void onInitialized();
	private static final int LAYOUT_COUNT_BEFORE_INITIALIZE = 2;
	/**
	 * Built during field initialization, so it uses the Looper of the thread constructing the
	 * view.
	 */
	private Handler handler = new Handler();
	@SuppressWarnings("unchecked")
	private void initializeScreen()
	{
		if (!initialScreenSet)
		{
			initialScreenSet = true;
			T lastType;
			PersistentPropertyManager propertyManager = PersistentPropertyManager.getInstance();
			propertyManager.addListener(this);
			
			// The saved stack's top is the screen that was visible. For example, history [A, B]
			// with C visible is saved as [A, B, C] and restored as history [A, B] with C shown.
			Object screenTypeObject = propertyManager.consumeProperty(getClass());
			if(screenHistory != null && screenTypeObject != null)
			{
				screenHistory = (Stack<T>) screenTypeObject;
				lastType = screenHistory.pop();
				setScreen(lastType);
			}
			else
			{
				// With no history, or nothing saved, the default screen is shown and starts the
				// stack.
				lastType = getDefaultScreenType();
				setScreen(lastType, true, false);
			}
		}
	}

	@Override
	public void onPersistProperty(PersistentPropertyManager propertyManager)
	{
		// Works on a copy so pushing the visible type leaves the live history unchanged.
		Stack<T> typeStack = new Stack<T>();
		if(screenHistory != null)
		{
			typeStack.addAll(screenHistory);
		}
		typeStack.push(visibleType);
		
		propertyManager.persistProperty(getClass(), typeStack);
	}
	
	/**
	 * Builds every screen up front and skips the types that newScreen rejects with
	 * IllegalArgumentException.
	 */
	protected void preloadContent()
	{
		Class<T> typeClass = getTypeClass();
		for(T type : typeClass.getEnumConstants())
		{
			try
			{
				getScreen(type);
			}
			catch(IllegalArgumentException e)
			{
				// Ignore the exception.
			}
		}
	}
	
	protected abstract boolean delaySetScreenUntilInitialized();
	protected abstract T getDefaultScreenType();
	protected abstract ContentScreen<?, ?> newScreen(T type) throws IllegalArgumentException;
	
	/**
	 * A null type gives null. A new screen gets the last known panel size, if any, and starts
	 * hidden. If newScreen throws, nothing is cached and the exception propagates.
	 */
	protected ContentScreen<?, ?> getScreen(T type) throws IllegalArgumentException
	{
		ContentScreen<?, ?> screen = null;

		if(type != null)
		{
			screen = screens.get(type);
			
			if(screen == null && !screens.containsKey(type))
			{
				screen = newScreen(type);
				if(screen != null)
				{
					if(previousWidth > 0 && previousHeight > 0)
					{
						screen.onSizeChanged(previousWidth, previousHeight, previousWidth, previousHeight);
					}
					
					screen.setVisible(false);
				}
				
				screens.put(type, screen);
			}
		}
		
		return screen;
	}

	public T getCurrentScreenType()
	{
		return visibleType;
	}
	
	public ContentScreen<?, ?> getCurrentScreen()
	{
		ContentScreen<?, ?> currentScreen = null;

		if(visibleType != null)
		{
			try
			{
				currentScreen = getScreen(visibleType);
			}
			catch(IllegalArgumentException e)
			{
				// Ignore the exception.
			}
		}
		
		return currentScreen;
	}
	
	protected boolean setScreen(T type)
	{
		return setScreen(type, false, false);
	}

	/**
	 * Switches only when the type differs from the visible one, but the history edits run whenever
	 * success is true.
	 */
	protected boolean setScreen(T type, boolean includeInHistory, boolean clearTypeFromHistory)
	{
		boolean success = true;
		
		if(type != visibleType)
		{
			success = setScreenInternal(type, false);
		}

		if(success)
		{
			if(screenHistory != null)
			{
				if(clearTypeFromHistory)
				{
					// Walks backward so a removal never shifts an entry still to be checked. For
					// example, [A, B, A, C] with type A and both flags becomes [B, C], then [B, C,
					// A].
					for(int i = screenHistory.size() - 1; i >= 0; i--)
					{
						T t = screenHistory.get(i);
						if(t == type)
						{
							screenHistory.remove(i);
						}
					}
				}
				if(includeInHistory)
				{
					if(screenHistory.isEmpty() || screenHistory.peek() != type)
					{
						screenHistory.push(type);
					}
				}
			}
		}

		return success;
	}
	
	/**
	 * Falls back to the default action when the named one is unmapped. The entry's
	 * includeInHistory also clears earlier copies of the target. Returns false if nothing matches.
	 */
	protected boolean showNextScreen(T currentScreenType, String actionName)
	{
		boolean success = false;

		HashMap<String, NextScreenInfo<T>> screenActionMap = screenFlowMap.get(currentScreenType);
		if(screenActionMap != null)
		{
			NextScreenInfo<T> nextScreenInfo = screenActionMap.get(actionName);
			if(nextScreenInfo == null)
			{
				nextScreenInfo = screenActionMap.get(SCREEN_ACTION_DEFAULT);
			}
			if(nextScreenInfo != null)
			{
				success = setScreen(nextScreenInfo.nextScreen, nextScreenInfo.includeInHistory, nextScreenInfo.includeInHistory);
			}
		}
		
		return success;
	}

	public void pushScreenActionAssociation(T screen, String action, T nextScreen, boolean includeInHistory)
	{
		HashMap<String, NextScreenInfo<T>> screenActionMap = screenFlowMap.get(screen);
		if(screenActionMap == null)
		{
			screenActionMap = new HashMap<String, NextScreenInfo<T>>();
			screenFlowMap.put(screen, screenActionMap);
		}
		
		// A later call for the same screen and action replaces the earlier target.
		screenActionMap.put(action, new NextScreenInfo<T>(nextScreen, includeInHistory));
	}
	
	public void clearScreenActionAssociations()
	{
		screenFlowMap.clear();
	}
	
	/**
	 * Fetches the new screen first, so a rejected type fails before anything changes. A veto
	 * returns false with nothing changed. Otherwise listeners hear the new and old types before
	 * the new screen is shown and visibleType moves.
	 */
	private boolean setScreenInternal(T type, boolean backPressed)
	{
		boolean success = true;
		
		try
		{
			ContentScreen<?, ?> screen = getScreen(type);
			
			T oldType = visibleType;
			if(oldType != null)
			{
				ContentScreen<?, ?> oldScreen = getScreen(oldType);
				if(oldScreen != null)
				{
					if(oldScreen.screenChangeAllowed())
					{
						getScreen(oldType).setVisible(false);
					}
					else
					{
						return false;
					}
				}
			}
			notifyListenersScreenChanging(type, oldType, backPressed);
			if(screen != null)
			{
				screen.setVisible(true);
				screen.onSizeChanged(previousWidth, previousHeight, previousWidth, previousHeight);
			}
			
			visibleType = type;
		}
		catch(IllegalArgumentException e)
		{
			success = false;
		}

		return success;
	}
	
	/**
	 * If the visible screen is on top, its entry is popped and the one beneath becomes the target.
	 * Otherwise the top is the target and stays on the stack. For example, with [A, B] and B
	 * visible, the stack becomes [A] and A is shown. With C visible, B is shown and [A, B] is
	 * kept. A stack holding only the visible screen is emptied and back() returns false.
	 */
	public boolean back()
	{
		boolean success = false;
		
		if(screenHistory != null && !screenHistory.isEmpty())
		{
			T topScreen = screenHistory.peek();

			// If already on a screen in the history, go back to the screen before that one.
			boolean popped = false;
			if(topScreen == visibleType)
			{
				screenHistory.pop();
				popped = true;
				
				if(!screenHistory.isEmpty())
				{
					topScreen = screenHistory.peek();
				}
				else
				{
					topScreen = null;
				}
			}
			
			if(topScreen != null)
			{
				// On a refused switch visibleType is unchanged, so pushing it restores the popped
				// entry; success is still set.
				if(!setScreenInternal(topScreen, true) && popped)
				{
					screenHistory.push(visibleType);
				}
				success = true;
			}
		}
		
		return success;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Measured first, so onHeightUnavailableUpdated runs before the visible screen is resized.
		if(testHeightUnavailableSize)
			refreshHeightUnavailable(w, h);

		ContentScreen<?, ?> screen = null;
		try
		{
			screen = getScreen(visibleType);
		}
		catch(IllegalArgumentException e)
		{
			// Ignore the exception.
		}

		if(screen != null)
		{
			screen.onSizeChanged(w, h, oldw, oldh);
		}
		
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Stored last, for screens created or shown afterwards.
		previousWidth = w;
		previousHeight = h;
	}
	
	public void clearScreenChangeListeners()
	{
		listeners.clear();
	}
	
	public boolean addScreenChangeListener(ScreenChangeListener<T> listener)
	{
		// Returns false, without adding, for a listener already present by equals.
		return !listeners.contains(listener) && listeners.add(listener);
	}
	
	public boolean removeScreenChangeListener(ScreenChangeListener<T> listener)
	{
		return listeners.remove(listener);
	}
	
	/**
	 * Iterates the live ArrayList, so a callback must not add or remove listeners.
	 */
	public void notifyListenersScreenChanging(T currentScreenType, T previousScreenType, boolean backPressed)
	{
		for(ScreenChangeListener<T> listener : listeners)
		{
			listener.onCurrentScreenChanging(currentScreenType, previousScreenType, backPressed);
		}
	}
	
	public void setContentSpecificButtonManager(ContentSpecificButtonManager buttonManager)
	{
		// Only a listener already set hears of this manager; one set later is not called back.
		this.buttonManager = buttonManager;
		
		if(buttonManagerUpdateListener != null)
			buttonManagerUpdateListener.onButtonManagerUpdated(buttonManager);
	}
	
	public ContentSpecificButtonManager getButtonManager()
	{
		return buttonManager;
	}
	
	public void setButtonManagerUpdateListener(ButtonManagerUpdateListener listener)
	{
		this.buttonManagerUpdateListener = listener;
	}
	
	public static interface ButtonManagerUpdateListener
	{
		void onButtonManagerUpdated(ContentSpecificButtonManager buttonManager);
	}
	
	/**
	 * If the display width differs from w, the display's sides are swapped. For example, a
	 * 1080x1920 display with a 1080x1800 panel gives 120, and a 1920x1000 panel swaps to height
	 * 1080 and gives 80.
	 */
	public void refreshHeightUnavailable(int w, int h)
	{
		DisplayMetrics dm = Common.getDisplayMetrics();
		if(dm != null)
		{
			int wPixels = dm.widthPixels;
			int hPixels = dm.heightPixels;
			if(wPixels != w)
			{
				int temp = wPixels;
				wPixels = hPixels;
				hPixels = temp;
			}
			int newHeightUnavailable = hPixels - h;
			boolean heightUnavailableChanged = heightUnavailable != newHeightUnavailable;
			heightUnavailable = newHeightUnavailable;

			// Sets the modifier so the current reading counts as zero; for example, a raw 120
			// reads as 0.
			if((!heightUnavailableInitialized && w > 0 && h > 0) || getHeightUnavailable() < 0)
			{
				calibrateHeightUnavailable();
				heightUnavailableInitialized = true;
			}
			
			// Fires on a change of the raw value, passing the adjusted one.
			if(heightUnavailableChanged)
			{
				onHeightUnavailableUpdated(getHeightUnavailable());
			}
		}
	}

	/**
	 * Uses heightUnavailable as just updated by refreshHeightUnavailable.
	 */
	protected void calibrateHeightUnavailable() {
		heightUnavailableModifier = -heightUnavailable;
	}

	public int getHeightUnavailable()
	{
		return heightUnavailable + heightUnavailableModifier;
	}

	public void onHeightUnavailableUpdated(int heightUnavailable) {
		
	}
}
