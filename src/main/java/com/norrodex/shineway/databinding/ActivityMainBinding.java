/*
 * Exposes the two views of activity_main as final fields filled once by the constructor, so
 * callers reach them without findViewById. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_main, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views
 * it mapped from the inflated tree, along with a local field count of 0.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrodex.shineway.R;

/**
 * Binding for activity_main: the fragment container and the bottom navigation, both found by
 * id. The layout declares no variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The container the home and mine fragments are added to (R.id.fragment).
   */
  @NonNull
  public final FrameLayout fragment;

  /**
   * Bottom navigation from R.id.navView, assigned once in the constructor.
   */
  @NonNull
  public final BottomNavigationView navView;

  /**
   * _localFieldCount is how many observable slots the base class tracks, and a layout with no
   * variables passes 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragment, BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.navView = navView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // No parent is given, so the returned root is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of activity_main, or the cast does not hold.
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
