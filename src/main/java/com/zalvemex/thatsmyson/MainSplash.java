package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.zalvemex.thatsmyson.lib.Scene;
import com.zalvemex.thatsmyson.lib.SimpleApplication;

/**
 * Intro scene. One word slides down from above and one slides up from below. Once both reach their
 * stop lines, the words hold for one second and then the main menu opens.
 */
public class MainSplash extends Scene {

	float x1, x2, y1, y2, countDown;
		
//================================================================================
//CONSTRUCTOR
//================================================================================

	public MainSplash(SimpleApplication simpleApplication) {
		super(simpleApplication);
		
		countDown = 1.0f;
		
		paint.setTextSize(60);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSkewX(0);
		paint.setTextScaleX(1);		
		paint.setLinearText(true);	
		
		paint.setTypeface(AssetManager.getInstance().typeface);
		paint.setColor(ColorManager.getInstance().fonts.get(ColorManager.getInstance().activeIndex));
		
		// Both words use x = 240, half of the 480 logical width, which suits the centred text
		// alignment.
		x1 = SimpleApplication.WIDTH / 2;
		x2 = SimpleApplication.WIDTH / 2;
		// Both words start off screen: 100 px above the top, and at 1000, below the 854 bottom
		// edge.
		y1 = -100;
		y2 = 1000;
	}

//================================================================================
//METHODS
//================================================================================
	
	@Override
	public void init() {
		
	}

	@Override
	public void fixedUpdate() {
		
	}

	@Override
	public void update(float tpf) {
		// Movement is 500 px/s. The top word covers 400 px in about 0.8 s and the bottom word 600
		// px in about 1.2 s. Each stops on the first step that reaches or crosses its line, so it
		// can overshoot by one step.
		if(y1 < 300)
			y1 += 500.0f*tpf;
		if(y2 > 400)
			y2 -= 500.0f*tpf;
		// The countdown runs once both words have reached or passed their stop lines.
		if(y1 >= 300 && y2 <= 400)
			countDown -= tpf;
		// This only queues the change; the menu takes over at the end of the loop pass.
		if(countDown < 0)	
			simpleApplication.changeScene(new MainMenu(simpleApplication));	
	}

	@Override
	public void render(Canvas canvas) {
		canvas.drawColor(ColorManager.getInstance().background.get(ColorManager.getInstance().activeIndex));
		
		canvas.drawText("That's", x1, y1, paint);
		canvas.drawText("My Box", x2, y2, paint);
	}

	@Override
	public void onTouchDown(Point p) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onBackPressed() {
		
	}

//================================================================================
//END OF CLASS
//================================================================================
	
}
