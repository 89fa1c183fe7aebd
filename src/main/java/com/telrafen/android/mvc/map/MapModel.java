/*
 * An ArrayList of map layers that reports each layer added through either add method to one
 * optional listener.
 */
package com.telrafen.android.mvc.map;

import java.util.ArrayList;

public class MapModel<B> extends ArrayList<MapLayer<?, ?, B> > {
	public interface UpdateListener<B2> {
		void onAddedLayer(MapLayer<?, ?, B2> layer);
	}
	
	private UpdateListener<B> listener;
	
	public MapModel() {
		super();
	}

	public MapModel(int size) {
		super(size);
	}
	
	public void setUpdateListener(UpdateListener<B> listener) {
		this.listener = listener;
	}
	
	@Override
	public boolean add(MapLayer<?, ?, B> object) {
		// The listener is called only after a successful insert, so it sees the layer already in
		// the list.
		boolean result = super.add(object);
		if (result && listener != null) {
			listener.onAddedLayer(object);
		}
		return result;
	}
	@Override
	public void add(int index, MapLayer<?, ?, B> object) {
		super.add(index, object);
		if (listener != null) {
			listener.onAddedLayer(object);
		}
	}
}
