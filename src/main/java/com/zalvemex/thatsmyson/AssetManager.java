/*
 * Loads the bundled font from the app's assets on the first getInstance call, then hands that same
 * instance, and so the same Typeface, to every later caller.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Typeface;

import com.zalvemex.thatsmyson.lib.SimpleApplication;

/**
 * Singleton holding the bundled font, loaded once from the app's assets.
 */
public class AssetManager {
    private static AssetManager assetManager;
    public Typeface typeface;

    private AssetManager() {
        typeface = Typeface.createFromAsset(SimpleApplication.resources.getAssets(), "fonts/HamburgerHeaven.ttf");
    }

    /**
     * SimpleApplication.resources must be set before the first call, because the constructor reads
     * the assets from it.
     */
    public static AssetManager getInstance() {
        if (assetManager == null) {
            assetManager = new AssetManager();
        }
        return assetManager;
    }
}
