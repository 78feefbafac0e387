package com.callaro.myhomereproduce;

public final class R {
    private R() {
    }

    public static final class array {
        public static int snooze_time_options = 2130903040;
        public static int voice_item_title = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int buttoncolor_test = 2131099690;
        public static int nullColor = 2131100401;
        public static int white = 2131100424;
        public static int white2 = 2131100425;

        private color() {
        }
    }

    public static final class drawable {
        public static int border_normal = 2131230842;
        public static int border_white = 2131230843;
        public static int cloudy = 2131230852;
        public static int cloudy_brief_rain = 2131230853;
        public static int cloudy_brief_snow = 2131230854;
        public static int cloudy_occasionally_sunny = 2131230855;
        public static int cloudy_then_rain = 2131230856;
        public static int cloudy_then_snow = 2131230857;
        public static int cloudy_then_sunny = 2131230858;
        public static int custom_seekbar = 2131230859;
        public static int custom_thumb = 2131230860;
        public static int ic_launcher_background = 2131230876;
        public static int ic_launcher_foreground = 2131230877;
        public static int rain = 2131230959;
        public static int rain_occasionally_snow = 2131230960;
        public static int rain_occasionally_stops = 2131230961;
        public static int rain_occasionally_sunny = 2131230962;
        public static int rain_then_cloudy = 2131230963;
        public static int rain_then_snow = 2131230964;
        public static int rain_then_sunny = 2131230965;
        public static int snow = 2131230966;
        public static int snow_occasionally_rain = 2131230967;
        public static int snow_occasionally_stops = 2131230968;
        public static int snow_occasionally_sunny = 2131230969;
        public static int snow_then_cloudy = 2131230970;
        public static int snow_then_rain = 2131230971;
        public static int snow_then_sunny = 2131230972;
        public static int sunny = 2131230973;
        public static int sunny_brief_rain = 2131230974;
        public static int sunny_brief_snow = 2131230975;
        public static int sunny_occasionally_cloudy = 2131230976;
        public static int sunny_then_cloudy = 2131230977;
        public static int sunny_then_rain = 2131230978;
        public static int sunny_then_snow = 2131230979;
        public static int switch_thumb_color = 2131230980;
        public static int switch_track_color = 2131230981;

        private drawable() {
        }
    }

    public static final class id {
        public static int Address_Select_btn = 2131296257;
        public static int Address_Select_title = 2131296258;
        public static int Address_Select_title_1 = 2131296259;
        public static int Address_Select_title_2 = 2131296260;
        public static int Address_Select_title_3 = 2131296261;
        public static int Address_Select_title_4 = 2131296262;
        public static int Address_Select_title_5 = 2131296263;
        public static int Address_btn_return = 2131296264;
        public static int AudioList = 2131296265;
        public static int DialogDateSelect_btn = 2131296269;
        public static int DummyText1 = 2131296270;
        public static int DummyText1_horizontal = 2131296271;
        public static int DummyText2 = 2131296272;
        public static int DummyText2_horizontal = 2131296273;
        public static int DummyText3 = 2131296274;
        public static int DummyText3_horizontal = 2131296275;
        public static int DummyText4 = 2131296276;
        public static int DummyText4_horizontal = 2131296277;
        public static int DummyText_back_rotate1 = 2131296278;
        public static int DummyText_back_rotate1_horizontal = 2131296279;
        public static int DummyText_back_rotate2 = 2131296280;
        public static int DummyText_back_rotate2_horizontal = 2131296281;
        public static int DummyText_rotate1 = 2131296282;
        public static int DummyText_rotate1_horizontal = 2131296283;
        public static int DummyText_rotate2 = 2131296284;
        public static int DummyText_rotate2_horizontal = 2131296285;
        public static int Home_btn_settings = 2131296287;
        public static int Home_img_back = 2131296288;
        public static int Home_img_btn_memo = 2131296289;
        public static int Home_img_front = 2131296290;
        public static int Home_root_frame = 2131296291;
        public static int Home_txt_NowTime = 2131296292;
        public static int Home_txt_today = 2131296293;
        public static int Homeimg_back = 2131296294;
        public static int ImageSetting_Btn = 2131296295;
        public static int ImageSetting_Btn_rotate = 2131296296;
        public static int ImageSetting_btn_ImagePathGet = 2131296297;
        public static int ImageSetting_btn_ImagePathGet_background = 2131296298;
        public static int ImageSetting_btn_background_setting = 2131296299;
        public static int ImageSetting_btn_background_setting_horizontal = 2131296300;
        public static int ImageSetting_btn_clear_back = 2131296301;
        public static int ImageSetting_btn_clear_front = 2131296302;
        public static int ImageSetting_btn_foreground_setting = 2131296303;
        public static int ImageSetting_btn_foreground_setting_horizontal = 2131296304;
        public static int ImageSetting_linear = 2131296305;
        public static int ImageSetting_photoView = 2131296306;
        public static int ImageSetting_scl = 2131296307;
        public static int ImageSetting_txt_setBackImageSize_Label = 2131296308;
        public static int ImageSetting_txt_setBackImageSize_Label_horizontal = 2131296309;
        public static int ImageSetting_txt_setBackImage_Label = 2131296310;
        public static int ImageSetting_txt_setBackImage_Path = 2131296311;
        public static int ImageSetting_txt_setFrontImageSize_Label = 2131296312;
        public static int ImageSetting_txt_setFrontImageSize_Label_horizontal = 2131296313;
        public static int ImageSetting_txt_setFrontImage_Label = 2131296314;
        public static int ImageSetting_txt_setFrontImage_Path = 2131296315;
        public static int ListItem_btn_clear = 2131296316;
        public static int ListItem_btn_select = 2131296317;
        public static int ListItem_txt_itemName = 2131296318;
        public static int ListItem_txt_itemPath = 2131296319;
        public static int Setting_address_1 = 2131296327;
        public static int Setting_address_2 = 2131296328;
        public static int Setting_address_3 = 2131296329;
        public static int Setting_address_name_1 = 2131296330;
        public static int Setting_address_name_2 = 2131296331;
        public static int Setting_address_name_3 = 2131296332;
        public static int Setting_address_name_title_1 = 2131296333;
        public static int Setting_address_name_title_2 = 2131296334;
        public static int Setting_address_name_title_3 = 2131296335;
        public static int Setting_address_title = 2131296336;
        public static int Setting_address_title_1 = 2131296337;
        public static int Setting_address_title_2 = 2131296338;
        public static int Setting_address_title_3 = 2131296339;
        public static int Setting_address_title_x_1 = 2131296340;
        public static int Setting_address_title_x_2 = 2131296341;
        public static int Setting_address_title_x_3 = 2131296342;
        public static int Setting_btn_address_select_1 = 2131296343;
        public static int Setting_btn_address_select_2 = 2131296344;
        public static int Setting_btn_address_select_3 = 2131296345;
        public static int Setting_btn_audio = 2131296346;
        public static int Setting_btn_day_Select_1 = 2131296347;
        public static int Setting_btn_day_Select_2 = 2131296348;
        public static int Setting_btn_day_Select_3 = 2131296349;
        public static int Setting_btn_day_Select_4 = 2131296350;
        public static int Setting_btn_day_Select_5 = 2131296351;
        public static int Setting_btn_image = 2131296352;
        public static int Setting_btn_others = 2131296353;
        public static int Setting_btn_return = 2131296354;
        public static int Setting_btn_save = 2131296355;
        public static int Setting_spDay_label_1 = 2131296356;
        public static int Setting_spDay_label_2 = 2131296357;
        public static int Setting_spDay_label_3 = 2131296358;
        public static int Setting_spDay_label_4 = 2131296359;
        public static int Setting_spDay_label_5 = 2131296360;
        public static int Setting_spNum_1 = 2131296361;
        public static int Setting_spNum_2 = 2131296362;
        public static int Setting_spNum_3 = 2131296363;
        public static int Setting_spNum_4 = 2131296364;
        public static int Setting_spNum_5 = 2131296365;
        public static int Setting_spdays_label = 2131296366;
        public static int action_homeFragment_to_settingFragment = 2131296417;
        public static int action_imageFragment_to_imageSettingFragment = 2131296419;
        public static int action_settingFragment_to_audioFragment = 2131296425;
        public static int action_settingFragment_to_imageFragment = 2131296426;
        public static int action_settingFragment_to_othersFragment2 = 2131296427;
        public static int audioFragment = 2131296445;
        public static int back = 2131296451;
        public static int btn_address_select_clear_1 = 2131296464;
        public static int btn_address_select_clear_2 = 2131296465;
        public static int btn_address_select_clear_3 = 2131296466;
        public static int btn_day_clear_1 = 2131296467;
        public static int btn_day_clear_2 = 2131296468;
        public static int btn_day_clear_3 = 2131296469;
        public static int btn_day_clear_4 = 2131296470;
        public static int btn_day_clear_5 = 2131296471;
        public static int close = 2131296493;
        public static int datePicker = 2131296512;
        public static int delete = 2131296518;
        public static int fragmentContainerView = 2131296574;
        public static int homeFragment = 2131296591;
        public static int imageFragment = 2131296601;
        public static int imageSettingFragment = 2131296602;
        public static int linearLayout = 2131296621;
        public static int linearLayout4 = 2131296622;
        public static int main = 2131296628;
        public static int memo_edit = 2131296654;
        public static int memo_linear = 2131296655;
        public static int memo_linear_hor_off = 2131296656;
        public static int memo_linear_hor_on = 2131296657;
        public static int memo_seq = 2131296658;
        public static int memo_seq_title = 2131296659;
        public static int memo_txt = 2131296660;
        public static int navigation = 2131296697;
        public static int next = 2131296708;
        public static int ok_btn = 2131296718;
        public static int othersFragment = 2131296735;
        public static int parentheses1 = 2131296745;
        public static int parentheses1_horizontal = 2131296746;
        public static int parentheses2 = 2131296747;
        public static int parentheses2_horizontal = 2131296748;
        public static int parentheses3 = 2131296749;
        public static int parentheses3_horizontal = 2131296750;
        public static int parentheses4 = 2131296751;
        public static int parentheses4_horizontal = 2131296752;
        public static int parentheses_back_rotate1 = 2131296753;
        public static int parentheses_back_rotate1_horizontal = 2131296754;
        public static int parentheses_rotate1 = 2131296755;
        public static int parentheses_rotate1_horizontal = 2131296756;
        public static int save = 2131296780;
        public static int scrollView2 = 2131296790;
        public static int settingFragment = 2131296805;
        public static int spinner_1 = 2131296825;
        public static int spinner_2 = 2131296826;
        public static int spinner_3 = 2131296827;
        public static int spinner_4 = 2131296828;
        public static int spinner_5 = 2131296829;
        public static int tableLayout = 2131296852;
        public static int textView20 = 2131296875;
        public static int textView20_horizontal = 2131296876;
        public static int textView3 = 2131296877;
        public static int textView31 = 2131296878;
        public static int textView31_horizontal = 2131296879;
        public static int textView3_horizontal = 2131296880;
        public static int textView8 = 2131296881;
        public static int textView_back_rotate = 2131296882;
        public static int textView_back_rotate_horizontal = 2131296883;
        public static int textView_horizontal = 2131296884;
        public static int textView_rotate = 2131296885;
        public static int textView_rotate_horizontal = 2131296886;
        public static int txt_1 = 2131296915;
        public static int txt_2 = 2131296916;
        public static int txt_3 = 2131296917;
        public static int txt_background_rotate = 2131296918;
        public static int txt_background_rotate_horizontal = 2131296919;
        public static int txt_background_rotate_label = 2131296920;
        public static int txt_background_rotate_label_horizontal = 2131296921;
        public static int txt_background_size = 2131296922;
        public static int txt_background_size_horizontal = 2131296923;
        public static int txt_background_size_label = 2131296924;
        public static int txt_background_size_label_horizontal = 2131296925;
        public static int txt_background_x = 2131296926;
        public static int txt_background_x_horizontal = 2131296927;
        public static int txt_background_x_position = 2131296928;
        public static int txt_background_x_position_horizontal = 2131296929;
        public static int txt_background_y = 2131296930;
        public static int txt_background_y_horizontal = 2131296931;
        public static int txt_background_y_position = 2131296932;
        public static int txt_background_y_position_horizontal = 2131296933;
        public static int txt_foreground_rotate = 2131296934;
        public static int txt_foreground_rotate_horizontal = 2131296935;
        public static int txt_foreground_rotate_label = 2131296936;
        public static int txt_foreground_rotate_label_horizontal = 2131296937;
        public static int txt_foreground_size = 2131296938;
        public static int txt_foreground_size_horizontal = 2131296939;
        public static int txt_foreground_size_label = 2131296940;
        public static int txt_foreground_size_label_horizontal = 2131296941;
        public static int txt_foreground_x = 2131296942;
        public static int txt_foreground_x_horizontal = 2131296943;
        public static int txt_foreground_x_position = 2131296944;
        public static int txt_foreground_x_position_horizontal = 2131296945;
        public static int txt_foreground_y = 2131296946;
        public static int txt_foreground_y_horizontal = 2131296947;
        public static int txt_foreground_y_position = 2131296948;
        public static int txt_foreground_y_position_horizontal = 2131296949;
        public static int txt_title_1 = 2131296950;
        public static int txt_title_2 = 2131296951;
        public static int txt_title_3 = 2131296952;
        public static int weather_btn = 2131296969;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int dialog_address_select = 2131492909;
        public static int dialog_date_select = 2131492910;
        public static int dialog_weather = 2131492911;
        public static int fragment_audio = 2131492912;
        public static int fragment_home = 2131492913;
        public static int fragment_image = 2131492914;
        public static int fragment_image_setting = 2131492915;
        public static int fragment_others = 2131492916;
        public static int fragment_setting = 2131492917;
        public static int list_item_audio = 2131492920;
        public static int view_memo = 2131492982;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static int Address_Select_title = 2131820544;
        public static int BackGround = 2131820545;
        public static int DateDefault = 2131820546;
        public static int Day_Select = 2131820547;
        public static int Detailedregionalclassification = 2131820548;
        public static int ForeGround = 2131820549;
        public static int GetPass = 2131820550;
        public static int ImagePath = 2131820551;
        public static int Municipality = 2131820552;
        public static int NowTime = 2131820553;
        public static int OK = 2131820554;
        public static int Position = 2131820555;
        public static int Regionaldivisionswithintheregion = 2131820556;
        public static int Return = 2131820557;
        public static int SA = 2131820558;
        public static int Save = 2131820559;
        public static int Select = 2131820560;
        public static int SetBackImageSizeAndPosition = 2131820561;
        public static int SetBackImageSizeAndPositionHorizontal = 2131820562;
        public static int SetImageSizeAndPosition = 2131820563;
        public static int SetImageSizeAndPositionHorizontal = 2131820564;
        public static int Setting = 2131820565;
        public static int Setting_Audio = 2131820566;
        public static int Setting_Image = 2131820567;
        public static int Setting_Others = 2131820568;
        public static int Size = 2131820569;
        public static int Special_Day = 2131820570;
        public static int TimeDefault = 2131820571;
        public static int Time_Select = 2131820572;
        public static int Timehhmm = 2131820573;
        public static int Today = 2131820574;
        public static int ViewSize = 2131820575;
        public static int Y = 2131820576;
        public static int address = 2131820604;
        public static int address1 = 2131820605;
        public static int address2 = 2131820606;
        public static int address3 = 2131820607;
        public static int address_hint = 2131820608;
        public static int address_name = 2131820609;
        public static int address_name_hint = 2131820610;
        public static int address_seq = 2131820611;
        public static int angle = 2131820613;
        public static int angle_label = 2131820614;
        public static int app_name = 2131820615;
        public static int clear = 2131820633;
        public static int error_background_get = 2131820637;
        public static int error_data_saved = 2131820638;
        public static int error_file_not_found = 2131820639;
        public static int error_foreground_get = 2131820640;
        public static int error_generic = 2131820641;
        public static int error_image_uri_load = 2131820643;
        public static int error_invalid_input = 2131820644;
        public static int error_network = 2131820645;
        public static int error_weather_data = 2131820646;
        public static int error_weather_information = 2131820647;
        public static int hello_blank_fragment = 2131820651;
        public static int memo = 2131820693;
        public static int memo_hint = 2131820694;
        public static int min = 2131820695;
        public static int msg_input_cleared = 2131820696;
        public static int msg_select_file = 2131820697;
        public static int parentheses_end = 2131820762;
        public static int prefectures = 2131820768;
        public static int region = 2131820769;
        public static int success_data_saved = 2131820777;
        public static int success_upload_complete = 2131820778;
        public static int x = 2131820779;
        public static int 描画位置 = 2131820780;
        public static int 確認 = 2131820781;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_MyHomeReproducer = 2131886200;
        public static int CustomButton = 2131886371;
        public static int CustomSpinnerTheme = 2131886372;
        public static int CustomSwitch = 2131886373;
        public static int Theme_MyHomeReproducer = 2131886712;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
