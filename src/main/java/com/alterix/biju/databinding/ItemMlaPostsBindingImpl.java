/*
 * Shows one SingleArticle in a post card. setMlaPosts stores the article and sets bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes executeBindings read the article once and write
 * every card view. mapBindings captures the views with binding expressions into slots 1 to 6 and
 * the holder by id into slot 7. The article is not observed, so a change inside it shows only
 * after setMlaPosts or invalidateAll.
 */
package com.alterix.biju.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alterix.biju.BR;
import com.alterix.biju.R;
import com.alterix.biju.common.BindingAdapters;
import com.alterix.biju.common.CountFormat;
import com.alterix.biju.home.SingleArticle;

import java.util.ArrayList;

public class ItemMlaPostsBindingImpl extends ItemMlaPostsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The holder has no binding expression, so it is looked up by id in slot 7.
        sViewsWithIds.put(R.id.holder, 7);
    }
    // views
    @NonNull
    private final CardView rootCard;

    // state
    private long mDirtyFlags = -1L;

    public ItemMlaPostsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the card root in slot 0, the six expression views in slots 1 to 6, and the
        // holder in slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemMlaPostsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parameters: holder 7, play 3, post 1, image count 2, like 5,
        // published 4, share 6.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        // Clears the build-time binding tags of the expression views once they are captured.
        this.ivPlay.setTag(null);
        this.ivPost.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.tvImagesCount.setTag(null);
        this.tvLike.setTag(null);
        this.tvPublishedAt.setTag(null);
        this.tvShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so it recomputes
            // everything just as it does for a new article.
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
        if (BR.mlaPosts == variableId) {
            // The cast throws a ClassCastException if the value for BR.mlaPosts is not a
            // SingleArticle; null passes.
            setMlaPosts((SingleArticle) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Null is accepted. The published text is then null, the image count reads 1 (size 0 with no
     * banner), and the play icon is shown instead of the count.
     */
    @Override
    public void setMlaPosts(@Nullable SingleArticle MlaPosts) {
        this.mMlaPosts = MlaPosts;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.mlaPosts before scheduling the rebind that applies the new
        // article.
        notifyPropertyChanged(BR.mlaPosts);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // take and clear the pending dirty flags
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setMlaPosts that arrives mid-pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses one article even if it is replaced
        // meanwhile.
        SingleArticle mlaPosts = mMlaPosts;
        String small = null;
        String large = null;
        String articleType = null;
        String publishedAt = null;
        String likesCount = null;
        String sharesCount = null;
        String imagesCountText = null;
        int imagesCountVisibility = 0;
        int playVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean bannerImageAdded = false;
            ArrayList articleImagesList = null;
            long likes = 0;
            long shares = 0;
            if (mlaPosts != null) {
                bannerImageAdded = mlaPosts.isBannerImageAdded();
                small = mlaPosts.getSmall();
                large = mlaPosts.getLarge();
                articleType = mlaPosts.getArticleType();
                publishedAt = mlaPosts.getPublished_at();
                articleImagesList = mlaPosts.getArticleImagesList();
                likes = mlaPosts.getLikesCount();
                shares = mlaPosts.getSharesCount();
            }
            // Counts are shortened, e.g. 1234 likes show as "1.2k".
            likesCount = CountFormat.format(likes);
            sharesCount = CountFormat.format(shares);
            // A missing image list counts as zero; without a banner image one more image is
            // counted.
            int size = articleImagesList != null ? articleImagesList.size() : 0;
            // For example, 3 list images with a banner added show 3, while the same 3 without the
            // banner show 4.
            imagesCountText = "" + (bannerImageAdded ? size : size + 1);
            // normal articles show the image count, all others the play icon
            boolean isNormal = articleType != null && articleType.equalsIgnoreCase("normal");
            // equalsIgnoreCase also accepts Normal. A null or any other type hides the count and
            // shows the play icon.
            imagesCountVisibility = isNormal ? View.VISIBLE : View.GONE;
            playVisibility = isNormal ? View.GONE : View.VISIBLE;
        }
        // Views are written only when a bit was pending, using the values computed above.
        if ((dirtyFlags & 0x3L) != 0) {
            // The play icon's background is chosen from the article type by the app's
            // BindingAdapters.
            BindingAdapters.setBackground(this.ivPlay, articleType);
            this.ivPlay.setVisibility(playVisibility);
            // Both image sizes are passed; BindingAdapters.loadImage decides which one is shown.
            BindingAdapters.loadImage(this.ivPost, large, small);
            this.tvImagesCount.setVisibility(imagesCountVisibility);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.tvImagesCount, imagesCountText);
            TextViewBindingAdapter.setText(this.tvLike, likesCount);
            TextViewBindingAdapter.setText(this.tvPublishedAt, publishedAt);
            TextViewBindingAdapter.setText(this.tvShare, sharesCount);
        }
    }
}
