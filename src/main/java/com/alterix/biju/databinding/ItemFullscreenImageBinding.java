/*
 * Abstract base binding for a full-screen image item, holding a ProgressBar and a TouchImageView
 * supplied by the subclass constructor; it declares no data variable to bind.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alterix.biju.viewarticle.TouchImageView;

public abstract class ItemFullscreenImageBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TouchImageView tvPropertyImage;

    /**
     * Subclasses pass views they have already located in the inflated root, and _localFieldCount
     * is handed to ViewDataBinding unchanged.
     */
    protected ItemFullscreenImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , TouchImageView tvPropertyImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvPropertyImage = tvPropertyImage;
    }

}
