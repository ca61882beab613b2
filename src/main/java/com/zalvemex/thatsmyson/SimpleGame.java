/*
 * Concrete application that starts on the splash scene and forwards init, update, fixed update,
 * render, touch, sensor and back-key calls to whichever scene is active. Accuracy changes are
 * dropped. The static fields expose the latest instance and its context to other code, and the
 * constructor sets them.
 */
package com.zalvemex.thatsmyson;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.zalvemex.thatsmyson.lib.SimpleApplication;

public class SimpleGame extends SimpleApplication {

	public static SimpleApplication simpleApplication;
	public static Context appContext;
	
//================================================================================
//CONSTRUCTOR
//================================================================================
	
	public SimpleGame(Context context) {
		super(context);
		
		// Each new instance overwrites this, so it holds the most recent one.
		simpleApplication = this;
		
		appContext = getContext();

		// Set before the surface exists and the loop thread starts, so the first init call reaches
		// the splash scene.
		activeScene = new MainSplash(simpleApplication);
	}

//================================================================================
//METHODS
//================================================================================
	
	@Override
	public void init() {
		activeScene.init();
	}
	
	@Override
	public void fixedUpdate() {
		activeScene.fixedUpdate();
	}
	
	@Override
	public void update(float tpf) {
		// tpf arrives in seconds from the loop.
		activeScene.update(tpf);
	}

	@Override
	public void render(Canvas canvas) {	
		activeScene.render(canvas);
	}

	@Override
	public void onTouchDown(Point p) {
		activeScene.onTouchDown(p);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		activeScene.onSensorChanged(event);	
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onBackPressed() {
		activeScene.onBackPressed();	
	}

//================================================================================
//END OF CLASS
//================================================================================	

}
