/*
 * Builds the concrete steps binding from an inflated activity_steps tree. mapBindings collects the
 * root and five views into a six-slot array by id. The constructor hands the views to the parent
 * fields and keeps the root LinearLayout. No variable or observable exists, so the dirty-flag
 * methods only set and clear one bit. The title bar views and the list are therefore filled by the
 * activity, not here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.norrodex.shineway.R;

/**
 * No variables are declared, so this class only caches views and never writes to them.
 */
public class ActivityStepsBindingImpl extends ActivityStepsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots follow layout order: back image, title, right action, warning line, then the
        // list. Slot 0 is the root, so the highest slot is 5 and mapBindings is asked for 6.
        sViewsWithIds.put(R.id.backImage, 1);
        sViewsWithIds.put(R.id.myTitle, 2);
        sViewsWithIds.put(R.id.right, 3);
        sViewsWithIds.put(R.id.warn, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityStepsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each id in sViewsWithIds must have a slot below 6, or mapBindings has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityStepsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor arguments are in field order, so bindings[5] comes before bindings[3].
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The cast ties this class to a LinearLayout root. It fails if the layout's root element
        // changes type.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a pass. hasPendingBindings stays true until
        // executeBindings clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because no variable or observed field needs its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // This is true only between invalidateAll and the next executeBindings, since
                // nothing else sets a flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set and the value is dropped, because there is no variable to
        // hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slot is ever registered, so no field change can schedule a rebind.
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
