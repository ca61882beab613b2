/*
 * A button that replaces the current scene with a brand-new game scene when touched inside its
 * rectangle, discarding everything from the previous run.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Point;

public class ButtonRetry extends Button {
    public ButtonRetry(float x, float y, float width, float height, String bName) {
        super(x, y, width, height, bName);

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
    public void onTouchDown(Point p) {
        if(getRect().contains(p.x, p.y))
        {
            SimpleGame.simpleApplication.changeScene(new MainGame(SimpleGame.simpleApplication));
        }
    }
}
