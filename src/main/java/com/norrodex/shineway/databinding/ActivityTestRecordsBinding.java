/*
 * Gives typed access to activity_test_records: a TabLayout, an RxRefreshView from the common utils
 * module and a nested binding for the included title toolbar. All inflate and bind overloads
 * resolve to R.layout.activity_test_records, filling in the default binding component when the
 * caller gives none. The constructor, called by a concrete subclass, stores each view once in a
 * final field.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.norrodex.common.utils.RxRefreshView;
import com.norrodex.shineway.R;

/**
 * Binding for activity_test_records: the included title toolbar, the two status tabs and the
 * paging list of records.
 */
public abstract class ActivityTestRecordsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * RxRefreshView is a custom view from com.norrodex.common.utils. This binding only holds the
   * reference and calls nothing on it.
   */
  @NonNull
  public final RxRefreshView testRylView;

  @NonNull
  public final TitleToolbarBinding toolbar;

  protected ActivityTestRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, RxRefreshView testRylView, TitleToolbarBinding toolbar) {
    // The superclass takes the root and the observed-field count first. The nested toolbar binding
    // arrives ready and is not inflated here.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.testRylView = testRylView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTestRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestRecordsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestRecordsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityTestRecordsBinding>inflateInternal(inflater, R.layout.activity_test_records, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityTestRecordsBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityTestRecordsBinding>inflateInternal(inflater, R.layout.activity_test_records, null, false, bindingComponent);
  }

  public static ActivityTestRecordsBinding bind(@NonNull View view) {
    // The default component is looked up on every call, so a component set later through
    // DataBindingUtil.setDefaultComponent takes effect.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestRecordsBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of activity_test_records for this cast to hold.
    return (ActivityTestRecordsBinding)bind(bindingComponent, view, R.layout.activity_test_records);
  }
}
