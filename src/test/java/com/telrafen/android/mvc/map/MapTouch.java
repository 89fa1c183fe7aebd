package com.telrafen.android.mvc.map;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.time.Duration;

/**
 * Test helper: finger touches on the map's views, and frames. A device lays out and draws the map
 * on every frame; this host does so only when its looper clock runs and when asked to draw.
 */
public final class MapTouch {

    private MapTouch() {
    }

    /** Lets the looper clock run, so pending layouts and animations happen, then draws the view. */
    public static void frames(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        draw(view);
    }

    public static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888)));
    }

    /** Moves a finger from (x0, y0) to (x1, y1) in ten steps on the view, then lifts it. */
    public static void drag(View view, int x0, int y0, int x1, int y1) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            touch(view, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(view, down, MotionEvent.ACTION_UP, x1, y1);
        frames(view);
    }

    public static void tap(View view, int x, int y) {
        drag(view, x, y, x, y);
    }

    /** Taps the middle of a pin standing on the point. */
    public static void tapPin(MapView map, GeoPoint point) {
        Point p = map.getProjection().toPixels(point, null);
        tap(map, p.x, p.y - 15);
    }

    private static void touch(View view, long down, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
