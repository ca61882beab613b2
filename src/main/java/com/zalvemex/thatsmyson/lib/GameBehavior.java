/*
 * Callbacks the loop drives: one-time setup, fixed and per-frame updates, drawing and touches.
 */
package com.zalvemex.thatsmyson.lib;

import android.graphics.Canvas;
import android.graphics.Point;

public interface GameBehavior {

	public void init();

	public void fixedUpdate();

	public void update(float tpf);

	public void render(Canvas canvas);
	
	public void onTouchDown(Point p);

}
