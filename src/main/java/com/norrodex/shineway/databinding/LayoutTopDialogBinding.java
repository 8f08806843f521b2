/*
 * Wraps the top-dialog layout, whose root is a LinearLayout and which exposes no child views. Both
 * inflate overloads inflate without attaching, add the root to the parent only when asked, and
 * then hand it to bind, which checks for null and casts.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norrodex.shineway.R;

public final class LayoutTopDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTopDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root. If attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_top_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTopDialogBinding((LinearLayout) rootView);
  }
}
