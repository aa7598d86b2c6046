package com.raltavex.sprite;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Each test starts MainActivity on a 1280 x 720 landscape screen (scale 1) and stops it after. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public abstract class GameTestBase {

    static final int CX = 640, CY = 360, BOTTOM = 630;
    GameDriver driver = new GameDriver().start();
    Game game = driver.game();

    @After
    public void stop() {
        driver.stop();
    }
}
