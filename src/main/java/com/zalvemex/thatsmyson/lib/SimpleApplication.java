/*
 * A SurfaceView that runs the game loop on its own thread, started when the surface is created.
 * Each pass calls init when flagged, then update with the previous pass's duration in seconds,
 * then fixedUpdate as many times as needed to keep 60 calls per second. While vSync is on, it then
 * draws at most 60 frames per second. Drawing goes into a 480 x 854 picture that is stretched over
 * the real canvas, and touches are scaled back into that logical space. A scene change requested
 * through changeScene is applied only at the end of a pass.
 */
package com.zalvemex.thatsmyson.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class SimpleApplication extends SurfaceView implements GameBehavior, SensorEventListener, BackButton {

//================================================================================
//PROPERTIES
//================================================================================
	
	boolean isFirst = true;
	
	protected SurfaceHolder holder;
	protected Context context;
	
	 
	/**
	 * When false, every pass draws a frame.
	 */
	private boolean vSync = true;
	private float targetFPS = 60;
	private float targetPhysxUPS = 60;
	
	/**
	 * Marked volatile so the loop thread sees writes made from other threads.
	 */
	private volatile boolean isRunning = true, isChangeScene;
	
	/**
	 * Logical resolution that scenes draw in and that touch points are reported in.
	 */
	public static final int WIDTH = 480, HEIGHT = 854;
	/**
	 * Real canvas size, refreshed on each draw and used to map touches.
	 */
	public static int canvasWidth, canvasHeight;
	
	public static Resources resources;
	
	public Scene activeScene;
	/**
	 * Holds a requested scene until the loop applies it.
	 */
	private Scene futureScene;
		
	private Runnable loop = new Runnable() {
		 
		@Override
		public void run() {
					
			float fps = 0, ups = 0, physxUPS = 0;
			
			long startTime = System.nanoTime();
			long endTime = System.nanoTime();

			// Starts at one second so the per-second counters reset after the first pass.
			float timeSinceLastUpdateUPS = 1000000000.0f;
			float deltaTime = 0;
			
			// start the render and fixed-update timers already due, so both run on the first pass
			float timeSinceLastRenderFPS = 1000000000.0f / targetFPS;
			float timeSinceLastFixedUpdatePhysxUPS = 1000000000.0f / targetPhysxUPS;
			
			while (isRunning){
			
				if(isFirst){
				    init();
				    isFirst = false;
				}
				
				startTime = System.nanoTime();		
					
		        // Converts nanoseconds to seconds: a 16,000,000 ns pass gives tpf 0.016. The first
		        // pass gets 0.
		        update(deltaTime * (1/1000000000.0f));
		        ups++;
		        
		        // Each call uses up 1/60 s, about 16.67 ms. After a 40 ms pass, the next pass runs
		        // two calls and carries about 6.7 ms over.
		        while (timeSinceLastFixedUpdatePhysxUPS >= 1000000000.0f / targetPhysxUPS) {
		         	fixedUpdate();
		        	physxUPS++;
		            timeSinceLastFixedUpdatePhysxUPS -= 1000000000.0f / targetPhysxUPS;
		        }
		        
			    if(vSync){
			    	if (timeSinceLastRenderFPS >= 1000000000.0f / targetFPS) {
				    	internalRender();
				    	fps++;
				        // Resetting to 0 drops any overshoot, so slow passes do not cause extra
				        // frames later.
				        timeSinceLastRenderFPS = 0;
					}
		        }
			    else{
		    		internalRender();
			    	fps++;
			    }
			       
				endTime = System.nanoTime();
				
		        // Covers the update, fixed updates and drawing of this pass.
		        deltaTime = endTime - startTime;
		
		        timeSinceLastUpdateUPS += deltaTime;
		        timeSinceLastRenderFPS += deltaTime;
		        timeSinceLastFixedUpdatePhysxUPS += deltaTime;
		        
		        if(timeSinceLastUpdateUPS >= 1000000000.0f)
		        {
		            timeSinceLastUpdateUPS -= 1000000000.0f;

		            fps = 0;
		            ups = 0;
		            physxUPS = 0;
		        }
		        
		        // Applied after drawing, so the old scene finishes the whole pass and the next
		        // pass runs init on the new one.
		        if(isChangeScene)
		        	mChangeScene(futureScene);
			}	        
		}			
				
		
	};
		
	public Thread gameLoop = new Thread(loop);
		
//================================================================================
//CONSTRUCTOR
//================================================================================
	
	public SimpleApplication(Context context) {
		
		super(context);
		this.context = context;
		this.holder = getHolder();
		
		resources = getResources();
		
		holder.addCallback(new SurfaceHolder.Callback() {
		   
				@Override
			    public void surfaceCreated(SurfaceHolder theHolder) {

			        // The loop begins only once there is a surface to lock.
			        gameLoop.start();
			    }

			    @Override
			    public void surfaceChanged(SurfaceHolder theHolder, int theFormat,
			            int theWidth, int theHeight) {
			    }

			    @Override
			    public void surfaceDestroyed(SurfaceHolder holder) {
			        boolean retry = true;
			        // Blocks until the loop thread ends, retrying if interrupted. The loop ends
			        // only after isRunning becomes false.
			        while (retry) {
			            try {
			            	gameLoop.join();
			                retry = false;
			            }
			            catch (InterruptedException e) {
			            }
			        }
			    }
		});
		
		setFocusable(true);
	}

//================================================================================
//METHODS
//================================================================================
	
	public void setRunning(boolean isRunning){
		// Setting this to false lets the loop finish its current pass and then exit.
		this.isRunning = isRunning;
	}
	
	public boolean getRunning(){
		return this.isRunning;
	}
	

	@Override
	protected void onDraw(Canvas canvas) 
	{
		Picture pic = new Picture();
		// No density scaling is applied to the target; the size comes from the rectangle given to
		// drawPicture.
		canvas.setDensity(Bitmap.DENSITY_NONE);
	    Canvas can = pic.beginRecording(WIDTH, HEIGHT);            
	    // Each recording starts fully transparent.
	    can.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

	    render(can);

	    pic.endRecording();		
		
		canvasWidth = canvas.getWidth();
		canvasHeight = canvas.getHeight();
			
		// Stretches the picture to fill the canvas without keeping the aspect ratio. On a 1080 x
		// 1920 canvas the scale is 2.25 across and about 2.25 down.
		canvas.drawPicture(pic, new Rect(0,0,canvasWidth,canvasHeight));
	}
	
	private void internalRender()
	{
	      // lockCanvas returns null when the surface cannot be drawn, and the frame is then
	      // skipped.
	      Canvas c = this.getHolder().lockCanvas();
	      if(c !=null)
		  {
	    	  synchronized(this.getHolder())
			  {
	    	      onDraw(c);
			  }
	    	  if(c != null)
	    		  this.getHolder().unlockCanvasAndPost(c);
		  }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
	    // Only the first touch of a gesture is forwarded. Returning true keeps the rest of the
	    // gesture coming to this view.
	    if(event.getAction() == MotionEvent.ACTION_DOWN)
	       {      	
	    	   // Maps screen pixels to logical ones: on a 1080 px wide canvas, x = 540 becomes 480
	    	   // / 1080 * 540 = 240.
	    	   Point p = new Point((int)((float)WIDTH/canvasWidth * event.getX()), (int)((float)HEIGHT/canvasHeight * event.getY()));
	    	   onTouchDown(p); 
	       }
	    return true;
	}
	
	 /**
	  * Only records the request. A second call before the pass ends replaces the first.
	  */
	 public synchronized void changeScene(Scene scene){
		 futureScene = scene;
		 isChangeScene = true;
	 }
	 
	 private synchronized void mChangeScene(Scene scene){
		 activeScene = futureScene;
		 // Makes the loop call init on the new scene at the start of the next pass.
		 isFirst = true;
		 isChangeScene = false;

	 }
	
//================================================================================
//END OF CLASS
//================================================================================
}
