package ru.rt.ebs.cryptosdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int ebssdk_point_animation = 2130772013;

        private anim() {
        }
    }

    public static final class attr {
        public static final int buttonType = 2130968758;
        public static final int ebssdkActiveFrameColor = 2130969040;
        public static final int ebssdkActiveTimerColor = 2130969041;
        public static final int ebssdkButtonCornerRadius = 2130969042;
        public static final int ebssdkButtonStyle = 2130969043;
        public static final int ebssdkDataProcessingBackground = 2130969044;
        public static final int ebssdkDataProcessingDotsColor = 2130969045;
        public static final int ebssdkDataProcessingTextColor = 2130969046;
        public static final int ebssdkFailedVerificationBackground = 2130969047;
        public static final int ebssdkFailedVerificationIconBackgroundColor = 2130969048;
        public static final int ebssdkFailedVerificationPrimaryButtonBackgroundColor = 2130969049;
        public static final int ebssdkFailedVerificationPrimaryButtonTextColor = 2130969050;
        public static final int ebssdkFailedVerificationSecondaryButtonTextColor = 2130969051;
        public static final int ebssdkFailedVerificationTextColor = 2130969052;
        public static final int ebssdkFrameRadius = 2130969053;
        public static final int ebssdkHeaderBackgroundColor = 2130969054;
        public static final int ebssdkHeaderElevationEnabled = 2130969055;
        public static final int ebssdkHeaderTextColor = 2130969056;
        public static final int ebssdkPrimaryButtonBackgroundColor = 2130969057;
        public static final int ebssdkPrimaryButtonTextColor = 2130969058;
        public static final int ebssdkSuccessVerificationBackground = 2130969059;
        public static final int ebssdkSuccessVerificationIconBackgroundColor = 2130969060;
        public static final int ebssdkSuccessVerificationTextColor = 2130969061;
        public static final int ebssdkTextViewStyle = 2130969062;
        public static final int ebssdkTimerCornersRounded = 2130969063;
        public static final int imageViewType = 2130969249;
        public static final int linearLayoutType = 2130969415;
        public static final int textViewType = 2130969934;

        private attr() {
        }
    }

    public static final class color {
        public static final int ebssdk_col_accent = 2131099815;
        public static final int ebssdk_col_black = 2131099816;
        public static final int ebssdk_col_disabled_btn_background = 2131099817;
        public static final int ebssdk_col_error = 2131099818;
        public static final int ebssdk_col_esia_background = 2131099819;
        public static final int ebssdk_col_failed_verification_background = 2131099820;
        public static final int ebssdk_col_failed_verification_icon = 2131099821;
        public static final int ebssdk_col_failed_verification_primary_btn_background = 2131099822;
        public static final int ebssdk_col_failed_verification_primary_btn_text = 2131099823;
        public static final int ebssdk_col_failed_verification_secondary_btn_text = 2131099824;
        public static final int ebssdk_col_failed_verification_text = 2131099825;
        public static final int ebssdk_col_frame_active = 2131099826;
        public static final int ebssdk_col_frame_default = 2131099827;
        public static final int ebssdk_col_header_background = 2131099828;
        public static final int ebssdk_col_header_text = 2131099829;
        public static final int ebssdk_col_instruction_text_default = 2131099830;
        public static final int ebssdk_col_primary = 2131099831;
        public static final int ebssdk_col_primary_btn_background = 2131099832;
        public static final int ebssdk_col_primary_btn_text = 2131099833;
        public static final int ebssdk_col_processing_background = 2131099834;
        public static final int ebssdk_col_processing_dots = 2131099835;
        public static final int ebssdk_col_processing_text = 2131099836;
        public static final int ebssdk_col_status_bar = 2131099837;
        public static final int ebssdk_col_success_verification_background = 2131099838;
        public static final int ebssdk_col_success_verification_icon = 2131099839;
        public static final int ebssdk_col_success_verification_text = 2131099840;
        public static final int ebssdk_col_timer_active = 2131099841;
        public static final int ebssdk_col_timer_default = 2131099842;
        public static final int ebssdk_col_verification_background = 2131099843;
        public static final int ebssdk_col_white = 2131099844;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ebssdk_button_corner_radius = 2131165390;
        public static final int ebssdk_frame_radius = 2131165391;
        public static final int ebssdk_header_elevation = 2131165392;
        public static final int ebssdk_margin_10 = 2131165393;
        public static final int ebssdk_margin_12 = 2131165394;
        public static final int ebssdk_margin_16 = 2131165395;
        public static final int ebssdk_margin_18 = 2131165396;
        public static final int ebssdk_margin_2 = 2131165397;
        public static final int ebssdk_margin_20 = 2131165398;
        public static final int ebssdk_margin_24 = 2131165399;
        public static final int ebssdk_margin_28 = 2131165400;
        public static final int ebssdk_margin_3 = 2131165401;
        public static final int ebssdk_margin_4 = 2131165402;
        public static final int ebssdk_margin_44 = 2131165403;
        public static final int ebssdk_margin_64 = 2131165404;
        public static final int ebssdk_pad_2 = 2131165405;
        public static final int ebssdk_photo_gradient_height = 2131165406;
        public static final int ebssdk_text_15 = 2131165407;
        public static final int ebssdk_text_23 = 2131165408;
        public static final int ebssdk_timer_height = 2131165409;
        public static final int ebssdk_timer_radius = 2131165410;
        public static final int ebssdk_video_gradient_height = 2131165411;
        public static final int ebssdk_view_progress_height = 2131165412;
        public static final int ebssdk_view_progress_point_size = 2131165413;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ebssdk_bg_black_gradient = 2131231323;
        public static final int ebssdk_bg_circle = 2131231324;
        public static final int ebssdk_btn_default = 2131231325;
        public static final int ebssdk_ic_check = 2131231326;
        public static final int ebssdk_ic_close = 2131231327;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ebs_act_verification_fl_container = 2131362665;
        public static final int ebs_frag_esia_auth_header = 2131362666;
        public static final int ebs_frag_esia_auth_pb = 2131362667;
        public static final int ebs_frag_esia_auth_webView = 2131362668;
        public static final int ebs_frag_failed_verification_cancel_btn = 2131362669;
        public static final int ebs_frag_failed_verification_confirm_btn = 2131362670;
        public static final int ebs_frag_failed_verification_header = 2131362671;
        public static final int ebs_frag_failed_verification_iv = 2131362672;
        public static final int ebs_frag_failed_verification_ll = 2131362673;
        public static final int ebs_frag_failed_verification_tv = 2131362674;
        public static final int ebs_frag_photo_recording_btn = 2131362675;
        public static final int ebs_frag_photo_recording_header = 2131362676;
        public static final int ebs_frag_photo_recording_iv = 2131362677;
        public static final int ebs_frag_photo_recording_preview = 2131362678;
        public static final int ebs_frag_photo_recording_web_view = 2131362679;
        public static final int ebs_frag_success_verification_header = 2131362680;
        public static final int ebs_frag_success_verification_iv = 2131362681;
        public static final int ebs_frag_success_verification_ll = 2131362682;
        public static final int ebs_frag_success_verification_tv = 2131362683;
        public static final int ebs_frag_video_recording_btn = 2131362684;
        public static final int ebs_frag_video_recording_gradient_view = 2131362685;
        public static final int ebs_frag_video_recording_header = 2131362686;
        public static final int ebs_frag_video_recording_texture_view = 2131362687;
        public static final int ebs_frag_video_recording_timer_indicator = 2131362688;
        public static final int ebs_frag_video_recording_web_view = 2131362689;
        public static final int error = 2131362737;
        public static final int errorTextButton = 2131362751;
        public static final int errorTitle = 2131362752;
        public static final int frag_progress_header = 2131362900;
        public static final int frag_progress_ll = 2131362901;
        public static final int frag_progress_point = 2131362902;
        public static final int frag_progress_tv_title = 2131362903;
        public static final int primary = 2131363753;
        public static final int processing = 2131363757;
        public static final int success = 2131364247;
        public static final int view_btn_cancel = 2131364596;
        public static final int view_progress_cl_point = 2131364599;
        public static final int view_progress_iv_point_centre = 2131364600;
        public static final int view_progress_iv_point_left = 2131364601;
        public static final int view_progress_iv_point_right = 2131364602;

        private id() {
        }
    }

    public static final class layout {
        public static final int ebs_act_verification = 2131558526;
        public static final int ebs_frag_esia_auth = 2131558527;
        public static final int ebs_frag_failed_verification = 2131558528;
        public static final int ebs_frag_photo_recording = 2131558529;
        public static final int ebs_frag_processing = 2131558530;
        public static final int ebs_frag_success_verification = 2131558531;
        public static final int ebs_frag_video_recording = 2131558532;
        public static final int ebs_view_header = 2131558533;
        public static final int ebs_view_progress = 2131558534;

        private layout() {
        }
    }

    public static final class string {
        public static final int ebssdk_cancel_btn_text = 2131952472;
        public static final int ebssdk_cancel_verification_message = 2131952473;
        public static final int ebssdk_cancel_verification_no_btn = 2131952474;
        public static final int ebssdk_cancel_verification_yes_btn = 2131952475;
        public static final int ebssdk_done_btn_text = 2131952476;
        public static final int ebssdk_failed_verification_tv_text = 2131952477;
        public static final int ebssdk_processing_tv_text = 2131952478;
        public static final int ebssdk_retry_btn_text = 2131952479;
        public static final int ebssdk_start_btn_text = 2131952480;
        public static final int ebssdk_success_verification_tv_text = 2131952481;
        public static final int ebssdk_take_photo_btn_text = 2131952482;

        private string() {
        }
    }

    public static final class style {
        public static final int EbsTheme = 2132017499;
        public static final int EbsTheme_Base = 2132017500;
        public static final int Ebssdk = 2132017501;
        public static final int Ebssdk_ButtonBase = 2132017502;
        public static final int Ebssdk_DialogStyle = 2132017503;
        public static final int Ebssdk_TextViewBase = 2132017504;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CustomizableButton = {2130968758};
        public static final int CustomizableButton_buttonType = 0;
        public static final int[] CustomizableImageView = {2130969249};
        public static final int CustomizableImageView_imageViewType = 0;
        public static final int[] CustomizableLinearLayout = {2130969415};
        public static final int CustomizableLinearLayout_linearLayoutType = 0;
        public static final int[] CustomizableTextView = {2130969934};
        public static final int CustomizableTextView_textViewType = 0;
        public static final int[] EbsTheme = {2130969043, 2130969062};
        public static final int EbsTheme_ebssdkButtonStyle = 0;
        public static final int EbsTheme_ebssdkTextViewStyle = 1;

        private styleable() {
        }
    }
}
