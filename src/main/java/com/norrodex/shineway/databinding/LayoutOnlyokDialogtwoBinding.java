/*
 * Binds the layout_onlyok_dialogtwo layout: a LinearLayout root whose children include an
 * EditText, a RelativeLayout and three text views. Callers obtain an instance from inflate or bind
 * and then reach the views through the public final fields. bind checks each id in field order and
 * throws a NullPointerException with the resource name of the first one it cannot find.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrodex.shineway.R;

public final class LayoutOnlyokDialogtwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modelName;

  /**
   * The lookup result is assigned to an EditText, so a view of another type under this id makes
   * bind fail with a ClassCastException.
   */
  @NonNull
  public final EditText sampleId;

  /**
   * Same rule as sampleId: a view of another type under this id makes bind throw a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout sampleIdRl;

  @NonNull
  public final TextView sampleIdTv;

  @NonNull
  public final TextView submit;

  private LayoutOnlyokDialogtwoBinding(@NonNull LinearLayout rootView, @NonNull TextView modelName,
      @NonNull EditText sampleId, @NonNull RelativeLayout sampleIdRl, @NonNull TextView sampleIdTv,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.modelName = modelName;
    this.sampleId = sampleId;
    this.sampleIdRl = sampleIdRl;
    this.sampleIdTv = sampleIdTv;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlyokDialogtwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlyokDialogtwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout params. Attaching
    // happens by hand below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_onlyok_dialogtwo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlyokDialogtwoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns its id before searching, so a break leaves the id that was not found for
    // the error path.
    missingId: {
      id = R.id.modelName;
      TextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.sampleId;
      EditText sampleId = ViewBindings.findChildViewById(rootView, id);
      if (sampleId == null) {
        break missingId;
      }

      id = R.id.sampleIdRl;
      RelativeLayout sampleIdRl = ViewBindings.findChildViewById(rootView, id);
      if (sampleIdRl == null) {
        break missingId;
      }

      id = R.id.sampleIdTv;
      TextView sampleIdTv = ViewBindings.findChildViewById(rootView, id);
      if (sampleIdTv == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view whose root has another type fails with a
      // ClassCastException.
      return new LayoutOnlyokDialogtwoBinding((LinearLayout) rootView, modelName, sampleId,
          sampleIdRl, sampleIdTv, submit);
    }
    // Reached only through a break. The resource name identifies which child view could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
