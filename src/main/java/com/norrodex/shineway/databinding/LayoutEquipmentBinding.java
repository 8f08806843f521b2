/*
 * Declares the typed view holder for the layout_equipment layout. It exposes six child views and
 * the bound BluetoothDevices value, and offers static inflate and bind entry points that all end
 * in ViewDataBinding with the layout_equipment resource. The class is abstract because
 * setEquipment has no body here. Callers obtain an instance from these factories and then call
 * setEquipment to push device data into the views.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;
import com.norrodex.shineway.vo.BluetoothDevices;

public abstract class LayoutEquipmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView isConnect;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView scan;

  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView solidNo;

  @NonNull
  public final TextView title;

  /**
   * Only readable here through getEquipment. It stays null until setEquipment is first called, and
   * only the subclass setter assigns it.
   */
  @Bindable
  protected BluetoothDevices mEquipment;

  /**
   * The view arguments arrive already cast from the subclass's binding array. _localFieldCount is
   * the number of observable sources the subclass tracks; the subclass passes 1, for the equipment
   * object.
   */
  protected LayoutEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView isConnect, TextView model, TextView scan, TextView sn, TextView solidNo,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isConnect = isConnect;
    this.model = model;
    this.scan = scan;
    this.sn = sn;
    this.solidNo = solidNo;
    this.title = title;
  }

  public abstract void setEquipment(@Nullable BluetoothDevices equipment);

  @Nullable
  public BluetoothDevices getEquipment() {
    return mEquipment;
  }

  @NonNull
  public static LayoutEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root must be non-null. Otherwise the inflated view is returned
    // without being added to a container.
    return ViewDataBinding.<LayoutEquipmentBinding>inflateInternal(inflater, R.layout.layout_equipment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return ViewDataBinding.<LayoutEquipmentBinding>inflateInternal(inflater, R.layout.layout_equipment, null, false, component);
  }

  public static LayoutEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding. It assumes the
    // view was inflated from layout_equipment.
    return (LayoutEquipmentBinding)bind(component, view, R.layout.layout_equipment);
  }
}
