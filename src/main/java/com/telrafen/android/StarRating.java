/*
 * Row of five ImageViews, horizontal or vertical, showing a rating from 0 to 5 in half-star steps.
 * The constructor reads full, half and empty star drawables and a spacing from styled attributes,
 * falling back to the platform's btn_star. Every star starts empty, and setRating then picks a
 * drawable for each star.
 */
package com.telrafen.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrafen.R;

/**
 * Renders a star rating view
 */
public class StarRating extends LinearLayout {
  
  private static final int STAR_COUNT = 5;
  
  private float rating;
  private final ImageView[] stars = new ImageView[STAR_COUNT];
  private final Drawable starFull;
  private final Drawable starHalf;
  private final Drawable starEmpty;
  private final float spacing;
  
  public StarRating(Context context, AttributeSet attrs) {
    super(context, attrs);
    
    // Attribute indices within R.styleable.StarRating: full, half, empty drawables and spacing
    final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.StarRating);
    starFull = getDrawable(arr, R.styleable.StarRating_star_full, android.R.drawable.btn_star);
    starHalf = getDrawable(arr, R.styleable.StarRating_star_half, android.R.drawable.btn_star);
    starEmpty = getDrawable(arr, R.styleable.StarRating_star_empty, android.R.drawable.btn_star);
    // Spacing defaults to 0 when the attribute is absent.
    spacing = arr.getDimension(R.styleable.StarRating_spacing, 0);
    arr.recycle();
    
    boolean horizontal = getOrientation() == LinearLayout.HORIZONTAL;
    
    for (int i = 0; i < STAR_COUNT; i++) {
      ImageView star = new ImageView(context);
      // Spacing becomes leading padding on each star after the first. It follows the orientation
      // read at construction and is rounded down to whole pixels.
      if (i > 0) {
        if (horizontal) {
          star.setPadding((int)Math.floor(spacing), 0, 0, 0);
        } else {
          star.setPadding(0, (int)Math.floor(spacing), 0, 0);
        }
      }
      star.setImageDrawable(starEmpty);
      stars[i] = star;
      addView(star);
    }
  }
  
  private Drawable getDrawable(TypedArray arr, int index, int defaultDrawable) {
    Drawable d = arr.getDrawable(index);
    // The fallback goes through ResourceManager, so it must be initialized before a StarRating
    // without drawable attributes is built.
    return d != null ? d : ResourceManager.getDrawable(defaultDrawable);
  }
  
  public void setRating(float rating) throws IllegalArgumentException {
    if (rating < 0 || rating > STAR_COUNT) {
      throw new IllegalArgumentException("rating must be in the range 0 <= n <= 5");
    }
    
    this.rating = rating;
    
    // The rating is converted to half-star units and each star consumes two. A rating of 3.7 gives
    // 7, so the stars read full, full, full, half, empty. A rating of 2.25 gives 5, because
    // Math.round rounds halves up.
    int v = Math.round(2 * rating);
    for (int i = 0; i < STAR_COUNT; i++) {
      ImageView star = stars[i];
      if (v >= 2) {
        star.setImageDrawable(starFull);
      } else if (v == 1) {
        star.setImageDrawable(starHalf);
      } else {
        star.setImageDrawable(starEmpty);
      }
      v -= 2;
    }
    
    // postInvalidate allows setRating to be called from a thread other than the UI thread.
    postInvalidate();
  }
  
  public float getRating() {
    return rating;
  }
}
