/*
 * Covers the game's two network paths: a promotion served to Home, and the notice shown when there
 * is no network. The online case starts a PromotionService on the app's promotion_service address
 * with one link. Screen changes make the game query it, and the case follows the shown promotion
 * through its link and its OK button. The offline case cuts the network before anything is tapped.
 */
package com.raltavex.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint.Align;

import com.raltavex.mygirlmonika.R;
import com.raltavex.promotion.PromotionService;

import org.junit.Test;

/** The home promotion from the promotion service, and the notice while offline. */
public class OnlineTest extends GameTestBase {

    @Test
    public void aServedPromotionShowsOnHomeClosesWithOkAndOpensItsLink() throws Exception {
        PromotionService service = new PromotionService(game.context.getString(R.string.promotion_service), "https://promo.example/new");
        // The finally block stops the service even when an assertion fails.
        try {
            driver.change(() -> game.isHelpOn = false);
            driver.goTo(Screen.Map);
            driver.goTo(Screen.Home); // a screen change asks the service
            GameDriver.waitFor(() -> game.isPromoShown, 5000);
            assertTrue(game.isPromoShown);
            assertEquals("https://promo.example/new", game.promoUrl);
            // The service records the last query it got, which must name the game's package.
            assertTrue(service.lastQuery.contains("package=" + game.packageName));
            // Any tap outside OK starts an activity with the link as its data; OK is at the top
            // left.
            driver.tap(CX, CY); // anywhere but OK opens the link
            Intent opened = shadowOf(game.activity).getNextStartedActivity();
            assertEquals("https://promo.example/new", opened.getDataString());
            assertTrue(driver.shows(game.strings.okButton, 0, game.scaledSize84, game.scaledSize84, Align.LEFT));
            driver.tap(30, game.scaledSize84 - 20); // OK, top left
            assertFalse(game.isPromoShown);
            // Clearing lastQuery lets the next wait detect a new query from the second Home visit.
            service.lastQuery = null;
            driver.goTo(Screen.Map);
            driver.goTo(Screen.Home);
            GameDriver.waitFor(() -> service.lastQuery != null, 5000);
            // This wait should run out: the same link, once closed, must not be shown again even
            // though the service answered.
            GameDriver.waitFor(() -> game.isPromoShown, 1000); // the answer, had it been shown
            assertTrue(service.lastQuery != null && !game.isPromoShown); // the same link is not shown again
        } finally {
            service.stop();
        }
    }

    @Test
    public void withoutANetworkTheNoticeShowsAndTapsChangeNothing() {
        GameDriver.goOffline();
        // settle lets the game draw the notice before the text check. The English tap that then
        // stays on Title shows taps are ignored.
        driver.settle();
        assertTrue(driver.shows(game.strings.internetRequiredTitle, CX, CY, game.scaledSize50, Align.CENTER));
        driver.tap(CX, CY + 100); // English
        assertEquals(Screen.Title, game.currentScreen);
    }
}
