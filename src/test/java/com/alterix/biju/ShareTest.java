/*
 * Robolectric tests for sharing feed articles from the home screen. Each test signs in through
 * helpers from AppTest and HomeFeedTest and taps share on a row. It then follows the flow through
 * the READ_MEDIA_IMAGES request, media saved under Pictures/Biju, the share dialog fragment and
 * the chooser or Facebook intent it starts, checking the share counts and per-platform flags the
 * server records. The private helpers depend on signedIn running first, because it fills feed and
 * home, which share, pick, dialog and snackbar all read.
 */
package com.alterix.biju;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static com.alterix.biju.HomeFeedTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alterix.biju.databinding.ActivityHomeBinding;
import com.alterix.biju.databinding.FragmentShareDialogBinding;
import com.alterix.biju.home.HomeActivity;
import com.alterix.biju.home.SingleArticle;
import com.alterix.biju.home.sharedialog.BijuShareDialog;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.internal.NativeProtocol;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

public class ShareTest extends AppTest {
    /**
     * Text of the first article; tests expect it as EXTRA_TEXT on send intents and on the
     * clipboard.
     */
    private static final String POST = "New bridge opened over the Kuakhai";
    /**
     * Both fields are set by signedIn and stay null until it runs.
     */
    private ActivityHomeBinding feed;
    private HomeActivity home;

    /**
     * Grants the given permissions to the application before sign-in, so the share flow finds them
     * already held; with none granted, the first share asks for READ_MEDIA_IMAGES. Then it opens
     * the feed for a fixed number and takes the HomeActivity from the feed root's context.
     */
    private void signedIn(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        feed = feed(signIn("9000000001"));
        home = (HomeActivity) feed.getRoot().getContext();
    }

    /**
     * Where shared media are expected to land: Pictures/Biju in public external storage. saved("")
     * is the folder itself, so list() on it gives every saved file name.
     */
    private static File saved(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Biju/" + name);
    }

    /**
     * Finds the share dialog by type among the activity's fragments and returns null while none is
     * attached; share and several assertions poll this for the dialog appearing or staying absent.
     */
    private BijuShareDialog dialog() {
        return (BijuShareDialog) home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BijuShareDialog).findFirst().orElse(null);
    }

    /** Taps share on the row (none for -1) and waits for the share dialog. */
    private FragmentShareDialogBinding share(int position) {
        // A negative position skips the tap, for flows where the dialog opens by itself after a
        // permission result or a finished download.
        if (position >= 0) {
            shown(feed, position).tvShare.performClick();
        }
        waitUntil(() -> dialog() != null);
        // Binds the dialog's existing root view so the test can reach its views as binding fields.
        return DataBindingUtil.bind(dialog().requireView());
    }

    /** Taps the view and returns the activity intent it started. */
    private Intent pick(View view) {
        view.performClick();
        // Runs pending main-thread work so that a started activity is recorded before it is read;
        // returns null when the click starts nothing, as with Close.
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The chooser's intent as "action package files type text", files named within Pictures/Biju. */
    private static String describe(Intent chooser) {
        // The chooser wraps the real send intent in EXTRA_INTENT, and every field printed below
        // comes from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return (send.getAction() + " " + send.getPackage() + " " + send.getExtras().get(Intent.EXTRA_STREAM) + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT))
                .replace("android.intent.action.", "").replace("content://com.alterix.biju.fileprovider/pictures/Pictures/Biju/", "");
    }

    /** The chooser reports the app the user picked. */
    private static void chosen(Intent chooser, String app) throws Exception {
        // Fires the IntentSender the app attached to the chooser, with EXTRA_CHOSEN_COMPONENT
        // naming a component in the given package. This is the callback the app reacts to when it
        // records the share for that target.
        chooser.<IntentSender>getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER).sendIntent(RuntimeEnvironment.getApplication(), 0,
                new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName(app, app + ".Share")), null, null);
    }

    private String snackbar() {
        // Looks up the Material snackbar's text view in the activity; null when no snackbar is
        // showing.
        TextView text = home.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void imagePostOnWhatsApp() throws Exception {
        signedIn();
        // The first round denies and the second grants, so both answers to the READ_MEDIA_IMAGES
        // request are covered on the same row.
        for (int result : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            shown(feed, 0).tvShare.performClick();
            String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
            assertArrayEquals(new String[]{READ_MEDIA_IMAGES}, asked);
            if (result == PackageManager.PERMISSION_GRANTED) {
                // Granted before the result is delivered, so the permission is already held when
                // the app handles the answer.
                shadowOf(home).grantPermissions(asked);
            }
            // Answers the permission request activity the app started, with names and results in
            // the extras the framework uses for runtime permission replies.
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        }
        // The denied first round leaves the storage_permission toast.
        assertTrue(ShadowToast.showedToast(config("storage_permission")));
        // After the grant the dialog opens without another tap, hence -1.
        FragmentShareDialogBinding dialog = share(-1);
        // Four images of the first post are on disk by the time the dialog shows.
        assertEquals(4, saved("").list().length);
        // Keeps the article object the dialog received, so its share count can be watched after
        // the pick.
        SingleArticle post = dialog().requireArguments().getParcelable("selectedArticle");
        Intent chooser = pick(dialog.tvWhatsapp);
        assertEquals("SEND_MULTIPLE com.whatsapp [post1.jpg, post1a.jpg, post1b.jpg, post1c.jpg] image/* " + POST, describe(chooser));
        chosen(chooser, "com.whatsapp");
        // 13 is one more than article 1's starting count of 12, which closeAndFailedFetch confirms
        // stays unchanged when nothing is shared.
        waitUntil(() -> post.getSharesCount() == 13);
        assertEquals(1, server.article(1).get("shared_on_whatsapp").getAsInt());
        assertEquals("Article shared", snackbar());
        // The WhatsApp mark turns visible in the dialog, which is still open.
        assertEquals(View.VISIBLE, dialog.tvWhatsappShared.getVisibility());
    }

    @Test
    public void facebook() {
        // Registers the Facebook SDK's init provider under the app's authority so the SDK is
        // initialised before the share uses it.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.alterix.biju.FacebookInitProvider");
        signedIn(READ_MEDIA_IMAGES, android.Manifest.permission.INTERNET);
        // Row 2 holds the article the server knows as 3, as the last assertion checks.
        FragmentShareDialogBinding dialog = share(2);
        // This article arrives already marked as shared on WhatsApp but not on Facebook.
        assertEquals(View.VISIBLE + " " + View.GONE, dialog.tvWhatsappShared.getVisibility() + " " + dialog.tvFacebookShared.getVisibility());
        Intent facebook = pick(dialog.tvFacebook);
        // Facebook sharing goes through the SDK's FacebookActivity with the app id as an extra,
        // not through the system chooser.
        assertEquals(FacebookActivity.class.getName() + " 100000000000001", facebook.getComponent().getClassName() + " " + facebook.getStringExtra(NativeProtocol.EXTRA_APPLICATION_ID));
        // The post text and its link travel in the share parameters' hashtag field.
        assertEquals("Town hall meeting this Sunday\nhttps://www.facebook.com/example/posts/1001",
                facebook.getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS).getBundle("params").getString("hashtag"));
        // A successful protocol result built from the request intent, with an empty bundle and no
        // error.
        shadowOf(home).receiveResult(facebook, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(facebook, new Bundle(), null));
        // The Facebook mark appears only after that result arrives.
        waitUntil(() -> dialog.tvFacebookShared.getVisibility() == View.VISIBLE);
        assertEquals(1, server.article(3).get("shared_on_facebook").getAsInt());
    }

    @Test
    public void videoPost() throws Exception {
        signedIn(READ_MEDIA_IMAGES);
        // Row 1 is a video post: tapping share queues a DownloadManager request instead of opening
        // the dialog.
        shown(feed, 1).tvShare.performClick();
        ShadowDownloadManager downloads = shadowOf(home.getSystemService(DownloadManager.class));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The clip is fetched from the server's media path into Pictures/Biju under its own file
        // name.
        assertEquals(server.getBaseUrl() + "/media/clip.mp4 " + Uri.fromFile(saved("clip.mp4")), request.getUri() + " " + request.getDestination());
        // A completion broadcast for id 1 leaves the dialog closed; only id 0, the request queued
        // above, opens it.
        for (long id : new long[]{1, 0}) {
            home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            idle();
            assertEquals(id == 0, dialog() != null);
        }
        // An error_occurred toast is expected from this sequence.
        assertTrue(ShadowToast.showedToast(config("error_occurred")));
        assertEquals("SEND_MULTIPLE null [clip.mp4] video/* Health camp in Jatani block", describe(pick(share(-1).tvMore)));
        // Creates the clip file by hand so the next share finds it already on disk.
        assertTrue(saved("").mkdirs() && saved("clip.mp4").createNewFile());
        share(1);
        // No second download is queued when the file exists, so the request count stays at 1.
        assertEquals(1, downloads.getRequestCount());
    }

    /**
     * Native graphics mode makes TextView layout give real line counts and heights for the checks
     * below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void closeAndFailedFetch() {
        // Reaches into the server's private articles map to mark article 1 as shared on every
        // platform before sign-in.
        JsonObject post = ReflectionHelpers.<Map<Integer, JsonObject>>getField(server, "articles").get(1);
        for (String platform : new String[]{"whatsapp", "facebook", "twitter", "instagram"}) {
            post.addProperty("shared_on_" + platform, 1);
        }
        signedIn(READ_MEDIA_IMAGES);
        FragmentShareDialogBinding dialog = share(0);
        // every mark whole on one line, wrapped as needed, and "Close" drawn at its full height below them
        for (TextView mark : new TextView[]{dialog.tvWhatsappShared, dialog.tvFacebookShared, dialog.tvTwitterShared, dialog.tvInstagramShared}) {
            assertEquals(View.VISIBLE + " 1", mark.getVisibility() + " " + mark.getLineCount());
        }
        // Height as laid out in the dialog, compared below with the height Close measures to when
        // unconstrained.
        int height = dialog.tvClose.getHeight();
        dialog.tvClose.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(dialog.tvClose.getMeasuredHeight(), height);
        // Close starts no activity and, as the next line shows, records no share.
        assertNull(pick(dialog.tvClose));
        assertEquals(12, server.article(1).get("shares_count").getAsInt());
        // Stopping the server makes the next article fetch fail.
        server.stop();
        shown(feed, 2).tvShare.performClick();
        // The failure surfaces as an error_occurred snackbar, and the dialog never opens.
        waitUntil(() -> config("error_occurred").equals(snackbar()));
        assertNull(dialog());
    }

    @Test
    public void shareTheApp() {
        signedIn();
        // Both the app bar icon and its title share the store link as plain text, with no package
        // and no stream.
        for (View view : new View[]{feed.appBar.ivShareImage, feed.appBar.tvShareTitle}) {
            assertEquals("SEND null null text/plain https://play.google.com/store/apps/details?id=com.alterix.biju", describe(pick(view)));
        }
    }

    @Test
    public void fileNameFallbackWithoutDot() {
        // article 6's banner is served at a path whose last segment has no dot
        Map<String, byte[]> media = ReflectionHelpers.getField(server, "media");
        // Serves the same image bytes at a path without an extension.
        media.put("/media/post6", media.get("/media/post6.jpg"));
        JsonObject post = ReflectionHelpers.<Map<Integer, JsonObject>>getField(server, "articles").get(6);
        post.addProperty("original", "/media/post6");
        post.addProperty("medium", "/media/post6");
        signedIn(READ_MEDIA_IMAGES);
        Intent chooser = pick(share(5).tvMore);
        // Sorting gives a fixed order for the pattern check below.
        String[] names = saved("").list();
        Arrays.sort(names);
        // One name is a prefix plus varying digits ending in .jpg and the other is post6.jpg; the
        // digits change between runs, hence the regex.
        assertTrue(Arrays.toString(names).matches("\\[Sankha_\\d+\\.jpg, post6\\.jpg]"));
        assertTrue(describe(chooser).matches("SEND_MULTIPLE null \\[Sankha_\\d+\\.jpg, post6\\.jpg] image/\\* Tree planting drive along the canal"));
    }

    @Test
    public void intentMarkAndTextByPlatformAndType() throws Exception {
        signedIn(READ_MEDIA_IMAGES);
        // Packages the chooser reports, one per round; the last two rounds both pick through More.
        String[] apps = {"com.twitter.android", "com.instagram.android", "com.whatsapp.w4b", "in.mohalla.sharechat"};
        // Expected send intent per round; Math.min below makes rounds 2 and 3 share the third
        // entry.
        String[] intents = {"SEND com.twitter.android post1.jpg", "SEND com.instagram.android post1.jpg", "SEND_MULTIPLE null [post1.jpg, post1a.jpg, post1b.jpg, post1c.jpg]"};
        // shared on WhatsApp, Facebook, Twitter, Instagram after each pick
        String[] marks = {"0010", "0011", "1011", "1011"};
        // A pick reported as com.whatsapp.w4b sets the WhatsApp flag, while the last app sets no
        // flag but still adds a share.
        for (int i = 0; i < apps.length; i++) {
            FragmentShareDialogBinding dialog = share(0);
            SingleArticle post = dialog().requireArguments().getParcelable("selectedArticle");
            Intent chooser = pick(new View[]{dialog.tvTwitter, dialog.tvInstagram, dialog.tvMore, dialog.tvMore}[i]);
            assertEquals(intents[Math.min(i, 2)] + " image/* " + POST, describe(chooser));
            chosen(chooser, apps[i]);
            // Each round adds one share, so the count goes 13, 14, 15, 16; the copy into a local
            // keeps it effectively final for the lambda.
            int shares = 13 + i;
            waitUntil(() -> post.getSharesCount() == shares);
            assertEquals(marks[i], "" + post.getSharedOnWhatsapp() + post.getSharedOnFacebook() + post.getSharedOnTwitter() + post.getSharedOnInstagram());
        }
        // The post text is also left on the clipboard.
        assertEquals(POST, home.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        // Article 4 shares as text/plain with two stream entries and its text followed by a link.
        assertEquals("SEND_MULTIPLE null [post4.jpg, post4.jpg] text/plain Statement on the farm support scheme\nhttps://twitter.com/example/status/2002", describe(pick(share(3).tvMore)));
    }
}
