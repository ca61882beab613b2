/*
 * Base for the screens the application swaps in. Each scene keeps the application it belongs to,
 * through which it can request a scene change. It also has a Paint preset to 30 px centred text,
 * which subclasses restyle. As a sensor listener and back-key handler, a scene receives whatever
 * the application forwards to it.
 */
package com.zalvemex.thatsmyson.lib;

import android.graphics.Paint;
import android.hardware.SensorEventListener;

public abstract class Scene implements GameBehavior, SensorEventListener, BackButton {

//================================================================================
//PROPERTIES
//================================================================================

	public SimpleApplication simpleApplication;
	
	public Paint paint;
	
//================================================================================
//CONSTRUCTOR
//================================================================================	
	
	public Scene(SimpleApplication simpleApplication) {
		this.simpleApplication = simpleApplication;
		
		this.paint = new Paint();
		this.paint.setTextSize(30);		
		this.paint.setTextAlign(Paint.Align.CENTER);
	}
	
//================================================================================
//END OF CLASS
//================================================================================	
	
}
