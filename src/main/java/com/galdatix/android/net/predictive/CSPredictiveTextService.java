package com.galdatix.android.net.predictive;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;
import com.galdatix.android.net.CSNetworkTaskQueue;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

/**
 * The Class CSPredictiveTextService.
 */
public class CSPredictiveTextService implements
		CSNetworkTaskListener<CSPredictiveTextRequest, CSPredictiveTextResponse>,
		CSNetworkTaskHolder<CSPredictiveTextRequest, CSPredictiveTextResponse> {

	/** The Constant factory. */
	private static final CSPredictiveTextResponseFactory factory = new CSPredictiveTextResponseFactory();

	/** The suggestions ref. */
	private WeakReference<Map<String, Integer>> suggestionsRef;
	
	/** The suggestion text. */
	private String suggestionText;

	/** The what url. */
	private String whatUrl;
	
	/** The timeout. */
	private int timeout;
	
	/** The max results. */
	private int maxResults;
	
	/** The max display. */
	private int maxDisplay;
	
	/** The where url. */
	private String whereUrl;

	/** The lock. */
	private final Lock lock = new ReentrantLock();
	
	/** The task queue. */
	private CSNetworkTaskQueue<CSPredictiveTextResponse> taskQueue = new CSNetworkTaskQueue<CSPredictiveTextResponse>();

	/**
	 * Instantiates a new cS predictive text service.
	 *
	 * @param serviceUri the service uri
	 * @param timeout the timeout
	 * @param maxResults the max results
	 * @param maxDisplay the max display
	 */
	public CSPredictiveTextService(String serviceUri, int timeout, int maxResults, int maxDisplay) {
		// Both endpoints share one base, e.g. "base" gives "base/what" and "base/where".
		whatUrl = serviceUri + "/what";
		whereUrl = serviceUri + "/where";
		this.timeout = timeout;
		this.maxResults = maxResults;
		this.maxDisplay = maxDisplay;
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#fails(com.galdatix.android.net.CSNetworkRequest, java.lang.Exception)
	 */
	@Override
	public void fails(CSPredictiveTextRequest request, Exception e) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#error(com.galdatix.android.net.CSNetworkRequest, com.galdatix.android.net.CSNetworkResponse)
	 */
	@Override
	public void error(CSPredictiveTextRequest request, CSPredictiveTextResponse errorResponse) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#started(com.galdatix.android.net.CSNetworkRequest)
	 */
	@Override
	public void started(CSPredictiveTextRequest request) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#succeeds(com.galdatix.android.net.CSNetworkRequest, com.galdatix.android.net.CSNetworkResponse)
	 */
	@Override
	public void succeeds(CSPredictiveTextRequest request,
			CSPredictiveTextResponse okResponse) {
		// The lock guards suggestionText and suggestionsRef, which predict() and clear() also use.
		lock.lock();
		try {
			// This records the text these suggestions answered, so predict() can reuse them for
			// any longer text starting with it.
			suggestionText = request.getText();
			Map<String, Integer> suggestions = okResponse.getSuggestion();
			// Only a weak reference is kept, so the cached map may be reclaimed at any time;
			// predict() checks for that.
			suggestionsRef = new WeakReference<Map<String, Integer>>(
					suggestions);

			WeakReference<PredictiveTextHolder> adapterRef = request
					.getAdapter();
			// If the adapter is gone, the suggestions stay cached for the next keystroke.
			if (adapterRef == null) {
				return;
			}

			PredictiveTextHolder adapter = adapterRef.get();
			if (adapter == null) {
				return;
			}

			fillsOutListView(adapter, request.getText(), suggestions);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Fills out list view.
	 *
	 * @param adapter the adapter
	 * @param text the text
	 * @param suggestions the suggestions
	 */
	private void fillsOutListView(PredictiveTextHolder adapter,
			String text, Map<String, Integer> suggestions) {
		// This is a case-insensitive substring match, and quoting makes regex characters in user
		// input literal. For example, "pi" matches "Spicy Noodle".
		String pattern = "(?i).*" + Pattern.quote(text) + ".*";
		int position = 0;

		// The list is cleared first, then rebuilt, then announced once.
		adapter.clearPredictiveText();
		for (String name : suggestions.keySet()) {
			if (name.matches(pattern)) {
				adapter.addPredictiveText(name);
				// This stops after maxDisplay matches, taken in server order. If maxDisplay is
				// zero or less, at most one entry is shown.
				if (++position >= maxDisplay) {
					break;
				}
			}
		}
		// This is called even when nothing matched, so the view refreshes to an empty list.
		adapter.onPredictiveTextUpdateCompleted();
	}

	/**
	 * Predict what.
	 *
	 * @param screenName the screen name
	 * @param adapter the adapter
	 * @param text the text
	 */
	public void predictWhat(String screenName, PredictiveTextHolder adapter, String text) {
		CSPredictiveTextRequest request = new CSPredictiveTextRequest(
				screenName, whatUrl, maxResults, text, adapter);
		// What-queries are sent without a type or market id.
		predict(screenName, adapter, text, request);
	}

	/**
	 * Predict where.
	 *
	 * @param screenName the screen name
	 * @param adapter the adapter
	 * @param text the text
	 */
	public void predictWhere(String screenName, PredictiveTextHolder adapter,
			String text) {
		CSPredictiveTextRequest request = new CSPredictiveTextRequest(
				screenName, whereUrl, maxResults, text, adapter);
		predict(screenName, adapter, text, request);
	}

	/**
	 * Predict.
	 *
	 * @param screenName the screen name
	 * @param adapter the adapter
	 * @param text the text
	 * @param request the request
	 */
	private void predict(String screenName, PredictiveTextHolder adapter, String text,
			CSPredictiveTextRequest request) {

		// Each keystroke gets a new task with no cache; this service is both its listener and its
		// holder.
		CSNetworkTask<CSPredictiveTextRequest, CSPredictiveTextResponse> task = new CSNetworkTask<CSPredictiveTextRequest, CSPredictiveTextResponse>(
				request, factory, this, timeout, this, null);
		taskQueue.push(task);

		// Until the first response there is nothing cached. tryLock keeps typing from blocking
		// while a response is being applied; if the lock is busy, only the network result updates
		// the list.
		if (suggestionsRef != null && lock.tryLock()) {
			try {
				// Cached results are reused only when the new text extends the one they were
				// fetched for. Typing "piz" after "pi" filters locally, but deleting back to "p"
				// waits for the network.
				if (text.startsWith(suggestionText)) {
					Map<String, Integer> suggestions = suggestionsRef.get();

					if (suggestions != null) {
						fillsOutListView(adapter, text, suggestions);
					}
				}
			} finally {
				lock.unlock();
			}
		}
	}

	/**
	 * Clear.
	 *
	 * @param holder the holder
	 */
	public void clear(PredictiveTextHolder holder) {
		// Queued tasks are dropped before the lock is taken; the queue is not guarded by it.
		taskQueue.clear();
		lock.lock();
		try {
			// After this, every text passes the prefix check, but the map is empty, so the local
			// filter can only empty the list.
			suggestionText = "";
			Map<String, Integer> suggestions = new HashMap<String, Integer>();
			suggestionsRef = new WeakReference<Map<String, Integer>>(
					suggestions);

			// With a null holder, only the cached state is reset and no view is touched.
			if (holder != null) {
				fillsOutListView(holder, suggestionText, suggestions);
			}
		} finally {
			lock.unlock();
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskHolder#cancelTask()
	 */
	@Override
	public void cancelTask() {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskHolder#setTask(com.galdatix.android.net.CSNetworkTask)
	 */
	@Override
	public void setTask(
			CSNetworkTask<CSPredictiveTextRequest, CSPredictiveTextResponse> task) {
		// ignore
	}

	/**
	 * The Class ArrayAdapterHolder.
	 */
	public static class ArrayAdapterHolder extends ArrayAdapter<String> implements CSPredictiveTextService.PredictiveTextHolder {
		
		/**
		 * Instantiates a new array adapter holder.
		 *
		 * @param context the context
		 * @param resource the resource
		 * @param textViewResourceId the text view resource id
		 */
		public ArrayAdapterHolder(Context context, int resource, int textViewResourceId) {
			super(context, resource, textViewResourceId);
		}
		
		/* (non-Javadoc)
		 * @see com.galdatix.android.net.predictive.CSPredictiveTextService.PredictiveTextHolder#clearPredictiveText()
		 */
		@Override
		public void clearPredictiveText() {
			clear();		
		}
		
		/* (non-Javadoc)
		 * @see com.galdatix.android.net.predictive.CSPredictiveTextService.PredictiveTextHolder#addPredictiveText(java.lang.String)
		 */
		@Override
		public void addPredictiveText(String predictiveText) {
			add(predictiveText);		
		}
		
		/* (non-Javadoc)
		 * @see com.galdatix.android.net.predictive.CSPredictiveTextService.PredictiveTextHolder#onPredictiveTextUpdateCompleted()
		 */
		@Override
		public void onPredictiveTextUpdateCompleted() {
			notifyDataSetChanged();
		}
	}
	
	/**
	 * The Interface PredictiveTextHolder.
	 */
	public interface PredictiveTextHolder {
		
		/**
		 * Adds the predictive text.
		 *
		 * @param predictiveText the predictive text
		 */
		public void addPredictiveText(String predictiveText);
		
		/**
		 * On predictive text update completed.
		 */
		public void onPredictiveTextUpdateCompleted();
		
		/**
		 * Clear predictive text.
		 */
		public void clearPredictiveText();
	}
}
