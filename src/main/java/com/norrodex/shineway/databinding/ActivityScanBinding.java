/*
 * Gives typed access to the two views of the activity_scan layout. Each overload without a
 * component argument passes DataBindingUtil's default component down to the four-argument inflate
 * or the two-argument bind. Those hand the layout id to ViewDataBinding, which builds the concrete
 * binding and fills both fields through this constructor.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.norrodex.shineway.R;

/**
 * Binding for activity_scan: the QR scanner view and the flashlight button over it.
 */
public abstract class ActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flashlight;

  @NonNull
  public final ZXingView scanQr;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for rebinding;
   * nothing is observed in this layout.
   */
  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flashlight, ZXingView scanQr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flashlight = flashlight;
    this.scanQr = scanQr;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The layout id passed here is what tells the library which binding class to create for the
    // inflated tree.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates unattached, so the caller must add the root to a parent.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, bindingComponent);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of activity_scan, or the cast does not hold.
    return (ActivityScanBinding)bind(bindingComponent, view, R.layout.activity_scan);
  }
}
