package com.dorsarix.storephone;

public final class R {

    public static final class anim {

        public static final int push_up_in_for_menu = 0x7f040000;

        public static final int slide_down_out = 0x7f040001;

        public static final int slide_left_in = 0x7f040002;

        public static final int slide_right_out = 0x7f040003;

        public static final int slide_up_in = 0x7f040004;

        public static final int slide_up_out = 0x7f040005;
    }

    public static final class attr {

        public static final int accountColor = 0x7f010043;

        public static final int accountLength = 0x7f010039;

        public static final int alphaFactor = 0x7f010082;

        public static final int animationVelocity = 0x7f010074;

        public static final int arrowColor = 0x7f01003d;

        public static final int arrowName = 0x7f01003c;

        public static final int arrowSize = 0x7f01003e;

        public static final int arrowVisiable = 0x7f01003b;

        public static final int arrow_type = 0x7f010021;

        public static final int autoInputBgType = 0x7f010049;

        public static final int autoInputHint = 0x7f010046;

        public static final int autoInputHintColor = 0x7f010048;

        public static final int autoinputName = 0x7f010042;

        public static final int autoinputNameType = 0x7f010044;

        public static final int autoinputTextSize = 0x7f010045;

        public static final int autonInputHintSize = 0x7f010047;

        public static final int bgGroup = 0x7f01001a;

        public static final int bgType = 0x7f010019;

        public static final int border_inside_color = 0x7f010055;

        public static final int border_outside_color = 0x7f010056;

        public static final int border_thickness = 0x7f010054;

        public static final int change_backgroud = 0x7f01002c;

        public static final int checkBoxText = 0x7f01004b;

        public static final int checkCodeBgType = 0x7f01004f;

        public static final int checked = 0x7f01004d;

        public static final int clearButtonColor = 0x7f01000e;

        public static final int clearButtonName = 0x7f01000d;

        public static final int clearButtonSize = 0x7f01000f;

        public static final int clearColor = 0x7f010040;

        public static final int clearName = 0x7f01003f;

        public static final int clearSize = 0x7f010041;

        public static final int degree = 0x7f010058;

        public static final int enabled = 0x7f01004e;

        public static final int frameDrawable = 0x7f01007b;

        public static final int genericButtonIcon = 0x7f01002f;

        public static final int genericButtonText = 0x7f01002e;

        public static final int hidePwdName = 0x7f010007;

        public static final int hidePwdTextColor = 0x7f010008;

        public static final int hidePwdTextSize = 0x7f010009;

        public static final int hover = 0x7f010083;

        public static final int inputHint = 0x7f010004;

        public static final int inputHintSize = 0x7f010005;

        public static final int inputHintTextColor = 0x7f010006;

        public static final int inputName = 0x7f010000;

        public static final int inputNameTextSize = 0x7f010001;

        public static final int inputNameType = 0x7f01001b;

        public static final int inputTextColor = 0x7f010003;

        public static final int inputTextSize = 0x7f010002;

        public static final int inputType = 0x7f010014;

        public static final int inputUnit = 0x7f010016;

        public static final int inputcolor = 0x7f01003a;

        public static final int insetBottom = 0x7f01007a;

        public static final int insetLeft = 0x7f010077;

        public static final int insetRight = 0x7f010078;

        public static final int insetTop = 0x7f010079;

        public static final int isAlipayMoney = 0x7f010012;

        public static final int isBold = 0x7f010018;

        public static final int isLoginPage = 0x7f010037;

        public static final int itemMargin = 0x7f010065;

        public static final int item_count = 0x7f010063;

        public static final int leftButtonIcon = 0x7f010031;

        public static final int leftText = 0x7f010030;

        public static final int left_image = 0x7f010025;

        public static final int left_imageHeight = 0x7f010027;

        public static final int left_imageWidth = 0x7f010026;

        public static final int left_largeSize = 0x7f010028;

        public static final int left_text = 0x7f010022;

        public static final int left_text_2 = 0x7f010023;

        public static final int left_text_3 = 0x7f010024;

        public static final int line_style = 0x7f010080;

        public static final int linkText = 0x7f01004c;

        public static final int matProg_barColor = 0x7f01005a;

        public static final int matProg_barSpinCycleTime = 0x7f01005e;

        public static final int matProg_barWidth = 0x7f010061;

        public static final int matProg_circleRadius = 0x7f01005f;

        public static final int matProg_fillRadius = 0x7f010060;

        public static final int matProg_linearProgress = 0x7f010062;

        public static final int matProg_progressIndeterminate = 0x7f010059;

        public static final int matProg_rimColor = 0x7f01005b;

        public static final int matProg_rimWidth = 0x7f01005c;

        public static final int matProg_spinSpeed = 0x7f01005d;

        public static final int maxLength = 0x7f010010;

        public static final int measureFactor = 0x7f010076;

        public static final int numColumns = 0x7f010064;

        public static final int offColor = 0x7f010071;

        public static final int offDrawable = 0x7f010067;

        public static final int onColor = 0x7f010070;

        public static final int onDrawable = 0x7f010066;

        public static final int pwdColor = 0x7f010015;

        public static final int pwdLength = 0x7f010011;

        public static final int radius = 0x7f010075;

        public static final int refreshImage = 0x7f010053;

        public static final int rightButtonIcon = 0x7f010033;

        public static final int rightText = 0x7f010032;

        public static final int right_image = 0x7f01002a;

        public static final int right_text = 0x7f010029;

        public static final int right_text_first = 0x7f01001f;

        public static final int right_width = 0x7f010057;

        public static final int rippleColor = 0x7f010081;

        public static final int separateList = 0x7f010017;

        public static final int showBackButton = 0x7f010036;

        public static final int showBackButtonText = 0x7f010038;

        public static final int showGenericButton = 0x7f010035;

        public static final int showInputBox = 0x7f01004a;

        public static final int showPwdName = 0x7f01000a;

        public static final int showPwdTextColor = 0x7f01000b;

        public static final int showPwdTextSize = 0x7f01000c;

        public static final int showSwitch = 0x7f010034;

        public static final int show_arrow = 0x7f01001e;

        public static final int show_togglebutton = 0x7f01002b;

        public static final int sliderDrawable = 0x7f01007e;

        public static final int specialFuncImg = 0x7f010013;

        public static final int stateDrawable = 0x7f01007c;

        public static final int stateMaskDrawable = 0x7f01007d;

        public static final int sticky = 0x7f010020;

        public static final int tableStyle = 0x7f01001d;

        public static final int tableType = 0x7f01001c;

        public static final int textColor = 0x7f010085;

        public static final int textPadding = 0x7f010084;

        public static final int textsize = 0x7f010087;

        public static final int textstr = 0x7f010086;

        public static final int thumbColor = 0x7f010072;

        public static final int thumbDrawable = 0x7f010068;

        public static final int thumbPressedColor = 0x7f010073;

        public static final int thumb_height = 0x7f01006f;

        public static final int thumb_margin = 0x7f010069;

        public static final int thumb_marginBottom = 0x7f01006b;

        public static final int thumb_marginLeft = 0x7f01006c;

        public static final int thumb_marginRight = 0x7f01006d;

        public static final int thumb_marginTop = 0x7f01006a;

        public static final int thumb_width = 0x7f01006e;

        public static final int tipsColor = 0x7f010051;

        public static final int tipsName = 0x7f010050;

        public static final int tipsSize = 0x7f010052;

        public static final int titleText = 0x7f01002d;

        public static final int withTextInterval = 0x7f01007f;
    }

    public static final class color {

        public static final int D_black_light_1 = 0x7f07001f;

        public static final int K_black_light_6 = 0x7f07001d;

        public static final int alimember_app_titlebar_bg_color = 0x7f070010;

        public static final int alimember_backgroudColor = 0x7f070018;

        public static final int alimember_colorActionBar = 0x7f070000;

        public static final int alimember_colorBlack = 0x7f070001;

        public static final int alimember_colorBlue = 0x7f07000b;

        public static final int alimember_colorDarkBlue = 0x7f07000c;

        public static final int alimember_colorEnableFalse = 0x7f07000d;

        public static final int alimember_colorGray = 0x7f070002;

        public static final int alimember_colorGreen = 0x7f07000a;

        public static final int alimember_colorLightGray = 0x7f070005;

        public static final int alimember_colorOrange = 0x7f070009;

        public static final int alimember_colorRed = 0x7f070004;

        public static final int alimember_colorTaoBaoLogo = 0x7f070012;

        public static final int alimember_colorTaobao = 0x7f070011;

        public static final int alimember_colorWhite = 0x7f070008;

        public static final int alimember_colorccc = 0x7f070003;

        public static final int alimember_colors_input_checkcode_btn = 0x7f07007d;

        public static final int alimember_colors_input_common_btn = 0x7f07007e;

        public static final int alimember_colors_login_button_text = 0x7f07007f;

        public static final int alimember_colors_tab_text = 0x7f070080;

        public static final int alimember_colors_titlebar_text = 0x7f070081;

        public static final int alimember_linkcolor = 0x7f07000e;

        public static final int alimember_list_line_color = 0x7f070014;

        public static final int alimember_loginTextColor = 0x7f070019;

        public static final int alimember_loginTextViewColor = 0x7f07001a;

        public static final int alimember_regionBackgroundColor = 0x7f07000f;

        public static final int alimember_textColorGray = 0x7f070006;

        public static final int alimember_textColorYellow = 0x7f070007;

        public static final int alimember_text_light_blue = 0x7f070013;

        public static final int alimember_text_light_gray = 0x7f070015;

        public static final int alimember_tf_default_click_color = 0x7f070016;

        public static final int alimember_tf_default_item_color = 0x7f070017;

        public static final int bg_blue = 0x7f070049;

        public static final int bg_blue_new_pressed = 0x7f07004a;

        public static final int bg_coffee = 0x7f070047;

        public static final int bg_edit = 0x7f07004f;

        public static final int bg_error = 0x7f070051;

        public static final int bg_error_text = 0x7f070052;

        public static final int bg_grey0 = 0x7f07004b;

        public static final int bg_grey2 = 0x7f07004c;

        public static final int bg_half_transparent = 0x7f070043;

        public static final int bg_icon_pressed = 0x7f070058;

        public static final int bg_individual = 0x7f070044;

        public static final int bg_itempress = 0x7f07004e;

        public static final int bg_login_btn = 0x7f070062;

        public static final int bg_page_0 = 0x7f070053;

        public static final int bg_page_1 = 0x7f070054;

        public static final int bg_page_2 = 0x7f070055;

        public static final int bg_pink_0 = 0x7f070048;

        public static final int bg_popuppress = 0x7f07004d;

        public static final int bg_tab = 0x7f070056;

        public static final int bg_tab_pressed = 0x7f070057;

        public static final int bg_transparent = 0x7f070042;

        public static final int bg_welcome_0 = 0x7f070050;

        public static final int bg_yellow0 = 0x7f070045;

        public static final int bg_yellow1 = 0x7f070046;

        public static final int black = 0x7f070022;

        public static final int black_1 = 0x7f07007c;

        public static final int call_hint_bg = 0x7f07001b;

        public static final int color_555555 = 0x7f070059;

        public static final int color_cccccc = 0x7f07005c;

        public static final int color_e3e3e3 = 0x7f07005e;

        public static final int color_efeff4 = 0x7f07005d;

        public static final int color_f7f7f7 = 0x7f07005a;

        public static final int fragment_title = 0x7f070020;

        public static final int half_transparent = 0x7f07001e;

        public static final int line_divide = 0x7f07003d;

        public static final int line_divide0 = 0x7f07003e;

        public static final int line_divide3 = 0x7f07003f;

        public static final int line_divide5 = 0x7f070040;

        public static final int line_orange = 0x7f070041;

        public static final int line_title = 0x7f07003c;

        public static final int lock_hint_text_color = 0x7f07001c;

        public static final int lock_screen_background = 0x7f07005f;

        public static final int red = 0x7f070023;

        public static final int store_btn_red = 0x7f07006d;

        public static final int store_btn_red_pressed = 0x7f07006e;

        public static final int store_card_bg = 0x7f070071;

        public static final int store_dark = 0x7f07006b;

        public static final int store_dark1 = 0x7f07006c;

        public static final int store_divider = 0x7f07006a;

        public static final int store_gray = 0x7f070072;

        public static final int store_gray1 = 0x7f070073;

        public static final int store_green = 0x7f070064;

        public static final int store_green1 = 0x7f070065;

        public static final int store_green2 = 0x7f070066;

        public static final int store_green3 = 0x7f070067;

        public static final int store_green4 = 0x7f070068;

        public static final int store_green5 = 0x7f070069;

        public static final int store_grey = 0x7f070063;

        public static final int store_listitem_bg = 0x7f07007b;

        public static final int store_listview_bg = 0x7f07007a;

        public static final int store_lv_bg_press = 0x7f070074;

        public static final int store_lv_bg_press1 = 0x7f070075;

        public static final int store_main_bg = 0x7f070060;

        public static final int store_setting_blue = 0x7f070070;

        public static final int store_setting_divide = 0x7f07006f;

        public static final int store_splash_bg = 0x7f070076;

        public static final int store_splash_bg_text_color = 0x7f070077;

        public static final int store_title_bg = 0x7f070061;

        public static final int store_title_bg1 = 0x7f070079;

        public static final int store_welcome_dot_selected = 0x7f070078;

        public static final int text_blue_1 = 0x7f070037;

        public static final int text_blue_2 = 0x7f070038;

        public static final int text_coffee = 0x7f070035;

        public static final int text_coffee_0 = 0x7f070036;

        public static final int text_gray9 = 0x7f07003b;

        public static final int text_grey10 = 0x7f070029;

        public static final int text_grey11 = 0x7f07002a;

        public static final int text_grey13 = 0x7f07002b;

        public static final int text_grey15 = 0x7f07002c;

        public static final int text_grey17 = 0x7f07002d;

        public static final int text_grey18 = 0x7f07002e;

        public static final int text_grey19 = 0x7f07002f;

        public static final int text_grey20 = 0x7f070030;

        public static final int text_grey22 = 0x7f070031;

        public static final int text_grey25 = 0x7f070032;

        public static final int text_grey5 = 0x7f070026;

        public static final int text_grey7 = 0x7f070027;

        public static final int text_grey8 = 0x7f070028;

        public static final int text_grey_dark = 0x7f070033;

        public static final int text_mynum = 0x7f070025;

        public static final int text_orange1 = 0x7f070039;

        public static final int text_orange3 = 0x7f07003a;

        public static final int text_red = 0x7f070034;

        public static final int text_title = 0x7f070024;

        public static final int transparent_background = 0x7f07005b;

        public static final int white = 0x7f070021;
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f080000;

        public static final int activity_vertical_margin = 0x7f080001;

        public static final int alimember_default_check_tip = 0x7f080006;

        public static final int alimember_default_fontsize = 0x7f080005;

        public static final int alimember_default_hidepwd = 0x7f080007;

        public static final int alimember_default_page_cotent_padding = 0x7f080002;

        public static final int alimember_item_left_icon_large = 0x7f080004;

        public static final int alimember_item_left_icon_small = 0x7f080003;

        public static final int alimember_letters_item_fontsize = 0x7f080008;

        public static final int alimember_letters_item_little_fontsize = 0x7f080009;

        public static final int alimember_title_bar_icon_height = 0x7f08000d;

        public static final int alimember_title_bar_icon_margin_right = 0x7f08000b;

        public static final int alimember_title_bar_icon_separate = 0x7f08000a;

        public static final int alimember_title_bar_icon_width = 0x7f08000c;
    }

    public static final class drawable {

        public static final int adv = 0x7f020000;

        public static final int alimember_account_arrow_down = 0x7f020001;

        public static final int alimember_account_headimage = 0x7f020002;

        public static final int alimember_accountinput_custom_dark = 0x7f020003;

        public static final int alimember_app_titlebar_bg = 0x7f020004;

        public static final int alimember_btn_bg_disable = 0x7f020005;

        public static final int alimember_btn_disable_bg_darkbg = 0x7f020006;

        public static final int alimember_btn_layout_bg = 0x7f020007;

        public static final int alimember_btn_layout_bg_darkbg = 0x7f020008;

        public static final int alimember_btn_layout_bg_darkbg_press = 0x7f020009;

        public static final int alimember_btn_layout_bg_press = 0x7f02000a;

        public static final int alimember_btn_main_bg = 0x7f02000b;

        public static final int alimember_btn_main_bg_darkbg = 0x7f02000c;

        public static final int alimember_btn_main_bg_darkbg_press = 0x7f02000d;

        public static final int alimember_btn_main_bg_press = 0x7f02000e;

        public static final int alimember_btn_sub_bg_darkbg = 0x7f02000f;

        public static final int alimember_btn_sub_bg_darkbg_press = 0x7f020010;

        public static final int alimember_btn_subsub_bg = 0x7f020011;

        public static final int alimember_btn_subsub_bg_press = 0x7f020012;

        public static final int alimember_checkbox_disable = 0x7f020013;

        public static final int alimember_checkbox_normal_new = 0x7f020014;

        public static final int alimember_checkbox_press = 0x7f020015;

        public static final int alimember_checkbox_style = 0x7f020016;

        public static final int alimember_checkcode_btn_color = 0x7f020017;

        public static final int alimember_checkcodeinput_custom_dark = 0x7f020018;

        public static final int alimember_contact_list_item_selector = 0x7f020019;

        public static final int alimember_grayline = 0x7f02001a;

        public static final int alimember_history_user_down = 0x7f02001b;

        public static final int alimember_ic_popup_sync_1 = 0x7f02001c;

        public static final int alimember_ic_popup_sync_2 = 0x7f02001d;

        public static final int alimember_ic_popup_sync_3 = 0x7f02001e;

        public static final int alimember_ic_popup_sync_4 = 0x7f02001f;

        public static final int alimember_ic_sso_alipay_account = 0x7f020020;

        public static final int alimember_ic_sso_taobao_account = 0x7f020021;

        public static final int alimember_input_bottom_dark = 0x7f020022;

        public static final int alimember_input_bottom_normal = 0x7f020023;

        public static final int alimember_input_center_dark = 0x7f020024;

        public static final int alimember_input_center_normal = 0x7f020025;

        public static final int alimember_input_delete = 0x7f020026;

        public static final int alimember_input_matched_btn = 0x7f020027;

        public static final int alimember_input_normal = 0x7f020028;

        public static final int alimember_input_normal_dark = 0x7f020029;

        public static final int alimember_input_top_dark = 0x7f02002a;

        public static final int alimember_input_top_normal = 0x7f02002b;

        public static final int alimember_layout_button = 0x7f02002c;

        public static final int alimember_layout_button_darkbg = 0x7f02002d;

        public static final int alimember_main_button = 0x7f02002e;

        public static final int alimember_main_button_color = 0x7f02002f;

        public static final int alimember_main_button_darkbg = 0x7f020030;

        public static final int alimember_pwdinput_custom_dark = 0x7f020031;

        public static final int alimember_question = 0x7f020032;

        public static final int alimember_refresh_ani = 0x7f020033;

        public static final int alimember_region_background = 0x7f020034;

        public static final int alimember_region_item_bg = 0x7f020035;

        public static final int alimember_simple_toast_bg = 0x7f020036;

        public static final int alimember_sso_button_bg_normal = 0x7f020037;

        public static final int alimember_sso_button_text_normal = 0x7f020038;

        public static final int alimember_sso_shape_button_normal_dw = 0x7f020039;

        public static final int alimember_sso_shape_button_normal_nm = 0x7f02003a;

        public static final int alimember_sso_shape_circle_head_in = 0x7f02003b;

        public static final int alimember_sso_shape_circle_head_out = 0x7f02003c;

        public static final int alimember_sub_btn_color = 0x7f02003d;

        public static final int alimember_sub_button_sub = 0x7f02003e;

        public static final int alimember_sub_button_sub_darkbg = 0x7f02003f;

        public static final int alimember_subsub_btn_color = 0x7f020040;

        public static final int alimember_table_arrow = 0x7f020041;

        public static final int alimember_table_bottom_press = 0x7f020042;

        public static final int alimember_table_bottom_selector = 0x7f020043;

        public static final int alimember_table_center_press = 0x7f020044;

        public static final int alimember_table_center_selector = 0x7f020045;

        public static final int alimember_table_item_bottom_normal = 0x7f020046;

        public static final int alimember_table_item_bottom_normal_selector = 0x7f020047;

        public static final int alimember_table_item_press = 0x7f020048;

        public static final int alimember_table_item_sticky = 0x7f020049;

        public static final int alimember_table_item_top_center = 0x7f02004a;

        public static final int alimember_table_item_top_center_selector = 0x7f02004b;

        public static final int alimember_table_normal = 0x7f02004c;

        public static final int alimember_table_normal_press = 0x7f02004d;

        public static final int alimember_table_normal_selector = 0x7f02004e;

        public static final int alimember_table_sticky_selector = 0x7f02004f;

        public static final int alimember_table_top_press = 0x7f020050;

        public static final int alimember_table_top_selector = 0x7f020051;

        public static final int alimember_title_back_bar_btn_selector = 0x7f020052;

        public static final int alimember_title_back_down = 0x7f020053;

        public static final int alimember_title_back_normal = 0x7f020054;

        public static final int alimember_title_bar_btn_bg = 0x7f020055;

        public static final int alimember_title_bar_btn_bg_press = 0x7f020056;

        public static final int alimember_title_bar_btn_selector = 0x7f020057;

        public static final int alimember_title_progree_bar = 0x7f020058;

        public static final int alimember_title_progree_bar_bg = 0x7f020059;

        public static final int animate_image_progress = 0x7f02005a;

        public static final int animate_image_progress_sms = 0x7f02005b;

        public static final int arraw_down = 0x7f02005c;

        public static final int bg_hollow = 0x7f02005d;

        public static final int bg_rect_white = 0x7f02005e;

        public static final int bg_shap2 = 0x7f02005f;

        public static final int bg_shape1 = 0x7f020060;

        public static final int bg_trangle = 0x7f020061;

        public static final int bg_verify = 0x7f020062;

        public static final int bt_close_bg = 0x7f020063;

        public static final int bt_open_bg = 0x7f020064;

        public static final int chat_sent_failed = 0x7f020065;

        public static final int chatfrom_bg = 0x7f020066;

        public static final int chatfrom_bg_normal = 0x7f020067;

        public static final int chatfrom_bg_pressed = 0x7f020068;

        public static final int chatto_bg = 0x7f020069;

        public static final int chatto_bg_normal = 0x7f02006a;

        public static final int chatto_bg_pressed = 0x7f02006b;

        public static final int circle_gray53_image = 0x7f02006c;

        public static final int contact_switch_thumb = 0x7f02006d;

        public static final int corners_bg = 0x7f02006e;

        public static final int corners_bg_btn_orange = 0x7f02006f;

        public static final int corners_bg_btn_orange_pressed = 0x7f020070;

        public static final int corners_bg_coffee = 0x7f020071;

        public static final int corners_bg_green = 0x7f020072;

        public static final int corners_bg_green_grey = 0x7f020073;

        public static final int corners_bg_green_pressed = 0x7f020074;

        public static final int corners_bg_green_stroke = 0x7f020075;

        public static final int corners_bg_grey1 = 0x7f020076;

        public static final int corners_bg_grey2 = 0x7f020077;

        public static final int corners_bg_hollow_edit = 0x7f020078;

        public static final int corners_bg_hollow_orange = 0x7f020079;

        public static final int corners_bg_press = 0x7f02007a;

        public static final int corners_bg_press_left = 0x7f02007b;

        public static final int corners_bg_press_right = 0x7f02007c;

        public static final int corners_bg_red = 0x7f02007d;

        public static final int corners_bg_red_pressed = 0x7f02007e;

        public static final int corners_bg_shape = 0x7f02007f;

        public static final int corners_bg_tab_left_orange = 0x7f020080;

        public static final int corners_bg_tab_left_orange_pressed = 0x7f020081;

        public static final int corners_bg_tab_right_orange = 0x7f020082;

        public static final int corners_bg_tab_right_orange_pressed = 0x7f020083;

        public static final int corners_bg_trans = 0x7f020084;

        public static final int corners_bg_translucent = 0x7f020085;

        public static final int corners_bg_white = 0x7f020086;

        public static final int corners_bg_white_grey = 0x7f020087;

        public static final int corners_contact_bg_hollow_left_pressed = 0x7f020088;

        public static final int corners_contact_bg_hollow_right = 0x7f020089;

        public static final int corners_dialog_item_bg_blue = 0x7f02008a;

        public static final int corners_dialog_item_bg_grey = 0x7f02008b;

        public static final int corners_dialog_item_bg_yellow = 0x7f02008c;

        public static final int corners_lv_bg_press = 0x7f02008d;

        public static final int corners_quickcharge_bg = 0x7f02008e;

        public static final int dot_focused = 0x7f02008f;

        public static final int dot_normal = 0x7f020090;

        public static final int dot_white = 0x7f020091;

        public static final int dot_yellow = 0x7f020092;

        public static final int ic_enter = 0x7f020093;

        public static final int ic_sso_taobao_account = 0x7f020094;

        public static final int ic_tab_call = 0x7f020095;

        public static final int icon_app = 0x7f020096;

        public static final int icon_back = 0x7f020097;

        public static final int icon_back1 = 0x7f020098;

        public static final int icon_back1_w = 0x7f020099;

        public static final int icon_call = 0x7f02009a;

        public static final int icon_call_notify = 0x7f02009b;

        public static final int icon_check = 0x7f02009c;

        public static final int icon_choose = 0x7f02009d;

        public static final int icon_clear = 0x7f02009e;

        public static final int icon_delete1 = 0x7f02009f;

        public static final int icon_delete_press1 = 0x7f0200a0;

        public static final int icon_feedback = 0x7f0200a1;

        public static final int icon_lockscreen_card = 0x7f0200a2;

        public static final int icon_mark_vriture0 = 0x7f0200a3;

        public static final int icon_normal_notify = 0x7f0200a4;

        public static final int icon_note = 0x7f0200a5;

        public static final int icon_notify0 = 0x7f0200a6;

        public static final int icon_notify1 = 0x7f0200a7;

        public static final int icon_notify2 = 0x7f0200a8;

        public static final int icon_notify3 = 0x7f0200a9;

        public static final int icon_num10 = 0x7f0200aa;

        public static final int icon_num12 = 0x7f0200ab;

        public static final int icon_progress_sms = 0x7f0200ac;

        public static final int icon_recommend_notify = 0x7f0200ad;

        public static final int icon_select = 0x7f0200ae;

        public static final int icon_setting_about = 0x7f0200af;

        public static final int icon_setting_experience = 0x7f0200b0;

        public static final int icon_setting_feedback = 0x7f0200b1;

        public static final int icon_setting_phone = 0x7f0200b2;

        public static final int icon_sim = 0x7f0200b3;

        public static final int icon_sim_pressed = 0x7f0200b4;

        public static final int icon_sim_selected = 0x7f0200b5;

        public static final int icon_title_back_green = 0x7f0200b6;

        public static final int icon_trange = 0x7f0200b7;

        public static final int icon_uncheck = 0x7f0200b8;

        public static final int icon_user_head = 0x7f0200b9;

        public static final int icon_verify = 0x7f0200ba;

        public static final int laiwang_chat = 0x7f0200bb;

        public static final int laiwang_share = 0x7f0200bc;

        public static final int list_bg_corner = 0x7f0200bd;

        public static final int login_logo = 0x7f0200be;

        public static final int login_password_icon = 0x7f0200bf;

        public static final int login_user_icon = 0x7f0200c0;

        public static final int login_user_spinner = 0x7f0200c1;

        public static final int logo_512x512 = 0x7f0200c2;

        public static final int md_back_off = 0x7f0200c3;

        public static final int md_back_on = 0x7f0200c4;

        public static final int md_switch_thumb_disable = 0x7f0200c5;

        public static final int md_switch_thumb_off_normal = 0x7f0200c6;

        public static final int md_switch_thumb_off_pressed = 0x7f0200c7;

        public static final int md_switch_thumb_on_normal = 0x7f0200c8;

        public static final int md_switch_thumb_on_pressed = 0x7f0200c9;

        public static final int md_thumb = 0x7f0200ca;

        public static final int menu_state = 0x7f0200cb;

        public static final int notice_icon = 0x7f0200cc;

        public static final int pop_bg = 0x7f0200cd;

        public static final int pulltorefresh = 0x7f0200ce;

        public static final int pw_switch_thumb = 0x7f0200cf;

        public static final int records_noremind = 0x7f0200d0;

        public static final int records_noremind_pressed = 0x7f0200d1;

        public static final int round_gray53_image = 0x7f0200d2;

        public static final int round_gray_image = 0x7f0200d3;

        public static final int round_green_image = 0x7f0200d4;

        public static final int round_red_image = 0x7f0200d5;

        public static final int select_bg_circle_gray = 0x7f0200d6;

        public static final int select_bg_ll_circle_gray = 0x7f0200d7;

        public static final int select_bg_search_gray = 0x7f0200d8;

        public static final int select_bg_search_green = 0x7f0200d9;

        public static final int select_bg_setting = 0x7f0200da;

        public static final int select_btn_bg = 0x7f0200db;

        public static final int select_btn_bg_left = 0x7f0200dc;

        public static final int select_btn_bg_red = 0x7f0200dd;

        public static final int select_btn_bg_right = 0x7f0200de;

        public static final int select_card = 0x7f0200df;

        public static final int select_checkbox = 0x7f0200e0;

        public static final int select_checkbox_0 = 0x7f0200e1;

        public static final int select_corner = 0x7f0200e2;

        public static final int select_corner_bottom = 0x7f0200e3;

        public static final int select_corner_top = 0x7f0200e4;

        public static final int select_key = 0x7f0200e5;

        public static final int select_listitem = 0x7f0200e6;

        public static final int select_listview_bg = 0x7f0200e7;

        public static final int select_listview_bg1 = 0x7f0200e8;

        public static final int select_sim = 0x7f0200e9;

        public static final int setting_dualsim = 0x7f0200ea;

        public static final int setting_person_head = 0x7f0200eb;

        public static final int share_copy = 0x7f0200ec;

        public static final int share_qzone = 0x7f0200ed;

        public static final int share_sms = 0x7f0200ee;

        public static final int share_tencent_weibo = 0x7f0200ef;

        public static final int share_wangxin = 0x7f0200f0;

        public static final int share_weibo = 0x7f0200f1;

        public static final int share_weixin = 0x7f0200f2;

        public static final int share_weixin_pengyou = 0x7f0200f3;

        public static final int sm_input_edit_normal = 0x7f0200f4;

        public static final int sm_input_edit_select = 0x7f0200f5;

        public static final int sm_waiting_progressbar_bg2 = 0x7f0200f6;

        public static final int store_corners_title_bg_left = 0x7f0200f7;

        public static final int store_corners_title_bg_right = 0x7f0200f8;

        public static final int store_icon_all_callrecord = 0x7f0200f9;

        public static final int store_icon_call = 0x7f0200fa;

        public static final int store_icon_call_white = 0x7f0200fb;

        public static final int store_icon_callrecord_collect = 0x7f0200fc;

        public static final int store_icon_callrecord_collect_white = 0x7f0200fd;

        public static final int store_icon_card_close = 0x7f0200fe;

        public static final int store_icon_card_open = 0x7f0200ff;

        public static final int store_icon_close = 0x7f020100;

        public static final int store_icon_collection = 0x7f020101;

        public static final int store_icon_delete = 0x7f020102;

        public static final int store_icon_leftlogo = 0x7f020103;

        public static final int store_icon_outcoming = 0x7f020104;

        public static final int store_icon_phone_green = 0x7f020105;

        public static final int store_icon_phone_green_trans = 0x7f020106;

        public static final int store_icon_remove = 0x7f020107;

        public static final int store_icon_retry = 0x7f020108;

        public static final int store_icon_select_green = 0x7f020109;

        public static final int store_icon_shutdown = 0x7f02010a;

        public static final int store_icon_star_green = 0x7f02010b;

        public static final int store_icon_title_call = 0x7f02010c;

        public static final int store_icon_title_call_collection = 0x7f02010d;

        public static final int store_icon_title_call_collection_pressed = 0x7f02010e;

        public static final int store_icon_title_call_pressed = 0x7f02010f;

        public static final int store_orderpic = 0x7f020110;

        public static final int store_select_bg_call = 0x7f020111;

        public static final int store_select_bg_tab_gray = 0x7f020112;

        public static final int store_welcome1 = 0x7f020113;

        public static final int store_welcome2 = 0x7f020114;

        public static final int store_welcome3 = 0x7f020115;

        public static final int store_welcome4 = 0x7f020116;

        public static final int store_welcome_store = 0x7f020117;

        public static final int top_bar_menu = 0x7f020118;

        public static final int tv_corners_bg_green = 0x7f020119;

        public static final int tv_corners_bg_orange = 0x7f02011a;

        public static final int tv_corners_bg_violet = 0x7f02011b;

        public static final int web_qr = 0x7f02011c;

        public static final int yw_1222 = 0x7f02011d;
    }

    public static final class id {

        public static final int AboutCheckRL = 0x7f06009c;

        public static final int AboutIntroduceRL = 0x7f06009d;

        public static final int AboutRL = 0x7f06009e;

        public static final int AboutVersion = 0x7f06009f;

        public static final int AccsDispatch = 0x7f06010b;

        public static final int AccsDispatchClose = 0x7f06010d;

        public static final int AccsDispatchOpen = 0x7f06010c;

        public static final int H5SwitchRL = 0x7f0600a3;

        public static final int H5SwitchTV = 0x7f0600a4;

        public static final int SpdySwitch = 0x7f060102;

        public static final int SpdySwitchClose = 0x7f060104;

        public static final int SpdySwitchOpen = 0x7f060103;

        public static final int SslSwitch = 0x7f060105;

        public static final int SslSwitchClose = 0x7f060107;

        public static final int SslSwitchOpen = 0x7f060106;

        public static final int SwitchRL = 0x7f0600a0;

        public static final int SwitchTV = 0x7f0600a1;

        public static final int UnitSwitch = 0x7f060108;

        public static final int UnitSwitchClose = 0x7f06010a;

        public static final int UnitSwitchOpen = 0x7f060109;

        public static final int accountClearButton = 0x7f060043;

        public static final int accountCompleteTextView = 0x7f060040;

        public static final int accountForApps = 0x7f06006e;

        public static final int accountInput = 0x7f06004c;

        public static final int accountNameFlag = 0x7f060041;

        public static final int accountNameFlagView = 0x7f06003f;

        public static final int accountSwithArrow = 0x7f060044;

        public static final int accountView = 0x7f06004d;

        public static final int ad_item_v = 0x7f060016;

        public static final int agree_chb = 0x7f060079;

        public static final int alert_dialog_button_rl = 0x7f06007b;

        public static final int alert_dialog_cancel_btn = 0x7f06007c;

        public static final int alert_dialog_confirmOnly_btn = 0x7f060085;

        public static final int alert_dialog_confirm_btn = 0x7f06007e;

        public static final int alert_dialog_message = 0x7f060084;

        public static final int alert_dialog_middle = 0x7f06007d;

        public static final int alert_dialog_occupy = 0x7f06007a;

        public static final int alert_dialog_select_LL = 0x7f060081;

        public static final int alert_dialog_select_LeftBtn = 0x7f060082;

        public static final int alert_dialog_select_RightBtn = 0x7f060083;

        public static final int alert_dialog_title = 0x7f06007f;

        public static final int alert_dialog_updateHint = 0x7f060078;

        public static final int alert_dialog_update_context_Hint = 0x7f06008b;

        public static final int alimember_bind = 0x7f060053;

        public static final int alimember_tblogo = 0x7f060049;

        public static final int alimember_tips = 0x7f06004a;

        public static final int alipayAccountInput = 0x7f06001d;

        public static final int alipayPasswordInput = 0x7f06001e;

        public static final int aliuser_register = 0x7f06005d;

        public static final int arrow_down = 0x7f06000f;

        public static final int arrow_right = 0x7f06000e;

        public static final int arrow_up = 0x7f060010;

        public static final int attributionTV = 0x7f0600bf;

        public static final int autoSwitchBT = 0x7f0600a8;

        public static final int autoSwitchLL = 0x7f0600a9;

        public static final int autoSwitchTurnOffRL = 0x7f0600aa;

        public static final int autoSwitchTurnOffTV = 0x7f0600ac;

        public static final int autoSwitchTurnOnRL = 0x7f0600ad;

        public static final int autoSwitchTurnOnTV = 0x7f0600af;

        public static final int baselineBottom = 0x7f060096;

        public static final int baselineLeft = 0x7f060097;

        public static final int baselineTop = 0x7f060095;

        public static final int bindButton = 0x7f060051;

        public static final int bindConfirm = 0x7f06001f;

        public static final int body = 0x7f060057;

        public static final int bottom = 0x7f060007;

        public static final int btnContainer = 0x7f060030;

        public static final int btn_dialog_item = 0x7f060086;

        public static final int buyLL = 0x7f060111;

        public static final int buyTV = 0x7f060114;

        public static final int callIV = 0x7f0600b9;

        public static final int callLogCollectionLL = 0x7f0600eb;

        public static final int callLogLL = 0x7f0600e9;

        public static final int callNofityLV = 0x7f0600b8;

        public static final int callNotifyNoSB = 0x7f06014b;

        public static final int callNotifyNoTV = 0x7f06014a;

        public static final int callNotifyRL = 0x7f060149;

        public static final int callRL = 0x7f06013e;

        public static final int callRecordStateIV = 0x7f06013f;

        public static final int call_hint_agree_tv = 0x7f06008c;

        public static final int call_list = 0x7f0600f0;

        public static final int call_list_collect = 0x7f0600f1;

        public static final int call_list_emptydata_TV = 0x7f0600f2;

        public static final int call_notify_commonRL = 0x7f0600b5;

        public static final int call_notify_common_checkIV = 0x7f0600b7;

        public static final int call_notify_phone2IV = 0x7f0600b6;

        public static final int call_notify_phoneIV = 0x7f0600b3;

        public static final int call_notify_recommendRL = 0x7f0600b2;

        public static final int call_notify_recommend_checkIV = 0x7f0600b4;

        public static final int calllist_IV = 0x7f0600ea;

        public static final int calllist_collection_IV = 0x7f0600ec;

        public static final int cancel = 0x7f06010f;

        public static final int cardRL = 0x7f0600ff;

        public static final int cardShopNameTV = 0x7f0600fe;

        public static final int cardStaffNameTV = 0x7f060100;

        public static final int cardStateIV = 0x7f0600fd;

        public static final int cardStateTV = 0x7f0600fc;

        public static final int center = 0x7f060006;

        public static final int chat_sending_pr = 0x7f060077;

        public static final int chat_sent_failed_iv = 0x7f060076;

        public static final int checkCodeGetContainer = 0x7f06002a;

        public static final int checkCodeGetter = 0x7f060050;

        public static final int checkCodeImg = 0x7f06002e;

        public static final int checkCodeInputBox = 0x7f06002b;

        public static final int checkCodeSend = 0x7f060071;

        public static final int checkCodeSendButton = 0x7f060028;

        public static final int checkCodeSendInputBox = 0x7f060029;

        public static final int checkCodeTips = 0x7f06002d;

        public static final int choiceRegionTableView = 0x7f06005f;

        public static final int clearButton = 0x7f060032;

        public static final int codeGetterContainer = 0x7f060061;

        public static final int comfirmSetting = 0x7f06006d;

        public static final int contact_item_head = 0x7f060059;

        public static final int contact_item_header_text = 0x7f06005a;

        public static final int contact_list_item_head = 0x7f060047;

        public static final int contacts_letters_list = 0x7f060067;

        public static final int content = 0x7f060031;

        public static final int contentName = 0x7f06002f;

        public static final int custom = 0x7f060009;

        public static final int custom_check_box = 0x7f060045;

        public static final int deleteIV = 0x7f0600bc;

        public static final int detailNumExtendIV = 0x7f06013b;

        public static final int detailNumExtendTV = 0x7f06013a;

        public static final int detailRL = 0x7f060144;

        public static final int dialog_margin = 0x7f060080;

        public static final int divideLineView = 0x7f060186;

        public static final int divider = 0x7f060148;

        public static final int dividerTop = 0x7f06013d;

        public static final int dot_1 = 0x7f060012;

        public static final int dot_2 = 0x7f060013;

        public static final int dot_3 = 0x7f060014;

        public static final int dot_4 = 0x7f060015;

        public static final int dph_number_detail_tv = 0x7f06014d;

        public static final int dph_number_tv = 0x7f06014c;

        public static final int edit_suggest = 0x7f060130;

        public static final int ellipsisTV = 0x7f0600be;

        public static final int emptyViewTV = 0x7f06012d;

        public static final int experienceVS = 0x7f0600c2;

        public static final int fb_Hint_LL = 0x7f0600cf;

        public static final int fb_hint_TV = 0x7f0600d0;

        public static final int fb_input_layout = 0x7f0600d1;

        public static final int fb_reply_list = 0x7f0600d6;

        public static final int fb_reply_refresh = 0x7f0600d5;

        public static final int fb_send_btn = 0x7f0600d3;

        public static final int fb_send_content = 0x7f0600d4;

        public static final int footer_progress = 0x7f06015d;

        public static final int goto_buy_btn = 0x7f060110;

        public static final int goto_verify_btn = 0x7f060118;

        public static final int haveBuyBtn = 0x7f060112;

        public static final int headImage = 0x7f060054;

        public static final int head_arrowImageView = 0x7f06015f;

        public static final int head_contentLayout = 0x7f06015e;

        public static final int head_lastUpdatedTextView = 0x7f060162;

        public static final int head_progressBar = 0x7f060160;

        public static final int head_tipsTextView = 0x7f060161;

        public static final int helpWV = 0x7f0600db;

        public static final int hidePwd = 0x7f060034;

        public static final int holderView = 0x7f060069;

        public static final int htmlView = 0x7f060018;

        public static final int iconfont = 0x7f06000b;

        public static final int iknow_tv = 0x7f0600e8;

        public static final int iv_account_out = 0x7f06017e;

        public static final int iv_userhead = 0x7f060074;

        public static final int keyboardGV = 0x7f0600bb;

        public static final int keyboardItemCharTV = 0x7f060099;

        public static final int keyboardItemNumTV = 0x7f060098;

        public static final int keyboardItemSymbolIV = 0x7f06009a;

        public static final int left_image_text = 0x7f06003d;

        public static final int letterText = 0x7f060056;

        public static final int line_below_H5WwitchTV = 0x7f0600a5;

        public static final int line_below_switchTV = 0x7f0600a2;

        public static final int line_divide = 0x7f060087;

        public static final int linearLayout1 = 0x7f060023;

        public static final int linkFindPwd = 0x7f060055;

        public static final int linkRegister = 0x7f060052;

        public static final int link_text = 0x7f060046;

        public static final int listFL = 0x7f0600ef;

        public static final int list_footview = 0x7f06015b;

        public static final int list_item = 0x7f06000d;

        public static final int lock_screen_number0RL = 0x7f0600e2;

        public static final int lock_screen_number0SB = 0x7f0600e4;

        public static final int lock_screen_number1RL = 0x7f0600dc;

        public static final int lock_screen_number1SB = 0x7f0600de;

        public static final int lock_screen_number2RL = 0x7f0600df;

        public static final int lock_screen_number2SB = 0x7f0600e1;

        public static final int lock_screen_number_alias0TV = 0x7f0600e3;

        public static final int lock_screen_number_alias1TV = 0x7f0600dd;

        public static final int lock_screen_number_alias2TV = 0x7f0600e0;

        public static final int lock_screen_xh_alias = 0x7f060157;

        public static final int lock_screen_xh_num = 0x7f060158;

        public static final int loginButton = 0x7f06004f;

        public static final int loginContainer = 0x7f06001a;

        public static final int login_adapter_layout = 0x7f060068;

        public static final int logoTV = 0x7f060139;

        public static final int logout_btn = 0x7f060115;

        public static final int logout_tv = 0x7f060119;

        public static final int mDialogWV = 0x7f060094;

        public static final int mWebView = 0x7f060137;

        public static final int mWebViewTitle = 0x7f060136;

        public static final int manageAliasTV = 0x7f0600f6;

        public static final int manageAutoStartPhoneRL = 0x7f0600f9;

        public static final int manageAutoStartTV = 0x7f0600fa;

        public static final int managePhoneNumberRL = 0x7f0600f5;

        public static final int managePhoneShutdownTV = 0x7f0600f8;

        public static final int managePhoneStateSB = 0x7f0600f7;

        public static final int managePhoneTV = 0x7f0600f4;

        public static final int margin = 0x7f06013c;

        public static final int markTypeIV = 0x7f060156;

        public static final int markTypeTV = 0x7f060155;

        public static final int marksLV = 0x7f060101;

        public static final int menuIV = 0x7f060089;

        public static final int menuLV = 0x7f060088;

        public static final int menuTV = 0x7f06008a;

        public static final int message = 0x7f060058;

        public static final int name = 0x7f06006a;

        public static final int newStoreNumberLL = 0x7f06014e;

        public static final int nextStep = 0x7f060072;

        public static final int normal = 0x7f060008;

        public static final int notBuyBtn = 0x7f060113;

        public static final int number_show_hint_tv = 0x7f060116;

        public static final int number_show_lv = 0x7f060117;

        public static final int offline = 0x7f060042;

        public static final int ok = 0x7f06010e;

        public static final int orderInfoTV = 0x7f060147;

        public static final int orderNameTV = 0x7f060146;

        public static final int orderPic1IV = 0x7f060145;

        public static final int outgoing_alias = 0x7f060159;

        public static final int outgoing_num = 0x7f06015a;

        public static final int passwordInput = 0x7f06004e;

        public static final int payPasswordInput = 0x7f06006c;

        public static final int phoneInputBox = 0x7f060060;

        public static final int phonecall_IV = 0x7f0600e7;

        public static final int phonenumET = 0x7f0600bd;

        public static final int phonenumRL = 0x7f0600ba;

        public static final int pop_bg_text = 0x7f060187;

        public static final int progress_bar = 0x7f060019;

        public static final int qrIV = 0x7f06008e;

        public static final int qrTV = 0x7f06008d;

        public static final int recordNameTV = 0x7f060140;

        public static final int recordPhoneAttrTV = 0x7f060141;

        public static final int recordTimeTV = 0x7f060142;

        public static final int refreshImg = 0x7f06002c;

        public static final int refresh_hint_tv = 0x7f060164;

        public static final int refresh_top_icon = 0x7f060163;

        public static final int region_name = 0x7f06005b;

        public static final int region_number = 0x7f06005c;

        public static final int registerCheckCodeGetter = 0x7f060062;

        public static final int register_CheckboxWithLinkText = 0x7f060063;

        public static final int register_list = 0x7f060066;

        public static final int register_region_title = 0x7f060065;

        public static final int register_title = 0x7f06005e;

        public static final int relativeLayout_webview = 0x7f06001c;

        public static final int retryLL = 0x7f0600b1;

        public static final int retryViewLL = 0x7f0600b0;

        public static final int rippleViewBtn = 0x7f06018e;

        public static final int rl_header = 0x7f06017b;

        public static final int round_corner = 0x7f06000c;

        public static final int selectLV = 0x7f0600a7;

        public static final int selectLeftView = 0x7f0600ed;

        public static final int selectNumItemIV = 0x7f060092;

        public static final int selectNumItemLL = 0x7f060091;

        public static final int selectNumItemTV = 0x7f060093;

        public static final int selectNumLV = 0x7f060090;

        public static final int selectNumTitleTV = 0x7f06008f;

        public static final int selectRightView = 0x7f0600ee;

        public static final int selectStateIV = 0x7f06014f;

        public static final int set_layout = 0x7f06006b;

        public static final int settingAboutIV = 0x7f06012a;

        public static final int settingAboutRL = 0x7f060129;

        public static final int settingAccountIV = 0x7f06011f;

        public static final int settingAccountTV = 0x7f060120;

        public static final int settingCallNotifyLL = 0x7f0600c3;

        public static final int settingCallNotifyRL = 0x7f0600c4;

        public static final int settingCallNotifyTV = 0x7f0600c5;

        public static final int settingExperienceIV = 0x7f060125;

        public static final int settingExperienceRL = 0x7f060124;

        public static final int settingExperienceTV = 0x7f060126;

        public static final int settingFeedbackIV = 0x7f060128;

        public static final int settingFeedbackRL = 0x7f060127;

        public static final int settingLogoutTV = 0x7f06012b;

        public static final int settingPhoneIV = 0x7f060122;

        public static final int settingPhoneRL = 0x7f060121;

        public static final int settingPhoneTV = 0x7f060123;

        public static final int settingSV = 0x7f0600c1;

        public static final int settingScreenLockLL = 0x7f0600c6;

        public static final int settingScreenLockRL = 0x7f0600c7;

        public static final int settingScreenLockTV = 0x7f0600c8;

        public static final int settingSimCardLL = 0x7f0600c9;

        public static final int settingSimCardRL = 0x7f0600ca;

        public static final int settingSimCardTV = 0x7f0600cb;

        public static final int shackwordRL = 0x7f060165;

        public static final int shakewordTV = 0x7f060166;

        public static final int share_main_content_container = 0x7f06016a;

        public static final int share_main_content_root = 0x7f060168;

        public static final int share_main_content_title = 0x7f060169;

        public static final int share_main_layout1 = 0x7f06016b;

        public static final int share_main_layout2 = 0x7f060170;

        public static final int share_main_layout3 = 0x7f060175;

        public static final int share_main_menu1 = 0x7f06016c;

        public static final int share_main_menu10 = 0x7f060177;

        public static final int share_main_menu11 = 0x7f060178;

        public static final int share_main_menu12 = 0x7f060179;

        public static final int share_main_menu2 = 0x7f06016d;

        public static final int share_main_menu3 = 0x7f06016e;

        public static final int share_main_menu4 = 0x7f06016f;

        public static final int share_main_menu5 = 0x7f060171;

        public static final int share_main_menu6 = 0x7f060172;

        public static final int share_main_menu7 = 0x7f060173;

        public static final int share_main_menu8 = 0x7f060174;

        public static final int share_main_menu9 = 0x7f060176;

        public static final int share_main_root = 0x7f060167;

        public static final int showPwd = 0x7f060035;

        public static final int shutdonwIV = 0x7f060152;

        public static final int shutdonwTV = 0x7f060153;

        public static final int smsForMobile = 0x7f060070;

        public static final int sms_content_rl = 0x7f0600d2;

        public static final int smssend_title = 0x7f06006f;

        public static final int specialFuncImgButton = 0x7f060033;

        public static final int sso_btn_cancel = 0x7f06017c;

        public static final int sso_btn_login = 0x7f060182;

        public static final int sso_iv_account = 0x7f06017f;

        public static final int sso_tv_nick = 0x7f060180;

        public static final int sso_tv_other_account = 0x7f060183;

        public static final int sso_tv_ssoinfo = 0x7f060181;

        public static final int sso_tv_title = 0x7f06017d;

        public static final int ssoconfirm = 0x7f06017a;

        public static final int starIV = 0x7f060143;

        public static final int storeCardLL = 0x7f0600fb;

        public static final int storeLogoLeftIV = 0x7f0600e5;

        public static final int storePhoneAttrTV = 0x7f060151;

        public static final int storePhoneList = 0x7f06012c;

        public static final int storePhoneNameTV = 0x7f060150;

        public static final int storePhoneNumberManageTV = 0x7f060154;

        public static final int store_name = 0x7f0600f3;

        public static final int store_nameTV = 0x7f0600e6;

        public static final int suggest_content = 0x7f06012f;

        public static final int suggest_text_counts = 0x7f060131;

        public static final int suggest_tip = 0x7f06012e;

        public static final int switchAllBtn = 0x7f06018a;

        public static final int switchBtnLL = 0x7f060189;

        public static final int switchSecretBtn = 0x7f06018b;

        public static final int switch_container = 0x7f06003a;

        public static final int table_arrow = 0x7f060021;

        public static final int table_iconView = 0x7f060020;

        public static final int table_left_text = 0x7f060024;

        public static final int table_left_text_2 = 0x7f060025;

        public static final int table_left_text_3 = 0x7f060026;

        public static final int table_right_image = 0x7f060027;

        public static final int table_right_text = 0x7f060022;

        public static final int taobao_protocol = 0x7f060064;

        public static final int text = 0x7f06000a;

        public static final int textDecimal = 0x7f060002;

        public static final int textNormal = 0x7f060000;

        public static final int textNumber = 0x7f060001;

        public static final int textPassword = 0x7f060003;

        public static final int textUri = 0x7f060004;

        public static final int text_view = 0x7f06015c;

        public static final int titleAddTV = 0x7f060185;

        public static final int titleBackIV = 0x7f0600cc;

        public static final int titleBackTV = 0x7f060188;

        public static final int titleBar = 0x7f06001b;

        public static final int titleCancelTV = 0x7f0600ce;

        public static final int titleFeedbackTV = 0x7f0600d8;

        public static final int titleMenuIV = 0x7f0600da;

        public static final int titleMenuPointIV = 0x7f06018c;

        public static final int titleRL = 0x7f0600a6;

        public static final int titleShareTV = 0x7f0600d9;

        public static final int titleTV = 0x7f060184;

        public static final int titleTextTV = 0x7f0600cd;

        public static final int title_bar = 0x7f060017;

        public static final int title_bar_back_button = 0x7f06003e;

        public static final int title_bar_generic_button = 0x7f060039;

        public static final int title_bar_generic_button_container = 0x7f060038;

        public static final int title_bar_left_button = 0x7f06003b;

        public static final int title_bar_progress = 0x7f060037;

        public static final int title_bar_right_button = 0x7f06003c;

        public static final int title_bar_title = 0x7f060036;

        public static final int title_rl = 0x7f0600c0;

        public static final int titlebar = 0x7f060048;

        public static final int top = 0x7f060005;

        public static final int top_title_bar_rl = 0x7f0600d7;

        public static final int turnoffEnterIV = 0x7f0600ab;

        public static final int turnonEnterIV = 0x7f0600ae;

        public static final int tv_chatcontent = 0x7f060075;

        public static final int tv_sendtime = 0x7f060073;

        public static final int verify_Confirm_TV = 0x7f060134;

        public static final int verify_bottom_hint_TV = 0x7f06011e;

        public static final int verify_code_ET = 0x7f060133;

        public static final int verify_code_hint_TV = 0x7f060132;

        public static final int verify_hint_TV = 0x7f06011a;

        public static final int verify_modify_TV = 0x7f06011d;

        public static final int verify_phone_ET = 0x7f06011b;

        public static final int verify_resend_TV = 0x7f060135;

        public static final int verify_send_TV = 0x7f06011c;

        public static final int versionTV = 0x7f06009b;

        public static final int viewContainers = 0x7f06004b;

        public static final int viewpager = 0x7f060011;

        public static final int viewstub_splash = 0x7f060138;

        public static final int welcome4IV = 0x7f06018d;
    }

    public static final class integer {

        public static final int alimember_sso_version_code = 0x7f090000;

        public static final int sso_version_code = 0x7f090001;
    }

    public static final class layout {

        public static final int activity_welcome = 0x7f030000;

        public static final int ad_bottom_item = 0x7f030001;

        public static final int alimember_activity_html = 0x7f030002;

        public static final int alimember_activity_login = 0x7f030003;

        public static final int alimember_activity_webview = 0x7f030004;

        public static final int alimember_alipay_account_bind = 0x7f030005;

        public static final int alimember_ap_abs_table_layout = 0x7f030006;

        public static final int alimember_ap_checkcode_sender_horizontal_view = 0x7f030007;

        public static final int alimember_au_checkcode_geter_layout = 0x7f030008;

        public static final int alimember_au_inputbox = 0x7f030009;

        public static final int alimember_au_pwdinputbox = 0x7f03000a;

        public static final int alimember_au_title_bar = 0x7f03000b;

        public static final int alimember_auto_account_textview = 0x7f03000c;

        public static final int alimember_autocompletetextview = 0x7f03000d;

        public static final int alimember_checkbox_with_link_text = 0x7f03000e;

        public static final int alimember_contact_list_head = 0x7f03000f;

        public static final int alimember_fragment_bind_taobao = 0x7f030010;

        public static final int alimember_fragment_login_taobao = 0x7f030011;

        public static final int alimember_letter_popupwindow = 0x7f030012;

        public static final int alimember_progress_dialog = 0x7f030013;

        public static final int alimember_region = 0x7f030014;

        public static final int alimember_register = 0x7f030015;

        public static final int alimember_register_region = 0x7f030016;

        public static final int alimember_security_recent_filter_item = 0x7f030017;

        public static final int alimember_set_pay_password = 0x7f030018;

        public static final int alimember_smssend = 0x7f030019;

        public static final int alimember_taobao_account_bind = 0x7f03001a;

        public static final int alimember_transient_notification = 0x7f03001b;

        public static final int chatting_item_msg_text_left = 0x7f03001c;

        public static final int chatting_item_msg_text_right = 0x7f03001d;

        public static final int dialog_agreement = 0x7f03001e;

        public static final int dialog_alert2 = 0x7f03001f;

        public static final int dialog_item = 0x7f030020;

        public static final int dialog_item_alert = 0x7f030021;

        public static final int dialog_listview = 0x7f030022;

        public static final int dialog_listview_text = 0x7f030023;

        public static final int dialog_outcall_hint = 0x7f030024;

        public static final int dialog_qr = 0x7f030025;

        public static final int dialog_selectnum = 0x7f030026;

        public static final int dialog_selectnum_item = 0x7f030027;

        public static final int dialog_waiting = 0x7f030028;

        public static final int dialog_webview = 0x7f030029;

        public static final int keyboard_gridview_item = 0x7f03002a;

        public static final int layout_activity_about = 0x7f03002b;

        public static final int layout_activity_aliassign_store = 0x7f03002c;

        public static final int layout_activity_autoshut = 0x7f03002d;

        public static final int layout_activity_binderror_store = 0x7f03002e;

        public static final int layout_activity_call_notify = 0x7f03002f;

        public static final int layout_activity_dail_store = 0x7f030030;

        public static final int layout_activity_exprience = 0x7f030031;

        public static final int layout_activity_exprience_1 = 0x7f030032;

        public static final int layout_activity_feedback = 0x7f030033;

        public static final int layout_activity_help = 0x7f030034;

        public static final int layout_activity_lockscreen_number = 0x7f030035;

        public static final int layout_activity_main_mask_store = 0x7f030036;

        public static final int layout_activity_main_store = 0x7f030037;

        public static final int layout_activity_manage_number_store = 0x7f030038;

        public static final int layout_activity_marks = 0x7f030039;

        public static final int layout_activity_mtop_setting = 0x7f03003a;

        public static final int layout_activity_number_buy = 0x7f03003b;

        public static final int layout_activity_number_show = 0x7f03003c;

        public static final int layout_activity_remindverify = 0x7f03003d;

        public static final int layout_activity_setting_store = 0x7f03003e;

        public static final int layout_activity_store_number_list_store = 0x7f03003f;

        public static final int layout_activity_suggest = 0x7f030040;

        public static final int layout_activity_verify = 0x7f030041;

        public static final int layout_activity_webview = 0x7f030042;

        public static final int layout_activity_welcome = 0x7f030043;

        public static final int layout_viewstub_splash = 0x7f030044;

        public static final int list_aliassign_item = 0x7f030045;

        public static final int list_all_callrecord_item_store = 0x7f030046;

        public static final int list_call_notify_item = 0x7f030047;

        public static final int list_num_show_item = 0x7f030048;

        public static final int list_phone_manage_item_new_store = 0x7f030049;

        public static final int list_phone_manage_item_store = 0x7f03004a;

        public static final int list_type_item = 0x7f03004b;

        public static final int lock_screen_widget_item = 0x7f03004c;

        public static final int outgoing_call_hint = 0x7f03004d;

        public static final int pulllist_footer = 0x7f03004e;

        public static final int pulllist_head = 0x7f03004f;

        public static final int refresh_top_item = 0x7f030050;

        public static final int shake = 0x7f030051;

        public static final int share_main = 0x7f030052;

        public static final int sso_login_confirm = 0x7f030053;

        public static final int title_bar_store = 0x7f030054;

        public static final int toast_bg = 0x7f030055;

        public static final int top_title_bar = 0x7f030056;

        public static final int welcome1_store = 0x7f030057;

        public static final int welcome2_store = 0x7f030058;

        public static final int welcome3_store = 0x7f030059;

        public static final int welcome4_store = 0x7f03005a;
    }

    public static final class string {

        public static final int H5_switch_env = 0x7f0a008a;

        public static final int about = 0x7f0a0085;

        public static final int aboutversion = 0x7f0a0088;

        public static final int account_label = 0x7f0a00ad;

        public static final int alimember_1688_pro = 0x7f0a0049;

        public static final int alimember_account = 0x7f0a0054;

        public static final int alimember_accountFlag = 0x7f0a0020;

        public static final int alimember_alipayAccountHint = 0x7f0a0021;

        public static final int alimember_alipay_protocol = 0x7f0a003f;

        public static final int alimember_arrow = 0x7f0a0053;

        public static final int alimember_bind = 0x7f0a0058;

        public static final int alimember_bind_alipay_tip = 0x7f0a0031;

        public static final int alimember_bind_alipayaccount = 0x7f0a002f;

        public static final int alimember_bind_taobao_tip = 0x7f0a0032;

        public static final int alimember_bind_taobaoaccount = 0x7f0a0030;

        public static final int alimember_bindlogin = 0x7f0a0059;

        public static final int alimember_checkBoxText = 0x7f0a003d;

        public static final int alimember_checkCodeLoading = 0x7f0a001b;

        public static final int alimember_choiceregion = 0x7f0a003a;

        public static final int alimember_clearbutton = 0x7f0a0057;

        public static final int alimember_close = 0x7f0a0027;

        public static final int alimember_comfirm = 0x7f0a0036;

        public static final int alimember_comfirmBind = 0x7f0a0033;

        public static final int alimember_confirm_cancel = 0x7f0a0043;

        public static final int alimember_confirm_ok = 0x7f0a0042;

        public static final int alimember_confirm_phone_msg = 0x7f0a0041;

        public static final int alimember_confirm_phone_title = 0x7f0a0040;

        public static final int alimember_default_region = 0x7f0a0045;

        public static final int alimember_dologin = 0x7f0a0047;

        public static final int alimember_findPwd = 0x7f0a0026;

        public static final int alimember_getCheckCode = 0x7f0a001a;

        public static final int alimember_hidepwd = 0x7f0a0051;

        public static final int alimember_iknow = 0x7f0a0044;

        public static final int alimember_inputPwdHint = 0x7f0a001d;

        public static final int alimember_inputPwdHintBind = 0x7f0a001e;

        public static final int alimember_login = 0x7f0a0024;

        public static final int alimember_loginPasswordFlag = 0x7f0a001f;

        public static final int alimember_login_fragment_error_tips = 0x7f0a005b;

        public static final int alimember_mobile_checkCode = 0x7f0a002b;

        public static final int alimember_network_error = 0x7f0a004b;

        public static final int alimember_network_error_check_network = 0x7f0a004c;

        public static final int alimember_network_error_interupted = 0x7f0a004f;

        public static final int alimember_network_error_ssl_error = 0x7f0a0050;

        public static final int alimember_network_error_wait_retry = 0x7f0a004d;

        public static final int alimember_nextStep = 0x7f0a002e;

        public static final int alimember_no = 0x7f0a0039;

        public static final int alimember_password = 0x7f0a0055;

        public static final int alimember_pay_password_tip = 0x7f0a0035;

        public static final int alimember_phoneNumber = 0x7f0a003c;

        public static final int alimember_protocol = 0x7f0a003e;

        public static final int alimember_quick_join = 0x7f0a0025;

        public static final int alimember_region = 0x7f0a003b;

        public static final int alimember_rejoin = 0x7f0a0046;

        public static final int alimember_resendCheckCode = 0x7f0a002d;

        public static final int alimember_rightCheckCode = 0x7f0a0019;

        public static final int alimember_sendCheckCode = 0x7f0a002a;

        public static final int alimember_server_error_wait_retry = 0x7f0a004e;

        public static final int alimember_setting_pay_password = 0x7f0a0034;

        public static final int alimember_showpwd = 0x7f0a0052;

        public static final int alimember_smsCodeInput = 0x7f0a0028;

        public static final int alimember_smsForMobileTip = 0x7f0a0029;

        public static final int alimember_sso_account_label_alipay = 0x7f0a0001;

        public static final int alimember_sso_account_label_taobao = 0x7f0a0000;

        public static final int alimember_sso_pref_about = 0x7f0a0002;

        public static final int alimember_sso_pref_item1 = 0x7f0a0003;

        public static final int alimember_sso_pref_item2 = 0x7f0a0006;

        public static final int alimember_sso_pref_value1_alipay = 0x7f0a0005;

        public static final int alimember_sso_pref_value1_taobao = 0x7f0a0004;

        public static final int alimember_sso_pref_value2_alipay = 0x7f0a0008;

        public static final int alimember_sso_pref_value2_taobao = 0x7f0a0007;

        public static final int alimember_system_error = 0x7f0a004a;

        public static final int alimember_taobaoAccountHint = 0x7f0a0022;

        public static final int alimember_taobaoAccountHintBind = 0x7f0a0023;

        public static final int alimember_taobao_pro = 0x7f0a0048;

        public static final int alimember_taobaouserloginTitle = 0x7f0a001c;

        public static final int alimember_tblogo = 0x7f0a0056;

        public static final int alimember_timeAfter = 0x7f0a002c;

        public static final int alimember_tips = 0x7f0a005a;

        public static final int alimember_webview_back_msg = 0x7f0a0037;

        public static final int alimember_yes = 0x7f0a0038;

        public static final int all = 0x7f0a00de;

        public static final int app_copyright = 0x7f0a0064;

        public static final int app_name = 0x7f0a0063;

        public static final int auto_shutdown = 0x7f0a00d2;

        public static final int call_by_xh = 0x7f0a00c2;

        public static final int call_list_emptydata = 0x7f0a00f1;

        public static final int call_notify = 0x7f0a00ed;

        public static final int call_notify_category = 0x7f0a00ec;

        public static final int call_notify_common = 0x7f0a00ea;

        public static final int call_notify_common_hint = 0x7f0a00eb;

        public static final int call_notify_hint_text = 0x7f0a00ee;

        public static final int call_notify_recommend = 0x7f0a00e7;

        public static final int call_notify_recommend_hint = 0x7f0a00e8;

        public static final int call_notify_setting_num = 0x7f0a00e9;

        public static final int call_number_illegal = 0x7f0a00bd;

        public static final int call_permission_hint = 0x7f0a00e5;

        public static final int call_sbtn_cancel = 0x7f0a00b8;

        public static final int call_sbtn_change = 0x7f0a00ba;

        public static final int call_sbtn_gotologin = 0x7f0a00b9;

        public static final int call_sbtn_nosecret = 0x7f0a00b5;

        public static final int call_sbtn_open = 0x7f0a00bc;

        public static final int call_secert_incorrect = 0x7f0a00b7;

        public static final int call_secret_closed = 0x7f0a00bb;

        public static final int call_sim_changed = 0x7f0a010d;

        public static final int call_trubo_hint = 0x7f0a00be;

        public static final int cancel = 0x7f0a0067;

        public static final int change_num_hint = 0x7f0a00a0;

        public static final int change_num_success = 0x7f0a00a1;

        public static final int change_sim_hint = 0x7f0a006f;

        public static final int change_sim_title_0 = 0x7f0a006d;

        public static final int change_sim_title_1 = 0x7f0a006e;

        public static final int changed = 0x7f0a0065;

        public static final int close = 0x7f0a0080;

        public static final int confirm = 0x7f0a0066;

        public static final int copy = 0x7f0a009e;

        public static final int current_num = 0x7f0a0083;

        public static final int dail_alert = 0x7f0a0070;

        public static final int dail_hint = 0x7f0a0071;

        public static final int daliy_open_time = 0x7f0a00d4;

        public static final int daliy_shutdown_time = 0x7f0a00d3;

        public static final int default_account_name = 0x7f0a000c;

        public static final int error_count_verify_num = 0x7f0a0096;

        public static final int error_resend = 0x7f0a0099;

        public static final int error_send = 0x7f0a0098;

        public static final int error_verify_num = 0x7f0a0097;

        public static final int experience = 0x7f0a007c;

        public static final int fb_first_reply = 0x7f0a00e2;

        public static final int fb_refresh_hint = 0x7f0a0075;

        public static final int feedback = 0x7f0a00dc;

        public static final int feedback_building = 0x7f0a00c9;

        public static final int feedback_to_pd = 0x7f0a00e1;

        public static final int first_card = 0x7f0a00ce;

        public static final int goto_login = 0x7f0a0079;

        public static final int goto_use = 0x7f0a0078;

        public static final int goto_use_hint = 0x7f0a007a;

        public static final int group = 0x7f0a0061;

        public static final int help = 0x7f0a00dd;

        public static final int help_feedback = 0x7f0a008b;

        public static final int incall_float_windows_permission_hint = 0x7f0a00e3;

        public static final int incall_ussd_unavailable = 0x7f0a009f;

        public static final int index_refreash_hint_0 = 0x7f0a0072;

        public static final int index_refreash_hint_1 = 0x7f0a0073;

        public static final int index_refreash_hint_2 = 0x7f0a0074;

        public static final int input_correct_num = 0x7f0a0094;

        public static final int input_current_num = 0x7f0a0093;

        public static final int input_notsecret_num = 0x7f0a0095;

        public static final int input_verify_num = 0x7f0a0092;

        public static final int intput_password = 0x7f0a00ac;

        public static final int intput_userID = 0x7f0a00ab;

        public static final int introduce = 0x7f0a0086;

        public static final int left_letters = 0x7f0a00d9;

        public static final int lockScreen_float_windows_permission_hint = 0x7f0a00e4;

        public static final int log_on = 0x7f0a005c;

        public static final int log_out = 0x7f0a00f6;

        public static final int login_waiting_hint = 0x7f0a00b3;

        public static final int logout_hint = 0x7f0a009c;

        public static final int main_account_type = 0x7f0a0009;

        public static final int mask_call_phone = 0x7f0a00f4;

        public static final int mask_iknow = 0x7f0a00f5;

        public static final int mask_manage_phone = 0x7f0a00f3;

        public static final int msg_sbtn_nosecret = 0x7f0a00b6;

        public static final int mtop_env = 0x7f0a005f;

        public static final int my_alimember_account = 0x7f0a010f;

        public static final int need_force_update_hint = 0x7f0a00a3;

        public static final int need_update_hint = 0x7f0a00a4;

        public static final int never_hint = 0x7f0a00d0;

        public static final int nonet_hint = 0x7f0a008c;

        public static final int not_install_lw = 0x7f0a00df;

        public static final int not_install_qn = 0x7f0a00e0;

        public static final int not_need_update_hint = 0x7f0a00a6;

        public static final int number_bank_call_restrict = 0x7f0a00c7;

        public static final int number_sp_call_restrict = 0x7f0a00c6;

        public static final int number_vsp_call_restrict = 0x7f0a00c8;

        public static final int open = 0x7f0a007f;

        public static final int permission_group_alipay_account = 0x7f0a0013;

        public static final int permission_group_alipay_account_desc = 0x7f0a0014;

        public static final int permission_group_taobao_account = 0x7f0a000d;

        public static final int permission_group_taobao_account_desc = 0x7f0a000e;

        public static final int permission_update_alipay_account_credentials = 0x7f0a0017;

        public static final int permission_update_alipay_account_credentials_desc = 0x7f0a0018;

        public static final int permission_update_taobao_account_credentials = 0x7f0a0011;

        public static final int permission_update_taobao_account_credentials_desc = 0x7f0a0012;

        public static final int permission_use_alipay_account_credentials = 0x7f0a0015;

        public static final int permission_use_alipay_account_credentials_desc = 0x7f0a0016;

        public static final int permission_use_taobao_account_credentials = 0x7f0a000f;

        public static final int permission_use_taobao_account_credentials_desc = 0x7f0a0010;

        public static final int phonenum_is_binding = 0x7f0a00bf;

        public static final int phonenum_null_info = 0x7f0a006a;

        public static final int pref_about = 0x7f0a00ae;

        public static final int pref_item1 = 0x7f0a00af;

        public static final int pref_item2 = 0x7f0a00b1;

        public static final int pref_value1 = 0x7f0a00b0;

        public static final int pref_value2 = 0x7f0a00b2;

        public static final int pref_version = 0x7f0a000b;

        public static final int protocol = 0x7f0a0087;

        public static final int pull_to_refresh = 0x7f0a0105;

        public static final int qxxh_calllog_tail = 0x7f0a00c1;

        public static final int qxxh_contact_name = 0x7f0a00c0;

        public static final int read_intro = 0x7f0a00e6;

        public static final int refreshing = 0x7f0a0106;

        public static final int release_to_refresh = 0x7f0a0104;

        public static final int relogin_error = 0x7f0a00b4;

        public static final int remind_noshow = 0x7f0a006b;

        public static final int screen_lock_number = 0x7f0a00ef;

        public static final int second_card = 0x7f0a00cf;

        public static final int secret_none = 0x7f0a0082;

        public static final int send = 0x7f0a00d7;

        public static final int send_verify_bottom_hint = 0x7f0a0090;

        public static final int send_verify_modify = 0x7f0a008f;

        public static final int send_verify_num = 0x7f0a0091;

        public static final int send_verify_num_hint0 = 0x7f0a008d;

        public static final int send_verify_num_hint1 = 0x7f0a008e;

        public static final int set = 0x7f0a007d;

        public static final int share_qr_hint_content = 0x7f0a00ca;

        public static final int share_to = 0x7f0a00da;

        public static final int share_txt = 0x7f0a00db;

        public static final int share_url = 0x7f0a010c;

        public static final int showcard = 0x7f0a0081;

        public static final int slh = 0x7f0a00d1;

        public static final int sms_input_hint = 0x7f0a00c3;

        public static final int sms_save_hint = 0x7f0a00c4;

        public static final int sms_sent_success_hint = 0x7f0a00c5;

        public static final int sso_version_code_key = 0x7f0a0062;

        public static final int store_auto_start = 0x7f0a00fd;

        public static final int store_bind_retry = 0x7f0a010e;

        public static final int store_buy_hint = 0x7f0a00ff;

        public static final int store_buy_hint1 = 0x7f0a0100;

        public static final int store_call_log = 0x7f0a0102;

        public static final int store_call_log_colection = 0x7f0a0103;

        public static final int store_card_condition = 0x7f0a010a;

        public static final int store_card_condition1 = 0x7f0a010b;

        public static final int store_card_name = 0x7f0a0109;

        public static final int store_current_num = 0x7f0a00fb;

        public static final int store_info_empty = 0x7f0a0108;

        public static final int store_logo = 0x7f0a0101;

        public static final int store_manage = 0x7f0a00f8;

        public static final int store_name = 0x7f0a00f0;

        public static final int store_new = 0x7f0a00f9;

        public static final int store_num_state = 0x7f0a00fc;

        public static final int store_number = 0x7f0a00f7;

        public static final int store_phone_name = 0x7f0a00fa;

        public static final int store_preview_card = 0x7f0a00fe;

        public static final int subacount_error = 0x7f0a0110;

        public static final int suggest_submit_failed = 0x7f0a00a8;

        public static final int suggest_submit_successed = 0x7f0a00a7;

        public static final int switch_env = 0x7f0a0089;

        public static final int time_23pm = 0x7f0a00d5;

        public static final int time_8am = 0x7f0a00d6;

        public static final int title_activity_about = 0x7f0a00cc;

        public static final int title_activity_auto_login = 0x7f0a00cd;

        public static final int title_activity_exprience = 0x7f0a00cb;

        public static final int ttid = 0x7f0a0060;

        public static final int turn_on_lockscreen_hint = 0x7f0a0084;

        public static final int turned_off = 0x7f0a0069;

        public static final int turned_on = 0x7f0a0068;

        public static final int unset = 0x7f0a007e;

        public static final int update_hint = 0x7f0a00a5;

        public static final int update_title = 0x7f0a00a2;

        public static final int updating = 0x7f0a0107;

        public static final int verify_now = 0x7f0a00f2;

        public static final int verify_num_confirm_hint = 0x7f0a009a;

        public static final int verify_num_hint = 0x7f0a009b;

        public static final int verify_num_limit = 0x7f0a009d;

        public static final int version = 0x7f0a00a9;

        public static final int version_check = 0x7f0a00aa;

        public static final int version_code_key = 0x7f0a000a;

        public static final int version_intro_url = 0x7f0a005d;

        public static final int version_protocol_url = 0x7f0a005e;

        public static final int waiting_hint = 0x7f0a006c;

        public static final int warn_verify = 0x7f0a0077;

        public static final int warn_verify_hint = 0x7f0a0076;

        public static final int warn_verify_toast = 0x7f0a007b;

        public static final int write_your_suggest_or_problem = 0x7f0a00d8;
    }

    public static final class style {

        public static final int ActivityAnima = 0x7f0b003b;

        public static final int Activity_Transparent = 0x7f0b0020;

        public static final int AnimationActivity = 0x7f0b0019;

        public static final int AnimationForActivity = 0x7f0b003a;

        public static final int CustomDialog = 0x7f0b002a;

        public static final int Dialog_Fullscreen = 0x7f0b0018;

        public static final int Illustration = 0x7f0b0026;

        public static final int MD = 0x7f0b0023;

        public static final int PersionCallLogText = 0x7f0b0025;

        public static final int PhoneTextLimitLen = 0x7f0b0024;

        public static final int SelectMyNumDialog = 0x7f0b0015;

        public static final int SsoDialog = 0x7f0b0000;

        public static final int TextView_Tag_CallLog_sytle = 0x7f0b0022;

        public static final int TextView_Tag_sytle = 0x7f0b0021;

        public static final int Theme_NoBackgroundAndTitle = 0x7f0b000c;

        public static final int alimember_client_application_bg = 0x7f0b0010;

        public static final int alimember_login_button_style = 0x7f0b0011;

        public static final int alimember_login_textview_style = 0x7f0b0012;

        public static final int alimember_mainButtonStyle = 0x7f0b000d;

        public static final int alimember_sms_tip_text_style = 0x7f0b0013;

        public static final int alimember_subSubButtonStyle = 0x7f0b000e;

        public static final int alimember_text_20 = 0x7f0b0001;

        public static final int alimember_text_22 = 0x7f0b0003;

        public static final int alimember_text_24 = 0x7f0b0006;

        public static final int alimember_text_28 = 0x7f0b0009;

        public static final int alimember_text_34 = 0x7f0b000b;

        public static final int alimember_text_dark_gray_24 = 0x7f0b0007;

        public static final int alimember_text_gray_22 = 0x7f0b0004;

        public static final int alimember_text_gray_24 = 0x7f0b0008;

        public static final int alimember_text_light_blue_22 = 0x7f0b0005;

        public static final int alimember_text_light_gray_20 = 0x7f0b0002;

        public static final int alimember_text_white_28 = 0x7f0b000a;

        public static final int alimember_titlebar_button_style = 0x7f0b000f;

        public static final int chat_content_date_style = 0x7f0b001d;

        public static final int chat_text_date_style = 0x7f0b001c;

        public static final int default_animation = 0x7f0b001a;

        public static final int dialog = 0x7f0b0016;

        public static final int dialog_item_style = 0x7f0b001e;

        public static final int listView_call_log_TextView = 0x7f0b0029;

        public static final int listView_left_view = 0x7f0b0028;

        public static final int listView_left_view_store = 0x7f0b002b;

        public static final int main_tab_bottom = 0x7f0b0014;

        public static final int my_txt = 0x7f0b001b;

        public static final int noAnimation = 0x7f0b002d;

        public static final int store_card_textview = 0x7f0b0039;

        public static final int store_login_icon = 0x7f0b0032;

        public static final int store_login_item_editview = 0x7f0b0036;

        public static final int store_manage_textview = 0x7f0b002e;

        public static final int store_manage_textview_item = 0x7f0b0030;

        public static final int store_manage_textview_item2 = 0x7f0b0031;

        public static final int store_mast_textView = 0x7f0b002c;

        public static final int store_setting_item = 0x7f0b0033;

        public static final int store_setting_item_imageview = 0x7f0b0035;

        public static final int store_setting_item_textview = 0x7f0b0034;

        public static final int store_textview_common = 0x7f0b002f;

        public static final int store_title_textview = 0x7f0b0038;

        public static final int store_welcome_imageview = 0x7f0b0037;

        public static final int transparent_notitlebar_theme = 0x7f0b001f;

        public static final int waiting_dialog = 0x7f0b0017;

        public static final int welcom_img = 0x7f0b0027;
    }

    public static final class xml {

        public static final int account_preferences = 0x7f050000;

        public static final int alimember_alipay_account_preferences = 0x7f050001;

        public static final int alimember_alipay_authenticator = 0x7f050002;

        public static final int alimember_taobao_account_preferences = 0x7f050003;

        public static final int alimember_taobao_authenticator = 0x7f050004;

        public static final int authenticator = 0x7f050005;
    }

    public static final class styleable {

        public static final int[] CompoundButton = { 0x01010107 };

        public static final int CompoundButton_android_button = 0;

        public static final int[] LineStyle = { 0x7f010080 };

        public static final int LineStyle_line_style = 0;

        public static final int[] MyGridLayout = { 0x7f010064, 0x7f010065 };

        public static final int MyGridLayout_itemMargin = 1;

        public static final int MyGridLayout_numColumns = 0;

        public static final int[] ProgressWheel = { 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062 };

        public static final int ProgressWheel_matProg_barColor = 1;

        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;

        public static final int ProgressWheel_matProg_barWidth = 8;

        public static final int ProgressWheel_matProg_circleRadius = 6;

        public static final int ProgressWheel_matProg_fillRadius = 7;

        public static final int ProgressWheel_matProg_linearProgress = 9;

        public static final int ProgressWheel_matProg_progressIndeterminate = 0;

        public static final int ProgressWheel_matProg_rimColor = 2;

        public static final int ProgressWheel_matProg_rimWidth = 3;

        public static final int ProgressWheel_matProg_spinSpeed = 4;

        public static final int[] RippleView = { 0x7f010081, 0x7f010082, 0x7f010083 };

        public static final int RippleView_alphaFactor = 1;

        public static final int RippleView_hover = 2;

        public static final int RippleView_rippleColor = 0;

        public static final int[] RotateTextView = { 0x7f010058 };

        public static final int RotateTextView_degree = 0;

        public static final int[] SplashTextView = { 0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087 };

        public static final int SplashTextView_textColor = 1;

        public static final int SplashTextView_textPadding = 0;

        public static final int SplashTextView_textsize = 3;

        public static final int SplashTextView_textstr = 2;

        public static final int[] SwitchButton = { 0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a };

        public static final int SwitchButton_animationVelocity = 14;

        public static final int SwitchButton_insetBottom = 20;

        public static final int SwitchButton_insetLeft = 17;

        public static final int SwitchButton_insetRight = 18;

        public static final int SwitchButton_insetTop = 19;

        public static final int SwitchButton_measureFactor = 16;

        public static final int SwitchButton_offColor = 11;

        public static final int SwitchButton_offDrawable = 1;

        public static final int[] SwitchButton_old = { 0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f };

        public static final int SwitchButton_old_frameDrawable = 0;

        public static final int SwitchButton_old_sliderDrawable = 3;

        public static final int SwitchButton_old_stateDrawable = 1;

        public static final int SwitchButton_old_stateMaskDrawable = 2;

        public static final int SwitchButton_old_withTextInterval = 4;

        public static final int SwitchButton_onColor = 10;

        public static final int SwitchButton_onDrawable = 0;

        public static final int SwitchButton_radius = 15;

        public static final int SwitchButton_thumbColor = 12;

        public static final int SwitchButton_thumbDrawable = 2;

        public static final int SwitchButton_thumbPressedColor = 13;

        public static final int SwitchButton_thumb_height = 9;

        public static final int SwitchButton_thumb_margin = 3;

        public static final int SwitchButton_thumb_marginBottom = 5;

        public static final int SwitchButton_thumb_marginLeft = 6;

        public static final int SwitchButton_thumb_marginRight = 7;

        public static final int SwitchButton_thumb_marginTop = 4;

        public static final int SwitchButton_thumb_width = 8;

        public static final int[] ViewPagerIndicator = { 0x7f010063 };

        public static final int ViewPagerIndicator_item_count = 0;

        public static final int[] autoCompleteTextView = { 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049 };

        public static final int autoCompleteTextView_accountColor = 10;

        public static final int autoCompleteTextView_accountLength = 0;

        public static final int autoCompleteTextView_arrowColor = 4;

        public static final int autoCompleteTextView_arrowName = 3;

        public static final int autoCompleteTextView_arrowSize = 5;

        public static final int autoCompleteTextView_arrowVisiable = 2;

        public static final int autoCompleteTextView_autoInputBgType = 16;

        public static final int autoCompleteTextView_autoInputHint = 13;

        public static final int autoCompleteTextView_autoInputHintColor = 15;

        public static final int autoCompleteTextView_autoinputName = 9;

        public static final int autoCompleteTextView_autoinputNameType = 11;

        public static final int autoCompleteTextView_autoinputTextSize = 12;

        public static final int autoCompleteTextView_autonInputHintSize = 14;

        public static final int autoCompleteTextView_clearColor = 7;

        public static final int autoCompleteTextView_clearName = 6;

        public static final int autoCompleteTextView_clearSize = 8;

        public static final int autoCompleteTextView_inputcolor = 1;

        public static final int[] checkCodeInputBox = { 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053 };

        public static final int checkCodeInputBox_checkCodeBgType = 0;

        public static final int checkCodeInputBox_refreshImage = 4;

        public static final int checkCodeInputBox_tipsColor = 2;

        public static final int checkCodeInputBox_tipsName = 1;

        public static final int checkCodeInputBox_tipsSize = 3;

        public static final int[] checkboxWithLinkText = { 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e };

        public static final int checkboxWithLinkText_checkBoxText = 0;

        public static final int checkboxWithLinkText_checked = 2;

        public static final int checkboxWithLinkText_enabled = 3;

        public static final int checkboxWithLinkText_linkText = 1;

        public static final int[] checkcode_sender = { 0x7f01004a };

        public static final int checkcode_sender_showInputBox = 0;

        public static final int[] genericInputBox = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b };

        public static final int genericInputBox_bgGroup = 26;

        public static final int genericInputBox_bgType = 25;

        public static final int genericInputBox_clearButtonColor = 14;

        public static final int genericInputBox_clearButtonName = 13;

        public static final int genericInputBox_clearButtonSize = 15;

        public static final int genericInputBox_hidePwdName = 7;

        public static final int genericInputBox_hidePwdTextColor = 8;

        public static final int genericInputBox_hidePwdTextSize = 9;

        public static final int genericInputBox_inputHint = 4;

        public static final int genericInputBox_inputHintSize = 5;

        public static final int genericInputBox_inputHintTextColor = 6;

        public static final int genericInputBox_inputName = 0;

        public static final int genericInputBox_inputNameTextSize = 1;

        public static final int genericInputBox_inputNameType = 27;

        public static final int genericInputBox_inputTextColor = 3;

        public static final int genericInputBox_inputTextSize = 2;

        public static final int genericInputBox_inputType = 20;

        public static final int genericInputBox_inputUnit = 22;

        public static final int genericInputBox_isAlipayMoney = 18;

        public static final int genericInputBox_isBold = 24;

        public static final int genericInputBox_maxLength = 16;

        public static final int genericInputBox_pwdColor = 21;

        public static final int genericInputBox_pwdLength = 17;

        public static final int genericInputBox_separateList = 23;

        public static final int genericInputBox_showPwdName = 10;

        public static final int genericInputBox_showPwdTextColor = 11;

        public static final int genericInputBox_showPwdTextSize = 12;

        public static final int genericInputBox_specialFuncImg = 19;

        public static final int[] roundedimageview = { 0x7f010054, 0x7f010055, 0x7f010056 };

        public static final int roundedimageview_border_inside_color = 1;

        public static final int roundedimageview_border_outside_color = 2;

        public static final int roundedimageview_border_thickness = 0;

        public static final int[] swipelistviewstyle = { 0x7f010057 };

        public static final int swipelistviewstyle_right_width = 0;

        public static final int[] tableView = { 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c };

        public static final int tableView_arrow_type = 5;

        public static final int tableView_change_backgroud = 16;

        public static final int tableView_left_image = 9;

        public static final int tableView_left_imageHeight = 11;

        public static final int tableView_left_imageWidth = 10;

        public static final int tableView_left_largeSize = 12;

        public static final int tableView_left_text = 6;

        public static final int tableView_left_text_2 = 7;

        public static final int tableView_left_text_3 = 8;

        public static final int tableView_right_image = 14;

        public static final int tableView_right_text = 13;

        public static final int tableView_right_text_first = 3;

        public static final int tableView_show_arrow = 2;

        public static final int tableView_show_togglebutton = 15;

        public static final int tableView_sticky = 4;

        public static final int tableView_tableStyle = 1;

        public static final int tableView_tableType = 0;

        public static final int[] titleBar = { 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038 };

        public static final int titleBar_genericButtonIcon = 2;

        public static final int titleBar_genericButtonText = 1;

        public static final int titleBar_isLoginPage = 10;

        public static final int titleBar_leftButtonIcon = 4;

        public static final int titleBar_leftText = 3;

        public static final int titleBar_rightButtonIcon = 6;

        public static final int titleBar_rightText = 5;

        public static final int titleBar_showBackButton = 9;

        public static final int titleBar_showBackButtonText = 11;

        public static final int titleBar_showGenericButton = 8;

        public static final int titleBar_showSwitch = 7;

        public static final int titleBar_titleText = 0;
    }
}
