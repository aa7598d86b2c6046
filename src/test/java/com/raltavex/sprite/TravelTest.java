package com.raltavex.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The map, a trip and its arrival, moving house and buying a car. */
public class TravelTest extends GameTestBase {

    void onFootFromTheDormitory() {
        driver.tap(CX, CY + 100); // English starts the city
        driver.change(() -> { game.isHelpOn = false; game.house = Residence.Dormitory; game.currentVenue = Venue.NONE;
            game.currentLocation = Location.Dormitory; game.currentLocationX = 0; game.currentLocationY = 6;
            game.ownedCarIndex = game.conditionAppeal = game.minuteAngle = 0; game.conditionFresh = game.conditionMood = 50;
            game.conditionMoney = 200000; });
        driver.goTo(Screen.Map);
    }

    /** A trip of some cells walked to the place: the street hands over to its arrival. */
    void arriveAt(Location place, int cells) {
        driver.change(() -> { game.currentLocation = place; game.freshValue = 0; game.healthValue = cells;
            game.nextScreen = Screen.Street; game.loadPhase = LoadPhase.Unloading; });
        GameDriver.waitFor(() -> game.currentScreen != Screen.Street && game.loadPhase == LoadPhase.Playing, 5000);
    }

    @Test
    public void aConfirmedCellIsTravelledToAtTheTripsCost() {
        onFootFromTheDormitory();
        driver.tap(240, 717); // the bottom row, 103 px high, reaches the view's edge
        assertSame(game.cityGrid[1][6], game.selectedCell);
        driver.tap(645, 436); // Cancel
        driver.tap(80, 50); // cell (0,0)
        assertTrue(game.isConfirmingTravel);
        assertSame(game.cityGrid[0][0], game.selectedCell);
        driver.tap(645, 436); // Cancel
        assertFalse(game.isConfirmingTravel);
        driver.tap(80, 50);
        driver.tap(645, 352); // OK
        assertEquals(Screen.Street, game.currentScreen);
        assertEquals(6, game.healthValue);
        GameDriver.waitFor(() -> game.currentScreen != Screen.Street, 10000);
        assertEquals(Screen.College, game.currentScreen);
        assertEquals(50 - 2 * 6, game.conditionFresh);
        assertEquals(50 - 6, game.conditionMood);
        assertEquals(200000 - 1, game.conditionMoney);
        assertEquals(6 * 8, game.minuteAngle); // a step of the clock for each of 8 frames a cell
    }

    @Test
    public void theStreetsBarShowsTheWholeTrip() {
        onFootFromTheDormitory();
        driver.tap(80, 50);
        driver.tap(645, 352); // OK: six cells to the College
        driver.change(() -> { game.freshValue = 3; game.tripProgress = 0; game.tripLength = 100000; });
        android.graphics.Bitmap frame = driver.frame();
        int filled = 0; // the bar's pink, on the row through its middle
        for (int x = 320; x < 960; x++) filled += frame.getPixel(x, 70) == android.graphics.Color.rgb(240, 120, 170) ? 1 : 0;
        assertTrue(Math.abs(filled - 320) < 40); // half of the trip's six cells
    }

    @Test
    public void aTripEndsOnItsPlacesScreenAndAnotherHomeIsForSale() {
        onFootFromTheDormitory();
        arriveAt(Location.College, 1);
        assertEquals(Screen.College, game.currentScreen);
        arriveAt(Location.Dormitory, 1);
        assertEquals(Screen.Home, game.currentScreen);
        arriveAt(Location.House, 3);
        assertEquals(Screen.EventBuyOrRent, game.currentScreen);
        int money = game.conditionMoney;
        driver.tap(960, 590); // Buy And Move To This Place
        assertEquals(Screen.EventBill, game.currentScreen);
        assertEquals(Residence.House, game.house);
        assertEquals(30, game.conditionAppeal);
        assertEquals(300, game.billAmount); // 100 a cell
        driver.tap(CX, 600); // Pay
        assertEquals(money - 129000 - 300, game.conditionMoney);
        assertEquals(Screen.Home, game.currentScreen);
    }

    @Test
    public void theTestDriveBrowsesTheCarsForSaleAndBuysOne() {
        onFootFromTheDormitory();
        driver.change(() -> game.conditionMoney = 1000);
        driver.goTo(Screen.CarShowroom);
        driver.tap(1230, 55); // Close the vacancies
        driver.tap(CX, 320); // Test Drive
        int last = game.cars.length - 1;
        assertEquals(last, game.carIndex);
        driver.tap(1200, 350); // >>
        assertEquals(1, game.carIndex);
        driver.tap(60, 350); // <<
        assertEquals(last, game.carIndex);
        driver.tap(60, 350);
        Backdrop car = game.cars[last - 1];
        driver.tap(CX, 620); // Buy
        assertSame(car, game.ownedCar);
        assertEquals(last - 1, game.ownedCarIndex);
        assertEquals(1000 - car.price, game.conditionMoney);
        assertEquals(car.happiness, game.conditionAppeal);
        driver.tap(30, 60); // Back
        assertEquals(Screen.CarShowroom, game.currentScreen);
    }
}
