package com.norrodex.shineway.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.tabs.TabLayout;
import com.norrodex.shineway.R;
import com.norrodex.shineway.viewmodel.RegisterModel;
import com.norrodex.shineway.vo.Register;

/**
 * Keeps account, code and password in step with viewModel.register in both directions. Each text
 * has its own dirty bit, so one field change rewrites only that field.
 */
public class ActivityRegistBindingImpl extends ActivityRegistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.getCode, 6);
        sViewsWithIds.put(R.id.submit, 7);
        // Only views without expressions are listed here. Slots 1 to 3 (account, code, password)
        // are found through their layout tags, slot 0 is the root, and the highest slot is 8,
        // hence a size of 9.
        sViewsWithIds.put(R.id.haveAccount, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.register.account
            //         is viewModel.register.setAccount((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(account);
            // localize variables for thread safety
            // register != null
            boolean registerJavaLangObjectNull = false;
            // viewModel
            RegisterModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.register
            Register register = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                register = viewModel.getRegister();

                registerJavaLangObjectNull = (register) != (null);
                if (registerJavaLangObjectNull) {

                    register.setAccount(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener codeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.register.verify
            //         is viewModel.register.setVerify((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(code);
            // localize variables for thread safety
            // register != null
            boolean registerJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.register
            Register register = null;
            // viewModel
            RegisterModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                register = viewModel.getRegister();

                registerJavaLangObjectNull = (register) != (null);
                if (registerJavaLangObjectNull) {

                    register.setVerify(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.register.password
            //         is viewModel.register.setPassword((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.register
            Register register = null;
            // register != null
            boolean registerJavaLangObjectNull = false;
            // viewModel
            RegisterModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                register = viewModel.getRegister();

                registerJavaLangObjectNull = (register) != (null);
                if (registerJavaLangObjectNull) {

                    register.setPassword(callbackArg_0);
                }
            }
        }
    };

    public ActivityRegistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRegistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched observable slots. Slot 0 holds viewModel.register through
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (EditText) bindings[3]
            , (TextView) bindings[7]
            , (TabLayout) bindings[5]
            , (bindings[4] != null) ? TitleToolbarCancelGrayBinding.bind((View) bindings[4]) : null
            );
        // Clears the tags mapBindings used to find these views, so they are not read as binding
        // tags again.
        this.account.setTag(null);
        this.code.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the text-watcher bit is set, yet every mask below includes 0x20, so a full
                // pass also re-reads all three texts and reinstalls the watchers.
                mDirtyFlags = 0x20L;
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
        // 20: viewModel variable id
        if (20 == variableId) {
            setViewModel((RegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterModel ViewModel) {
        // The field is assigned before the flag is set, so the next pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that viewModel changed; the rebind itself comes from
        // requestRebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, register, is observed. Other slots report no change and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRegister((Register) object, fieldId);
        }
        return false;
    }
    // field ids: 0 all fields, 1 account, 19 verify, 14 password
    private boolean onChangeViewModelRegister(Register ViewModelRegister, int fieldId) {
        // fieldId 0 means the whole object changed. Bit 0x1 is in every text mask, so all three
        // texts are re-read.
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
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Changes to other properties of register (type, 18) return false and do not trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change made during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelRegisterAccount = null;
        String viewModelRegisterVerify = null;
        Register viewModelRegister = null;
        RegisterModel viewModel = mViewModel;
        String viewModelRegisterPassword = null;

        // 0x3f covers all six bits, so any change re-reads register and re-registers it.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.register
                    viewModelRegister = viewModel.getRegister();
                }
                // Moves the listener to the current register. With a null viewModel, null is
                // passed and the old register is no longer watched.
                updateRegistration(0, viewModelRegister);

                // 0x27 is 0x20 | 0x4 | 0x2 | 0x1: watcher install, account, viewModel or register
                // itself.
                if ((dirtyFlags & 0x27L) != 0) {

                        if (viewModelRegister != null) {
                            // read viewModel.register.account
                            viewModelRegisterAccount = viewModelRegister.getAccount();
                        }
                }
                // 0x2b is 0x20 | 0x8 | 0x2 | 0x1, the verify version of the same mask.
                if ((dirtyFlags & 0x2bL) != 0) {

                        if (viewModelRegister != null) {
                            // read viewModel.register.verify
                            viewModelRegisterVerify = viewModelRegister.getVerify();
                        }
                }
                // 0x33 is 0x20 | 0x10 | 0x2 | 0x1, the password version of the same mask.
                if ((dirtyFlags & 0x33L) != 0) {

                        if (viewModelRegister != null) {
                            // read viewModel.register.password
                            viewModelRegisterPassword = viewModelRegister.getPassword();
                        }
                }
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // The adapter leaves the view unchanged when the text already matches, so the
            // watcher's write-back does not loop.
            TextViewBindingAdapter.setText(this.account, viewModelRegisterAccount);
        }
        // Watchers are installed only when 0x20 is set, which invalidateAll sets. setViewModel
        // keeps the existing watchers, and they read mViewModel at edit time.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.account, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.code, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            TextViewBindingAdapter.setText(this.code, viewModelRegisterVerify);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            TextViewBindingAdapter.setText(this.password, viewModelRegisterPassword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.register
        0x2L: viewModel
        0x4L: viewModel.register.account
        0x8L: viewModel.register.verify
        0x10L: viewModel.register.password
        0x20L: text watchers
    */
}
