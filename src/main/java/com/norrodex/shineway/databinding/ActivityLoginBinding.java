package com.norrodex.shineway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;
import com.norrodex.shineway.viewmodel.LoginModel;

/**
 * Binding for activity_login with one variable, loginModel. Account and password are two-way
 * bound to loginModel.login; the other views are only exposed by id.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText account;

  @NonNull
  public final CheckBox eye;

  @NonNull
  public final TextView goMain;

  @NonNull
  public final TextView goRegister;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordFgt;

  /**
   * Starts disabled; the activity enables it while both fields are filled.
   */
  @NonNull
  public final TextView submit;

  /**
   * This field is the included layout's binding, not a View; toolbar.getRoot() gives the view.
   */
  @NonNull
  public final TitleToolbarCancelBinding toolbar;

  /**
   * Written only by the subclass setLoginModel, which also schedules the rebind.
   */
  @Bindable
  protected LoginModel mLoginModel;

  /**
   * _localFieldCount is 1 here: one observable object, loginModel.login, is watched.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText account, CheckBox eye, TextView goMain, TextView goRegister, EditText password,
      TextView passwordFgt, TextView submit, TitleToolbarCancelBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.eye = eye;
    this.goMain = goMain;
    this.goRegister = goRegister;
    this.password = password;
    this.passwordFgt = passwordFgt;
    this.submit = submit;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null; then the texts are cleared on the next pass and typed input is not stored.
   */
  public abstract void setLoginModel(@Nullable LoginModel loginModel);

  @Nullable
  public LoginModel getLoginModel() {
    return mLoginModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates unattached; the caller must add the root and then set a login model.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, Object bindingComponent) {
    // view must be the root of activity_login, or the cast does not hold.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
