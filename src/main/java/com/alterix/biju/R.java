package com.alterix.biju;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_in = 2130903068;

        private anim() {
        }
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class color {
        public static int colorPrimary = 2131034164;
        public static int colorPrimaryDark = 2131034165;
        public static int white = 2131034896;

        private color() {
        }
    }

    public static final class drawable {
        public static int blue_rounded_corners = 2131165307;
        public static int green_rounded_corners = 2131165358;
        public static int ic_add_circle = 2131165359;
        public static int ic_call = 2131165362;
        public static int ic_facebook = 2131165367;
        public static int ic_favorite = 2131165368;
        public static int ic_info = 2131165372;
        public static int ic_media_play = 2131165380;
        public static int ic_not_favorite = 2131165388;
        public static int ic_notification_icon = 2131165389;
        public static int ic_person = 2131165391;
        public static int ic_twitter = 2131165397;
        public static int ic_youtube = 2131165399;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_download = 2131230782;
        public static int action_single_item = 2131230789;
        public static int app_logo = 2131230807;
        public static int bjd_social_layout = 2131230820;
        public static int btn_call_now = 2131230833;
        public static int btn_get_otp = 2131230834;
        public static int btn_register = 2131230835;
        public static int btn_resend_otp = 2131230836;
        public static int btn_submit = 2131230837;
        public static int btn_update = 2131230838;
        public static int cm_social_layout = 2131230863;
        public static int divider = 2131230911;
        public static int divider_four = 2131230912;
        public static int divider_three = 2131230913;
        public static int divider_two = 2131230914;
        public static int elv_active_members = 2131230932;
        public static int et_add_mobile = 2131230939;
        public static int et_block = 2131230940;
        public static int et_comments = 2131230941;
        public static int et_constituency = 2131230942;
        public static int et_district = 2131230943;
        public static int et_login_mobile = 2131230944;
        public static int et_name = 2131230946;
        public static int et_otp = 2131230947;
        public static int et_panchayat = 2131230948;
        public static int et_ward = 2131230949;
        public static int fab_create_post = 2131230953;
        public static int fab_move_up = 2131230954;
        public static int flex_shared_layout = 2131230967;
        public static int holder = 2131230990;
        public static int imageView = 2131231002;
        public static int image_holder = 2131231003;
        public static int iv_share_image = 2131231018;
        public static int layout_pic_holder = 2131231024;
        public static int nav_view = 2131231099;
        public static int progress_bar = 2131231144;
        public static int refresh_layout = 2131231150;
        public static int rv_mla_posts = 2131231161;
        public static int rv_new_posts = 2131231162;
        public static int rv_notifications = 2131231163;
        public static int rv_prime_members = 2131231164;
        public static int slider_view_pager = 2131231212;
        public static int til_five = 2131231279;
        public static int til_four = 2131231280;
        public static int til_one = 2131231281;
        public static int til_six = 2131231283;
        public static int til_three = 2131231284;
        public static int til_two = 2131231285;
        public static int toolbar = 2131231291;
        public static int tv_add_mobile_info = 2131231303;
        public static int tv_alert_info = 2131231304;
        public static int tv_alert_title = 2131231305;
        public static int tv_close = 2131231307;
        public static int tv_edit = 2131231310;
        public static int tv_facebook = 2131231311;
        public static int tv_facebook_shared = 2131231312;
        public static int tv_feedback = 2131231313;
        public static int tv_gp_ward = 2131231314;
        public static int tv_gramapanchayat = 2131231315;
        public static int tv_header_title = 2131231316;
        public static int tv_images_count = 2131231317;
        public static int tv_instagram = 2131231318;
        public static int tv_instagram_shared = 2131231319;
        public static int tv_last_called_at = 2131231320;
        public static int tv_mobile = 2131231322;
        public static int tv_more = 2131231323;
        public static int tv_my_members = 2131231324;
        public static int tv_name = 2131231325;
        public static int tv_no_content = 2131231326;
        public static int tv_notification = 2131231327;
        public static int tv_otp_title = 2131231328;
        public static int tv_property_image = 2131231329;
        public static int tv_share = 2131231331;
        public static int tv_share_chat = 2131231332;
        public static int tv_share_chat_shared = 2131231333;
        public static int tv_share_title = 2131231334;
        public static int tv_title = 2131231335;
        public static int tv_title_share = 2131231336;
        public static int tv_title_shared_already = 2131231337;
        public static int tv_tnc = 2131231338;
        public static int tv_twitter = 2131231339;
        public static int tv_twitter_shared = 2131231340;
        public static int tv_whatsapp = 2131231341;
        public static int tv_whatsapp_shared = 2131231342;
        public static int videoView = 2131231351;
        public static int view_video_holder = 2131231359;
        public static int wv_terms = 2131231371;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_feed_back = 2131427356;
        public static int activity_home = 2131427357;
        public static int activity_mla_postings = 2131427358;
        public static int activity_my_members = 2131427359;
        public static int activity_notification = 2131427360;
        public static int activity_profile = 2131427361;
        public static int activity_register = 2131427362;
        public static int activity_splash = 2131427363;
        public static int activity_verify_otp = 2131427364;
        public static int activity_video_player = 2131427365;
        public static int activity_view_article = 2131427366;
        public static int activity_web_view = 2131427367;
        public static int app_bar_home = 2131427368;
        public static int fragment_new_posts = 2131427394;
        public static int fragment_new_posts_alert_dialog = 2131427395;
        public static int fragment_share_dialog = 2131427396;
        public static int item_active_member = 2131427397;
        public static int item_add_mobile = 2131427398;
        public static int item_fullscreen_image = 2131427399;
        public static int item_gramapanchayat = 2131427400;
        public static int item_mla_posts = 2131427401;
        public static int item_new_posts = 2131427402;
        public static int item_notifications = 2131427403;
        public static int item_prime_member = 2131427404;
        public static int loading_screen = 2131427405;
        public static int nav_header_home = 2131427457;
        public static int update_profile_alert_title = 2131427478;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_download = 2131558400;
        public static int menu_single = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int shank = 2131755009;

        private raw() {
        }
    }

    public static final class string {
        public static int add_mobile = 2131820571;
        public static int app_name = 2131820573;
        public static int call_now = 2131820581;
        public static int logout = 2131820667;
        public static int my_active_members = 2131820770;
        public static int my_prime_members = 2131820771;
        public static int navigation_drawer_close = 2131820773;
        public static int navigation_drawer_open = 2131820774;
        public static int notificaiton_count = 2131820779;
        public static int notifications = 2131820780;
        public static int submit = 2131820802;

        private string() {
        }
    }

    public static final class style {
        public static int DialogAnimation = 2131886366;

        private style() {
        }
    }

    public static final class styleable {
        public static int CircleImageView_civ_border_color = 0;
        public static int CircleImageView_civ_border_overlay = 1;
        public static int CircleImageView_civ_border_width = 2;
        public static int CircleImageView_civ_fill_color = 3;
        public static int[] CircleImageView = {2130772188, 2130772189, 2130772190, 2130772191};

        private styleable() {
        }
    }

    public static final class xml {
        public static int default_config = 2132017153;

        private xml() {
        }
    }
}
