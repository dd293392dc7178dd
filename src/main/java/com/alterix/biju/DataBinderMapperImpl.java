/*
 * Turns layout ids and view tags into the binding objects for twenty-four data-bound layouts.
 * INTERNAL_LAYOUT_ID_LOOKUP first narrows a layout id to a local number from 1 to 24. The view's
 * tag is then compared with the expected "layout/<name>_0" string, and only a match builds the
 * binding. getLayoutId goes the other way, from such a tag back to the layout id, and
 * convertBrIdToString turns binding variable ids into names. Layouts outside the table give null
 * rather than an error.
 */
package com.alterix.biju;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alterix.biju.databinding.ActivityFeedBackBindingImpl;
import com.alterix.biju.databinding.ActivityHomeBindingImpl;
import com.alterix.biju.databinding.ActivityMlaPostingsBindingImpl;
import com.alterix.biju.databinding.ActivityMyMembersBindingImpl;
import com.alterix.biju.databinding.ActivityNotificationBindingImpl;
import com.alterix.biju.databinding.ActivityProfileBindingImpl;
import com.alterix.biju.databinding.ActivityRegisterBindingImpl;
import com.alterix.biju.databinding.ActivitySplashBindingImpl;
import com.alterix.biju.databinding.ActivityVerifyOtpBindingImpl;
import com.alterix.biju.databinding.ActivityVideoPlayerBindingImpl;
import com.alterix.biju.databinding.ActivityViewArticleBindingImpl;
import com.alterix.biju.databinding.ActivityWebViewBindingImpl;
import com.alterix.biju.databinding.AppBarHomeBindingImpl;
import com.alterix.biju.databinding.FragmentNewPostsAlertDialogBindingImpl;
import com.alterix.biju.databinding.FragmentNewPostsBindingImpl;
import com.alterix.biju.databinding.FragmentShareDialogBindingImpl;
import com.alterix.biju.databinding.ItemActiveMemberBindingImpl;
import com.alterix.biju.databinding.ItemFullscreenImageBindingImpl;
import com.alterix.biju.databinding.ItemMlaPostsBindingImpl;
import com.alterix.biju.databinding.ItemNewPostsBindingImpl;
import com.alterix.biju.databinding.ItemNotificationsBindingImpl;
import com.alterix.biju.databinding.ItemPrimeMemberBindingImpl;
import com.alterix.biju.databinding.LoadingScreenBindingImpl;
import com.alterix.biju.databinding.NavHeaderHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four places must agree for each layout: an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * single-view getDataBinder switch, the tag literal in that case, and the same tag in
 * InnerLayoutIdLookup. Adding a layout to only some of them leaves it unbound or makes its views
 * fail the tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Keys are R.layout ids and values are the local numbers 1 to 24 used as switch cases. 0 stays
     * free because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
     * "not one of these layouts". Capacity 24 fits the entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);
    
    static {
        // Numbers follow the alphabetical order of the layout names, and each must equal the case
        // label that builds that layout's binding; for example, activity_profile is 6, and case 6
        // builds ActivityProfileBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mla_postings, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_members, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_otp, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_article, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_home, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_posts, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_posts_alert_dialog, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_dialog, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_active_member, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fullscreen_image, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mla_posts, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_posts, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notifications, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prime_member, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_screen, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_home, 24);
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters library's mapper is returned as the single dependency, and capacity 1
        // matches that one add.
        final ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    
    /**
     * Gets the binding for a view inflated from layoutId. For example, R.layout.activity_profile
     * looks up to 6, so a view tagged "layout/activity_profile_0" yields an
     * ActivityProfileBindingImpl, while a tag of "layout/activity_profile_1" throws
     * IllegalArgumentException naming that tag. Layout ids outside the table return null without
     * touching the view.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // getTag is read once and reused for the null check, the comparison and the error
            // message.
            final Object tag = view.getTag();
            // The tag is checked only for known layouts, so a null tag on an unrelated layout
            // still returns null instead of throwing.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default case: every value the lookup can return, 1 to 24, has a case. A
            // number added to the lookup without a case would fall out of the switch and return
            // null.
            switch (localizedLayoutId) {
                case 1: {
                    // The literal is the receiver of equals, so a tag that is not a String simply
                    // fails the match and reaches the throw below.
                    if ("layout/activity_feed_back_0".equals(tag)) {
                        return new ActivityFeedBackBindingImpl(component, view);
                    }
                    // The message names the expected layout and echoes the received tag. For
                    // example, passing a view tagged "layout/app_bar_home_0" with activity_home's
                    // id gives "The tag for activity_home is invalid. Received:
                    // layout/app_bar_home_0".
                    throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_mla_postings_0".equals(tag)) {
                        return new ActivityMlaPostingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mla_postings is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_my_members_0".equals(tag)) {
                        return new ActivityMyMembersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_members is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_notification_0".equals(tag)) {
                        return new ActivityNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new ActivityProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_register_0".equals(tag)) {
                        return new ActivityRegisterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/activity_verify_otp_0".equals(tag)) {
                        return new ActivityVerifyOtpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_otp is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/activity_video_player_0".equals(tag)) {
                        return new ActivityVideoPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/activity_view_article_0".equals(tag)) {
                        return new ActivityViewArticleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_article is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/activity_web_view_0".equals(tag)) {
                        return new ActivityWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/app_bar_home_0".equals(tag)) {
                        return new AppBarHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_bar_home is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/fragment_new_posts_0".equals(tag)) {
                        return new FragmentNewPostsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_posts is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/fragment_new_posts_alert_dialog_0".equals(tag)) {
                        return new FragmentNewPostsAlertDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_posts_alert_dialog is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/fragment_share_dialog_0".equals(tag)) {
                        return new FragmentShareDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share_dialog is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/item_active_member_0".equals(tag)) {
                        return new ItemActiveMemberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_active_member is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/item_fullscreen_image_0".equals(tag)) {
                        return new ItemFullscreenImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_fullscreen_image is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/item_mla_posts_0".equals(tag)) {
                        return new ItemMlaPostsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_mla_posts is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/item_new_posts_0".equals(tag)) {
                        return new ItemNewPostsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_new_posts is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/item_notifications_0".equals(tag)) {
                        return new ItemNotificationsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_notifications is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/item_prime_member_0".equals(tag)) {
                        return new ItemPrimeMemberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_prime_member is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/loading_screen_0".equals(tag)) {
                        return new LoadingScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_screen is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/nav_header_home_0".equals(tag)) {
                        return new NavHeaderHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for nav_header_home is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP, where get returned 0.
        return null;
    }
    
    /**
     * This mapper builds no binding from a view array, so this overload never returns one. It
     * throws only when the layout is known and the first view has no tag, and returns null for a
     * null or empty array and for unknown layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        // The checks run left to right, so views[0] is read only after views is known to be
        // non-null and non-empty.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    
    /**
     * Maps a binding variable id back to its name through InnerBrLookup; for example, 5 gives
     * "profile". SparseArray.get returns null for ids outside 0 to 8.
     */
    @Override
    public String convertBrIdToString(final int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public int getLayoutId(final String tag) {
        // Unknown tags, such as another module's layouts, give 0.
        final Integer layoutId = (tag == null) ? null : InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing, because returning layoutId directly for an unknown
        // tag would throw NullPointerException. For example, "layout/activity_home_0" gives
        // R.layout.activity_home, which getDataBinder then maps to case 2.
        return (layoutId == null) ? 0 : layoutId;
    }

    /**
     * As a nested holder, its table is built only when convertBrIdToString first reads sKeys, not
     * when the outer class loads.
     */
    private static class InnerBrLookup
    {
        /**
         * Capacity 9 covers ids 0 to 8, and each name must match the BR constant with the same
         * number.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(9);
        
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "memberModels");
            sKeys.put(2, "mlaPosts");
            sKeys.put(3, "newPosts");
            sKeys.put(4, "notification");
            sKeys.put(5, "profile");
            sKeys.put(6, "shareDialog");
            sKeys.put(7, "user");
            sKeys.put(8, "verifyOtp");
        }
    }
    
    /**
     * A nested holder like InnerBrLookup, so the 24-entry tag map is built only on the first
     * getLayoutId call.
     */
    private static class InnerLayoutIdLookup
    {
        /**
         * Keys are the full tag strings that the getDataBinder switch compares against, and values
         * are the R.layout ids. A renamed layout must change both the key here and its case's
         * literal, or getLayoutId and getDataBinder disagree.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(24);
        
        static {
            // Each tag ends in _0, the same suffix every case in getDataBinder requires.
            sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_mla_postings_0", R.layout.activity_mla_postings);
            sKeys.put("layout/activity_my_members_0", R.layout.activity_my_members);
            sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
            sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
            sKeys.put("layout/activity_register_0", R.layout.activity_register);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_verify_otp_0", R.layout.activity_verify_otp);
            sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
            sKeys.put("layout/activity_view_article_0", R.layout.activity_view_article);
            sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
            sKeys.put("layout/app_bar_home_0", R.layout.app_bar_home);
            sKeys.put("layout/fragment_new_posts_0", R.layout.fragment_new_posts);
            sKeys.put("layout/fragment_new_posts_alert_dialog_0", R.layout.fragment_new_posts_alert_dialog);
            sKeys.put("layout/fragment_share_dialog_0", R.layout.fragment_share_dialog);
            sKeys.put("layout/item_active_member_0", R.layout.item_active_member);
            sKeys.put("layout/item_fullscreen_image_0", R.layout.item_fullscreen_image);
            sKeys.put("layout/item_mla_posts_0", R.layout.item_mla_posts);
            sKeys.put("layout/item_new_posts_0", R.layout.item_new_posts);
            sKeys.put("layout/item_notifications_0", R.layout.item_notifications);
            sKeys.put("layout/item_prime_member_0", R.layout.item_prime_member);
            sKeys.put("layout/loading_screen_0", R.layout.loading_screen);
            sKeys.put("layout/nav_header_home_0", R.layout.nav_header_home);
        }
    }
}
