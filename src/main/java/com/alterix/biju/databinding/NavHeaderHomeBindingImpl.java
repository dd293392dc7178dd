/*
 * Fills the navigation header from a UserDetailsModel: the name, mobile and district, either the
 * constituency or the block, and the large profile picture in two image views. setUser stores the
 * user, raises dirty bit 0x1 and requests a rebind, while invalidateAll raises bit 0x2.
 * executeBindings copies and clears these bits under the lock, reads the user and writes every
 * bound view when either bit was set. Bits 0x4 and 0x8 exist only in the local copy during a pass
 * and record whether the block or the constituency must be read.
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

public class NavHeaderHomeBindingImpl extends NavHeaderHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // image_holder and tv_edit are found by id at slots 7 and 8, while slots 0 to 6 are tagged
        // views, so mapBindings is asked for nine entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_holder, 7);
        sViewsWithIds.put(R.id.tv_edit, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public NavHeaderHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NavHeaderHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (com.alterix.biju.profile.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only tagged views have their tags cleared; imageHolder and tvEdit were found by id, so
        // they keep theirs.
        this.imageView.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvBlock.setTag(null);
        this.tvDistrict.setTag(null);
        this.tvMobile.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first pass runs even
        // when no user has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.user is accepted; other ids return false, and a value that is not a
        // UserDetailsModel fails the cast.
        if (BR.user == variableId) {
            setUser((com.alterix.biju.membersregister.UserDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.alterix.biju.membersregister.UserDetailsModel User) {
        this.mUser = User;
        synchronized(this) {
            // Raising bit 0x1 after storing the user lets the next executeBindings, which reads
            // mUser after taking the flags, pick up this value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setUser call during the pass
            // raises a new bit and causes a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userPicLarge = null;
        java.lang.String userUserType = null;
        java.lang.String userName = null;
        java.lang.String userDistrict = null;
        java.lang.String userMobile = null;
        java.lang.String userConstituencyOrBlock = null;
        boolean userUserTypeEqualsIgnoreCaseMla = false;
        com.alterix.biju.membersregister.UserDetailsModel user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null user every string stays null, the type check below is false, and all
                // texts and images are set from null.
                if (user != null) {
                    // read user.userType
                    userUserType = user.getUserType();
                    // read user.name
                    userName = user.getName();
                    // read user.district
                    userDistrict = user.getDistrict();
                    // read user.mobile
                    userMobile = user.getMobile();
                    // read user.picLarge
                    userPicLarge = user.getPicLarge();
                }

                // The type comparison ignores case: "MLA", "mla" or "Mla" select the constituency,
                // while a null type or any other value selects the block.
                if (userUserType != null) {
                    // read userUserType.equalsIgnoreCase("MLA")
                    userUserTypeEqualsIgnoreCaseMla = userUserType.equalsIgnoreCase("MLA");
                }

                if((dirtyFlags & 0x3L) != 0) {
                    // The choice is recorded as bit 0x8 for the constituency or bit 0x4 for the
                    // block, so that only the getter actually needed is called below; if neither
                    // 0x1 nor 0x2 was set, neither bit is set and neither getter runs.
                    if(userUserTypeEqualsIgnoreCaseMla) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // read user.block
        java.lang.String userBlock = ((dirtyFlags & 0x4L) != 0 && user != null) ? user.getBlock() : null;
        // read user.constituency
        java.lang.String userConstituency = ((dirtyFlags & 0x8L) != 0 && user != null) ? user.getConstituency() : null;
        // Example: userType "mla" sets bit 0x8, so getConstituency is read and getBlock is not,
        // and tvBlock shows the constituency.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read (userUserType.equalsIgnoreCase("MLA")) ? (user.constituency) : (user.block)
                    userConstituencyOrBlock = ((userUserTypeEqualsIgnoreCaseMla) ? (userConstituency) : (userBlock));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same picLarge value goes to both imageView and mboundView1 through
            // loadProfileImage; tvEdit and imageHolder receive no data here.
            com.alterix.biju.common.BindingAdapters.loadProfileImage(this.imageView, userPicLarge);
            com.alterix.biju.common.BindingAdapters.loadProfileImage(this.mboundView1, userPicLarge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBlock, userConstituencyOrBlock);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistrict, userDistrict);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, userMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
