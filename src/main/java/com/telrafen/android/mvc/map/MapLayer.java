/*
 * Base controller for a map layer: keeps a replaceable reference to the map controller and makes
 * subclasses handle resizes and report visibility; onDestroy does nothing unless overridden.
 */
package com.telrafen.android.mvc.map;

import com.galdatix.android.base.mvc.AbstractController;

public abstract class MapLayer<M, V, B> extends AbstractController<M, V> {
	protected MapControllerInterface<?, ?, B> map = null;

	public MapLayer(MapControllerInterface<?, ?, B> map, M model, V view) {
		super(model, view);
		
		setMapController(map);
	}
	
	public void setMapController(MapControllerInterface<?, ?, B> map) {
		this.map = map;
	}

	public void onDestroy() {}
	
	public abstract void onSizeChanged(int w, int h);
	
	abstract public boolean isVisible();
}
