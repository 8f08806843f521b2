/*
 * Holds typed references to the root LinearLayout and five child views of the layout_onlyok_dialog
 * layout: four text views and a nested LinearLayout. Both inflate overloads end in bind, which
 * resolves the children by id in field order. bind throws a NullPointerException naming the first
 * id it cannot find. A returned binding therefore has every field set.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrodex.shineway.R;

public final class LayoutOnlyokDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView submit1;

  /**
   * The lookup result is assigned to a LinearLayout, so a view of another type under this id makes
   * bind throw a ClassCastException.
   */
  @NonNull
  public final LinearLayout twoButton;

  private LayoutOnlyokDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView modelName, @NonNull TextView submit, @NonNull TextView submit1,
      @NonNull LinearLayout twoButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.modelName = modelName;
    this.submit = submit;
    this.submit1 = submit1;
    this.twoButton = twoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlyokDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlyokDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent still supplies layout params, then adds the root only when
    // asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_onlyok_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlyokDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id set to the id that was not found for
    // the error message.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.modelName;
      TextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit1;
      TextView submit1 = ViewBindings.findChildViewById(rootView, id);
      if (submit1 == null) {
        break missingId;
      }

      id = R.id.twoButton;
      LinearLayout twoButton = ViewBindings.findChildViewById(rootView, id);
      if (twoButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails with a
      // ClassCastException.
      return new LayoutOnlyokDialogBinding((LinearLayout) rootView, cancel, modelName, submit,
          submit1, twoButton);
    }
    // The id is turned into its resource name so the exception message shows which view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
