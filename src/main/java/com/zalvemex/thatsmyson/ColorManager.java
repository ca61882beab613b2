/*
 * Lazily built singleton holding five parallel color palettes that all share one activeIndex, so
 * every scene and object draws from the same theme. The index is picked at random when the
 * instance is built, and it stays fixed unless something reassigns the public field.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Color;

import java.util.Random;
import java.util.Vector;

public class ColorManager {
    private static ColorManager colorManager;
    Random rand = new Random();
    public Vector<Integer> background = new Vector<Integer>();
    public Vector<Integer> mainTheme = new Vector<Integer>();
    public Vector<Integer> player = new Vector<Integer>();
    public Vector<Integer> coins = new Vector<Integer>();
    public Vector<Integer> fonts = new Vector<Integer>();

    /**
     * Theme 0 returns a fresh random color on every call, with each channel from 0 to 254; any
     * other theme returns its fixed entry.
     */
    public int getMainTheme() {
        if (activeIndex == 0)
            return Color.rgb(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255));
        else
            return mainTheme.get(activeIndex);
    }

    public Integer activeIndex;

    /**
     * Every list gets five entries in the same theme order, so index i picks a matching
     * background, player, coin, font and main color.
     */
    private ColorManager() {
        //Red
        mainTheme.add(Color.RED);
        //Orange
        mainTheme.add(Color.rgb(255, 140, 0));
        mainTheme.add(Color.rgb(230, 226, 175));
        // Purple
        mainTheme.add(Color.rgb(151, 104, 209));
        // Blue
        mainTheme.add(Color.rgb(52, 136, 153));


        coins.add(Color.YELLOW);
        coins.add(Color.rgb(255, 45, 0));
        coins.add(Color.rgb(217, 0, 0));
        coins.add(Color.rgb(136, 168, 37));
        coins.add(Color.rgb(52, 54, 66));


        player.add(Color.rgb(244, 130, 40));
        player.add(Color.rgb(46, 9, 39));
        player.add(Color.rgb(40, 73, 7));
        player.add(Color.rgb(41, 217, 194));
        player.add(Color.rgb(242, 235, 199));

        fonts.add(Color.WHITE);
        fonts.add(Color.BLACK);
        fonts.add(Color.BLACK);
        fonts.add(Color.rgb(244, 247, 217));
        fonts.add(Color.rgb(150, 45, 62));

        background.add(Color.BLACK);
        background.add(Color.rgb(243, 255, 226));
        background.add(Color.rgb(126, 138, 162));
        background.add(Color.rgb(24, 49, 82));
        background.add(Color.rgb(151, 156, 156));

        // The range comes from mainTheme's size, so the other lists must stay at least as long for
        // lookups with this index to succeed.
        activeIndex = rand.nextInt(mainTheme.size());
    }


    /**
     * The first call builds the instance and chooses the theme; later calls return that same
     * object.
     */
    public static ColorManager getInstance() {
        if (colorManager == null) {
            colorManager = new ColorManager();
        }
        return colorManager;
    }
}
