/*
 * Shows the end-of-round result. The constructor builds 80 drifting bars, stores the round's score
 * and raises the saved high score when this score beats it. Each frame, update moves the bars, and
 * render paints the themed background, the bars, a dim panel, both scores and the two buttons.
 * Touches go to both buttons, and the back key returns to the main menu.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.zalvemex.thatsmyson.lib.Scene;
import com.zalvemex.thatsmyson.lib.SimpleApplication;

import java.util.Random;
import java.util.Vector;

public class MainScore extends Scene {

	int score;
	int highScore;

	Random rand = new Random();
	Vector<SplashLine> splashLines = new Vector<SplashLine>(); 

	ButtonRetry buttonRetry = new ButtonRetry(240/2,300,240,75,"Retry");
	ButtonBack buttonBack = new ButtonBack(240/2,400,240,75,"Back");	
	
//================================================================================
//CONSTRUCTOR
//================================================================================
	
	public MainScore(SimpleApplication simpleApplication,int score) {
		super(simpleApplication);
		
		// Each bar starts at the top at a random x from 0 to WIDTH - 1. It is 5 px wide and 100 to
		// 599 px tall, and moves left or right at random.
		for(int i = 0; i < 80; i++){
			splashLines.add(new SplashLine(rand.nextInt(SimpleApplication.WIDTH), 0, 5, rand.nextInt(500)+100, rand.nextBoolean()));	
		}
		
		this.score = score;
		highScore = MainActivity.getHighScore();
		// Only a strictly greater score is saved; a tie leaves the stored value alone.
		if(highScore < score){
			highScore = score;
			MainActivity.saveHighScore(highScore);
		}
			
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(AssetManager.getInstance().typeface);
	}

//================================================================================
//METHODS
//================================================================================

	@Override
	public void init() {
		paint.setColor(ColorManager.getInstance().background.get(ColorManager.getInstance().activeIndex));
		paint.setTextSize(40);		
	}

	@Override
	public void fixedUpdate() {
		
	}

	@Override
	public void update(float tpf) {
		
		for(int i = 0 ; i < splashLines.size(); i++)
			splashLines.get(i).update(tpf);
	}

	@Override
	public void render(Canvas canvas) {	
		// setColor also sets the alpha, so the 50 left over from the panel in the previous frame
		// does not fade the background.
		paint.setColor(ColorManager.getInstance().background.get(ColorManager.getInstance().activeIndex));
		canvas.drawRect(new Rect(0,0, SimpleApplication.WIDTH, SimpleApplication.HEIGHT), paint);
		
		for(int i = 0 ; i < splashLines.size(); i++)
			splashLines.get(i).render(canvas);
		
		paint.setColor(Color.BLACK);
		paint.setAlpha(50);
		// Dark panel with a 10 px margin on every side of the 480 x 854 logical screen. An alpha
		// of 50 out of 255 keeps the bars visible behind it.
		canvas.drawRect(new Rect(10,10,470,844), paint);
		
		// Setting the colour here also lifts the panel's alpha before the text is drawn.
		paint.setColor(ColorManager.getInstance().fonts.get(ColorManager.getInstance().activeIndex));
		canvas.drawText("Score : "+score, 240, 100, paint);
		canvas.drawText("High Score : "+highScore, 240, 200, paint);
		buttonRetry.render(canvas);
		buttonBack.render(canvas);
	}

	@Override
	public void onTouchDown(Point p) {
		// Both buttons receive every touch point, in logical coordinates.
		buttonRetry.onTouchDown(p);
		buttonBack.onTouchDown(p);		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	@Override
	public void onBackPressed(){
		simpleApplication.changeScene(new MainMenu(simpleApplication));
	}

//================================================================================
//END OF CLASS
//================================================================================
	
}
