/*
 * Builds the share dialog binding. mapBindings fills fifteen slots from the inflated LinearLayout
 * root, putting each id-mapped view at the number given in the static map. The constructor casts
 * those slots into the base class's alphabetical parameter order. Nothing is bound to data, so
 * invalidation only sets one bit and the rebind pass resets it.
 */
package com.alterix.biju.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alterix.biju.R;

/**
 * Pure view lookup: root in slot 0 and the fourteen id-found views in slots 1 to 14.
 */
public class FragmentShareDialogBindingImpl extends FragmentShareDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The constructor reads views by these numbers. For example, tv_whatsapp at 2 is passed as
        // tvWhatsapp, and tv_whatsapp_shared at 9 as tvWhatsappShared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_share, 1);
        sViewsWithIds.put(R.id.tv_whatsapp, 2);
        sViewsWithIds.put(R.id.tv_facebook, 3);
        sViewsWithIds.put(R.id.tv_twitter, 4);
        sViewsWithIds.put(R.id.tv_instagram, 5);
        sViewsWithIds.put(R.id.tv_share_chat, 6);
        sViewsWithIds.put(R.id.tv_more, 7);
        sViewsWithIds.put(R.id.tv_title_shared_already, 8);
        sViewsWithIds.put(R.id.tv_whatsapp_shared, 9);
        sViewsWithIds.put(R.id.tv_facebook_shared, 10);
        sViewsWithIds.put(R.id.tv_twitter_shared, 11);
        sViewsWithIds.put(R.id.tv_instagram_shared, 12);
        sViewsWithIds.put(R.id.flex_shared_layout, 13);
        sViewsWithIds.put(R.id.tv_close, 14);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShareDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root and slots 1 to 14 for the mapped views. Adding
        // a view needs both a larger size and a new map entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentShareDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first cast is bindings[13] because flexSharedLayout comes first among the base class
        // parameters. A cast to the wrong view class fails at construction with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's build-time tag; setRootTag then stores this binding on the root.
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
        // This layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
