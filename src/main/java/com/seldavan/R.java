package com.seldavan;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 0x7f050021;
        public static int blue = 0x7f050022;
        public static int green = 0x7f050061;
        public static int grey = 0x7f050062;
        public static int grey_light = 0x7f050063;
        public static int grey_white = 0x7f050064;
        public static int ic_launcher_background = 0x7f050067;
        public static int light_red = 0x7f050068;
        public static int main_color = 0x7f050206;
        public static int red = 0x7f0502e4;
        public static int text_color = 0x7f0502f1;
        public static int transparent = 0x7f0502f4;
        public static int transparent_black = 0x7f0502f5;
        public static int transparent_white = 0x7f0502f6;
        public static int white = 0x7f0502f7;

        private color() {
        }
    }

    public static final class drawable {
        public static int copy = 0x7f070084;
        public static int google_play = 0x7f07008a;
        public static int ic_back = 0x7f07008c;
        public static int ic_bulk = 0x7f07008d;
        public static int ic_cancel = 0x7f07008e;
        public static int ic_copy = 0x7f070095;
        public static int ic_delete = 0x7f070096;
        public static int ic_launcher_background = 0x7f070098;
        public static int ic_launcher_foreground = 0x7f070099;
        public static int ic_master_sheet = 0x7f07009d;
        public static int ic_qr_code = 0x7f0700a2;
        public static int ic_save = 0x7f0700a3;
        public static int ic_scanner = 0x7f0700a4;
        public static int ic_share = 0x7f0700a6;
        public static int ic_square_outline_2sdp = 0x7f0700a7;
        public static int ic_square_outline_4sdp = 0x7f0700a8;
        public static int ic_telegram = 0x7f0700a9;
        public static int ic_whatsapp = 0x7f0700aa;
        public static int otp_box = 0x7f0700f3;
        public static int right_rounded = 0x7f0700f4;
        public static int splash = 0x7f0700f5;

        private drawable() {
        }
    }

    public static final class id {
        public static int adsImage = 0x7f080047;
        public static int adsLayout = 0x7f080048;
        public static int backBtnMaster = 0x7f08005a;
        public static int backBtnShare = 0x7f08005b;
        public static int barcodeImage = 0x7f08005c;
        public static int btn_install = 0x7f08006d;
        public static int checkCrossingPair = 0x7f08007b;
        public static int count = 0x7f080090;
        public static int demoVideoWebView = 0x7f08009d;
        public static int editText = 0x7f0800ba;
        public static int et_1 = 0x7f0800c2;
        public static int et_10 = 0x7f0800c3;
        public static int et_2 = 0x7f0800c4;
        public static int et_3 = 0x7f0800c5;
        public static int et_4 = 0x7f0800c6;
        public static int et_5 = 0x7f0800c7;
        public static int et_6 = 0x7f0800c8;
        public static int et_7 = 0x7f0800c9;
        public static int et_8 = 0x7f0800ca;
        public static int et_9 = 0x7f0800cb;
        public static int frame_scanner = 0x7f0800de;
        public static int imageView = 0x7f0800fb;
        public static int inputAmount = 0x7f080100;
        public static int inputCrossing = 0x7f080101;
        public static int inputFrom = 0x7f080102;
        public static int inputNumber = 0x7f080103;
        public static int inputSideA = 0x7f080104;
        public static int inputSideB = 0x7f080105;
        public static int inputTo = 0x7f080106;
        public static int iv_copy_format = 0x7f08010b;
        public static int iv_telegram_format = 0x7f08010c;
        public static int iv_whatsapp_format = 0x7f08010d;
        public static int linearLayout = 0x7f080118;
        public static int linearLayout5 = 0x7f080119;
        public static int progressbar = 0x7f080190;
        public static int qrFrame = 0x7f080191;
        public static int rv_multi_text_format = 0x7f08019f;
        public static int scanner_view = 0x7f0801a4;
        public static int screenShortLL = 0x7f0801a6;
        public static int selectedClient = 0x7f0801b8;
        public static int sheetClear = 0x7f0801bc;
        public static int sheetCopy = 0x7f0801bd;
        public static int sheetDate = 0x7f0801be;
        public static int sheetDetailRV = 0x7f0801bf;
        public static int sheetGame = 0x7f0801c0;
        public static int sheetGo = 0x7f0801c1;
        public static int sheetMaster = 0x7f0801c2;
        public static int sheetQr = 0x7f0801c3;
        public static int sheetSave = 0x7f0801c4;
        public static int sheetScan = 0x7f0801c5;
        public static int sheetShare = 0x7f0801c6;
        public static int sheetTotalAmount = 0x7f0801c7;
        public static int splashGif = 0x7f0801d8;
        public static int total = 0x7f080213;
        public static int tv_1 = 0x7f08021d;
        public static int tv_10 = 0x7f08021e;
        public static int tv_2 = 0x7f08021f;
        public static int tv_3 = 0x7f080220;
        public static int tv_4 = 0x7f080221;
        public static int tv_5 = 0x7f080222;
        public static int tv_6 = 0x7f080223;
        public static int tv_7 = 0x7f080224;
        public static int tv_8 = 0x7f080225;
        public static int tv_9 = 0x7f080226;
        public static int tv_format = 0x7f080227;
        public static int tv_format_count = 0x7f080228;
        public static int tv_total = 0x7f080229;
        public static int tv_update = 0x7f08022a;
        public static int tv_update_text = 0x7f08022b;
        public static int visitGoSheet = 0x7f08023a;
        public static int websiteUrl = 0x7f08023b;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 0x7f0b001c;
        public static int activity_master = 0x7f0b001d;
        public static int activity_scanner = 0x7f0b001e;
        public static int activity_share = 0x7f0b001f;
        public static int activity_splash = 0x7f0b0020;
        public static int activity_update = 0x7f0b0021;
        public static int ads_layout = 0x7f0b0022;
        public static int dialog_app_update = 0x7f0b0035;
        public static int gowebs_ads = 0x7f0b0037;
        public static int item_details_sheet = 0x7f0b0038;
        public static int item_image = 0x7f0b0039;
        public static int item_multitext_row = 0x7f0b003a;
        public static int item_sheet_row = 0x7f0b003b;
        public static int item_sheet_total_row = 0x7f0b003c;
        public static int item_spinner = 0x7f0b003d;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f10001c;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f100028;
        public static int gcm_defaultSenderId = 0x7f100033;
        public static int google_api_key = 0x7f100034;
        public static int google_app_id = 0x7f100035;
        public static int google_crash_reporting_api_key = 0x7f100036;
        public static int google_storage_bucket = 0x7f100037;
        public static int gosheet = 0x7f100038;
        public static int master_message = 0x7f10004c;
        public static int project_id = 0x7f1000a6;
        public static int update_app_text = 0x7f1000ae;
        public static int update_your_app = 0x7f1000af;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_MasterCode = 0x7f110059;
        public static int MyCheckBoxStyle = 0x7f110137;
        public static int Theme_MasterCode = 0x7f110229;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        public static int file_paths = 0x7f130002;

        private xml() {
        }
    }
}
