/*
 * Entry activity. It measures the display, sets up a fullscreen portrait window and installs the
 * game view. It forwards gravity readings and back presses to that view. Static helpers read and
 * write the high score and the sound setting in the activity's preferences, and a static music
 * player is started and stopped by the lifecycle methods. Pausing, stopping or destroying the
 * activity ends the process.
 */
package com.zalvemex.thatsmyson;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.cyrivan.thatsmyson.R;
import com.zalvemex.thatsmyson.lib.SimpleApplication;

public class MainActivity extends Activity implements SensorEventListener {

    SimpleGame g;
    private SensorManager mSensorManager;
    private Sensor mGravity;
    public static float density;
    public static SharedPreferences sharedPreferences;
    public static MediaPlayer mediaPlayer;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        Point p = new Point();

        this.getWindowManager().getDefaultDisplay().getSize(p);

        // The screen size is recorded before the game view exists; density is the ratio of the
        // real width to the logical WIDTH.
        SimpleApplication.canvasWidth = p.x;
        SimpleApplication.canvasHeight = p.y;
        density = SimpleApplication.canvasWidth/SimpleApplication.WIDTH;

        // Window features must be requested before setContentView, so this comes before the view
        // is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        //Makes sure the screen orientation does not change
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        g = new SimpleGame(this);
        setContentView(g);

        // Does not let the screen turn off automatically
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Gravity readings arrive at game rate through onSensorChanged.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mGravity = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        mSensorManager.registerListener(this, mGravity, SensorManager.SENSOR_DELAY_GAME);
        // The static score and sound helpers dereference this field, so they work only after
        // onCreate has set it.
        sharedPreferences = this.getPreferences(Context.MODE_PRIVATE);

    }


    /**
     * This method will store the current high score in the shared preferences
     *
     * @param highScore the current high score
     */
    public static void saveHighScore(int highScore) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("highscore", highScore);
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();
    }

    /**
     * This method will get the current high score from shared preferences
     *
     * @return the current high score
     */
    public static int getHighScore() {
        // Returns 0 when no score has been saved yet.
        return sharedPreferences.getInt("highscore", 0);
    }

    public static void saveSoundState(int sound) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("sound", sound);
        editor.commit();
    }

    public static int getSoundState() {
        // Defaults to 1 (sound on) when nothing is saved; onResume and onPause treat only the
        // value 1 as on.
        return sharedPreferences.getInt("sound", 1);
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mGravity, SensorManager.SENSOR_DELAY_GAME);

        if(MainActivity.getSoundState() == 1)
        {
            // A new player is created on each resume because a player stopped in onPause cannot
            // restart without being prepared again.
            mediaPlayer = MediaPlayer.create(this, R.raw.music);
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        }
    }

    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
        if(MainActivity.getSoundState() == 1)
            mediaPlayer.stop();
        // The process exits here, so no game state outlives leaving the foreground.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.exit(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.exit(0);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each reading goes straight to the game view.
        g.onSensorChanged(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onBackPressed() {
        g.onBackPressed();
    }
}
