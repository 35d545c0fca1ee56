package com.branetia.icelandthebeautiful;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int black = 2131034145;
        public static int itb_blue = 2131034219;
        public static int itb_btn_back = 2131034220;
        public static int white = 2131034899;
    }
    public static final class drawable {
        private drawable() {}
        public static int background_home = 2131165306;
        public static int background_main = 2131165307;
        public static int ic_launcher_background = 2131165355;
        public static int ic_launcher_foreground = 2131165356;
        public static int map_icon_airport = 2131165381;
        public static int map_icon_beach = 2131165382;
        public static int map_icon_campsite = 2131165383;
        public static int map_icon_canyon = 2131165384;
        public static int map_icon_cave = 2131165385;
        public static int map_icon_city = 2131165386;
        public static int map_icon_cliff = 2131165387;
        public static int map_icon_crater = 2131165388;
        public static int map_icon_default = 2131165389;
        public static int map_icon_forgotten_place = 2131165390;
        public static int map_icon_geothermal_area = 2131165391;
        public static int map_icon_harbor = 2131165392;
        public static int map_icon_iceberg = 2131165393;
        public static int map_icon_interesting_building = 2131165394;
        public static int map_icon_interesting_road_place = 2131165395;
        public static int map_icon_island = 2131165396;
        public static int map_icon_lake = 2131165397;
        public static int map_icon_lava_field = 2131165398;
        public static int map_icon_lookout = 2131165399;
        public static int map_icon_mountain = 2131165400;
        public static int map_icon_museum = 2131165401;
        public static int map_icon_national_park = 2131165402;
        public static int map_icon_natural_geothermal_lake = 2131165403;
        public static int map_icon_nature_reserve = 2131165404;
        public static int map_icon_parking_lot_toilet = 2131165405;
        public static int map_icon_rock = 2131165406;
        public static int map_icon_stream = 2131165407;
        public static int map_icon_valley = 2131165408;
        public static int map_icon_volcano = 2131165409;
        public static int map_icon_waterfall = 2131165410;
    }
    public static final class id {
        private id() {}
        public static int about_us = 2131230734;
        public static int about_us_btn_back = 2131230735;
        public static int about_us_content = 2131230736;
        public static int about_us_headline = 2131230737;
        public static int article = 2131230807;
        public static int home = 2131230944;
        public static int homepage_btn_open_about_us = 2131230946;
        public static int homepage_btn_open_list_of_places = 2131230947;
        public static int homepage_btn_open_osm_map = 2131230948;
        public static int homepage_info_line = 2131230949;
        public static int homepage_info_line_2 = 2131230950;
        public static int itb_title = 2131230967;
        public static int main = 2131230983;
        public static int main_btn_cs = 2131230984;
        public static int main_btn_de = 2131230985;
        public static int main_btn_en = 2131230986;
        public static int map = 2131230987;
        public static int map_activity = 2131230988;
        public static int map_btn_back = 2131230989;
        public static int map_offline_btn_back = 2131230990;
        public static int map_offline_btn_list = 2131230991;
        public static int map_offline_content = 2131230992;
        public static int place_btn_back = 2131231102;
        public static int place_content = 2131231103;
        public static int place_gps_coord = 2131231104;
        public static int place_headline = 2131231105;
        public static int place_list = 2131231106;
        public static int place_list_btn_back = 2131231107;
        public static int place_list_btn_sort_by_gps = 2131231108;
        public static int place_list_content = 2131231109;
        public static int place_list_row = 2131231110;
        public static int place_list_search_input = 2131231111;
        public static int place_thumbnail = 2131231112;
        public static int place_user_distance = 2131231113;
    }
    public static final class layout {
        private layout() {}
        public static int activity_about_us = 2131427356;
        public static int activity_home = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_map = 2131427359;
        public static int activity_map_offline = 2131427360;
        public static int activity_place = 2131427361;
        public static int activity_place_list = 2131427362;
        public static int activity_place_list_row = 2131427363;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_background = 2131558401;
        public static int ic_launcher_foreground = 2131558402;
        public static int ic_launcher_round = 2131558403;
    }
    public static final class string {
        private string() {}
        public static int about_the_project = 2131689501;
        public static int about_us_content = 2131689502;
        public static int about_us_headline = 2131689503;
        public static int allow_permission = 2131689504;
        public static int app_name = 2131689506;
        public static int copyright_text = 2131689557;
        public static int czech = 2131689559;
        public static int deutsch = 2131689560;
        public static int distance = 2131689561;
        public static int english = 2131689562;
        public static int go_back = 2131689581;
        public static int homepage_info_line = 2131689584;
        public static int it_may_take_seconds = 2131689586;
        public static int list_of_places = 2131689588;
        public static int map_offline_status = 2131689606;
        public static int no_connection = 2131689696;
        public static int place_content = 2131689703;
        public static int place_gps_coord = 2131689704;
        public static int place_headline = 2131689705;
        public static int search_for = 2131689709;
        public static int show_list_of_places = 2131689718;
        public static int show_places_on_map = 2131689719;
        public static int sort_by_gps = 2131689723;
        public static int update_gps = 2131689728;
    }
    public static final class style {
        private style() {}
        public static int Base_Theme_IcelandTheBeautiful = 2131755097;
        public static int Theme_IcelandTheBeautiful = 2131755560;
    }
    public static final class xml {
        private xml() {}
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
    }
}
