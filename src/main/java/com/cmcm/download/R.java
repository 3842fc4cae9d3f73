package com.cmcm.download;

public final class R {

    public static final class styleable {
        public static final int DownloadProgressButton_progress_btn_background_color;
        public static final int DownloadProgressButton_progress_btn_background_second_color;
        public static final int DownloadProgressButton_progress_btn_ball_style;
        public static final int DownloadProgressButton_progress_btn_border_width;
        public static final int DownloadProgressButton_progress_btn_radius;
        public static final int DownloadProgressButton_progress_btn_text_color;
        public static final int DownloadProgressButton_progress_btn_text_cover_color;
        public static final int[] DownloadProgressButton;

        static {
            DownloadProgressButton_progress_btn_background_color = 0;
            DownloadProgressButton_progress_btn_background_second_color = 1;
            DownloadProgressButton_progress_btn_ball_style = 2;
            DownloadProgressButton_progress_btn_border_width = 3;
            DownloadProgressButton_progress_btn_radius = 4;
            DownloadProgressButton_progress_btn_text_color = 5;
            DownloadProgressButton_progress_btn_text_cover_color = 6;
            DownloadProgressButton = new int[]{
                    2130903852,
                    2130903853,
                    2130903854,
                    2130903855,
                    2130903856,
                    2130903857,
                    2130903858
            };
        }

        private styleable() {
        }
    }

    public static final class string {
        public static final int app_downloading_group_title_no_translate = 2131755147;
        public static final int app_name = 2131755150;
        public static final int btn_cancel = 2131755188;
        public static final int btn_ok = 2131755190;
        public static final int delete_dlg_notice_tip = 2131755324;
        public static final int downlaod_dialog_tip = 2131755348;
        public static final int downlaod_dialog_tip_no_network = 2131755350;
        public static final int downlaod_dialog_tip_xiaomi = 2131755351;
        public static final int download_continue = 2131755353;
        public static final int download_delete_dialog_tip = 2131755354;
        public static final int download_download = 2131755355;
        public static final int download_downloading = 2131755356;
        public static final int download_install = 2131755358;
        public static final int download_installing = 2131755359;
        public static final int download_no_net_tips_nodownload_unknown_filename_no_translate_translate = 2131755360;
        public static final int download_open = 2131755361;
        public static final int download_retry = 2131755362;
        public static final int download_unknown_filename_no_translate = 2131755363;
        public static final int game_detail_download_btn_text_continue;
        public static final int game_detail_download_btn_text_download;
        public static final int game_detail_download_btn_text_install;
        public static final int game_detail_download_btn_text_retry;
        public static final int game_detail_download_btn_text_run;
        public static final int game_dldmgr_no_net_tips = 2131755388;
        public static final int game_dldmgr_nowifi_left_btn = 2131755389;
        public static final int game_dldmgr_nowifi_right_btn = 2131755390;
        public static final int game_dldmgr_nowifi_text = 2131755391;
        public static final int game_download_nowifi_left_btn = 2131755392;
        public static final int game_download_nowifi_right_btn = 2131755393;
        public static final int game_download_nowifi_text = 2131755394;
        public static final int game_download_nowifi_title = 2131755395;
        public static final int market_download = 2131755479;
        public static final int notification_download_cancelled_no_translate = 2131755541;
        public static final int notification_download_complete_no_translate = 2131755542;
        public static final int notification_download_detail_no_translate = 2131755543;
        public static final int notification_download_downloading_no_translate = 2131755544;
        public static final int notification_download_failed_no_translate = 2131755545;
        public static final int notification_download_install_no_translate = 2131755546;
        public static final int notification_download_multi_complete_no_translate = 2131755547;
        public static final int notification_download_multi_downloading_no_translate = 2131755548;
        public static final int notification_download_multi_failed_no_translate = 2131755549;
        public static final int notification_download_retry_no_translate = 2131755550;
        public static final int notification_download_start_no_translate = 2131755551;
        public static final int toast_download_to_match_game = 2131755728;

        static {
            game_detail_download_btn_text_continue = 2131755383;
            game_detail_download_btn_text_download = 2131755384;
            game_detail_download_btn_text_install = 2131755385;
            game_detail_download_btn_text_retry = 2131755386;
            game_detail_download_btn_text_run = 2131755387;
        }

        private string() {
        }
    }

    public static final class id {
        public static final int STYLE_BALL_JUMP = 2131296267;
        public static final int STYLE_BALL_PULSE = 2131296268;

        private id() {
        }
    }

    public static final class color {
        public static final int black = 2131034197;
        public static final int white = 2131034607;

        private color() {
        }
    }

    public static final class attr {
        public static final int progress_btn_background_color = 2130903852;
        public static final int progress_btn_background_second_color = 2130903853;
        public static final int progress_btn_ball_style = 2130903854;
        public static final int progress_btn_border_width = 2130903855;
        public static final int progress_btn_radius = 2130903856;
        public static final int progress_btn_text_color = 2130903857;
        public static final int progress_btn_text_cover_color = 2130903858;

        private attr() {
        }
    }
}
