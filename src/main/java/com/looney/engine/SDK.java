/*
 * Each static method forwards to the same-named method of one shared AbsSDK, the one last passed
 * to init. A later init replaces the earlier screen, and passing null stops delivery.
 */
package com.looney.engine;

/**
 * Keeps the screen in front, registered by {@link #init(AbsSDK)}, and hands it the game's events;
 * an event goes nowhere while none is registered.
 */
public class SDK {
    /**
     * Static, so shared by the whole process; it keeps a reference to the registered screen until
     * init is called again.
     */
    private static AbsSDK sdk;

    /**
     * Accepts null, which turns every relay below into a no-op.
     */
    public static void init(AbsSDK screen) {
        sdk = screen;
    }

    public static void onExit() { if (sdk != null) sdk.onExit(); }

    public static void onRate() { if (sdk != null) sdk.onRate(); }

    public static void onShare() { if (sdk != null) sdk.onShare(); }

    public static void onGameOver() { if (sdk != null) sdk.onGameOver(); }

    public static void onGamePause() { if (sdk != null) sdk.onGamePause(); }

    public static void onGameResume() { if (sdk != null) sdk.onGameResume(); }

    public static void onGameNextLevel() { if (sdk != null) sdk.onGameNextLevel(); }

    public static void onShowInteristitial() { if (sdk != null) sdk.onShowInteristitial(); }

    /**
     * Overloads are chosen at compile time by argument type, so onShowBanner(int) and
     * onShowBanner() reach different handler methods.
     */
    public static void onShowBanner(int position) { if (sdk != null) sdk.onShowBanner(position); }

    public static void onShowBanner() { if (sdk != null) sdk.onShowBanner(); }

    public static void onHideBanner() { if (sdk != null) sdk.onHideBanner(); }

    public static void onShowMore() { if (sdk != null) sdk.onShowMore(); }

    public static void onShowAd(String pro) { if (sdk != null) sdk.onShowAd(pro); }

    public static void onGameMenuHome() { if (sdk != null) sdk.onGameMenuHome(); }

    public static void onBuy(String product) { if (sdk != null) sdk.onBuy(product); }

    public static void onBuy(int product) { if (sdk != null) sdk.onBuy(product); }

    public static void onShowVideo(int level) { if (sdk != null) sdk.onShowVideo(level); }

    public static void onShowVideo(String pro) { if (sdk != null) sdk.onShowVideo(pro); }

    public static void onShowVideo() { if (sdk != null) sdk.onShowVideo(); }
}
