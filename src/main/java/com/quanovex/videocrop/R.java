package com.quanovex.videocrop;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int cut_cancel = 2131165299;
        public static int cut_check = 2131165300;
        public static int cut_normal = 2131165301;
        public static int cut_progress = 2131165302;
        public static int cut_ratio = 2131165303;
        public static int cut_sweep_left = 2131165304;
        public static int cut_sweep_right = 2131165305;
    }

    public static final class id {
        private id() {}

        public static int BoxView = 2131230721;
        public static int aliyun_list_layout = 2131230806;
        public static int bottomBoxColor = 2131230822;
        public static int cancel = 2131230839;
        public static int check = 2131230853;
        public static int clippingRangeView = 2131230863;
        public static int cropOverlayView = 2131230875;
        public static int durationText = 2131230939;
        public static int horizontalscrollView = 2131231035;
        public static int progressView = 2131231140;
        public static int scrollView = 2131231177;
        public static int tabMode = 2131231236;
        public static int videoSliceSeekBar = 2131231323;
        public static int video_view = 2131231325;
        public static int video_view2 = 2131231326;
        public static int video_view3 = 2131231327;
        public static int video_view4 = 2131231328;
    }

    public static final class layout {
        private layout() {}

        public static int activity_video_crop = 2131427357;
        public static int activity_video_free_cut = 2131427358;
        public static int activity_video_free_cut2 = 2131427359;
    }
}
