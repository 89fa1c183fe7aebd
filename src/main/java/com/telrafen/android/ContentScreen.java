package com.telrafen.android;

import android.view.View;

import com.galdatix.android.base.mvc.AbstractController;

/**
 * Controller for one screen of a ContentPanel. It remembers the last size it was given so it can
 * replay it when shown again.
 */
public abstract class ContentScreen<M, V extends ContentView> extends AbstractController<M, V>
{
	private ContentPanel<?> contentPanel;
	private int previousWidth;
	private int previousHeight;

	public ContentScreen(M model, V view, ContentPanel<?> contentPanel)
	{
		super(model, view);
		
		this.contentPanel = contentPanel;
	}
	
	public void setVisible(boolean visible)
	{
		getView().setVisible(visible);

		if(visible)
		{
			View containerView = getView().getContainerView();
			// Replays only once a size is known and the view has a container.
			if(containerView != null && previousWidth > 0 && previousHeight > 0)
			{
				onSizeChanged(previousWidth, previousHeight, previousWidth, previousHeight);
			}
		}
	}
	
	/**
	 * Overrides should call this so the stored size stays current.
	 */
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		previousWidth = w;
		previousHeight = h;
	}
	
	public ContentPanel<?> getContentPanel()
	{
		return contentPanel;
	}
	
	/**
	 * Used to disallow the parent ContentPanel from moving to a new screen
	 * @return true to allow the ContentPanel to continue setting a new screen, false to halt it
	 */
	public boolean screenChangeAllowed()
	{
		return true;
	}
}
