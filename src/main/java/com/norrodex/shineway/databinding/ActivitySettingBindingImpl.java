/*
 * Builds the concrete setting binding from an inflated activity_setting tree. mapBindings collects
 * the views into a nine-slot array by id. The constructor passes them on in the parent's
 * alphabetical parameter order. Slot 1 holds the root of the included toolbar layout, so it is
 * wrapped by TitleToolbarBackGrayBinding.bind rather than cast. The dirty-flag methods only toggle
 * one bit that invalidateAll sets and executeBindings clears.
 */
package com.norrodex.shineway.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;

/**
 * No variables are declared, so the eight views are only looked up and never written here.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar id belongs to the include, so the view found in slot 1 is the included
        // layout's root. The constructor turns that view into a child binding.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pAgreement, 2);
        sViewsWithIds.put(R.id.sAgreement, 3);
        sViewsWithIds.put(R.id.updateRl, 4);
        sViewsWithIds.put(R.id.version, 5);
        sViewsWithIds.put(R.id.versionNum, 6);
        sViewsWithIds.put(R.id.logOff2, 7);
        // Slots follow layout order, 1 to 8, with the root in slot 0, so mapBindings is asked for
        // 9.
        sViewsWithIds.put(R.id.exit, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's alphabetical parameters. For example, exit
        // comes first and takes bindings[8], while versionNum comes last and takes bindings[6]. If
        // slot 1 was not found, null is passed for the toolbar instead of calling bind.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (bindings[1] != null) ? TitleToolbarBackGrayBinding.bind((View) bindings[1]) : null
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // The cast ties this class to a LinearLayout root. It fails if the layout's root element
        // changes type.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first pass. Because nothing is bound, that pass only clears the flag set
        // here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since no variable or field needs its own flag.
                mDirtyFlags = 0x1L;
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
        // Every id is reported as set and the value is not kept, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
