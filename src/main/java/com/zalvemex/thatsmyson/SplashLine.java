/*
 * A thin bar that drifts sideways at 15 px per second and turns around once it passes either
 * screen edge. Its colour comes from the theme that is active when the bar is built.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.zalvemex.thatsmyson.lib.GameObject;
import com.zalvemex.thatsmyson.lib.SimpleApplication;

import java.util.Random;

public class SplashLine extends GameObject {

//================================================================================
//PROPERTIES
//================================================================================
	
	Random rand = new Random();
	
	float alpha;
	
	Paint paint;
	
	int capWidth;
		
	/**
	 * When true, the bar moves toward x = 0.
	 */
	boolean goingLeft;

//================================================================================
//CONSTRUCTOR
//================================================================================
	
	public SplashLine(int x, int y, int width, int height,boolean goingLeft){
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		
		// The logical screen width, so bars bounce across the full screen.
		this.capWidth = SimpleApplication.WIDTH;
		
		this.goingLeft = goingLeft;
		
		paint = new Paint();
		// The colour is read only once, here, so a later change of the active theme index does not
		// recolour bars that already exist.
		paint.setColor(ColorManager.getInstance().mainTheme.get(ColorManager.getInstance().activeIndex));
		
		// Calls init at the end so alpha is set before any update.
		init();
	}
	
//================================================================================
//ABSTRACT METHODS
//================================================================================
	
	@Override
	public void init() {
		alpha = 180;		
	}

	@Override
	public void fixedUpdate() {
	
	}

	@Override
	public void update(float tpf) {
		// A full crossing of 480 px takes 32 s.
		if(goingLeft)
			x -= 15.0f * tpf;
		else
			x += 15.0f * tpf;
		
		// The turn happens only after the bar crosses an edge. For example, x = 480.2 flips
		// goingLeft, and the next step moves the bar back.
		if(x > capWidth)
			goingLeft = true; 	
		if(x < 0)
			goingLeft = false; 	
	}

	@Override
	public void render(Canvas canvas) {
		canvas.drawRect(getRect(), paint);	
	}

	@Override
	public void onTouchDown(Point p) {
	
	}	

//================================================================================
//END OF CLASS
//================================================================================	

}
