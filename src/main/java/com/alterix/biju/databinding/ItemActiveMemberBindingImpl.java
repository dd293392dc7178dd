/*
 * Fills a card's name, GP/ward, mobile and last-called texts from a MemberModel. setVariable
 * stores the model and sets dirty bit 0x1, invalidateAll sets bit 0x2, and each then requests a
 * rebind. executeBindings takes and clears those bits under the object lock and rewrites all four
 * texts whenever either bit was set. Name and GP/ward go through Html.fromHtml, while mobile and
 * last-called time are shown as plain strings. The constructor ends with invalidateAll, so a first
 * bind is always scheduled once the views exist.
 */
package com.alterix.biju.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alterix.biju.BR;
import com.alterix.biju.R;
import com.alterix.biju.members.MemberModel;

public class ItemActiveMemberBindingImpl extends ItemActiveMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no bound expression get fixed slots in the bindings array:
        // holder goes to 5 and the call button to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.holder, 5);
        sViewsWithIds.put(R.id.btn_call_now, 6);
    }
    // views
    @NonNull
    private final CardView rootCard;

    // state
    private long mDirtyFlags = -1L;

    public ItemActiveMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root card, 1 to 4 are the bound text views, and 5 and 6 are the
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemActiveMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot numbering (button 6, holder 5, GP/ward 2, last called 4,
        // mobile 3, name 1); a mismatch fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.tvGpWard.setTag(null);
        this.tvLastCalledAt.setTag(null);
        this.tvMobile.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because a full rebind also covers any pending model
            // change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false and leaves the stored model and flags
        // untouched.
        if (BR.memberModels != variableId) {
            return false;
        }
        this.mMemberModels = (MemberModel) variable;
        synchronized (this) {
            // Bit 0x1 marks the member model as changed; 0x2 is reserved for invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // take and clear the pending dirty flags
        final long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a model set while binding runs raises
            // a fresh bit and gets its own rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberModel memberModels = mMemberModels;
        String mobile = null;
        String lastCalledAt = null;
        String gpWard = null;
        String name = null;
        CharSequence gpWardText = null;
        Spanned nameText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every string stays null, so all four text views are cleared rather
            // than keeping old values.
            if (memberModels != null) {
                mobile = memberModels.getMobile();
                lastCalledAt = memberModels.getLastCalledAt();
                gpWard = memberModels.getGpWard();
                name = memberModels.getName();
            }
            // Markup becomes styled text, e.g. a GP/ward of "<b>Ward 4</b>" shows Ward 4 in bold;
            // the null check keeps fromHtml from being called with null.
            gpWardText = gpWard == null ? null : Html.fromHtml(gpWard);
            nameText = name == null ? null : Html.fromHtml(name);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvGpWard, gpWardText);
            TextViewBindingAdapter.setText(this.tvLastCalledAt, lastCalledAt);
            TextViewBindingAdapter.setText(this.tvMobile, mobile);
            TextViewBindingAdapter.setText(this.tvName, nameText);
        }
    }
}
