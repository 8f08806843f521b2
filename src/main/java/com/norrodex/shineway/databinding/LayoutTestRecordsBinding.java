/*
 * Declares the view holder for layout_test_records: seven child views as final fields plus two
 * bindable variables, a RecordItem in mItem and a Constant in mConstant. Both setters are
 * abstract, so a concrete subclass decides how each value reaches the views, and the getters
 * return the stored fields. Instances come from the static inflate and bind methods. Their
 * component-less overloads forward to deprecated twins with DataBindingUtil's default component,
 * which inflate or wrap layout_test_records through ViewDataBinding.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrodex.common.utils.Constant;
import com.norrodex.shineway.R;
import com.norrodex.shineway.vo.RecordItem;

public abstract class LayoutTestRecordsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView heard;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView pending;

  @NonNull
  public final TextView recordName;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout userParam;

  /**
   * Record shown by this layout, returned by getItem; it stays null until a subclass's setItem
   * stores one.
   */
  @Bindable
  protected RecordItem mItem;

  /**
   * Constant instance passed in as a layout variable and returned by getConstant.
   */
  @Bindable
  protected Constant mConstant;

  /**
   * Stores the views the subclass located, in the order heard, img, mobile, pending, recordName,
   * time, userParam.
   */
  protected LayoutTestRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView heard, ImageView img, TextView mobile, TextView pending, TextView recordName,
      TextView time, LinearLayout userParam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heard = heard;
    this.img = img;
    this.mobile = mobile;
    this.pending = pending;
    this.recordName = recordName;
    this.time = time;
    this.userParam = userParam;
  }

  public abstract void setItem(@Nullable RecordItem item);

  @Nullable
  public RecordItem getItem() {
    return mItem;
  }

  public abstract void setConstant(@Nullable Constant constant);

  @Nullable
  public Constant getConstant() {
    return mConstant;
  }

  @NonNull
  public static LayoutTestRecordsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LayoutTestRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTestRecordsBinding>inflateInternal(inflater, R.layout.layout_test_records, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTestRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutTestRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached; the caller must insert getRoot() into a hierarchy.
    return ViewDataBinding.<LayoutTestRecordsBinding>inflateInternal(inflater, R.layout.layout_test_records, null, false, component);
  }

  public static LayoutTestRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static LayoutTestRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated layout_test_records view; the cast relies on that layout id
    // producing this binding type.
    return (LayoutTestRecordsBinding)bind(component, view, R.layout.layout_test_records);
  }
}
