/*
 * Binds the activity_forgot_pwd layout: the account, code and password fields, the eye check box,
 * the getCode and submit text views, and the included gray cancel toolbar. Besides the views, it
 * carries a ForgotPwdModel variable. setViewModel is left to the concrete subclass, and
 * getViewModel only reads the stored field. The inflate and bind overloads resolve the layout id
 * and let the data binding library build that subclass.
 */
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
import com.norrodex.shineway.viewmodel.ForgotPwdModel;

public abstract class ActivityForgotPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText account;

  @NonNull
  public final EditText code;

  @NonNull
  public final CheckBox eye;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView submit;

  /**
   * This is a binding for the included toolbar layout, not a plain view.
   */
  @NonNull
  public final TitleToolbarCancelGrayBinding toolbar;

  /**
   * Marked bindable so that observers of this binding can be told when the model is replaced; it
   * stays null until a model is set.
   */
  @Bindable
  protected ForgotPwdModel mViewModel;

  protected ActivityForgotPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText account, EditText code, CheckBox eye, TextView getCode, EditText password,
      TextView submit, TitleToolbarCancelGrayBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.code = code;
    this.eye = eye;
    this.getCode = getCode;
    this.password = password;
    this.submit = submit;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and request a rebind so that the fields show its values.
   */
  public abstract void setViewModel(@Nullable ForgotPwdModel viewModel);

  @Nullable
  public ForgotPwdModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityForgotPwdBinding>inflateInternal(inflater, R.layout.activity_forgot_pwd, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityForgotPwdBinding>inflateInternal(inflater, R.layout.activity_forgot_pwd, null, false, bindingComponent);
  }

  public static ActivityForgotPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotPwdBinding bind(@NonNull View view, Object bindingComponent) {
    return (ActivityForgotPwdBinding)bind(bindingComponent, view, R.layout.activity_forgot_pwd);
  }
}
