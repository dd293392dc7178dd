/*
 * Holds one feed article as Gson reads it from the server, and passes it between screens as a
 * Parcelable. Gson fills the annotated fields, while the no-argument constructor guarantees a
 * non-null image list. The Parcel constructor and writeToParcel must keep one shared field order.
 * The favourite flag, the share flags and the share count have setters so screens can update an
 * article in place, and bannerImageAdded travels through parcels but never through JSON.
 */
package com.alterix.biju.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One article of the feed. The share flags are 1 when the user has shared it on that platform.
 */
public class SingleArticle implements Parcelable {

    /**
     * Used whenever a parcelled article is read back, as BijuShareDialog does with its
     * "selectedArticle" argument.
     */
    public static final Creator<SingleArticle> CREATOR = new Creator<SingleArticle>() {
        @Override
        public SingleArticle createFromParcel(Parcel in) {
            return new SingleArticle(in);
        }

        @Override
        public SingleArticle[] newArray(int size) {
            return new SingleArticle[size];
        }
    };

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("article_type")
    @Expose
    private String articleType;
    @SerializedName("social_url")
    @Expose
    private String socialUrl;
    /**
     * Top-level image strings in four sizes, separate from the per-image sizes kept in
     * articleImagesList.
     */
    @SerializedName("original")
    @Expose
    private String original;
    @SerializedName("large")
    @Expose
    private String large;
    @SerializedName("medium")
    @Expose
    private String medium;
    @SerializedName("small")
    @Expose
    private String small;
    @SerializedName("published_at")
    @Expose
    private String published_at;
    /**
     * Flipped in place by NewPostsAdapter when the like button is tapped.
     */
    @SerializedName("is_favourite")
    @Expose
    private boolean isFavourite;
    @SerializedName("shares_count")
    @Expose
    private int sharesCount;
    @SerializedName("likes_count")
    @Expose
    private int likesCount;
    /**
     * BijuShareDialog shows a platform's mark only when its value is exactly 1, but it hides the
     * whole row only when the four values sum to 0.
     */
    @SerializedName("shared_on_whatsapp")
    @Expose
    private int sharedOnWhatsapp;
    @SerializedName("shared_on_facebook")
    @Expose
    private int sharedOnFacebook;
    @SerializedName("shared_on_twitter")
    @Expose
    private int sharedOnTwitter;
    @SerializedName("shared_on_instagram")
    @Expose
    private int sharedOnInstagram;
    /**
     * A missing key keeps the empty list from the constructor; a present key replaces it with the
     * parsed array.
     */
    @SerializedName("article_images")
    @Expose
    private ArrayList<ArticleImages> articleImagesList;
    /**
     * Set once the banner image is put at the head of articleImagesList; transient, so Gson
     * neither reads nor writes it.
     */
    private transient boolean bannerImageAdded;

    /**
     * Gson builds articles through this constructor, so an article without "article_images" still
     * has an empty list.
     */
    public SingleArticle() {
        articleImagesList = new ArrayList<>();
    }

    /**
     * Field order must match writeToParcel exactly.
     */
    protected SingleArticle(Parcel in) {
        id = in.readInt();
        title = in.readString();
        articleType = in.readString();
        socialUrl = in.readString();
        original = in.readString();
        large = in.readString();
        medium = in.readString();
        small = in.readString();
        published_at = in.readString();
        // Booleans are parcelled as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        isFavourite = in.readByte() != 0;
        sharesCount = in.readInt();
        likesCount = in.readInt();
        sharedOnWhatsapp = in.readInt();
        sharedOnFacebook = in.readInt();
        sharedOnTwitter = in.readInt();
        sharedOnInstagram = in.readInt();
        // Rebuilds each ArticleImages through its CREATOR from the size-prefixed list that
        // writeTypedList wrote.
        articleImagesList = in.createTypedArrayList(ArticleImages.CREATOR);
        // Parcelled even though it is transient, so the flag survives a hand-off between screens
        // although it is never read from JSON.
        bannerImageAdded = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the list itself, so an insert such as the banner image at its head changes this
     * article's list.
     */
    public ArrayList<ArticleImages> getArticleImagesList() {
        return articleImagesList;
    }

    public String getArticleType() {
        return articleType;
    }

    public int getId() {
        return id;
    }

    public String getLarge() {
        return large;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public String getMedium() {
        return medium;
    }

    public String getOriginal() {
        return original;
    }

    public String getPublished_at() {
        return published_at;
    }

    public int getSharedOnFacebook() {
        return sharedOnFacebook;
    }

    public int getSharedOnInstagram() {
        return sharedOnInstagram;
    }

    public int getSharedOnTwitter() {
        return sharedOnTwitter;
    }

    public int getSharedOnWhatsapp() {
        return sharedOnWhatsapp;
    }

    public int getSharesCount() {
        return sharesCount;
    }

    public String getSmall() {
        return small;
    }

    public String getSocialUrl() {
        return socialUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBannerImageAdded() {
        return bannerImageAdded;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setBannerImageAdded(boolean bannerImageAdded) {
        this.bannerImageAdded = bannerImageAdded;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setSharedOnFacebook(int sharedOnFacebook) {
        this.sharedOnFacebook = sharedOnFacebook;
    }

    public void setSharedOnInstagram(int sharedOnInstagram) {
        this.sharedOnInstagram = sharedOnInstagram;
    }

    public void setSharedOnTwitter(int sharedOnTwitter) {
        this.sharedOnTwitter = sharedOnTwitter;
    }

    public void setSharedOnWhatsapp(int sharedOnWhatsapp) {
        this.sharedOnWhatsapp = sharedOnWhatsapp;
    }

    public void setSharesCount(int sharesCount) {
        this.sharesCount = sharesCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(articleType);
        dest.writeString(socialUrl);
        dest.writeString(original);
        dest.writeString(large);
        dest.writeString(medium);
        dest.writeString(small);
        dest.writeString(published_at);
        dest.writeByte((byte) (isFavourite ? 1 : 0));
        dest.writeInt(sharesCount);
        dest.writeInt(likesCount);
        dest.writeInt(sharedOnWhatsapp);
        dest.writeInt(sharedOnFacebook);
        dest.writeInt(sharedOnTwitter);
        dest.writeInt(sharedOnInstagram);
        dest.writeTypedList(articleImagesList);
        dest.writeByte((byte) (bannerImageAdded ? 1 : 0));
    }
}
