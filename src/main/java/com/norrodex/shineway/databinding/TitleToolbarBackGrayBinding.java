/*
 * Binds the gray back-arrow toolbar layout, whose root RelativeLayout holds a back ImageView and a
 * title TextView. Each inflate overload ends in bind, which looks up each child by id and builds
 * the binding. In that binding, rootView and toolbar refer to the same RelativeLayout. A missing
 * child stops the lookup and raises NullPointerException naming its resource.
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

public final class TitleToolbarBackGrayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView myTitle;

  @NonNull
  public final RelativeLayout toolbar;

  private TitleToolbarBackGrayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView myTitle, @NonNull RelativeLayout toolbar) {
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
  public static TitleToolbarBackGrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarBackGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so the returned view is the layout
    // root. Passing true for attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.title_toolbar_back_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarBackGrayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out of this block leaves it naming the
    // first missing view. backImage is checked first, so it is the one reported when both are
    // absent.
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

      return new TitleToolbarBackGrayBinding(toolbar, backImage, myTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
