/*
 * Checks the game's start: the Title screen draws three language labels stacked one scaledSize100
 * apart from the centre down. Tapping the middle one, English, sets the language and its string
 * table and leads to the Menu. With nothing saved, the Menu offers New Game but no Continue.
 */
package com.raltavex.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint.Align;

import org.junit.Test;

/** The game starts on its Title screen and a language leads to the Menu. */
public class StartTest extends GameTestBase {

    @Test
    public void titleShowsTheLanguagesAndEnglishOpensTheMenu() {
        assertEquals(Screen.Title, game.currentScreen);
        int cx = CX, cy = CY, gap = game.scaledSize100;
        assertTrue(driver.shows("Indonesia", cx, cy, game.scaledSize50, Align.CENTER));
        assertTrue(driver.shows("English", cx, cy + gap, game.scaledSize50, Align.CENTER));
        assertTrue(driver.shows("Hokkien", cx, cy + gap + gap, game.scaledSize50, Align.CENTER));
        Drop block = game.blockArray[0];
        // The width is set two short of its target within one driver step, so the check holds only
        // if the block has grown to 102 or the target has since been changed.
        driver.change(() -> { block.width = 100; block.targetWidth = 102; });
        assertTrue(block.targetWidth != 102 || block.width == 102); // a rising block reaches its size

        driver.tap(cx, cy + gap);
        // The switch is not immediate: this polls for up to 3000 ms until the Menu is current and
        // loadPhase is back to Playing.
        GameDriver.waitFor(() -> game.currentScreen == Screen.Menu && game.loadPhase == LoadPhase.Playing, 3000);
        assertEquals(Screen.Menu, game.currentScreen);
        assertEquals(Language.English, game.language);
        // assertSame checks that strings is the very table stored for English, not an equal copy.
        assertSame(game.stringsByLanguage.get(Language.English), game.strings);
        // nothing saved yet: the menu offers a new game
        assertTrue(driver.shows("New Game", cx, cy - game.scaledSize117, game.scaledSize58, Align.CENTER));
        assertFalse(driver.shows("Continue", cx, cy - 2 * game.scaledSize117, game.scaledSize58, Align.CENTER));
    }
}
