/*
 * Gameplay scene. The player is steered by gravity readings while rows of walls, each row split by
 * a gap 180 wide, scroll down with coins in and between the gaps. Rows leaving the bottom are
 * dropped from the front of the vector and new rows are appended above. Touching a coin raises the
 * score; touching a wall or crossing a side edge switches to the score scene.
 */
package com.zalvemex.thatsmyson;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.zalvemex.thatsmyson.lib.Scene;
import com.zalvemex.thatsmyson.lib.SimpleApplication;

import java.util.Random;
import java.util.Vector;

public class MainGame extends Scene {
    int score;
    Vector<Wall> walls;
    Vector<Coins> coins;
    Player player;

    int randX;
    Random rand;
    int gapWidth = 180;

    public MainGame(SimpleApplication simpleApplication){
        super(simpleApplication);
        walls = new Vector<Wall>();
        coins = new Vector<Coins>();
        player = new Player();

        rand = new Random();

        paint.setTextSize(40);
        paint.setTypeface(AssetManager.getInstance().typeface);
    }

    @Override
    public void init() {
        player.init();

        // Twelve rows are built at y = 300, 0, -300 … -3000, so the walls vector holds pairs
        // ordered from lowest on screen to highest.
        for(int i = 1; i >= -10 ; i--){
            // The gap's left edge is from 0 to WIDTH - 181, so the 180-wide gap always fits on
            // screen.
            randX = rand.nextInt(SimpleApplication.WIDTH - gapWidth);
            walls.add(new Wall(0, i * 300, randX, 50));
            walls.add(new Wall(randX + gapWidth, i * 300, SimpleApplication.WIDTH - gapWidth - randX, 50));
            // From the second row on, an extra coin goes 150 above this row, at the x midpoint
            // between the previous row's gap coin and this row's; for example, coins at x 100 and
            // 300 give 200.
            if(i < 1)
                coins.add(new Coins(((coins.lastElement().x + randX + gapWidth/2 -25f/2) / 2), i * 300 + 150, 12, 12));
            coins.add(new Coins(randX + gapWidth/2 - 25f/2 , i * 300, 12, 12));
        }

    }

    @Override
    public void fixedUpdate() {
        player.fixedUpdate();
    }

    @Override
    public void update(float tpf) {
        player.update(tpf);

        for(int i = 0; i < coins.size(); i++)
            coins.get(i).update(tpf);

        // Walls and coins scroll at 100 units per second, so rows 300 apart pass every 3 seconds.
        for(int i = 0; i < walls.size(); i++)
            walls.get(i).y += 100 * tpf;

        for(int i = 0; i < coins.size(); i++)
            coins.get(i).y += 100 * tpf;

        // Elements 0 and 1 are the lowest pair; once they are 120 past the bottom they are
        // dropped, and a new pair goes 300 above the current highest pair, keeping twelve rows.
        if(walls.get(0).y > SimpleApplication.HEIGHT + 120){
            randX = rand.nextInt(SimpleApplication.WIDTH - gapWidth);
            walls.remove(0);
            walls.remove(0);
            float y = walls.lastElement().y;
            walls.add(new Wall(0, y - 300, randX, 50));
            walls.add(new Wall(randX + gapWidth, y - 300, SimpleApplication.WIDTH - gapWidth - randX, 50));
            // Same midpoint rule as in init, using whatever coin is last in the vector.
            coins.add(new Coins(((coins.lastElement().x + randX + gapWidth/2 -25f/2) / 2), y - 150, 12, 12));
            coins.add(new Coins(randX + gapWidth/2 - 25f/2 , y - 300, 12, 12));
        }
        // At most one coin, the oldest in the vector, is dropped per frame.
        if(coins.get(0).y > SimpleApplication.HEIGHT + 120)
        {
            coins.remove(0);
        }

        // Crossing either side edge ends the run with the current score.
        if(player.x < 0 || player.x + player.width > SimpleApplication.WIDTH){
            simpleApplication.changeScene(new MainScore(simpleApplication, score));
        }
        for(int i = 0; i < walls.size(); i++){
            // Any overlap between a wall and the player also ends the run.
            if(walls.get(i).getRect().intersect(player.getRect())){
                simpleApplication.changeScene(new MainScore(simpleApplication, score));
            }
        }
        for(int i = 0; i < coins.size(); i++){
            // A collected coin is removed and i stepped back so the coin shifted into this slot is
            // still checked.
            if(coins.get(i).getRect().intersect(player.getRect()))
            {
                coins.remove(i);
                i--;
                score++;
            }
        }


    }

    @Override
    public void render(Canvas canvas) {
        paint.setColor(ColorManager.getInstance().background.get(ColorManager.getInstance().activeIndex));
        canvas.drawRect(new Rect(0,0, SimpleApplication.WIDTH, SimpleApplication.HEIGHT), paint);

        for(int i = 0; i < walls.size(); i++){
            walls.get(i).render(canvas);
        }

        for(int i = 0; i < coins.size(); i++)
            coins.get(i).render(canvas);

        // The player is drawn after walls and coins so it stays visible over them.
        player.render(canvas);

        paint.setColor(ColorManager.getInstance().fonts.get(ColorManager.getInstance().activeIndex));
        canvas.drawText("Score: " + score, 240, 50, paint);
    }

    @Override
    public void onTouchDown(Point p) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        player.onSensorChanged(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onBackPressed() {
        // Back abandons the run and opens the menu without going through the score scene.
        simpleApplication.changeScene(new MainMenu(simpleApplication));
    }
}
