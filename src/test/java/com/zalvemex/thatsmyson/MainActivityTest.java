/*
 * Starts MainActivity under Robolectric with a fake music file and a gravity sensor, then checks
 * each scene and the activity's settings through the SimpleGame view it installs. The loop thread
 * is started by firing the fake surface's surfaceCreated callbacks, so before that the test thread
 * steps the splash frame by frame. Once the loop runs, scene changes are awaited by polling
 * activeScene, since the loop applies and inits them on its own pass. Scenes built with new and
 * never made active are stepped directly to check rules that depend on time. Every test stops and
 * joins the loop afterwards.
 */
package com.zalvemex.thatsmyson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyrivan.thatsmyson.R;
import com.zalvemex.thatsmyson.lib.Scene;
import com.zalvemex.thatsmyson.lib.SimpleApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.util.function.Predicate;

/**
 * Each job of the game, run from MainActivity as Robolectric starts it. The loop thread runs the
 * active scene; frames that need device timing are driven on scenes the loop is not running.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One frame's time at 60 frames a second, in seconds; it is the tpf passed to update.
     */
    private static final float FRAME = 1 / 60f;

    private MainActivity activity;
    private SimpleGame game;

    @Before
    public void startActivity() {
        // The device's part: the music file for the media player, and a gravity sensor.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.cyrivan.thatsmyson/" + R.raw.music),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The sensor is added before the activity is built, so that setup finds a gravity sensor;
        // the first test checks that the activity listens to it.
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        // setup drives the activity through create, start and resume, and its SimpleGame view is
        // kept as game for direct calls.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        game = activity.g;
    }

    /**
     * Stops the loop and waits for its thread, so it cannot touch the static state the next test
     * starts from. join returns at once if the thread has ended or never started.
     */
    @After
    public void stopLoop() throws InterruptedException {
        game.setRunning(false);
        game.gameLoop.join();
    }

    @Test
    public void startShowsSplashWithRunningLoop() {
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The SimpleGame view must be the only content child, and the activity itself must be the
        // gravity listener.
        assertSame(game, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(shadowOf(sensorManager()).hasListener(activity, sensorManager().getDefaultSensor(Sensor.TYPE_GRAVITY)));

        // Firing the surface callbacks is what starts the loop thread.
        surfaceCreated();

        assertTrue(game.gameLoop.isAlive());
        assertTrue(game.activeScene instanceof MainSplash);
        System.out.println("MainActivity running: content view " + game.getClass().getSimpleName() + ", scene "
                + game.activeScene.getClass().getSimpleName() + ", loop thread alive: " + game.gameLoop.isAlive());
    }

    @Test
    public void splashSlidesWordsInThenOpensMenuOneSecondLater() throws InterruptedException {
        MainSplash splash = (MainSplash) game.activeScene;
        ColorManager colors = ColorManager.getInstance();
        // The splash paint starts with the active palette's font colour and the bundled typeface.
        assertEquals((int) colors.fonts.get(colors.activeIndex), splash.paint.getColor());
        assertSame(AssetManager.getInstance().typeface, splash.paint.getTypeface());

        game.update(FRAME);
        // Both words move at 500 px/s, y1 down from -100 and y2 up from 1000, so one frame moves
        // each by about 8.33 px.
        assertEquals(-100 + 500 * FRAME, splash.y1, 0.01);
        assertEquals(1000 - 500 * FRAME, splash.y2, 0.01);
        int frames = 1;
        // Steps until both words reach their lines; the countdown must hold at 1 the whole way.
        while (splash.y1 < 300 || splash.y2 > 400) {
            assertEquals(1, splash.countDown, 0);
            game.update(FRAME);
            frames++;
        }
        // "My Box" rises 600 px at 500 px/s.
        assertEquals(73, frames);
        // Next the one-second countdown runs, and the loop stops on the first update that takes it
        // below zero.
        frames = 1;
        while (splash.countDown >= 0) {
            game.update(FRAME);
            frames++;
        }
        assertEquals(61, frames);

        // Steady 0.1 s steps land both words exactly on their lines; the countdown starts there.
        MainSplash steady = new MainSplash(game);
        for (int i = 0; i < 12; i++)
            steady.update(0.1f);
        // After 1.2 s, y1 would be at 500, but it is held at its line of 300.
        assertEquals(300, steady.y1, 0);
        assertEquals(400, steady.y2, 0);
        // After 11 steps y2 is still at 450, so the twelfth step both brings the words home and
        // takes 0.1 off the countdown.
        assertEquals(0.9f, steady.countDown, 0.0001);

        // Starting the loop lets the scene change that the finished splash asked for take effect.
        surfaceCreated();
        // The loop inits the menu at the start of its next pass.
        await(MainMenu.class, menu -> menu.splashRects.size() == 15);
    }

    @Test
    public void menuMapsTouchesAndReplacesFadedSquares() throws InterruptedException {
        MainMenu menu = toMenu();
        // The device canvas is not as wide as the layout, so the scaling in tap is really
        // exercised.
        assertNotEquals(SimpleApplication.WIDTH, SimpleApplication.canvasWidth);

        // This point is on no menu button, so neither the scene nor the music button changes.
        tap(240, 600);
        Thread.sleep(50);
        assertSame(menu, game.activeScene);
        assertEquals("O", menu.buttonBGM.buttonName);
        tap(240, 437);
        await(MainCredit.class);

        // Stepped by hand, apart from the loop, for six seconds of frames.
        MainMenu idle = new MainMenu(game);
        idle.init();
        SplashRect first = idle.splashRects.get(0);
        for (int i = 0; i < 6 * 60; i++)
            idle.update(FRAME);
        // Squares that fade out are replaced, so the count stays at 15 while the first square is
        // gone.
        assertEquals(15, idle.splashRects.size());
        assertFalse(idle.splashRects.contains(first));
    }

    @Test
    public void roundEndsOnScoreScreenAndBackKeyReturnsToMenu() throws InterruptedException {
        toMenu();
        // Point (240, 337) is the play button; a round starts with 24 walls, two per row.
        tap(240, 337);
        await(MainGame.class, round -> round.walls.size() == 24);
        activity.onBackPressed();
        await(MainMenu.class);

        tap(240, 337);
        MainGame round = await(MainGame.class);
        // A gravity x of 9.8 pushes the player left until its x is below 0, which ends the round;
        // the score screen carries the round's score.
        tilt(9.8f);
        MainScore score = await(MainScore.class);
        assertTrue(round.player.x < 0);
        assertEquals(round.score, score.score);
    }

    @Test
    public void roundRulesForCoinsWallsAndEdges() throws InterruptedException {
        // A coin under the player adds one and goes.
        MainGame round = new MainGame(game);
        // Not made active, so only this thread updates it.
        round.init();
        Coins coin = round.coins.get(0);
        round.player.x = coin.x - 50;
        round.player.y = coin.y - 50;
        round.update(FRAME);
        assertEquals(1, round.score);
        assertFalse(round.coins.contains(coin));

        // The lowest row, once below the screen, comes back 300 above the top one with a new gap.
        Wall lowest = round.walls.get(0);
        Wall top = round.walls.lastElement();
        // Steps until the lowest row has scrolled away and index 0 holds the next row up.
        while (round.walls.get(0) == lowest)
            round.update(FRAME);
        assertEquals(24, round.walls.size());
        // The recycled row is appended last, at indices 22 and 23.
        Wall left = round.walls.get(22), right = round.walls.get(23);
        assertEquals(top.y - 300, left.y, 0.001);
        assertEquals(0, left.x, 0);
        // For a left width of 100, the right wall spans 280 to 480.
        assertEquals(180, right.x - left.width, 0);
        assertEquals(480, right.x + right.width, 0);

        // A wall hit, and leaving the right side, each end the round with its score.
        MainGame hit = new MainGame(game);
        hit.init();
        // The player goes inside the wider wall of the lowest row, clear of its coin.
        Wall row = hit.walls.get(0);
        // Each row has 480 - 180 = 300 px of wall, so one side is at least 150 wide. When the left
        // side is, x 0 lies in it; otherwise x 380 lies in the right wall, which then starts below
        // 330.
        hit.player.x = row.width >= 150 ? 0 : 380;
        hit.player.y = row.y;
        hit.score = 4;
        hit.update(FRAME);
        // The round asks for the score scene, and the loop, started here, applies it.
        surfaceCreated();
        await(MainScore.class, scene -> scene.score == 4);

        MainGame edge = new MainGame(game);
        edge.init();
        edge.player.x = 381;
        edge.score = 6;
        // The loop is already running, so this change shows up without another surfaceCreated.
        edge.update(FRAME);
        await(MainScore.class, scene -> scene.score == 6);
    }

    @Test
    public void scoreScreenKeepsHighestScoreAndLeaves() throws InterruptedException {
        surfaceCreated();
        // The stored high score of 5 is beaten by 7, which the score screen shows and saves.
        MainActivity.saveHighScore(5);
        game.changeScene(new MainScore(game, 7));
        assertEquals(7, await(MainScore.class).highScore);
        assertEquals(7, MainActivity.getHighScore());

        // On the score screen, (240, 337) starts a fresh round at score 0.
        tap(240, 337);
        assertEquals(0, await(MainGame.class).score);

        // A lower score leaves the stored 7 as it is.
        game.changeScene(new MainScore(game, 3));
        assertEquals(7, await(MainScore.class).highScore);
        assertEquals(7, MainActivity.getHighScore());
        tap(240, 437);
        await(MainMenu.class);

        game.changeScene(new MainScore(game, 3));
        await(MainScore.class);
        activity.onBackPressed();
        await(MainMenu.class);
    }

    @Test
    public void creditsLeaveOnlyByBackButton() throws InterruptedException {
        toMenu();
        tap(240, 437);
        MainCredit credits = await(MainCredit.class);
        // Back is ignored on the credits: after 50 ms the same scene is still active.
        activity.onBackPressed();
        Thread.sleep(50);
        assertSame(credits, game.activeScene);
        // Only the on-screen button at y 787 returns to the menu.
        tap(240, 787);
        await(MainMenu.class);
    }

    @Test
    public void musicLoopsAndMenuButtonToggles() throws InterruptedException {
        // The activity started this player, looping, at start-up, because the stored sound state
        // defaults to on (1).
        MediaPlayer first = MainActivity.mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        assertTrue(first.isLooping());

        MainMenu menu = toMenu();
        // Point (412, 60) is the music button; turning music off stops the player.
        tap(412, 60);
        assertEquals("X", menu.buttonBGM.buttonName);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(first).getState());

        // Turning music on builds a new player rather than restarting the stopped one.
        tap(412, 60);
        assertEquals("O", menu.buttonBGM.buttonName);
        assertNotSame(first, MainActivity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MainActivity.mediaPlayer).getState());
        assertTrue(MainActivity.mediaPlayer.isLooping());
    }

    @Test
    public void preferencesOutliveTheActivity() {
        // These are the defaults when nothing is stored: high score 0 and sound on (1).
        assertEquals(0, MainActivity.getHighScore());
        assertEquals(1, MainActivity.getSoundState());
        MainActivity.saveHighScore(12);
        MainActivity.saveSoundState(0);
        MediaPlayer playing = MainActivity.mediaPlayer;

        // A second activity reads the saved values back.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(12, MainActivity.getHighScore());
        assertEquals(0, MainActivity.getSoundState());
        // With the sound off, the new start plays nothing.
        assertSame(playing, MainActivity.mediaPlayer);
    }

    @Test
    public void everyPartTakesTheActivePalette() {
        ColorManager colors = ColorManager.getInstance();
        colors.activeIndex = 3;
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888));
        MainGame round = new MainGame(game);
        round.init();
        // Draw order on the canvas: the background rect, then the walls, then the player's rect;
        // the menu adds a round rect and its text.
        round.render(canvas);
        new MainMenu(game).render(canvas);

        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals((int) colors.background.get(3), drawn.getDrawnRect(0).paint.getColor());
        // Rects 1 to 24 are the walls, drawn in the main theme.
        for (int i = 1; i <= round.walls.size(); i++)
            assertEquals((int) colors.mainTheme.get(3), drawn.getDrawnRect(i).paint.getColor());
        assertEquals((int) colors.player.get(3), drawn.getDrawnRect(round.walls.size() + 1).paint.getColor());
        assertEquals((int) colors.coins.get(3), drawn.getDrawnCircle(1).paint.getColor());
        assertEquals((int) colors.player.get(3), drawn.getDrawnRoundRect(0).paint.getColor());
        for (int i = 0; i < drawn.getTextHistoryCount(); i++)
            assertEquals((int) colors.fonts.get(3), drawn.getDrawnTextEvent(i).paint.getColor());

        // Palette 0 gives the walls a new colour on every draw.
        colors.activeIndex = 0;
        // Draws one wall twice and compares the last two rect paints.
        round.walls.get(0).render(canvas);
        round.walls.get(0).render(canvas);
        int rects = drawn.getRectPaintHistoryCount();
        assertNotEquals(drawn.getDrawnRect(rects - 2).paint.getColor(), drawn.getDrawnRect(rects - 1).paint.getColor());
    }

    @Test
    public void loopInitsEachSceneOnceAndPacesUpdates() throws InterruptedException {
        surfaceCreated();
        CountingScene counting = new CountingScene();
        // Timing starts just before the change, so it covers all the update time the scene can
        // get.
        long start = System.nanoTime();
        game.changeScene(counting);
        await(CountingScene.class);
        Thread.sleep(500);
        stopLoop();
        double seconds = (System.nanoTime() - start) / 1e9;

        // The loop inits a new scene exactly once, before its first update.
        assertEquals(1, counting.inits);
        assertFalse(counting.updatedBeforeInit);
        // Update gets each pass's own time in seconds; the scene swap between passes is not counted.
        assertEquals(1, counting.seconds / seconds, 0.9);
        // fixedUpdate runs 60 times per second of update time, so 1.5 s of tpf means about 90
        // calls, within 2.
        assertEquals(counting.seconds * 60, counting.fixedUpdates, 2);

        // The 480x854 layout is stretched onto a 240x427 surface, and touches come back.
        game.draw(new Canvas(Bitmap.createBitmap(240, 427, Bitmap.Config.ARGB_8888)));
        // A touch at (120, 213.5) on the half-size surface maps back to (240, 427), because each
        // axis doubles.
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 213.5f, 0));
        assertEquals(new Point(240, 427), counting.touched);
    }

    /** A scene that counts what the loop calls on it. */
    private class CountingScene extends Scene {
        int inits, fixedUpdates;
        double seconds;
        boolean updatedBeforeInit;
        Point touched;

        CountingScene() {
            super(game);
        }

        public void init() { inits++; }
        public void fixedUpdate() { fixedUpdates++; }
        /**
         * Records whether any update came before init, and sums tpf.
         */
        public void update(float tpf) { updatedBeforeInit |= inits == 0; seconds += tpf; }
        public void render(Canvas canvas) { }
        public void onTouchDown(Point p) { touched = p; }
        public void onSensorChanged(SensorEvent event) { }
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
        public void onBackPressed() { }
    }

    private SensorManager sensorManager() {
        return (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Fires each callback that SimpleGame registered on its fake holder.
     */
    private void surfaceCreated() {
        for (SurfaceHolder.Callback callback : shadowOf(game).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(game.getHolder());
    }

    /** Plays the splash as a device's frames would, then lets the loop open the menu. */
    private MainMenu toMenu() throws InterruptedException {
        // Steps the splash on the test thread before the loop starts, so nothing else updates it,
        // until its countdown drops below zero.
        while (((MainSplash) game.activeScene).countDown >= 0)
            game.update(FRAME);
        surfaceCreated();
        return await(MainMenu.class);
    }

    /** A touch at a point of the 480x854 layout, given in the device's pixels. */
    private void tap(float x, float y) {
        // Scales layout points to device pixels, the reverse of the game's mapping: with a 240 px
        // wide canvas, x 240 becomes 120.
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                x * SimpleApplication.canvasWidth / SimpleApplication.WIDTH, y * SimpleApplication.canvasHeight / SimpleApplication.HEIGHT, 0));
    }

    private void tilt(float x) {
        // Sends one gravity reading, with this x and with y and z at 0, to every listener, here
        // the activity.
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager().getDefaultSensor(Sensor.TYPE_GRAVITY)).setValues(new float[] {x, 0, 0}).setTimestamp(1).build());
    }

    private <T extends Scene> T await(Class<T> type) throws InterruptedException {
        return await(type, scene -> true);
    }

    /** Waits for the loop thread to make a scene of this type, matching until, the active one. */
    private <T extends Scene> T await(Class<T> type, Predicate<T> until) throws InterruptedException {
        // Polls every millisecond for up to 5 s, and fails with the scene type's name if time runs
        // out.
        long deadline = System.currentTimeMillis() + 5000;
        while (!(type.isInstance(game.activeScene) && until.test(type.cast(game.activeScene)))) {
            assertTrue("no " + type.getSimpleName() + " opened", System.currentTimeMillis() < deadline);
            Thread.sleep(1);
        }
        return type.cast(game.activeScene);
    }
}
