package com.lorlaro.tarot;

public class Constants {
    /**
     * Shows an ad when the web page asks for one; UserHomeActivity sets it.
     */
    public static ForrilyAdHandler forrilyAdHandler;

    public interface ForrilyAdHandler {
        void showAd();
    }
}
