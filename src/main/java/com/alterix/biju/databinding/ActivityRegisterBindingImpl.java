/*
 * Connects the registration layout to ActivityRegisterBinding without any data variables. Every
 * named view is found by id and stored, and the included loading screen is mapped to slot 1. The
 * only binding work is keeping that loading screen current: a change to it sets bit 0x1, and
 * executeBindings clears the bits and runs the include's pending bindings. Construction maps the
 * views, links the include, tags the root and then schedules the first pass.
 */
package com.alterix.biju.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alterix.biju.BR;
import com.alterix.biju.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seventeen slots: the root at 0, the include at 1, and ids at 2 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The root (index 0) includes loading_screen, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"loading_screen"}, new int[]{1}, new int[]{R.layout.loading_screen});
        sViewsWithIds = new SparseIntArray();
        // The views bind no expressions, so each one is located by id; for example, btn_register
        // goes in slot 16.
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.til_one, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.til_two, 5);
        sViewsWithIds.put(R.id.et_district, 6);
        sViewsWithIds.put(R.id.til_three, 7);
        sViewsWithIds.put(R.id.et_constituency, 8);
        sViewsWithIds.put(R.id.til_four, 9);
        sViewsWithIds.put(R.id.et_block, 10);
        sViewsWithIds.put(R.id.til_five, 11);
        sViewsWithIds.put(R.id.et_panchayat, 12);
        sViewsWithIds.put(R.id.til_six, 13);
        sViewsWithIds.put(R.id.et_ward, 14);
        sViewsWithIds.put(R.id.tv_tnc, 15);
        sViewsWithIds.put(R.id.btn_register, 16);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 17 must match the highest index in sViewsWithIds plus one, or
        // bindings[16] would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the loading screen binding at field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (LoadingScreenBinding) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            );
        // Without this link the included binding would not be rebound together with this one.
        setContainedBinding(this.layoutLoading);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root had a binding tag; the other views were found by id, so they need no
        // clearing.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a bit outside the loading-screen bit 0x1; it only makes
                // hasPendingBindings report true until the next pass.
                mDirtyFlags = 0x2L;
        }
        layoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set or the loading screen still has work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLoading((LoadingScreenBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLoading(LoadingScreenBinding LayoutLoading, int fieldId) {
        // Only a whole-object change of the include (BR._all) marks this binding dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLoading
    flag mapping end*/
}
