/*
 * Takes the player through the city's places: hospital and police vacancies and interviews, work
 * hours, college courses, check-up prices, eateries and the gym, and the store, boutique, bridal,
 * hair and wardrobe carousels. at() picks English, then in one change sets the place, the hour,
 * the money and appeal 50, with help off and no objective, before going to the screen. Most places
 * open with the vacancy list, so close() comes first. pick() taps an item at the hit rectangle it
 * was last drawn with, so the slot must have been drawn before it is picked.
 */
package com.raltavex.sprite;

import static org.junit.Assert.*;

import android.graphics.Rect;

import com.raltavex.mygirlmonika.R;

import org.junit.Test;

/** College, jobs and work, services, shops and the wardrobe; taps a little above each baseline. */
public class PlacesTest extends GameTestBase {

    /**
     * Fixed tap points: the two option rows, the left and right columns, the buy or wear button,
     * Next and Previous on the x axis, and the top bar's y.
     */
    static final int ROW = 320, ROW2 = 404, LX = 320, RX = 960, BUY = 345, NEXT = 1150, PREV = 130, TOP = 55;

    /** English builds the city; then the place at that hour, with the money and appeal 50. */
    void at(Location place, Screen screen, int hour, int money) {
        tap(CX, CY + 100);
        driver.change(() -> { game.isHelpOn = false; game.currentTarget = Achievement.NONE; game.currentLocation = place;
            game.timeHourDegree = hour; game.conditionMoney = money; game.conditionAppeal = 50; });
        driver.goTo(screen);
    }

    void tap(int x, int y) { driver.tap(x, y); }

    void on(Screen screen) { assertEquals(screen, game.currentScreen); }

    /**
     * Close, at the right of the top bar, shuts the vacancy list that a place opens with.
     */
    void close() {
        tap(1230, TOP); // Close the vacancies
        assertFalse(game.isJobListOpen);
    }

    /** Taps a slot where it was last drawn. */
    void pick(Object s) {
        // Badge, Sprite and ActorSprite each carry their own hitRect; any other object is cast to
        // Button.
        Rect r = s instanceof Badge ? ((Badge) s).hitRect : s instanceof Sprite ? ((Sprite) s).hitRect
                : s instanceof ActorSprite ? ((ActorSprite) s).hitRect : ((Button) s).hitRect;
        tap(r.centerX(), r.centerY());
    }

    @Test
    public void vacancyRowsOpenTheInterviewFrom9To14AndAJobAsksItsPreviousTitle() {
        at(Location.Hospital, Screen.Hospital, 8, 1000);
        // Unlocks Nursing and sets charm 5, so at 8 o'clock only the hour keeps the Nurse row from
        // an interview.
        driver.change(() -> { game.loadJigsawImage(); game.courses.get(Career.Nursing).isUnlocked = true; game.charmingTrait = 5; });
        tap(CX, 359); // the second row: Nurse, asks Nursing, Assistant Nurse and level 5
        on(Screen.Hospital);
        driver.change(() -> game.timeHourDegree = 9);
        tap(CX, 359);
        // At 9 the row opens the interview, which fails without the Assistant Nurse title, leaves
        // no job and moves the clock to 12.
        on(Screen.EventInterview);
        assertFalse(game.isInterviewPassed);
        assertNull(game.job);
        assertEquals(12, game.timeHourDegree);
        tap(40, TOP); // Back
        // At 12 the first row passes. The chosen vacancy becomes the job and sets the title, the
        // company and the Memory task.
        tap(CX, 275); // the first row: Assistant Nurse
        assertTrue(game.isInterviewPassed);
        assertSame(game.chosenVacancy, game.job);
        assertEquals(Occupation.AssistantNurse, game.currentJobTitle);
        assertEquals(Location.Hospital, game.currentCompany);
        assertEquals(MiniGame.Memory, game.taskType);
        tap(40, TOP);
        // At 15 o'clock a row tap no longer opens an interview, so interviews take from 9 to 14.
        tap(CX, 359); // 15 o'clock
        on(Screen.Hospital);
        close();
    }

    @Test
    public void aSeniorTitleAsksForTheTitleBeforeItAndEachLadderStandsWhereItStarts() {
        at(Location.PoliceStation, Screen.Police, 9, 1000);
        driver.change(() -> game.charmingTrait = 4);
        tap(CX, 359); // the second row: Leutenant, asks Officer and level 4
        on(Screen.EventInterview);
        assertFalse(game.isInterviewPassed);
        // The failed interview names the required title, Officer. Setting currentJobTitle to
        // Officer then lets the same row pass.
        assertTrue(driver.texts().contains(game.strings.previousJobTitleLabel + game.strings.jobPoliceOfficer));
        tap(40, TOP); // Back
        driver.change(() -> { game.currentJobTitle = Occupation.Officer; game.timeHourDegree = 9; });
        tap(CX, 359);
        assertTrue(game.isInterviewPassed);
        assertEquals(Occupation.Leutenant, game.currentJobTitle);
        for (Occupation title : new Occupation[] {Occupation.Manager, Occupation.LeadDesigner}) {
            boolean studio = title == Occupation.Manager;
            driver.change(() -> { game.currentLocation = studio ? Location.MovieStudio : Location.AdvertisingCompany; game.timeHourDegree = 9; });
            driver.goTo(Screen.Receptionist);
            // The studio and the agency are reached through the Receptionist screen. Their senior
            // titles sit on the second and third rows.
            tap(CX, studio ? 359 : 443); // the studio's second row, above the agency's third; neither lies on Map
            on(Screen.EventInterview);
            assertEquals(title, game.chosenVacancy.title);
        }
    }

    @Test
    public void workOpensTheTaskAtTheOwnCompanyFrom9To17() {
        at(Location.Hospital, Screen.Hospital, 8, 1000);
        driver.change(() -> { game.job = game.vacancies.get(0); game.taskType = MiniGame.Memory; });
        // Only the last two passes open the task: the first is at another company (Cafe), and 8
        // and 18 fall outside 9 to 17.
        int[] hours = {9, 8, 18, 9, 17};
        for (int i = 0; i < hours.length; i++) {
            int hour = hours[i];
            Location company = i == 0 ? Location.Cafe : Location.Hospital;
            driver.change(() -> { game.timeHourDegree = hour; game.currentCompany = company; });
            driver.goTo(Screen.Hospital);
            close();
            tap(CX, 515); // Work
            on(i > 2 ? Screen.Task : Screen.Hospital);
        }
    }

    @Test
    public void collegeEnrolsForTheTuitionAndHoldsClassesFrom18To21() {
        at(Location.College, Screen.College, 17, 200);
        // With $200, Accounting at $250 is refused with the credit message. Archaeology at $200
        // enrols and leaves 0.
        tap(CX, 390); // Accounting, $250
        assertEquals(game.strings.notEnoughCreditMessage, game.collegeMessage);
        tap(CX, 306); // Archaeology, $200
        assertTrue(game.courses.get(Career.Archaeology).isSelected);
        assertEquals(0, game.conditionMoney);
        // 17 and 22 give the class-hours message. 18 opens the class, so it comes last and ends on
        // Task with one class counted.
        for (int hour : new int[] {17, 22, 18}) {
            driver.change(() -> { game.timeHourDegree = hour; game.collegeMessage = ""; });
            tap(CX, 306); // its class
            assertEquals(hour == 18 ? "" : game.strings.classHoursMessage, game.collegeMessage);
        }
        on(Screen.Task);
        assertEquals(1, game.courses.get(Career.Archaeology).amount);
    }

    @Test
    public void aCheckUpChargesByHealthTierAndTheClinicHalvesIt() {
        at(Location.Hospital, Screen.Hospital, 10, 1000);
        driver.change(() -> game.conditionHealth = 95);
        close();
        tap(CX, ROW); // Check up
        // Health 95 costs 105. Money drops by that and the medicine, and health returns to 100.
        assertEquals(105, game.checkUpCost);
        assertEquals(895 - game.medicineCost, game.conditionMoney);
        assertEquals(100, game.conditionHealth);
        tap(40, TOP); // OK
        on(Screen.Hospital);
        // For each case: health, lowest cost, width of the random range. Health 90 costs 110, 89
        // costs 210, 69 costs 3100 to 3199, and so on. The clinic halves 110 to 55.
        int[] health = {90, 89, 69, 59, 49, 90}, least = {110, 210, 3100, 41000, 510000, 55}, spread = {0, 0, 99, 999, 9999, 0};
        for (int i = 0; i < health.length; i++) {
            int h = health[i];
            Location place = i == 5 ? Location.Clinic : Location.Hospital;
            // Money 0 before each check-up shows the charge is taken anyway and leaves money at
            // minus the cost and the medicine.
            driver.change(() -> { game.currentLocation = place; game.conditionHealth = h; game.conditionMoney = 0; });
            driver.goTo(Screen.CheckupResult);
            assertTrue(game.checkUpCost >= least[i] && game.checkUpCost <= least[i] + spread[i]);
            assertEquals(-game.checkUpCost - game.medicineCost, game.conditionMoney);
        }
    }

    /** Orders at 10 (meal 40, fresh 20, mood 10, endurance 10, health 90); gives them after, hour first. */
    int[] order(Location place, Screen screen) {
        // Fixed conditions at hour 10, so the returned array is the hour and the five conditions
        // after the first row's order.
        driver.change(() -> { game.currentLocation = place; game.timeHourDegree = 10; game.conditionMeal = 40;
            game.conditionFresh = 20; game.conditionMood = game.conditionEndurance = 10; game.conditionHealth = 90; });
        driver.goTo(screen);
        close();
        tap(CX, ROW);
        on(Screen.EventBill);
        return new int[] {game.timeHourDegree, game.conditionMeal, game.conditionFresh, game.conditionMood,
                game.conditionEndurance, game.conditionHealth};
    }

    @Test
    public void eateriesAndGymPassTimeChangeConditionsAndBill() {
        at(Location.Cafe, Screen.Map, 10, 1000);
        // The cafe takes 3 hours. Meal rises 40 to 64, fresh 20 to 64 and mood 10 to 87.
        assertArrayEquals(new int[] {13, 64, 64, 87, 10, 90}, order(Location.Cafe, Screen.Cafe));
        int bill = game.billAmount;
        assertTrue(bill >= 162 && bill <= 228); // meal 34: 2 × 76 + 10..76
        // Pay takes exactly the bill, shown by 1000 - bill, and returns to the cafe.
        tap(CX, 600); // Pay
        assertEquals(1000 - bill, game.conditionMoney);
        on(Screen.Cafe);
        assertArrayEquals(new int[] {11, 100, 68, 29, 10, 90}, order(Location.Restaurant, Screen.Restaurant));
        assertTrue(game.billAmount >= 22 && game.billAmount <= 28);
        // Fast food uses the Restaurant screen and takes one point of health, 90 to 89.
        assertArrayEquals(new int[] {13, 84, 14, 7, 10, 89}, order(Location.FastFood, Screen.Restaurant));
        assertTrue(game.billAmount >= 1 && game.billAmount <= 3);
        // The gym raises endurance from 10 to 90 and bills 1.
        assertArrayEquals(new int[] {12, 36, 6, 58, 90, 90}, order(Location.Gym, Screen.Gym));
        assertEquals(1, game.billAmount);
    }

    @Test
    public void theStorePagesSixOfACategoryAndSellsBeyondTheMoneyButNotTwice() {
        at(Location.DeptStore, Screen.Store, 10, 60);
        // Six extra nail colours make nine in the category, so the store's pages of six hold 6 and
        // then 3.
        driver.change(() -> { for (int i = 0; i < 6; i++)
            game.accessoryCatalog.add(new Button(GiftType.nailColor, "Gloss " + i, 1, 10, game, R.drawable.acc_nail00)); });
        close();
        tap(LX, ROW2); // Nail Color
        assertEquals(9, game.allAccessories.size());
        tap(1220, TOP); // Next
        // Next shows item 6 first, and the second slot of that row is empty.
        assertSame(game.allAccessories.get(6), game.accessorySlots[0][0]);
        assertNull(game.accessorySlots[0][1]);
        tap(1220, TOP);
        assertEquals(3, game.carouselOffset);
        tap(60, TOP); // Previous
        Button nail = game.accessorySlots[1][0]; // appeal 5, $100
        pick(nail);
        tap(CX, BUY);
        assertTrue(game.ownedAccessories.contains(nail));
        assertEquals(30, nail.padding); // days
        // The $100 nail is sold with only $60, leaving -40, and appeal rises 50 to 55.
        assertEquals(-40, game.conditionMoney);
        assertEquals(55, game.conditionAppeal);
        tap(LX, ROW2);
        pick(nail);
        tap(CX, BUY);
        // A second purchase of the same item is refused and the owned list keeps one entry.
        assertEquals(game.strings.alreadyOwnedMessage, game.shopMessage);
        assertEquals(1, game.ownedAccessories.size());
    }

    @Test
    public void theBoutiqueSellsByKeyNotTwiceAndPagesWithinEachCatalogue() {
        at(Location.Boutique, Screen.Boutique, 10, 1000);
        close();
        tap(LX, ROW); // Upper Dress
        Badge second = game.upperDressSlots[1]; // $400
        pick(second);
        tap(CX, BUY);
        // Owned dresses are keyed by their scene; the $400 dress is stored under Upper01.
        assertSame(second, game.ownedUpperDresses.get(UpperClothes.Upper01));
        tap(LX, ROW);
        pick(game.upperDressSlots[0]); // worn from the start
        tap(CX, BUY);
        assertEquals(game.strings.alreadyOwnedMessage, game.shopMessage);
        // The first slot is worn from the start, so only $400 leaves the 1000.
        assertEquals(600, game.conditionMoney);
        int[] cat = {LX, ROW, LX, ROW2, RX, ROW, RX, ROW2}; // dresses, skirts, bags, shoes
        // Next taps for each category and the last offset they must reach. A tap past the last
        // page leaves the offset where it is.
        int[] nexts = {7, 3, 1, 3}, last = {18, 5, 0, 10};
        for (int c = 0; c < 4; c++) {
            driver.change(() -> game.isShopOpen = false);
            tap(cat[2 * c], cat[2 * c + 1]);
            tap(PREV, TOP);
            assertEquals(0, game.carouselOffset);
            for (int i = 0; i < nexts[c]; i++) tap(NEXT, TOP);
            assertEquals(last[c], game.carouselOffset);
        }
    }

    @Test
    public void theBridalShopSellsAWeddingDressAndStaysOpen() {
        at(Location.Bridal, Screen.Bridal, 10, 6000);
        close();
        tap(CX, ROW); // Admire
        Badge dress = game.upperDressSlots[0]; // $5000
        pick(dress);
        tap(CX, BUY);
        assertSame(dress, game.ownedUpperDresses.get(UpperClothes.Bridal00));
        // Buying the $5000 dress sets the wedding flag and leaves the shop open, so its carousel
        // can still page.
        assertTrue(game.hasWeddingDress && game.isShopOpen);
        assertEquals(1000, game.conditionMoney);
        tap(NEXT, TOP);
        tap(NEXT, TOP); // four dresses: 3, then 1
        assertEquals(1, game.carouselOffset);
        tap(PREV, TOP);
        assertEquals(0, game.carouselOffset);
    }

    @Test
    public void theHairSaloonChangesTheStyleForItsPriceAndAppeal() {
        at(Location.HairSaloon, Screen.HairSaloon, 10, 1000);
        close();
        tap(CX, ROW); // Hair Treatment
        // The hair carousel's arrows sit at y 38. Three Next taps reach offset 12, and Previous
        // moves back a page.
        for (int i = 0; i < 3; i++) tap(1220, 38); // Next
        assertEquals(12, game.carouselOffset);
        tap(60, 38); // Previous
        ActorSprite style = game.hairstyleSlots[2][1]; // Hair 12: $325, appeal 4
        pick(style);
        tap(CX, 360); // OK
        assertSame(style, game.currentHairstyle);
        assertEquals(675, game.conditionMoney);
        // The new style's appeal replaces the old one: 50 - 1 + 4 = 53.
        assertEquals(53, game.conditionAppeal); // 50 − 1 + 4
    }

    @Test
    public void theWardrobeWearsOwnedItemsAndBagsPageWithinTheOwned() {
        at(Location.Dormitory, Screen.MyCollection, 10, 1000);
        // Owns five upper dresses and one bag, so the wardrobe pages only through owned items.
        driver.change(() -> { for (Badge d : game.upperDressCatalog.subList(0, 5)) game.ownedUpperDresses.put(d.scene, d);
            game.ownedBags.put(BagStyle.Bag01, game.bagCatalog.get(1)); });
        tap(CX, 136); // Upper Dress
        tap(1220, TOP); // Next: 3
        tap(1220, TOP); // five owned: 2
        Badge dress = game.upperDressSlots[0]; // the third: appeal 5
        pick(dress);
        tap(CX, BUY); // Wear
        assertSame(dress, game.currentUpperDress);
        assertEquals(52, game.conditionAppeal); // 50 − 3 + 5
        tap(CX, 615); // Back
        tap(CX, 304); // Bag
        tap(1220, TOP);
        // A Next tap keeps the bag offset at 0, since the owned bags fit on one page.
        assertEquals(0, game.carouselOffset);
        pick(game.bagSlots[1][0]);
        tap(CX, BUY);
        assertSame(game.bagCatalog.get(1), game.currentBag);
        // Wearing a bag swaps its appeal for the previous one's: 52 - 5 + 9 = 56.
        assertEquals(56, game.conditionAppeal); // 52 − 5 + 9
    }
}
