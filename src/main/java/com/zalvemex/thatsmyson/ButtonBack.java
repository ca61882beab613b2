/*
 * A button that replaces the current scene with a new main menu when a touch lands inside its
 * rectangle; outside touches are ignored and it has no per-frame work.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Point;

public class ButtonBack extends Button {
    public ButtonBack(float x, float y, float width, float height, String bName) {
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
            SimpleGame.simpleApplication.changeScene(new MainMenu(SimpleGame.simpleApplication));

        }
    }
}
