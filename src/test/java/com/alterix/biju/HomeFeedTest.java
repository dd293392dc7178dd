/*
 * Covers the home feed under Robolectric: loading, refresh and scroll-to-top, liking, opening
 * image, video and shared posts, the new-posts alert, back handling and drawer labels by user,
 * plus row binding checked on a detached item view. The feed helpers launch a signed-in home
 * screen and wait until the list has children. They then scroll a position into view and bind that
 * holder's view, so a test reads what the list actually drew. The server object records the
 * effects of clicks and is read, or changed by reflection, to set up and check results.
 */
package com.alterix.biju;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Html;
import android.view.*;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.alterix.biju.common.SessionManager;
import com.alterix.biju.databinding.*;
import com.alterix.biju.home.HomeActivity;
import com.alterix.biju.home.SingleArticle;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

public class HomeFeedTest extends AppTest {

    /**
     * Glide keeps a process-wide instance, and tearing it down after each test stops image loads
     * from one test reaching the next.
     */
    @After
    public void stopGlide() {
        Glide.tearDown();
    }

    static String config(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for at least one row to be laid out, so callers can rely on position 0 being present.
     */
    static ActivityHomeBinding feed(Intent intent) {
        ActivityHomeBinding home = binding(launch(intent));
        waitUntil(() -> home.appBar.rvNewPosts.getChildCount() > 0);
        return home;
    }

    /**
     * Scrolls first and drains the main looper so the holder at that position is created and
     * bound; findViewHolderForAdapterPosition returns null for a position that is not laid out.
     */
    static ItemNewPostsBinding shown(ActivityHomeBinding home, int position) {
        home.appBar.rvNewPosts.scrollToPosition(position);
        idle();
        return DataBindingUtil.bind(home.appBar.rvNewPosts.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Robolectric records the resource a drawable was created from, and icons are compared by that
     * id.
     */
    private static int icon(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * The like icon is the top compound drawable (index 1) of the first row's like text.
     */
    private static int heart(ActivityHomeBinding home) {
        return icon(shown(home, 0).tvLike.getCompoundDrawables()[1]);
    }

    @Test
    public void feedRefreshAndMoveUp() {
        ActivityHomeBinding home = feed(signIn("9000000001"));
        ItemNewPostsBinding first = shown(home, 0);
        // Joined so that one comparison checks the image count, the publish text and the heart,
        // which starts unliked.
        assertEquals("4 14 Mar 2024, 10:30 AM" + R.drawable.ic_not_favorite, first.tvImagesCount.getText() + " " + first.tvPublishedAt.getText() + heart(home));
        // Waits until Glide has replaced the placeholder with a loaded bitmap that was not made
        // from the launcher icon.
        waitUntil(() -> first.ivPost.getDrawable() instanceof BitmapDrawable && icon(first.ivPost.getDrawable()) != R.mipmap.ic_launcher);
        RecyclerView list = home.appBar.rvNewPosts;
        // Scrolling far down and then slightly back up must show the move-up button.
        list.scrollBy(0, 3000);
        list.scrollBy(0, -200);
        assertEquals(View.VISIBLE, home.appBar.fabMoveUp.getVisibility());
        home.appBar.fabMoveUp.performClick();
        // The scroll to the top runs on the main looper, and three seconds of looper time let it
        // finish before the list must be at its top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(list.canScrollVertically(-1));

        // Empties the server's private article map, then calls SwipeRefreshLayout's stored
        // listener directly, which refreshes without a swipe gesture.
        ReflectionHelpers.<Map<?, ?>>getField(server, "articles").clear();
        ReflectionHelpers.<OnRefreshListener>getField(home.appBar.refreshLayout, "mListener").onRefresh();
        waitUntil(() -> home.appBar.tvNoContent.getVisibility() == View.VISIBLE);
        assertEquals(config("no_new_posts"), home.appBar.tvNoContent.getText().toString());
        // The toast starts with a signed number, -6 here, followed by the configured text.
        assertEquals("-6" + config("latest_articles_count"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeAndUnlike() {
        ActivityHomeBinding home = feed(signIn("9000000001"));
        shown(home, 0).tvLike.performClick();
        // Once the server holds article 1 among this user's favourites, the heart must show as
        // liked; a second click removes it.
        waitUntil(() -> server.favourites("9000000001").contains(1));
        assertEquals(R.drawable.ic_favorite, heart(home));
        shown(home, 0).tvLike.performClick();
        waitUntil(() -> server.favourites("9000000001").isEmpty());
        assertEquals(R.drawable.ic_not_favorite, heart(home));
        // Replacing the stored session with another value makes the next like fail, which must end
        // in an Unauthorized toast.
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("expired");
        shown(home, 0).tvLike.performClick();
        waitUntil(() -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void openPosts() {
        ActivityHomeBinding home = feed(signIn("9000000001"));
        // The root's context is the home activity, whose shadow records each post screen that a
        // click starts.
        HomeActivity activity = (HomeActivity) home.getRoot().getContext();
        shown(home, 0).getRoot().performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        View slider = ((ActivityViewArticleBinding) binding(launch(opened))).sliderViewPager;
        // The slider's first child holds its pages: four for the first post, the same as the image
        // count shown in the feed.
        RecyclerView pages = (RecyclerView) ((ViewGroup) slider).getChildAt(0);
        assertEquals(4, pages.getAdapter().getItemCount());
        // the banner comes first
        assertTrue(opened.<SingleArticle>getParcelableExtra("selected_article").getArticleImagesList().get(0).getOriginal().endsWith("/post1.jpg"));
        // Waits for the first page's image to finish loading, then records its fitted horizontal
        // scale (matrix value 0).
        ItemFullscreenImageBinding page = DataBindingUtil.bind(pages.getChildAt(0));
        waitUntil(() -> page.progressBar.getVisibility() == View.GONE);
        ImageView image = page.tvPropertyImage;
        float fitted = matrix(image, 0);
        // in the slider, two fingers spread apart sideways and one lifts; then the other drags 30 px
        touch(slider, MotionEvent.ACTION_DOWN, 100);
        // 0x100 puts pointer index 1 into the action's pointer-index bits, so pointer 1 goes down
        // at 220 while pointer 0 stays at 100.
        touch(slider, MotionEvent.ACTION_POINTER_DOWN | 0x100, 100, 220);
        // The gap grows from 120 to 240 to 320 px, which zooms in.
        touch(slider, MotionEvent.ACTION_MOVE, 40, 280);
        touch(slider, MotionEvent.ACTION_MOVE, 0, 320);
        touch(slider, MotionEvent.ACTION_POINTER_UP | 0x100, 0, 320);
        // After the pinch the image must use a matrix, with a scale above the fitted one.
        assertTrue(image.getScaleType() == ImageView.ScaleType.MATRIX && matrix(image, 0) > fitted);
        // Value 2 is the horizontal translation; pointer 0 moves from 0 to 30, so the image must
        // shift by 30 px.
        float x = matrix(image, 2);
        touch(slider, MotionEvent.ACTION_MOVE, 30);
        assertEquals(x + 30, matrix(image, 2), 0.01);

        shown(home, 1).getRoot().performClick();
        ActivityVideoPlayerBinding player = binding(launch(shadowOf(activity).getNextStartedActivity()));
        // The second post is a video, and the player shows its title and plays a media path under
        // the server's base URL.
        assertEquals("Health camp in Jatani block " + server.getBaseUrl() + "/media/clip.mp4", player.tvTitle.getText() + " " + shadowOf(player.videoView).getVideoURIString());
        assertNotNull(ReflectionHelpers.getField(player.videoView, "mMediaController"));
        // Firing the prepared listener by hand must make the player start.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());

        // Clicking the third post must record a Facebook share for article 3 on the server.
        shown(home, 2).getRoot().performClick();
        waitUntil(() -> server.article(3).get("shared_on_facebook").getAsInt() == 1);
    }

    @Test
    public void newPostsAlert() {
        Intent start = signIn("9000000003");
        // The alert shows on each launch and is dismissed once by its close view and once by its
        // info text; either way must remove it.
        for (boolean byInfo : new boolean[]{false, true}) {
            HomeActivity home = launch(start);
            FragmentNewPostsAlertDialogBinding view = DataBindingUtil.bind(home.getSupportFragmentManager().getFragments().get(0).requireView());
            assertEquals(Html.fromHtml(config("alert_title")) + config("alert_info"), view.tvAlertTitle.getText().toString() + view.tvAlertInfo.getText());
            (byInfo ? view.tvAlertInfo : view.tvClose).performClick();
            idle();
            assertTrue(home.getSupportFragmentManager().getFragments().isEmpty());
        }
        // A launch from a pushed article must not show the alert.
        HomeActivity pushed = launch(new Intent(start).putExtra("from_activity", "pushNotification")
                .putExtra("notification_type", "article").putExtra("article_id", 1));
        assertTrue(pushed.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void backClosesDrawerThenExits() throws Exception {
        HomeActivity activity = launch(signIn("9000000001"));
        ActivityHomeBinding home = binding(activity);
        // Back goes through the dispatcher, so the registered callbacks run as they would on a
        // real back press.
        Runnable back = activity.getOnBackPressedDispatcher()::onBackPressed;
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        // The first back only closes the open drawer, with no finish and no toast.
        back.run();
        // the close animation steps on draw, which the test drives
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.drawerLayout.computeScroll();
        idle();
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START) || activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // With the drawer closed, back shows the exit hint instead of finishing.
        back.run();
        assertEquals(config("press_back_to_exit"), ShadowToast.getTextOfLatestToast());
        // Thread.sleep advances wall-clock time, not the looper's. After 2.1 s the earlier press
        // no longer counts, so the next back only repeats the hint, and the press right after it
        // finishes.
        Thread.sleep(2100);
        back.run();
        assertFalse(activity.isFinishing());
        back.run();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerLabelsByUserType() {
        // Each entry holds the last digit of the number, the drawer label key and the members
        // label key; for the fourth user the members key is empty.
        for (String user : new String[]{"1 mla_postings my_active_members", "2 feedback my_active_members", "3 feedback my_prime_members", "4 feedback "}) {
            // Limit -1 keeps the trailing empty field; without it "4 feedback " would split into
            // two parts and expected[2] would throw.
            String[] expected = user.split(" ", -1);
            // Clears the stored session before each user signs in.
            new SessionManager(RuntimeEnvironment.getApplication()).clearSession();
            ActivityHomeBinding home = binding(launch(signIn("900000000" + expected[0])));
            assertEquals(config(expected[1]), home.tvFeedback.getText().toString());
            // A hidden (GONE) members entry is read as the empty string.
            assertEquals(config(expected[2]), home.tvMyMembers.getVisibility() == View.GONE ? "" : home.tvMyMembers.getText().toString());
        }
    }

    @Test
    public void rowCountLikeAndIconByType() {
        // Inflated without a parent and bound by hand, so no feed or server is involved.
        ItemNewPostsBinding row = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.item_new_posts, null, false);
        SingleArticle normal = new Gson().fromJson("{'article_type':'normal','article_images':[{},{},{}]}", SingleArticle.class);
        // Three images give a count of 4, with play hidden (8) and like shown (0); once the banner
        // counts as added, the same three images give 3.
        bind(row, normal);
        assertEquals("4 8 0", row.tvImagesCount.getText() + " " + row.ivPlay.getVisibility() + " " + row.tvLike.getVisibility());
        normal.setBannerImageAdded(true);
        assertEquals("3", bind(row, normal).tvImagesCount.getText().toString());
        // type, then icon, count, play and like visibility
        Object[][] types = {{"video", R.drawable.ic_media_play, "8 0 0"}, {"facebook", R.drawable.ic_facebook, "8 0 8"}, {"twitter", R.drawable.ic_twitter, "8 0 8"}};
        // Video rows keep like shown while facebook and twitter rows hide it, and all three hide
        // the count and show their type icon.
        for (Object[] type : types) {
            bind(row, new Gson().fromJson("{'article_type':'" + type[0] + "'}", SingleArticle.class));
            assertEquals(type[1], icon(row.ivPlay.getDrawable()));
            assertEquals(type[2], row.tvImagesCount.getVisibility() + " " + row.ivPlay.getVisibility() + " " + row.tvLike.getVisibility());
        }
    }

    /**
     * Sets the article and applies the binding at once, since data binding otherwise defers the
     * update to the next frame.
     */
    private static ItemNewPostsBinding bind(ItemNewPostsBinding row, SingleArticle article) {
        row.setNewPosts(article);
        row.executePendingBindings();
        return row;
    }

    /**
     * Reads one of the nine matrix values: 0 is the horizontal scale and 2 is the horizontal
     * translation.
     */
    private static float matrix(ImageView view, int index) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[index];
    }

    /**
     * Builds an event with one pointer per argument, giving each its x value, pointer ids 0, 1 and
     * onward in order, and a y of 0, then dispatches it to the view.
     */
    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and
        // precision is 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
