/*
 * Creates the article screen binding from its inflated root and decides when the nested loading
 * binding is rebound. The public constructor maps the view tree into an array. The private one
 * stores the slots, links the loading binding and asks for the first bind. After that, one
 * dirty-flag word tells whether work is pending. invalidateAll resets it to 0x2L, a whole-object
 * change from the loading binding adds 0x1L, and executeBindings zeroes it before handing the pass
 * to the loading binding.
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

/**
 * Pure view lookup: root RelativeLayout in slot 0, the loading include in slot 1, ids in 2 and 3.
 */
public class ActivityViewArticleBindingImpl extends ActivityViewArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"loading_screen"}, new int[]{1}, new int[]{R.layout.loading_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slider_view_pager, 2);
        sViewsWithIds.put(R.id.tv_share, 3);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityViewArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityViewArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the slider or share view has another type than cast here, construction fails with
        // ClassCastException. The 1 is the single observed field, the loading binding.
        super(bindingComponent, root, 1
            , (LoadingScreenBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.layoutLoading);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A fixed value is written each time, so repeated calls before a bind leave the
                // same single bit set.
                mDirtyFlags = 0x2L;
        }
        layoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // The layout declares no variables, so setting any variable returns false and leaves the
        // binding unchanged.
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
        // For example, a change with fieldId BR._all turns flags of 0 into 0x1L and returns true.
        // Any narrower id returns false and the flags stay at 0.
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
        // The flags are already zero before this call. A whole-object change during the nested
        // pass therefore leaves a bit set for the next rebind.
        executeBindingsOn(layoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLoading
    flag mapping end*/
}
