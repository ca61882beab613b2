/*
 * Gives every object float coordinates, a float size and its own Paint, and turns the box into a
 * Rect for drawing.
 */
package com.zalvemex.thatsmyson.lib;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Base for everything drawn inside a scene: a box at x, y with a paint to draw it.
 */
public abstract class GameObject implements GameBehavior {

	public float x, y, width, height;

	protected Paint p = new Paint();

	/**
	 * Each value is truncated before adding, so x 10.7 and width 5.6 give left 10 and right 15,
	 * not 16.
	 */
	public Rect getRect() {
		return new Rect((int) x, (int) y, (int) x + (int) width, (int) y + (int) height);
	}

}
