/*
 * Main menu scene. A field of 15 fading squares sits behind three buttons that start a game, open
 * the credits and toggle music. Every touch is passed to all three buttons, and each acts only if
 * the touch lands inside it. The back key ends the process.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.zalvemex.thatsmyson.lib.Scene;
import com.zalvemex.thatsmyson.lib.SimpleApplication;

import java.util.Random;
import java.util.Vector;

public class MainMenu extends Scene {
    ButtonNewGame newGameButton = new ButtonNewGame(120, 300, 240, 75, "Play Game");
    ButtonBGM buttonBGM = new ButtonBGM(375, 25, 75, 70, "O");
    ButtonCredits buttonCredits = new ButtonCredits(120, 400, 240, 75, "Credits");
    /**
     * Covers the whole logical screen and is reused every frame for the background fill.
     */
    Rect fullScreen = new Rect(0,0, SimpleApplication.WIDTH, SimpleApplication.HEIGHT);
    Random rand;
    Vector<SplashRect> splashRects = new Vector<SplashRect>();


    public MainMenu(SimpleApplication simpleApplication) {
        super(simpleApplication);
        rand = new Random();
    }

    @Override
    public void init() {
        paint.setColor(ColorManager.getInstance().background.get(ColorManager.getInstance().activeIndex));

        for(int i = 0; i < 15; i++){
            // Random positions and starting alphas from 0 to 254 keep the squares fading out of
            // step.
            splashRects.add(new SplashRect(rand.nextInt(SimpleApplication.WIDTH), rand.nextInt(SimpleApplication.HEIGHT),100, 100, rand.nextInt(255)));
        }
    }

    @Override
    public void fixedUpdate() {
        for(int i = 0; i < splashRects.size(); i++)
            splashRects.get(i).fixedUpdate();
    }

    @Override
    public void update(float tpf) {

        for(int i = 0; i < splashRects.size(); i++)
        {
            splashRects.get(i).update(tpf);
        }
        // A square at alpha 10 or less is removed, i is stepped back, and a new square at alpha
        // 200 is appended, keeping the count at 15.
        for(int i = 0; i < splashRects.size(); i++)
        {
            if(splashRects.get(i).alpha <= 10)
            {
                splashRects.remove(i);
                i--;
                splashRects.add(new SplashRect(rand.nextInt(SimpleApplication.WIDTH), rand.nextInt(SimpleApplication.HEIGHT),100, 100, 200));
            }
        }
    }

    @Override
    public void render(Canvas canvas) {
        // This scene changes paint only in init, where it is set to the background color, so each
        // frame clears to that color.
        canvas.drawRect(fullScreen, paint);


        for(int i = 0; i < splashRects.size(); i++)
            splashRects.get(i).render(canvas);

        newGameButton.render(canvas);
        buttonCredits.render(canvas);
        buttonBGM.render(canvas);
    }

    @Override
    public void onTouchDown(Point p) {
        newGameButton.onTouchDown(p);
        buttonBGM.onTouchDown(p);
        buttonCredits.onTouchDown(p);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onBackPressed() {
        System.exit(0);
    }
}
