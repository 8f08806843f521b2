/*
 * Binds the home toolbar layout: a RelativeLayout root with a title TextView and a second
 * TextView, scanBle, and no image views. Callers inflate through either overload or pass an
 * existing view to bind. bind resolves both children by id and uses the root as both rootView and
 * toolbar. A missing child ends bind with NullPointerException naming that child's resource.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrodex.shineway.R;

public final class TitleToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView myTitle;

  @NonNull
  public final TextView scanBle;

  @NonNull
  public final RelativeLayout toolbar;

  private TitleToolbarHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView myTitle,
      @NonNull TextView scanBle, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.myTitle = myTitle;
    this.scanBle = scanBle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root is returned as is. It is added to parent only on request,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.title_toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarHomeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. The first null result breaks out with that id kept for the
    // error message, so myTitle is reported ahead of scanBle.
    missingId: {
      id = R.id.myTitle;
      TextView myTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTitle == null) {
        break missingId;
      }

      id = R.id.scanBle;
      TextView scanBle = ViewBindings.findChildViewById(rootView, id);
      if (scanBle == null) {
        break missingId;
      }

      // The root view is the toolbar itself
      RelativeLayout toolbar = (RelativeLayout) rootView;

      return new TitleToolbarHomeBinding(toolbar, myTitle, scanBle, toolbar);
    }
    // Turns the failing numeric id into a resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
