/*
 * Inflates the offers list layout into a parent group and keeps it hidden until setVisible(true).
 * It exposes the ListView, which the controller fills and the adapter uses to find the row of a
 * tapped call button.
 */
package com.telrafen.android.mvc.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galdatix.android.base.mvc.AbstractView;
import com.galdatix.android.version.independent.VersionSafe;
import com.telrafen.R;
import com.telrafen.android.ContentView;

public class OffersListScreenView extends AbstractView<OffersListScreenModel> implements ContentView {


	public OffersListScreenView(OffersListScreenModel model) {
		super(model);
	}
	
	private View containerView;
	private ListView listView;
	private ViewGroup parentViewGroup;
	
	public void initialize(ViewGroup parentViewGroup){
		// With a non-null root, View.inflate attaches the layout and returns the root itself, so
		// containerView is the parent group, and hiding it hides everything in that group.
		this.containerView = View.inflate(parentViewGroup.getContext(), R.layout.content_offer_list, parentViewGroup);
		this.containerView.setVisibility(View.GONE);
		this.parentViewGroup = parentViewGroup;
		this.listView = (ListView) this.containerView.findViewById(R.id.list);
	}

	@Override
	public void setVisible(boolean visible) {
		containerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public ListView getListView(){
		return this.listView;
	}
	public ViewGroup getParentViewGroup(){
		return this.parentViewGroup;
	}

	@Override
	public View getContainerView() {
		return this.containerView;
	}

    public void reset() {
        // Only scrolls to the top; clearing the rows is left to the adapter.
        VersionSafe.getImpl().scrollToTop(listView);
    }

}
