/*
 * Loads row images for a list adapter one download at a time, showing a default image until each
 * arrives. Each finished or failed download starts the next one, preferring rows whose views are
 * still waiting. All maps are keyed by row position: images holds drawables, imageUrls the queued
 * URLs, runningTasks the tasks. pendingViewImages and pendingImageViews link each waiting view to
 * one row in both directions, and a redraw is requested when a waiting view gets its image.
 */
package com.telrafen.android.net.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdatix.android.ListAdapterBase;
import com.telrafen.R;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.NetworkRequestManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;

public class ListAdapterImageLoader implements CSImageDownloader.OnDownloadStateUpdated {

	/**
	 * Indexed by row position and padded with nulls, so a null entry means the row has no image
	 * yet.
	 */
	private ArrayList<Drawable> images;
	/**
	 * Weak keys let discarded views drop out, and this map is kept in step with pendingImageViews
	 * so that a view waits on at most one row.
	 */
	private WeakHashMap<View, Integer> pendingViewImages;
	private HashMap<Integer, WeakReference<View>> pendingImageViews;
	private HashMap<Integer, String> imageUrls;
	/**
	 * Callbacks get the position back as their tag and cast it to Integer to find their row.
	 */
	private HashMap<Integer, CSImageDownloaderTask> runningTasks;
	/**
	 * URL of the image currently held in images, by row position.
	 */
	private HashMap<Integer, String> loadedUrls;
	private Drawable defaultImage;
	private ScreenName screenName;
	private ListAdapterBase<?, ?, ?> listAdapter;

    public int maxWidth;
    public int maxHeight;
	
	public ListAdapterImageLoader(ListAdapterBase<?, ?, ?> listAdapter, ScreenName screenName, int maxWidth, int maxHeight) {
		images = new ArrayList<Drawable>();
		pendingViewImages = new WeakHashMap<View, Integer>();
		pendingImageViews = new HashMap<Integer, WeakReference<View>>();
		imageUrls = new HashMap<Integer, String>();
		runningTasks = new HashMap<Integer, CSImageDownloaderTask>();
		loadedUrls = new HashMap<Integer, String>();
		this.listAdapter = listAdapter;
		this.screenName = screenName;

        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
	}
	
	public ListAdapterImageLoader(ListAdapterBase<?, ?, ?> listAdapter, ScreenName screenName, Drawable defaultImage) {
        // Without a default image both sizes are 0, which turns off resizing in setImage.
        this(listAdapter, screenName,
                defaultImage != null ? defaultImage.getMinimumWidth() : 0,
                defaultImage != null ? defaultImage.getMinimumHeight() : 0);
		this.defaultImage = defaultImage;
	}

	public synchronized void setImage(ImageView imageView, int position, String url, View view) {

        /* Set the max width and height if we should */
        if (this.maxWidth > 0 && this.maxHeight > 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();

            params.width = this.maxWidth;
            params.height = this.maxHeight;

            imageView.setLayoutParams(params);
        }

		Drawable image = getImage(position, url, view);
		imageView.setImageDrawable(image);
	}
	
	public synchronized void clear() {
		images.clear();
		imageUrls.clear();
		loadedUrls.clear();
		pendingViewImages.clear();
		pendingImageViews.clear();
		// The tasks are copied out and the map is emptied before any cancel call, so cancelling
		// works on a snapshot.
		HashSet<CSImageDownloaderTask> tasks = new HashSet<CSImageDownloaderTask>(runningTasks.size());
		tasks.addAll(runningTasks.values());
		runningTasks.clear();
		for (CSImageDownloaderTask task : tasks) {
			task.cancel(true);
		}
	}

	public synchronized void setImageUrl(int position, String url) {
		// Pads with nulls so that position is a valid index; for position 4 in a list of size 2,
		// this adds entries 2, 3 and 4.
		while (images.size() <= position) {
			images.add(null);
		}
		// A filled slot is kept when its loaded URL matches or the same URL is already queued;
		// otherwise it is cleared and the new URL is queued.
		if (images.get(position) != null) {
			if (url != null && url.equals(loadedUrls.get(position))) {
				return;
			}
			String oldUrl = imageUrls.get(position);
			if (oldUrl != null) {
				if (oldUrl.equals(url)) {
					return;
				}
				imageUrls.remove(position);
			}
			images.set(position, null);
		}
		addImageUrlToQueue(position, url);
	}

	public Drawable getImage(int position) {
		Drawable image = null;
		try {
			// Unlike the private overload, this neither queues a download nor falls back to the
			// default image, and returns null for unloaded or out-of-range rows.
			if (position >= 0 && position < images.size()) {
				image = images.get(position);
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			/* No image for this position */
		}

		return image;
	}

	private synchronized Drawable getImage(int position, String url, View view) {
		Drawable image = null;
		try {
			if (position >= 0 && position < images.size()) {
				image = images.get(position);
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			/* No image for this position */
		}

		if (image == null) {
			image = defaultImage;
			while (images.size() <= position) {
				images.add(null);
			}
			addImageUrlToQueue(position, url);
			// A recycled view stops waiting for its old row: if a view waiting for row 2 is now
			// shown for row 7, row 2 leaves pendingImageViews and row 7 is added.
			Integer previousViewPosition = pendingViewImages.get(view);
			if (previousViewPosition != null) {
				pendingImageViews.remove(previousViewPosition);
			}
			Integer objPosition = new Integer(position);
			pendingViewImages.put(view, objPosition);
			pendingImageViews.put(objPosition, new WeakReference<View>(view));
		}

		return image;
	}
	private synchronized void addImageUrlToQueue(int position, String url) {
		if (url != null) {
			boolean startDownloadingImage = false;
			
			// Only an empty queue starts a download; otherwise the URL waits for
			// downloadNextImage. The check comes before the put, so the new entry does not count.
			if (imageUrls.isEmpty()) {
				startDownloadingImage = true;
			}
			
			imageUrls.put(position, url);
			if (startDownloadingImage) {
				downloadImage(position);
			}
		}
	}

	@Override
	public void onImageDownloadStarted(String url, Object tag) {

	}

	@Override
	public synchronized void onImageDownloaded(String url, Object tag, Bitmap image) {
		Integer position = (Integer) tag;
		// If the images were cleared since the download began, the bitmap is dropped and no
		// further download is started from here.
		if (images.size() > position) {
			// This must run before removePendingImage, which deletes the queued URL recorded here.
			loadedUrls.put(position, imageUrls.get(position));
			images.set(position, new BitmapDrawable(image));
			ImageView imageView = removePendingImage(position);
			
			// A redraw is requested only when the waiting view is still alive and holds the list
			// photo view.
			if (imageView != null) {
				listAdapter.notifyDataSetChanged();
			}
			
			downloadNextImage();
		}
	}
	
	private ImageView removePendingImage(int position) {
		ImageView imageView = null;
		imageUrls.remove(position);
		runningTasks.remove(position);
		
		View view = null;
		WeakReference<View> viewRef = pendingImageViews.remove(position);
		if (viewRef != null) {
			view = viewRef.get();
		}
		
		if (view != null) {
			pendingViewImages.remove(view);
			imageView = (ImageView)view.findViewById(R.id.daily_deal_list_photo);
		}
		return imageView;
	}

	@Override
	public void onImageDownloadCancelled(Object tag) {
		Integer position = (Integer) tag;
		removePendingImage(position);
	}

	@Override
	public void onImageDownloadFailed(String url, Object tag) {
		Integer position = (Integer) tag;
		removePendingImage(position);
		// A failed row is not retried; the loader moves on so the queue keeps draining.
		downloadNextImage();
	}
	
	/**
	 * Returns the lowest queued position with a waiting view, else the lowest queued position, else -1.
	 * With views waiting on 5 and 3 and URLs queued for 1, 3 and 5, the result is 3.
	 */
	private synchronized int getNextDownloadImagePosition() {
		int imagePosition = -1;
		for (Iterator<Integer> iterator = pendingImageViews.keySet().iterator(); iterator.hasNext();) {
			Integer position = iterator.next();
			if (imageUrls.containsKey(position) && (imagePosition < 0 || position < imagePosition)) {
				imagePosition = position;
			}
		}
		
		if (imagePosition < 0) {
			for (Iterator<Integer> iterator = imageUrls.keySet().iterator(); iterator.hasNext();) {
				Integer position = iterator.next();
				if (imagePosition < 0 || position < imagePosition) {
					imagePosition = position;
				}
			}
		}
		
		return imagePosition;
	}
	
	private void downloadNextImage() {
		int nextPosition = getNextDownloadImagePosition();
		if (nextPosition >= 0) {
			downloadImage(nextPosition);
		}
	}
	
	private synchronized void downloadImage(int position) {
		if (position >= 0) {
			String url = imageUrls.get(position);

            // A position whose URL was removed is swapped for the next candidate. Candidates are
            // always imageUrls keys and only non-null URLs are stored, so this repeats at most
            // once.
            while (url == null) {
            	position = getNextDownloadImagePosition();

            	if (position < 0) {
            		return;
            	}
                url = imageUrls.get(position);
            }

	        Integer objPosition = new Integer(position);
            CSImageDownloaderTask task = NetworkRequestManager.downloadImage(this.screenName, this, url, objPosition);
	        runningTasks.put(objPosition, task);
		}
	}
}
