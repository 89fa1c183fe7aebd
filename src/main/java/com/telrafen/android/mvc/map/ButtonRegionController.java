package com.telrafen.android.mvc.map;

import android.view.MotionEvent;

import com.telrafen.android.Common;
import com.google.android.maps.MapView;

public class ButtonRegionController {

    /**
     * Bounds stay -1 until setRegion is called; the hit test goes to Common.isPointInRect.
     */
    public int top = -1;
    public int bottom = -1;
    public int left = -1;
    public int right = -1;
    private ClickListener clickListener;
    public boolean reselectWhenDragOver;

    private boolean over; // True if the event is over this control.
    private boolean pressed; // True only if this control is selected.

    public interface ClickListener { void onClick(ButtonRegionController controller); }
    public interface LongPressListener { void onLongPress(ButtonRegionController controller); }

    public ButtonRegionController(boolean reselectWhenDragOver) {
        this.reselectWhenDragOver = reselectWhenDragOver;
    }
    
    public ButtonRegionController(boolean reselectWhenDragOver, int left, int top, int right, int bottom) { 
        this(reselectWhenDragOver);
        setRegion(left, top, right, bottom);
    }

    public void setRegion(int left, int top, int right, int bottom) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }
    
    /**
     * Register a callback to be invoked when this region is clicked.
     * 
     * @param l the callback that will run
     */
    public void setClickListener(ClickListener l) {
        clickListener = l;
    }
    
    /**
     * Returns true, consuming the event, whenever the touch is inside the region or this control
     * is still pressed.
     */
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        // Update the pressed state of pushbutton layers based on tapping
        boolean ret = false;
        int action = event.getAction();
        int x = (int) Math.floor(event.getX());
        int y = (int) Math.floor(event.getY());
        // A cancel always takes the outside branch: it clears both over and pressed.
        if (action != MotionEvent.ACTION_CANCEL && Common.isPointInRect(x, y, left, top, right, bottom)) {
			if (action == MotionEvent.ACTION_DOWN) {
				pressed = true;
				over = true;
			} else if (pressed) {
				// Without this, dragging out clears over for good, so a release back inside does
				// not click.
				if (reselectWhenDragOver) { over = true; }
				if (over && action == MotionEvent.ACTION_UP) {
					if (clickListener != null) { clickListener.onClick(this); }
					pressed = false;
					over = false;
				} 
			}
			ret = true;
		} else if (pressed) {
			over = false;
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) { pressed = false; }
			ret = true;
		}
        return ret;
    }

    public boolean isOver() { return over; }
}
