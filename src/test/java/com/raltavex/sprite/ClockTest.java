/*
 * Tests hour and day advancement, the events each new day, week or month queues, and what those
 * event screens do. The helpers and test bodies make state changes under driver.change. The game
 * loop then runs the resulting screens. home picks English, clears help and game over and goes
 * Home. queueAndLeave runs a state change, queues the event and starts leaving for the Map,
 * expecting the queued event to open in the Map's place. Several tests read fields the event
 * screens compute, such as the dayChangeNextScreen, monthlyBillNextScreen and bill totals.
 */
package com.raltavex.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.raltavex.mygirlmonika.R;

import java.util.List;

import org.junit.Test;

/** The clock and calendar, and the day, week and month events they queue. */
public class ClockTest extends GameTestBase {

    void home() {
        driver.tap(CX, CY + 100); // English starts the city
        // Full health keeps her well above the under-30 illness level that the last test relies
        // on.
        driver.change(() -> { game.isHelpOn = game.isGameOver = false; game.conditionHealth = 100; });
        driver.goTo(Screen.Home);
    }

    /** Queues the event and leaves for the Map: the event opens instead. */
    void queueAndLeave(Screen event, Runnable state) {
        // The contains check keeps the event from being queued twice when the state change, such
        // as advanceDays, has already queued it.
        driver.change(() -> { state.run(); if (!game.pendingEvents.contains(event)) game.pendingEvents.add(event); game.nextScreen = Screen.Map;
            game.loadPhase = LoadPhase.Unloading; });
        // After loading ends, the screen must be the event, not the Map that was asked for.
        GameDriver.waitFor(() -> game.loadPhase == LoadPhase.Playing, 5000);
        assertEquals(event, game.currentScreen);
    }

    @Test
    public void hoursRollPastMidnightAndNewDaysQueueTheirEvents() {
        driver.change(() -> { game.conditionHealth = game.conditionMeal = 100; game.timeHourDegree = 22;
            // 22 plus 3 hours is 25, which wraps to hour 1 and queues one day change.
            game.dayCount = 4; game.advanceHours(3); });
        assertEquals(1, game.timeHourDegree);
        assertEquals(List.of(Screen.EventChangeDay), game.pendingEvents);
        // Day 6 plus one day queues the week end ahead of the day change.
        driver.change(() -> { game.pendingEvents.clear(); game.dayCount = 6; game.advanceDays(1); });
        assertEquals(List.of(Screen.EventWeekEnd, Screen.EventChangeDay), game.pendingEvents);
        // Day 29 plus one day queues the monthly bill ahead of the day change.
        driver.change(() -> { game.pendingEvents.clear(); game.dayCount = 29; game.advanceDays(1); });
        assertEquals(List.of(Screen.EventMonthlyBill, Screen.EventChangeDay), game.pendingEvents);
    }

    @Test
    public void theDaysPassedDropExpiredAccessoriesAndANewDayRenewsVacancies() {
        Button lipstick = new Button(GiftType.lipstick, "Red", 15, 100, game, R.drawable.star);
        Button kept = new Button(GiftType.lipstick, "Pink", 10, 100, game, R.drawable.star);
        // With three days passed, the lipstick at 3 expires and the one at 4 is kept.
        lipstick.padding = 3;
        kept.padding = 4;
        Candidate[] vacancy = new Candidate[1];
        home();
        queueAndLeave(Screen.EventChangeDay, () -> { game.ownedAccessories.add(lipstick); game.ownedAccessories.add(kept);
            // The first vacancy object is saved so the new day's replacement can be told apart.
            game.conditionAppeal = 40; vacancy[0] = game.vacancies.get(0); game.advanceDays(3); });
        assertEquals(Screen.Map, game.dayChangeNextScreen);
        assertEquals(List.of(kept), game.ownedAccessories);
        assertEquals(List.of(lipstick), game.expiredAccessories);
        // 25 is 40 less 15, the number the expired lipstick was built with.
        assertEquals(25, game.conditionAppeal);
        assertNotSame(vacancy[0], game.vacancies.get(0));
        driver.tap(CX, 600); // OK
        assertEquals(Screen.Map, game.currentScreen);
    }

    @Test
    public void theWeekEndRestoresFreshAndMoodUpToAHundred() {
        home();
        queueAndLeave(Screen.EventWeekEnd, () -> { game.conditionFresh = 70; game.conditionMood = 20; });
        assertEquals(100, game.conditionFresh);
        // Mood rises by 50 from 20, while fresh ends at 100.
        assertEquals(70, game.conditionMood);
        driver.tap(CX, 600); // OK
        assertEquals(Screen.Map, game.currentScreen);
    }

    @Test
    public void theMonthlyBillChargesAnOwnersInstalmentOrATenantsRent() {
        for (Residence house : new Residence[] {Residence.House, Residence.Dormitory}) {
            driver.change(() -> game.house = house);
            driver.goTo(Screen.EventMonthlyBill);
            Offsets bill = game.monthlyBills.get(house);
            // An owned House pays the instalment; a Dormitory pays rent.
            int housing = house == Residence.House ? bill.installmentFee : bill.rentFee;
            // The actual utility bills may exceed their base fees by less than 10 and less than 5.
            assertTrue(housing > 0 && game.billElectricity - bill.electricityFee < 10 && game.billWater - bill.waterFee < 5);
            assertEquals(housing + game.billElectricity + game.billWater + bill.maintenanceFee + bill.taxFee + game.billOthers, game.billTotal);
        }
    }

    @Test
    public void payingTheMonthlyBillLosesWhenNoMoneyIsLeft() {
        home();
        queueAndLeave(Screen.EventMonthlyBill, () -> game.conditionMoney = 1000);
        assertEquals(Screen.Map, game.monthlyBillNextScreen);
        int bill = game.billTotal;
        // Pay is drawn left-aligned from the centre, so the tap lands right of CX.
        driver.tap(670, 600); // Pay, left-aligned at the centre
        assertEquals(1000 - bill, game.conditionMoney);
        assertEquals(Screen.Map, game.currentScreen);
        queueAndLeave(Screen.EventMonthlyBill, () -> { });
        // Money exactly equal to the bill leaves nothing after paying. The extra day queues a day
        // event that the restart must drop.
        driver.change(() -> { game.conditionMoney = game.billTotal; game.advanceDays(1); });
        driver.tap(670, 600);
        assertEquals(Screen.Lose, game.currentScreen);
        driver.tap(CX, 615); // Restart: the lost game's day event is dropped
        assertEquals(Screen.Menu, game.currentScreen);
        assertTrue(game.isGameOver);
    }

    @Test
    public void anIllnessCuredByTheCheckUpDoesNotOpenAgain() {
        home();
        // Health under 30 makes her ill; at 25 the stay passes months while health is still under 30.
        queueAndLeave(Screen.EventIll, () -> { game.conditionHealth = 25; game.advanceHours(1); });
        driver.tap(CX, 630); // OK
        assertEquals(Screen.CheckupResult, game.currentScreen);
        driver.tap(40, 55); // OK
        assertEquals(100, game.conditionHealth);
        // The cured illness is neither showing nor waiting in the queue.
        assertTrue(game.currentScreen != Screen.EventIll && !game.pendingEvents.contains(Screen.EventIll));
    }
}
