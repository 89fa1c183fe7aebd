/*
 * Adds a LinearLayout to the content panel and inflates the settings layout into it, hidden at
 * first. setVisible switches it between VISIBLE and GONE. initialize must run before setVisible or
 * getContainerView, since both use the container it creates.
 */
package com.telrafen.android.mvc.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdatix.android.base.mvc.AbstractView;
import com.telrafen.R;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.ContentView;

public class SettingsScreenView extends AbstractView<SettingsScreenModel> implements ContentView {

	private ViewGroup containerView;

	public SettingsScreenView(SettingsScreenModel model) {
		super(model);
	}

	public void initialize(ContentPanel<?> contentPanel, View.OnClickListener buttonListener) {
		containerView = new LinearLayout(contentPanel.getContext());
		contentPanel.addView(containerView);

		View.inflate(containerView.getContext(), R.layout.content_settings, containerView);
		containerView.setVisibility(View.GONE);
	}

	@Override
	public void setVisible(boolean visible) {
		containerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public View getContainerView() {
		return containerView;
	}
}
