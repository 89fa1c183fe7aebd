/*
 * Holds the index of the next result page to show, starting at zero.
 */
package com.telrafen.android.mvc.dailydeal;

public class DailyDealListModel {

	private int nextPage;

	public DailyDealListModel() {
		reset();
	}
	
	
	public int getNextPage() {
		return nextPage;
	}

	public void incNextPage() {
		nextPage++;
	}

	
	public void reset() {
		nextPage = 0;
	}
}
