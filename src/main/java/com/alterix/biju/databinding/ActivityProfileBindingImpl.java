/*
 * Binds a UserDetailsModel to the profile screen. The model's strings go into the text fields, the
 * ward number goes into the ward field, the picture value goes to
 * BindingAdapters.loadProfileImage, and three input layouts plus the ward field are shown or
 * hidden from the model's values. setProfile stores the model and sets a bit in mDirtyFlags. The
 * later rebind runs executeBindings, which takes and clears those bits under the object's lock and
 * updates views only when the profile or invalidate-all bit is set. The included loading screen is
 * observed as local field 0: its changes set bit 0x1, and its own bindings run at the end of every
 * pass.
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
import com.alterix.biju.membersregister.UserDetailsModel;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    /**
     * Describes the one include: the root at slot 0 holds the loading_screen layout, and its
     * binding lands in slot 12 of the 19-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"loading_screen"}, new int[]{12}, new int[]{R.layout.loading_screen});
        // Views that carry no binding expression are found by id and placed in slots 13 to 18; for
        // example, btn_update ends up in bindings[18].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_pic_holder, 13);
        sViewsWithIds.put(R.id.til_one, 14);
        sViewsWithIds.put(R.id.til_two, 15);
        sViewsWithIds.put(R.id.til_three, 16);
        sViewsWithIds.put(R.id.til_four, 17);
        sViewsWithIds.put(R.id.btn_update, 18);
    }

    /**
     * Root FrameLayout at slot 0, kept so its binding tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and fills a 19-element array, indexed as the casts
     * in the private constructor expect.
     */
    public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and layoutLoading is field 0; each cast
        // index must match the slot that sIncludes or sViewsWithIds assigns.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (LoadingScreenBinding) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            );
        // Clears the tags on the views that executeBindings writes to, once mapBindings has used
        // them to place those views.
        this.etBlock.setTag(null);
        this.etConstituency.setTag(null);
        this.etDistrict.setTag(null);
        this.etMobile.setTag(null);
        this.etName.setTag(null);
        this.etPanchayat.setTag(null);
        this.etWard.setTag(null);
        this.ivProfilePic.setTag(null);
        // Ties the included binding to this one so it is rebound along with it.
        setContainedBinding(this.layoutLoading);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tilFive.setTag(null);
        this.tilSeven.setTag(null);
        this.tilSix.setTag(null);
        // Links the root view to this binding object so it can later be found from the view.
        setRootTag(root);
        // Schedules the first full bind; without it the views would show no profile data until
        // setProfile is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.profile == variableId) {
            setProfile((UserDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable UserDetailsModel Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Sets the profile bit, 0x2, which falls inside the 0x6 mask that executeBindings
            // checks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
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
        // Only a whole-object change (BR._all) of the included binding marks this one dirty;
        // property-specific changes are left to the include itself.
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
        long dirtyFlags = 0;
        java.lang.String profileUserType = null;
        boolean profileUserTypeEqualsIgnoreCaseMLA = false;
        int profileGrampanchayatLength = 0;
        boolean profileWardNumberInt0 = false;
        boolean profileGrampanchayatLengthInt1 = false;
        int profileUserTypeEqualsIgnoreCaseMLAInt8Int0 = 0;
        int profileWardNumberInt0Int8Int0 = 0;
        int profileGrampanchayatLengthInt1Int0Int8 = 0;
        java.lang.String stringValueOfProfileWardNumber = null;
        java.lang.String profileConstituency = null;
        com.alterix.biju.membersregister.UserDetailsModel profile = null;
        java.lang.String profileBlock = null;
        java.lang.String profileDistrict = null;
        java.lang.String profileGrampanchayat = null;
        java.lang.String profileName = null;
        java.lang.String profileMobile = null;
        java.lang.String profilePicLarge = null;
        int profileWardNumber = 0;

        // Taking and clearing the bits under the lock means a setProfile that runs during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Profile
        profile = mProfile;


        // 0x6 covers the profile bit (0x2) and the invalidate-all bit (0x4); a change to the
        // loading screen alone (0x1) skips all profile work.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model every local keeps its default: null strings and ward number 0.
                if (profile != null) {
                    // read Profile.constituency
                    profileConstituency = profile.getConstituency();
                    // read Profile.block
                    profileBlock = profile.getBlock();
                    // read Profile.district
                    profileDistrict = profile.getDistrict();
                    // read Profile.userType
                    profileUserType = profile.getUserType();
                    // read Profile.grampanchayat
                    profileGrampanchayat = profile.getGrampanchayat();
                    // read Profile.mobile
                    profileMobile = profile.getMobile();
                    // read Profile.picLarge
                    profilePicLarge = profile.getPicLarge();
                    // read Profile.wardNumber
                    profileWardNumber = profile.getWardNumber();
                    // read Profile.name
                    profileName = profile.getName();
                }


                // A null user type counts as not MLA, so the two layouts tied to it stay visible.
                if (profileUserType != null) {
                    // read Profile.userType.equalsIgnoreCase("MLA")
                    profileUserTypeEqualsIgnoreCaseMLA = profileUserType.equalsIgnoreCase("MLA");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(profileUserTypeEqualsIgnoreCaseMLA) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // A null panchayat leaves the length at 0, so tilSix is hidden the same way as for
                // a one-character name.
                if (profileGrampanchayat != null) {
                    // read (Profile.grampanchayat != null) ? Profile.grampanchayat.length() : 0
                    profileGrampanchayatLength = profileGrampanchayat.length();
                }


                // read ("") + (Profile.wardNumber)
                stringValueOfProfileWardNumber = ("") + (profileWardNumber);


                // read (Profile.wardNumber) == (0)
                profileWardNumberInt0 = (profileWardNumber) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(profileWardNumberInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read (Profile.grampanchayat != null) ? Profile.grampanchayat.length() : 0 > 1
                profileGrampanchayatLengthInt1 = (profileGrampanchayatLength) > (1);
                // read (Profile.userType.equalsIgnoreCase("MLA")) ? (8) : (0)
                profileUserTypeEqualsIgnoreCaseMLAInt8Int0 = (profileUserTypeEqualsIgnoreCaseMLA) ? (0x8) : (0);
                // read ((Profile.wardNumber) == (0)) ? (8) : (0)
                profileWardNumberInt0Int8Int0 = (profileWardNumberInt0) ? (0x8) : (0);

            if ((dirtyFlags & 0x6L) != 0) {
                if(profileGrampanchayatLengthInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read ((Profile.grampanchayat != null) ? Profile.grampanchayat.length() : 0 > 1) ? (0) : (8)
                profileGrampanchayatLengthInt1Int0Int8 = (profileGrampanchayatLengthInt1) ? (0x0) : (0x8);
        }
        // Visibility values are View.GONE (8) or View.VISIBLE (0).
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBlock, profileBlock);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConstituency, profileConstituency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDistrict, profileDistrict);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, profileMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, profileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPanchayat, profileGrampanchayat);
            // A ward number of 0 hides the ward field; any other value, for example 12, shows it
            // with the text "12".
            this.etWard.setVisibility(profileWardNumberInt0Int8Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWard, stringValueOfProfileWardNumber);
            // The picture value is passed as is, including null, and the helper decides how to
            // load it into the image view.
            com.alterix.biju.common.BindingAdapters.loadProfileImage(this.ivProfilePic, profilePicLarge);
            // User type "MLA", compared ignoring case, so "mla" also matches, hides both tilFive
            // and tilSeven; any other value or null shows them.
            this.tilFive.setVisibility(profileUserTypeEqualsIgnoreCaseMLAInt8Int0);
            this.tilSeven.setVisibility(profileUserTypeEqualsIgnoreCaseMLAInt8Int0);
            // tilSix shows only when the panchayat name is longer than one character: "AB" has
            // length 2 and is visible, "A" has length 1 and is gone.
            this.tilSix.setVisibility(profileGrampanchayatLengthInt1Int0Int8);
        }
        // Runs on every pass, even when only bit 0x1 was set, so the loading screen is kept up to
        // date.
        executeBindingsOn(layoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLoading
        flag 1 (0x2L): profile
        flag 2 (0x4L): null (invalidate all)
        flag 3 (0x8L): (profile.grampanchayat != null) ? profile.grampanchayat.length() : 0 > 1 ? 0 : 8
        flag 4 (0x10L): (profile.grampanchayat != null) ? profile.grampanchayat.length() : 0 > 1 ? 0 : 8
        flag 5 (0x20L): profile.userType.equalsIgnoreCase("MLA") ? 8 : 0
        flag 6 (0x40L): profile.userType.equalsIgnoreCase("MLA") ? 8 : 0
        flag 7 (0x80L): profile.wardNumber == 0 ? 8 : 0
        flag 8 (0x100L): profile.wardNumber == 0 ? 8 : 0
    flag mapping end*/
}
