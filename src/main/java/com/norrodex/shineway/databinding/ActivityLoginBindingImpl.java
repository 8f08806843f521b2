package com.norrodex.shineway.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrodex.shineway.R;
import com.norrodex.shineway.viewmodel.LoginModel;
import com.norrodex.shineway.vo.Login;

/**
 * Keeps account and password in step with loginModel.login in both directions. Each text has its
 * own dirty bit, so one field change rewrites only that field.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.eye, 4);
        sViewsWithIds.put(R.id.passwordFgt, 5);
        sViewsWithIds.put(R.id.submit, 6);
        sViewsWithIds.put(R.id.goRegister, 7);
        // Only views without expressions are listed here. Slots 1 and 2 (account, password) are
        // found through their layout tags, slot 0 is the root, and the highest slot is 8, hence a
        // size of 9.
        sViewsWithIds.put(R.id.goMain, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginModel.login.account
            //         is loginModel.login.setAccount((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(account);
            // localize variables for thread safety
            // loginModel.login != null
            boolean loginModelLoginJavaLangObjectNull = false;
            // loginModel
            LoginModel loginModel = mLoginModel;
            // loginModel != null
            boolean loginModelJavaLangObjectNull = false;
            // loginModel.login
            Login loginModelLogin = null;

            loginModelJavaLangObjectNull = (loginModel) != (null);
            if (loginModelJavaLangObjectNull) {

                loginModelLogin = loginModel.getLogin();

                loginModelLoginJavaLangObjectNull = (loginModelLogin) != (null);
                if (loginModelLoginJavaLangObjectNull) {

                    loginModelLogin.setAccount(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginModel.login.password
            //         is loginModel.login.setPassword((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // loginModel.login != null
            boolean loginModelLoginJavaLangObjectNull = false;
            // loginModel
            LoginModel loginModel = mLoginModel;
            // loginModel != null
            boolean loginModelJavaLangObjectNull = false;
            // loginModel.login
            Login loginModelLogin = null;

            loginModelJavaLangObjectNull = (loginModel) != (null);
            if (loginModelJavaLangObjectNull) {

                loginModelLogin = loginModel.getLogin();

                loginModelLoginJavaLangObjectNull = (loginModelLogin) != (null);
                if (loginModelLoginJavaLangObjectNull) {

                    loginModelLogin.setPassword(callbackArg_0);
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched observable slots. Slot 0 holds loginModel.login through
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (CheckBox) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (EditText) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (bindings[3] != null) ? TitleToolbarCancelBinding.bind((View) bindings[3]) : null
            );
        // Clears the tags mapBindings used to find these views, so they are not read as binding
        // tags again.
        this.account.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the text-watcher bit is set, yet every mask below includes 0x10, so a full
                // pass also re-reads both texts and reinstalls the watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: loginModel variable id
        if (8 == variableId) {
            setLoginModel((LoginModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginModel(@Nullable LoginModel LoginModel) {
        // The field is assigned before the flag is set, so the next pass reads the new model.
        this.mLoginModel = LoginModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, login, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginModelLogin((Login) object, fieldId);
        }
        return false;
    }
    // field ids: 0 all fields, 1 account, 14 password
    private boolean onChangeLoginModelLogin(Login LoginModelLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String loginModelLoginAccount = null;
        Login loginModelLogin = null;
        LoginModel loginModel = mLoginModel;
        String loginModelLoginPassword = null;

        // 0x1f covers all five bits, so any change re-reads login and re-registers it.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (loginModel != null) {
                    // read loginModel.login
                    loginModelLogin = loginModel.getLogin();
                }
                // Moves the listener to the current login. With a null loginModel, null is passed
                // and the old login is no longer watched.
                updateRegistration(0, loginModelLogin);

                // 0x17 is 0x10 | 0x4 | 0x2 | 0x1: watcher install, account, loginModel or login
                // itself.
                if ((dirtyFlags & 0x17L) != 0) {

                        if (loginModelLogin != null) {
                            // read loginModel.login.account
                            loginModelLoginAccount = loginModelLogin.getAccount();
                        }
                }
                // 0x1b is 0x10 | 0x8 | 0x2 | 0x1, the password version of the same mask.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (loginModelLogin != null) {
                            // read loginModel.login.password
                            loginModelLoginPassword = loginModelLogin.getPassword();
                        }
                }
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // The adapter leaves the view unchanged when the text already matches, so the
            // watcher's write-back does not loop.
            TextViewBindingAdapter.setText(this.account, loginModelLoginAccount);
        }
        // Watchers are installed only when 0x10 is set, which invalidateAll sets. They read
        // mLoginModel at edit time.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.account, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            TextViewBindingAdapter.setText(this.password, loginModelLoginPassword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: loginModel.login
        0x2L: loginModel
        0x4L: loginModel.login.account
        0x8L: loginModel.login.password
        0x10L: text watchers
    */
}
