/*
 * Gives typed access to the views of activity_steps: a back image, a title, a right text, a
 * warning line and a RecyclerView. The inflate overloads pass the default binding component down
 * to ViewDataBinding.inflateInternal with R.layout.activity_steps, and bind wraps a view already
 * inflated from that layout. A concrete subclass hands the views to the constructor, which keeps
 * them in final fields.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodex.shineway.R;

/**
 * Binding for activity_steps: its own title bar (back, title, right action), the countdown line
 * and the list of steps.
 */
public abstract class ActivityStepsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView myTitle;

  /**
   * This class sets no adapter or layout manager on the list; it only holds the reference.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView right;

  /**
   * Starts hidden; the activity shows it with the heating and reaction countdowns.
   */
  @NonNull
  public final TextView warn;

  protected ActivityStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView myTitle, RecyclerView recyclerView, TextView right,
      TextView warn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.myTitle = myTitle;
    this.recyclerView = recyclerView;
    this.right = right;
    this.warn = warn;
  }

  @NonNull
  public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params. The binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityStepsBinding>inflateInternal(inflater, R.layout.activity_steps, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Passing null and false means the root is attached to no parent and gets no layout params
    // from one.
    return ViewDataBinding.<ActivityStepsBinding>inflateInternal(inflater, R.layout.activity_steps, null, false, bindingComponent);
  }

  public static ActivityStepsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStepsBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of activity_steps, or the cast does not hold.
    return (ActivityStepsBinding)bind(bindingComponent, view, R.layout.activity_steps);
  }
}
