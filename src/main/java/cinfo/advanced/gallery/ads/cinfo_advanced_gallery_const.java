package cinfo.advanced.gallery.ads;

/**
 * App-wide ad settings and the base URLs of the web services the app calls. SplashActivity fills
 * the ad ids from the ad service; the URLs are settings so that another server can stand in.
 */
public class cinfo_advanced_gallery_const {

    public static final String APP_PACKAGE = "cinfo.advanced.gallery";

    /**
     * The ad screens read this when they are created, so a change reaches only screens built after
     * it.
     */
    public static boolean isActive_ad = true;

    /**
     * These are read when each ad is built, so a value set later reaches only ads built after it.
     */
    public static String FB_NATIVE_PUB_ID_1 = "";
    public static String FB_NATIVE_PUB_ID_2 = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID_1 = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID_2 = "";
    public static String FB_BANNER_AD_PUB_ID = "";
    public static String REWARD_VIDEO = "";
    public static String AD_MOB_NATIVE_PUB_ID_1 = "";
    public static String AD_MOB_NATIVE_PUB_ID_2 = "";
    public static String AD_MOB_INTRESTITIAL_AD_PUB_ID_1 = "";
    public static String AD_MOB_INTRESTITIAL_AD_PUB_ID_2 = "";
    public static String AD_MOB_BANNER_AD_PUB_ID = "";

    public static String AD_SERVICE_URL = "http://ads.example/prank_adservice/";
    public static String THEME_SERVICE_URL = "http://adservice.example/adservice/";
    public static String PICTURE_SEARCH_URL = "https://pixabay.com/api/";
    public static String RATING_SHEET_URL = "http://gsx2json.com/api";
}
