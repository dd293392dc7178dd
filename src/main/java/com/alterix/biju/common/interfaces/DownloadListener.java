/*
 * Callback that gets one boolean about an article image download.
 */
package com.alterix.biju.common.interfaces;

public interface DownloadListener {
    void onDownloadArticleImage(boolean status);
}
