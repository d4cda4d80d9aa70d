package com.cysaren.animation.library;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int wt_anim_app_dock_launch_enter = 2130772014;
        public static final int wt_anim_app_dock_launch_exit = 2130772015;
        public static final int wt_anim_app_launch_enter = 2130772016;
        public static final int wt_anim_app_launch_exit = 2130772017;
        public static final int wt_anim_page_in_app_close_enter = 2130772018;
        public static final int wt_anim_page_in_app_close_exit = 2130772019;
        public static final int wt_anim_page_in_app_open_enter = 2130772020;
        public static final int wt_anim_page_in_app_open_exit = 2130772021;
        public static final int wt_anim_path_interpolator_cubic_1 = 2130772022;
        public static final int wt_anim_path_interpolator_cubic_2 = 2130772023;
        public static final int wt_anim_peer_page_enter = 2130772024;
        public static final int wt_anim_peer_page_exit = 2130772025;
    }

    public static final class animator {
        private animator() {
        }

        public static final int wt_ball_menu_view_item_touch_animator = 2130837530;
    }

    public static final class array {
        private array() {
        }

        public static final int WTBannerHelpers = 2130903040;
    }

    public static final class attr {
        private attr() {
        }

        public static final int wtAlphaEnabled = 2130969770;
        public static final int wtBannerModel = 2130969772;
        public static final int wtCarouselModel = 2130969791;
        public static final int wtIndexColor = 2130969831;
        public static final int wtIndexEnabled = 2130969832;
        public static final int wtIndexGroupHeight = 2130969833;
        public static final int wtIndexHeight = 2130969834;
        public static final int wtIndexInterval = 2130969835;
        public static final int wtIndexWidth = 2130969836;
        public static final int wtItemInterval = 2130969838;
        public static final int wtItemWidth = 2130969841;
        public static final int wtScale = 2130969851;
        public static final int wtTrAutoLoadMore = 2130969881;
        public static final int wtTrBottomHeight = 2130969882;
        public static final int wtTrBottomView = 2130969883;
        public static final int wtTrDragDamper = 2130969884;
        public static final int wtTrEnableKeepIView = 2130969885;
        public static final int wtTrEnableLoadMore = 2130969886;
        public static final int wtTrEnableOverscroll = 2130969887;
        public static final int wtTrEnableRefresh = 2130969888;
        public static final int wtTrFlingMaxHeight = 2130969889;
        public static final int wtTrFloatRefresh = 2130969890;
        public static final int wtTrHeadHeight = 2130969891;
        public static final int wtTrHeaderView = 2130969892;
        public static final int wtTrMaxBottomHeight = 2130969893;
        public static final int wtTrMaxHeadHeight = 2130969894;
        public static final int wtTrOverscrollBottomShow = 2130969895;
        public static final int wtTrOverscrollHeight = 2130969896;
        public static final int wtTrOverscrollTopShow = 2130969897;
        public static final int wtTrPureScrollModeOn = 2130969898;
        public static final int wtTrShowLoadingWhenOverScroll = 2130969899;
        public static final int wtTrShowRefreshingWhenOverScroll = 2130969900;
    }

    public static final class color {
        private color() {
        }

        public static final int wt_ball_menu_item_text_color = 2131099979;
        public static final int wt_refresh_layout_blue = 2131100204;
        public static final int wt_refresh_layout_green = 2131100205;
        public static final int wt_refresh_layout_orange = 2131100206;
        public static final int wt_refresh_layout_yellow = 2131100207;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int wt_ball_menu_btn_height = 2131168685;
        public static final int wt_ball_menu_btn_width = 2131168686;
        public static final int wt_ball_menu_close_icon_margin_end = 2131168687;
        public static final int wt_ball_menu_close_icon_margin_start = 2131168688;
        public static final int wt_ball_menu_close_icon_size = 2131168689;
        public static final int wt_ball_menu_item_divider_margin_vertical = 2131168690;
        public static final int wt_ball_menu_item_divider_width = 2131168691;
        public static final int wt_ball_menu_item_icon_size = 2131168692;
        public static final int wt_ball_menu_item_margin_horizontal = 2131168693;
        public static final int wt_ball_menu_item_padding_horizontal = 2131168694;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int anim_loading_view = 2131230805;
        public static final int ic_anim_dialog_bg = 2131231021;
        public static final int wt_anim_dialog_bg = 2131231643;
        public static final int wt_ball_menu_background = 2131231644;
        public static final int wt_ball_menu_close_icon = 2131231645;
        public static final int wt_ball_menu_item_background = 2131231646;
        public static final int wt_loading_ball_00 = 2131231790;
        public static final int wt_loading_ball_01 = 2131231791;
        public static final int wt_loading_ball_02 = 2131231792;
        public static final int wt_loading_ball_03 = 2131231793;
        public static final int wt_loading_ball_04 = 2131231794;
        public static final int wt_loading_ball_05 = 2131231795;
        public static final int wt_loading_ball_06 = 2131231796;
        public static final int wt_loading_ball_07 = 2131231797;
        public static final int wt_loading_ball_08 = 2131231798;
        public static final int wt_loading_ball_09 = 2131231799;
        public static final int wt_loading_ball_10 = 2131231800;
        public static final int wt_loading_ball_11 = 2131231801;
        public static final int wt_loading_ball_12 = 2131231802;
        public static final int wt_loading_ball_13 = 2131231803;
        public static final int wt_loading_ball_14 = 2131231804;
        public static final int wt_loading_ball_15 = 2131231805;
        public static final int wt_loading_ball_16 = 2131231806;
        public static final int wt_loading_ball_17 = 2131231807;
        public static final int wt_loading_ball_18 = 2131231808;
        public static final int wt_loading_ball_19 = 2131231809;
        public static final int wt_loading_ball_20 = 2131231810;
        public static final int wt_loading_ball_21 = 2131231811;
        public static final int wt_loading_ball_22 = 2131231812;
        public static final int wt_loading_ball_23 = 2131231813;
        public static final int wt_loading_ball_24 = 2131231814;
        public static final int wt_loading_ball_25 = 2131231815;
        public static final int wt_loading_ball_anim = 2131231816;
        public static final int wt_loading_foreground = 2131231819;
        public static final int wt_seek_bar_default_progress_drawable = 2131231903;
        public static final int wt_tr_ic_arrow = 2131231966;
        public static final int wt_tr_refresh_head_arrow = 2131231967;
        public static final int wt_tr_refresh_loading01 = 2131231968;
        public static final int wt_tr_refresh_loading02 = 2131231969;
        public static final int wt_tr_refresh_loading03 = 2131231970;
        public static final int wt_tr_refresh_loading04 = 2131231971;
        public static final int wt_tr_refresh_loading05 = 2131231972;
        public static final int wt_tr_refresh_loading06 = 2131231973;
        public static final int wt_tr_refresh_loading07 = 2131231974;
        public static final int wt_tr_refresh_loading08 = 2131231975;
        public static final int wt_tr_refresh_loading09 = 2131231976;
        public static final int wt_tr_refresh_loading10 = 2131231977;
        public static final int wt_tr_refresh_loading11 = 2131231978;
        public static final int wt_tr_refresh_loading12 = 2131231979;
    }

    public static final class id {
        private id() {
        }

        public static final int alertTitle = 2131296329;
        public static final int btn_container = 2131296406;
        public static final int btn_space = 2131296417;
        public static final int buttonPanel_top_area = 2131296424;
        public static final int customPanel = 2131296492;
        public static final int custom_dialog = 2131296493;
        public static final int dialog_container = 2131296514;
        public static final int divider_left = 2131296525;
        public static final int divider_right = 2131296526;
        public static final int draweeView = 2131296537;
        public static final int entire = 2131296551;
        public static final int icon = 2131296608;
        public static final int item_group = 2131296633;
        public static final int iv_arrow = 2131296637;
        public static final int iv_close_left = 2131296639;
        public static final int iv_close_right = 2131296640;
        public static final int iv_icon_left = 2131296643;
        public static final int iv_icon_right = 2131296644;
        public static final int iv_loading = 2131296648;
        public static final int ll_text_group = 2131296689;
        public static final int partial = 2131296811;
        public static final int ripple = 2131296848;
        public static final int root_layout = 2131296849;
        public static final int round1 = 2131296851;
        public static final int round2 = 2131296852;
        public static final int title_container = 2131297008;
        public static final int topPanel = 2131297023;
        public static final int tv = 2131297033;
        public static final int tv_text = 2131297058;
        public static final int wt_tv_extra_header = 2131297136;
    }

    public static final class layout {
        private layout() {
        }

        public static final int wt_anim_layout_standard_dialog_custom = 2131493061;
        public static final int wt_animlayout_custom_dialog = 2131493062;
        public static final int wt_ball_menu_view_item_group = 2131493063;
        public static final int wt_ball_menu_view_item_layout = 2131493064;
        public static final int wt_tr_view_bezier = 2131493091;
        public static final int wt_tr_view_sinaheader = 2131493092;
    }

    public static final class style {
        private style() {
        }

        public static final int WTBannerDefaultStyle = 2131755546;
        public static final int WTCarouselViewDefaultStyle = 2131755572;
        public static final int WTSeekBarDefaultStyle = 2131755623;
        public static final int WTTwinklingRefreshLayoutDefaultStyle = 2131755648;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int WTBannerView_wtBannerModel = 0;
        public static final int WTBannerView_wtIndexColor = 1;
        public static final int WTBannerView_wtIndexEnabled = 2;
        public static final int WTBannerView_wtIndexGroupHeight = 3;
        public static final int WTBannerView_wtIndexHeight = 4;
        public static final int WTBannerView_wtIndexInterval = 5;
        public static final int WTBannerView_wtIndexWidth = 6;
        public static final int WTBannerView_wtItemInterval = 7;
        public static final int[] WTBannerView = { 2130969772, 2130969831, 2130969832, 2130969833,
                2130969834, 2130969835, 2130969836, 2130969838 };
        public static final int WTCarouselView_wtAlphaEnabled = 0;
        public static final int WTCarouselView_wtCarouselModel = 1;
        public static final int WTCarouselView_wtIndexColor = 2;
        public static final int WTCarouselView_wtIndexEnabled = 3;
        public static final int WTCarouselView_wtIndexGroupHeight = 4;
        public static final int WTCarouselView_wtIndexHeight = 5;
        public static final int WTCarouselView_wtIndexInterval = 6;
        public static final int WTCarouselView_wtIndexWidth = 7;
        public static final int WTCarouselView_wtScale = 8;
        public static final int[] WTCarouselView = { 2130969770, 2130969791, 2130969831,
                2130969832, 2130969833, 2130969834, 2130969835,
                2130969836, 2130969851 };
        public static final int WTSeekBar_android_background = 3;
        public static final int WTSeekBar_android_drawableLeft = 14;
        public static final int WTSeekBar_android_drawableRight = 15;
        public static final int WTSeekBar_android_icon = 0;
        public static final int WTSeekBar_android_max = 6;
        public static final int WTSeekBar_android_maxHeight = 5;
        public static final int WTSeekBar_android_maxWidth = 4;
        public static final int WTSeekBar_android_min = 16;
        public static final int WTSeekBar_android_minHeight = 11;
        public static final int WTSeekBar_android_minWidth = 10;
        public static final int WTSeekBar_android_progress = 7;
        public static final int WTSeekBar_android_progressDrawable = 9;
        public static final int WTSeekBar_android_secondaryProgress = 8;
        public static final int WTSeekBar_android_textColor = 2;
        public static final int WTSeekBar_android_textSize = 1;
        public static final int WTSeekBar_android_thumb = 12;
        public static final int WTSeekBar_android_thumbOffset = 13;
        public static final int WTSeekBar_gradient = 17;
        public static final int WTSeekBar_iconColor = 18;
        public static final int WTSeekBar_wtAnimSwitch = 19;
        public static final int WTSeekBar_wtLimitMin = 20;
        public static final int WTSeekBar_wtMin = 21;
        public static final int WTSeekBar_wtSlideBallDrawable = 22;
        public static final int WTSeekBar_wtSlideBallVisibility = 23;
        public static final int WTSeekBar_wtWrapThumb = 24;
        public static final int[] WTSeekBar = { 16842754, 16842901, 16842904, 16842964, 16843039, 16843040, 16843062, 16843063,
                16843064, 16843068, 16843071, 16843072, 16843074, 16843075, 16843119, 16843120, 16844089, 2130969041, 2130969069, 2130969771, 2130969843, 2130969846, 2130969863, 2130969864, 2130969906 };
        public static final int WTTwinklingRefreshLayout_wtTrAutoLoadMore = 0;
        public static final int WTTwinklingRefreshLayout_wtTrBottomHeight = 1;
        public static final int WTTwinklingRefreshLayout_wtTrBottomView = 2;
        public static final int WTTwinklingRefreshLayout_wtTrDragDamper = 3;
        public static final int WTTwinklingRefreshLayout_wtTrEnableKeepIView = 4;
        public static final int WTTwinklingRefreshLayout_wtTrEnableLoadMore = 5;
        public static final int WTTwinklingRefreshLayout_wtTrEnableOverscroll = 6;
        public static final int WTTwinklingRefreshLayout_wtTrEnableRefresh = 7;
        public static final int WTTwinklingRefreshLayout_wtTrFlingMaxHeight = 8;
        public static final int WTTwinklingRefreshLayout_wtTrFloatRefresh = 9;
        public static final int WTTwinklingRefreshLayout_wtTrHeadHeight = 10;
        public static final int WTTwinklingRefreshLayout_wtTrHeaderView = 11;
        public static final int WTTwinklingRefreshLayout_wtTrMaxBottomHeight = 12;
        public static final int WTTwinklingRefreshLayout_wtTrMaxHeadHeight = 13;
        public static final int WTTwinklingRefreshLayout_wtTrOverscrollBottomShow = 14;
        public static final int WTTwinklingRefreshLayout_wtTrOverscrollHeight = 15;
        public static final int WTTwinklingRefreshLayout_wtTrOverscrollTopShow = 16;
        public static final int WTTwinklingRefreshLayout_wtTrPureScrollModeOn = 17;
        public static final int WTTwinklingRefreshLayout_wtTrShowLoadingWhenOverScroll = 18;
        public static final int WTTwinklingRefreshLayout_wtTrShowRefreshingWhenOverScroll = 19;
        public static final int[] WTTwinklingRefreshLayout = { 2130969881, 2130969882, 2130969883, 2130969884,
                2130969885, 2130969886, 2130969887, 2130969888,
                2130969889, 2130969890, 2130969891, 2130969892,
                2130969893, 2130969894, 2130969895, 2130969896,
                2130969897, 2130969898, 2130969899, 2130969900 };
    }
}
