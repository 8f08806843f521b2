/*
 * Binds the plain toolbar layout: a RelativeLayout root holding a back ImageView and a title
 * TextView. Inflation always goes through bind, which finds both children by id, casts the root,
 * and hands it to the constructor as both rootView and toolbar. If a child cannot be found, bind
 * throws NullPointerException whose message carries the resource name of that id.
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

public final class TitleToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView myTitle;

  @NonNull
  public final RelativeLayout toolbar;

  private TitleToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView myTitle, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.myTitle = myTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView instead of by the inflater, so the returned root is the layout
    // root. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.title_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id that failed. The code after this block turns it into a
    // readable resource name for the exception.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.myTitle;
      TextView myTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTitle == null) {
        break missingId;
      }

      // The root view is the toolbar itself
      RelativeLayout toolbar = (RelativeLayout) rootView;

      return new TitleToolbarBinding(toolbar, backImage, myTitle, toolbar);
    }
    // Reached only through a break, so id names the missing view. A root that is not a
    // RelativeLayout fails earlier, with ClassCastException in the cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
