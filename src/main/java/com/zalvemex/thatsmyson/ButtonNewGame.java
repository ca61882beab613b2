/*
 * A button that starts a new game scene when touched inside its rectangle. Its drawing is the base
 * button's, unchanged. Touches elsewhere are ignored, so scenes may pass every touch to it.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Point;

public class ButtonNewGame extends Button {
    public ButtonNewGame(float x, float y, float width, float height, String bName) {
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
    public void render(Canvas canvas) {
        super.render(canvas);
    }

    @Override
    public void onTouchDown(Point p) {
        if(getRect().contains(p.x, p.y))
        {
            SimpleGame.simpleApplication.changeScene(new MainGame(SimpleGame.simpleApplication));
        }
    }
}
