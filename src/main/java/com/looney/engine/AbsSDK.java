package com.looney.engine;

/** The game's events, handled by the screen that is registered with {@link SDK#init(AbsSDK)}. */
public interface AbsSDK {
    void onExit();

    void onRate();

    void onShare();

    void onGameOver();

    void onGamePause();

    void onGameResume();

    void onGameNextLevel();

    void onShowInteristitial();

    void onShowBanner(int position);

    void onShowBanner();

    void onHideBanner();

    void onShowMore();

    void onShowAd(String pro);

    void onGameMenuHome();

    void onBuy(String product);

    void onBuy(int product);

    void onShowVideo(int level);

    void onShowVideo(String pro);

    void onShowVideo();
}
