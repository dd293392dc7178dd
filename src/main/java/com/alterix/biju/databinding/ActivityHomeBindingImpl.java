/*
 * Creates the home screen binding from its inflated drawer layout and keeps it in step with the
 * nested app bar binding. mapBindings fills six slots, and the private constructor casts them into
 * the base fields and requests a first bind. A dirty-flag word then records later work:
 * invalidateAll writes 0x2L, and a whole-object change on the app bar ORs in 0x1L. executeBindings
 * clears the word and forwards the pass to the app bar. The layout declares no variables, so
 * setVariable refuses every id and no view here gets a bound value.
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
 * Pure view lookup; the root DrawerLayout in slot 0 is drawerLayout and slot 1 the included app bar.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the app bar include, and slots 2 to 5 the navigation view and
        // three text views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"app_bar_home"}, new int[]{1}, new int[]{R.layout.app_bar_home});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 2);
        sViewsWithIds.put(R.id.tv_notification, 3);
        sViewsWithIds.put(R.id.tv_my_members, 4);
        sViewsWithIds.put(R.id.tv_feedback, 5);
    }

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (tv_feedback) feeds tvFeedback, slot 4 feeds tvMyMembers and slot 3 feeds
        // tvNotification. The casts run backwards through the id slots to match the parameter
        // order.
        super(bindingComponent, root, 1
            , (AppBarHomeBinding) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.appBar);
        // There is no separate root field, so the drawer itself has its tag cleared before
        // setRootTag stores this binding on the root.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The app bar's pending work counts too, so this can return true while mDirtyFlags is
        // zero.
        if (appBar.hasPendingBindings()) {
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
                return onChangeAppBar((AppBarHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(AppBarHomeBinding AppBar, int fieldId) {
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
        // Flags are cleared first, then only the app bar's bindings run. Nothing in this layout is
        // bound directly.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
    flag mapping end*/
}
