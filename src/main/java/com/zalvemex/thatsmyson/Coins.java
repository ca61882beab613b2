/*
 * A coin drawn as a solid circle with a pulsing halo. update grows the halo's radius over time and
 * render fades the halo as it widens. width serves as the coin's radius.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Point;

import com.zalvemex.thatsmyson.lib.GameObject;

public class Coins extends GameObject {

    private float currRadius = 0;

    public Coins(float x, float y, int width, int height) {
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
        // The halo grows 40 units per second and wraps to zero past 80, so one pulse lasts about
        // two seconds.
        currRadius += 40 * tpf;
        if(currRadius > 80)
            currRadius = 0;
    }

    @Override
    public void render(Canvas canvas) {
        p.setColor(ColorManager.getInstance().coins.get(ColorManager.getInstance().activeIndex));
        // Alpha falls linearly from 180 at radius 0 to 0 at radius 80; for example, radius 40
        // gives 180 * 0.5 = 90.
        p.setAlpha((int) (180 * (1 - (currRadius / 80))));
        canvas.drawCircle(x, y, width + currRadius, p);

        p.setColor(ColorManager.getInstance().coins.get(ColorManager.getInstance().activeIndex));
        canvas.drawCircle(x, y, width, p);
    }

    @Override
    public void onTouchDown(Point p) {

    }
}
