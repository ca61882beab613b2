/*
 * Base for the on-screen buttons. It stores position, size and label, and sets up a text paint
 * from the shared typeface. It draws a rounded box tinted by the active color theme, so each
 * subclass only supplies its touch action.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zalvemex.thatsmyson.lib.GameObject;

public abstract class Button extends GameObject{
    String buttonName;
    Paint paint;

    public Button(float x, float y, float width, float height, String bName) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.buttonName = bName;
        paint = new Paint();

        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSkewX(0.0f);
        paint.setTextScaleX(1.0f);
        paint.setLinearText(true);
        paint.setTypeface(AssetManager.getInstance().typeface);


    }

    @Override
    public void render(Canvas canvas) {
        paint.setColor(ColorManager.getInstance().player.get(ColorManager.getInstance().activeIndex));
        paint.setAlpha(255);
        // The outer box uses the theme's player color; a translucent white box inset 15 units on
        // every side goes over it as a lighter face.
        canvas.drawRoundRect(new RectF(x, y, x + width, y + height), 50, 15, paint);
        paint.setColor(Color.WHITE);
        paint.setAlpha(80);
        canvas.drawRoundRect(new RectF(x + 15, y + 15, x + width - 15, y + height - 15), 50, 15, paint);
        paint.setColor(ColorManager.getInstance().fonts.get(ColorManager.getInstance().activeIndex));
        // The label is centred across the width, with its baseline 50 units below the top whatever
        // the height.
        canvas.drawText(buttonName, x + width / 2, y + 50, paint);
    }



}
