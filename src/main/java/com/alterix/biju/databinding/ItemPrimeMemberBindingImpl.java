/*
 * Binds one MemberModel to a card that shows the name, the gp ward, the mobile, the last-called
 * text and a call button. mapBindings gathers the card's views into a seven-slot array, and the
 * constructor hands that array to the base class. setMemberModels stores the model, raises dirty
 * bit 0x1 and requests a rebind. executeBindings later reads the model and pushes its values into
 * the views. The setters and executeBindings share mDirtyFlags under the object's lock: bit 0x1
 * means the model changed and bit 0x2 means a full invalidate.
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

public class ItemPrimeMemberBindingImpl extends ItemPrimeMemberBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets null for that table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The holder view is found by its id and stored at index 6 of the bindings array; indices
        // 0 to 5 hold the views found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.holder, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    public ItemPrimeMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the size of the bindings array: slots 0 to 5 for tagged views plus slot 6 for
        // the holder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPrimeMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that marked each data-bound view for mapBindings; the holder was found by
        // id, so it is not touched.
        this.btnCallNow.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvGpWard.setTag(null);
        this.tvLastCalledAt.setTag(null);
        this.tvMobile.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value of mDirtyFlags with 0x2, so the first
        // executeBindings fills every view even before a model is set.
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
        // True from construction until the first executeBindings clears the flags, and true again
        // after any setter call.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.memberModels is accepted; any other id returns false and changes nothing, and a
     * value of another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.memberModels == variableId) {
                setMemberModels((com.alterix.biju.members.MemberModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMemberModels(@Nullable com.alterix.biju.members.MemberModel MemberModels) {
        // The model is stored before bit 0x1 is raised, so a binding pass that sees the bit reads
        // this model, because executeBindings reads mMemberModels after taking the flags.
        this.mMemberModels = MemberModels;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.memberModels);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // raises a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberModelsGpWard = null;
        java.lang.String memberModelsLastCalledAt = null;
        java.lang.String memberModelsName = null;
        android.text.Spanned nameText = null;
        java.lang.String memberModelsMobile = null;
        com.alterix.biju.members.MemberModel memberModels = mMemberModels;
        android.text.Spanned gpWardText = null;
        android.graphics.drawable.Drawable callNowIcon = null;
        java.lang.String callNowText = null;
        android.graphics.drawable.Drawable callNowBackground = null;

        // Either bit 0x1 or bit 0x2 triggers a full recompute of every value.
        if ((dirtyFlags & 0x3L) != 0) {
                // A mobile counts as present only when it is longer than five characters: "98765"
                // has length 5 and gives false, so the button shows "Add Mobile" with
                // ic_add_circle on blue_rounded_corners, while six or more characters give "Call
                // Now", ic_call and green_rounded_corners. A null model or a null mobile counts as
                // length 0.
                if (memberModels != null) {
                    // read memberModels.mobile
                    memberModelsMobile = memberModels.getMobile();
                    // read memberModels.lastCalledAt
                    memberModelsLastCalledAt = memberModels.getLastCalledAt();
                    // read memberModels.gpWard
                    memberModelsGpWard = memberModels.getGpWard();
                    // read memberModels.name
                    memberModelsName = memberModels.getName();
                }
                // read ((memberModelsMobile) != null) ? (memberModelsMobile.length()) : (0)
                boolean hasMobile = ((memberModelsMobile) != null ? (memberModelsMobile.length()) : (0)) > (5);

                // read android.text.Html.fromHtml(memberModels.gpWard)
                gpWardText = memberModelsGpWard == null ? null : android.text.Html.fromHtml(memberModelsGpWard);
                // read android.text.Html.fromHtml(memberModels.name)
                nameText = memberModelsName == null ? null : android.text.Html.fromHtml(memberModelsName);

                if((dirtyFlags & 0x3L) != 0) {
                    if(hasMobile) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read AppCompatResources.getDrawable(btnCallNow.getContext(), (hasMobile) ? (R.drawable.ic_call) : (R.drawable.ic_add_circle))
                    callNowIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.btnCallNow.getContext(), (hasMobile) ? (com.alterix.biju.R.drawable.ic_call) : (com.alterix.biju.R.drawable.ic_add_circle));
                // read (hasMobile) ? ("Call Now") : ("Add Mobile")
                callNowText = ((hasMobile) ? ("Call Now") : ("Add Mobile"));
                // read (hasMobile) ? (@drawable/green_rounded_corners) : (@drawable/blue_rounded_corners)
                callNowBackground = ((hasMobile) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnCallNow.getContext(), com.alterix.biju.R.drawable.green_rounded_corners)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnCallNow.getContext(), com.alterix.biju.R.drawable.blue_rounded_corners)));
        }
        // The name and the gp ward are set as Spanned text from Html.fromHtml, so markup in them
        // renders, and a null value stays null; the mobile and last-called values are set as plain
        // strings. All seven setters run together whenever bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.btnCallNow, callNowIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnCallNow, callNowBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCallNow, callNowText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGpWard, gpWardText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastCalledAt, memberModelsLastCalledAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, memberModelsMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, nameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
