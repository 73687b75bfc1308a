/*
 * Groups integer handles by kind into six static nested holders: drawable, layout, id, string,
 * style and mipmap, each read as ResourceIds.kind.name. The fields are not final, so they are
 * mutable statics rather than compile-time constants. The compiler does not inline them, callers
 * read the current value at run time, and they cannot be case labels in a switch. Nothing here
 * writes them, but an assignment anywhere changes the value for every reader, with no
 * synchronization.
 */
package vzan.live.chuan_shan_jia;

public final class ResourceIds {

    /**
     * In this holder and each one below, entries are listed by name in character-code order and
     * their values rise in that same order. The value ranges of the six holders do not overlap, so
     * no number appears in two groups.
     */
    public static final class drawable {
        public static int btn_bg_blue = 2131165319;
        public static int btn_bg_red = 2131165320;
        public static int dislike_icon = 2131165342;
        public static int mediation_btn_bg_creative = 2131165609;
        public static int shape_advertisement_text_bg = 2131165668;
        public static int shape_dialog_advertisement_confirm_view_bg = 2131165670;
        public static int shape_dialog_advertisement_inquiry_cancel = 2131165671;
        public static int shape_dialog_advertisement_inquiry_confirm = 2131165672;
        public static int shape_dialog_advertisement_inquiry_view_bg = 2131165673;
        public static int shape_home_short_video_title_1bg = 2131165684;
        public static int shape_home_short_video_title_2bg = 2131165685;
        public static int shape_short_video_collection = 2131165700;
        public static int shape_short_video_next_episode = 2131165701;
        public static int tt_ad_cover_btn_begin_bg = 2131165725;
        public static int tt_mute = 2131165786;

        /**
         * A private constructor, repeated in every holder, stops instantiation; with the holder
         * declared final, its fields can only be reached statically.
         */
        private drawable() {
        }
    }

    /**
     * Handles for layouts. Several names here contain id names from the holder below, for example
     * mediation_listitem_ad_title_creative_btn_layout and ad_title_creative_btn_layout, but they
     * are separate fields with different values.
     */
    public static final class layout {
        public static int activity_short_play_collection_list = 2131492914;
        public static int activity_short_play_details = 2131492915;
        public static int activity_short_play_unlock_list = 2131492916;
        public static int activity_short_video_home = 2131492917;
        public static int custom_item_short_play = 2131492929;
        public static int custom_item_short_play_details = 2131492930;
        public static int dialog_advertisement_confirm = 2131492947;
        public static int dialog_advertisement_inquiry_view = 2131492948;
        /**
         * The djx-prefixed layouts sit next to many djx-prefixed ids below; matching prefixes do
         * not link fields, and each pair is looked up only by its qualified name.
         */
        public static int djx_frag_drama_home = 2131492976;
        public static int djx_view_draw_seek = 2131493010;
        public static int djx_view_draw_title_bar = 2131493011;
        public static int djx_view_draw_title_refresh = 2131493012;
        public static int fragment_home_short_video = 2131493044;
        public static int item_short_play_collection = 2131493098;
        public static int item_short_play_unlock = 2131493099;
        public static int mediation_listitem_ad_download_btn_layout = 2131493129;
        public static int mediation_listitem_ad_group_pic = 2131493130;
        public static int mediation_listitem_ad_icon_source_layout = 2131493131;
        public static int mediation_listitem_ad_large_pic = 2131493132;
        public static int mediation_listitem_ad_large_video = 2131493133;
        public static int mediation_listitem_ad_small_pic = 2131493134;
        public static int mediation_listitem_ad_title_creative_btn_layout = 2131493135;
        public static int mediation_listitem_ad_vertical_pic = 2131493136;
        public static int view_aggregation_short_play_custom_view = 2131493205;

        private layout() {
        }
    }

    /**
     * Handles for individual views; this is the largest holder and spans its own value range
     * between drawable and layout.
     */
    public static final class id {
        public static int ad_contentPanel = 2131296343;
        public static int ad_title_creative_btn_layout = 2131296344;
        public static int app_info = 2131296364;
        /**
         * Shares its simple name with string.app_name, but the two are separate fields with
         * different values. Callers must qualify them by holder, and a static import of both would
         * be ambiguous.
         */
        public static int app_name = 2131296365;
        public static int author_name = 2131296373;
        public static int back_iv = 2131296380;
        public static int bottomView = 2131296394;
        public static int btn_listitem_creative = 2131296417;
        public static int btn_listitem_remove = 2131296418;
        public static int btn_listitem_stop = 2131296419;
        public static int djx_drama_home_back_btn = 2131296557;
        public static int djx_drama_home_loading = 2131296558;
        public static int djx_drama_home_title_layout = 2131296559;
        public static int djx_drama_home_title_text = 2131296560;
        public static int djx_draw_box_title_refresh = 2131296588;
        public static int djx_draw_refresh = 2131296658;
        public static int djx_draw_seekview_seekbar = 2131296660;
        public static int djx_draw_seekview_seekcontainer = 2131296661;
        public static int djx_draw_seekview_thumb = 2131296662;
        public static int djx_draw_seekview_tip_current = 2131296663;
        public static int djx_draw_seekview_tip_layout = 2131296664;
        public static int djx_draw_seekview_tip_total = 2131296665;
        public static int djx_draw_title_bar_close = 2131296666;
        public static int djx_draw_title_bar_enter_live_icon = 2131296667;
        public static int djx_draw_title_bar_loading = 2131296668;
        public static int djx_draw_title_bar_tabs = 2131296669;
        public static int djx_draw_title_bar_tabs_layout = 2131296670;
        public static int djx_draw_title_bar_top_layout = 2131296671;
        public static int djx_draw_title_refresh_content = 2131296672;
        public static int djx_draw_title_refresh_loading = 2131296673;
        public static int djx_grid_drama_recycler_view = 2131296684;
        public static int djx_history_drama_layout = 2131296689;
        public static int djx_hot_drama_layout = 2131296694;
        public static int djx_loading_layout = 2131296709;
        public static int djx_network_error_hint_drama_grid = 2131296712;
        public static int djx_scroll_layout = 2131296733;
        public static int djx_top_scope = 2131296740;
        public static int drama_id = 2131296763;
        public static int flAdvertisementContent = 2131296811;
        public static int flAdvertisementGroup = 2131296812;
        public static int fragment_container = 2131296819;
        public static int groupSeekBarGesture = 2131296837;
        /**
         * Distinct from layout.mediation_listitem_ad_icon_source_layout despite the shared
         * wording; choosing the wrong holder compiles but yields another number.
         */
        public static int icon_source_layout = 2131296856;
        public static int itemAggregation = 2131296880;
        public static int itemCollection = 2131296881;
        public static int itemCustomMenu = 2131296882;
        public static int itemCustomMenuScope = 2131296883;
        public static int itemNextEpisode = 2131296884;
        public static int itemRecommended = 2131296886;
        public static int itemSeriesInfo = 2131296889;
        public static int itemShortPlayCustomView = 2131296890;
        public static int itemView = 2131296891;
        public static int ivAggregation = 2131296893;
        public static int ivBack = 2131296896;
        public static int ivBack2Top = 2131296897;
        public static int ivCloseAdvertisement = 2131296900;
        public static int ivCollection = 2131296901;
        public static int ivLogo = 2131296906;
        public static int ivMyCollection = 2131296908;
        public static int ivMyUnlock = 2131296909;
        public static int ivRecommended = 2131296911;
        public static int ivTitle = 2131296917;
        public static int ivUnlockRewards = 2131296918;
        public static int ivVideoCover = 2131296919;
        /**
         * Names mixing camel case and underscores sort by character code, so every ivX name comes
         * before iv_listitem_dislike, because capitals precede the underscore.
         */
        public static int iv_listitem_dislike = 2131296929;
        public static int iv_listitem_dislike_layout = 2131296930;
        public static int iv_listitem_icon = 2131296931;
        public static int iv_listitem_image = 2131296932;
        public static int iv_listitem_image1 = 2131296933;
        public static int iv_listitem_image2 = 2131296934;
        public static int iv_listitem_image3 = 2131296935;
        public static int iv_listitem_video = 2131296936;
        public static int iv_tv_series = 2131296958;
        public static int layout_image_group = 2131296964;
        public static int menuBarrier = 2131297091;
        public static int package_size = 2131297175;
        public static int permissions_content = 2131297189;
        public static int permissions_url = 2131297190;
        public static int play_view = 2131297193;
        public static int privacy_agreement = 2131297202;
        public static int recyclerView = 2131297216;
        public static int reg_url = 2131297220;
        public static int shortPlayDetailsCustomView = 2131297273;
        public static int smartRefreshLayout = 2131297284;
        public static int tt_ad_logo = 2131297398;
        public static int tvCancel = 2131297434;
        public static int tvCollection = 2131297437;
        public static int tvContent = 2131297439;
        public static int tvDesc = 2131297445;
        public static int tvName = 2131297474;
        public static int tvNextEpisode = 2131297475;
        public static int tvOk = 2131297478;
        public static int tvSeries = 2131297491;
        public static int tvTitle = 2131297499;
        public static int tv_listitem_ad_desc = 2131297524;
        public static int tv_listitem_ad_source = 2131297525;
        public static int tv_listitem_ad_title = 2131297526;
        public static int tv_source_desc_layout = 2131297542;
        public static int tv_title = 2131297559;
        public static int version_name = 2131297594;
        public static int viewAdvertisementGroupWidth = 2131297598;
        public static int viewEmpty = 2131297599;
        public static int viewTitleBg = 2131297603;
        public static int viewTop = 2131297604;

        private id() {
        }
    }

    /**
     * Holds a single string handle; reassigning it changes the value for every reader, as with all
     * fields here.
     */
    public static final class string {
        public static int app_name = 2131820600;

        private string() {
        }
    }

    /**
     * Two style handles whose values differ by one; the second name extends the first, so code
     * matching names by prefix would hit both.
     */
    public static final class style {
        public static int PangolinTransparent = 2131886422;
        public static int PangolinTransparentBottomSheetStyle = 2131886423;

        private style() {
        }
    }

    /**
     * Icon handles, listed under the same ordering rule; the short_play entries all precede the
     * two short_video ones.
     */
    public static final class mipmap {
        public static int icon_short_play_aggregation_highlight = 2131624009;
        public static int icon_short_play_aggregation_normal = 2131624010;
        public static int icon_short_play_back_to_top = 2131624011;
        public static int icon_short_play_collection = 2131624012;
        public static int icon_short_play_collection_highlight = 2131624013;
        public static int icon_short_play_details_right = 2131624014;
        public static int icon_short_play_list_empty = 2131624015;
        public static int icon_short_play_logo_points = 2131624016;
        public static int icon_short_play_logo_points_confirm_title = 2131624017;
        public static int icon_short_play_logo_points_title = 2131624018;
        public static int icon_short_play_main_logo = 2131624019;
        public static int icon_short_play_main_my_collection = 2131624020;
        public static int icon_short_play_main_my_unlock = 2131624021;
        public static int icon_short_play_main_unlock_rewards = 2131624022;
        public static int icon_short_play_recommended_highlight = 2131624023;
        public static int icon_short_play_recommended_normal = 2131624024;
        public static int icon_short_play_tv_series = 2131624025;
        public static int icon_short_video_back = 2131624026;
        public static int icon_short_video_back_white = 2131624027;

        private mipmap() {
        }
    }

}
