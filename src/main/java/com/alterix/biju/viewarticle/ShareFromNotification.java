package com.alterix.biju.viewarticle;

/**
 * EventBus event from the article screen opened by a push notification: the platform the user
 * picked to share the article on.
 */
public class ShareFromNotification {

    /**
     * The id of the shared article and the platform as picked: a package name, or "other.app".
     */
    private final int articleId;
    private final String platform;

    public ShareFromNotification(int articleId, String platform) {
        this.articleId = articleId;
        this.platform = platform;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getPlatform() {
        return platform;
    }
}
