package de.fenrevia.audioplayer;

public final class R {
    private R() {}

    public static final class attr {
        public static final int playerLayout = 0x7f040400;
        public static final int separator = 0x7f04047a;

        private attr() {}
    }

    public static final class color {
        public static final int black = 0x7f06002a;
        public static final int blue_design_color = 0x7f06002d;
        public static final int gradient_endColor = 0x7f06009b;
        public static final int gradient_startColor = 0x7f06009c;
        public static final int light_grey = 0x7f0600b1;
        public static final int transparent = 0x7f0603a9;
        public static final int white = 0x7f0603ab;
        public static final int white_10 = 0x7f0603ac;

        private color() {}
    }

    public static final class dimen {
        public static final int header_height = 0x7f0700d6;
        public static final int miniplayer_default_corner_radius = 0x7f070294;
        public static final int miniplayer_default_margin_bottom = 0x7f070295;
        public static final int miniplayer_default_margin_end = 0x7f070296;
        public static final int miniplayer_default_margin_start = 0x7f070297;
        public static final int player_bottom_navigation_height = 0x7f070372;
        public static final int slider_track_height_normal = 0x7f070387;
        public static final int slider_track_height_tracking = 0x7f070388;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bottom_sheet_background_dark = 0x7f080096;
        public static final int bottom_sheet_background_light = 0x7f080097;
        public static final int bottom_sheet_handle_background_inside = 0x7f080098;
        public static final int bottom_sheet_handle_background_outside = 0x7f080099;
        public static final int bottomsheet_round_bg = 0x7f08009b;
        public static final int chevron_small_player = 0x7f0800a9;
        public static final int gradient_layer = 0x7f08012b;
        public static final int horizontal_blur = 0x7f08012f;
        public static final int ic_abbonieren_v1 = 0x7f080130;
        public static final int ic_abonnieren = 0x7f080139;
        public static final int ic_article = 0x7f080145;
        public static final int ic_audioplayer_fallback = 0x7f080146;
        public static final int ic_audioplayer_notification = 0x7f080147;
        public static final int ic_audioplayer_placeholder = 0x7f080148;
        public static final int ic_baseline_more_vert = 0x7f08014b;
        public static final int ic_baseline_skip_next = 0x7f08014c;
        public static final int ic_baseline_skip_previous = 0x7f08014d;
        public static final int ic_bookmark = 0x7f080152;
        public static final int ic_close_miniplayer_v2 = 0x7f08016b;
        public static final int ic_close_v1 = 0x7f08016c;
        public static final int ic_default_close = 0x7f080171;
        public static final int ic_default_playlist_close = 0x7f080172;
        public static final int ic_default_playlist_edit = 0x7f080173;
        public static final int ic_done_playlist_edit_default = 0x7f080174;
        public static final int ic_forward_10s = 0x7f080177;
        public static final int ic_horizontal_menu_dots = 0x7f08017a;
        public static final int ic_icon_pause_v2_mini_player = 0x7f08017b;
        public static final int ic_layoutv1_apple_podcasts = 0x7f08017f;
        public static final int ic_layoutv1_arrow_back = 0x7f080180;
        public static final int ic_layoutv1_close = 0x7f080181;
        public static final int ic_layoutv1_collapsed = 0x7f080182;
        public static final int ic_layoutv1_deezer = 0x7f080183;
        public static final int ic_layoutv1_forward = 0x7f080184;
        public static final int ic_layoutv1_google_podcasts = 0x7f080185;
        public static final int ic_layoutv1_library = 0x7f080186;
        public static final int ic_layoutv1_more = 0x7f080187;
        public static final int ic_layoutv1_pause = 0x7f080188;
        public static final int ic_layoutv1_play = 0x7f080189;
        public static final int ic_layoutv1_rewind = 0x7f08018a;
        public static final int ic_layoutv1_speed = 0x7f08018b;
        public static final int ic_layoutv1_spotify = 0x7f08018c;
        public static final int ic_layoutv2_cast = 0x7f08018d;
        public static final int ic_layoutv2_expand = 0x7f08018e;
        public static final int ic_layoutv2_forward = 0x7f08018f;
        public static final int ic_layoutv2_pause = 0x7f080190;
        public static final int ic_layoutv2_rewind = 0x7f080191;
        public static final int ic_merken = 0x7f080199;
        public static final int ic_outline_feedback = 0x7f0801a4;
        public static final int ic_pause = 0x7f0801a6;
        public static final int ic_pause_circle = 0x7f0801a7;
        public static final int ic_pause_notification = 0x7f0801a8;
        public static final int ic_play_arrow = 0x7f0801aa;
        public static final int ic_play_button_notification = 0x7f0801ab;
        public static final int ic_play_circle = 0x7f0801ac;
        public static final int ic_playback_ff_notification = 0x7f0801ad;
        public static final int ic_playback_rw_notification = 0x7f0801ae;
        public static final int ic_replay = 0x7f0801b8;
        public static final int ic_replay_10s = 0x7f0801b9;
        public static final int ic_replay_v1 = 0x7f0801ba;
        public static final int ic_round_knob = 0x7f0801bb;
        public static final int ic_selected_item_playlist_burger_menu = 0x7f0801bf;
        public static final int ic_share = 0x7f0801c1;
        public static final int ic_share_v1 = 0x7f0801c3;
        public static final int ic_skip_next_notification = 0x7f0801c4;
        public static final int ic_skip_previous_notification = 0x7f0801c5;
        public static final int ic_teilen = 0x7f0801c8;
        public static final int ic_tick = 0x7f0801c9;
        public static final int ic_tick_layoutv1 = 0x7f0801ca;
        public static final int ic_volume_full = 0x7f0801cb;
        public static final int ic_volume_mute = 0x7f0801cc;
        public static final int layoutv1_fullplayer_bg_gradient = 0x7f0801d9;
        public static final int progress_v2_miniplayer = 0x7f080245;
        public static final int rounded_background_8 = 0x7f08024f;
        public static final int rounded_background_top_8 = 0x7f080250;
        public static final int seek_bar_thumb = 0x7f080255;
        public static final int speed_background = 0x7f08025a;

        private drawable() {}
    }

    public static final class id {
        public static final int all_episodes_click_area = 0x7f0a0071;
        public static final int all_episodes_img_view = 0x7f0a0072;
        public static final int all_episodes_txt_view = 0x7f0a0073;
        public static final int audioPlayerActionsLayout = 0x7f0a0094;
        public static final int audioPlayerBigSpeedButton = 0x7f0a0095;
        public static final int audioPlayerClose = 0x7f0a0096;
        public static final int audioPlayerCloseContainer = 0x7f0a0097;
        public static final int audioPlayerCloseControll = 0x7f0a0098;
        public static final int audioPlayerCloseControllIcon = 0x7f0a0099;
        public static final int audioPlayerCollapseControll = 0x7f0a009a;
        public static final int audioPlayerCollapseControllIcon = 0x7f0a009b;
        public static final int audioPlayerContainer = 0x7f0a009c;
        public static final int audioPlayerCurrentTime = 0x7f0a009d;
        public static final int audioPlayerDurationLayout = 0x7f0a009e;
        public static final int audioPlayerForwardBig = 0x7f0a009f;
        public static final int audioPlayerImage = 0x7f0a00a0;
        public static final int audioPlayerImageBig = 0x7f0a00a1;
        public static final int audioPlayerLabelsBigLayout = 0x7f0a00a2;
        public static final int audioPlayerMenu = 0x7f0a00a3;
        public static final int audioPlayerPlay = 0x7f0a00a4;
        public static final int audioPlayerPlayBig = 0x7f0a00a5;
        public static final int audioPlayerPlayContainer = 0x7f0a00a6;
        public static final int audioPlayerRewindBig = 0x7f0a00a7;
        public static final int audioPlayerSkipNext = 0x7f0a00a8;
        public static final int audioPlayerSkipPrevious = 0x7f0a00a9;
        public static final int audioPlayerSlider = 0x7f0a00aa;
        public static final int audioPlayerSliderBottom = 0x7f0a00ab;
        public static final int audioPlayerSocialBar = 0x7f0a00ac;
        public static final int audioPlayerSubTitle = 0x7f0a00ad;
        public static final int audioPlayerSuperTitleBig = 0x7f0a00ae;
        public static final int audioPlayerTimeLeft = 0x7f0a00af;
        public static final int audioPlayerTitle = 0x7f0a00b0;
        public static final int audioPlayerTitleBig = 0x7f0a00b1;
        public static final int audioPlayerTitles = 0x7f0a00b2;
        public static final int background_overlay = 0x7f0a00bf;
        public static final int bigAudioPlayerScreen = 0x7f0a00cd;
        public static final int border_view = 0x7f0a00d3;
        public static final int bottomMenu = 0x7f0a00d5;
        public static final int bottomSheetGiveFeedbackImage = 0x7f0a00d6;
        public static final int bottomSheetGiveFeedbackLayout = 0x7f0a00d7;
        public static final int bottomSheetGiveFeedbackText = 0x7f0a00d8;
        public static final int bottomSheetOpenArticleImage = 0x7f0a00d9;
        public static final int bottomSheetOpenArticleLayout = 0x7f0a00da;
        public static final int bottomSheetOpenArticleText = 0x7f0a00db;
        public static final int bottomSheetOptionImage = 0x7f0a00dc;
        public static final int bottomSheetOptionLayout = 0x7f0a00dd;
        public static final int bottomSheetOptionText = 0x7f0a00de;
        public static final int bottomSheetShareArticleImage = 0x7f0a00df;
        public static final int bottomSheetShareArticleText = 0x7f0a00e0;
        public static final int bottomSheetShareLayout = 0x7f0a00e1;
        public static final int bottom_sheet = 0x7f0a00e5;
        public static final int bottom_sheet_handle_inside = 0x7f0a00e6;
        public static final int bottom_sheet_handle_outside = 0x7f0a00e7;
        public static final int bottom_sheet_menu_v1 = 0x7f0a00e8;
        public static final int bottom_sheet_more_menu_v1 = 0x7f0a00e9;
        public static final int bottomsheet_back = 0x7f0a00f0;
        public static final int bottomsheet_close = 0x7f0a00f1;
        public static final int bottomsheet_title = 0x7f0a00f2;
        public static final int bottomspace_miniplayer = 0x7f0a00f3;
        public static final int canelAndSavePlayListButtons = 0x7f0a010d;
        public static final int cast = 0x7f0a0118;
        public static final int castButton = 0x7f0a0119;
        public static final int changeVolumeContainer = 0x7f0a0125;
        public static final int clickArea = 0x7f0a012e;
        public static final int containerView = 0x7f0a0154;
        public static final int content_container = 0x7f0a0158;
        public static final int controlsLayout = 0x7f0a015c;
        public static final int coordinator_layout = 0x7f0a015e;
        public static final int cpTitle = 0x7f0a0161;
        public static final int expandPlayerButton = 0x7f0a01f1;
        public static final int forwardButton = 0x7f0a020b;
        public static final int fullPlayerContainerView = 0x7f0a0212;
        public static final int guideline_left = 0x7f0a0225;
        public static final int guideline_right = 0x7f0a0226;
        public static final int headerTitle = 0x7f0a022b;
        public static final int header_view = 0x7f0a022e;
        public static final int knob = 0x7f0a027f;
        public static final int layout_webview = 0x7f0a0287;
        public static final int list_item_image = 0x7f0a0294;
        public static final int list_item_image_container = 0x7f0a0295;
        public static final int list_item_subtitle = 0x7f0a029c;
        public static final int list_item_title = 0x7f0a029d;
        public static final int loading_progress = 0x7f0a02a0;
        public static final int loading_progress_full_player = 0x7f0a02a1;
        public static final int main_container = 0x7f0a02b3;
        public static final int menu_button = 0x7f0a02db;
        public static final int miniPlayerContainerView = 0x7f0a02ea;
        public static final int more_btn_click_area = 0x7f0a0305;
        public static final int more_btn_img_view = 0x7f0a0306;
        public static final int more_btn_txt_view = 0x7f0a0307;
        public static final int playerMainView = 0x7f0a03a6;
        public static final int playlist_close_btn = 0x7f0a03a7;
        public static final int playlist_edit_button = 0x7f0a03a8;
        public static final int playlist_edit_cancel_button = 0x7f0a03a9;
        public static final int playlist_edit_cancel_title = 0x7f0a03aa;
        public static final int playlist_edit_done_button = 0x7f0a03ab;
        public static final int playlist_edit_done_title = 0x7f0a03ac;
        public static final int playlist_edit_title = 0x7f0a03ad;
        public static final int playlist_footer = 0x7f0a03ae;
        public static final int playlist_header = 0x7f0a03af;
        public static final int playlist_header_title = 0x7f0a03b0;
        public static final int playlist_recyclerview = 0x7f0a03b1;
        public static final int playlist_view = 0x7f0a03b2;
        public static final int progress_seek_bar = 0x7f0a03d0;
        public static final int recyclerview = 0x7f0a03f8;
        public static final int rewindButton = 0x7f0a0423;
        public static final int root = 0x7f0a044e;
        public static final int root_content = 0x7f0a0450;
        public static final int selected_burger_img = 0x7f0a047c;
        public static final int sheet_close = 0x7f0a0482;
        public static final int sheet_layout = 0x7f0a0483;
        public static final int sheet_layout_webview = 0x7f0a0484;
        public static final int speedControl = 0x7f0a049b;
        public static final int speed_click_area = 0x7f0a049c;
        public static final int speed_control = 0x7f0a049d;
        public static final int speed_img_view = 0x7f0a049e;
        public static final int speed_recycler_view = 0x7f0a049f;
        public static final int speed_title = 0x7f0a04a0;
        public static final int speed_txt_view = 0x7f0a04a1;
        public static final int swipt_to_delete = 0x7f0a04db;
        public static final int thumbnailImage = 0x7f0a050f;
        public static final int thumbnailImageContainer = 0x7f0a0510;
        public static final int time_left = 0x7f0a0512;
        public static final int time_passed = 0x7f0a0513;
        public static final int volumeFullIcon = 0x7f0a0559;
        public static final int volumeMuteIcon = 0x7f0a055a;
        public static final int volumeSlider = 0x7f0a055b;

        private id() {}
    }

    public static final class layout {
        public static final int bottom_menu_option = 0x7f0d0030;
        public static final int bottom_menu_option_speed_v1 = 0x7f0d0031;
        public static final int bottom_sheet_more_menu_v1 = 0x7f0d0032;
        public static final int bottom_sheet_speed_menu_option_v2 = 0x7f0d0033;
        public static final int bottom_sheet_speed_menu_v1 = 0x7f0d0034;
        public static final int bottom_sheet_speed_menu_v2 = 0x7f0d0035;
        public static final int epoxy_layout_draggable_playlist_item = 0x7f0d0054;
        public static final int epoxy_layout_playlist_item = 0x7f0d0057;
        public static final int fragment_bottom_sheet = 0x7f0d0072;
        public static final int fragment_simple_bottom_sheet = 0x7f0d0094;
        public static final int fullplayer_view_v2 = 0x7f0d00a0;
        public static final int home_bottom_sheet = 0x7f0d00a1;
        public static final int layout1_bottom_sheet_webview = 0x7f0d00b7;
        public static final int layout2_bottom_sheet_webview = 0x7f0d00b8;
        public static final int layout_default = 0x7f0d00b9;
        public static final int layout_default_playlist = 0x7f0d00ba;
        public static final int layout_v1 = 0x7f0d00be;
        public static final int layout_v2 = 0x7f0d00bf;
        public static final int layout_v2_expanded = 0x7f0d00c0;

        private layout() {}
    }

    public static final class raw {
        public static final int silent = 0x7f120004;

        private raw() {}
    }

    public static final class string {
        public static final int audio_download_error = 0x7f130070;
        public static final int audio_not_found_error = 0x7f130071;
        public static final int audio_push_channel_description = 0x7f130072;
        public static final int audio_push_channel_id = 0x7f130073;
        public static final int audio_push_channel_name = 0x7f130074;
        public static final int close_error_view = 0x7f130097;
        public static final int fast = 0x7f130114;
        public static final int faster = 0x7f130115;
        public static final int fastest = 0x7f130116;
        public static final int menu_headline_option = 0x7f130184;
        public static final int menu_headline_speed = 0x7f130185;
        public static final int menu_speed_option_0_5 = 0x7f130187;
        public static final int menu_speed_option_0_5_v1 = 0x7f130188;
        public static final int menu_speed_option_0_75 = 0x7f130189;
        public static final int menu_speed_option_0_75_v1 = 0x7f13018a;
        public static final int menu_speed_option_1 = 0x7f13018b;
        public static final int menu_speed_option_1_25 = 0x7f13018c;
        public static final int menu_speed_option_1_25_v1 = 0x7f13018d;
        public static final int menu_speed_option_1_5 = 0x7f13018e;
        public static final int menu_speed_option_1_5_v1 = 0x7f13018f;
        public static final int menu_speed_option_1_v1 = 0x7f130190;
        public static final int normal = 0x7f1301e8;
        public static final int slow = 0x7f130291;
        public static final int slowest = 0x7f130292;
        public static final int speed_suffix = 0x7f130295;
        public static final int v1_all_episodes_button_text = 0x7f1302a7;
        public static final int v1_more_button_text = 0x7f1302a8;
        public static final int v1_speed_button_text = 0x7f1302a9;

        private string() {}
    }

    public static final class style {
        public static final int Audioplayer_Theme_MaterialComponents_Light_NoActionBar = 0x7f14000e;
        public static final int Caption = 0x7f140125;
        public static final int Caption_layoutv1 = 0x7f140126;
        public static final int Copy = 0x7f14012a;
        public static final int Small = 0x7f1401e5;
        public static final int Small_layoutv1 = 0x7f1401e6;
        public static final int Tiny = 0x7f14034b;
        public static final int changeSpeedPopupMenu = 0x7f1404f6;

        private style() {}
    }

    public static final class styleable {
        public static final int AudioPlayerView_playerLayout = 0;
        public static final int BannerMarqueeTextView_separator = 0;
        public static final int[] AudioPlayerView = new int[] {attr.playerLayout};
        public static final int[] BannerMarqueeTextView = new int[] {attr.separator};

        private styleable() {}
    }
}
