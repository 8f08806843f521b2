/*
 * Declares the typed view holder for layout_steps1. Each inflated child view is a final field, and
 * one bindable Step variable, mOperate, has an abstract setter, so the concrete subclass decides
 * how a new Step reaches the views. The static inflate and bind methods are the entry points. Each
 * overload without a component forwards to its deprecated twin with DataBindingUtil's default
 * component, and those hand off to ViewDataBinding to inflate or wrap the layout.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;
import com.norrodex.shineway.vo.Step;

public abstract class LayoutSteps1Binding extends ViewDataBinding {
  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final View hLine;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final LinearLayout imgLl;

  @NonNull
  public final CheckBox isFinish;

  @NonNull
  public final TextView stepNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tip;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  /**
   * Step currently shown by the views, returned by getOperate and written by the subclass's
   * setOperate.
   */
  @Bindable
  protected Step mOperate;

  /**
   * Receives the views the subclass has already located and keeps each in its matching final
   * field. _localFieldCount tells ViewDataBinding how many observable objects this binding can
   * track.
   */
  protected LayoutSteps1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirm, TextView content, LinearLayout contentLl, View hLine, ImageView img,
      ImageView img1, LinearLayout imgLl, CheckBox isFinish, TextView stepNum, TextView time,
      TextView tip, View vLine, View vLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.content = content;
    this.contentLl = contentLl;
    this.hLine = hLine;
    this.img = img;
    this.img1 = img1;
    this.imgLl = imgLl;
    this.isFinish = isFinish;
    this.stepNum = stepNum;
    this.time = time;
    this.tip = tip;
    this.vLine = vLine;
    this.vLine1 = vLine1;
  }

  public abstract void setOperate(@Nullable Step operate);

  @Nullable
  public Step getOperate() {
    return mOperate;
  }

  @NonNull
  public static LayoutSteps1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutSteps1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSteps1Binding>inflateInternal(inflater, R.layout.layout_steps1, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSteps1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutSteps1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<LayoutSteps1Binding>inflateInternal(inflater, R.layout.layout_steps1, null, false, component);
  }

  public static LayoutSteps1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static LayoutSteps1Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from layout_steps1; the cast relies on that layout id
    // producing this binding type.
    return (LayoutSteps1Binding)bind(component, view, R.layout.layout_steps1);
  }
}
