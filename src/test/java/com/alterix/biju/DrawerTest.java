/*
 * Drives the drawer and the screens it opens under Robolectric: profile editing and logout, the
 * notifications list, feedback, MLA postings, social links and web pages, plus direct checks of
 * profile field visibility, count formatting and the stored topic list. Most tests sign in by
 * mobile number, launch the home screen, click a drawer view and then launch the intent that click
 * started, so each step needs the one before it to have queued its activity. Asynchronous results
 * are awaited with waitUntil, and expected texts are read from the shared remote config instance,
 * so they follow whatever values it holds.
 */
package com.alterix.biju;

import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alterix.biju.common.CountFormat;
import com.alterix.biju.common.SessionManager;
import com.alterix.biju.databinding.*;
import com.alterix.biju.home.HomeActivity;
import com.alterix.biju.membersregister.UserDetailsModel;
import com.alterix.biju.notification.NotificationActivity;
import com.alterix.biju.notification.NotificationViewModel;
import com.alterix.biju.profile.ProfileActivity;
import com.alterix.biju.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DrawerTest extends AppTest {
    /**
     * Expected labels, errors and toasts are read from this instance instead of being written out,
     * so the assertions follow its values.
     */
    private final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

    /**
     * Returns the controller rather than the activity so a test can pause and resume the home
     * screen and make it refresh its drawer.
     */
    private ActivityController<HomeActivity> home(String mobile) {
        return start(HomeActivity.class, signIn(mobile));
    }

    /**
     * Clicks the view, then launches the activity intent that the click recorded on the home
     * screen, so the view must start an activity for this helper to work.
     */
    private static <T extends Activity> T open(HomeActivity home, View view) {
        view.performClick();
        return launch(nextStarted(home));
    }

    private static ActivityHomeBinding drawer(HomeActivity home) {
        return binding(home);
    }

    /**
     * Looks the view up by id on the live activity, so it reads the text shown now, for example
     * after a resume has refreshed the drawer header.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndTheReply() {
        ActivityController<HomeActivity> home = home("9000000001");
        // The drawer's header view at index 0 opens the profile screen.
        ActivityProfileBinding profile = binding(open(home.get(), drawer(home.get()).navView.getHeaderView(0)));
        assertEquals("Ramesh Das", profile.etName.getText().toString());
        type(profile.etName, "Ramesh Chandra Das");
        profile.btnUpdate.performClick();
        // Update first shows a confirmation dialog, and its title text must appear exactly once in
        // the dialog's view tree.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> title = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(title, config.getString("update_profile_alert"), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        // Confirming sends the update, and the toast shows the reply has arrived before the home
        // screen is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> config.getString("profile_updated").equals(ShadowToast.getTextOfLatestToast()));
        // Pausing and resuming the home screen, then draining the main looper, lets the drawer
        // header show the new name.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ramesh Chandra Das", text(home.get(), R.id.tv_name));
    }

    @Test
    public void logoutClearsTheSession() {
        HomeActivity home = home("9000000001").get();
        ProfileActivity profile = open(home, drawer(home).navView.getHeaderView(0));
        // Sign-in subscribed this user to "jatani" among other topics, and logout must remove it
        // while keeping "global".
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("jatani"));
        // The profile screen's single menu item logs out and starts the splash screen.
        shadowOf(profile).clickMenuItem(R.id.action_single_item);
        assertEquals(SplashActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SessionManager(profile).checkSession());
        Set<String> topics = FirebaseMessaging.getInstance().getTopics();
        assertTrue(topics.contains("global") && !topics.contains("mla") && !topics.contains("jatani"));
        // A new splash screen launched after logout shows its first input field.
        assertEquals(VISIBLE, ((ActivitySplashBinding) binding(launchSplash())).tilOne.getVisibility());
    }

    @Test
    public void notificationsListMessagesAndClearTheCount() {
        ActivityController<HomeActivity> home = home("9000000001");
        ActivityHomeBinding drawer = drawer(home.get());
        // The drawer label is an HTML-formatted string holding the unread count, 2 for this user;
        // comparing plain text drops the markup.
        assertEquals(Html.fromHtml(home.get().getString(R.string.notificaiton_count, 2)).toString(), drawer.tvNotification.getText().toString());
        NotificationActivity screen = open(home.get(), drawer.tvNotification);
        ActivityNotificationBinding list = binding(screen);
        waitUntil(() -> list.rvNotifications.getAdapter() != null);
        assertEquals(3, list.rvNotifications.getAdapter().getItemCount());
        ItemNotificationsBinding first = row(list.rvNotifications, 0);
        ItemNotificationsBinding last = row(list.rvNotifications, 2);
        // Visibility codes are View.VISIBLE (0) and View.GONE (8): the first row shows its content
        // and picture, and the third row hides both.
        assertEquals("0 0 8 8", first.tvContent.getVisibility() + " " + first.ivPost.getVisibility() + " "
                + last.tvContent.getVisibility() + " " + last.ivPost.getVisibility());
        // Hands the view model an empty message list directly, with no server round trip, which
        // must switch the screen to its empty state.
        new ViewModelProvider(screen).get(NotificationViewModel.class).getResponse(reply("{\"messages\":[]}"), 17);
        waitUntil(() -> list.tvNoContent.getVisibility() == VISIBLE);
        assertEquals(config.getString("no_notifications"), list.tvNoContent.getText().toString());
        // After a resume, the home label must lose its count and show the plain notifications
        // string, so opening the list cleared the unread count.
        home.pause().resume();
        assertEquals(home.get().getString(R.string.notifications), drawer.tvNotification.getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyAndSendsComments() {
        // For this user the drawer's tvFeedback entry opens the feedback form, while for
        // 9000000001 the same view opens MLA postings.
        HomeActivity home = home("9000000003").get();
        Activity screen = open(home, drawer(home).tvFeedback);
        ActivityFeedBackBinding feedback = binding(screen);
        // Submitting an empty comment sets an error on the field and sends nothing, as the single
        // stored comment checked below shows.
        feedback.btnSubmit.performClick();
        assertEquals(config.getString("comments_required"), feedback.etComments.getError().toString());
        type(feedback.etComments, "Please fix the road");
        feedback.btnSubmit.performClick();
        // The form finishes itself after sending, and the server must then hold exactly this one
        // comment.
        waitUntil(screen::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Please fix the road"), server.feedback());
    }

    @Test
    public void mlaPostingsListOwnPostsWithCounts() {
        HomeActivity home = home("9000000001").get();
        RecyclerView posts = ((ActivityMlaPostingsBinding) binding(open(home, drawer(home).tvFeedback))).rvMlaPosts;
        waitUntil(() -> posts.getAdapter() != null);
        assertEquals(2, posts.getAdapter().getItemCount());
        ItemMlaPostsBinding post = row(posts, 0);
        // The first post shows 40 likes and 12 shares.
        assertEquals("40 12", post.tvLike.getText() + " " + post.tvShare.getText());
    }

    @Test
    public void socialLinksOpenStoredPages() {
        HomeActivity home = home("9000000001").get();
        // The drawer opens without animation, so its links are laid out and clickable at once.
        drawer(home).drawerLayout.openDrawer(GravityCompat.START, false);
        ArrayList<View> views = new ArrayList<>();
        StringBuilder pages = new StringBuilder();
        for (String name : new String[]{"Facebook", "Twitter", "Instagram", "YouTube"}) {
            views.clear();
            // Links are found by content description, and one name can match more than one view:
            // Facebook and Twitter each give two pages, so the order of names fixes the order of
            // the expected list.
            drawer(home).navView.findViewsWithText(views, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View link : views) {
                link.performClick();
                // Each click must start an activity whose data is the page address, and each
                // address is collected with a trailing space.
                pages.append(shadowOf(home).getNextStartedActivity().getDataString()).append(' ');
            }
        }
        assertEquals("https://www.facebook.com/example.biju https://www.facebook.com/example.party https://twitter.com/example_biju "
                + "https://twitter.com/example_party https://www.instagram.com/example_biju https://www.youtube.com/@example_party ", pages.toString());
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, so the next click takes its failure path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // views still holds the YouTube matches from the last pass, so this clicks the YouTube
        // link, and the snackbar appears only after the looper runs.
        views.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No suitable app found to open the file", text(home, com.google.android.material.R.id.snackbar_text));
    }

    /**
     * Launches the given intent as the web view screen and checks the URL its WebView last loaded.
     */
    private static void assertLoads(String url, Intent page) {
        assertEquals(url, shadowOf(((ActivityWebViewBinding) binding(launch(page))).wvTerms).getLastLoadedUrl());
    }

    @Test
    public void webPagesLoadTermsAndPushedUrls() {
        // This number signs in to the registration form instead of the home screen.
        Activity register = launch(signIn("9000000099"));
        ActivityRegisterBinding form = binding(register);
        // The terms link opens the web view with the configured terms address.
        form.tvTnc.performClick();
        assertLoads(config.getString("terms_url"), nextStarted(register));
        type(form.etName, "Asha Das");
        form.btnRegister.performClick();
        // The intent that registration starts is reused with web_view push extras, so the screen
        // it launches must forward to the web view with the pushed address.
        Intent home = nextStarted(register).putExtra("from_activity", "pushNotification")
                .putExtra("notification_type", "web_view").putExtra("social_url", "https://example.org/news/1");
        assertLoads("https://example.org/news/1", nextStarted(launch(home)));
    }

    @Test
    public void profileVisibilityRules() {
        // The binding variable is set directly, so no signed-in user is needed, and
        // executePendingBindings applies each change before visibility is read.
        ActivityProfileBinding profile = binding(launch(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)));
        // Gson reads the single-quoted JSON leniently. An MLA hides block and ward but shows the
        // ward field and panchayat; a member with ward 0 and an empty panchayat shows the first
        // two and hides the last two; a member with ward 7 and a panchayat shows all four.
        String[] users = {"{'user_type':'MLA','ward_number':4,'grampanchayat':'Kudiari'}",
                "{'user_type':'Member','ward_number':0,'grampanchayat':''}", "{'user_type':'Member','ward_number':7,'grampanchayat':'Kudiari'}"};
        // block, ward, ward field, panchayat
        String[] shown = {"8 8 0 0", "0 0 8 8", "0 0 0 0"};
        for (int i = 0; i < users.length; i++) {
            profile.setProfile(new Gson().fromJson(users[i], UserDetailsModel.class));
            profile.executePendingBindings();
            assertEquals(shown[i], profile.tilFive.getVisibility() + " " + profile.tilSeven.getVisibility() + " "
                    + profile.etWard.getVisibility() + " " + profile.tilSix.getVisibility());
        }
    }

    @Test
    public void countFormatBoundaries() {
        // 1000 is the first value with a suffix and drops a trailing .0, and 1234 keeps one
        // decimal. 999999 must stay 999k, so the value is cut, not rounded up to 1000k. Negatives
        // keep their sign, and Long.MIN_VALUE, which has no positive long counterpart, must still
        // come out as -9.2E.
        long[] counts = {999, 1000, 1234, 15000, 999999, -1234, Long.MIN_VALUE};
        String[] texts = {"999", "1k", "1.2k", "15k", "999k", "-1.2k", "-9.2E"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(texts[i], CountFormat.format(counts[i]));
        }
    }

    @Test
    public void sessionTopicList() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // mla is added twice, but the stored list must hold it once, in first-added order.
        for (String topic : new String[]{"global", "mla", "mla"}) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
            session.setSubscribedTopics(topic);
        }
        assertEquals("global,mla", session.getSubscribedTopics());
        // Clearing the session empties the stored list and unsubscribes its topics except global.
        session.clearSession();
        assertEquals("", session.getSubscribedTopics());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("global"));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("mla"));
    }
}
