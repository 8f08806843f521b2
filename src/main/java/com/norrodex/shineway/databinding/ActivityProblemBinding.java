/*
 * Exposes the list view and the included title toolbar of activity_problem as final fields set
 * once by the constructor. The static inflate and bind overloads route to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_problem, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The class declares no bindable
 * variables.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrodex.common.utils.RxRefreshView;
import com.norrodex.shineway.R;

/**
 * Binding for activity_problem: the included title toolbar and the paging list view.
 */
public abstract class ActivityProblemBinding extends ViewDataBinding {
  @NonNull
  public final RxRefreshView refreshLayout;

  /**
   * The included toolbar arrives as its own binding, so its views are reached through this
   * object's fields rather than directly on this class.
   */
  @NonNull
  public final TitleToolbarBinding toolbar;

  protected ActivityProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RxRefreshView refreshLayout, TitleToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityProblemBinding>inflateInternal(inflater, R.layout.activity_problem, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityProblemBinding>inflateInternal(inflater, R.layout.activity_problem, null, false, bindingComponent);
  }

  public static ActivityProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProblemBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of activity_problem for this cast to hold.
    return (ActivityProblemBinding)bind(bindingComponent, view, R.layout.activity_problem);
  }
}
