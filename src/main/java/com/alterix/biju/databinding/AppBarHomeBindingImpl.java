/*
 * Wires the home app bar binding. mapBindings fills ten slots from the inflated layout, putting
 * the included loading_screen into slot 1 as a nested binding. The constructor passes the slots to
 * the base class and links the include as a child. Invalidation, pending checks and the rebind
 * pass all forward to the include, since this layout binds no expressions of its own.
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
 * Pure view lookup: root CoordinatorLayout in slot 0, the loading include in slot 1, ids in 2 to 9.
 */
public class AppBarHomeBindingImpl extends AppBarHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the root (slot 0) and uses the loading_screen layout. Its
        // binding goes into slot 1, which is why the constructor casts bindings[1] to
        // LoadingScreenBinding.
        sIncludes.setIncludes(0, new String[]{"loading_screen"}, new int[]{1}, new int[]{R.layout.loading_screen});
        // Views with ids get fixed slots 2 to 9, and the constructor's casts must use the same
        // numbers. For example, fab_move_up is put at 9 and read as bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_header_title, 3);
        sViewsWithIds.put(R.id.tv_share_title, 4);
        sViewsWithIds.put(R.id.iv_share_image, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.rv_new_posts, 7);
        sViewsWithIds.put(R.id.tv_no_content, 8);
        sViewsWithIds.put(R.id.fab_move_up, 9);
    }

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public AppBarHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AppBarHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: observed field 0 is the include, which onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (LoadingScreenBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Makes this binding the include's container, so the include's rebind requests are routed
        // through this binding's requestRebind.
        setContainedBinding(this.layoutLoading);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is kept apart from 0x1, which only marks a change reported by the include.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include as well, so its views are rebound in the same pass through
        // executeBindingsOn.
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
        // Only a whole-binding change (BR._all) marks this binding dirty. A single-property change
        // returns false and triggers no rebind here.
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
        // Runs the include's own pending bindings within this pass, since this layout has nothing
        // of its own to bind.
        executeBindingsOn(layoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLoading
    flag mapping end*/
}
