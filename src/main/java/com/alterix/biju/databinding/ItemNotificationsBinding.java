/*
 * Abstract base binding for a notification item, holding the post image, content, publish-time and
 * title views plus the BijuMessage to display; a subclass supplies the views and implements
 * setNotification.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alterix.biju.notification.BijuMessage;

public abstract class ItemNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPost;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvPublishedAt;
    @NonNull
    public final TextView tvTitle;
    /**
     * Message shown by this item; ItemNotificationsBindingImpl assigns it before scheduling a
     * rebind.
     */
    protected BijuMessage mNotification;

    protected ItemNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivPost
            , TextView tvContent
            , TextView tvPublishedAt
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPost = ivPost;
        this.tvContent = tvContent;
        this.tvPublishedAt = tvPublishedAt;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the message and refresh the views; null is accepted and clears the
     * texts.
     */
    public abstract void setNotification(@Nullable BijuMessage Notification);
}
