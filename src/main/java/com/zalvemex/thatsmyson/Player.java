/*
 * Draws the player as a 100 x 100 square with a white inner square that shrinks from full size
 * down to a 40 x 40 core about once a second. It moves sideways using the first value of each
 * sensor event: onSensorChanged stores that value, and update turns it into velocity and then
 * position.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.SensorEvent;

import com.zalvemex.thatsmyson.lib.GameObject;

public class Player extends GameObject {

//================================================================================
//PROPERTIES
//================================================================================
	
	float vx, ax, vy, ay;

	float parEffect, parAlpha;

//================================================================================
//ABSTRACT METHODS
//================================================================================

	@Override
	public void init() {
	
		x = 200;		
		y = 600;	
		vx = 0;
		vy = 0;		
		width = 100;		
		height = 100;
		
		// Starting at 0 makes the first update drop below zero and reset to 30.
		parEffect = 0;
	}

	@Override
	public void fixedUpdate() {
	
	}

	@Override
	public void update(float tpf) {
			
		// Velocity changes opposite to the sensor value. For example, ax = 2 at tpf 0.016 adds
		// -1.28 px/s.
		vx += -ax * (40.0f * tpf);
		// Position advances by velocity times seconds; vx = 50 px/s at tpf 0.016 moves the square
		// 0.8 px.
		x += vx * tpf;
		
		// Falls by 30 per second and wraps back to 30 once it goes below zero, so one cycle lasts
		// about a second.
		parEffect -= 30.0f * tpf;
	    if(parEffect < 0)
	    	parEffect = 30;
	    
	    parAlpha = 100;
	}

	@Override
	public void render(Canvas canvas) {
	
		p.setColor(ColorManager.getInstance().player.get(ColorManager.getInstance().activeIndex));
		canvas.drawRect(getRect(), p);
			
		p.setColor(Color.WHITE);
		p.setAlpha((int)parAlpha);
		// The inner square is inset by parEffect on each side. At 30 it spans x+30 to x+70; at 0
		// it covers the whole player.
		canvas.drawRect(new Rect((int)(x+parEffect), (int)(y+parEffect), (int)(x+width-parEffect), (int)(y+height-parEffect)), p);
	}

	@Override
	public void onTouchDown(Point p) {
	
	}

//================================================================================
//METHODS
//================================================================================	
	public void onSensorChanged(SensorEvent event) {	
		ax = event.values[0];
	}
	
//================================================================================
//END OF CLASS
//================================================================================


}
