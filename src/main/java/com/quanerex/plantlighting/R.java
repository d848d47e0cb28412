package com.quanerex.plantlighting;

public final class R {

	private R() {}

	public static final class color {
		public static int colorAccent = 0x7f050031;
		public static int colorPrimary = 0x7f050032;
		public static int colorPrimaryDark = 0x7f050033;

		private color() {}
	}

	public static final class drawable {
		public static int app_images_codelumieres_android_drawable_launch_screen = 0x7f070077;
		public static int app_images_codelumieres_bg = 0x7f070078;
		public static int app_images_codelumieres_close = 0x7f070079;
		public static int app_images_codelumieres_documenticon = 0x7f07007a;
		public static int app_images_codelumieres_drawerdevice = 0x7f07007b;
		public static int app_images_codelumieres_logo = 0x7f07007c;
		public static int app_images_codelumieres_off = 0x7f07007d;
		public static int app_images_codelumieres_on = 0x7f07007e;
		public static int app_images_codelumieres_poweroff = 0x7f07007f;
		public static int app_images_codelumieres_poweron = 0x7f070080;
		public static int app_images_codelumieres_poweronsome = 0x7f070081;
		public static int app_images_codelumieres_tab_favorites = 0x7f070082;
		public static int app_images_codelumieres_tab_favorites_selected = 0x7f070083;
		public static int app_images_codelumieres_tab_help = 0x7f070084;
		public static int app_images_codelumieres_tab_help_selected = 0x7f070085;
		public static int app_images_codelumieres_tab_timer = 0x7f070086;
		public static int app_images_codelumieres_tab_timer_selected = 0x7f070087;
		public static int app_images_common_bars = 0x7f070088;
		public static int app_images_common_btn_fanhui = 0x7f070089;
		public static int app_images_common_gear = 0x7f07008a;
		public static int app_images_common_ic_check_box = 0x7f07008b;
		public static int app_images_common_ic_check_box_outline_blank = 0x7f07008c;
		public static int app_images_common_icon_identifying_code = 0x7f07008d;
		public static int app_images_common_icon_saoyisao = 0x7f07008e;
		public static int app_images_common_icon_tiaozhuan = 0x7f07008f;
		public static int app_images_common_pic_phone = 0x7f070090;
		public static int app_images_common_refresh = 0x7f070091;
		public static int app_images_common_tab_gerenzhongxini_n = 0x7f070092;
		public static int app_images_damitis_logo = 0x7f070093;
		public static int app_images_flag_algeria = 0x7f070094;
		public static int app_images_flag_argentina = 0x7f070095;
		public static int app_images_flag_belgium = 0x7f070096;
		public static int app_images_flag_brazil = 0x7f070097;
		public static int app_images_flag_cameroon = 0x7f070098;
		public static int app_images_flag_canada = 0x7f070099;
		public static int app_images_flag_china = 0x7f07009a;
		public static int app_images_flag_cote_divoire = 0x7f07009b;
		public static int app_images_flag_denmark = 0x7f07009c;
		public static int app_images_flag_european_union = 0x7f07009d;
		public static int app_images_flag_finland = 0x7f07009e;
		public static int app_images_flag_france = 0x7f07009f;
		public static int app_images_flag_germany = 0x7f0700a0;
		public static int app_images_flag_greece = 0x7f0700a1;
		public static int app_images_flag_hungary = 0x7f0700a2;
		public static int app_images_flag_ireland = 0x7f0700a3;
		public static int app_images_flag_italy = 0x7f0700a4;
		public static int app_images_flag_luxembourg = 0x7f0700a5;
		public static int app_images_flag_mali = 0x7f0700a6;
		public static int app_images_flag_morocco = 0x7f0700a7;
		public static int app_images_flag_netherlands = 0x7f0700a8;
		public static int app_images_flag_norway = 0x7f0700a9;
		public static int app_images_flag_poland = 0x7f0700aa;
		public static int app_images_flag_portugal = 0x7f0700ab;
		public static int app_images_flag_romania = 0x7f0700ac;
		public static int app_images_flag_russia = 0x7f0700ad;
		public static int app_images_flag_senegal = 0x7f0700ae;
		public static int app_images_flag_spain = 0x7f0700af;
		public static int app_images_flag_sweden = 0x7f0700b0;
		public static int app_images_flag_switzerland = 0x7f0700b1;
		public static int app_images_flag_tunisia = 0x7f0700b2;
		public static int app_images_flag_united_kingdom = 0x7f0700b3;
		public static int app_images_flag_usa = 0x7f0700b4;
		public static int app_images_lighting_homebg = 0x7f0700b5;
		public static int app_images_lighttest_logo = 0x7f0700b6;
		public static int app_images_lighttree_add = 0x7f0700b7;
		public static int app_images_lighttree_bg = 0x7f0700b8;
		public static int app_images_lighttree_bluetooth = 0x7f0700b9;
		public static int app_images_lighttree_close_black = 0x7f0700ba;
		public static int app_images_lighttree_close_grey = 0x7f0700bb;
		public static int app_images_lighttree_delete = 0x7f0700bc;
		public static int app_images_lighttree_drawer = 0x7f0700bd;
		public static int app_images_lighttree_drawerabout = 0x7f0700be;
		public static int app_images_lighttree_drawerbg = 0x7f0700bf;
		public static int app_images_lighttree_drawerclaim = 0x7f0700c0;
		public static int app_images_lighttree_drawerdelete = 0x7f0700c1;
		public static int app_images_lighttree_drawergear = 0x7f0700c2;
		public static int app_images_lighttree_drawergroup = 0x7f0700c3;
		public static int app_images_lighttree_drawerhelp = 0x7f0700c4;
		public static int app_images_lighttree_drawerhome = 0x7f0700c5;
		public static int app_images_lighttree_drawerupgrade = 0x7f0700c6;
		public static int app_images_lighttree_edit_node = 0x7f0700c7;
		public static int app_images_lighttree_forward = 0x7f0700c8;
		public static int app_images_lighttree_groupall = 0x7f0700c9;
		public static int app_images_lighttree_groupall_selected = 0x7f0700ca;
		public static int app_images_lighttree_groupcorridor = 0x7f0700cb;
		public static int app_images_lighttree_groupcorridor_selected = 0x7f0700cc;
		public static int app_images_lighttree_groupkitchen = 0x7f0700cd;
		public static int app_images_lighttree_groupkitchen_selected = 0x7f0700ce;
		public static int app_images_lighttree_groupparlour = 0x7f0700cf;
		public static int app_images_lighttree_groupparlour_selected = 0x7f0700d0;
		public static int app_images_lighttree_grouproom = 0x7f0700d1;
		public static int app_images_lighttree_grouproom_selected = 0x7f0700d2;
		public static int app_images_lighttree_groupwashroom = 0x7f0700d3;
		public static int app_images_lighttree_groupwashroom_selected = 0x7f0700d4;
		public static int app_images_lighttree_homebg = 0x7f0700d5;
		public static int app_images_lighttree_ic_check_box = 0x7f0700d6;
		public static int app_images_lighttree_ic_check_box_outline_blank = 0x7f0700d7;
		public static int app_images_lighttree_ic_check_box_outline_blank_black = 0x7f0700d8;
		public static int app_images_lighttree_launch_screen = 0x7f0700d9;
		public static int app_images_lighttree_lightoff = 0x7f0700da;
		public static int app_images_lighttree_lightoffline = 0x7f0700db;
		public static int app_images_lighttree_lighton = 0x7f0700dc;
		public static int app_images_lighttree_lightonline = 0x7f0700dd;
		public static int app_images_lighttree_logo = 0x7f0700de;
		public static int app_images_lighttree_more = 0x7f0700df;
		public static int app_images_lighttree_move = 0x7f0700e0;
		public static int app_images_lighttree_movedown = 0x7f0700e1;
		public static int app_images_lighttree_moveup = 0x7f0700e2;
		public static int app_images_lighttree_music = 0x7f0700e3;
		public static int app_images_lighttree_music_selected = 0x7f0700e4;
		public static int app_images_lighttree_off = 0x7f0700e5;
		public static int app_images_lighttree_on = 0x7f0700e6;
		public static int app_images_lighttree_power = 0x7f0700e7;
		public static int app_images_lighttree_poweroff = 0x7f0700e8;
		public static int app_images_lighttree_poweron = 0x7f0700e9;
		public static int app_images_lighttree_poweronsome = 0x7f0700ea;
		public static int app_images_lighttree_refresh = 0x7f0700eb;
		public static int app_images_lighttree_remove = 0x7f0700ec;
		public static int app_images_lighttree_scan = 0x7f0700ed;
		public static int app_images_lighttree_share = 0x7f0700ee;
		public static int app_images_lighttree_single = 0x7f0700ef;
		public static int app_images_lighttree_single_selected = 0x7f0700f0;
		public static int app_images_lumineo_drawerabout = 0x7f0700f1;
		public static int app_images_lumineo_drawerdevice = 0x7f0700f2;
		public static int app_images_lumineo_drawerhelp = 0x7f0700f3;
		public static int app_images_lumineo_drawerhome = 0x7f0700f4;
		public static int app_images_lumineo_logo = 0x7f0700f5;
		public static int app_images_lumineo_tab_favorites = 0x7f0700f6;
		public static int app_images_lumineo_tab_favorites_selected = 0x7f0700f7;
		public static int app_images_lumineo_tab_help = 0x7f0700f8;
		public static int app_images_lumineo_tab_help_selected = 0x7f0700f9;
		public static int app_images_lumineo_tab_home = 0x7f0700fa;
		public static int app_images_lumineo_tab_home_selected = 0x7f0700fb;
		public static int app_images_lumineo_tab_timer = 0x7f0700fc;
		public static int app_images_lumineo_tab_timer_selected = 0x7f0700fd;
		public static int app_images_pic_arrowdown = 0x7f0700fe;
		public static int app_images_pic_arrowup = 0x7f0700ff;
		public static int app_images_pic_bluetooth = 0x7f070100;
		public static int app_images_pic_btnclose = 0x7f070101;
		public static int app_images_pic_btnhomepage = 0x7f070102;
		public static int app_images_pic_btnhomepage2 = 0x7f070103;
		public static int app_images_pic_btnopen = 0x7f070104;
		public static int app_images_pic_cloud = 0x7f070105;
		public static int app_images_pic_ic_4g = 0x7f070106;
		public static int app_images_pic_ic_check_box = 0x7f070107;
		public static int app_images_pic_ic_check_box_outline_blank = 0x7f070108;
		public static int app_images_pic_icon_add = 0x7f070109;
		public static int app_images_pic_icon_dissmiss = 0x7f07010a;
		public static int app_images_pic_icon_right = 0x7f07010b;
		public static int app_images_pic_icon_select = 0x7f07010c;
		public static int app_images_pic_iconall = 0x7f07010d;
		public static int app_images_pic_iconclose = 0x7f07010e;
		public static int app_images_pic_iconcolor = 0x7f07010f;
		public static int app_images_pic_iconcorridor = 0x7f070110;
		public static int app_images_pic_iconkitchen = 0x7f070111;
		public static int app_images_pic_iconnext = 0x7f070112;
		public static int app_images_pic_iconopen = 0x7f070113;
		public static int app_images_pic_iconparlour = 0x7f070114;
		public static int app_images_pic_iconperson = 0x7f070115;
		public static int app_images_pic_iconpersonselected = 0x7f070116;
		public static int app_images_pic_iconreturn = 0x7f070117;
		public static int app_images_pic_iconreturn_black = 0x7f070118;
		public static int app_images_pic_iconroom = 0x7f070119;
		public static int app_images_pic_iconwashroom = 0x7f07011a;
		public static int app_images_pic_pic_light = 0x7f07011b;
		public static int app_images_pic_switchblackon = 0x7f07011c;
		public static int app_images_pic_switchoff = 0x7f07011d;
		public static int app_images_pic_switchon = 0x7f07011e;
		public static int app_images_plantlighting_about = 0x7f07011f;
		public static int app_images_plantlighting_add = 0x7f070120;
		public static int app_images_plantlighting_add_green = 0x7f070121;
		public static int app_images_plantlighting_adjust = 0x7f070122;
		public static int app_images_plantlighting_admin = 0x7f070123;
		public static int app_images_plantlighting_area = 0x7f070124;
		public static int app_images_plantlighting_backward_circle = 0x7f070125;
		public static int app_images_plantlighting_bluetooth = 0x7f070126;
		public static int app_images_plantlighting_changepasswd = 0x7f070127;
		public static int app_images_plantlighting_cloudoffline = 0x7f070128;
		public static int app_images_plantlighting_devicegateway = 0x7f070129;
		public static int app_images_plantlighting_devicenode = 0x7f07012a;
		public static int app_images_plantlighting_down = 0x7f07012b;
		public static int app_images_plantlighting_edit = 0x7f07012c;
		public static int app_images_plantlighting_eth = 0x7f07012d;
		public static int app_images_plantlighting_factorybg = 0x7f07012e;
		public static int app_images_plantlighting_filler_black = 0x7f07012f;
		public static int app_images_plantlighting_filler_white = 0x7f070130;
		public static int app_images_plantlighting_forward = 0x7f070131;
		public static int app_images_plantlighting_gateway = 0x7f070132;
		public static int app_images_plantlighting_globle = 0x7f070133;
		public static int app_images_plantlighting_group = 0x7f070134;
		public static int app_images_plantlighting_homebg = 0x7f070135;
		public static int app_images_plantlighting_homebg_v2 = 0x7f070136;
		public static int app_images_plantlighting_ic_base_station = 0x7f070137;
		public static int app_images_plantlighting_ic_gateway = 0x7f070138;
		public static int app_images_plantlighting_ic_network_fault = 0x7f070139;
		public static int app_images_plantlighting_ic_router = 0x7f07013a;
		public static int app_images_plantlighting_ic_server = 0x7f07013b;
		public static int app_images_plantlighting_knob_thin = 0x7f07013c;
		public static int app_images_plantlighting_language = 0x7f07013d;
		public static int app_images_plantlighting_language_transparent = 0x7f07013e;
		public static int app_images_plantlighting_light_circle_green = 0x7f07013f;
		public static int app_images_plantlighting_localcontrol = 0x7f070140;
		public static int app_images_plantlighting_lock = 0x7f070141;
		public static int app_images_plantlighting_lock_on = 0x7f070142;
		public static int app_images_plantlighting_loginbg = 0x7f070143;
		public static int app_images_plantlighting_logo = 0x7f070144;
		public static int app_images_plantlighting_logo_xlumin = 0x7f070145;
		public static int app_images_plantlighting_manaddgroup = 0x7f070146;
		public static int app_images_plantlighting_manaddlight = 0x7f070147;
		public static int app_images_plantlighting_manaddmesh = 0x7f070148;
		public static int app_images_plantlighting_more_green = 0x7f070149;
		public static int app_images_plantlighting_more_white = 0x7f07014a;
		public static int app_images_plantlighting_multiselect = 0x7f07014b;
		public static int app_images_plantlighting_nfc = 0x7f07014c;
		public static int app_images_plantlighting_nfctip = 0x7f07014d;
		public static int app_images_plantlighting_ota = 0x7f07014e;
		public static int app_images_plantlighting_person = 0x7f07014f;
		public static int app_images_plantlighting_qrcode = 0x7f070150;
		public static int app_images_plantlighting_qrcode_black = 0x7f070151;
		public static int app_images_plantlighting_querydevice = 0x7f070152;
		public static int app_images_plantlighting_refresh = 0x7f070153;
		public static int app_images_plantlighting_refresh_black = 0x7f070154;
		public static int app_images_plantlighting_setting = 0x7f070155;
		public static int app_images_plantlighting_share = 0x7f070156;
		public static int app_images_plantlighting_spinneradd = 0x7f070157;
		public static int app_images_plantlighting_spinnerminus = 0x7f070158;
		public static int app_images_plantlighting_switchoff = 0x7f070159;
		public static int app_images_plantlighting_switchon = 0x7f07015a;
		public static int app_images_plantlighting_tabgateway = 0x7f07015b;
		public static int app_images_plantlighting_tabgateway_selected = 0x7f07015c;
		public static int app_images_plantlighting_tablight = 0x7f07015d;
		public static int app_images_plantlighting_tablight_selected = 0x7f07015e;
		public static int app_images_plantlighting_tabperson = 0x7f07015f;
		public static int app_images_plantlighting_tabperson_selected = 0x7f070160;
		public static int app_images_plantlighting_verification = 0x7f070161;
		public static int app_images_plantlighting_version = 0x7f070162;
		public static int app_images_plantlighting_warning = 0x7f070163;
		public static int app_images_plantlighting_web = 0x7f070164;
		public static int app_images_plantlighting_wifi_0_3 = 0x7f070165;
		public static int app_images_plantlighting_wifi_1_3 = 0x7f070166;
		public static int app_images_plantlighting_wifi_2_3 = 0x7f070167;
		public static int app_images_plantlighting_wifi_3_3 = 0x7f070168;
		public static int app_images_playlight_logo = 0x7f070169;
		public static int app_images_playlight_tab_create = 0x7f07016a;
		public static int app_images_playlight_tab_create_selected = 0x7f07016b;
		public static int app_images_streetlight_homebg = 0x7f07016c;
		public static int app_images_sunlaylight_logo = 0x7f07016d;
		public static int app_images_user_gear = 0x7f07016e;
		public static int launch_screen = 0x7f0701a9;
		public static int node_modules_reactnavigation_drawer_lib_module_views_assets_toggledrawericon = 0x7f0701e5;
		public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f0701e6;
		public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f0701e7;
		public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f0701e8;
		public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f0701e9;
		public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f0701ea;
		public static int rn_edit_text_material = 0x7f0701fc;

		private drawable() {}
	}

	public static final class integer {
		public static int react_native_dev_server_port = 0x7f090043;

		private integer() {}
	}

	public static final class layout {
		public static int launch_screen = 0x7f0b0033;

		private layout() {}
	}

	public static final class mipmap {
		public static int ic_launcher = 0x7f0e0000;
		public static int ic_launcher_round = 0x7f0e0001;

		private mipmap() {}
	}

	public static final class raw {
		public static int keep = 0x7f100000;

		private raw() {}
	}

	public static final class string {
		public static int app_name = 0x7f110022;

		private string() {}
	}

	public static final class style {
		public static int AppTheme = 0x7f12000e;

		private style() {}
	}

	public static final class xml {
		public static int usb_device_filter = 0x7f140005;

		private xml() {}
	}
}
