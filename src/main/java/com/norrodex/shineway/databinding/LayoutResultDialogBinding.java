/*
 * Binds the layout_result_dialog layout: a LinearLayout root with a LineChart, the RelativeLayout
 * around it, and five text views. Both inflate overloads end in bind, which looks up the seven
 * children by id in field order. bind throws a NullPointerException naming the first one it cannot
 * find, so a returned binding has no null fields.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrodex.shineway.R;
import com.github.mikephil.charting.charts.LineChart;

public final class LayoutResultDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to the charting library's LineChart, so a view of another type
   * under this id makes bind fail with a ClassCastException.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * A RelativeLayout, not a text view. A view of another type under this id fails the same way.
   */
  @NonNull
  public final RelativeLayout lineChartLl;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLine;

  @NonNull
  public final TextView yTitle;

  private LayoutResultDialogBinding(@NonNull LinearLayout rootView, @NonNull LineChart lineChart,
      @NonNull RelativeLayout lineChartLl, @NonNull TextView modelName, @NonNull TextView submit,
      @NonNull TextView title, @NonNull TextView titleLine, @NonNull TextView yTitle) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.lineChartLl = lineChartLl;
    this.modelName = modelName;
    this.submit = submit;
    this.title = title;
    this.titleLine = titleLine;
    this.yTitle = yTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then adds the root only when
    // asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break carries the id that was not found to the
    // error path.
    missingId: {
      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.lineChartLl;
      RelativeLayout lineChartLl = ViewBindings.findChildViewById(rootView, id);
      if (lineChartLl == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLine;
      TextView titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.yTitle;
      TextView yTitle = ViewBindings.findChildViewById(rootView, id);
      if (yTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails with a
      // ClassCastException.
      return new LayoutResultDialogBinding((LinearLayout) rootView, lineChart, lineChartLl,
          modelName, submit, title, titleLine, yTitle);
    }
    // Reached only after a break. The resource name tells which of the seven views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
