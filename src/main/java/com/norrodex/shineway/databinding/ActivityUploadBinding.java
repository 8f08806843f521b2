/*
 * Holds typed references to the three TextViews of activity_upload and offers the static ways to
 * get a binding for that layout. Every inflate overload ends in inflateInternal with
 * R.layout.activity_upload, and the overloads without a component fill in DataBindingUtil's
 * default one. bind does the same for a view that is already inflated. The fields are final and
 * set only by the protected constructor, so a subclass must supply the views at creation time.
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

/**
 * Binding for activity_upload, the update prompt: the release notes and the cancel and affirm
 * buttons.
 */
public abstract class ActivityUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView warnAffirm;

  @NonNull
  public final TextView warnCancel;

  @NonNull
  public final TextView warnContent;

  /**
   * Only subclasses call this; the views are stored exactly as passed, in the order affirm,
   * cancel, content.
   */
  protected ActivityUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView warnAffirm, TextView warnCancel, TextView warnContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warnAffirm = warnAffirm;
    this.warnCancel = warnCancel;
    this.warnContent = warnContent;
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root still supplies the layout parameters, but the caller must add
   * the view to a parent itself.
   */
  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates the layout and returns its binding, cast here to this type.
    return ViewDataBinding.<ActivityUploadBinding>inflateInternal(inflater, R.layout.activity_upload, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates unattached, so the caller must add the root to a parent.
    return ViewDataBinding.<ActivityUploadBinding>inflateInternal(inflater, R.layout.activity_upload, null, false, bindingComponent);
  }

  /**
   * Uses the default component, so this is the usual way to wrap a view that is already inflated.
   */
  public static ActivityUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUploadBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of activity_upload, or the cast does not hold.
    return (ActivityUploadBinding)bind(bindingComponent, view, R.layout.activity_upload);
  }
}
