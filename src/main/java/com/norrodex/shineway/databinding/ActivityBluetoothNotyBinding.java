/*
 * Binds the activity_bluetooth_noty layout and exposes its openBlue text view to callers. The
 * inflate overloads create a new view tree from the layout, and the bind overloads wrap a view
 * tree that already exists. Each path resolves the layout id and leaves building the concrete
 * binding object to the data binding library.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;

public abstract class ActivityBluetoothNotyBinding extends ViewDataBinding {
  @NonNull
  public final TextView openBlue;

  protected ActivityBluetoothNotyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView openBlue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openBlue = openBlue;
  }

  @NonNull
  public static ActivityBluetoothNotyBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default binding component, which may be null when none was set, and delegates
    // to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBluetoothNotyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothNotyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout is inflated into root, and it is attached there only when attachToRoot is true.
    return ViewDataBinding.<ActivityBluetoothNotyBinding>inflateInternal(inflater, R.layout.activity_bluetooth_noty, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothNotyBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityBluetoothNotyBinding>inflateInternal(inflater, R.layout.activity_bluetooth_noty, null, false, bindingComponent);
  }

  public static ActivityBluetoothNotyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothNotyBinding bind(@NonNull View view, Object bindingComponent) {
    // The view must be the root of activity_bluetooth_noty, because the layout id tells the
    // library which binding to build for it.
    return (ActivityBluetoothNotyBinding)bind(bindingComponent, view, R.layout.activity_bluetooth_noty);
  }
}
