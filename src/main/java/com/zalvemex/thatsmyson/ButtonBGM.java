package com.zalvemex.thatsmyson;

import android.graphics.Point;
import android.media.MediaPlayer;

import com.cyrivan.thatsmyson.R;

public class ButtonBGM extends Button {
    public ButtonBGM(float x, float y, float width, float height, String bName) {
        super(x, y, width, height, bName);
    }

    @Override
    public void init() {

    }

    @Override
    public void fixedUpdate() {

    }

    @Override
    public void update(float tpf) {

    }

    @Override
    public void onTouchDown(Point p) {
        // Touches outside the button are ignored.
        if(getRect().contains(p.x, p.y))
        {
            // "O" means music is on, "X" means music is off
            if(buttonName.equals("O"))
            {
                buttonName = "X";
                MainActivity.mediaPlayer.stop();
            }
            else if(buttonName.equals("X"))
            {
                buttonName = "O";
                // A stopped MediaPlayer cannot be started again without preparing it, so the stopped
                // one is released and a new player is created to resume the music.
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(SimpleGame.appContext, R.raw.music);
                MainActivity.mediaPlayer.start();
                MainActivity.mediaPlayer.setLooping(true);
            }
        }
    }
}
