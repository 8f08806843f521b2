/*
 * Maps each Step property to view state through a 64-bit dirty mask. setOperate and change events
 * from the registered Step set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears the mask under the object lock, reads the Step getters whose bits are set, then
 * updates the matching views. Step's operation flag drives the checkbox, the root background and
 * both line colours. content, operateTip, button, buttonName, operationTime and img control text
 * and visibility. Each access to the mask is wrapped in synchronized(this).
 */
package com.norrodex.shineway.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;

public class LayoutSteps1BindingImpl extends LayoutSteps1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the bindings-array slot for views found only by id: stepNum, imgLl, img1 and hLine
     * take slots 10 to 13. The views the expressions write to fill slots 1 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepNum, 10);
        sViewsWithIds.put(R.id.imgLl, 11);
        sViewsWithIds.put(R.id.img1, 12);
        sViewsWithIds.put(R.id.hLine, 13);
    }
    /**
     * Root ConstraintLayout from slot 0; its background switches with Step.operation.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutSteps1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 14-element array: slot 0 holds the root, and the
        // other slots hold the child views as described for sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutSteps1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 because only the Step is observed, as local field 0. Slots are
        // handed over in the base constructor's parameter order: for example slot 8 becomes
        // confirm, slot 3 isFinish and slot 1 vLine.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the layout tags that marked the expression-bound views for lookup. Views reached
        // only by id are not touched here.
        this.confirm.setTag(null);
        this.content.setTag(null);
        this.contentLl.setTag(null);
        this.img.setTag(null);
        this.isFinish.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.time.setTag(null);
        this.tip.setTag(null);
        this.vLine.setTag(null);
        this.vLine1.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even while mOperate is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the "all" flag. Every mask tested in executeBindings includes it, so
                // this one bit makes the next pass reread every property.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones from a change not yet bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id used for the operate variable. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (10 == variableId) {
            setOperate((com.norrodex.shineway.vo.Step) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOperate(@Nullable com.norrodex.shineway.vo.Step Operate) {
        // Registers the new Step as local field 0 so its property events reach onFieldChange; the
        // previous Step's registration is replaced.
        updateRegistration(0, Operate);
        this.mOperate = Operate;
        synchronized(this) {
            // Bit 0x1 means the whole Step changed. Every mask in executeBindings includes it, so
            // a new Step refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that operate changed, then schedules executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; a true result makes the base class schedule a rebind, and
        // false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeOperate((com.norrodex.shineway.vo.Step) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOperate(com.norrodex.shineway.vo.Step Operate, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // operation
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // operationTime
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // content
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // buttonName
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // button
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // operateTip
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a change arriving mid-pass sets
        // fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable rootLayoutOperationCornersWhiteBgCornersGrayBg = null;
        int operateImgVISIBLEGONE = 0;
        boolean operateImg = false;
        int vLine1OperationPurple200Gray2 = 0;
        boolean operateOperation = false;
        java.lang.String operateContent = null;
        int operateContentLength = 0;
        boolean operateContentLengthOperateContentIsEmpty = false;
        int operateContentLengthOperateContentIsEmptyViewGONEViewVISIBLE = 0;
        int vLineOperationPurple200Gray2 = 0;
        com.norrodex.shineway.vo.Step operate = mOperate;
        java.lang.String operateOperationTime = null;
        boolean operateButton = false;
        int operateButtonVISIBLEGONE = 0;
        java.lang.String operateButtonName = null;
        boolean operateOperateTipNull = false;
        int operateOperateTipNullViewVISIBLEViewGONE = 0;
        java.lang.String operateOperateTip = null;

        // 0xff covers the seven property bits plus "all". Each inner mask joins one property bit
        // with 0x1 and 0x80: 0x91 = 0x80 | 0x10 | 0x1 rereads buttonName on a new Step, on
        // invalidateAll, or when buttonName itself changes.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x91L) != 0) {
                    // read operate.buttonName
                    operateButtonName = ((operate) != null) ? operate.getButtonName() : null;
            }
            // A null Step or null content counts as length 0, so both a null and an empty ("")
            // string make contentLl GONE, while "a" gives length 1 and VISIBLE.
            if ((dirtyFlags & 0x89L) != 0) {

                    // read operate.content
                    operateContent = ((operate) != null) ? operate.getContent() : null;


                    // read (operate.content).length()
                    operateContentLength = operateContent != null ? operateContent.length() : 0;


                    // read (operate.content).length() == 0
                    operateContentLengthOperateContentIsEmpty = (operateContentLength) == (0);
                if((dirtyFlags & 0x89L) != 0) {
                    if(operateContentLengthOperateContentIsEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read (operate.content).length() == 0 ? View.GONE : View.VISIBLE
                    operateContentLengthOperateContentIsEmptyViewGONEViewVISIBLE = ((operateContentLengthOperateContentIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // operationTime is read on its own bit 0x4 and is passed to the TextView as is, null
            // included.
            if ((dirtyFlags & 0x85L) != 0) {
                    // read operate.operationTime
                    operateOperationTime = ((operate) != null) ? operate.getOperationTime() : null;
            }
            // img has no property bit (mask 0x81), so a change event for img alone does not reread
            // it. Only a new Step, a whole-object change or invalidateAll does.
            if ((dirtyFlags & 0x81L) != 0) {

                    // read operate.img
                    operateImg = ((operate) != null) ? operate.isImg() : false;
                if((dirtyFlags & 0x81L) != 0) {
                    if(operateImg) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read operate.img ? View.VISIBLE : View.GONE
                    operateImgVISIBLEGONE = ((operateImg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One boolean selects three resources: purple_200 versus gray2 for both lines, and
            // corners_white_bg versus corners_gray_bg for the root. A null Step reads as false,
            // giving the gray variants.
            if ((dirtyFlags & 0x83L) != 0) {

                    // read operate.operation
                    operateOperation = ((operate) != null) ? operate.getOperation() : false;
                if((dirtyFlags & 0x83L) != 0) {
                    if(operateOperation) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read operate.operation ? @color/purple_200 : @color/gray2
                    vLineOperationPurple200Gray2 = ((operateOperation) ? (getColorFromResource(vLine, R.color.purple_200)) : (getColorFromResource(vLine, R.color.gray2)));


                    // read operate.operation ? @color/purple_200 : @color/gray2
                    vLine1OperationPurple200Gray2 = ((operateOperation) ? (getColorFromResource(vLine1, R.color.purple_200)) : (getColorFromResource(vLine1, R.color.gray2)));


                    // read operate.operation ? @drawable/corners_white_bg : @drawable/corners_gray_bg
                    rootLayoutOperationCornersWhiteBgCornersGrayBg = ((operateOperation) ? (AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.corners_white_bg)) : (AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.corners_gray_bg)));
            }
            // Visibility here depends only on null, so an empty tip string keeps the tip VISIBLE;
            // content, by contrast, hides on empty.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read operate.operateTip
                    operateOperateTip = ((operate) != null) ? operate.getOperateTip() : null;


                    // read (operate.operateTip) != (null)
                    operateOperateTipNull = (operateOperateTip) != (null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(operateOperateTipNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read (operate.operateTip) != (null) ? View.VISIBLE : View.GONE
                    operateOperateTipNullViewVISIBLEViewGONE = ((operateOperateTipNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // button controls confirm's visibility, while its text comes from buttonName on bit
            // 0x10, so text and visibility refresh independently.
            if ((dirtyFlags & 0xa1L) != 0) {

                    // read operate.button
                    operateButton = ((operate) != null) ? operate.getButton() : false;
                if((dirtyFlags & 0xa1L) != 0) {
                    if(operateButton) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read operate.button ? View.VISIBLE : View.GONE
                    operateButtonVISIBLEGONE = ((operateButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // View writes come after all reads. Each is gated by the same mask as its read, so a view
        // is touched only when its source may have changed.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirm, operateButtonName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.confirm.setVisibility(operateButtonVISIBLEGONE);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, operateContent);
            this.contentLl.setVisibility(operateContentLengthOperateContentIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.img.setVisibility(operateImgVISIBLEGONE);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // isFinish's checked state mirrors operation. Colour ints become drawables through
            // convertColorToDrawable, because setBackground expects a Drawable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.isFinish, operateOperation);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutOperationCornersWhiteBgCornersGrayBg);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vLine, androidx.databinding.adapters.Converters.convertColorToDrawable(vLineOperationPurple200Gray2));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vLine1, androidx.databinding.adapters.Converters.convertColorToDrawable(vLine1OperationPurple200Gray2));
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, operateOperationTime);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tip, operateOperateTip);
            this.tip.setVisibility(operateOperateTipNullViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): operate
        flag 1 (0x2L): operate.operation
        flag 2 (0x4L): operate.operationTime
        flag 3 (0x8L): operate.content
        flag 4 (0x10L): operate.buttonName
        flag 5 (0x20L): operate.button
        flag 6 (0x40L): operate.operateTip
        flag 7 (0x80L): all
    flag mapping end*/
}
