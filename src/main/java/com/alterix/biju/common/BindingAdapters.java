/*
 * Loads remote images into ImageViews with Glide and sets social-media icons by name. loadImage
 * shows a spinning progress drawable while loading, switches to the low-resolution URL when the
 * connection is judged slow, and shows the launcher icon on error. loadProfileImage uses a person
 * icon as its placeholder instead.
 */
package com.alterix.biju.common;

import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alterix.biju.R;
import com.alterix.biju.network.Connectivity;

public class BindingAdapters {
    public static void loadImage(ImageView view, String url, String low_res_url) {
        // The spinner keeps running until Glide replaces the placeholder with the loaded image or
        // the error icon.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(view.getContext());
        circularProgressDrawable.setCenterRadius(50.0f);
        circularProgressDrawable.setStrokeWidth(10.0f);
        circularProgressDrawable.start();
        RequestOptions options = new RequestOptions().placeholder(circularProgressDrawable).override(500, 500).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // On slow connections load the low resolution image instead
        if (!Connectivity.isConnectionFast(view.getContext())) {
            url = low_res_url;
        }
        // thumbnail(0.2f) first shows the image at 20% of the target size while the full request
        // finishes.
        Glide.with(view.getContext()).load(url).thumbnail(0.2f).apply(options).into(view);
    }

    public static void loadProfileImage(ImageView view, String url) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_person).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(view.getContext()).load(url).apply(options).thumbnail(0.2f).into(view);
    }

    /**
     * Matching ignores case, so "YouTube" gives the YouTube icon; any other name returns early and
     * leaves the current image unchanged.
     */
    public static void setBackground(ImageView view, String name) {
        int back;
        if (name.equalsIgnoreCase("youtube")) {
            back = R.drawable.ic_youtube;
        } else if (name.equalsIgnoreCase("twitter")) {
            back = R.drawable.ic_twitter;
        } else if (name.equalsIgnoreCase("facebook")) {
            back = R.drawable.ic_facebook;
        } else if (name.equalsIgnoreCase("video")) {
            back = R.drawable.ic_media_play;
        } else {
            return;
        }
        view.setImageResource(back);
    }
}
