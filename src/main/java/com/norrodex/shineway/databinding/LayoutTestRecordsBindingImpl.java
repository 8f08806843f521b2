/*
 * Binds one test-record row. A RecordItem supplies the detection type, creation time and status
 * shown in three TextViews, and its status and result code choose the pending text and its color.
 * Setters record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes the bits out under the lock, widens them into branch bits and writes the views. The
 * constructor ends with invalidateAll, so the first pass refreshes every bound view even before an
 * item is set.
 */
package com.norrodex.shineway.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;

public class LayoutTestRecordsBindingImpl extends LayoutTestRecordsBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the views without binding expressions fixed slots 4 to 7 in the bindings array.
        // Slots 0 to 3 hold the root and the three bound TextViews, which the constructor reads by
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.userParam, 5);
        sViewsWithIds.put(R.id.heard, 6);
        sViewsWithIds.put(R.id.mobile, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutTestRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot per indexed view from 0 to 7. This count,
        // the slots in sViewsWithIds and the casts in the private constructor must change together
        // when the layout's views change.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutTestRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable fields to watch, which is why
        // onFieldChange can simply return false. Slots 6, 4, 7 and 5 are the id-mapped views from
        // the static block, and slots 1 to 3 are the bound TextViews.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mark these views as bound, now that mapBindings has found them.
        this.mboundView0.setTag(null);
        this.pending.setTag(null);
        this.recordName.setTag(null);
        this.time.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with just the invalidate-all bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because bit 0x4 alone passes every 0x5 mask in
                // executeBindings, and the branch bits are rebuilt there from the data.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as the item bit left by setItem before the pass has run, means the
            // views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setItem((com.norrodex.shineway.vo.RecordItem) variable);
        }
        else if (4 == variableId) {
            setConstant((com.norrodex.common.utils.Constant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.norrodex.shineway.vo.RecordItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is enough for the next pass to recompute every view, because all of
            // executeBindings' work sits under masks that include it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for property id 7 before the rebind is queued.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setConstant(@Nullable com.norrodex.common.utils.Constant Constant) {
        this.mConstant = Constant;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // marks fresh work instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDetectiontype = null;
        com.norrodex.shineway.vo.RecordItem item = mItem;
        java.lang.String timeJavaLangStringDate = null;
        int itemStatus = 0;
        java.lang.String itemIs_result = null;
        boolean itemStatusInt1 = false;
        java.lang.Long itemCreatetime = null;
        long itemCreatetimeUnboxed = 0;
        java.lang.String pendingJavaLangStringWaitTest = null;
        java.lang.String recordNameString = null;
        int pendingColorGreenPendingColorYellow = 0;
        boolean itemIs_resultJava = false;
        boolean itemIs_resultJava2 = false;
        java.lang.String pendingString = null;
        java.lang.String timeStringDateConstantDateToString = null;
        java.lang.String pendingStringNegativePendingStringWaitTest = null;
        int pendingColorGreenPendingColorYellow1 = 0;
        int pendingTextColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the fields keep their defaults: status 0, so the not-pending
                // branch is taken; createtime null, which safeUnbox turns into 0; and a null
                // detection type.
                if (item != null) {
                    // read item.detectiontype
                    itemDetectiontype = item.getDetectiontype();
                    // read item.createtime
                    itemCreatetime = item.getCreatetime();
                    // read item.status
                    itemStatus = item.getStatus();
                }


                recordNameString = recordName.getResources().getString(R.string.detectionType2, itemDetectiontype);
                itemCreatetimeUnboxed = ViewDataBinding.safeUnbox(itemCreatetime);
                // read item.status == 1
                itemStatusInt1 = itemStatus == 1;
            // Branch bits go only into the local copy. Status 1 sets 0x400 and 0x4000; any other
            // status sets 0x200 and 0x2000, and only those two lead to reading is_result below.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemStatusInt1) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read com.norrodex.common.utils.Constant.dateToString(item.createtime)
                timeStringDateConstantDateToString = com.norrodex.common.utils.Constant.Companion.dateToString(itemCreatetimeUnboxed);


                // read time.getResources().getString(R.string.date, TimeStringDateConstantDateToString)
                timeJavaLangStringDate = time.getResources().getString(R.string.date, timeStringDateConstantDateToString);
        }
        // Runs only when status is not 1. With status 1 the pending text and color are already
        // fixed, and is_result is never read.
        if ((dirtyFlags & 0x2200L) != 0) {



                if(item != null) {
                    // read item.is_result
                    itemIs_result = item.is_result();
                }


                // read com.norrodex.common.utils.Constant.equalsStr(itemIs_result, "1")
                itemIs_resultJava = com.norrodex.common.utils.Constant.Companion.equalsStr(itemIs_result, "1");
            // Result "1" sets 0x100 and 0x1000 (positive text, red color). Any other result sets
            // 0x80 and 0x800, which trigger the check for "2".
            if((dirtyFlags & 0x200L) != 0) {
                if(itemIs_resultJava) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x2000L) != 0) {
                if(itemIs_resultJava) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Reached only when the result is not "1". For example, status 0 with is_result "2" gives
        // 0x200 and 0x2000, then 0x80 and 0x800, then 0x40 and 0x10, ending in the negative text
        // in green. With is_result "3" the path ends in 0x20 and 0x8, giving the waitTest text in
        // yellow.
        if((dirtyFlags & 0x880L) != 0) {



                // read com.norrodex.common.utils.Constant.equalsStr(itemIs_result, "2")
                itemIs_resultJava2 = com.norrodex.common.utils.Constant.Companion.equalsStr(itemIs_result, "2");
            if((dirtyFlags & 0x800L) != 0) {
                if(itemIs_resultJava2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x80L) != 0) {
                if(itemIs_resultJava2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // These two blocks must stay ahead of the 0x2000 and 0x200 blocks, which copy their
        // results as the fallback when the result is not "1".
        if ((dirtyFlags & 0x800L) != 0) {

                if(itemIs_resultJava2) {
                    pendingStringNegativePendingStringWaitTest = pending.getResources().getString(R.string.negative);
                }
                else {
                    pendingStringNegativePendingStringWaitTest = pending.getResources().getString(R.string.waitTest);
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if(itemIs_resultJava2) {
                    pendingColorGreenPendingColorYellow = getColorFromResource(pending, R.color.green);
                }
                else {
                    pendingColorGreenPendingColorYellow = getColorFromResource(pending, R.color.yellow);
                }
        }

        if ((dirtyFlags & 0x200L) != 0) {

                if(itemIs_resultJava) {
                    pendingColorGreenPendingColorYellow1 = getColorFromResource(pending, R.color.red);
                }
                else {
                    // Uses the color chosen in the 0x80 block above. 0x80 is always set on this
                    // path, because a false "1" check under 0x200 sets it.
                    pendingColorGreenPendingColorYellow1 = pendingColorGreenPendingColorYellow;
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                if (itemIs_resultJava) {
                    pendingString = pending.getResources().getString(R.string.positive);
                }
                else {
                    pendingString = pendingStringNegativePendingStringWaitTest;
                }
        }

        // Status 1 overrides the chain above with the pending text in yellow. Any other status
        // uses the text and color the chain has already chosen.
        if ((dirtyFlags & 0x5L) != 0) {

                // read itemStatus == 1 ? pending.getResources().getString(R.string.pending) : PendingString
                pendingJavaLangStringWaitTest = itemStatusInt1 ? pending.getResources().getString(R.string.pending) : pendingString;
                // read itemStatus == 1 ? getColorFromResource(pending, R.color.yellow) : PendingColorGreenPendingColorYellow1
                pendingTextColor = itemStatusInt1 ? getColorFromResource(pending, R.color.yellow) : pendingColorGreenPendingColorYellow1;
        }

        // All four view writes share the 0x5 mask, so a new item or a full invalidation rewrites
        // every bound view together.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pending, pendingJavaLangStringWaitTest);
            this.pending.setTextColor(pendingTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordName, recordNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, timeJavaLangStringDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item
        0x4L: invalidate all
        0x8L / 0x10L: equalsStr(item.is_result, "2") false / true, for the pending text
        0x20L / 0x40L: equalsStr(item.is_result, "2") false / true, for the pending color
        0x80L / 0x100L: equalsStr(item.is_result, "1") false / true, for the pending color
        0x200L / 0x400L: item.status != 1 / item.status == 1, for the pending color
        0x800L / 0x1000L: equalsStr(item.is_result, "1") false / true, for the pending text
        0x2000L / 0x4000L: item.status != 1 / item.status == 1, for the pending text
    flag mapping end*/
}
