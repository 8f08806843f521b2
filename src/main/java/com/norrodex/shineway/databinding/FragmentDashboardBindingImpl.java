/*
 * Keeps the second TextView showing the mobile of viewModel.userInfo. Three dirty bits drive each
 * pass: 0x4 from invalidateAll, 0x2 from setViewModel, and 0x1 from onFieldChange when the
 * observed LiveData emits. executeBindings takes and clears the bits under the lock, reads
 * viewModel.getUserInfo(), moves the slot-0 registration to that LiveData, and writes its current
 * value's mobile, or null, into the text. For example, setViewModel sets 0x2, the pass registers
 * the LiveData, and a later emission sets 0x1 and reruns the same read.
 */
package com.norrodex.shineway.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrodex.common.bean.MyUserInfo;
import com.norrodex.shineway.R;
import com.norrodex.shineway.ui.mine.DashboardViewModel;

/**
 * Shows viewModel.userInfo's mobile. The LiveData is registered as local field 0, so a new value
 * rebinds the text while a lifecycle owner is set on the binding.
 */
public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {

    /**
     * No included layouts are resolved through this table; the toolbar include is found by id and
     * bound in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 holds the root view of the included toolbar, which the constructor wraps with
        // TitleToolbarEndBinding.bind.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.heard, 4);
        sViewsWithIds.put(R.id.managerType, 5);
        sViewsWithIds.put(R.id.myEmail, 6);
        sViewsWithIds.put(R.id.records, 7);
        sViewsWithIds.put(R.id.feedback, 8);
        // Slot 1 is the bound mobile text, found by its layout tag; slot 0 is the root, and the
        // highest slot is 9, hence a size of 10.
        sViewsWithIds.put(R.id.contactUs, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public FragmentDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 covers slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because one LiveData, viewModel.userInfo, is watched in slot
        // 0. The bindings indexes match the superclass's parameter order, which is alphabetical
        // rather than in slot order.
        super(bindingComponent, root, 1
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (SwipeRefreshLayout) bindings[3]
            , (bindings[2] != null) ? TitleToolbarEndBinding.bind((View) bindings[2]) : null
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the text that executeBindings writes; its tag is cleared once the view has
        // been found.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs the first pass so the text reflects a view model that is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sets no variable bit of its own, but it falls inside the 0x7 mask, so a full
                // refresh recomputes the text.
                mDirtyFlags = 0x4L;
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
            // A variable of another type makes this cast throw instead of returning false.
            setViewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as changed, so the next pass re-reads userInfo from the new
            // object.
            mDirtyFlags |= 0x2L;
        }
        // 20 is the same id that setVariable routes, so observers of this property are told about
        // the change.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfo((MutableLiveData<MyUserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(MutableLiveData<MyUserInfo> ViewModelUserInfo, int fieldId) {
        // A LiveData only reports whole-value changes (field id 0).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<MyUserInfo> viewModelUserInfo = null;
        DashboardViewModel viewModel = mViewModel;
        MyUserInfo viewModelUserInfoGetValue = null;
        String viewModelUserInfoMobile = null;

        // 0x7 covers all three bits, so a change in any of them recomputes the same single value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfo = viewModel.getUserInfo();
                }
                // Follows the current LiveData; a null viewModel drops the old registration.
                updateLiveDataRegistration(0, viewModelUserInfo);

                // A null view model leaves viewModelUserInfo null, so the chain stops here and the
                // text is set to null.
                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.getValue()
                    viewModelUserInfoGetValue = viewModelUserInfo.getValue();
                }

                // No value yet leaves the text empty.
                if (viewModelUserInfoGetValue != null) {
                    // read viewModel.userInfo.getValue().mobile
                    viewModelUserInfoMobile = viewModelUserInfoGetValue.getMobile();
                }
        }
        // This uses the same mask as the read, so the text is written on every pass that had a bit
        // set.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelUserInfoMobile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.userInfo
        0x2L: viewModel
        0x4L: null
    */
}
