package org.osmdroid.wms;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static int bonuspack_bubble = 2131165308;
        public static int btn_moreinfo = 2131165313;
        public static int center = 2131165318;
        public static int ic_menu_compass = 2131165360;
        public static int ic_menu_mapmode = 2131165361;
        public static int ic_menu_mylocation = 2131165362;
        public static int ic_menu_offline = 2131165363;
        public static int marker_default = 2131165411;
        public static int marker_default_focused_base = 2131165412;
        public static int moreinfo_arrow = 2131165423;
        public static int moreinfo_arrow_pressed = 2131165424;
        public static int navto_small = 2131165463;
        public static int next = 2131165464;
        public static int osm_ic_center_map = 2131165478;
        public static int osm_ic_follow_me = 2131165479;
        public static int osm_ic_follow_me_on = 2131165480;
        public static int osm_ic_ic_map_ortho = 2131165481;
        public static int person = 2131165482;
        public static int previous = 2131165483;
        public static int round_navigation_white_48 = 2131165484;
        public static int sharp_add_black_36 = 2131165485;
        public static int sharp_remove_black_36 = 2131165486;
        public static int twotone_navigation_black_48 = 2131165490;
        public static int zoom_in = 2131165491;
        public static int zoom_out = 2131165492;
    }
    public static final class id {
        private id() {}
        public static int bubble_description = 2131230825;
        public static int bubble_image = 2131230826;
        public static int bubble_moreinfo = 2131230827;
        public static int bubble_subdescription = 2131230828;
        public static int bubble_title = 2131230829;
    }
    public static final class layout {
        private layout() {}
        public static int bonuspack_bubble = 2131427364;
    }
    public static final class string {
        private string() {}
        public static int about = 2131689499;
        public static int about_message = 2131689500;
        public static int base = 2131689508;
        public static int base_nl = 2131689509;
        public static int bing = 2131689510;
        public static int cacheManagerCancelBody = 2131689517;
        public static int cacheManagerCancelTitle = 2131689518;
        public static int cacheManagerCleanFailed = 2131689519;
        public static int cacheManagerCleaningTitle = 2131689520;
        public static int cacheManagerDownloadingTitle = 2131689521;
        public static int cacheManagerFailed = 2131689522;
        public static int cacheManagerHandlingMessage = 2131689523;
        public static int cacheManagerNo = 2131689524;
        public static int cacheManagerUnsupportedSource = 2131689525;
        public static int cacheManagerYes = 2131689526;
        public static int compass = 2131689556;
        public static int cyclemap = 2131689558;
        public static int fiets_nl = 2131689568;
        public static int first_fix_message = 2131689569;
        public static int format_distance_feet = 2131689570;
        public static int format_distance_kilometers = 2131689571;
        public static int format_distance_meters = 2131689572;
        public static int format_distance_miles = 2131689573;
        public static int format_distance_nautical_miles = 2131689574;
        public static int format_distance_only_foot = 2131689575;
        public static int format_distance_only_kilometer = 2131689576;
        public static int format_distance_only_meter = 2131689577;
        public static int format_distance_only_mile = 2131689578;
        public static int format_distance_only_nautical_mile = 2131689579;
        public static int format_distance_value_unit = 2131689580;
        public static int hills = 2131689583;
        public static int map_mode = 2131689605;
        public static int mapbox = 2131689607;
        public static int mapnik = 2131689608;
        public static int mapquest_aerial = 2131689609;
        public static int mapquest_osm = 2131689610;
        public static int my_location = 2131689695;
        public static int offline = 2131689697;
        public static int public_transport = 2131689706;
        public static int roads_nl = 2131689707;
        public static int samples = 2131689708;
        public static int set_mode_hide_me = 2131689714;
        public static int set_mode_offline = 2131689715;
        public static int set_mode_online = 2131689716;
        public static int set_mode_show_me = 2131689717;
        public static int snapshot = 2131689722;
        public static int states = 2131689724;
        public static int topo = 2131689726;
        public static int unknown = 2131689727;
    }
}
