/*
 * Gives typed access to the views of the activity_setting layout, plus a nested binding for its
 * included toolbar. Each inflate overload fills in the default binding component when none is
 * given and ends in ViewDataBinding.inflateInternal with R.layout.activity_setting, while bind
 * does the same for a view that is already inflated. A concrete subclass calls the constructor
 * with the views it found, and the final fields keep them for the life of the binding.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;

/**
 * Binding for activity_setting: the agreement links, the update row with its two labels, log off
 * and exit, and the included gray back toolbar.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView logOff2;

  @NonNull
  public final TextView pAgreement;

  @NonNull
  public final TextView sAgreement;

  /**
   * This is a nested binding, not a View: the toolbar's views are reached through its own fields,
   * and its root through toolbar.getRoot().
   */
  @NonNull
  public final TitleToolbarBackGrayBinding toolbar;

  @NonNull
  public final RelativeLayout updateRl;

  /**
   * version and versionNum are plain views with no expression; the activity fills both.
   */
  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionNum;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exit, TextView logOff2, TextView pAgreement, TextView sAgreement,
      TitleToolbarBackGrayBinding toolbar, RelativeLayout updateRl, TextView version,
      TextView versionNum) {
    // The superclass records the root and the count of observed fields before the views are
    // stored. This class declares no layout variable, so nothing here reads that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.exit = exit;
    this.logOff2 = logOff2;
    this.pAgreement = pAgreement;
    this.sAgreement = sAgreement;
    this.toolbar = toolbar;
    this.updateRl = updateRl;
    this.version = version;
    this.versionNum = versionNum;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this ends in the null parent and attachToRoot false form, so the root
    // comes back detached and the caller still has to put it on screen.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of activity_setting, or the cast does not hold.
    return (ActivitySettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
  }
}
