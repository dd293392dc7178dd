/*
 * Holds one article image in four size variants, which Gson fills from the matching JSON keys, and
 * makes it Parcelable so it can travel inside a SingleArticle between screens. writeToParcel and
 * the Parcel constructor write and read the four strings in the same fixed order.
 */
package com.alterix.biju.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The four sizes of one article image.
 */
public class ArticleImages implements Parcelable {

    /**
     * Required by Parcelable; SingleArticle rebuilds its image list through it with
     * createTypedArrayList.
     */
    public static final Creator<ArticleImages> CREATOR = new Creator<ArticleImages>() {
        @Override
        public ArticleImages createFromParcel(Parcel in) {
            return new ArticleImages(in);
        }

        @Override
        public ArticleImages[] newArray(int size) {
            return new ArticleImages[size];
        }
    };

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

    public ArticleImages(String original, String large, String medium, String small) {
        this.original = original;
        this.large = large;
        this.medium = medium;
        this.small = small;
    }

    /**
     * Reads original, large, medium and small in that order. A change to writeToParcel must be
     * mirrored here, or the values shift into the wrong fields.
     */
    protected ArticleImages(Parcel in) {
        original = in.readString();
        large = in.readString();
        medium = in.readString();
        small = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLarge() {
        return large;
    }

    public String getMedium() {
        return medium;
    }

    public String getOriginal() {
        return original;
    }

    public String getSmall() {
        return small;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(original);
        dest.writeString(large);
        dest.writeString(medium);
        dest.writeString(small);
    }
}
