package com.calbedex.android_sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bottom_down = 2130771982;
        public static final int bottom_up = 2130771983;
        public static final int center = 2130771996;
        public static final int delayed = 2130771997;
        public static final int nothing = 2130772019;
        public static final int present_from_center = 2130772020;

        private anim() {
        }
    }

    public static final class attr {
        public static final int animatedStoryOpeningEnabled = 2130968644;
        public static final int civ_border_color = 2130968825;
        public static final int civ_border_overlay = 2130968826;
        public static final int civ_border_width = 2130968827;
        public static final int civ_circle_background_color = 2130968828;
        public static final int exampleColor = 2130969075;
        public static final int exampleDimension = 2130969076;
        public static final int exampleDrawable = 2130969077;
        public static final int exampleString = 2130969078;
        public static final int itemBorderPadding = 2130969251;
        public static final int itemLiveBackground = 2130969258;
        public static final int itemLiveBorderColor = 2130969259;
        public static final int itemLiveBorderWidth = 2130969260;
        public static final int itemLiveColor = 2130969261;
        public static final int itemLiveLabel = 2130969262;
        public static final int itemLiveLabelSize = 2130969263;
        public static final int itemNewBackground = 2130969266;
        public static final int itemNewColor = 2130969267;
        public static final int itemNewLabel = 2130969268;
        public static final int itemNewLabelShow = 2130969269;
        public static final int itemNewLabelSize = 2130969270;
        public static final int itemOpeningAnimationDurationInMillis = 2130969271;
        public static final int itemSeenBorderColor = 2130969276;
        public static final int itemSeenBorderWidth = 2130969277;
        public static final int itemSeenOpacity = 2130969278;
        public static final int itemsGap = 2130969295;
        public static final int maxItems = 2130969464;
        public static final int progressBarColor = 2130969627;
        public static final int spanCount = 2130969777;
        public static final int storyImageBorderColor = 2130969818;
        public static final int storyImageBorderRadius = 2130969819;
        public static final int storyImageBorderSize = 2130969820;
        public static final int storyImageHeight = 2130969821;
        public static final int storyImageWidth = 2130969822;
        public static final int storyTextColor = 2130969823;
        public static final int storyTextFont = 2130969824;
        public static final int storyTextIsVisible = 2130969825;
        public static final int storyTextSize = 2130969826;
        public static final int storyTitleHorizontalPadding = 2130969827;
        public static final int storyViewBackgroundColor = 2130969828;
        public static final int widgetBackgroundColor = 2130970085;
        public static final int widgetBorderColor = 2130970086;
        public static final int widgetBorderRadius = 2130970087;
        public static final int widgetBorderWidth = 2130970088;
        public static final int widgetHorizontalSpacing = 2130970089;
        public static final int widgetTitleAlign = 2130970091;
        public static final int widgetTitleBorderColor = 2130970092;
        public static final int widgetTitleBorderWidth = 2130970093;
        public static final int widgetTitleColor = 2130970094;
        public static final int widgetTitleFont = 2130970095;
        public static final int widgetTitleIsVisible = 2130970096;
        public static final int widgetTitleSize = 2130970097;
        public static final int widgetType = 2130970098;
        public static final int widgetVerticalSpacing = 2130970099;

        private attr() {
        }
    }

    public static final class color {
        public static final int gray_400 = 2131099809;
        public static final int gray_600 = 2131099811;
        public static final int image_overlay = 2131099821;
        public static final int light_blue_400 = 2131099823;
        public static final int light_blue_600 = 2131099824;
        public static final int story_view_background_color = 2131100562;

        private color() {
        }
    }

    public static final class drawable {
        public static final int live_label_rounded_background = 2131231195;
        public static final int calbedex_me_arrow_background = 2131231327;
        public static final int calbedex_me_close_icon = 2131231328;
        public static final int calbedex_me_left_arrow_container = 2131231329;
        public static final int calbedex_me_left_arrow_icon = 2131231330;
        public static final int calbedex_me_left_arrow_white_24dp = 2131231331;
        public static final int calbedex_me_right_arrow_container = 2131231332;
        public static final int calbedex_me_right_arrow_icon = 2131231333;
        public static final int calbedex_me_right_arrow_white_24dp = 2131231334;

        private drawable() {
        }
    }

    public static final class id {
        public static final int carousel = 2131362066;
        public static final int flContainer = 2131362309;
        public static final int fragment_container_view = 2131362318;
        public static final int grid = 2131362333;
        public static final int imageView = 2131362389;
        public static final int llContainer = 2131362462;
        public static final int mcvRoot = 2131362517;
        public static final int progressBar = 2131362764;
        public static final int recycler = 2131362805;
        public static final int calbedex_me_left_arrow = 2131363001;
        public static final int calbedex_me_left_container = 2131363002;
        public static final int calbedex_me_left_imageView = 2131363003;
        public static final int calbedex_me_progress = 2131363004;
        public static final int calbedex_me_right_arrow = 2131363005;
        public static final int calbedex_me_right_container = 2131363006;
        public static final int calbedex_me_right_imageView = 2131363007;
        public static final int toolbar = 2131363099;
        public static final int touchOverlay = 2131363110;
        public static final int tvErrorMsg = 2131363126;
        public static final int tvLiveLabel = 2131363127;
        public static final int tvName = 2131363128;
        public static final int tvTitle = 2131363130;
        public static final int vHeaderBorder = 2131363143;
        public static final int viewPager = 2131363147;
        public static final int webView = 2131363165;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_handler = 2131558430;
        public static final int activity_slider = 2131558435;
        public static final int activity_story_viewer = 2131558437;
        public static final int activity_webview = 2131558439;
        public static final int fragment_page = 2131558537;
        public static final int item_story = 2131558579;
        public static final int sample_story_item = 2131558728;
        public static final int stories_view = 2131558733;

        private layout() {
        }
    }

    public static final class string {
        public static final int dummy_text = 2131951818;
        public static final int error_loading_stories = 2131951826;
        public static final int live = 2131951914;
        public static final int new_label = 2131952099;
        public static final int story_preview = 2131952282;

        private string() {
        }
    }

    public static final class style {
        public static final int Toolbar_TitleText = 2132017996;
        public static final int Widget_Theme_CalbedexMe_FullScreen = 2132018384;
        public static final int Widget_Theme_CalbedexMe_MyView = 2132018385;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CircleImageView = {2130968825, 2130968826, 2130968827, 2130968828};
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_circle_background_color = 3;
        public static final int[] StoriesView = {2130968644, 2130969251, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969276, 2130969277, 2130969278, 2130969295, 2130969464, 2130969627, 2130969777, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098, 2130970099};
        public static final int StoriesView_animatedStoryOpeningEnabled = 0;
        public static final int StoriesView_itemBorderPadding = 1;
        public static final int StoriesView_itemLiveBackground = 2;
        public static final int StoriesView_itemLiveBorderColor = 3;
        public static final int StoriesView_itemLiveBorderWidth = 4;
        public static final int StoriesView_itemLiveColor = 5;
        public static final int StoriesView_itemLiveLabel = 6;
        public static final int StoriesView_itemLiveLabelSize = 7;
        public static final int StoriesView_itemNewBackground = 8;
        public static final int StoriesView_itemNewColor = 9;
        public static final int StoriesView_itemNewLabel = 10;
        public static final int StoriesView_itemNewLabelShow = 11;
        public static final int StoriesView_itemNewLabelSize = 12;
        public static final int StoriesView_itemOpeningAnimationDurationInMillis = 13;
        public static final int StoriesView_itemSeenBorderColor = 14;
        public static final int StoriesView_itemSeenBorderWidth = 15;
        public static final int StoriesView_itemSeenOpacity = 16;
        public static final int StoriesView_itemsGap = 17;
        public static final int StoriesView_maxItems = 18;
        public static final int StoriesView_progressBarColor = 19;
        public static final int StoriesView_spanCount = 20;
        public static final int StoriesView_storyImageBorderColor = 21;
        public static final int StoriesView_storyImageBorderRadius = 22;
        public static final int StoriesView_storyImageBorderSize = 23;
        public static final int StoriesView_storyImageHeight = 24;
        public static final int StoriesView_storyImageWidth = 25;
        public static final int StoriesView_storyTextColor = 26;
        public static final int StoriesView_storyTextFont = 27;
        public static final int StoriesView_storyTextIsVisible = 28;
        public static final int StoriesView_storyTextSize = 29;
        public static final int StoriesView_storyTitleHorizontalPadding = 30;
        public static final int StoriesView_storyViewBackgroundColor = 31;
        public static final int StoriesView_widgetBackgroundColor = 32;
        public static final int StoriesView_widgetBorderColor = 33;
        public static final int StoriesView_widgetBorderRadius = 34;
        public static final int StoriesView_widgetBorderWidth = 35;
        public static final int StoriesView_widgetHorizontalSpacing = 36;
        public static final int StoriesView_widgetTitleAlign = 37;
        public static final int StoriesView_widgetTitleBorderColor = 38;
        public static final int StoriesView_widgetTitleBorderWidth = 39;
        public static final int StoriesView_widgetTitleColor = 40;
        public static final int StoriesView_widgetTitleFont = 41;
        public static final int StoriesView_widgetTitleIsVisible = 42;
        public static final int StoriesView_widgetTitleSize = 43;
        public static final int StoriesView_widgetType = 44;
        public static final int StoriesView_widgetVerticalSpacing = 45;
        public static final int[] StoryItem = {2130969075, 2130969076, 2130969077, 2130969078};
        public static final int StoryItem_exampleColor = 0;
        public static final int StoryItem_exampleDimension = 1;
        public static final int StoryItem_exampleDrawable = 2;
        public static final int StoryItem_exampleString = 3;

        private styleable() {
        }
    }
}
