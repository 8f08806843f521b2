package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.norrodex.shineway.R;
import com.norrodex.shineway.viewmodel.RegisterModel;

/**
 * Binding for activity_regist with one variable, viewModel. Account, code and password are
 * two-way bound to viewModel.register; the other views are only exposed by id.
 */
public abstract class ActivityRegistBinding extends ViewDataBinding {
  @NonNull
  public final EditText account;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextView haveAccount;

  @NonNull
  public final EditText password;

  /**
   * Starts disabled; the activity enables it while account, code and password are filled.
   */
  @NonNull
  public final TextView submit;

  /**
   * Two tabs; the activity maps tab position 0 and 1 to register type 1 and 2.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * This field is the included layout's binding, not a View; toolbar.getRoot() gives the view.
   */
  @NonNull
  public final TitleToolbarCancelGrayBinding toolbar;

  /**
   * Written only by the subclass setViewModel, which also schedules the rebind.
   */
  @Bindable
  protected RegisterModel mViewModel;

  /**
   * _localFieldCount is 1 here: one observable object, viewModel.register, is watched.
   */
  protected ActivityRegistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText account, EditText code, TextView getCode, TextView haveAccount, EditText password,
      TextView submit, TabLayout tabLayout, TitleToolbarCancelGrayBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.code = code;
    this.getCode = getCode;
    this.haveAccount = haveAccount;
    this.password = password;
    this.submit = submit;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null; then the texts are cleared on the next pass and typed input is not stored.
   */
  public abstract void setViewModel(@Nullable RegisterModel viewModel);

  @Nullable
  public RegisterModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityRegistBinding>inflateInternal(inflater, R.layout.activity_regist, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates unattached; the caller must add the root and then set a view model.
    return ViewDataBinding.<ActivityRegistBinding>inflateInternal(inflater, R.layout.activity_regist, null, false, bindingComponent);
  }

  public static ActivityRegistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegistBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of activity_regist, or the cast does not hold.
    return (ActivityRegistBinding)bind(bindingComponent, view, R.layout.activity_regist);
  }
}
