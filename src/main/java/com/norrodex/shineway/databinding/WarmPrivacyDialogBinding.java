/*
 * Binds the privacy warning dialog layout, a ConstraintLayout root holding four TextViews for the
 * title, the content, and the affirm and cancel actions. Each inflate overload inflates
 * unattached, adds the view to the parent only when asked, and calls bind. bind finds the four
 * children in a fixed order: warnAffirm, warnCancel, warnContent, warnTitle. It stops at the first
 * one missing and throws NullPointerException with that view's resource name. Otherwise it returns
 * a binding that holds the root and the four TextViews.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrodex.shineway.R;

public final class WarmPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView warnAffirm;

  @NonNull
  public final TextView warnCancel;

  @NonNull
  public final TextView warnContent;

  @NonNull
  public final TextView warnTitle;

  private WarmPrivacyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView warnAffirm, @NonNull TextView warnCancel, @NonNull TextView warnContent,
      @NonNull TextView warnTitle) {
    this.rootView = rootView;
    this.warnAffirm = warnAffirm;
    this.warnCancel = warnCancel;
    this.warnContent = warnContent;
    this.warnTitle = warnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarmPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarmPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. When attachToParent is true,
    // parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.warm_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarmPrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the four lookups, so a break leaves it holding the first missing
    // id. If several views are missing, only the earliest in the order affirm, cancel, content,
    // title is reported.
    missingId: {
      id = R.id.warnAffirm;
      TextView warnAffirm = ViewBindings.findChildViewById(rootView, id);
      if (warnAffirm == null) {
        break missingId;
      }

      id = R.id.warnCancel;
      TextView warnCancel = ViewBindings.findChildViewById(rootView, id);
      if (warnCancel == null) {
        break missingId;
      }

      id = R.id.warnContent;
      TextView warnContent = ViewBindings.findChildViewById(rootView, id);
      if (warnContent == null) {
        break missingId;
      }

      id = R.id.warnTitle;
      TextView warnTitle = ViewBindings.findChildViewById(rootView, id);
      if (warnTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException instead of the NullPointerException below.
      return new WarmPrivacyDialogBinding((ConstraintLayout) rootView, warnAffirm, warnCancel,
          warnContent, warnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
