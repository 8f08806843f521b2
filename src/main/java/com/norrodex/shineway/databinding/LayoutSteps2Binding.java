/*
 * Declares the view holder for layout_steps2, exposing its seven child views as final fields with
 * no bindable variable, so it gives typed access to views only. The inflate and bind overloads
 * without a component forward to deprecated twins with DataBindingUtil's default component. Those
 * then inflate or wrap layout_steps2 through ViewDataBinding.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;

public abstract class LayoutSteps2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  /**
   * Here isFinish is an ImageView, whereas layout_steps1 uses a CheckBox under the same name, so
   * code that handles both layouts cannot treat it as checkable.
   */
  @NonNull
  public final ImageView isFinish;

  @NonNull
  public final TextView stepNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  @NonNull
  public final TextView warn;

  /**
   * Stores the views the subclass located; with no variables, the local field count it passes on
   * is 0.
   */
  protected LayoutSteps2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, ImageView isFinish, TextView stepNum, TextView time, View vLine, View vLine1,
      TextView warn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.isFinish = isFinish;
    this.stepNum = stepNum;
    this.time = time;
    this.vLine = vLine;
    this.vLine1 = vLine1;
    this.warn = warn;
  }

  @NonNull
  public static LayoutSteps2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutSteps2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutSteps2Binding>inflateInternal(inflater, R.layout.layout_steps2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSteps2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutSteps2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, leaving the caller to place getRoot() in a hierarchy.
    return ViewDataBinding.<LayoutSteps2Binding>inflateInternal(inflater, R.layout.layout_steps2, null, false, component);
  }

  public static LayoutSteps2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static LayoutSteps2Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated layout_steps2 view and casts the result to this type.
    return (LayoutSteps2Binding)bind(component, view, R.layout.layout_steps2);
  }
}
