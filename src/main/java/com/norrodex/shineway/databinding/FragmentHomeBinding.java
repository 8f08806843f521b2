/*
 * Gives typed access to fragment_home: a RecyclerView and a nested binding for the included home
 * toolbar. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_home, using the default binding component unless one is given. bind wraps a
 * view already inflated from that layout. A concrete subclass passes the views it found to the
 * constructor, which stores them in final fields.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodex.shineway.R;

/**
 * Binding for fragment_home: the home toolbar with its scan button, and the device list.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rylView;

  /**
   * Typed as the included layout's binding, so the toolbar's views are reached through its own
   * fields.
   */
  @NonNull
  public final TitleToolbarHomeBinding toolbar;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rylView, TitleToolbarHomeBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rylView = rylView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToRoot false, the layout_ attributes on the XML root are not
    // applied until the view is added to a parent.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of fragment_home, or the cast does not hold.
    return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
  }
}
