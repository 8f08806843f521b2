/*
 * Wires the inflated views into the typed fields of the superclass. The constructor has
 * mapBindings walk the view tree and fill a four-slot array, then passes the tab layout, the
 * RxRefreshView and a binding for the included toolbar to the superclass. After that it tags the
 * root and calls invalidateAll, which sets the single dirty bit and requests a rebind. The later
 * executeBindings pass only clears that bit, so hasPendingBindings turns false after the first
 * pass.
 */
package com.norrodex.shineway.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.norrodex.common.utils.RxRefreshView;
import com.norrodex.shineway.R;

/**
 * No variables are declared, so this class only caches views and never writes to them.
 */
public class ActivityTestRecordsBindingImpl extends ActivityTestRecordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids use
     * slots 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.testRylView, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTestRecordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the highest slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTestRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is watched. bindings[1] is the included
        // toolbar's root view, and when it is absent the toolbar binding is null instead of bind
        // being called on null.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (RxRefreshView) bindings[3]
            , (bindings[1] != null) ? TitleToolbarBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; any nonzero value means a pass is pending.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is no change to react to.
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
