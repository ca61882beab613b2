/*
 * A rectangle that grows around a fixed centre while it fades. It is drawn in the active theme
 * colour at its current alpha.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Point;

import com.zalvemex.thatsmyson.lib.GameObject;

public class SplashRect extends GameObject {

//================================================================================
//PROPERTIES
//================================================================================
	
	float alpha;

//================================================================================
//CONSTRUCTOR
//================================================================================

	public SplashRect(float x, float y, int width, int height, float alpha) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.alpha = alpha;	
		
		init();
	}

//================================================================================
//ABSTRACT METHODS
//================================================================================
	
	@Override
	public void init() {
		
	}

	@Override
	public void fixedUpdate() {
		
	}

	@Override
	public void update(float tpf) {
		// Fades by 50 per second while above 10. Starting from 180 it reaches 10 after 3.4 s and
		// then holds, possibly a little below 10 because of the last step.
		if(alpha > 10)
			alpha -= 50 * tpf;
		
		// Moving the corner back 10 per second while the size grows 20 per second keeps the centre
		// still: each side spreads 10 px per second.
		x -= 10 * tpf;
		y -= 10 * tpf;
		
		width += 20 * tpf;
		height += 20 * tpf;
	}

	@Override
	public void render(Canvas canvas) {
		p.setColor(ColorManager.getInstance().mainTheme.get(ColorManager.getInstance().activeIndex));
		// Alpha is set after setColor because setColor would replace it.
		p.setAlpha((int)alpha);
		canvas.drawRect(x,y,x+width,y+height,p);	
	}

	@Override
	public void onTouchDown(Point p) {
		
	}
	
//================================================================================
//END OF CLASS
//================================================================================	
	
}
