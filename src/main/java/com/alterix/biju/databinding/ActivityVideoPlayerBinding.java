/*
 * Holds the video player screen's view references: the progress bar, toolbar, title, the
 * FrameLayout container, the VideoView and its holder. A subclass finds them in the inflated
 * layout and passes them, in declared order, to the constructor, which stores each one after the
 * ViewDataBinding setup.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout videoSurfaceContainer;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final RelativeLayout viewVideoHolder;

  /**
   * The arguments are positional; the caller has to match this order, because several distinct
   * view types follow one another.
   */
  protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, Toolbar toolbar, TextView tvTitle, FrameLayout videoSurfaceContainer,
      VideoView videoView, RelativeLayout viewVideoHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.videoSurfaceContainer = videoSurfaceContainer;
    this.videoView = videoView;
    this.viewVideoHolder = viewVideoHolder;
  }
}
