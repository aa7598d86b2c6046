/*
 * Drives each task mini-game through the shared game object and the test driver. work() or
 * college() set up a job or course in one driver.change, start() opens the Task screen and taps
 * Start, and a test then either plays real taps and swipes or writes an end condition directly
 * before await() waits for the win or lose screen. The checks cover the shuffled Jigsaw board, the
 * CatchAnswer sums, Memory pairs, Janitor drops, the Cashier keypad and drawer, and Waitress
 * orders. They also cover the pay and trait rewards after a win, course progress, and where the
 * clock stands after a task.
 */
package com.raltavex.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint.Align;
import android.graphics.Point;
import android.graphics.Rect;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Work and classes: the six task mini-games, their result screens and the clock after them. */
public class TaskTest extends GameTestBase {

    /**
     * English builds the city; a vacancy with this task is the job, worked at 9 from the Map, at
     * the difficulty of this level (Easy 1 to Exceptional 4).
     */
    void work(MiniGame task, int level) {
        // English is drawn 100 px below the centre at scale 1, so the tap point is scaled the same
        // way the label is.
        driver.tap(CX * game.scale, (CY + 100) * game.scale);
        driver.change(() -> {
            // Takes the first vacancy offering this task; Optional.get throws
            // NoSuchElementException if no vacancy has it.
            game.job = game.vacancies.stream().filter(c -> c.task == task).findFirst().get();
            game.currentJobTitle = game.job.title;
            game.currentCompany = game.currentLocation = game.job.site.location;
            // A start at 9 gives the Jigsaw test below its limit of 17, 9 plus an 8-hour day.
            game.timeHourDegree = 9;
            game.minuteAngle = 0;
            game.previousScreen = Screen.Map;
            game.conditionHealth = game.conditionMeal = game.conditionFresh = 100;
            // level is 1-based: level 3 picks Difficulty.values()[2], the Challenging board of the
            // Jigsaw test.
            game.currentDifficulty = Difficulty.values()[level - 1];
        });
    }

    /**
     * Start (CX, 67), 50 px at scale 1, is left-aligned for Jigsaw and Memory; each tap hits that
     * box only.
     */
    void start(MiniGame task, int level, boolean left) {
        work(task, level);
        driver.goTo(Screen.Task);
        float s = game.scale;
        assertTrue(driver.shows(game.strings.startButton, (int) (CX * s), (int) (67 * s), (int) (50 * s), left ? Align.LEFT : Align.CENTER));
        // A left-aligned label runs right from CX, so the tap goes 80 px right of it; a centred
        // one straddles CX, so 35 px left still lands on it. The offsets and the y of 55 are
        // scaled with the view, so this also works at scale 1.5.
        driver.tap((left ? CX + 80 : CX - 35) * s, 55 * s);
        // Only a tap that reached Start puts the task in the Play phase.
        assertEquals(GamePhase.Play, game.taskPhase);
    }

    /** Waits for the screen to play. Back on the result screens is left-aligned at (17, 67). */
    void await(Screen screen) {
        // Polls up to 9000 ms, since the result screen appears only after unloading the task and
        // loading again.
        GameDriver.waitFor(() -> game.currentScreen == screen && game.loadPhase == LoadPhase.Playing, 9000);
        assertEquals(screen, game.currentScreen);
    }

    void solveJigsaw() {
        driver.change(() -> {
            // For each slot i in column-major order (column i % n, row i / n), finds the tile
            // whose origin is that slot and swaps it in. Slots before i already hold their own
            // tiles, so the search never disturbs them, and after n * n slots every tile is home;
            // with n = 6, slot 7 is column 1, row 1.
            int n = game.jigsawCols;
            for (int i = 0; i < n * n; i++)
                for (int j = 0; j < n * n; j++)
                    if (game.tileGrid[j % n][j / n].originX == i % n && game.tileGrid[j % n][j / n].originY == i / n)
                        game.swapTiles(i % n, i / n, j % n, j / n);
        });
    }

    @Test
    public void jigsawSwipeMovesATileAndTheWholePictureWins() {
        start(MiniGame.Jigsaw, 3, true);
        assertEquals(17, game.taskTimeLimit); // a work day: 9 + 8
        for (GridCell[] column : game.tileGrid)
            for (GridCell tile : column) assertFalse(tile.isInPlace()); // shuffled
        GridCell first = game.tileGrid[0][0], second = game.tileGrid[1][0];
        int w = game.scaledTileWidth, h = game.scaledTileHeight;
        assertEquals(214, w); // a 1284 x 720 picture in 6 x 6 at Challenging
        // A 120 px swipe to the right from the centre of tile (0,0) swaps it with its right
        // neighbour; both assertSame calls check the swap.
        driver.swipe(w / 2, h / 2, w / 2 + 120, h / 2);
        assertSame(first, game.tileGrid[1][0]);
        assertSame(second, game.tileGrid[0][0]);
        GridCell corner = game.tileGrid[5][5];
        // With tiles 214 x 120, x 1275 falls in column 5 (1070 to 1284) and y 715 in row 5 (600 to
        // 720), so the last tile answers a swipe at the view's corner and moves into column 4.
        driver.swipe(1275, 715, 1275 - 120, 715); // the board reaches the view's corner
        assertSame(corner, game.tileGrid[4][5]);
        solveJigsaw();
        await(Screen.EventWinTask);
        assertEquals(17, game.timeHourDegree); // the clock goes on to the end of the day
    }

    @Test
    public void jigsawOutOfTimeLosesAndBackReturns() {
        start(MiniGame.Jigsaw, 1, true);
        // Setting the clock to the limit ends the time allowed without waiting for it to run out.
        driver.change(() -> game.timeHourDegree = game.taskTimeLimit);
        await(Screen.EventLoseTask);
        // At scale 1 this tap falls on the left-aligned Back label drawn at (17, 67).
        driver.tap(40, 55); // Back
        assertEquals(Screen.Map, game.currentScreen);
    }

    /** Taps answer i once on screen and clear of the others. */
    void tapAnswer(int i) {
        Point at = new Point();
        // Answers move on screen, so this polls until answer i is at least 80 px inside the 1280 x
        // 720 view and no other of the four answers lies within 200 px across and 70 px up or
        // down. The point is copied inside the poll, so the tap uses the very position that
        // passed.
        GameDriver.waitFor(() -> {
            at.set(game.touchPoints[i].x, game.touchPoints[i].y);
            if (at.x < 80 || at.x > 1200 || at.y < 80 || at.y > 680) return false;
            for (int j = 0; j < 4; j++) {
                Point q = game.touchPoints[j];
                if (j != i && Math.abs(q.x - at.x) < 200 && Math.abs(q.y - at.y) < 70) return false;
            }
            return true;
        }, 10000);
        // The tap lands 15 px above the touch point.
        driver.tap(at.x, at.y - 15);
    }

    @Test
    public void catchAnswerAsksASumARightTapCountsAWrongOneLoses() {
        start(MiniGame.CatchAnswer, 1, false);
        String[] sum = game.choiceText.split(" \\+ "); // level 1: "a + b"
        int a = Integer.parseInt(sum[0]), b = Integer.parseInt(sum[1]);
        // speedArray[0] holds the right value and nameArray[0] its label: "12 + 30" gives 42 for
        // both.
        assertEquals(a + b, game.speedArray[0], 0);
        assertEquals(String.valueOf(a + b), game.nameArray[0]);
        // Decoys lie from a up to just under a + b (12 to 41 for "12 + 30"), so none equals the
        // answer.
        for (int i = 1; i < 4; i++) assertTrue(game.speedArray[i] >= a && game.speedArray[i] < a + b);
        tapAnswer(0);
        GameDriver.waitFor(() -> game.catchIndex == 1, 5000);
        assertTrue(game.catchIndex == 1 && game.isCatchFalling); // on to the next round
        // Jumping catchIndex to catchTimer makes this the last round, and answer 1 is a decoy, so
        // the tap loses.
        driver.change(() -> game.catchIndex = game.catchTimer); // the last round
        tapAnswer(1);
        await(Screen.EventLoseTask);
    }

    @Test
    public void catchAnswerWorksLeftToRightAndALevelFourWinUnlocksADoll() {
        start(MiniGame.CatchAnswer, 4, false);
        String[] terms = game.choiceText.split(" ");
        assertEquals(9, terms.length); // five operands at level 4
        float value = Integer.parseInt(terms[0]);
        // Folds the terms strictly left to right with no precedence, in float: "2 + 3 x 4 - 1 / 2"
        // gives ((2 + 3) x 4 - 1) / 2 = 9.5.
        for (int i = 1; i < terms.length; i += 2) {
            int n = Integer.parseInt(terms[i + 1]);
            assertTrue(n >= 1 && n <= 100);
            value = terms[i].equals("+") ? value + n : terms[i].equals("-") ? value - n
                    : terms[i].equals("x") ? value * n : value / n;
        }
        assertEquals(value, game.speedArray[0], 0);
        driver.change(() -> game.catchIndex = game.catchTimer);
        tapAnswer(0);
        await(Screen.EventWinTask);
        // A level-4 win unlocks dolls[6] and still ends the day at 17.
        assertTrue(game.dolls[6].unlocked);
        assertEquals(17, game.timeHourDegree);
    }

    @Test
    public void catchAnswerDrawsAgainWhileTwoLabelsReadTheSame() throws Exception {
        // generateMathPuzzle is private, so reflection reaches it to run it with a seeded Random.
        Method puzzle = GameStateHandler.class.getDeclaredMethod("generateMathPuzzle", Random.class);
        puzzle.setAccessible(true);
        driver.change(() -> game.difficultyLevel = 4);
        // The reflected calls run while holding the view's holder, the same lock the Janitor poll
        // takes to read the game's lists.
        synchronized (driver.view.getHolder()) {
            puzzle.invoke(new GameStateHandler(game, null), new Random(255)); // its first draw reads 0.1 twice
            // Four distinct labels show that the repeated label was drawn again.
            assertEquals(4, new HashSet<>(Arrays.asList(game.nameArray)).size());
            // A float division by zero would leave Infinity or NaN, so every value must stay
            // finite across a hundred fixed seeds.
            for (int seed = 0; seed < 100; seed++) { // no decoy is divided by zero
                puzzle.invoke(new GameStateHandler(game, null), new Random(seed));
                for (float value : game.speedArray) assertTrue(Float.isFinite(value));
            }
        }
    }

    PlaceholderSprite card(int i) {
        // The 30 cards fill a grid six columns wide, indexed [column][row]: card 13 is
        // buttonGrid[1][2].
        return game.buttonGrid[i % 6][i / 6];
    }

    void tapCards(int... cards) {
        for (int i : cards) driver.tap(card(i).destRect.centerX(), card(i).destRect.centerY());
    }

    @Test
    public void memoryKeepsAPairOpenTurnsAMissBackAndAllOpenWins() {
        start(MiniGame.Memory, 1, true);
        int pair = 0, other = 0, third = 0;
        // Finds card 0's twin as pair, other as the first card not matching card 0, and third as a
        // later card matching neither, so tapping other and third is a sure miss.
        for (int i = 0; i < 30; i++) {
            assertFalse(card(i).useBitmap); // face down, each picture twice
            int same = 0;
            for (int j = 0; j < 30; j++) if (card(j).resId == card(i).resId) same++;
            assertEquals(2, same);
            if (i == 0) continue;
            if (card(i).resId == card(0).resId) pair = i;
            else if (other == 0) other = i;
            else if (third == 0 && card(i).resId != card(other).resId) third = i;
        }
        tapCards(0, pair);
        // Both selections clear once a pair is settled, and a matched pair stays face up.
        GameDriver.waitFor(() -> game.leftButton == null && game.rightButton == null, 5000);
        assertTrue(card(0).useBitmap && card(pair).useBitmap);
        tapCards(other, third);
        // Effectively final copies for use in the lambda below.
        int o = other, t = third;
        // A miss turns both cards face down again after some frames, so this polls.
        GameDriver.waitFor(() -> !card(o).useBitmap && !card(t).useBitmap, 5000);
        assertFalse(card(other).useBitmap || card(third).useBitmap);
        driver.change(() -> { for (int i = 0; i < 30; i++) card(i).useBitmap = true; });
        await(Screen.EventWinTask);
    }

    /** At scale 1.5 a drop leaves its thrower and turns where its path first goes down. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
    public void janitorDropsLeaveTheirThrowerAndTurnAtTheTop() {
        start(MiniGame.Janitor, 1, false);
        driver.change(() -> ((IdleAnimation) game.janitorGame.trashItems.get(0)).delay = 0); // throws now
        Point[] seen = new Point[1];
        int[] turnX = new int[2];
        // Polls under the holder lock for the first drop already dropping. turn is the first path
        // index whose y grows, where the path first goes down, and its x is kept with the drop's
        // dropX.
        GameDriver.waitFor(() -> {
            synchronized (driver.view.getHolder()) {
                for (Object o : game.janitorGame.paratroopers) {
                    FallingDrop drop = (FallingDrop) o;
                    if (!drop.dropping) continue;
                    int turn = 1;
                    while (drop.path.get(turn).y <= drop.path.get(turn - 1).y) turn++;
                    seen[0] = drop.path.get(0);
                    turnX[0] = drop.path.get(turn).x;
                    turnX[1] = drop.dropX;
                    return true;
                }
                return false;
            }
        }, 15000);
        // The path's first point must equal some thrower's (x, y).
        boolean fromAThrower = false;
        for (Object o : game.janitorGame.trashItems)
            fromAThrower |= seen[0].equals(((IdleAnimation) o).x, ((IdleAnimation) o).y);
        assertTrue(fromAThrower);
        assertEquals(turnX[0], turnX[1]);
    }

    @Test
    public void janitorMovesTheBasketToATapAndFiveMissesLose() {
        start(MiniGame.Janitor, 1, false);
        driver.tap(900, 500);
        // At scale 1 the tap's x becomes the basket's targetX as it stands.
        assertEquals(900, game.janitorGame.catcher.targetX);
        driver.change(() -> game.janitorGame.wastedCount = 5);
        await(Screen.EventLoseTask);
        assertEquals(17, game.timeHourDegree); // a lost game ends the day as well
    }

    @Test
    public void cashierWinsOnceFourteenCustomersAreServed() {
        start(MiniGame.Cashier, 1, false);
        driver.change(() -> game.cashierGame.servedCount = 14);
        await(Screen.EventWinTask);
    }

    /** The keypad and the drawer at scale 1.5: each key and coin answers where it is drawn. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
    public void cashierTakesNineDigitsAndEachDrawnCoin() {
        start(MiniGame.Cashier, 1, false);
        CashierScene cashier = game.cashierGame;
        // The front customer can take up to 30 s to reach the TAGIHAN step, when the keypad takes
        // a bill.
        GameDriver.waitFor(() -> !cashier.customers.isEmpty()
                && ((Payer) cashier.customers.get(0)).step == PaymentStep.TAGIHAN, 30000);
        Payer front = (Payer) cashier.customers.get(0);
        // bottom is 90 px plus rowMargin above the first register's bottom. "9" is in column 2,
        // three rows up, and OK is in column 3 on the bottom row; each tap is set 20 px right of
        // the column start and 10 px above the row line.
        int bottom = cashier.cashRegister1Dst.bottom - 90 - cashier.rowMargin;
        for (int i = 0; i < 10; i++) // "9", three rows above OK
            driver.tap(cashier.keypadX + 2 * cashier.keySpacing + 20, bottom - 3 * cashier.keyRowHeight - 10);
        // Ten presses leave nine digits, so the buffer takes nine at most.
        assertEquals("999999999", cashier.inputBuffer);
        driver.tap(cashier.keypadX + 3 * cashier.keySpacing + 20, bottom - 10); // OK: not the bill
        // A wrong amount leaves the step unchanged.
        assertEquals(PaymentStep.TAGIHAN, front.step);

        driver.change(() -> front.step = PaymentStep.KEMBALI);
        // In the KEMBALI step the drawer opens; this polls for counterOpen.
        GameDriver.waitFor(() -> cashier.counterOpen, 10000);
        Rect drawer = cashier.cashRegister2Dst;
        driver.tap(drawer.left + drawer.width() / 2, drawer.top + drawer.height() * 3 / 4); // 50
        driver.tap(drawer.left + drawer.width() * 5 / 6, drawer.top + drawer.height() / 4); // 5
        // Coins are recorded in the order tapped.
        assertEquals(Arrays.asList(50, 5), cashier.paidCoins);
    }

    @Test
    public void waitressCountsEachPortionOrderedAndServed() {
        start(MiniGame.Waitress, 1, false);
        RestaurantView restaurant = game.waitressGame;
        Customer table = restaurant.tables[0][0];
        driver.change(() -> table.state = CustomerState.ORDERING);
        driver.tap(table.destRect.centerX(), table.destRect.centerY());
        Dish a = restaurant.dishes[0], b = restaurant.dishes[1];
        driver.change(() -> {
            table.orderedItems.clear();
            // The order becomes a, a, b, and marking every group served lets the Done tap settle
            // it.
            table.orderedItems.addAll(Arrays.asList(a, a, b));
            for (CustomerGroup group : restaurant.customerGroups) group.served = true;
        });
        for (Dish served : new Dish[] {a, b, b}) driver.tap(served.drawRect.centerX(), served.drawRect.centerY());
        driver.tap(1280 - restaurant.labelInset - 20, 720 - restaurant.labelInset - 10); // Done
        // Serving a, b, b against a, a, b: columnIndex, slotWidth and rowIndex hold the right,
        // missed and unordered counts.
        assertEquals(CustomerState.WAITING, table.state);
        assertEquals(2, table.columnIndex); // correct: one a, one b
        assertEquals(1, table.slotWidth); // missed: the second a
        assertEquals(1, table.rowIndex); // not ordered: the second b
    }

    @Test
    public void waitressLosesOnTheFourthCrowdedTurn() {
        start(MiniGame.Waitress, 1, false);
        driver.change(() -> game.waitressGame.failedCount = 4);
        await(Screen.EventLoseTask);
    }

    @Test
    public void workWinPaysAWeekAndABonusAndEvery101stRaisesTheJobsTrait() {
        work(MiniGame.Memory, 1); // AssistantNurse: charm
        int money = game.conditionMoney, salary = game.job.salary, charm = game.charmingTrait;
        driver.goTo(Screen.EventWinTask);
        // The pay is 7 salaries plus a bonus below one more: with salary 100 and money 1000, money
        // lands in 1700 to 1799.
        assertTrue(game.conditionMoney >= money + 7 * salary && game.conditionMoney < money + 8 * salary);
        assertEquals(1, game.jobProgress);
        // At 100 the next win wraps progress to 0 and adds one to the job's trait, charm for this
        // job.
        driver.change(() -> game.jobProgress = 100);
        driver.goTo(Screen.EventWinTask);
        assertEquals(0, game.jobProgress);
        assertEquals(charm + 1, game.charmingTrait);
        driver.tap(40, 55); // Back
        assertEquals(Screen.Map, game.currentScreen);
    }

    /** At the College (it opens the courses) a class of the course at 18. */
    void college(Career career, int level) {
        driver.goTo(Screen.College);
        driver.change(() -> {
            game.currentLocation = Location.College;
            game.currentCourse = game.courses.get(career);
            game.currentCourse.level = level;
            game.timeHourDegree = 18;
            game.minuteAngle = 0;
        });
    }

    @Test
    public void aClassPlaysItsCoursesGameForThreeHours() {
        work(MiniGame.Cashier, 1);
        MiniGame[] games = {MiniGame.Jigsaw, MiniGame.Memory, MiniGame.Jigsaw, MiniGame.CatchAnswer,
                MiniGame.Memory, MiniGame.CatchAnswer}; // by Career, after NONE
        // Starts at 1 to skip NONE; each class runs from 18 to a limit of 21.
        for (int i = 1; i < Career.values().length; i++) {
            college(Career.values()[i], 0);
            driver.goTo(Screen.Task);
            assertEquals(games[i - 1], game.taskType);
            assertEquals(21, game.taskTimeLimit);
        }
    }

    @Test
    public void classWinRaisesTheCourseAndTheFiftiethFinishesIt() {
        work(MiniGame.Cashier, 1);
        college(Career.Accounting, 48);
        int money = game.conditionMoney, logic = game.traitLogic;
        driver.goTo(Screen.EventWinTask);
        // A class win raises the level by one and pays nothing.
        assertEquals(49, game.currentCourse.level);
        assertFalse(game.currentCourse.isUnlocked);
        assertEquals(money, game.conditionMoney);
        driver.tap(40, 55); // Back
        assertEquals(Screen.College, game.currentScreen);
        // Every other course is unlocked, so finishing Accounting completes the set.
        driver.change(() -> { for (Occupation2 c : game.courses.values()) c.isUnlocked = c.career != Career.Accounting; });
        college(Career.Accounting, 49);
        driver.goTo(Screen.EventWinTask);
        assertTrue(game.currentCourse.isUnlocked);
        // The 50th win unlocks the course and adds 6 to logic.
        assertEquals(logic + 6, game.traitLogic);
        assertTrue(game.dolls[3].unlocked); // every course finished
    }

    @Test
    public void taskEndMovesTheClockToItsLimitButNotPast23() {
        work(MiniGame.Jigsaw, 1);
        driver.change(() -> game.timeHourDegree = 17);
        int day = game.dayCount;
        driver.goTo(Screen.Task);
        // 17 plus the 8-hour day gives 25.
        assertEquals(25, game.taskTimeLimit);
        solveJigsaw();
        await(Screen.EventWinTask);
        // The clock stops at 23 rather than at 25, and the day does not roll over.
        assertEquals(23, game.timeHourDegree);
        assertEquals(day, game.dayCount);
    }
}
