/*
 * Shows a BijuMessage in a card: title, publish time, optional content text and optional image.
 * setNotification stores the message, sets dirty bit 0x1, notifies observers of BR.notification
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings copies and clears the
 * bits under the lock and, if either was set, rewrites all four views. Content and image are each
 * hidden when their string is null or at most one character long.
 */
package com.alterix.biju.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alterix.biju.BR;
import com.alterix.biju.common.BindingAdapters;
import com.alterix.biju.notification.BijuMessage;

public class ItemNotificationsBindingImpl extends ItemNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: every view sits in a slot of its own because each carries a bound
     * expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView rootCard;

    // state
    private long mDirtyFlags = -1L;

    public ItemNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root card 0, title 1, image 2, content 3, publish time 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.ivPost.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.tvContent.setTag(null);
        this.tvPublishedAt.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.notification == variableId) {
            // Delegates so setting by id also raises the dirty bit and notifies observers.
            setNotification((BijuMessage) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNotification(@Nullable BijuMessage Notification) {
        this.mNotification = Notification;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding; the view refresh comes from the rebind request that
        // follows.
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // take and clear the pending dirty flags
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under the lock lets a message set during binding raise a fresh
            // bit rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BijuMessage notification = mNotification;
        String notificationContent = null;
        String notificationPublishedAt = null;
        String notificationLarge = null;
        String notificationSmall = null;
        String notificationTitle = null;
        int ivPostVisibility = 0;
        int tvContentVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (notification != null) {
                notificationPublishedAt = notification.getPublishedAt();
                notificationSmall = notification.getSmall();
                notificationContent = notification.getContent();
                notificationTitle = notification.getTitle();
                notificationLarge = notification.getLarge();
            }

            // A null string counts as length 0, so it is treated like empty text.
            int notificationContentLength = notificationContent != null ? notificationContent.length() : 0;
            int notificationLargeLength = notificationLarge != null ? notificationLarge.length() : 0;

            // content and image are only shown when longer than one character
            boolean hasContent = notificationContentLength > 1;
            // Example: null, "" or "x" hides the view, while "ab" shows it.
            boolean hasImage = notificationLargeLength > 1;

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasContent) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasImage) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            tvContentVisibility = hasContent ? View.VISIBLE : View.GONE;
            ivPostVisibility = hasImage ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivPost.setVisibility(ivPostVisibility);
            // The image load runs even when ivPost is GONE, with whatever addresses the message
            // holds.
            BindingAdapters.loadImage(this.ivPost, notificationLarge, notificationSmall);
            this.tvContent.setVisibility(tvContentVisibility);
            // Content text is assigned even when the view is hidden, so stale text never remains.
            TextViewBindingAdapter.setText(this.tvContent, notificationContent);
            TextViewBindingAdapter.setText(this.tvPublishedAt, notificationPublishedAt);
            TextViewBindingAdapter.setText(this.tvTitle, notificationTitle);
        }
    }
}
