/*
 * Implements the equipment binding. It maps the layout's seven views into a binding array,
 * observes the BluetoothDevices instance and turns its changes into bits of a dirty mask.
 * setEquipment or a property notification sets bits and requests a rebind. executeBindings then
 * copies and clears the mask under a lock and refreshes only the views whose inputs changed. The
 * mask holds one bit for the whole object, one per observed property, one for a full refresh, and
 * two that record which branch of the connected text was taken.
 */
package com.norrodex.shineway.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.R;

public class LayoutEquipmentBindingImpl extends LayoutEquipmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the scan view is looked up by id, at slot 6. mapBindings fills the other slots from
        // the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scan, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public LayoutEquipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the binding array: the root at index 0, five bound views at 1 to 5, and
        // scan at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutEquipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because one observable, the equipment object, is
        // registered at index 0. Slot to view: 5 isConnect, 2 model, 6 scan, 4 sn, 3 solidNo, 1
        // title.
        super(bindingComponent, root, 1
            , (android.widget.CheckedTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on each view taken from an expression slot. scan keeps its tag because
        // it was found by id.
        this.isConnect.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.model.setTag(null);
        this.sn.setTag(null);
        this.solidNo.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes every bound view even
        // before setEquipment is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits. 0x20 alone is enough
                // because every view mask (0x21, 0x23, 0x25, 0x29, 0x31) contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings zeroes the mask, including the
            // 0x20 left by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id for equipment. Any other id is reported as not handled by returning
        // false.
        if (6 == variableId) {
            setEquipment((com.norrodex.shineway.vo.BluetoothDevices) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEquipment(@Nullable com.norrodex.shineway.vo.BluetoothDevices Equipment) {
        // Registers the new object as observable source 0, replacing any earlier registration at
        // that index, so its property changes reach onFieldChange.
        updateRegistration(0, Equipment);
        this.mEquipment = Equipment;
        synchronized(this) {
            // Bit 0x1 marks the whole object as changed. Every view mask includes it, so a new
            // equipment refreshes all five bound views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with property id 6, the same id setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeEquipment((com.norrodex.shineway.vo.BluetoothDevices) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEquipment(com.norrodex.shineway.vo.BluetoothDevices Equipment, int fieldId) {
        // fieldId 0 means every property changed, so it sets the object bit. Ids 18, 17, 16 and 15
        // set 0x2, 0x4, 0x8 and 0x10 for type, solid, sn and select. Example: an sn change sets
        // 0x8, which only the sn mask 0x29 contains, so only the sn view is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id returns false. The title mask 0x21 has no property bit, so title
        // refreshes only on a new object, a fieldId 0 change or a full refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock. Bits set by another thread after this point stay in
            // mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatEquipmentSn = null;
        com.norrodex.shineway.vo.BluetoothDevices equipment = mEquipment;
        java.lang.String equipmentType = null;
        java.lang.String connectText = null;
        boolean equipmentSelect = false;
        java.lang.String stringFormatEquipmentSolid = null;
        java.lang.String equipmentTitle = null;

        // 0x3f covers bits 0 to 5, so any input change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The sn string is formatted even when equipment is null, with null passed as the
            // format argument.
            if ((dirtyFlags & 0x29L) != 0) {
                if (equipment != null) {
                    // read equipment.sn
                    stringFormatEquipmentSn = equipment.getSn();
                }
                // read @{@string/sn(equipment.sn)}
                stringFormatEquipmentSn = sn.getResources().getString(R.string.sn, stringFormatEquipmentSn);
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (equipment != null) {
                    // read equipment.title
                    equipmentTitle = equipment.getTitle();
                }
            }
            // A null equipment leaves equipmentSelect false, so the check box ends up unchecked
            // with the not-connected text.
            if ((dirtyFlags & 0x31L) != 0) {
                if (equipment != null) {
                    // read equipment.select
                    equipmentSelect = equipment.getSelect();
                }
                dirtyFlags |= equipmentSelect ? 0x80L : 0x40L;
                // read @{(equipment.select)?@string/connected:@string/notConnected}
                connectText = equipmentSelect ? isConnect.getResources().getString(R.string.connected) : isConnect.getResources().getString(R.string.notConnected);
            }
            // With a null equipment, equipmentType stays null and the model view gets null text.
            if ((dirtyFlags & 0x23L) != 0) {
                if (equipment != null) {
                    // read equipment.type
                    equipmentType = equipment.getType();
                }
            }
            // Like sn, the solid text is formatted even for a null equipment, with a null
            // argument.
            if ((dirtyFlags & 0x25L) != 0) {
                if (equipment != null) {
                    // read equipment.solid
                    stringFormatEquipmentSolid = equipment.getSolid();
                }
                // read @{@string/solidNo(equipment.solid)}
                stringFormatEquipmentSolid = solidNo.getResources().getString(R.string.solidNo, stringFormatEquipmentSolid);
            }
        }
        // The write phase uses the same masks as the read phase, so each view is set only when its
        // value was recomputed above. Values for untouched views stay null and are never written.
        if ((dirtyFlags & 0x31L) != 0) {

            // The checked state and the text both come from the single select read, so they cannot
            // disagree.
            this.isConnect.setChecked(equipmentSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.isConnect, connectText);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.model, equipmentType);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sn, stringFormatEquipmentSn);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.solidNo, stringFormatEquipmentSolid);
        }
        // Title is written last, but each view's block is independent, so the order has no effect
        // on the result.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, equipmentTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): equipment
        flag 1 (0x2L): equipment.type
        flag 2 (0x4L): equipment.solid
        flag 3 (0x8L): equipment.sn
        flag 4 (0x10L): equipment.select
        flag 5 (0x20L): null
        flag 6 (0x40L): !equipment.select
        flag 7 (0x80L): equipment.select
    flag mapping end*/
}
