/*
 * Walks a new player through the menu, the difficulty locks, the prologue pages, the face choice,
 * nine questions and stat-point spending, driving the game with taps at a 1280 x 720 view. Other
 * cases seed state with driver.change, then check what a new game resets and what it keeps. Some
 * cases stop the driver and start a fresh GameDriver, which rebuilds the game from the stored
 * settings; the reassigned driver field is the one the base class stops afterwards. The last case
 * watches the media player each screen change replaces.
 */
package com.raltavex.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint.Align;
import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A player starting the game: menu, difficulty, prologue, face, questions, stat points,
 * achievements, saving and continuing. Taps are at a 1280 x 720 view, scale 1.
 */
public class NewGameTest extends GameTestBase {

    @Test
    public void newGameLeadsThroughTheLockedDifficultiesToThePrologue() {
        driver.tap(CX, CY + 100); // English
        // New Game sits 117 above the centre, and Continue sits 234 above it.
        driver.tap(CX, CY - 117); // New Game
        assertEquals(Screen.DifficultySelect, game.currentScreen);
        // Difficulty buttons stand 84 apart up from BOTTOM. Easy is drawn at 630 - 252 = 378 and
        // Casual at 462, and Exceptional's baseline is BOTTOM itself.
        assertTrue(driver.shows(game.strings.difficultyEasy, CX, BOTTOM - 3 * 84, game.scaledSize42, Align.CENTER));
        driver.tap(CX, BOTTOM - 2 * 84); // Casual needs an Easy win
        // Without an Easy win, Casual shows the locked message instead of starting. The next tap
        // only dismisses that message.
        assertTrue(game.isLockedMessageShown);
        driver.tap(CX, CY);
        assertFalse(game.isLockedMessageShown);
        driver.change(() -> game.isDifficultyEasyWin = true);
        driver.tap(CX, BOTTOM - 2 * 84);
        assertEquals(Screen.Story, game.currentScreen);
        assertEquals(Difficulty.Casual, game.currentDifficulty);
        assertEquals(2, game.difficultyDivSalary);
        assertEquals(5, game.difficultyMinusEndurance);
        // Casual divides salaries by 2. A level 3 vacancy may pay at most (20 + 30) / 2 = 25.
        for (Candidate vacancy : game.vacancies) assertTrue(vacancy.salary <= (20 + 10 * vacancy.level) / 2);
        assertEquals(game.strings.epilogueTitle, game.introText);
    }

    @Test
    public void eachDifficultyGateIsTheWinOfTheLevelBelow() {
        driver.tap(CX, CY + 100); // English
        driver.goTo(Screen.DifficultySelect);
        // Wins at Easy and Casual alone leave Exceptional locked; only adding the Challenging win
        // opens it.
        driver.change(() -> game.isDifficultyEasyWin = game.isDifficultyEasyCasual = true);
        driver.tap(CX, BOTTOM); // Exceptional needs a Challenging win
        assertTrue(game.isLockedMessageShown);
        driver.tap(CX, CY);
        driver.change(() -> game.isDifficultyEasyChallenging = true);
        driver.tap(CX, BOTTOM);
        assertEquals(Difficulty.Exceptional, game.currentDifficulty);
        assertEquals(Screen.Story, game.currentScreen);
    }

    @Test
    public void prologuePagesEndOnTheFaceAndAFaceOpensTheQuestions() {
        driver.tap(CX, CY + 100); // English
        driver.goTo(Screen.DifficultySelect);
        driver.tap(CX, BOTTOM - 3 * 84); // Easy
        String page = game.outroText;
        // Each tap just above BOTTOM turns a prologue page. assertNotSame checks that outroText
        // now holds a different string object.
        driver.tap(CX, BOTTOM - 15);
        assertNotSame(page, game.outroText);
        assertNotNull(game.storyImage);
        // Six more page taps end the prologue on the Face screen, which offers three faces.
        for (int i = 0; i < 6; i++) driver.tap(CX, BOTTOM - 15);
        assertEquals(Screen.Face, game.currentScreen);
        assertEquals(3, game.faceImages.length);
        // Faces are 160 wide, so x 200 falls in the second one (160 to 320). Choosing it moves
        // straight on to the questions.
        driver.tap(200, CY); // the second face, 160 to 320
        assertEquals(1, game.selectedFaceIndex);
        assertEquals(Screen.StatQuestions, game.currentScreen);
    }

    @Test
    public void nineAnswersSetTheTraitsAndTheBonusIsSpentBeforeNext() {
        driver.goTo(Screen.StatQuestions);
        assertEquals(0, game.questionNumber);
        // Question 0 is an intro page whose Next is at BOTTOM. The nine taps after it each pick
        // the top answer at CY - 200.
        driver.tap(CX, BOTTOM); // intro page: Next
        for (int q = 1; q <= 9; q++) driver.tap(CX, CY - 200); // every first answer
        assertEquals(Screen.StatEdit, game.currentScreen);
        assertEquals(1, game.traitLogic); // q1 "find another way"
        assertTrue(game.cookingSkill >= 1); // q2 "help mom in the kitchen"
        // Sum of the eight traits before any bonus point is spent, used later to show the spent
        // points moved into them.
        int total = game.creativeTrait + game.traitLogic + game.leadershipTrait + game.courageTrait
                + game.charmingTrait + game.cookingSkill + game.sportSkill + game.skillTeaching;

        driver.change(() -> game.isHelpOn = true);
        // Turning help on here makes the next three taps go to the stat screen's tutorial pages,
        // not to the stats.
        for (int i = 0; i < 3; i++) driver.tap(CX, CY); // the three tutorial pages
        assertEquals(5, game.statBonus);
        // Next, 40 from the top right corner, is refused while statBonus is above 0.
        driver.tap(1280 - 40, 40); // Next is refused with points left
        assertEquals(Screen.StatEdit, game.currentScreen);
        // Five ">" taps on the first stat spend all 5 points, and one "<" returns one. The traits
        // then sum to total + 4.
        for (int i = 0; i < 5; i++) driver.tap(310, 160); // ">" on the first stat
        assertEquals(0, game.statBonus);
        driver.tap(240, 160); // "<" gives one back
        assertEquals(1, game.statBonus);
        assertEquals(total + 4, game.creativeTrait + game.traitLogic + game.leadershipTrait + game.courageTrait
                + game.charmingTrait + game.cookingSkill + game.sportSkill + game.skillTeaching);
        driver.tap(310, 160);
        // With the bonus at 0, Next goes on to the story at step 8.
        driver.tap(1280 - 40, 40);
        assertEquals(Screen.Story, game.currentScreen);
        assertEquals(8, game.storyStep);
    }

    @Test
    public void achievementsShowTheDollsAndReturnToTheMenu() {
        driver.tap(CX, CY + 100);
        driver.tap(CX, CY); // Doll Collection
        assertEquals(Screen.DollAchievement, game.currentScreen);
        assertEquals(game.strings.cheatBuyHouse, game.dolls[7].title);
        driver.tap(CX, CY);
        assertEquals(Screen.Menu, game.currentScreen);
    }

    @Test
    public void aNewGameClearsTheProgressAndKeepsAchievementsAndSettings() {
        // Mixes progress fields (game over, money, location) with kept ones (dolls, loved boys,
        // difficulty wins, help, current difficulty) in one change. Reaching Face then shows which
        // group a new character resets.
        driver.change(() -> {
            game.dolls[2].unlocked = true;
            game.loveAllBoys[4] = true;
            game.isDifficultyEasyCasual = true;
            game.isHelpOn = false;
            game.isGameOver = true;
            game.conditionMoney = 999;
            game.currentDifficulty = Difficulty.Challenging;
            game.currentLocation = Location.Museum;
        });
        driver.goTo(Screen.Face); // a new game's character is made here
        assertFalse(game.isGameOver);
        assertEquals(100, game.conditionMoney);
        assertEquals(Location.Dormitory, game.currentLocation);
        assertTrue(game.dolls[2].unlocked);
        assertTrue(game.loveAllBoys[4]);
        assertTrue(game.isDifficultyEasyCasual);
        assertFalse(game.isHelpOn);
        assertEquals(Difficulty.Challenging, game.currentDifficulty);
    }

    @Test
    public void aSavedGameContinuesWhereItWasAfterARestart() {
        driver.tap(CX, CY + 100);
        driver.change(() -> {
            game.isGameOver = false;
            game.conditionMoney = 321;
            game.creativeTrait = 7;
            game.currentLocation = Location.Cafe;
            game.house = Residence.House;
            game.currentTarget = Achievement.GotEnrolled;
            game.dolls[5].unlocked = true;
            game.isHelpOn = false;
            // saveSettings runs inside the change so the stored values match the ones just set
            // before the driver stops.
            game.saveSettings();
        });
        driver.goTo(Screen.Home);
        driver.stop();

        // A new driver builds a new game, which must restore the saved state but open on the Title
        // screen.
        driver = new GameDriver().start();
        game = driver.game();
        assertEquals(Screen.Title, game.currentScreen);
        assertEquals(321, game.conditionMoney);
        assertEquals(7, game.creativeTrait);
        assertEquals(Location.Cafe, game.currentLocation);
        assertEquals(Residence.House, game.house);
        assertEquals(Achievement.GotEnrolled, game.currentTarget);
        assertTrue(game.dolls[5].unlocked);
        assertFalse(game.isHelpOn);
        assertTrue(game.iconList.isEmpty()); // restored values queue no change icons
        driver.tap(CX, CY + 100);
        // Continue, 234 above the centre, is available because the saved game was not over, and it
        // returns to Home.
        driver.tap(CX, CY - 234); // Continue
        assertEquals(Screen.Home, game.currentScreen);
    }

    @Test
    public void continueIntoStatEditKeepsTheBonusLeft() {
        driver.tap(CX, CY + 100);
        // Saved with the game not over and help off, so the stat screens get no tutorial pages and
        // Continue is offered after the restart.
        driver.change(() -> { game.isGameOver = game.isHelpOn = false; game.saveSettings(); });
        driver.goTo(Screen.StatQuestions);
        driver.goTo(Screen.StatEdit);
        driver.tap(310, 160);
        // Two of the five points are spent and saveSettings is not called again. The restored 3
        // shows the remaining bonus was kept through the stop and restart anyway.
        driver.tap(310, 160); // two points spent
        driver.stop();

        driver = new GameDriver().start();
        game = driver.game();
        driver.tap(CX, CY + 100);
        driver.tap(CX, CY - 234); // Continue
        assertEquals(Screen.StatEdit, game.currentScreen);
        assertEquals(3, game.statBonus);
    }

    @Test
    public void helpTogglesAndIsKeptApartFromTheGame() {
        driver.change(() -> { game.isGameOver = false; game.isHelpOn = true; });
        driver.tap(CX, CY + 100);
        // With help on, the menu's tutorial page takes this tap and moves menuTutorialIdx to 1.
        driver.tap(CX, CY); // the menu's tutorial page takes the first tap
        assertEquals(1, game.menuTutorialIdx);
        assertTrue(driver.shows(game.strings.tutorialIsLabel + game.strings.onLabel, CX, CY + 234, game.scaledSize58, Align.CENTER));
        driver.tap(CX, CY + 234);
        assertFalse(game.isHelpOn);
        // The read defaults to true, so false proves the toggle wrote the setting to the settings
        // file.
        assertFalse(game.context.getSharedPreferences(Game.SETTINGS_FILE, 0).getBoolean("isHelpOn", true));
    }

    @Test
    public void aStatChangeFloatsItsSignedValueAndEachScreenPlaysOneTrack() {
        driver.change(() -> game.creativeTrait += 2);
        // A change of +2 to a trait should bring a floating icon carrying that signed delta within
        // 2000 ms.
        GameDriver.waitFor(() -> game.floatingIcon != null, 2000);
        assertEquals(2, game.floatingIcon.delta);
        assertNotNull(game.floatingIcon.icon);

        MediaPlayer title = game.musicPlayer;
        driver.tap(CX, CY + 100);
        // Each screen change ends the previous player, so its shadow state is END, and the new
        // screen's track is playing.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(title).getState());
        MediaPlayer menu = game.musicPlayer;
        driver.tap(CX, CY);
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(menu).getState());
        assertTrue(game.musicPlayer.isPlaying());
        MediaPlayer difficulty = game.musicPlayer;
        GameDriver.goOffline(); // a screen change without a network ends the track as well
        driver.goTo(Screen.Home);
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(difficulty).getState());
    }
}
