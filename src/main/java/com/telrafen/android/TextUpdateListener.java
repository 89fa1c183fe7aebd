package com.telrafen.android;

import android.widget.TextView;

/**
 * Notified of new text for a {@link TextView}.
 *
 * The assumption is that calls to {@link #onTextUpdated(TextView, String)} will result in a new value for the
 * specified {@link TextView} eventually, although it may take some
 * logic either instead of or apart from a simple call to {@link TextView#setText(CharSequence)}.
 */
public interface TextUpdateListener {
  /**
   * tv is the view the text belongs to; the implementation decides how and when txt reaches it.
   */
  void onTextUpdated(TextView tv, String txt);
}
