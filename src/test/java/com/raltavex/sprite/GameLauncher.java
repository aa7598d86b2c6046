package com.raltavex.sprite;

import com.raltavex.mygirlmonika.R;
import com.raltavex.promotion.PromotionService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game and plays it, as a user would on a 1280 x 720 landscape screen. Not a test;
 * plain `mvn test` skips it. Run:
 *   mvn -q test -Dtest=GameLauncher -Dtaps="x,y;x1,y1,x2,y2;..." -Dout=target/frames
 * Each step is a tap (x,y) or a swipe (x1,y1,x2,y2); a PNG of the screen is written before the
 * first step and after each one. -Dpromo=LINK starts the promotion service's stand-in serving
 * LINK; -Doffline=true takes the network away.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public class GameLauncher {

    @Test
    public void run() throws Exception {
        File out = new File(System.getProperty("out", "target/frames"));
        String promo = System.getProperty("promo", "");
        PromotionService service = promo.isEmpty() ? null : new PromotionService(
                RuntimeEnvironment.getApplication().getString(R.string.promotion_service), promo);
        if (Boolean.getBoolean("offline")) GameDriver.goOffline();
        GameDriver driver = new GameDriver().start();
        int n = 0;
        driver.save(new File(out, String.format("frame%03d.png", n++)));
        for (String step : System.getProperty("taps", "").split(";")) {
            if (step.isBlank()) continue;
            String[] v = step.split(",");
            if (v.length == 4) {
                driver.swipe(Float.parseFloat(v[0].trim()), Float.parseFloat(v[1].trim()),
                        Float.parseFloat(v[2].trim()), Float.parseFloat(v[3].trim()));
            } else {
                driver.tap(Float.parseFloat(v[0].trim()), Float.parseFloat(v[1].trim()));
            }
            driver.save(new File(out, String.format("frame%03d.png", n++)));
        }
        System.out.println("LAUNCHER wrote " + n + " frames to " + out + "; screen " + driver.game().currentScreen);
        driver.stop();
        if (service != null) service.stop();
    }
}
