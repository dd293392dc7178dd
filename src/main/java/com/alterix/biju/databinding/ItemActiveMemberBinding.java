/*
 * Declares the views of one active member row as final fields set once by the constructor: a call
 * button, a holder and several text views. It also has a protected slot for the member model.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alterix.biju.members.MemberModel;

/**
 * Views of an active member item plus the member they display; the same views as the prime member
 * item.
 */
public abstract class ItemActiveMemberBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCallNow;
    @NonNull
    public final LinearLayout holder;
    @NonNull
    public final TextView tvGpWard;
    @NonNull
    public final TextView tvLastCalledAt;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final TextView tvName;
    /**
     * Not assigned in this class, so it is null unless set elsewhere.
     */
    protected MemberModel mMemberModels;

    /**
     * Views arrive in field order, and _localFieldCount is passed to the base class unchanged.
     */
    protected ItemActiveMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnCallNow
            , LinearLayout holder
            , TextView tvGpWard
            , TextView tvLastCalledAt
            , TextView tvMobile
            , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCallNow = btnCallNow;
        this.holder = holder;
        this.tvGpWard = tvGpWard;
        this.tvLastCalledAt = tvLastCalledAt;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
    }
}
