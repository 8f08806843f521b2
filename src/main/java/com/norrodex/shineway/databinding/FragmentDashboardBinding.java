/*
 * Gives typed access to the fragment_dashboard views and holds the one layout variable, a
 * DashboardViewModel. setViewModel is abstract: a concrete subclass stores the model in mViewModel
 * and wires the expressions to it, and getViewModel only reads that field back. The inflate
 * overloads pass the default binding component to ViewDataBinding.inflateInternal with
 * R.layout.fragment_dashboard, and bind wraps a view that is already inflated. The view fields are
 * final and set once by the constructor.
 */
package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrodex.shineway.R;
import com.norrodex.shineway.ui.mine.DashboardViewModel;

/**
 * Binding for fragment_dashboard with one variable, viewModel. The user's mobile is bound to
 * viewModel.userInfo; the avatar, the manager label and the four links are only exposed by id.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final ImageView heard;

  /**
   * Starts hidden; the fragment shows it for users whose type is not 1.
   */
  @NonNull
  public final TextView managerType;

  @NonNull
  public final TextView myEmail;

  @NonNull
  public final TextView records;

  /**
   * This class sets no listener on the layout and never changes its refreshing state.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TitleToolbarEndBinding toolbar;

  /**
   * Stays null until setViewModel runs, so getViewModel returns null before then.
   */
  @Bindable
  protected DashboardViewModel mViewModel;

  /**
   * _localFieldCount is 1 here: the LiveData viewModel.userInfo is watched.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactUs, TextView feedback, ImageView heard, TextView managerType,
      TextView myEmail, TextView records, SwipeRefreshLayout refreshLayout,
      TitleToolbarEndBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUs = contactUs;
    this.feedback = feedback;
    this.heard = heard;
    this.managerType = managerType;
    this.myEmail = myEmail;
    this.records = records;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Null is allowed; what the layout then shows depends on the concrete subclass. The mobile text
   * comes from a LiveData, so the binding also needs setLifecycleOwner before changes to that
   * value reach the screen.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // If a fragment's container is passed as root with attachToRoot false, the root gets that
    // parent's layout params but is not added to it.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, bindingComponent);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of fragment_dashboard, or the cast does not hold.
    return (FragmentDashboardBinding)bind(bindingComponent, view, R.layout.fragment_dashboard);
  }
}
