package com.zenrerix.android.Alnair.mi;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int colorAccent=0x7f050002;
        public static final int colorPrimary=0x7f050000;
        public static final int colorPrimaryDark=0x7f050001;
        public static final int gray=0x7f050003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int big_iv_shape=0x7f020002;
        public static final int btn_download=0x7f020003;
        public static final int ic_close_black_24dp=0x7f020004;
        public static final int ic_close_icon=0x7f020005;
        public static final int insert_list_btn_cancel=0x7f020006;
        public static final int insert_list_btn_download=0x7f020007;
        public static final int point_normal=0x7f020008;
        public static final int point_red=0x7f020009;
        public static final int video_play=0x7f02000a;
    }
    public static final class id {
        public static final int Ll_points=0x7f09000e;
        public static final int banner_container=0x7f090000;
        public static final int btn_cancel=0x7f090010;
        public static final int btn_download=0x7f090011;
        public static final int btn_ll=0x7f09000f;
        public static final int demo_app_info=0x7f090014;
        public static final int demo_info_ad_slot_id=0x7f090016;
        public static final int demo_info_app_id=0x7f090015;
        public static final int demo_info_imei=0x7f090017;
        public static final int demo_info_mode=0x7f090019;
        public static final int demo_info_version=0x7f090018;
        public static final int demo_log_msg=0x7f09001c;
        public static final int demo_show_ad=0x7f09001b;
        public static final int demo_show_ad_layout=0x7f09001a;
        public static final int image_main=0x7f090006;
        public static final int img_logo=0x7f090002;
        public static final int iv_close=0x7f09001e;
        public static final int iv_title=0x7f09000a;
        public static final int list_inset=0x7f090008;
        public static final int ll_title=0x7f090009;
        public static final int native_ad_container=0x7f090001;
        public static final int native_list_view=0x7f090012;
        public static final int native_main_image=0x7f090020;
        public static final int native_outer_view=0x7f09001d;
        public static final int rl_splash_adsParent=0x7f090013;
        public static final int showNative=0x7f090007;
        public static final int text_desc=0x7f090004;
        public static final int text_name=0x7f090003;
        public static final int text_status=0x7f090005;
        public static final int tv_ad=0x7f09000c;
        public static final int tv_content=0x7f09000b;
        public static final int tv_title=0x7f09001f;
        public static final int vp=0x7f09000d;
    }
    public static final class layout {
        public static final int activity_banner=0x7f030000;
        public static final int activity_display=0x7f030001;
        public static final int activity_function_list=0x7f030002;
        public static final int activity_insert_list=0x7f030003;
        public static final int activity_interstitial=0x7f030004;
        public static final int activity_native_listview=0x7f030005;
        public static final int activity_splash=0x7f030006;
        public static final int activity_video=0x7f030007;
        public static final int native_ad_row=0x7f030008;
    }
    public static final class string {
        public static final int app_name=0x7f070009;
        public static final int demo_ad_slot_id=0x7f070002;
        public static final int demo_app_id=0x7f070001;
        public static final int demo_imei=0x7f070003;
        public static final int demo_line_description=0x7f070008;
        public static final int demo_mode=0x7f070005;
        public static final int demo_mode_debug=0x7f070006;
        public static final int demo_mode_release=0x7f070007;
        public static final int demo_show=0x7f070000;
        public static final int demo_version=0x7f070004;
    }
    public static final class style {
        public static final int UnityThemeSelector=0x7f080007;
        public static final int list_insert_brn=0x7f080002;
        public static final int list_iv_close=0x7f080004;
        public static final int list_iv_title=0x7f080006;
        public static final int list_show_btn=0x7f080005;
        public static final int list_tv_ad=0x7f080001;
        public static final int list_tv_content=0x7f080003;
        public static final int list_tv_title=0x7f080000;
    }
    public static final class xml {
        public static final int file_paths=0x7f040000;
        public static final int ksyun_file_paths=0x7f040001;
        public static final int provider_paths=0x7f040002;
    }
}
