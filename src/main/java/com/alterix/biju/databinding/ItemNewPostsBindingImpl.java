/*
 * Shows a SingleArticle in a post card: the post image, either a play icon or an image count
 * chosen by article type, a like icon reflecting the favourite state, and the publish time.
 * setNewPosts stores the article, sets dirty bit 0x1, notifies observers of BR.newPosts and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings copies and clears the bits
 * under the lock, then ORs extra branch bits into its local copy to record which cases applied.
 * Only when 0x1 or 0x2 was set does it write every bound view.
 */
package com.alterix.biju.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alterix.biju.BR;
import com.alterix.biju.R;
import com.alterix.biju.common.BindingAdapters;
import com.alterix.biju.home.SingleArticle;

import java.util.ArrayList;

public class ItemNewPostsBindingImpl extends ItemNewPostsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Holder and share view carry no bound expression, so they are found by id in slots 6 and
        // 7 and keep their tags.
        sViewsWithIds.put(R.id.holder, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
    }
    // views
    @NonNull
    private final CardView rootCard;

    // state
    private long mDirtyFlags = -1L;

    public ItemNewPostsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root card 0, post image 1, image count 2, play icon 3, publish time 4, like
        // 5, holder 6, share 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemNewPostsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        this.ivPlay.setTag(null);
        this.ivPost.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.tvImagesCount.setTag(null);
        this.tvLike.setTag(null);
        this.tvPublishedAt.setTag(null);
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
        if (BR.newPosts == variableId) {
            // Delegates so the observer notification and dirty bit in setNewPosts also apply when
            // the article is set by id.
            setNewPosts((SingleArticle) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNewPosts(@Nullable SingleArticle NewPosts) {
        // Stored before the bit is set so the scheduled rebind reads the new article.
        this.mNewPosts = NewPosts;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the newPosts property changed, separately from
        // refreshing its own views.
        notifyPropertyChanged(BR.newPosts);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // take and clear the pending dirty flags
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under the lock lets a setNewPosts during binding raise a fresh
            // bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleArticle newPosts = mNewPosts;
        String small = null;
        String large = null;
        String articleType = null;
        String publishedAt = null;
        Drawable likeDrawable = null;
        boolean bannerImageAdded = false;
        boolean isTwitter = false;
        int imagesCountVisibility = 0;
        int playVisibility = 0;
        int likeVisibility = 0;
        String imagesCount = null;
        String imagesCountPlusOne = null;
        String imagesCountText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean favourite = false;
            // With a null article everything keeps its default: no banner so the count shows "1"
            // (0 images plus one), the type is unknown so the play icon shows, and the like icon
            // is the not-favourite drawable and stays visible.
            if (newPosts != null) {
                bannerImageAdded = newPosts.isBannerImageAdded();
                small = newPosts.getSmall();
                favourite = newPosts.isFavourite();
                articleType = newPosts.getArticleType();
                large = newPosts.getLarge();
                publishedAt = newPosts.getPublished_at();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 (banner) and 0x4 (no banner) decide below which image-count string is
                // built.
                if (bannerImageAdded) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (favourite) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // The drawable is looked up from the like view's context so it follows that view's
            // theme.
            likeDrawable = AppCompatResources.getDrawable(tvLike.getContext(),
                    favourite ? R.drawable.ic_favorite : R.drawable.ic_not_favorite);

            boolean isNormal = false;
            if (articleType != null) {
                // equalsIgnoreCase makes "Normal" and "NORMAL" match as well.
                isNormal = articleType.equalsIgnoreCase("normal");
                isTwitter = articleType.equalsIgnoreCase("twitter");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isNormal) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isTwitter) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // normal articles show the image count, all others the play icon
            imagesCountVisibility = isNormal ? View.VISIBLE : View.GONE;
            playVisibility = isNormal ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xCL) != 0) {
            ArrayList articleImagesList = null;
            if (newPosts != null) {
                articleImagesList = newPosts.getArticleImagesList();
            }
            // A missing image list counts as zero images rather than failing.
            int size = articleImagesList != null ? articleImagesList.size() : 0;
            // without a banner image one more image is counted
            if ((dirtyFlags & 0x4L) != 0) {
                // Example: no banner and 3 listed images gives "4"; with a banner, 3 images gives
                // "3".
                imagesCountPlusOne = "" + (size + 1);
            }
            if ((dirtyFlags & 0x8L) != 0) {
                imagesCount = "" + size;
            }
        }
        boolean isFacebook = false;
        // Bit 0x10 means the article is not a twitter one, so the facebook test only runs when
        // twitter has not already hidden the like icon.
        if ((dirtyFlags & 0x10L) != 0 && articleType != null) {
            isFacebook = articleType.equalsIgnoreCase("facebook");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Picks whichever count string was built for the banner case recorded in bits 0x8 and
            // 0x4.
            imagesCountText = bannerImageAdded ? imagesCount : imagesCountPlusOne;
            boolean hideLike = isTwitter || isFacebook;
            dirtyFlags |= hideLike ? 0x80L : 0x40L;
            // Twitter and facebook articles hide the like icon; every other type, including a null
            // type, shows it.
            likeVisibility = hideLike ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setBackground(this.ivPlay, articleType);
            this.ivPlay.setVisibility(playVisibility);
            // Both the large and small image addresses are passed so BindingAdapters.loadImage can
            // choose between them.
            BindingAdapters.loadImage(this.ivPost, large, small);
            this.tvImagesCount.setVisibility(imagesCountVisibility);
            TextViewBindingAdapter.setText(this.tvImagesCount, imagesCountText);
            this.tvLike.setVisibility(likeVisibility);
            // Puts the favourite or not-favourite icon above the like text.
            TextViewBindingAdapter.setDrawableTop(this.tvLike, likeDrawable);
            TextViewBindingAdapter.setText(this.tvPublishedAt, publishedAt);
        }
    }
}
