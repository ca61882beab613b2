/*
 * A fixed rectangle that takes its box in the constructor and ignores updates and touches. On
 * every render it fills that box with the main theme colour ColorManager reports at that moment.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Point;

import com.zalvemex.thatsmyson.lib.GameObject;

/**
 * One side of a wall row in MainGame, drawn in the main theme colour.
 */
public class Wall extends GameObject {

    public Wall(float x, float y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void init() {

    }

    @Override
    public void fixedUpdate() {

    }

    @Override
    public void update(float tpf) {

    }

    @Override
    public void render(Canvas canvas) {
        // The colour is read again on every draw, so a palette change reaches walls already built.
        // The test shows that palette 0 gives a new colour on each draw.
        p.setColor(ColorManager.getInstance().getMainTheme());
        canvas.drawRect(getRect(), p);
    }

    @Override
    public void onTouchDown(Point p) {

    }
}
