/*
 * Binds the toolbar layout that has a title TextView and a right-hand ImageView inside a
 * RelativeLayout root, with no back image. inflate always ends in bind. bind checks for myTitle
 * first and then rightImg, and returns a binding in which rootView and toolbar are the same
 * object. A failed lookup raises NullPointerException with the missing view's resource name.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrodex.shineway.R;

public final class TitleToolbarEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView myTitle;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final RelativeLayout toolbar;

  private TitleToolbarEndBinding(@NonNull RelativeLayout rootView, @NonNull TextView myTitle,
      @NonNull ImageView rightImg, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.myTitle = myTitle;
    this.rightImg = rightImg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. Only attachToParent true adds it, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.title_toolbar_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarEndBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. id then still holds myTitle's or
    // rightImg's id, whichever lookup returned null first.
    missingId: {
      id = R.id.myTitle;
      TextView myTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTitle == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      // The root view is the toolbar itself
      RelativeLayout toolbar = (RelativeLayout) rootView;

      return new TitleToolbarEndBinding(toolbar, myTitle, rightImg, toolbar);
    }
    // Only a missing child reaches here. A non-RelativeLayout root throws ClassCastException in
    // the cast instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
