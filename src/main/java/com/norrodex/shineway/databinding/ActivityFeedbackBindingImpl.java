/*
 * Concrete binding for activity_feedback, a layout with four views that have ids and no variables.
 * The constructor fills a five-slot array through mapBindings, casts each slot to its view type,
 * wraps the toolbar include and requests a first rebind. After that, executeBindings has nothing
 * to copy and only resets the dirty flag.
 */
package com.norrodex.shineway.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrodex.common.databinding.CommonToolbarBackBinding;
import com.norrodex.shineway.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.tv_num, 3);
        // Slot numbers are toolbar 1, content 2, tv_num 3 and submit 4. The constructor reads
        // these same slots, so any change here must also be made there.
        sViewsWithIds.put(R.id.submit, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable objects are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (TextView) bindings[4]
            , (bindings[1] != null) ? CommonToolbarBackBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[3]
            );
        // Slot 0 is the root, which mapBindings fills without an id lookup; the layout root must
        // be a LinearLayout for this cast.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
