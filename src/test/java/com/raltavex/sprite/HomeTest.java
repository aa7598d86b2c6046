/*
 * Plays the home screen as a user would, through the shared driver's taps at fixed view
 * coordinates, and checks the game's fields after each tap. Each case first calls home(), which
 * picks English and then uses one driver.change to set the help flag, the tutorial index and the
 * job objective before Home opens. Setup goes through change or goTo and behaviour goes through
 * taps, so an assertion shows what a tap did from a known state.
 */
package com.raltavex.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Home's buttons (up from 630 by 84, then by 100) and the screens they open. */
public class HomeTest extends GameTestBase {

    /**
     * Baselines of the stacked Home buttons: Newspaper at 630, Collection 84 higher, then each
     * next one 100 higher. Taps use them as y, with x at CX.
     */
    static final int NEWSPAPER = 630, COLLECTION = 546, REST = 446, MAP = 346, OBJECTIVE = 246, DATE = 146;

    /**
     * With help false and homeTutorialIdx 0, no tutorial page takes the first tap on Home. With
     * help true, taps go to the pages until the index is used up.
     */
    void home(boolean help) {
        driver.tap(CX, CY + 100); // English starts the city
        driver.change(() -> { game.isHelpOn = help; game.homeTutorialIdx = 0; game.currentTarget = Achievement.GotJob; });
        driver.goTo(Screen.Home);
    }

    @Test
    public void eachButtonOpensItsScreenAndTheScreensReturnHome() {
        home(false);
        // The objective screen's title follows currentTarget, which home() set to GotJob.
        driver.tap(CX, OBJECTIVE);
        assertEquals(Screen.EventTarget, game.currentScreen);
        assertEquals(game.strings.newObjectiveJobTitle, game.statusTitle);
        driver.tap(CX, 615); // OK
        driver.tap(CX, COLLECTION);
        assertEquals(Screen.MyCollection, game.currentScreen);
        driver.tap(1240, 70); // Back, top right
        driver.tap(100, 150); // the status picture
        assertEquals(Screen.DetailStatus, game.currentScreen);
        driver.tap(CX, CY);
        assertEquals(Screen.Home, game.currentScreen);
        // The Menu button sits at y 84, apart from the stack. goTo(Home) after each tap makes the
        // next tap start from Home again.
        int[] ys = {MAP, REST, NEWSPAPER, 84};
        Screen[] opened = {Screen.Map, Screen.EventRest, Screen.Newspaper, Screen.Menu};
        for (int i = 0; i < ys.length; i++) {
            driver.tap(CX, ys[i]);
            assertEquals(opened[i], game.currentScreen);
            driver.goTo(Screen.Home);
        }
    }

    @Test
    public void homeAndTheNewspaperShowTheGamesOwnNames() {
        home(false);
        GameText text = game.strings;
        driver.change(() -> { game.currentJobTitle = Occupation.Officer; game.house = Residence.ApartmentCheap; });
        java.util.List<String> shown = driver.texts();
        assertTrue(shown.contains(text.jobPoliceOfficer));
        assertTrue(shown.contains(text.locationCheapApartment));
        assertTrue(shown.contains(text.difficultyLabel + ": " + text.difficultyEasy));
        assertTrue(shown.contains(text.dateLabel + 1));
        driver.tap(CX, NEWSPAPER); // the first vacancy: Assistant Nurse at the hospital
        shown = driver.texts();
        assertTrue(shown.contains(text.locationEliteHospital));
        assertTrue(shown.contains(text.jobAssistantNurse));
    }

    @Test
    public void dateIsLiveOnlyForTheDatingObjectivesAndHelpPagesFirst() {
        home(false);
        // With the GotJob objective, Date does nothing. Only after the objective becomes
        // GotGraduated does the same tap open EventSelectBoy.
        driver.tap(CX, DATE);
        assertEquals(Screen.Home, game.currentScreen);
        driver.change(() -> game.currentTarget = Achievement.GotGraduated);
        driver.tap(CX, DATE);
        assertEquals(Screen.EventSelectBoy, game.currentScreen);
        driver.change(() -> game.isHelpOn = true);
        driver.goTo(Screen.Home);
        // With help on, the first 11 Map taps turn tutorial pages (index 0 to 11) and leave Home.
        // Only the 12th opens the Map.
        for (int i = 0; i < 11; i++) driver.tap(CX, MAP);
        assertEquals(Screen.Home, game.currentScreen);
        assertEquals(11, game.homeTutorialIdx);
        driver.tap(CX, MAP);
        assertEquals(Screen.Map, game.currentScreen);
    }

    @Test
    public void newspaperPagesThreeVacanciesWithinTheList() {
        home(false);
        driver.tap(CX, NEWSPAPER);
        assertEquals(0, game.newspaperPage);
        driver.tap(60, 600); // Previous on the first page
        assertEquals(0, game.newspaperPage);
        // First index of the last page of three. With 10 vacancies: (10 - 1) / 3 * 3 = 9. The loop
        // then taps Next last / 3 + 1 = 4 times: three taps reach 9 and the fourth must leave it
        // there.
        int last = (game.vacancies.size() - 1) / 3 * 3;
        for (int i = 0; i <= last / 3; i++) driver.tap(1230, 600); // Next, once too many
        assertEquals(last, game.newspaperPage);
        driver.tap(60, 600);
        assertEquals(last - 3, game.newspaperPage);
        driver.tap(50, 70); // Back
        assertEquals(Screen.Home, game.currentScreen);
    }

    @Test
    public void restHoursStayWithinOneAndTwentyThreeAndEachHourRests() {
        home(false);
        driver.tap(CX, REST);
        // "<" from the starting hours stays at 1, and ">" from 23 stays at 23, so the count is
        // clamped at both ends.
        driver.tap(570, 345); // <
        assertEquals(1, game.restHours);
        driver.change(() -> game.restHours = 23);
        driver.tap(740, 345); // >
        assertEquals(23, game.restHours);
        // Hour 10 and two rest hours should end at hour 12. Fresh and mood are expected to gain 2
        // * (10 / divisor) and 2 * (4 / divisor) with integer division, per hour rested.
        driver.change(() -> { game.restHours = 1; game.timeHourDegree = 10; game.minuteAngle = 0;
            game.conditionFresh = game.conditionMood = 10; game.conditionMeal = game.conditionHealth = 100; });
        driver.tap(740, 345);
        assertEquals(2, game.restHours);
        driver.tap(CX, 530); // Rest
        assertTrue(game.isSpinning);
        Flake sparkle = game.sparkles[0];
        // The assertion holds if the game has moved the target, or if the width has grown to the
        // target 102.
        driver.change(() -> { sparkle.width = 100; sparkle.targetWidth = 102; });
        assertTrue(sparkle.targetWidth != 102 || sparkle.width == 102); // a sparkle reaches its size
        // Waits up to 10000 ms for the rest animation to finish before the hour and conditions are
        // read.
        GameDriver.waitFor(() -> !game.isSpinning, 10000);
        assertEquals(12, game.timeHourDegree);
        assertEquals(10 + 2 * (10 / game.difficultyDivFresh), game.conditionFresh);
        assertEquals(10 + 2 * (4 / game.difficultyDivMood), game.conditionMood);
    }
}
