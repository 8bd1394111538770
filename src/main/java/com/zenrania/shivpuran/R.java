package com.zenrania.shivpuran;

public final class R {

    public static final class anim {
        public static int anim_scale_in = 2130771980;
        public static int anim_scale_out = 2130771981;
        public static int bounce = 2130771982;
        public static int zoominout = 2130772015;
    }

    public static final class color {
        public static int black = 2131034145;
        public static int colorAccent = 2131034164;
        public static int colorPrimary = 2131034165;
        public static int colorPrimaryDark = 2131034166;
        public static int grey = 2131034224;
        public static int white = 2131034923;
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int button_height = 2131099734;
        public static int fab_margin = 2131099797;
        public static int feed_item_border_width = 2131099801;
        public static int feed_item_corner_radius = 2131099802;
        public static int height_wizilogo = 2131099803;
        public static int heightimage = 2131099804;
        public static int img_size = 2131099812;
        public static int margin_left = 2131100204;
        public static int margin_top = 2131100205;
        public static int margin_top_menutext = 2131100206;
        public static int nav_header_height = 2131100462;
        public static int nav_header_vertical_spacing = 2131100463;
        public static int padding_textview = 2131100479;
        public static int radius = 2131100480;
        public static int text_size_backuppath = 2131100481;
        public static int text_size_header = 2131100482;
        public static int tv_TitleDim = 2131100491;
        public static int tv_bottmaname_size = 2131100492;
        public static int tv_detailname_size = 2131100493;
        public static int tv_time_size = 2131100494;
        public static int tv_titlename_size = 2131100495;
        public static int width_prev = 2131100496;
        public static int width_wizilogo = 2131100497;
        public static int widthimage = 2131100498;
    }

    public static final class drawable {
        public static int baidyanath = 2131165308;
        public static int bhimashankar = 2131165309;
        public static int button_outline = 2131165318;
        public static int button_selector = 2131165319;
        public static int core_logo = 2131165339;
        public static int delete_shape = 2131165340;
        public static int ghushmeshwar = 2131165346;
        public static int ic_dec = 2131165361;
        public static int ic_dec_press = 2131165362;
        public static int ic_favorite = 2131165365;
        public static int ic_home = 2131165398;
        public static int ic_incre = 2131165399;
        public static int ic_incre_press = 2131165400;
        public static int ic_info = 2131165401;
        public static int ic_logo = 2131165403;
        public static int ic_menu_camera = 2131165413;
        public static int ic_menu_gallery = 2131165414;
        public static int ic_menu_manage = 2131165415;
        public static int ic_menu_send = 2131165416;
        public static int ic_menu_share = 2131165417;
        public static int ic_menu_slideshow = 2131165418;
        public static int ic_moreapps = 2131165419;
        public static int ic_nav = 2131165555;
        public static int ic_pause_round = 2131165556;
        public static int ic_play_round = 2131165557;
        public static int ic_rate = 2131165558;
        public static int ic_repeat_off = 2131165559;
        public static int ic_repeat_on = 2131165560;
        public static int ic_share = 2131165562;
        public static int ic_warning = 2131165572;
        public static int imgbuttton_selector = 2131165573;
        public static int imgbuttton_selectorplus = 2131165574;
        public static int imshiv1 = 2131165575;
        public static int imshiv2 = 2131165576;
        public static int imshiv3 = 2131165577;
        public static int imshiv4 = 2131165578;
        public static int imshiv5 = 2131165579;
        public static int kashivishvanath = 2131165581;
        public static int kedarnath = 2131165582;
        public static int mahakal = 2131165594;
        public static int mallikarjuna = 2131165595;
        public static int nageshwar = 2131165673;
        public static int nonetwork = 2131165675;
        public static int omkareshwar = 2131165691;
        public static int progress = 2131165692;
        public static int rameshwaram = 2131165693;
        public static int side_nav_bar = 2131165694;
        public static int somanath = 2131165695;
        public static int trimbakeshwar = 2131165699;
        public static int warning = 2131165700;
    }

    public static final class id {
        public static int Txt_App_Name = 2131230744;
        public static int ad_card_view = 2131230801;
        public static int ad_view_container = 2131230802;
        public static int ad_viewrelative = 2131230803;
        public static int appbar = 2131230813;
        public static int barTimer = 2131230821;
        public static int btnCancel = 2131230834;
        public static int btnOk = 2131230835;
        public static int checkBox = 2131230846;
        public static int checkterm = 2131230849;
        public static int circCount = 2131230851;
        public static int content = 2131230861;
        public static int content_main = 2131230863;
        public static int cv_add = 2131230872;
        public static int drawer_layout = 2131230898;
        public static int fl_b = 2131230928;
        public static int gridBhag = 2131230939;
        public static int gridBhagData = 2131230940;
        public static int imageView = 2131230956;
        public static int ivImage = 2131230963;
        public static int ivNoConn = 2131230964;
        public static int ivPhotos = 2131230965;
        public static int ivPlayLive = 2131230966;
        public static int ivRepeate = 2131230967;
        public static int ivRing = 2131230968;
        public static int ll = 2131230982;
        public static int llMusic = 2131230983;
        public static int llseek = 2131230984;
        public static int lltitle = 2131230985;
        public static int main_content = 2131230987;
        public static int main_frame = 2131230988;
        public static int nav_about = 2131231110;
        public static int nav_home = 2131231111;
        public static int nav_moreapps = 2131231112;
        public static int nav_rateus = 2131231113;
        public static int nav_share = 2131231114;
        public static int nav_view = 2131231115;
        public static int nointernet = 2131231125;
        public static int seek_bar = 2131231200;
        public static int textView = 2131231258;
        public static int textView1 = 2131231259;
        public static int text_title = 2131231263;
        public static int textmsg = 2131231270;
        public static int toolbar = 2131231276;
        public static int tvDuration = 2131231291;
        public static int tvElapsed = 2131231292;
        public static int tvHead = 2131231293;
        public static int tvNoInternetdesc = 2131231294;
        public static int tvReload = 2131231295;
        public static int tvTitle = 2131231296;
        public static int tvVersion = 2131231297;
        public static int tv_allow = 2131231298;
        public static int tv_bookmark = 2131231299;
        public static int tv_cancel = 2131231300;
        public static int tv_details = 2131231301;
        public static int tvspace = 2131231302;
        public static int txtMsg = 2131231303;
        public static int txtbookm = 2131231304;
    }

    public static final class layout {
        public static int about = 2131427356;
        public static int activity_main = 2131427357;
        public static int app_bar_main = 2131427359;
        public static int banner_ad_layout = 2131427360;
        public static int bhag_detailn = 2131427361;
        public static int bhagdata_layout = 2131427362;
        public static int content_main = 2131427365;
        public static int dialog_adshow = 2131427382;
        public static int dialog_textstyle = 2131427383;
        public static int disclaimer = 2131427384;
        public static int fragment_nointernet = 2131427385;
        public static int native_express_ad_container = 2131427454;
        public static int nav_header_main = 2131427455;
        public static int row_bhag = 2131427472;
        public static int splash = 2131427476;
    }

    public static final class menu {
        public static int activity_main_drawer = 2131558400;
        public static int main = 2131558401;
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
    }

    public static final class string {
        public static int about = 2131755035;
        public static int action_settings = 2131755036;
        public static int admobappid = 2131755037;
        public static int app_name = 2131755039;
        public static int app_version = 2131755040;
        public static int appdisclaimer = 2131755042;
        public static int banner_id = 2131755043;
        public static int bcancel = 2131755044;
        public static int bok = 2131755045;
        public static int contact_us = 2131755081;
        public static int email = 2131755083;
        public static int fullpage = 2131755092;
        public static int navigation_drawer_close = 2131755234;
        public static int navigation_drawer_open = 2131755235;
        public static int nointernet = 2131755236;
        public static int rate_us = 2131755253;
        public static int readagree = 2131755254;
        public static int setmsg = 2131755266;
        public static int shivpuran = 2131755267;
        public static int wizitech = 2131755272;
    }

    public static final class style {
        public static int AlertDialogTheme = 2131820546;
        public static int AppTheme = 2131820556;
        public static int AppTheme_AppBarOverlay = 2131820557;
        public static int AppTheme_NoActionBar = 2131820558;
        public static int AppTheme_PopupOverlay = 2131820559;
        public static int DialogAnimation = 2131820839;
        public static int Theme_RemoveSplashScreenTheme = 2131821197;
        public static int Widget_CardContent = 2131821387;
    }

    public static final class xml {
        public static int network_security_config = 2131951617;
    }
}
