package com.raltedex.library.qrcode.zxing;

public final class R {
    public static final class color {
        public static final int possible_result_points = 0x7f0e0072;
        public static final int result_view = 0x7f0e007e;
        public static final int viewfinder_frame = 0x7f0e00aa;
        public static final int viewfinder_laser = 0x7f0e00ab;
        public static final int viewfinder_mask = 0x7f0e00ac;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0a0018;
        public static final int activity_vertical_margin = 0x7f0a0057;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f020124;
        public static final int qrcode_scan_line = 0x7f020243;
    }

    public static final class id {
        public static final int action_settings = 0x7f0f07aa;
        public static final int act_capture_ll_content = 0x7f0f00cc;
        public static final int act_capture_sv_preview_view = 0x7f0f00ca;
        public static final int act_capture_vv_viewfinder_view = 0x7f0f00cb;
    }

    public static final class layout {
        public static final int act_capture = 0x7f040025;
        public static final int activity_main = 0x7f040070;
    }

    public static final class menu {
        public static final int main = 0x7f100001;
    }

    public static final class raw {
        public static final int beep = 0x7f080000;
        public static final int realm_properties = 0x7f080002;
    }

    public static final class string {
        public static final int action_settings = 0x7f090033;
        public static final int app_name = 0x7f090035;
        public static final int hello_world = 0x7f090053;
        public static final int scan_text = 0x7f090081;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0b000c;
        public static final int AppTheme = 0x7f0b00b0;
    }
}
