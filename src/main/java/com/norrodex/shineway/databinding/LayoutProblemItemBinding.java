/*
 * Declares the binding type for layout_problem_item. It carries a ProblemItem but exposes no child
 * views as fields. Callers create it through the static inflate or bind methods, which end in
 * ViewDataBinding with the layout_problem_item resource. They then pass a ProblemItem to setItem,
 * which has no body here.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;
import com.norrodex.shineway.vo.ProblemItem;

public abstract class LayoutProblemItemBinding extends ViewDataBinding {
  /**
   * Null until setItem runs. getItem returns it unchanged.
   */
  @Bindable
  protected ProblemItem mItem;

  /**
   * Takes no view arguments because no child view is exposed as a public field here.
   */
  protected LayoutProblemItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ProblemItem item);

  @Nullable
  public ProblemItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, root must be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProblemItemBinding>inflateInternal(inflater, R.layout.layout_problem_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProblemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return ViewDataBinding.<LayoutProblemItemBinding>inflateInternal(inflater, R.layout.layout_problem_item, null, false, component);
  }

  public static LayoutProblemItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProblemItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_problem_item, since the base bind returns
    // a general ViewDataBinding.
    return (LayoutProblemItemBinding)bind(component, view, R.layout.layout_problem_item);
  }
}
