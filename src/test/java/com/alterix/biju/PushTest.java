/*
 * Checks push handling end to end. A data message handed to the messaging service becomes a
 * notification, and tapping it goes through the splash screen to home. Home then forwards to the
 * article, message list or web page chosen by notification_type and reports the tap to the server.
 * Other tests cover the token sent at sign-in, topic subscription and its removal at logout, and
 * the share count for a pushed article. push() and tap() chain these steps by reading the intent
 * saved in the notification instead of tapping anything.
 */
package com.alterix.biju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alterix.biju.common.SessionManager;
import com.alterix.biju.databinding.ActivityViewArticleBinding;
import com.alterix.biju.databinding.FragmentShareDialogBinding;
import com.alterix.biju.home.HomeActivity;
import com.alterix.biju.home.NewPostsAlertDialog;
import com.alterix.biju.home.sharedialog.BijuShareDialog;
import com.alterix.biju.membersregister.UserDetailsModel;
import com.alterix.biju.notification.BijuMessagingService;
import com.alterix.biju.notification.NotificationActivity;
import com.alterix.biju.profile.ProfileActivity;
import com.alterix.biju.splash.SplashActivity;
import com.alterix.biju.viewarticle.ShareFromNotification;
import com.alterix.biju.viewarticle.ViewArticleActivity;
import com.alterix.biju.webview.WebViewActivity;
import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class PushTest extends AppTest {
    /**
     * Robolectric's application and its notification manager, whose shadow lists posted
     * notifications.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @After
    public void stopGlide() {
        Glide.tearDown();
    }

    /**
     * A new service instance per call, created through Robolectric so that its onCreate has run.
     */
    private static BijuMessagingService service() {
        return Robolectric.buildService(BijuMessagingService.class).create().get();
    }

    /** The notification that a message with these data becomes. */
    private Notification push(String type, String articleId, String messageId, String url) {
        // Cancels earlier notifications so that index 0 below is the one this message posts.
        notifications.cancelAll();
        // Every data value is a string, and numeric fields such as article_id must come out as int
        // extras.
        service().onMessageReceived(new RemoteMessage(Map.of("title", "Biju", "body", "News for you",
                "notification_type", type, "article_id", articleId, "biju_message_id", messageId, "social_url", url)));
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    /** Taps the notification after a restart: the session is stored, the user is not in memory. */
    private HomeActivity tap(String type, String articleId, String messageId, String url) {
        // The saved intent is the one the notification would fire; launching it gives the splash
        // screen, whose next started intent opens home.
        Intent intent = shadowOf(push(type, articleId, messageId, url).contentIntent).getSavedIntent();
        UserDetailsModel.setInstance(null);
        return launch(nextStarted(launch(intent)));
    }

    private static boolean alertShown(HomeActivity home) {
        // True when any attached fragment is the new-posts alert.
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewPostsAlertDialog);
    }

    @Test
    public void newTokenIsSentWithTheOtp() {
        // A sign-in before any new token sends na.
        signIn("9000000002");
        assertEquals("na", server.fcmToken("9000000002"));
        // The token arrives while signed out, so it must be kept until the next sign-in sends it.
        new SessionManager(app).clearSession();
        service().onNewToken("token-1");
        signIn("9000000001");
        assertEquals("token-1", server.fcmToken("9000000001"));
    }

    @Test
    public void signInSubscribesTopicsAndLogOutLeavesGlobal() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // Starts from no topics so that the set comparison below is exact.
        messaging.getTopics().forEach(messaging::unsubscribeFromTopic);
        signIn("9000000001");
        assertEquals(Set.of("global", "mla", "jatani"), messaging.getTopics());
        // The session stores the same topics as a comma-joined string in subscription order.
        assertEquals("global,mla,jatani", new SessionManager(app).getSubscribedTopics());
        ProfileActivity profile = launch(ProfileActivity.class, new Intent(app, ProfileActivity.class));
        shadowOf(profile).clickMenuItem(R.id.action_single_item);
        assertEquals(SplashActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
        assertEquals(Set.of("global"), messaging.getTopics());
        assertEquals("", new SessionManager(app).getSubscribedTopics());
    }

    @Test
    public void messageBecomesNotificationThatOpensTheLauncher() {
        Notification notification = push("article", "3", "2", "https://example.org/a");
        assertEquals(R.drawable.ic_notification_icon, notification.getSmallIcon().getResId());
        // The channel's sound is a raw resource URI inside the app's package.
        assertEquals("android.resource://com.alterix.biju/raw/shank",
                notifications.getNotificationChannel(notification.getChannelId()).getSound().toString());
        assertEquals("Biju", shadowOf(notification).getContentTitle().toString());
        assertEquals("News for you", shadowOf(notification).getContentText().toString());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // Comparing the whole flag word means no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertEquals("pushNotification", intent.getStringExtra("from_activity"));
        assertEquals("article", intent.getStringExtra("notification_type"));
        // The string data values arrive as int extras: 3 and 2.
        assertEquals(3, intent.getIntExtra("article_id", 0));
        assertEquals(2, intent.getIntExtra("biju_message_id", 0));
        assertEquals("https://example.org/a", intent.getStringExtra("social_url"));
    }

    @Test
    public void tapOpensTheScreenOfItsTypeAndIsReported() {
        signIn("9000000001");
        // An article tap opens the article screen for that id, whose title must match the
        // server's, and shows no new-posts alert.
        HomeActivity home = tap("article", "1", "0", "");
        Intent open = nextStarted(home);
        assertEquals(1, open.getIntExtra("article_id", 0));
        ViewArticleActivity article = launch(ViewArticleActivity.class, open);
        waitUntil(() -> server.article(1).get("title").getAsString().equals(String.valueOf(article.getTitle())));
        assertFalse(alertShown(home));

        home = tap("biju_message", "0", "2", "");
        assertEquals(NotificationActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Opening the message list from a push resets the new-message count of the freshly loaded
        // user.
        assertEquals(0, UserDetailsModel.getInstance().getNewMessagesCount());
        assertFalse(alertShown(home));

        home = tap("web_view", "0", "0", "https://example.org/page");
        Intent web = nextStarted(home);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/page", web.getStringExtra("url"));
        assertFalse(alertShown(home));

        // Only a general tap lands on home with the new-posts alert.
        home = tap("general", "0", "0", "");
        assertTrue(alertShown(home));
        // Reports arrive asynchronously; all four taps must be reported, each identified by type,
        // article id and message id in any order.
        waitUntil(() -> server.clickedNotifications().size() == 4);
        assertEquals(Set.of("article/1/0", "biju_message/0/2", "web_view/0/0", "general/0/0"),
                server.clickedNotifications().stream().map(c -> c.get("notification_type").getAsString() + "/"
                        + c.get("article_id").getAsString() + "/" + c.get("biju_message_id").getAsString()).collect(Collectors.toSet()));
    }

    @Test
    public void shareFromPushedArticleIsSentAndReportedOnce() throws Exception {
        signIn("9000000001");
        // The share count is read first, so the checks below are relative to whatever the server
        // starts with.
        int shares = server.article(3).get("shares_count").getAsInt();
        HomeActivity home = tap("article", "3", "0", "");
        ViewArticleActivity article = launch(nextStarted(home));
        ActivityViewArticleBinding binding = binding(article);
        waitUntil(() -> binding.tvShare.getVisibility() == View.VISIBLE);
        binding.tvShare.performClick();
        // Drains the looper so the share dialog fragment is attached before it is looked up at
        // index 0.
        shadowOf(Looper.getMainLooper()).idle();
        BijuShareDialog dialog = (BijuShareDialog) article.getSupportFragmentManager().getFragments().get(0);
        ((FragmentShareDialogBinding) DataBindingUtil.bind(dialog.requireView())).tvTwitter.performClick();
        // The chooser wraps an intent aimed at the Twitter app's package, carrying the title and
        // the social URL on two lines.
        Intent chooser = nextStarted(article);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", share.getPackage());
        assertEquals(server.article(3).get("title").getAsString() + "\n" + server.article(3).get("social_url").getAsString(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        // the banner and each of the article's images
        assertEquals(server.article(3).getAsJsonArray("article_images").size() + 1,
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The share is reported: the Twitter flag is set and the count rises by exactly one.
        waitUntil(() -> server.article(3).get("shared_on_twitter").getAsInt() == 1);
        assertEquals(shares + 1, server.article(3).get("shares_count").getAsInt());

        // Posting the same share event again for article 3 and this package must not count a
        // second share; the sleep and idle give any resulting work time to reach the server before
        // the count is read.
        EventBus.getDefault().post(new ShareFromNotification(3, "com.twitter.android"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shares + 1, server.article(3).get("shares_count").getAsInt());
    }
}
