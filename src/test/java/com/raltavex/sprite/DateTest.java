/*
 * Drives the game's date and objective screens through taps and direct state changes, checking
 * screens, scores and flags as they change. start picks English, keeps the three candidates and
 * sets the given state at home. open makes a state change and a screen change in one locked step,
 * and await waits up to 15 seconds for that screen to play. The three mini-games are exercised by
 * setting their grids, walkers or colonies directly. Love grows by the score over ten in the
 * traced cases. The proposal test steps through its checks one unmet condition at a time.
 */
package com.raltavex.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/** Objectives and their story, the dates and their three mini-games, the proposal and the win. */
public class DateTest extends GameTestBase {

    /**
     * DATE is the height of Home's Date or Propose button; OK is the height shared by several OK,
     * Back and Continue buttons.
     */
    static final int DATE = 146, OK = 615;
    ImageSprite evan, liam, ryan;
    GameText text;

    void start(Runnable state) {
        driver.tap(CX, CY + 100); // English builds the city and the candidates
        evan = game.boys[0]; liam = game.boys[1]; ryan = game.boys[2]; text = game.strings;
        driver.change(() -> { game.isHelpOn = game.isGameOver = false; game.house = Residence.Dormitory;
            game.currentLocationX = 0; game.currentLocationY = 6; state.run(); }); // at home
    }

    void tap(int x, int y, Screen then) {
        driver.tap(x, y);
        assertEquals(then, game.currentScreen);
    }

    /** Changes the state and leaves for the screen in one step. */
    void open(Screen screen, Runnable state) {
        // Setting the state and leaving happen in a single change, so no loop tick runs between
        // them.
        driver.change(() -> { state.run(); game.nextScreen = screen; game.loadPhase = LoadPhase.Unloading; });
        await(screen);
    }

    void await(Screen screen) {
        // This allows longer than goTo's 10 seconds, and requires both the screen and the Playing
        // phase.
        GameDriver.waitFor(() -> game.currentScreen == screen && game.loadPhase == LoadPhase.Playing, 15000);
        assertEquals(screen, game.currentScreen);
    }

    void date(SpecialAction kind, ImageSprite boy) {
        open(Screen.EventDating, () -> { game.loveEventType = kind; game.eventData = boy; });
    }

    /** A walkers' date ended at once with this score. */
    void endDate(int score, Screen next) {
        // This reopens a walkers' date with whichever candidate eventData already holds.
        date(SpecialAction.fallingLove, game.eventData);
        // A third death ends the date, which then scores the given rate.
        driver.change(() -> { game.eventRate = score; game.deadCount = 3; });
        await(next);
    }

    /** Only these walkers, under every zone: the dead lain three ticks, the others at x 0, 1300... */
    void walkers(WalkerState... states) {
        // The counters are cleared together with the list, so only the walkers added here count.
        game.eventLimit = game.eventRate = game.deadCount = 0;
        game.walkers.clear();
        for (WalkerState state : states) {
            Walker w = new Walker(game);
            // x comes from the list's size so far, dead walkers included: (Dead, Walk) puts them
            // at 300 and 1300, and (Walk, Dead, Walk) at 0, 300 and 2600.
            w.state = state; w.worldX = state == WalkerState.Dead ? 300 : game.walkers.size() * 1300; w.worldY = 700;
            w.velocityY = 3; w.verticalDirection = VerticalDirection.None; w.handPlacement.side = Side.Right;
            game.walkers.add(w);
        }
    }

    void allColonies(Temperature temperature) {
        // Every entity on the board is cast to Colony, and its frame is reset while the
        // temperature is set.
        driver.change(() -> game.loveAttackBoard.entities.forEach(c -> { ((Colony) c).temperature = temperature; ((Colony) c).frame = 0; }));
        await(Screen.BoyLoveMessage);
    }

    @Test
    public void aPassedInterviewMeetsTheJobObjectiveAndItsStoryGivesTheNext() {
        // A vacancy with no major, no previous title and level 0 sets up the passed interview the
        // job objective needs.
        start(() -> { Candidate job = game.chosenVacancy = game.vacancies.get(0); job.major = null; job.previousTitle = null;
            job.level = 0; game.currentTarget = Achievement.GotJob; game.previousScreen = Screen.Receptionist; });
        driver.goTo(Screen.EventInterview);
        tap(40, 55, Screen.TargetFinish); // Back
        assertEquals(text.firstIncomeTitle, game.introText);
        tap(CX, 434, Screen.Story); // OK
        driver.tap(CX, 605); // the next page
        tap(CX, 605, Screen.EventTarget);
        assertEquals(Achievement.GotEnrolled, game.currentTarget);
        driver.tap(CX, OK); // away from Home, OK walks home
        await(Screen.Home);
    }

    @Test
    public void homesDateBrowsesTheThreeCandidatesAndDatesOrCancels() {
        start(() -> game.currentTarget = Achievement.GotSoulMate);
        driver.goTo(Screen.Home);
        tap(CX, DATE, Screen.EventSelectBoy);
        // Selection starts at Evan, so Previous gives Ryan, and the two Nexts below give Evan,
        // then Liam.
        driver.tap(40, 580); // Previous wraps to the last
        assertSame(ryan, game.eventData);
        driver.tap(1240, 580); // Next wraps to the first
        driver.tap(1240, 580);
        tap(CX, 536, Screen.PrepareEventDating); // Dating
        assertSame(liam, game.eventData);
        open(Screen.EventSelectBoy, () -> { });
        tap(CX, 620, Screen.Home); // Cancel
    }

    @Test
    public void fullLoveAlwaysBringsTheLoveAttackOtherwiseWalkersOrPests() {
        start(() -> { game.eventData = ryan; ryan.love = 100; });
        driver.goTo(Screen.PrepareEventDating);
        assertEquals(SpecialAction.loveAttack, game.loveEventType);
        EnumSet<SpecialAction> kinds = EnumSet.noneOf(SpecialAction.class);
        // The loop tries up to 30 times and stops once two kinds are seen. The equality check
        // proves that love 99 never drew the love attack in those tries.
        for (int i = 0; i < 30 && kinds.size() < 2; i++) {
            open(Screen.PrepareEventDating, () -> ryan.love = 99);
            kinds.add(game.loveEventType);
        }
        assertEquals(EnumSet.of(SpecialAction.fallingLove, SpecialAction.killBug), kinds);
        tap(1195, 690, Screen.EventDating); // OK, bottom right
    }

    @Test
    public void pestsTakeAHitPerPointAndTheDateEndsWhenTheFieldIsEaten() {
        start(() -> liam.love = 40);
        date(SpecialAction.killBug, liam);
        Cell cell = game.pestGrid[3][2]; // x 389, y 276, 115 square
        driver.change(() -> { for (Cell[] row : game.pestGrid) for (Cell c : row) c.pestType = PestType.None;
            game.lightLevel = 1000; cell.pestType = PestType.Caterpilar; cell.maxFrames = 2; });
        // The cell spans x 389 to 504, so 509 misses and 499 hits, taking maxFrames from 2 to 1.
        driver.tap(389 + 120, 330); // beside it, then on it
        driver.tap(389 + 110, 330);
        assertEquals(1, cell.maxFrames);
        // The second hit on a cell at 1 clears the pest.
        driver.tap(400, 290);
        assertEquals(PestType.None, cell.pestType);
        driver.change(() -> { cell.pestType = PestType.Avid; cell.stage = 7; cell.frameIndex = 0; cell.frameTick = 10; });
        // A grown Avid leaving lowers humidity by one, from 60 to 59.
        GameDriver.waitFor(() -> game.humidity < 60, 10000);
        assertEquals(59, game.humidity); // grown, it leaves and eats a field
        assertEquals(PestType.None, cell.pestType);
        // With humidity at 1, the next eaten field ends the date. Score 25 adds 25 / 10 = 2, so
        // love goes from 40 to 42.
        driver.change(() -> { game.humidity = 1; game.eventRate = 25; cell.pestType = PestType.Avid; cell.stage = 7; });
        await(Screen.BoyLoveMessage);
        assertEquals(42, liam.love);
    }

    @Test
    public void aTappedGapLetsWalkersPassAndTheThirdDeathEndsTheDate() {
        start(() -> evan.love = 10);
        date(SpecialAction.fallingLove, evan);
        // The gap tap sets fallHeight to 7, and the stair tap below leaves it unchanged.
        driver.tap(640, 285); // zone 7's gap
        driver.tap(120, 140); // a stair is no gap
        assertEquals(7, game.fallHeight);
        // The dead walker adds a death, and the one at x 1300 escapes, adding one to the score.
        driver.change(() -> walkers(WalkerState.Dead, WalkerState.Walk)); // one dies, one escapes
        assertEquals(1, game.deadCount);
        assertEquals(1, game.eventRate);
        // The third death ends the date with score 37, and evan's love goes from 10 to 13.
        driver.change(() -> { walkers(WalkerState.Dead); game.deadCount = 2; game.eventRate = 37; });
        await(Screen.BoyLoveMessage);
        assertEquals(13, evan.love);
    }

    @Test
    public void everyWalkerIsCountedWhateverWalksBeforeIt() {
        start(() -> { });
        date(SpecialAction.fallingLove, evan);
        // The walkers at 0 and 2600 are both counted, despite the dead one listed between them.
        driver.change(() -> walkers(WalkerState.Walk, WalkerState.Dead, WalkerState.Walk));
        assertEquals(1, game.eventRate);
        assertEquals(1, game.deadCount);
    }

    @Test
    public void theLoveAttackSendsTheHeldLoveAndEndsWhenEveryColonyIsWon() {
        start(() -> ryan.love = 100);
        date(SpecialAction.loveAttack, ryan);
        GameBoard board = game.loveAttackBoard;
        Colony hot = (Colony) board.entities.get(0), other = (Colony) board.entities.get(board.entities.size() - 1);
        driver.tap(hot.bounds.centerX(), hot.bounds.centerY());
        // Tapping the hot colony holds 5.
        assertEquals(5, board.heldAmount);
        driver.tap(other.bounds.centerX(), other.bounds.centerY());
        // The check is made under the loop's lock, so the projectile list is read while the loop
        // cannot change it.
        synchronized (driver.view.getHolder()) {
            assertEquals(5, board.projectiles.stream().filter(m -> ((Migrant) m).originCell == hot).count());
        }
        allColonies(Temperature.HOT);
        assertEquals(100, ryan.love); // love over 100 goes to the relation
        // This is integer division: for example, 8 colonies give 40 / 10 = 4.
        assertEquals(board.entities.size() * 5 / 10, game.conditionRelation);
        tap(CX, 600, Screen.CaboSaingan); // the first full love meets the rival
        tap(CX, OK, Screen.EventSelectBoy);
    }

    @Test
    public void aLostLoveAttackWinsNothing() {
        // The earlier score of 60 must not count toward a lost attack.
        start(() -> { ryan.love = 100; game.conditionRelation = 0; game.eventRate = 60; }); // an earlier date's score
        date(SpecialAction.loveAttack, ryan);
        allColonies(Temperature.COLD);
        assertEquals(0, game.conditionRelation);
    }

    @Test
    public void aLoveAttackMapWithoutAPathIsRedrawnOnAGraphOfItsOwn() {
        start(() -> { });
        int[] layouts = {0};
        // A separate board with its own random, so the game's own board is untouched.
        GameBoard board = new GameBoard(game);
        // On Easy the colony count is the board's only draw below 4; seed 0's first layout has no
        // path from the hot colony to the cold one.
        board.random = new Random(0) {
            @Override public int nextInt(int bound) {
                if (bound == 4) layouts[0]++;
                return super.nextInt(bound);
            }
        };
        board.loadAssets();
        // Two layouts are drawn: the first, without a path, is rejected and the second is kept.
        assertEquals(2, layouts[0]);
        // The kept layout has one graph node per colony.
        assertEquals(board.entities.size(), board.pathGraph.nodes.size());
        List<Object> path = new ArrayList<Object>();
        board.pathGraph.findPath(((Colony) board.entities.get(0)).link, ((Colony) board.entities.get(1)).link, path);
        assertFalse(path.isEmpty());
        // This board is not the game's, so the test recycles its bitmaps itself.
        board.recycleBitmaps();
    }

    @Test
    public void aDatesScoreRaisesLoveAndRivalryAndItsMessageLeadsOn() {
        start(() -> { game.eventData = liam; liam.love = 95; game.conditionRelation = 95; game.currentTarget = Achievement.GotSoulMate; });
        // 95 + 40 / 10 gives 99.
        endDate(40, Screen.BoyLoveMessage);
        assertEquals(99, liam.love);
        tap(CX, 600, Screen.EventSelectBoy); // OK
        driver.change(() -> { game.hasMetRival = true; liam.rivalry = 50; game.eventData = liam; });
        // Love 99 plus 6 reaches 100 and the relation fills too, so Liam becomes boyfriend;
        // rivalry is 50 plus 4 plus the 0 to 4.
        endDate(60, Screen.BoyLoveMessage);
        assertSame(liam, game.boyfriend); // full love and relation
        assertTrue(liam.rivalry >= 54 && liam.rivalry <= 58); // score / 10 - 2 plus 0 to 4
        tap(CX, 600, Screen.TargetFinish);
        // The boyfriend's story moves the story step to 17.
        assertEquals(17, game.storyStep);
        driver.change(() -> { game.boyfriend = null; liam.rivalry = 99; });
        // 99 + 30 / 10 - 2 is at least 100, which opens the cheating event and clears rivalry and
        // relation.
        endDate(30, Screen.EventCheating);
        assertEquals(0, liam.rivalry + game.conditionRelation);
        tap(CX, OK, Screen.EventSelectBoy);
        driver.change(() -> game.eventData = liam);
        endDate(90, Screen.BoyLoveMessage);
        assertEquals(1, liam.rivalry); // after a broken heart, one a date
    }

    void propose(Runnable state, String title) {
        open(Screen.AskForMarried, state);
        // The title is picked by the first condition the proposal finds unmet.
        assertEquals(title, game.proposalTitle);
    }

    @Test
    public void aProposalAsksAppealThenNoDebtThenReadinessThenTheCandidatesWish() {
        start(() -> { game.conditionAppeal = 99; game.conditionMoney = -1; game.boyfriend = evan; game.house = Residence.House;
            game.currentJobTitle = Occupation.Manager; });
        // Appeal 99 falls short, so the first line shows; each following step meets one more
        // condition in turn: appeal 100, then no debt, then the dress.
        propose(() -> { }, text.marriedLine1);
        propose(() -> game.conditionAppeal = 100, text.debtLine1);
        propose(() -> game.conditionMoney = 0, text.weddingDressLine1);
        propose(() -> game.hasWeddingDress = true, text.marriedLine3);
        // Evan accepts only once the job moves up from Manager to Director.
        propose(() -> game.currentJobTitle = Occupation.Director, text.marriedLine5);
        // Liam's wish is the car, so car 3 is refused and car 4 accepted.
        propose(() -> { game.boyfriend = liam; game.ownedCarIndex = 3; }, text.marriedLine3);
        propose(() -> game.ownedCarIndex = 4, text.marriedLine5); // the dearest of five
        // Ryan's wish is the HouseElite, so the House is refused until the last step.
        propose(() -> game.boyfriend = ryan, text.marriedLine3);
        tap(CX, 400, Screen.Home); // OK
        propose(() -> game.house = Residence.HouseElite, text.marriedLine5);
    }

    @Test
    public void aRefusalAfterAnAcceptedProposalLeadsHome() {
        start(() -> { game.conditionAppeal = 100; game.hasWeddingDress = true; game.boyfriend = ryan; game.house = Residence.HouseElite; });
        propose(() -> { }, text.marriedLine5);
        // Appeal back under 100 turns the earlier acceptance into a refusal.
        propose(() -> game.conditionAppeal = 50, text.marriedLine1);
        tap(CX, 400, Screen.Home);
    }

    @Test
    public void anAcceptedProposalEndsTheStoryWithTheRewardAndTheMenu() {
        start(() -> { game.currentTarget = Achievement.GotMarried; game.conditionAppeal = 100; game.hasWeddingDress = true;
            game.boyfriend = liam; game.ownedCarIndex = 4; game.currentDifficulty = Difficulty.Casual; });
        driver.goTo(Screen.Home);
        tap(CX, DATE, Screen.AskForMarried); // Propose
        tap(CX, 400, Screen.TargetFinish); // OK
        assertTrue(game.loveAllBoys[4]); // Liam on Casual
        driver.tap(CX, 434);
        driver.tap(CX, 605);
        tap(CX, 605, Screen.WinGameReward);
        tap(CX, CY, Screen.WinGameMarried); // any tap
        tap(CX, OK, Screen.WinGameAskNew); // Back
        assertTrue(game.isGameOver);
        // The right-hand button at 760 leaves for the Menu.
        tap(760, OK, Screen.Menu);
    }

    @Test
    public void eachDifficultysRewardRecordsItsWinAndPlayingOnWalksHome() {
        start(() -> { });
        for (Difficulty level : Difficulty.values()) {
            // All four win flags are cleared before each reward, so only that reward's flag can be
            // set.
            open(Screen.WinGameReward, () -> { game.currentDifficulty = level; game.isDifficultyEasyWin = game.isDifficultyEasyCasual
                    = game.isDifficultyEasyChallenging = game.isDifficultyEasyExceptional = false; });
            boolean[] won = {game.isDifficultyEasyWin, game.isDifficultyEasyCasual, game.isDifficultyEasyChallenging,
                    game.isDifficultyEasyExceptional};
            // Only the flag at the level's own ordinal may be true.
            for (Difficulty each : Difficulty.values()) assertEquals(each == level, won[each.ordinal()]);
        }
        driver.goTo(Screen.WinGameAskNew);
        driver.tap(520, OK); // Continue Play
        await(Screen.Home);
    }
}
