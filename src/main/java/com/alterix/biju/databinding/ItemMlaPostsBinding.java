/*
 * Abstract base binding for an article item: it holds the card's holder layout, play and post
 * images, image-count, like, publish-time and share views, plus the SingleArticle to display. A
 * subclass locates the views and implements the setter that supplies the article.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alterix.biju.home.SingleArticle;

public abstract class ItemMlaPostsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout holder;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPost;
    @NonNull
    public final TextView tvImagesCount;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvPublishedAt;
    @NonNull
    public final TextView tvShare;
    /**
     * Article shown by this item; null until a subclass setter assigns it.
     */
    protected SingleArticle mMlaPosts;

    protected ItemMlaPostsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout holder
            , ImageView ivPlay
            , ImageView ivPost
            , TextView tvImagesCount
            , TextView tvLike
            , TextView tvPublishedAt
            , TextView tvShare
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.holder = holder;
        this.ivPlay = ivPlay;
        this.ivPost = ivPost;
        this.tvImagesCount = tvImagesCount;
        this.tvLike = tvLike;
        this.tvPublishedAt = tvPublishedAt;
        this.tvShare = tvShare;
    }

    /**
     * Subclasses implement this to store the article and refresh the views; null is accepted.
     */
    public abstract void setMlaPosts(@Nullable SingleArticle MlaPosts);
}
