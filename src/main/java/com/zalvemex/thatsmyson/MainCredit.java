/*
 * Credits scene. Credit lines are drawn over a background of 15 fading squares, with a Back button
 * that returns to the main menu. Touches go only to that button, and the system back key does
 * nothing here.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.zalvemex.thatsmyson.lib.Scene;
import com.zalvemex.thatsmyson.lib.SimpleApplication;

import java.util.Random;
import java.util.Vector;

public class MainCredit extends Scene{
    Vector<SplashRect> splashRects;
    ButtonBack buttonBack = new ButtonBack(160, 750, 160, 75, "Back");
    Random rand;
    Typeface typeface;

    public MainCredit(SimpleApplication simpleApplication) {
        super(simpleApplication);
        // A bold face is derived from the shared typeface and replaces the plain one set just
        // before, so the text is drawn in bold.
        paint.setTextSize(30);
        paint.setTypeface(AssetManager.getInstance().typeface);
        typeface = Typeface.create(AssetManager.getInstance().typeface, Typeface.BOLD);
        paint.setTypeface(typeface);
        splashRects = new Vector<SplashRect>();
        rand = new Random();
    }

    @Override
    public void init() {
        // render sets this color again every frame, so this assignment only matters until the
        // first frame.
        paint.setColor(ColorManager.getInstance().background.get(ColorManager.getInstance().activeIndex));

        for(int i = 0; i < 15; i++){
            // Each square starts at a random point on the logical screen at size 100, with a
            // starting alpha from 0 to 254 so the squares do not fade in step.
            splashRects.add(new SplashRect(rand.nextInt(SimpleApplication.WIDTH), rand.nextInt(SimpleApplication.HEIGHT),100, 100, rand.nextInt(255)));
        }
    }

    @Override
    public void fixedUpdate() {
        // Each square gets its fixed step; update then checks the alpha each one reports.
        for(int i = 0; i < splashRects.size(); i++)
            splashRects.get(i).fixedUpdate();
    }

    @Override
    public void update(float tpf) {
        for(int i = 0; i < splashRects.size(); i++)
        {
            splashRects.get(i).update(tpf);
        }
        // A square at alpha 10 or below is removed and i is stepped back so the square shifted into
        // its slot is not skipped. The replacement is appended at alpha 200, so the count stays 15
        // and it is not removed again in this pass.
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
        paint.setColor(ColorManager.getInstance().background.get(ColorManager.getInstance().activeIndex));
        // Filling the whole logical area first clears the previous frame before the squares and
        // text are drawn on top.
        canvas.drawRect(new Rect(0,0, SimpleApplication.WIDTH, SimpleApplication.HEIGHT), paint);

        for(int i = 0; i < splashRects.size(); i++)
            splashRects.get(i).render(canvas);

        // The text uses the active theme's font color and is drawn after the squares so it sits
        // above them.
        paint.setColor(ColorManager.getInstance().fonts.get(ColorManager.getInstance().activeIndex));
        canvas.drawText("Credits", 240, 50, paint);
        canvas.drawText("Programmer", 240, 150, paint);
        canvas.drawText("Dana Reyes(DR00-0)", 240, 200, paint);
        canvas.drawText("Sam Ortega(SO00-0)", 240, 250, paint);
        canvas.drawText("Sound", 240, 350, paint);
        canvas.drawText("Lost Moon's Greatful Eight's(Questiion)", 240, 400, paint);
        canvas.drawText("Font", 240, 500, paint);
        canvas.drawText("HamburgerHeaven(Nick's Fonts)", 240, 550, paint);
        canvas.drawText("Special Thanks", 240, 650, paint);
        canvas.drawText("Lee Parker(LP00-0)", 240,700 , paint);
        // The button is drawn last so nothing covers it.
        buttonBack.render(canvas);
    }

    @Override
    public void onTouchDown(Point p) {
        buttonBack.onTouchDown(p);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Left empty, so the only way out of this screen is the Back button.
     */
    @Override
    public void onBackPressed() {

    }
}
