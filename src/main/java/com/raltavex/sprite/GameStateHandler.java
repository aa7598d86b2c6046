/*
 * Advances the game by one tick each time runTick is called. It copies the scaled layout sizes and
 * string table from game, then dispatches on game.currentScreen to that screen's update method.
 * After that it turns stat changes into floating icons, advances the icon queue and checks two
 * doll unlocks. Nearly all state lives on the shared Game object, and a screen hands over by
 * setting nextScreen and loadPhase Unloading, so a later tick's Unloading branch tears it down and
 * switches screens. Minigames for dating and work tasks each have a start method called from
 * Loading and an update method called every Playing tick. Five handlers do nothing while no
 * network is active, and an offline street screen also skips the end-of-tick checks.
 */
package com.raltavex.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.raltavex.common.GameUtils;
import com.raltavex.common.GameView;
import com.raltavex.mygirlmonika.R;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Runs one tick for whichever Screen is current. Each handler is a three-phase machine on
 * game.loadPhase: Loading does one-time setup and switches to Playing, Playing runs every tick,
 * and Unloading hands over to game.nextScreen. Most handlers hand over through returnToLoading;
 * the title and menu screens set the phase themselves.
 */
public class GameStateHandler {

    /**
     * The handler's only link to game state. Every screen method reads and writes fields of this
     * shared Game, and moves to another screen by setting its nextScreen and loadPhase rather than
     * by returning anything.
     */
    private Game game;
    /**
     * Refreshed from game.strings at the top of each runTick, so every text assignment below uses
     * the string table current in that tick.
     */
    GameText strings;
    /**
     * Layout sizes in pixels, copied from game's scaledSize fields by runTick before any screen
     * method runs; they hold Java's default 0 until the first runTick.
     */
    int marginLeft, padding, smallTextSize, spacing, unitSize, largeTextSize, rowHeight, bottomMargin, gap, mediumSize, largeSize, topMargin;

    public GameStateHandler(Game gamePanel, GameView gameView) {
        game = gamePanel;
    }

    /**
     * Shows the reward for the finished difficulty. Loading creates or reuses one of four
     * animations and sets the matching isDifficultyEasy flag, which updateMenuScreen reads to draw
     * every reward earned so far; Playing only advances that same animation.
     */
    private void updateWinGameReward() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.asa);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                // centerX is half the view width in pixels, used to centre whichever animation is
                // chosen.
                int centerX = game.view.getWidth() / 2;
                switch (game.currentDifficulty) {
                    case Casual:
                        game.isDifficultyEasyCasual = true;
                        // The animation object is kept between visits and built only on the first
                        // one; load() runs every time, and its destRect is read right after it for
                        // placement.
                        if (game.roseAnimation == null) {
                            game.roseAnimation = new RoseAnimation(game);
                        }
                        game.roseAnimation.load();
                        // Centres the animation horizontally and rests its bottom edge 90 +
                        // topMargin above the view's bottom: a 1280 x 720 view, a 200 x 150
                        // destRect and topMargin 167 give posX 540 and posY 720 - 150 - 90 - 167 =
                        // 313.
                        game.roseAnimation.posX = centerX - game.roseAnimation.destRect.width() / 2;
                        game.roseAnimation.posY = game.view.getHeight() - game.roseAnimation.destRect.height() - 90 - topMargin;
                        break;
                    case Challenging:
                        game.isDifficultyEasyChallenging = true;
                        if (game.giftAnimation == null) {
                            game.giftAnimation = new GiftAnimation(game);
                        }
                        game.giftAnimation.load();
                        game.giftAnimation.posX = centerX - game.giftAnimation.destRect.width() / 2;
                        game.giftAnimation.posY = game.view.getHeight() - game.giftAnimation.destRect.height() - 90 - topMargin;
                        break;
                    case Exceptional:
                        game.isDifficultyEasyExceptional = true;
                        if (game.ringAnimation == null) {
                            game.ringAnimation = new RingAnimation(game);
                        }
                        game.ringAnimation.load();
                        game.ringAnimation.posX = centerX - game.ringAnimation.destRect.width() / 2;
                        game.ringAnimation.posY = game.view.getHeight() - game.ringAnimation.destRect.height() - 90 - topMargin;
                        break;
                    // Any difficulty other than Casual, Challenging and Exceptional gets the
                    // chocolate reward and sets isDifficultyEasyWin.
                    default:
                        game.isDifficultyEasyWin = true;
                        if (game.chocolateAnimation == null) {
                            game.chocolateAnimation = new ChocolateAnimation(game);
                        }
                        game.chocolateAnimation.load();
                        game.chocolateAnimation.posX = centerX - game.chocolateAnimation.destRect.width() / 2;
                        game.chocolateAnimation.posY = game.view.getHeight() - game.chocolateAnimation.destRect.height() - 90 - topMargin;
                        break;
                }
                // Playing is set last, so this whole setup block runs only on the first tick of
                // the screen.
                game.loadPhase = LoadPhase.Playing;
                break;
            case Playing:
                // Playing picks the animation by currentDifficulty again, so it relies on the
                // difficulty being the same as during Loading, since only that animation was
                // created there.
                switch (game.currentDifficulty) {
                    case Casual:
                        game.roseAnimation.advance();
                        break;
                    case Challenging:
                        game.giftAnimation.advance();
                        break;
                    case Exceptional:
                        game.ringAnimation.advance();
                        break;
                    default:
                        game.chocolateAnimation.advance();
                        break;
                }
                break;
            case Unloading:
                returnToLoading();
                game.currentScreen = game.nextScreen;
                game.loadPhase = LoadPhase.Loading;
                break;
            default:
                break;
        }
    }

    /**
     * Drives the difficulty selection screen. Loading shares initTitle and the blink counters with
     * the title screen, and Playing animates the highlight rectangle and every blockArray entry on
     * each tick.
     */
    private void updateDifficultySelect() {
        // flag is read only by the two toggle expressions below, where it supplies true; together
        // they just flip isAnimating.
        boolean flag = true;
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.browse);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                // Resetting blinkStep to 0 makes highlightRect start equal to cellRect, with no
                // inset.
                game.initTitle();
                game.blinkStep = 0;
                game.blinkCount = 0;
                game.pulseCount = 0;
                game.isAnimating = true;
                game.loadPhase = LoadPhase.Playing;
                // Cleared on each entry to this screen; the title screen's Loading does not touch
                // it.
                game.isLockedMessageShown = false;
                break;
            case Playing:
                // While isAnimating, blinkStep rises by 2 from 0 to 10 over five ticks, holds one
                // tick, then flips the flag on the next; after that it falls back to 0 over five
                // ticks, holds six and flips again. One full loop is 7 + 12 = 19 ticks.
                if (game.isAnimating) {
                    if (game.blinkStep < 10) {
                        game.blinkStep += 2;
                    } else if (game.blinkCount < 1) {
                        game.blinkCount++;
                    } else {
                        game.blinkCount = 0;
                        game.isAnimating = game.isAnimating ? false : flag;
                    }
                } else {
                    if (game.blinkStep > 0) {
                        game.blinkStep -= 2;
                    } else if (game.pulseCount < 6) {
                        game.pulseCount++;
                    } else {
                        game.pulseCount = 0;
                        game.isAnimating = game.isAnimating ? false : flag;
                    }
                }
                // highlightRect is cellRect inset by blinkStep on every side: cellRect (100, 100,
                // 300, 200) with blinkStep 6 gives (106, 106, 294, 194).
                game.highlightRect.set(game.cellRect.left + game.blinkStep,
                        game.cellRect.top + game.blinkStep,
                        game.cellRect.right - game.blinkStep,
                        game.cellRect.bottom - game.blinkStep);
                // Every blockArray entry advances on each Playing tick, whatever the blink state.
                for (int i = 0; i < game.blockArray.length; i++) {
                    game.blockArray[i].advance();
                }
                break;
            case Unloading:
                returnToLoading();
                game.currentScreen = game.nextScreen;
                game.loadPhase = LoadPhase.Loading;
                break;
            default:
                break;
        }
    }

    /**
     * Has no Playing branch: updateStats runs once on entry, and after that the screen does no
     * per-tick work here until Unloading is set.
     */
    private void updateDetailStatus() {
        switch (game.loadPhase) {
            case Loading:
                game.updateStats();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Animates a new-objective banner. Loading sets start positions and the title and four lines
     * for currentTarget; Playing first counts fadeAlpha down, then slides the three lines up one
     * at a time, then shows the footer and narrows slideOffset.
     */
    private void updateTargetEvent() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.asa);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.initHousingStats();
                game.loadPhase = LoadPhase.Playing;
                // fadeAlpha and fadeSpeed start at 5 and 10 unit sizes: 250 and 500 with unitSize
                // 50.
                game.fadeAlpha = unitSize * 5;
                game.fadeSpeed = unitSize * 10;
                // centerY is the view height divided by unitSize in integer division: height 720
                // with unitSize 50 gives 14, so the lines start at y 164, 214 and 264.
                int centerY = game.view.getHeight() / unitSize;
                game.firstLineY = unitSize + centerY + unitSize + unitSize;
                game.secondLineY = unitSize + centerY + unitSize + unitSize + unitSize;
                game.thirdLineY = centerY + unitSize + unitSize + unitSize + unitSize + unitSize;
                game.slideOffset = unitSize * 10;
                // footerY starts 1000 px below the view, so the footer stays off screen until
                // every line has settled.
                game.footerY = game.view.getHeight() + 1000;
                // Each target fills the title and four lines from strings; any target without a
                // case gets empty strings for all five, so the banner shows no text.
                switch (game.currentTarget) {
                    case GotJob:
                        game.statusTitle = strings.newObjectiveJobTitle;
                        game.statusFirstLine = strings.jobObjectiveLine1;
                        game.statusSecondLine = strings.jobObjectiveLine2;
                        game.statusThirdLine = strings.jobObjectiveLine3;
                        game.statusFourthLine = strings.jobObjectiveLine4;
                        break;
                    case GotEnrolled:
                        game.statusTitle = strings.newObjectiveEnrollTitle;
                        game.statusFirstLine = strings.enrollLine1;
                        game.statusSecondLine = strings.enrollLine2;
                        game.statusThirdLine = strings.enrollLine3;
                        game.statusFourthLine = strings.enrollLine4;
                        break;
                    case GotSoulMate:
                        game.statusTitle = strings.newObjectivePrinceTitle;
                        game.statusFirstLine = strings.princeLine1;
                        game.statusSecondLine = strings.princeLine2;
                        game.statusThirdLine = strings.princeLine3;
                        game.statusFourthLine = strings.princeLine4;
                        break;
                    case GotGraduated:
                        game.statusTitle = strings.newObjectiveGraduateTitle;
                        game.statusFirstLine = strings.graduateObjectiveLine1;
                        game.statusSecondLine = strings.graduateObjectiveLine2;
                        game.statusThirdLine = strings.blankGraduateObjective;
                        game.statusFourthLine = strings.graduateObjectiveLabel;
                        break;
                    case GotMarried:
                        game.statusTitle = strings.newObjectivePrincessTitle;
                        game.statusFirstLine = strings.princessLine1;
                        game.statusSecondLine = strings.princessLine2;
                        game.statusThirdLine = strings.princessLine3;
                        game.statusFourthLine = strings.princessLine4;
                        break;
                    default:
                        game.statusTitle = "";
                        game.statusFirstLine = "";
                        game.statusSecondLine = "";
                        game.statusThirdLine = "";
                        game.statusFourthLine = "";
                        break;
                }
                break;
            case Playing:
                // While fadeAlpha is above unitSize it drops by one unitSize per tick and
                // fadeSpeed by two. From 5 and 10 unit sizes this takes four ticks and leaves
                // fadeSpeed at 2 * unitSize.
                if (game.fadeAlpha > unitSize) {
                    game.fadeAlpha -= unitSize;
                    game.fadeSpeed -= unitSize * 2;
                } else {
                    // position is four times the remaining fadeSpeed, 8 * unitSize after the fade,
                    // or 400 with unitSize 50. Lines then move up 2 * unitSize per tick, one at a
                    // time in order, until the first is at or above position, the second at or
                    // above position + unitSize and the third at or above position + 2 * unitSize.
                    int position = game.fadeSpeed * 4;
                    if (game.firstLineY > position) {
                        game.firstLineY -= unitSize * 2;
                    } else if (game.secondLineY > unitSize + position) {
                        game.secondLineY -= unitSize * 2;
                    } else if (game.thirdLineY > position + unitSize + unitSize) {
                        game.thirdLineY -= unitSize * 2;
                    } else {
                        // Once all lines have settled, footerY is set on every tick, and
                        // slideOffset shrinks by unitSize per tick from 10 * unitSize down to
                        // unitSize, which takes nine ticks.
                        game.footerY = game.view.getHeight() - 90 - bottomMargin;
                        if (game.slideOffset > unitSize) {
                            game.slideOffset -= unitSize;
                        }
                    }
                }
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    /**
     * storyStep is passed to loadStory once on entry. There is no Playing branch, so the story
     * screen does no per-tick work here.
     */
    private void updateStory() {
        switch (game.loadPhase) {
            case Loading:
                game.loadStory(game.storyStep);
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Shows one floating icon at a time, taken from the front of iconList. Its iconPadding grows by 3 per
     * tick and it is released once past 30; an icon starting at 0 reaches 33 after 11 ticks. The
     * next queued icon replaces it in the same tick.
     */
    private void updateCardQueue() {
        // With an empty slot and an empty iconList nothing happens. runTick calls this right after
        // applyStatChanges, so an icon queued in a tick can enter the slot in that same tick.
        if (game.floatingIcon == null && game.iconList.size() > 0) {
            game.floatingIcon = game.iconList.get(0);
            game.iconList.remove(0);
        } else if (game.floatingIcon != null && game.floatingIcon.iconPadding > 30) {
            game.floatingIcon.release();
            if (game.iconList.size() > 0) {
                game.floatingIcon = game.iconList.get(0);
                game.iconList.remove(0);
            } else {
                game.floatingIcon = null;
            }
        } else if (game.floatingIcon != null) {
            // Only the shown icon's iconPadding grows; an icon that enters the slot with padding
            // already above 30 is released on the next tick.
            game.floatingIcon.iconPadding = game.floatingIcon.iconPadding + 3;
        }
    }

    /**
     * Each live stat is paired with its saved copy (creativeTrait with savedTraitCreative,
     * traitLogic with savedTraitLogic, and so on). Any difference queues an icon with the signed change:
     * creativeTrait 12 against savedTraitCreative 10 queues +2. backupStats runs only after every pair
     * has been compared.
     */
    private void applyStatChanges() {
        int value;
        // runTick calls this after the current screen's update, so a change made by screen logic
        // is compared in the same tick it happens.
        if (game.savedTraitCreative != game.creativeTrait) {
            value = game.creativeTrait - game.savedTraitCreative;
            game.addAttributeIcon(Attribute.traitCreative, value);
        }
        if (game.savedTraitLogic != game.traitLogic) {
            value = game.traitLogic - game.savedTraitLogic;
            game.addAttributeIcon(Attribute.traitLogic, value);
        }
        if (game.savedTraitLeadership != game.leadershipTrait) {
            value = game.leadershipTrait - game.savedTraitLeadership;
            game.addAttributeIcon(Attribute.traitLeadership, value);
        }
        if (game.savedTraitCourage != game.courageTrait) {
            value = game.courageTrait - game.savedTraitCourage;
            game.addAttributeIcon(Attribute.traitCourage, value);
        }
        if (game.savedTraitCharming != game.charmingTrait) {
            value = game.charmingTrait - game.savedTraitCharming;
            game.addAttributeIcon(Attribute.traitCharming, value);
        }
        if (game.savedSkillCooking != game.cookingSkill) {
            value = game.cookingSkill - game.savedSkillCooking;
            game.addAttributeIcon(Attribute.skillCooking, value);
        }
        if (game.savedSkillSport != game.sportSkill) {
            value = game.sportSkill - game.savedSkillSport;
            game.addAttributeIcon(Attribute.skillSport, value);
        }
        if (game.savedSkillTeaching != game.skillTeaching) {
            value = game.skillTeaching - game.savedSkillTeaching;
            game.addAttributeIcon(Attribute.skillTeaching, value);
        }
        if (game.savedConditionMood != game.conditionMood) {
            value = game.conditionMood - game.savedConditionMood;
            game.addAttributeIcon(Attribute.conditionMood, value);
        }
        if (game.savedConditionMeal != game.conditionMeal) {
            value = game.conditionMeal - game.savedConditionMeal;
            game.addAttributeIcon(Attribute.conditionMeal, value);
        }
        if (game.savedConditionFresh != game.conditionFresh) {
            value = game.conditionFresh - game.savedConditionFresh;
            game.addAttributeIcon(Attribute.conditionFresh, value);
        }
        if (game.savedConditionHealth != game.conditionHealth) {
            value = game.conditionHealth - game.savedConditionHealth;
            game.addAttributeIcon(Attribute.conditionHealth, value);
        }
        if (game.savedConditionAppeal != game.conditionAppeal) {
            value = game.conditionAppeal - game.savedConditionAppeal;
            game.addAttributeIcon(Attribute.conditionAppeal, value);
        }
        // value is signed: conditionMoney 80 against a saved 100 queues -20.
        if (game.savedConditionMoney != game.conditionMoney) {
            value = game.conditionMoney - game.savedConditionMoney;
            game.addAttributeIcon(Attribute.conditionMoney, value);
        }
        if (game.savedConditionRelation != game.conditionRelation) {
            value = game.conditionRelation - game.savedConditionRelation;
            game.addAttributeIcon(Attribute.conditionRelation, value);
        }
        if (game.savedConditionEndurance != game.conditionEndurance) {
            value = game.conditionEndurance - game.savedConditionEndurance;
            game.addAttributeIcon(Attribute.conditionEndurance, value);
        }
        game.backupStats();
    }

    /**
     * First every item's padding drops by the days passed (pendingDays), one a day. A second pass
     * then moves each item at 0 or below into expiredAccessories and takes its posX off
     * conditionAppeal; an item with padding 1 and posX 15 expires today and costs 15 appeal.
     * expiredAccessories is cleared between the passes, so it lists only today's expiries. Appeal
     * is floored at 0 before saving.
     */
    private void updateChangeDay() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.general);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                Iterator<Button> iterator = game.ownedAccessories.iterator();
                while (iterator.hasNext()) {
                    iterator.next().padding -= game.pendingDays;
                }
                // pendingDays is cleared right after use, so entering this screen again with no
                // new days ages nothing.
                game.pendingDays = 0;
                game.expiredAccessories.clear();
                iterator = game.ownedAccessories.iterator();
                while (iterator.hasNext()) {
                    Button b = iterator.next();
                    if (b.padding <= 0) {
                        game.conditionAppeal -= b.posX;
                        game.expiredAccessories.add(b);
                        // Items are dropped through the iterator so the walk over ownedAccessories stays
                        // valid while it shrinks.
                        iterator.remove();
                    }
                }
                if (game.conditionAppeal < 0) {
                    game.conditionAppeal = 0;
                }
                // saveGame runs after expiry and the appeal floor, so the save sees the removed
                // items and the reduced appeal.
                game.saveGame();
                game.updateSelectedCell();
                // No Playing branch: the day change is applied once on entry, and nothing runs per
                // tick until Unloading is set.
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateWeekEnd() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.catchanswer);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                // Freshness and mood each gain 50, capped at 100: 70 becomes 100 and 40 becomes
                // 90.
                game.conditionFresh = game.conditionFresh + 50;
                if (game.conditionFresh > 100) {
                    game.conditionFresh = 100;
                }
                game.conditionMood = game.conditionMood + 50;
                if (game.conditionMood > 100) {
                    game.conditionMood = 100;
                }
                // The save comes after the weekend boost; currentVenue and venueMessage are set
                // after it, by the roll below.
                game.saveGame();
                game.loadWeekendImages();
                // rand 0..99 is split into shares of 100: NONE 25, CAFE 10, CAR 30, HOSPITAL 10,
                // HOUSE 20 and RESTAURANT 5. rand 70 lands in HOSPITAL, and a HOSPITAL venue
                // halves the fee in updateCheckupResult.
                int rand = new Random().nextInt(100);
                if (rand < 25) {
                    game.currentVenue = Venue.NONE;
                    game.venueMessage = strings.noDiscountMessage;
                } else if (rand < 35) {
                    game.currentVenue = Venue.CAFE;
                    game.venueMessage = strings.discountCafeMessage;
                } else if (rand < 65) {
                    game.currentVenue = Venue.CAR;
                    game.venueMessage = strings.saleCarsMessage;
                } else if (rand < 75) {
                    game.currentVenue = Venue.HOSPITAL;
                    game.venueMessage = strings.discountCheckUpMessage;
                } else if (rand < 95) {
                    game.currentVenue = Venue.HOUSE;
                    game.venueMessage = strings.saleHousesMessage;
                } else {
                    game.currentVenue = Venue.RESTAURANT;
                    game.venueMessage = strings.discountRestaurantMessage;
                }
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateBill() {
        ConnectivityManager connMgr = (ConnectivityManager) game.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // With no active network the whole method does nothing, so loadPhase stays as it is and
        // the screen waits in the same phase on every tick until a network is available.
        if (networkInfo != null) {
            switch (game.loadPhase) {
                case Loading:
                    game.musicPlayer = MediaPlayer.create(game.context, R.raw.general);
                    game.musicPlayer.setLooping(true);
                    game.musicPlayer.start();
                    game.updateBoardSetupState();
                    game.loadPhase = LoadPhase.Playing;
                    break;
                case Unloading:
                    returnToLoading();
                    break;
                default:
                    break;
            }
        }
    }

    private void updateMonthlyBill() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.espaniola);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                // The save happens before the bill is drawn up; this method only computes
                // billTotal and does not take it from conditionMoney.
                game.saveGame();
                game.loadMoodScene();
                // Each visit draws fresh extras on top of the fixed fees from Offsets: electricity
                // 0..9, water 0..4 and billOthers 0..99.
                Random random = new Random();
                // monthlyBills must hold an Offsets for game.house; a missing key yields null and the
                // next line throws.
                Offsets offset = game.monthlyBills.get(game.house);
                game.billRent = offset.rentFee;
                game.billInstallment = offset.installmentFee;
                game.billElectricity = offset.electricityFee + random.nextInt(10);
                game.billWater = offset.waterFee + random.nextInt(5);
                game.billMaintenance = offset.maintenanceFee;
                game.billTax = offset.taxFee;
                game.billOthers = random.nextInt(100);
                // Houses other than the dormitory and the two apartments add installmentFee
                // (billInstallment) instead of rentFee (billRent). Installment 500, electricity 40 + 7,
                // water 20 + 3, maintenance 10, tax 30 and billOthers 55 give billTotal 665.
                if (game.house != Residence.Dormitory
                        && game.house != Residence.ApartmentCheap
                        && game.house != Residence.ApartmentLuxury) {
                    game.billTotal = game.billInstallment + game.billElectricity + game.billWater + game.billMaintenance + game.billTax + game.billOthers;
                } else {
                    game.billTotal = game.billRent + game.billElectricity + game.billWater + game.billMaintenance + game.billTax + game.billOthers;
                }
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateInterview() {
        ConnectivityManager connMgr = (ConnectivityManager) game.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Offline, nothing runs, as in updateBill, so the phase stays unchanged until a network is
        // active.
        if (networkInfo != null) {
            switch (game.loadPhase) {
                case Loading:
                    game.musicPlayer = MediaPlayer.create(game.context, R.raw.catchanswer);
                    game.musicPlayer.setLooping(true);
                    game.musicPlayer.start();
                    game.saveGame();
                    game.updateMemoryIntro();
                    // The interview costs three hours of game time, counted once on entry.
                    game.advanceHours(3);
                    game.loadPhase = LoadPhase.Playing;
                    game.isJobListOpen = true;
                    break;
                case Unloading:
                    returnToLoading();
                    break;
                default:
                    break;
            }
        }
    }

    private void updateCarShowroom() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context,
                        R.raw.general);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.isShopOpen = false;
                game.initRoomView();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.saveGame();
                break;
            case Unloading:
                // Venue screens record themselves in previousScreen on leaving; event screens such
                // as the robbery or traffic events do not, so previousScreen keeps pointing at the
                // last venue left.
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateLoseTask() {
        final ConnectivityManager connMgr = (ConnectivityManager) game.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            switch (game.loadPhase) {
                case Loading:
                    game.musicPlayer = MediaPlayer.create(game.context, R.raw.lost);
                    game.musicPlayer.setLooping(true);
                    game.musicPlayer.start();
                    game.saveGame();
                    game.loadLoseGame();
                    // Outside College a lost task still pays seven times job.salary, which
                    // updateWinTask also pays plus a random bonus. A salary of 40 gives 280, and
                    // game.job must be set whenever the location is not College.
                    if (game.currentLocation != Location.College) {
                        game.conditionMoney = game.conditionMoney + game.job.salary * 7;
                    }
                    game.loadPhase = LoadPhase.Playing;
                    break;
                case Unloading:
                    returnToLoading();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rewards a won task. Loading pays out by location: at College it raises the current course's
     * level and, from level 50, unlocks it and grants a career bonus; elsewhere it pays salary
     * and, once jobProgress passes 100, raises one stat tied to currentJobTitle. Playing keeps the
     * menuArray spawners running.
     */
    private void updateWinTask() {
        boolean flag = false;
        final ConnectivityManager connMgr = (ConnectivityManager) game.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            switch (game.loadPhase) {
                case Loading:
                    game.musicPlayer = MediaPlayer.create(game.context, R.raw.win);
                    game.musicPlayer.setLooping(true);
                    game.musicPlayer.start();
                    game.saveGame();
                    game.loadWinGame();
                    // spawnDots fills menuArray with fresh Spawners on entry, and the Playing
                    // branch refills it whenever all of them have gone inactive.
                    spawnDots();
                    // Each College win raises currentCourse.level, and level 50 unlocks the
                    // department. dolls[3] follows once every entry in courses is unlocked.
                    if (game.currentLocation == Location.College) {
                        game.currentCourse.level++;
                        if (game.currentCourse.level >= 50) {
                            game.currentCourse.isUnlocked = true;
                            // the doll is granted once every department is completed
                            flag = true;
                            // The scan stops at the first course that is not unlocked; an empty
                            // courses map leaves flag true and unlocks dolls[3].
                            Iterator iterator = game.courses.entrySet().iterator();
                            while (iterator.hasNext()) {
                                if (!((Occupation2) ((Map.Entry) iterator.next()).getValue()).isUnlocked) {
                                    flag = false;
                                    break;
                                }
                            }
                            if (flag) {
                                game.dolls[3].unlocked = true;
                            }
                            // The career bonus is applied on every College win once level is 50 or
                            // more, not only the first: ArtDesign at level 51 still adds 6 to
                            // creativeTrait on each later win.
                            switch (game.currentCourse.career) {
                                case ArtDesign:
                                    game.creativeTrait = game.creativeTrait + 6;
                                    break;
                                case Fashion:
                                    game.creativeTrait = game.creativeTrait + 4;
                                    game.charmingTrait = game.charmingTrait + 2;
                                    break;
                                case Archaeology:
                                    game.traitLogic = game.traitLogic + 4;
                                    game.creativeTrait = game.creativeTrait + 4;
                                    break;
                                case Accounting:
                                    game.traitLogic = game.traitLogic + 6;
                                    break;
                                case Nursing:
                                    game.charmingTrait = game.charmingTrait + 5;
                                    game.traitLogic = game.traitLogic + 2;
                                    break;
                                case Management:
                                    game.leadershipTrait = game.leadershipTrait + 6;
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // Outside College, money rises by seven times salary plus 0..salary - 1,
                        // so a salary of 40 pays 280 to 319. Random.nextInt throws for a bound of
                        // 0 or less, so the job here must have a positive salary.
                        Random random = new Random();
                        game.conditionMoney = game.conditionMoney + game.job.salary * 7 + random.nextInt(game.job.salary);
                        // jobProgress counts wins here; starting from 0 it passes 100 on the 101st
                        // win, resets to 0 and grants one point for the current job title.
                        game.jobProgress++;
                        if (game.jobProgress > 100) {
                            game.jobProgress = 0;
                            switch (game.currentJobTitle) {
                                case Cashier:
                                    game.traitLogic++;
                                    break;
                                case AssistantNurse:
                                    game.charmingTrait++;
                                    break;
                                case Nurse:
                                    game.charmingTrait++;
                                    break;
                                case Manager:
                                    game.leadershipTrait++;
                                    break;
                                case AerobicInstructor:
                                    game.sportSkill++;
                                    break;
                                case SalesPromotionGirl:
                                    game.charmingTrait++;
                                    break;
                                case MarketingStaff:
                                    game.charmingTrait++;
                                    break;
                                case Waitress:
                                    game.charmingTrait++;
                                    break;
                                case AssistantChef:
                                    game.cookingSkill++;
                                    break;
                                case Chef:
                                    game.cookingSkill++;
                                    break;
                                case HeadChef:
                                    // nextInt(10) > 5 holds for 6 to 9, so the split titles raise
                                    // the first stat four times in ten and the other stat six
                                    // times in ten.
                                    if (random.nextInt(10) > 5) {
                                        game.cookingSkill++;
                                        break;
                                    }
                                    game.leadershipTrait++;
                                    break;
                                case JuniorWebDesigner:
                                    game.creativeTrait++;
                                    break;
                                case SeniorWebDesinger:
                                    game.creativeTrait++;
                                    break;
                                case LeadDesigner:
                                    if (random.nextInt(10) > 5) {
                                        game.creativeTrait++;
                                        break;
                                    }
                                    game.leadershipTrait++;
                                    break;
                                case AssistantStylist:
                                    game.creativeTrait++;
                                    break;
                                case Stylist:
                                    game.creativeTrait++;
                                    break;
                                case AssistantKindergartenTeacher:
                                    game.skillTeaching++;
                                    break;
                                case KindergartenTeacher:
                                    game.skillTeaching++;
                                    break;
                                case AssistantSchoolTeacher:
                                    game.skillTeaching++;
                                    break;
                                case SchoolTeacher:
                                    game.skillTeaching++;
                                    break;
                                case AssistantTailor:
                                    game.creativeTrait++;
                                    break;
                                case Tailor:
                                    game.creativeTrait++;
                                    break;
                                case AssistantFashionDesigner:
                                    game.creativeTrait++;
                                    break;
                                case FashionDesigner:
                                    game.creativeTrait++;
                                    break;
                                case AssistantArchaeolog:
                                    if (random.nextInt(10) > 5) {
                                        game.traitLogic++;
                                        break;
                                    }
                                    game.creativeTrait++;
                                    break;
                                case Archaelog:
                                    if (random.nextInt(10) > 5) {
                                        game.traitLogic++;
                                        break;
                                    }
                                    game.creativeTrait++;
                                    break;
                                case AssistantAuditor:
                                    game.traitLogic++;
                                    break;
                                case Auditor:
                                    game.traitLogic++;
                                    break;
                                case LeadAuditor:
                                    if (random.nextInt(10) > 5) {
                                        game.traitLogic++;
                                        break;
                                    }
                                    game.leadershipTrait++;
                                    break;
                                case Officer:
                                    game.courageTrait++;
                                    break;
                                case Leutenant:
                                    if (random.nextInt(10) > 5) {
                                        game.courageTrait++;
                                        break;
                                    }
                                    game.leadershipTrait++;
                                    break;
                                case Sergeant:
                                    if (random.nextInt(10) > 5) {
                                        game.courageTrait++;
                                        break;
                                    }
                                    game.leadershipTrait++;
                                    break;
                                case Major:
                                    if (random.nextInt(10) > 5) {
                                        game.courageTrait++;
                                        break;
                                    }
                                    game.leadershipTrait++;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    game.loadPhase = LoadPhase.Playing;
                    break;
                // Each Spawner updates once per tick; when none is still active, spawnDots builds
                // a new set, so the effect loops for as long as the screen stays in Playing.
                case Playing:
                    flag = false;
                    for (int i = 0; i < game.menuArray.length; i++) {
                        game.menuArray[i].update();
                        if (game.menuArray[i].active) {
                            flag = true;
                        }
                    }

                    if (flag == false) {
                        spawnDots();
                    }
                    break;
                case Unloading:
                    returnToLoading();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Gives every menuArray slot a new Spawner at a random point inside the view, with the fixed
     * values 100 and 200 and a random last argument of 0..49. Random.nextInt needs a positive view
     * width and height, so the view must be laid out first.
     */
    private void spawnDots() {
        for (int i = 0; i < game.menuArray.length; i++) {
            Random random = new Random();
            game.menuArray[i] = new Spawner(
                    random.nextInt(game.view.getWidth()),
                    random.nextInt(game.view.getHeight()), 100, 200, random.nextInt(50));
        }
        // Only menuArray[0] has its countdown forced to 0; the others keep what their constructor
        // set.
        game.menuArray[0].countdown = 0;
    }

    private void updateFootwear() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.browse);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadFootwearImages();
                game.loadPhase = LoadPhase.Playing;
                game.isShopOpen = false;
                // carouselOffset and selectedFootwear are reset on each entry, so
                // refillFootwearGrid works from offset 0 with nothing selected.
                game.carouselOffset = 0;
                game.selectedFootwear = null;
                game.refillFootwearGrid();
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateBags() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.browse);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadBags();
                game.loadPhase = LoadPhase.Playing;
                game.isShopOpen = false;
                game.carouselOffset = 0;
                game.selectedBag = null;
                game.refillBagGrid();
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateMyCollection() {
        switch (game.loadPhase) {
            case Loading:
                game.initLocations();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    /**
     * On entry, charges a check-up scaled by conditionHealth, passes game time by tier, then
     * restores health, endurance and freshness. The tiers are 90 and up, 70 to 89, 60 to 69, 50 to
     * 59, and 49 or below.
     */
    private void updateCheckupResult() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.espaniola);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.saveGame();
                game.updateStatsView();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                Random random = new Random();
                int extra;
                // Health 95 costs 100 - 95 + 100 = 105, medicine is 10..90 in steps of 10, and 1
                // to 3 hours pass.
                if (game.conditionHealth > 89) {
                    game.checkUpCost = 100 - game.conditionHealth + 100;
                    game.medicineCost = (random.nextInt(9) + 1) * 10;
                    game.titleText = strings.checkUpOkLine1;
                    game.subtitleText = strings.checkUpOkLine2;
                    game.advanceHours(random.nextInt(3) + 1);
                } else if (game.conditionHealth > 69) {
                    game.checkUpCost = (100 - game.conditionHealth) * 10 + 100;
                    extra = (random.nextInt(9) + 1) * 10;
                    game.medicineCost = extra + (random.nextInt(9) + 1) * 10;
                    game.titleText = strings.checkUpTiredLine1;
                    game.subtitleText = strings.checkUpTiredLine2;
                    game.advanceHours(random.nextInt(22) + 1);
                } else if (game.conditionHealth > 59) {
                    game.checkUpCost = (100 - game.conditionHealth) * 100
                            + random.nextInt(100);
                    extra = (random.nextInt(9) + 1) * 100;
                    game.medicineCost = extra + (random.nextInt(9) + 1);
                    game.titleText = strings.checkUpCriticalLine1;
                    game.subtitleText = strings.checkUpCriticalLine2;
                    game.advanceDays(random.nextInt(29) + 1);
                    game.advanceHours(random.nextInt(22) + 1);
                } else if (game.conditionHealth > 49) {
                    game.checkUpCost = (100 - game.conditionHealth) * 1000
                            + random.nextInt(1000);
                    extra = (random.nextInt(9) + 1) * 100;
                    game.medicineCost = extra + (random.nextInt(9) + 1) * 10;
                    game.titleText = strings.checkUpBacteriaLine1;
                    game.subtitleText = strings.checkUpBacteriaLine2;
                    game.advanceMonths(1);
                    game.advanceDays(random.nextInt(29) + 1);
                    game.advanceHours(random.nextInt(22) + 1);
                } else {
                    game.checkUpCost = (100 - game.conditionHealth) * 10000
                            + random.nextInt(10000);
                    extra = (random.nextInt(9) + 1) * 1000;
                    game.medicineCost = extra + (random.nextInt(9) + 1) * 100;
                    game.titleText = strings.checkUpVirusLine1;
                    game.subtitleText = strings.checkUpVirusLine2;
                    game.currentLocation = Location.Hospital;
                    game.currentLocationX = 6;
                    game.currentLocationY = 1;
                    game.advanceMonths(3);
                    game.advanceDays(random.nextInt(29) + 1);
                    game.advanceHours(random.nextInt(22) + 1);
                }
                // advanceAngle gets 0..269 on every tier, after that tier's month, day and hour
                // advances.
                game.advanceAngle(random.nextInt(270));
                // Halving comes after the tiers and before the total, with integer division (351
                // becomes 175). The critical tier sets currentLocation to Hospital rather than Clinic, so
                // it is halved only when currentVenue is HOSPITAL.
                if (game.currentLocation == Location.Clinic || game.currentVenue == Venue.HOSPITAL) {
                    game.checkUpCost = game.checkUpCost / 2;
                }
                // Only checkUpCost can be halved; medicineCost is always added in full.
                int total = game.checkUpCost + game.medicineCost;
                game.checkUpCostText = GameUtils.formatNumber("###,###,###,###",
                        game.checkUpCost);
                game.medicineCostText = GameUtils.formatNumber(
                        "###,###,###,###", game.medicineCost);
                game.totalText = GameUtils.formatNumber("###,###,###,###",
                        total);
                // Money has no floor here, so a bill larger than conditionMoney leaves it
                // negative, which updateAskForMarried reports as debt.
                game.conditionMoney = game.conditionMoney - total;
                // The check-up sets health, endurance and freshness to 100 outright, while mood
                // only gains 50, capped at 100.
                game.conditionHealth = 100;
                game.conditionEndurance = 100;
                game.conditionFresh = 100;
                game.conditionMood += 50;
                if (game.conditionMood > 100) {
                    game.conditionMood = 100;
                }
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateStore() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.general);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadStore();
                game.isShopOpen = false;
                game.carouselOffset = 0;
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                // Only the department store resets accessoryType to lipstick and refreshes the
                // accessory slots; ElectronicCenter also opens the Store screen from
                // updateStreetState and skips this block.
                if (game.currentLocation == Location.DeptStore) {
                    game.accessoryType = GiftType.lipstick;
                    game.activeDialog = null;
                    game.filterAccessories();
                    game.refreshAccessorySlots();
                }
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateRestaurant() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.rest);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.isShopOpen = false;
                game.loadFallenIll();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateReceptionist() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.general);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.isShopOpen = false;
                game.loadWorkScene();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updatePolice() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.espaniola);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.isShopOpen = false;
                game.loadHeartAndRival();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateMuseum() {
        switch (game.loadPhase) {
            case Loading:
                // Unlike most venue handlers, this Loading branch creates no music player.
                game.isShopOpen = false;
                game.loadBoutiqueFrames();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateHairSaloon() {
        switch (game.loadPhase) {
            case Loading:
                // No music player is created here, and the hairstyle carousel restarts at offset 0
                // with nothing selected before refillHairStyles runs.
                game.loadHairSaloonFrames();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.isShopOpen = false;
                game.carouselOffset = 0;
                game.selectedHairstyle = null;
                game.refillHairStyles();
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first lane whose anchor matches both quadrant and side, or a fresh GridCell2
     * when none does, so callers always get a non-null cell. The eight lanes from initLaneData
     * cover every quadrant and side pair that this class uses.
     */
    private GridCell2 findLane(Quadrant quadrant, Side side) {
        GridCell2 laneCell = new GridCell2();
        for (int i = 0; i < game.lanes.size(); i++) {
            GridCell2 candidate = game.lanes.get(i);
            if (candidate.anchor.quadrant == quadrant && candidate.anchor.side == side) {
                return candidate;
            }
        }

        return laneCell;
    }

    /**
     * Builds one math question with four answers, where index 0 is correct, then starts each
     * answer at a random screen edge with a heading and resets the round flags. updateDodgeGame
     * reads the fields filled here on every tick.
     */
    private void generateMathPuzzle(Random random) {
        // Each operator comes from four equally likely picks, and a pick the level has not
        // unlocked becomes plus: minus needs level 2, times 3 and divide 4. At level 1 every
        // operator is plus; at level 3 plus comes up half the time.
        for (int i = 0; i < game.operators.length; i++) {
            switch (random.nextInt(4)) {
                case 0:
                    game.operators[i] = Operator.plus;
                    break;
                case 1:
                    game.operators[i] = Operator.minus;
                    if (game.difficultyLevel < 2) {
                        game.operators[i] = Operator.plus;
                    }
                    break;
                case 2:
                    game.operators[i] = Operator.times;
                    if (game.difficultyLevel < 3) {
                        game.operators[i] = Operator.plus;
                    }
                    break;
                case 3:
                    game.operators[i] = Operator.divide;
                    if (game.difficultyLevel < 4) {
                        game.operators[i] = Operator.plus;
                    }
                    break;
                default:
                    break;
            }
        }
        // choiceIndex is the number of operators applied and equals difficultyLevel, so level 2
        // gives a question with three numbers. operators needs at least difficultyLevel entries
        // and scoreArray at least difficultyLevel + 1.
        game.choiceIndex = game.difficultyLevel;
        // The operand range widens with level: 1..10 below 3, 1..20 at 3 and 1..100 at 4; at level
        // 5 or more this loop assigns nothing.
        for (int i = 0; i < game.scoreArray.length; i++) {
            if (game.difficultyLevel < 3) {
                game.scoreArray[i] = random.nextInt(10) + 1;
            } else if (game.difficultyLevel < 4) {
                game.scoreArray[i] = random.nextInt(20) + 1;
            } else if (game.difficultyLevel < 5) {
                game.scoreArray[i] = random.nextInt(100) + 1;
            }
        }
        // index 0 holds the correct answer, the others are decoys; retried while any two read the same
        int retryCount = 0;
        do {
            game.speedArray[0] = game.scoreArray[0];
            game.speedArray[1] = game.scoreArray[0];
            game.speedArray[2] = game.scoreArray[0];
            game.speedArray[3] = game.scoreArray[0];
            // choiceText restarts from the first operand on every pass, so a retry does not append
            // to the old question.
            game.choiceText = String.valueOf(game.scoreArray[0]);

            // Operators apply strictly left to right, with no precedence: 2 + 3 x 4 leaves 20 in
            // speedArray[0].
            for (int i = 0; i < game.choiceIndex; i++) {
                int value = game.scoreArray[i + 1];
                switch (game.operators[i]) {
                    case plus:
                        game.speedArray[0] += value;
                        // Each decoy uses a random operand 0..value - 1 in place of value: for + 5
                        // a decoy adds 0..4, never the true 5.
                        game.speedArray[1] += random.nextInt(value);
                        game.speedArray[2] += random.nextInt(value);
                        game.speedArray[3] += random.nextInt(value);
                        game.choiceText = game.choiceText + " + " + String.valueOf(value);
                        break;
                    case minus:
                        game.speedArray[0] -= value;
                        game.speedArray[1] -= random.nextInt(value);
                        game.speedArray[2] -= random.nextInt(value);
                        game.speedArray[3] -= random.nextInt(value);
                        game.choiceText = game.choiceText + " - " + String.valueOf(value);
                        break;
                    case times:
                        game.speedArray[0] *= value;
                        game.speedArray[1] *= random.nextInt(value);
                        game.speedArray[2] *= random.nextInt(value);
                        game.speedArray[3] *= random.nextInt(value);
                        game.choiceText = game.choiceText + " x " + String.valueOf(value);
                        break;
                    case divide:
                        game.speedArray[0] /= value;
                        // Division decoys add 1 so the divisor is 1..value and never 0.
                        game.speedArray[1] /= random.nextInt(value) + 1;
                        game.speedArray[2] /= random.nextInt(value) + 1;
                        game.speedArray[3] /= random.nextInt(value) + 1;
                        game.choiceText = game.choiceText + " / " + String.valueOf(value);
                        break;
                    default:
                        break;
                }
            }

            // At most 11 passes run: each pass with duplicates raises retryCount, and the eleventh
            // breaks out keeping that pass's values, duplicates included.
            if (hasDuplicateValues()) {
                retryCount++;
                if (retryCount > 10) {
                    break;
                }
            } else {
                break;
            }
        } while (true);

        // Labels use the one-decimal ##.# pattern that hasDuplicateValues compares, so 12.0 shows
        // as 12.
        for (int i = 0; i < game.speedArray.length; i++) {
            DecimalFormat df = new DecimalFormat("##.#");
            game.nameArray[i] = df.format(game.speedArray[i]);
        }
        // Each answer starts on a random edge with the heading that carries it across: on the top
        // edge moving down, 50 px below the bottom moving up, at x -100 moving right, or at the
        // right edge moving left.
        for (int i = 0; i < game.touchPoints.length; i++) {
            game.touchPoints[i] = new Point();
            switch (random.nextInt(4)) {
                case 0:
                    // x along the top or bottom is 100..width - 101 and y along the sides is
                    // 50..height - 51; Random throws unless the view is wider than 200 px and
                    // taller than 100 px.
                    game.touchPoints[i].x = random.nextInt(game.view.getWidth() - 200) + 100;
                    game.touchPoints[i].y = 0;
                    game.rowItems[i] = Heading.down;
                    break;
                case 1:
                    game.touchPoints[i].x = random.nextInt(game.view.getWidth() - 200) + 100;
                    game.touchPoints[i].y = game.view.getHeight() + 50;
                    game.rowItems[i] = Heading.up;
                    break;
                case 2:
                    game.touchPoints[i].x = -100;
                    game.touchPoints[i].y = random.nextInt(game.view.getHeight() - 100) + 50;
                    game.rowItems[i] = Heading.right;
                    break;
                case 3:
                    game.touchPoints[i].x = game.view.getWidth();
                    game.touchPoints[i].y = random.nextInt(game.view.getHeight() - 100) + 50;
                    game.rowItems[i] = Heading.left;
                    break;
                default:
                    break;
            }
        }

        // push apart answers that start too close to each other
        for (int i = 0; i < game.touchPoints.length; i++) {
            // Two answers within 10 px on an axis are pushed topMargin toward the view's centre on
            // that axis. Positions are read as they change, so one point can be moved more than
            // once in this pass.
            int xRef = game.touchPoints[i].x;
            int yRef = game.touchPoints[i].y;
            for (int j = 0; j < game.touchPoints.length; j++) {
                int tempX = game.touchPoints[j].x;
                int tempY = game.touchPoints[j].y;
                if (j != i) {
                    if (tempX > xRef - 10 && tempX < xRef + 10) {
                        if (tempX > game.view.getWidth() / 2) {
                            tempX -= topMargin;
                        } else {
                            tempX += topMargin;
                        }
                        game.touchPoints[j].x = tempX;
                    }
                    if (tempY > yRef - 10 && tempY < yRef + 10) {
                        if (tempY > game.view.getHeight() / 2) {
                            tempY -= topMargin;
                        } else {
                            tempY += topMargin;
                        }
                        game.touchPoints[j].y = tempY;
                    }
                }
            }
        }
        // Clearing isCatchActive stops updateDodgeGame from building another question next tick,
        // and travelDistance 0 restarts the flight.
        game.isCatchActive = false;
        game.travelDistance = 0;
        game.isAnswered = false;
    }

    /**
     * Same as spawnDots but hands bitmaps to every Spawner; updateTargetFinish uses it with the
     * photo bitmaps.
     */
    private void initCardsWithBitmaps(Bitmap[] bitmaps) {
        for (int i = 0; i < game.menuArray.length; i++) {
            Random random = new Random();
            game.menuArray[i] = new Spawner(random.nextInt(game.view.getWidth()), random.nextInt(game.view.getHeight()), 100, 200, random.nextInt(50), bitmaps);
        }
        game.menuArray[0].countdown = 0;
    }

    private void updateAskForMarried() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.browse);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadAskForMarriedImages();
                // game.boyfriend must be set before this screen, since advance is called on it
                // here and its name is read below.
                game.boyfriend.advance();
                game.loadPhase = LoadPhase.Playing;
                // Checks run in order: appeal under 100 is reported before debt, and debt before
                // readiness. proposalAccepted is cleared first and set only when all three pass.
                game.proposalAccepted = false;
                if (game.conditionAppeal < 100) {
                    game.proposalTitle = strings.marriedLine1;
                    game.proposalText = strings.marriedLine2;
                } else if (game.conditionMoney < 0) {
                    game.proposalTitle = strings.debtLine1;
                    game.proposalText = strings.debtLine2;
                } else if (!game.hasWeddingDress) {
                    game.proposalTitle = strings.weddingDressLine1;
                    game.proposalText = strings.weddingDressLine2;
                } else {
                    // With appeal, money and dress all in order, acceptance depends on the
                    // boyfriend: the first name checked requires currentJobTitle Director, the
                    // second requires owning the last entry in cars, and anyone else requires the
                    // house to be HouseElite.
                    if (game.boyfriend.name == "Evan") {
                        if (game.currentJobTitle == Occupation.Director) {
                            game.proposalAccepted = true;
                        }
                    } else if (game.boyfriend.name == "Liam") {
                        if (game.ownedCar != null && game.ownedCarIndex == game.cars.length - 1) {
                            game.proposalAccepted = true;
                        }
                    } else if (game.house == Residence.HouseElite) {
                        game.proposalAccepted = true;
                    }
                    if (game.proposalAccepted) {
                        game.proposalTitle = strings.marriedLine5;
                        game.proposalText = strings.marriedLine6;
                    } else {
                        game.proposalTitle = strings.marriedLine3;
                        game.proposalText = strings.marriedLine4;
                    }
                }
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateStreetState() {
        // A new Random is made on every tick of this screen; the robbery and traffic tests build
        // further ones for their later draws.
        Random random = new Random();
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.street);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                // ownedCar's mode is applied on entry; updateTestDrive applies the last car in
                // cars instead.
                game.applyMode(game.ownedCar);
                game.loadPhase = LoadPhase.Playing;
                game.tripProgress = 0;
                // tripProgress and tripFrames restart on every entry, in the same way as in
                // updateTestDrive.
                game.tripFrames = game.tripLength;
                game.playerText = "";
                // nextInt(100) above 30 covers 69 of 100 values, and then one of 19 line pairs is
                // chosen. Otherwise playerText stays empty and partnerText keeps its previous
                // value.
                if (random.nextInt(100) > 30) {
                    switch (random.nextInt(19)) {
                        case 0:
                            game.playerText = strings.rivalClothesLine;
                            game.partnerText = strings.rivalClothesReply;
                            break;
                        case 1:
                            game.playerText = strings.rivalAppealLine;
                            game.partnerText = strings.rivalAppealReply;
                            break;
                        case 2:
                            game.playerText = strings.rivalCarLine;
                            game.partnerText = strings.rivalCarReply;
                            break;
                        case 3:
                            game.playerText = strings.rivalNailReply;
                            game.partnerText = strings.rivalNailLine;
                            break;
                        case 4:
                            game.playerText = strings.rivalShoesLine;
                            game.partnerText = strings.rivalShoesReply;
                            break;
                        case 5:
                            game.playerText = strings.rivalBagLine1;
                            game.partnerText = strings.rivalBagLine2;
                            break;
                        case 6:
                            game.playerText = strings.rivalMoveLine1;
                            game.partnerText = strings.rivalMoveLine2;
                            break;
                        case 7:
                            game.playerText = strings.rivalHairLine1;
                            game.partnerText = strings.rivalHairLine2;
                            break;
                        case 8:
                            game.playerText = strings.rivalSmellLine1;
                            game.partnerText = strings.rivalSmellLine2;
                            break;
                        case 9:
                            game.playerText = strings.rivalNeighbourLine1;
                            game.partnerText = strings.rivalNeighbourLine2;
                            break;
                        case 10:
                            game.playerText = strings.rivalGossipLine1;
                            game.partnerText = strings.rivalGossipLine2;
                            break;
                        case 11:
                            game.playerText = strings.rivalSkinLine1;
                            game.partnerText = strings.rivalSkinLine2;
                            break;
                        case 12:
                            game.playerText = strings.rivalFriendLine1;
                            game.partnerText = strings.rivalFriendLine2;
                            break;
                        case 13:
                            game.playerText = strings.rivalWorkLine1;
                            game.partnerText = strings.rivalWorkLine2;
                            break;
                        case 14:
                            game.playerText = strings.rivalExamLine1;
                            game.partnerText = strings.rivalExamLine2;
                            break;
                        case 15:
                            game.playerText = strings.rivalBoyfriendLine1;
                            game.partnerText = strings.rivalBoyfriendLine2;
                            break;
                        case 16:
                            game.playerText = strings.rivalUglyLine1;
                            game.partnerText = strings.rivalUglyLine2;
                            break;
                        case 17:
                            game.playerText = strings.rivalTheftLine1;
                            game.partnerText = strings.rivalTheftLine2;
                            break;
                        case 18:
                            game.playerText = strings.rivalJokeLine1;
                            game.partnerText = strings.rivalJokeLine2;
                            break;
                        default:
                            break;
                    }
                }
                break;
            case Playing:
                // Roadside events are rolled only when ownedCarIndex is not 0, isSafeTrip is
                // false, and there is no job or the job is sited elsewhere than the police
                // station; game.job is checked for null before its site is read.
                if (game.ownedCarIndex != 0 && !game.isSafeTrip
                        && (game.job == null || game.job != null && game.job.site.location != Location.PoliceStation)) {
                    // Needs courageTrait below 5, and all four draws must beat conditionMood + 50.
                    // The draws are at most 49, 39, 29 and 19, so with conditionMood -40 the
                    // threshold is 10 and each must land above it.
                    if (game.courageTrait < 5 && random.nextInt(50) > game.conditionMood + 50 && new Random().nextInt(40) > game.conditionMood + 50
                            && new Random().nextInt(30) > game.conditionMood + 50 && new Random().nextInt(20) > game.conditionMood + 50) {
                        game.nextScreen = Screen.EventRobbed;
                        game.loadPhase = LoadPhase.Unloading;
                        // Mood is set to 100 in the same step, before the Unloading branch takes
                        // off the trip's mood cost.
                        game.conditionMood = 100;
                        break;
                    }
                    // The traffic test uses the same four draws against conditionFresh + 50 with
                    // no courage condition, and it runs only when the robbery test did not fire
                    // this tick.
                    if (random.nextInt(50) > game.conditionFresh + 50 && new Random().nextInt(40) > game.conditionFresh + 50
                            && new Random().nextInt(30) > game.conditionFresh + 50 && new Random().nextInt(20) > game.conditionFresh + 50) {
                        game.nextScreen = Screen.EventViolateTraffic;
                        game.loadPhase = LoadPhase.Unloading;
                        game.conditionFresh = 100;
                        break;
                    }
                }
                // freshValue at 0 or below marks arrival, and this class only reads it. A
                // residence leads Home only if it is the one lived in, otherwise to the
                // buy-or-rent screen, and several workplaces share the Receptionist screen.
                if (game.freshValue <= 0) {
                    // isSafeTrip is cleared on arrival so it does not carry into the next trip.
                    game.isSafeTrip = false;
                    switch (game.currentLocation) {
                        case Dormitory:
                            if (game.house == Residence.Dormitory) {
                                game.nextScreen = Screen.Home;
                            } else {
                                game.nextScreen = Screen.EventBuyOrRent;
                            }
                            break;
                        case ApartmentCheap:
                            if (game.house == Residence.ApartmentCheap) {
                                game.nextScreen = Screen.Home;
                            } else {
                                game.nextScreen = Screen.EventBuyOrRent;
                            }
                            break;
                        case ApartmentLux:
                            if (game.house == Residence.ApartmentLuxury) {
                                game.nextScreen = Screen.Home;
                            } else {
                                game.nextScreen = Screen.EventBuyOrRent;
                            }
                            break;
                        case House:
                            if (game.house == Residence.House) {
                                game.nextScreen = Screen.Home;
                            } else {
                                game.nextScreen = Screen.EventBuyOrRent;
                            }
                            break;
                        case HouseElite:
                            if (game.house == Residence.HouseElite) {
                                game.nextScreen = Screen.Home;
                            } else {
                                game.nextScreen = Screen.EventBuyOrRent;
                            }
                            break;
                        case College:
                            game.nextScreen = Screen.College;
                            break;
                        case Clinic:
                            game.nextScreen = Screen.Hospital;
                            break;
                        case Hospital:
                            game.nextScreen = Screen.Hospital;
                            break;
                        case Gym:
                            game.nextScreen = Screen.Gym;
                            break;
                        case DeptStore:
                            game.nextScreen = Screen.Store;
                            break;
                        case Restaurant:
                            game.nextScreen = Screen.Restaurant;
                            break;
                        case AdvertisingCompany:
                            game.nextScreen = Screen.Receptionist;
                            break;
                        case Bridal:
                            game.nextScreen = Screen.Bridal;
                            break;
                        case HairSaloon:
                            game.nextScreen = Screen.HairSaloon;
                            break;
                        case School:
                            game.nextScreen = Screen.Receptionist;
                            break;
                        case Cafe:
                            game.nextScreen = Screen.Cafe;
                            break;
                        case Property:
                            // The Property location opens the task screen when the player's job is
                            // sited there, and the property screen otherwise.
                            if (game.job != null && game.job.site.location == Location.Property) {
                                game.nextScreen = Screen.Task;
                            } else {
                                game.nextScreen = Screen.Property;
                            }
                            break;
                        case Boutique:
                            game.nextScreen = Screen.Boutique;
                            break;
                        case Museum:
                            game.nextScreen = Screen.Museum;
                            break;
                        case PublicAccounting:
                            game.nextScreen = Screen.Receptionist;
                            break;
                        case FastFood:
                            game.nextScreen = Screen.Restaurant;
                            break;
                        case PoliceStation:
                            game.nextScreen = Screen.Police;
                            break;
                        case ElectronicCenter:
                            game.nextScreen = Screen.Store;
                            break;
                        case MovieStudio:
                            game.nextScreen = Screen.Receptionist;
                            break;
                        case TV:
                            game.nextScreen = Screen.Receptionist;
                            break;
                        case Radio:
                            game.nextScreen = Screen.Receptionist;
                            break;
                        case CarShowroom:
                            game.nextScreen = Screen.CarShowroom;
                            break;
                        // A location without a case keeps whatever nextScreen already held, and
                        // Unloading is still set below.
                        default:
                            break;
                    }
                    game.loadPhase = LoadPhase.Unloading;
                }
                break;
            case Unloading:
                // Trip costs are charged on every exit from the street, whether by arrival or by a
                // roadside event. Freshness falls by freshCost * healthValue and mood by moodCost
                // * healthValue, each floored at 0, and ownedCar is read even for car index 0, so
                // it must not be null.
                game.conditionFresh = game.conditionFresh - game.ownedCar.freshCost * game.healthValue;
                if (game.conditionFresh <= 0) {
                    game.conditionFresh = 0;
                }
                game.conditionMood = game.conditionMood - game.ownedCar.moodCost * game.healthValue;
                if (game.conditionMood <= 0) {
                    game.conditionMood = 0;
                }
                // Car index 0 costs a flat 1 money; any other car costs healthValue * fuelCost *
                // 5, so healthValue 3 and fuelCost 2 cost 30. Money has no floor here.
                if (game.ownedCarIndex == 0) {
                    game.conditionMoney--;
                } else {
                    game.conditionMoney = game.conditionMoney - game.healthValue * (game.ownedCar.fuelCost * 5);
                }
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateTestDrive() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.squad);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                // carIndex points at the last entry of cars, so cars must not be empty; that car's
                // price fills languageLabel and its mode is applied.
                game.carIndex = game.cars.length - 1;
                game.languageLabel = GameUtils.formatNumber(
                        "$###,###,###,###", game.cars[game.carIndex].price);
                game.applyMode(game.cars[game.carIndex]);
                game.loadPhase = LoadPhase.Playing;
                game.tripProgress = 0;
                game.tripFrames = game.tripLength;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateStatQuestions() {
        switch (game.loadPhase) {
            case Loading:
                game.initRestScene();
                game.loadQuestionImages();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                // isBusy is cleared and the game saved after returnToLoading has already set
                // currentScreen to nextScreen.
                game.isBusy = false;
                game.saveGame();
                break;
            default:
                break;
        }
    }

    private void updateStatEdit() {
        switch (game.loadPhase) {
            case Loading:
                game.loadGeneralScreen();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateNewspaper() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.general);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                // Each visit opens the newspaper at page 0 before its frames load.
                game.newspaperPage = 0;
                game.loadNewspaperFrames();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Each earned reward sits in its own corner, inset by marginLeft: chocolateAnimation top-left,
     * roseAnimation bottom-left, giftAnimation top-right, ringAnimation bottom-right. The bottom
     * ones also stay topMargin + unitSize above the edge. An animation object is created only once
     * and then reused with load().
     */
    private void updateMenuScreen() {
        switch (game.loadPhase) {
            case Loading:
                game.loadGeneralImages();
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.general);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                if (game.isDifficultyEasyWin) {
                    if (game.chocolateAnimation == null) {
                        game.chocolateAnimation = new ChocolateAnimation(game);
                    }
                    game.chocolateAnimation.load();
                    game.chocolateAnimation.posX = marginLeft;
                    game.chocolateAnimation.posY = marginLeft;
                }
                if (game.isDifficultyEasyCasual) {
                    if (game.roseAnimation == null) {
                        game.roseAnimation = new RoseAnimation(game);
                    }
                    game.roseAnimation.load();
                    game.roseAnimation.posX = marginLeft;
                    game.roseAnimation.posY = game.view.getHeight() - game.roseAnimation.destRect.height() - topMargin - unitSize;
                }
                if (game.isDifficultyEasyChallenging) {
                    if (game.giftAnimation == null) {
                        game.giftAnimation = new GiftAnimation(game);
                    }
                    game.giftAnimation.load();
                    game.giftAnimation.posX = game.view.getWidth() - game.giftAnimation.destRect.width() - marginLeft;
                    game.giftAnimation.posY = marginLeft;
                }
                if (game.isDifficultyEasyExceptional) {
                    if (game.ringAnimation == null) {
                        game.ringAnimation = new RingAnimation(game);
                    }
                    game.ringAnimation.load();
                    game.ringAnimation.posX = game.view.getWidth()
                            - game.ringAnimation.destRect.width() - marginLeft;
                    game.ringAnimation.posY = game.view.getHeight()
                            - game.ringAnimation.destRect.height() - topMargin - unitSize;
                }
                game.loadPhase = LoadPhase.Playing;
                break;
            case Playing:
                // Each reward animates only if its flag is set and its object exists; in this
                // class the flags are set only by updateWinGameReward.
                if (game.isDifficultyEasyWin && game.chocolateAnimation != null) {
                    game.chocolateAnimation.advance();
                }
                if (game.isDifficultyEasyCasual && game.roseAnimation != null) {
                    game.roseAnimation.advance();
                }
                if (game.isDifficultyEasyChallenging && game.giftAnimation != null) {
                    game.giftAnimation.advance();
                }
                if (game.isDifficultyEasyExceptional && game.ringAnimation != null) {
                    game.ringAnimation.advance();
                }
                break;
            case Unloading:
                // Like the title screen, the menu releases its player itself and sets
                // currentScreen directly instead of calling returnToLoading, so leaving it skips
                // the online refresh.
                if (game.musicPlayer != null) {
                    game.musicPlayer.release();
                    game.musicPlayer = null;
                }
                game.currentScreen = game.nextScreen;
                game.loadPhase = LoadPhase.Loading;
                break;
            default:
                break;
        }
    }

    private void updateLoseScreen() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.lost);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadWinScreen();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateHomeScreen() {
        switch (game.loadPhase) {
            case Loading:
                // isBusy is cleared on arriving home, as it is when leaving the stat questions
                // screen.
                game.isBusy = false;
                game.loadHomeScreen();
                game.loadPhase = LoadPhase.Playing;
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateFaceScreen() {
        switch (game.loadPhase) {
            case Loading:
                game.loadLayout();
                // The face choice restarts at index 0 on each entry.
                game.selectedFaceIndex = 0;
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateRobbedEvent() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.espaniola);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadGotoSelectImages();
                game.loadPhase = LoadPhase.Playing;
                Random random = new Random();
                // A robbery takes 100..199 money with no floor, so money can go negative.
                game.conditionMoney = game.conditionMoney - (random.nextInt(100) + 100);
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateViolateTraffic() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.espaniola);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadTrafficImages();
                game.loadPhase = LoadPhase.Playing;
                Random random = new Random();
                // A traffic fine takes 10..109 money, also with no floor.
                game.conditionMoney = game.conditionMoney - (random.nextInt(100) + 10);
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateDollAchievement() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context,
                        R.raw.browse);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.initDressingView();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateIllEvent() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.espaniola);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadBill();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateTargetFinish() {
        boolean flag = false;
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.fallinglove);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadFotoImage();
                initCardsWithBitmaps(game.fotoBitmaps);
                game.loadPhase = LoadPhase.Playing;
                break;
            case Playing:
                flag = false;
                // When every spawner has gone inactive a fresh photo set is spawned, so the effect
                // loops like the one in updateWinTask; unlike that screen, this one runs offline
                // too.
                for (int i = 0; i < game.menuArray.length; i++) {
                    game.menuArray[i].update();
                    if (game.menuArray[i].active) {
                        flag = true;
                    }
                }
                if (flag == false) {
                    initCardsWithBitmaps(game.fotoBitmaps);
                }
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updatePrepareDating() {
        switch (game.loadPhase) {
            case Loading:
                // eventData with love exactly 100 always gets loveAttack. Otherwise even draws of
                // nextInt(10) give fallingLove and odd draws killBug, five of ten each, and a null
                // eventData also takes this random branch.
                if (game.eventData != null && game.eventData.love == 100) {
                    game.loveEventType = SpecialAction.loveAttack;
                } else {
                    switch (new Random().nextInt(10)) {
                        case 0:
                            game.loveEventType = SpecialAction.fallingLove;
                            break;
                        case 1:
                            game.loveEventType = SpecialAction.killBug;
                            break;
                        case 2:
                            game.loveEventType = SpecialAction.fallingLove;
                            break;
                        case 3:
                            game.loveEventType = SpecialAction.killBug;
                            break;
                        case 4:
                            game.loveEventType = SpecialAction.fallingLove;
                            break;
                        case 5:
                            game.loveEventType = SpecialAction.killBug;
                            break;
                        case 6:
                            game.loveEventType = SpecialAction.fallingLove;
                            break;
                        case 7:
                            game.loveEventType = SpecialAction.killBug;
                            break;
                        case 8:
                            game.loveEventType = SpecialAction.fallingLove;
                            break;
                        case 9:
                            game.loveEventType = SpecialAction.killBug;
                            break;
                        default:
                            game.loveEventType = SpecialAction.fallingLove;
                            break;
                    }
                }
                game.loadPrepareImages(game.loveEventType);
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateSelectBoy() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.general);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadShockFrames();
                game.loadPhase = LoadPhase.Playing;
                // The boy selection always opens on boys[0].
                game.selectedBoyIndex = 0;
                // boys must hold at least one entry. eventData is the same object as boys[0], so
                // love and rivalry changed in the dating screens change that array entry.
                game.eventData = game.boys[game.selectedBoyIndex];
                game.eventData.advance();
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateMapScreen() {
        final ConnectivityManager connMgr = (ConnectivityManager) game.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            switch (game.loadPhase) {
                case Loading:
                    game.musicPlayer = MediaPlayer.create(game.context,
                            R.raw.browse);
                    game.musicPlayer.setLooping(true);
                    game.musicPlayer.start();
                    game.loadMapImages();
                    game.loadCarShowroom();
                    game.loadPhase = LoadPhase.Playing;
                    // Travel confirmation, selected cell and win counters reset on each entry;
                    // offline, none of this runs and the phase stays unchanged.
                    game.isConfirmingTravel = false;
                    game.selectedCell = null;
                    game.winFrame = 0;
                    game.winCount = 0;
                    break;
                case Unloading:
                    returnToLoading();
                    break;
                default:
                    break;
            }
        }
    }

    private void updateCollegeScreen() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.puzzle);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadJigsawImage();
                // currentCourse is cleared on entry, and updateWinTask dereferences it on a
                // College win, so a course must be picked after this before such a win.
                game.currentCourse = null;
                game.loadPhase = LoadPhase.Playing;
                // courses must hold all six careers. An enrolled career shows progress such as
                // "[12/50] ", where 50 is the level at which updateWinTask unlocks it; otherwise
                // the label offers enrolment at the count price.
                Occupation2 artDesign = game.courses.get(Career.ArtDesign);
                if (artDesign.isSelected) {
                    game.artDesignText = "[" + String
                            .valueOf(artDesign.level) + "/" +
                            String.valueOf(50) + "] " + strings.attendClassButton + " " + strings.majorArtDesign;
                } else {
                    game.artDesignText = strings.enrollMajorButton + " " + strings.majorArtDesign + " $" +
                            String.valueOf(artDesign.count);
                }
                Occupation2 fashion = game.courses.get(Career.Fashion);
                if (fashion.isSelected) {
                    game.fashionText = "[" + String.valueOf(fashion.level) +
                            "/" + String.valueOf(50) + "] " + strings.attendClassButton + " " + strings.majorFashionDesign;
                } else {
                    game.fashionText = strings.enrollMajorButton + " " + strings.majorFashionDesign + " $" +
                            String.valueOf(fashion.count);
                }
                Occupation2 archaeology = game.courses.get(Career.Archaeology);
                if (archaeology.isSelected) {
                    game.archaeologyText = "[" + String.valueOf(archaeology.level) +
                            "/" + String.valueOf(50) + "] " + strings.attendClassButton + " " + strings.majorArchaeology;
                } else {
                    game.archaeologyText = strings.enrollMajorButton + " " +
                            strings.majorArchaeology + " $" + String.valueOf(archaeology.count);
                }
                Occupation2 accounting = game.courses.get(Career.Accounting);
                if (accounting.isSelected) {
                    game.accountingText = "[" + String.valueOf(accounting.level) +
                            "/" + String.valueOf(50) + "] " + strings.attendClassButton + " " + strings.majorAccounting;
                } else {
                    game.accountingText = strings.enrollMajorButton + " " +
                            strings.majorAccounting + " $" + String.valueOf(accounting.count);
                }
                Occupation2 nursing = game.courses.get(Career.Nursing);
                if (nursing.isSelected) {
                    game.nursingText = "[" + String.valueOf(nursing.level) +
                            "/" + String.valueOf(50) + "] " + strings.attendClassButton + " " + strings.majorNursing;
                } else {
                    game.nursingText = strings.enrollMajorButton + " " +
                            strings.majorNursing + " $" + String.valueOf(nursing.count);
                }
                Occupation2 management = game.courses.get(Career.Management);
                if (management.isSelected) {
                    game.managementText = "[" + String.valueOf(management.level) +
                            "/" + String.valueOf(50) + "] " + strings.attendClassButton + " " + strings.majorManagement;
                } else {
                    game.managementText = strings.enrollMajorButton + " " +
                            strings.majorManagement + " $" + String.valueOf(management.count);
                }
                game.collegeMessage = "";
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateBoyLoveMessage() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.espaniola);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadTextures();
                game.eventData.advance();
                game.loadPhase = LoadPhase.Playing;

                // the heart grows with the boyfriend's love points
                int barWidth = game.bigLove.getWidth() * game.eventData.love / 100;
                int halfWidth = barWidth / 2;
                // halfHeight divides by 100 and then by 2 in integer steps, so height 301 at love
                // 50 gives 150 / 2 = 75.
                int halfHeight = game.bigLove.getHeight() * game.eventData.love / 100 / 2;
                game.boardRect = new Rect(0, 0, game.bigLove.getWidth(), game.bigLove.getHeight());
                int offsetX = (game.view.getWidth() / 2) - halfWidth;
                game.sunRect = new Rect(offsetX, (game.bigLove.getHeight() / 2)
                        - halfHeight + 100, barWidth + offsetX, halfHeight + (game.bigLove.getHeight() / 2) + 100);
                game.moonRect = new Rect(0, 0, game.bigLoveBack.getWidth(), game.bigLoveBack.getHeight());
                int halfBackWidth = game.bigLoveBack.getWidth() / 2;
                int backX = (game.view.getWidth() / 2) - halfBackWidth;
                game.skyRect = new Rect(backX, 100, game.bigLove.getWidth() + backX, game.bigLove.getHeight() + 100);
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateDatingEvent() {
        switch (game.loadPhase) {
            case Loading:
                game.addMinigameAt(game.loveEventType);
                game.loadPhase = LoadPhase.Playing;
                // Each minigame's start method creates its own music player, which is why this
                // Loading branch creates none. fallingLove and any other type take the walker
                // lanes.
                switch (game.loveEventType) {
                    case killBug:
                        startKillBugMinigame();
                        break;
                    case loveAttack:
                        startSquadMinigame();
                        break;
                    default:
                        initLaneData();
                        break;
                }
                break;
            case Playing:
                switch (game.loveEventType) {
                    case killBug:
                        updateMinigameFrame();
                        break;
                    case loveAttack:
                        finishMinigame();
                        break;
                    default:
                        updateWalkers();
                        break;
                }
                break;
            // Each minigame's own list or board is cleared before returnToLoading changes screens.
            case Unloading:
                switch (game.loveEventType) {
                    case killBug:
                        game.bugList.clear();
                        break;
                    case loveAttack:
                        game.loveAttackBoard.recycleBitmaps();
                        break;
                    default:
                        game.walkers.clear();
                        break;
                }
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void finishMinigame() {
        // update runs once per Playing tick; when it returns true, handleLoveEvent scores the
        // round and sets Unloading.
        if (game.loveAttackBoard.update()) {
            handleLoveEvent();
        }
    }

    private void startSquadMinigame() {
        game.musicPlayer = MediaPlayer.create(game.context, R.raw.squad);
        game.musicPlayer.setLooping(true);
        game.musicPlayer.start();
        game.loveAttackBoard = new GameBoard(game);
        game.loveAttackBoard.loadAssets();
        // eventRate starts at 0 for each love-attack round, because handleLoveEvent turns it into
        // love points.
        game.eventRate = 0;
    }

    private void updateMinigameFrame() {
        int j;
        for (j = 0; j < game.blockArray.length; j++) {
            game.blockArray[j].advance();
        }
        // spawnTimer climbs to lightLevel and then resets, so a spawn attempt happens every
        // lightLevel + 1 ticks.
        if (game.spawnTimer < game.lightLevel) {
            game.spawnTimer++;
        } else {
            game.spawnTimer = 0;
            spawnRandomCard();
        }
        updateCards();
        // humidity drops as pests finish in updateCards, and reaching 0 ends the round through
        // handleLoveEvent.
        if (game.humidity == 0) {
            handleLoveEvent();
        }
    }

    /**
     * Scores a finished dating round from eventRate and always ends the dating screen by setting
     * Unloading: to the cheating event when rivalry has reached 100, otherwise to the love
     * message.
     */
    private void handleLoveEvent() {
        if (game.eventData != null) {
            // eventRate / 10 is added in whole points: eventRate 37 gives 3 love.
            game.eventData.love += game.eventRate / 10;
            if (game.hasMetRival && game.boyfriend == null) {
                if (!game.isBrokenHeartEverHappen) {
                    Random random = new Random();
                    // Before the first heartbreak, rivalry grows by eventRate / 10 - 2 plus 0..4,
                    // so eventRate 37 adds 1 to 5; after a heartbreak it grows by exactly 1 per
                    // round.
                    game.eventData.rivalry = game.eventData.rivalry + (game.eventRate / 10 - 2)
                            + random.nextInt(5);
                } else {
                    game.eventData.rivalry++;
                }
            }
            // Love above 100 spills into conditionRelation: love 95 plus 8 adds 3 to relation and
            // leaves love at 100.
            if (game.eventData.love >= 100) {
                game.conditionRelation += game.eventData.love - 100;
                game.eventData.love = 100;
            }
            // Both must be exactly 100, and the boyfriend is then fixed and saved at once. A
            // boyfriend set here makes the rivalry test below fail, so a round that wins him never
            // ends in the cheating event.
            if (game.conditionRelation == 100 && game.eventData.love == 100) {
                game.boyfriend = game.eventData;
                game.saveGame();
            }
        }
        // A heartbreak resets rivalry and conditionRelation to 0 and sets isBrokenHeartEverHappen,
        // which switches later rounds to the slower rivalry growth.
        if (game.hasMetRival && game.boyfriend == null && game.eventData != null && game.eventData.rivalry >= 100) {
            game.eventData.rivalry = 0;
            game.conditionRelation = 0;
            game.isBrokenHeartEverHappen = true;
            game.nextScreen = Screen.EventCheating;
            game.loadPhase = LoadPhase.Unloading;
        } else {
            game.nextScreen = Screen.BoyLoveMessage;
            game.loadPhase = LoadPhase.Unloading;
        }
    }

    private void startKillBugMinigame() {
        game.musicPlayer = MediaPlayer.create(game.context, R.raw.killbug);
        game.musicPlayer.setLooping(true);
        game.musicPlayer.start();
        // initPlatformData must run first: it sets lightLevel, which resetCoinGrid reads to prime
        // spawnTimer, and fills bugList, which spawnRandomCard indexes.
        initPlatformData();
        resetCoinGrid();
    }

    private void updateGym() {
        switch (game.loadPhase) {
            case Loading:
                game.isShopOpen = false;
                game.loadGymFrames();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateCafe() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.rest);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.isShopOpen = false;
                game.loadCafeFrames();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateBridal() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.browse);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.isShopOpen = false;
                game.loadBridalFrames();
                game.carouselOffset = 0;
                game.selectedUpperDress = null;
                game.refillBridalSlots();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.shopMessage = "";
                game.saveGame();
                break;
            case Unloading:
                // Only the three slot entries are recycled on leaving, and the one that is
                // currentUpperDress is skipped so the dress being worn is not recycled.
                for (int i = 0; i < 3; i++) {
                    if (game.upperDressSlots[i] != null) {
                        if (game.upperDressSlots[i] != game.currentUpperDress) {
                            game.upperDressSlots[i].recycle();
                        }
                    }
                }
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateDresses() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.browse);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.refillDressSlots();
                game.carouselOffset = 0;
                game.selectedUpperDress = null;
                game.selectedLowerDress = null;
                game.refillLowerSlots();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                // shopCategory decides which slot array is released; the worn item in it
                // stays loaded.
                if (game.shopCategory == ShopCategory.UpperDresses) {
                    for (int i = 0; i < 3; i++) {
                        if (game.upperDressSlots[i] != null) {
                            if (game.upperDressSlots[i] != game.currentUpperDress) {
                                game.upperDressSlots[i].recycle();
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        if (game.lowerDressSlots[i] != null) {
                            if (game.lowerDressSlots[i] != game.currentLowerDress) {
                                game.lowerDressSlots[i].release();
                            }
                        }
                    }
                }
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateBoutique() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.browse);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.isShopOpen = false;
                game.loadWeekendEvent();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.carouselOffset = 0;
                game.selectedUpperDress = null;
                game.selectedLowerDress = null;
                game.selectedBag = null;
                game.selectedFootwear = null;
                game.shopMessage = "";
                game.saveGame();
                break;
            case Unloading:
                // Same release rule as updateDresses: shopCategory picks the upper or the lower
                // slots, and the piece being worn is kept.
                if (game.shopCategory == ShopCategory.UpperDresses) {
                    for (int i = 0; i < 3; i++) {
                        if (game.upperDressSlots[i] != null) {
                            if (game.upperDressSlots[i] != game.currentUpperDress) {
                                game.upperDressSlots[i].recycle();
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        if (game.lowerDressSlots[i] != null) {
                            if (game.lowerDressSlots[i] != game.currentLowerDress) {
                                game.lowerDressSlots[i].release();
                            }
                        }
                    }
                }
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateHospital() {
        switch (game.loadPhase) {
            case Loading:
                game.updateStatsFromTea();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateTaskState() {
        // previousState copies previousScreen on every tick of the task, in every phase.
        game.previousState = game.previousScreen;
        switch (game.loadPhase) {
            case Loading:
                game.initTaskScreen();
                game.isWinTask = false;
                // Task types without a case get no setup here and no per-tick update below, so
                // such a task stays in Playing until Unloading is set by other code.
                switch (game.taskType) {
                    case Jigsaw:
                        buildPuzzleGrid();
                        break;
                    case CatchAnswer:
                        startCatchGame();
                        break;
                    case Memory:
                        startMemoryGame();
                        break;
                    case Janitor:
                        startJanitorTask();
                        break;
                    case Cashier:
                        startCashierTask();
                        break;
                    case Waitress:
                        startWaitressTask();
                        break;
                    default:
                        break;
                }
                // taskPhase is set to Info after setup; the Playing branch here does not read it.
                game.taskPhase = GamePhase.Info;
                game.loadPhase = LoadPhase.Playing;
                break;
            case Playing:
                switch (game.taskType) {
                    case Jigsaw:
                        updateJigsawGame();
                        break;
                    case CatchAnswer:
                        updateDodgeGame();
                        break;
                    case Memory:
                        updateMemoryState();
                        break;
                    case Janitor:
                        updateJanitorTask();
                        break;
                    case Cashier:
                        updateCashierTask();
                        break;
                    case Waitress:
                        updateWaitressTask();
                        break;
                    default:
                        break;
                }
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateWaitressTask() {
        // The clock moves only while waitressGame is in its RESTAURANT state; the cashier,
        // janitor, memory, jigsaw and catch tasks move it on every tick.
        if (game.waitressGame.state == GameState.RESTAURANT) {
            game.advanceAngle(1);
        }
        // Timing out loses without applyTaskCooldown, which would advance nothing once
        // timeHourDegree has reached taskTimeLimit.
        if (game.timeHourDegree >= game.taskTimeLimit) {
            game.nextScreen = Screen.EventLoseTask;
            game.loadPhase = LoadPhase.Unloading;
        } else {
            // On LOST the cooldown runs after Unloading is set and on WIN before it; either way
            // the clock moves to the task's end hour in the same tick.
            switch (game.waitressGame.update()) {
                case LOST:
                    game.nextScreen = Screen.EventLoseTask;
                    game.loadPhase = LoadPhase.Unloading;
                    applyTaskCooldown();
                    break;
                case WIN:
                    game.isWinTask = true;
                    applyTaskCooldown();
                    game.nextScreen = Screen.EventWinTask;
                    game.loadPhase = LoadPhase.Unloading;
                    break;
                default:
                    break;
            }
        }
    }

    private void startWaitressTask() {
        game.musicPlayer = MediaPlayer.create(game.context, R.raw.latina);
        game.musicPlayer.setLooping(true);
        game.musicPlayer.start();
    }

    private void updateCashierTask() {
        // The limit is checked after the clock step and before cashierGame updates, so the game is
        // not updated on the tick time runs out.
        game.advanceAngle(1);
        if (game.timeHourDegree >= game.taskTimeLimit) {
            game.nextScreen = Screen.EventLoseTask;
            game.loadPhase = LoadPhase.Unloading;
        } else {
            switch (game.cashierGame.update()) {
                case LOST:
                    game.nextScreen = Screen.EventLoseTask;
                    game.loadPhase = LoadPhase.Unloading;
                    applyTaskCooldown();
                    break;
                case WIN:
                    game.isWinTask = true;
                    applyTaskCooldown();
                    game.nextScreen = Screen.EventWinTask;
                    game.loadPhase = LoadPhase.Unloading;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Moves the clock to the task's end hour, but not past hour 23. With timeHourDegree 14 and limit
     * 20 it advances 6 hours; with timeHourDegree 20 and limit 26 it advances 3. Because timeHourDegree
     * + hoursLeft equals taskTimeLimit, the cap applies exactly when taskTimeLimit exceeds 23.
     * Nothing advances once the limit has been reached.
     */
    private void applyTaskCooldown() {
        int hoursLeft = game.taskTimeLimit - game.timeHourDegree;
        if (game.timeHourDegree + hoursLeft > 23) {
            hoursLeft = 23 - game.timeHourDegree;
        }
        if (hoursLeft > 0) {
            game.advanceHours(hoursLeft);
        }
    }

    private void startCashierTask() {
        game.musicPlayer = MediaPlayer.create(game.context, R.raw.latina);
        game.musicPlayer.setLooping(true);
        game.musicPlayer.start();
    }

    private void startJanitorTask() {
        game.musicPlayer = MediaPlayer.create(game.context, R.raw.latina);
        game.musicPlayer.setLooping(true);
        game.musicPlayer.start();
    }

    private void updateJanitorTask() {
        game.advanceAngle(1);
        if (game.timeHourDegree >= game.taskTimeLimit) {
            game.nextScreen = Screen.EventLoseTask;
            game.loadPhase = LoadPhase.Unloading;
        } else {
            // janitorGame.update receives the layout margins; its WIN and LOSE results end the
            // task in the same way as the other task types.
            switch (game.janitorGame.update(marginLeft, topMargin, bottomMargin)) {
                case WIN:
                    game.isWinTask = true;
                    applyTaskCooldown();
                    game.nextScreen = Screen.EventWinTask;
                    game.loadPhase = LoadPhase.Unloading;
                    break;
                case LOSE:
                    game.nextScreen = Screen.EventLoseTask;
                    game.loadPhase = LoadPhase.Unloading;
                    applyTaskCooldown();
                    break;
                default:
                    break;
            }
        }
    }

    private void startMemoryGame() {
        game.musicPlayer = MediaPlayer.create(game.context, R.raw.memory);
        game.musicPlayer.setLooping(true);
        game.musicPlayer.start();
        // buttonSize is 150 scaled, and the 6 x 5 grid is centred horizontally from y 0: a view
        // width of 1280 at scale 1 gives startX 640 - 450 = 190.
        int buttonSize = (int) (150.0f * game.scale);
        int startX = game.view.getWidth() / 2 - buttonSize * 6 / 2;
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 6; col++) {
                // Every cell starts empty with resId -1, which the placement loops below treat as
                // free.
                PlaceholderSprite button = new PlaceholderSprite(-1, game, col * buttonSize + startX, row * buttonSize);
                game.buttonGrid[col][row] = button;
            }
        }
        Random random = new Random();

        // up to ten random tries per card, then the first free slot
        for (int idx = 0; idx < game.frameSequence.length; idx++) {
            boolean placed = false;
            for (int attempt = 0; attempt < 10; attempt++) {
                int col = random.nextInt(6);
                int row = random.nextInt(5);
                PlaceholderSprite button = game.buttonGrid[col][row];
                if (button.resId == -1) {
                    button.resId = game.frameSequence[idx];
                    button.load();
                    placed = true;
                    break;
                }
            }

            if (!placed) {
                // The fallback scans row by row from the top-left; if frameSequence has more than
                // 30 entries, the extras find no free cell and are not placed.
                outer:
                for (int row = 0; row < 5; row++) {
                    for (int col = 0; col < 6; col++) {
                        PlaceholderSprite button = game.buttonGrid[col][row];
                        if (button.resId == -1) {
                            button.resId = game.frameSequence[idx];
                            button.load();
                            placed = true;
                            break outer;
                        }
                    }
                }
            }
        }
    }

    private void updateMemoryState() {
        int row, col;
        game.advanceAngle(1);
        if (game.timeHourDegree < game.taskTimeLimit) {
            // While cycleCounter is above 0 the open cards stay as they are; the pair is judged on
            // the first tick it reaches 0.
            if (game.cycleCounter > 0) {
                game.cycleCounter--;
            } else if (game.leftButton != null && game.rightButton != null) {
                // A matching pair keeps useBitmap and stays face up, while a mismatch turns both
                // back. A lone card still open when the counter runs out is turned back as well.
                if (game.leftButton.resId == game.rightButton.resId) {
                    game.leftButton = null;
                    game.rightButton = null;
                    game.cardMatchSound.play(100.0f);
                } else {
                    game.leftButton.useBitmap = false;
                    game.rightButton.useBitmap = false;
                    game.leftButton = null;
                    game.rightButton = null;
                    game.cardMissSound.play(100.0f);
                }
            } else {
                if (game.leftButton != null) {
                    game.leftButton.useBitmap = false;
                    game.leftButton = null;
                    game.cardMissSound.play(100.0f);
                }
            }
            // The win needs every one of the 30 cells to show its bitmap; any face-down cell
            // returns early, so play goes on next tick.
            for (row = 0; row < 5; row++) {
                for (col = 0; col < 6; col++) {
                    if (!game.buttonGrid[col][row].useBitmap) {
                        return;
                    }
                }
            }
            game.isWinTask = true;
            applyTaskCooldown();
            game.nextScreen = Screen.EventWinTask;
            game.loadPhase = LoadPhase.Unloading;
        } else {
            // Running out of time loses even with a pair still open, and no cooldown is applied.
            game.nextScreen = Screen.EventLoseTask;
            game.loadPhase = LoadPhase.Unloading;
        }
    }

    private void startCatchGame() {
        game.musicPlayer = MediaPlayer.create(game.context, R.raw.catchanswer);
        game.musicPlayer.setLooping(true);
        game.musicPlayer.start();
        game.catchIndex = 0;
        // catchTimer is the number of rounds after the first: difficultyLevel 2 gives 10, so 11
        // questions are asked, counting the one generated below.
        game.catchTimer = game.difficultyLevel * 5;
        game.isCatchActive = true;
        game.isCatchFalling = true;
        // generateMathPuzzle ends by clearing isCatchActive, so updateDodgeGame does not build a
        // second question on its first tick.
        generateMathPuzzle(new Random());
    }

    /**
     * Compares every ordered pair; it is true as soon as any two of the candidates read the same
     * as the player sees them, in the labels' one-decimal format.
     */
    private boolean hasDuplicateValues() {
        DecimalFormat df = new DecimalFormat("##.#");
        for (int i = 0; i < game.speedArray.length; i++) {
            for (int j = 0; j < game.speedArray.length; j++) {
                // Formatted text is compared, so 3.04 and 3.0 count as duplicates because both
                // show as 3.
                if (i != j && df.format(game.speedArray[i]).equals(df.format(game.speedArray[j]))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs one tick of the math catch game: a new question is built when isCatchActive is set, the
     * answers fly a fixed distance, and the end of each flight either starts the next round or,
     * after the last one, ends the task.
     */
    private void updateDodgeGame() {
        int hoursLeft, width;
        Random random = new Random();
        game.advanceAngle(1);
        if (game.timeHourDegree >= game.taskTimeLimit) {
            game.nextScreen = Screen.EventLoseTask;
            game.loadPhase = LoadPhase.Unloading;
        } else {
            int limit;
            // isCatchActive set at the end of a round makes this tick build the next question,
            // which clears the flag again.
            if (game.isCatchActive) {
                generateMathPuzzle(random);
            }
            // Answers move 4 * scale px per tick vertically or twice that horizontally, and
            // travelDistance grows by the vertical step, so a flight lasts about 200 ticks at any
            // scale: 800 / 4 at scale 1 and 1200 / 6 at scale 1.5.
            if (game.travelDistance < 800.0f * game.scale) {
                limit = (int) (4.0f * game.scale);
                width = limit * 2;
                for (int i = 0; i < game.touchPoints.length; i++) {
                    switch (game.rowItems[i]) {
                        case down:
                            game.touchPoints[i].y = game.touchPoints[i].y + limit;
                            break;
                        case up:
                            game.touchPoints[i].y = game.touchPoints[i].y - limit;
                            break;
                        case right:
                            game.touchPoints[i].x = game.touchPoints[i].x + width;
                            break;
                        case left:
                            game.touchPoints[i].x = game.touchPoints[i].x - width;
                            break;
                        default:
                            break;
                    }
                }
                game.travelDistance = limit + game.travelDistance;
            } else {
                // An unanswered flight clears isCatchFalling, and only startCatchGame sets it true
                // in this class, so one miss makes the final result a loss.
                if (!game.isAnswered) {
                    game.isCatchFalling = false;
                    game.explodeSound.play(20.0f);
                }

                // The tick a flight ends sets isCatchActive, so the next question appears on the
                // following tick.
                if (game.catchIndex < game.catchTimer) {
                    game.isCatchActive = true;
                    game.catchIndex++;
                } else {
                    // After the last round the clock jumps to taskTimeLimit in one step; the level
                    // cap and the dolls[6] unlock apply only to a win at level 4 or above.
                    hoursLeft = game.taskTimeLimit - game.timeHourDegree;
                    game.advanceHours(hoursLeft);
                    if (game.isCatchFalling) {
                        if (game.difficultyLevel >= 4) {
                            game.difficultyLevel = 4;
                            game.dolls[6].unlocked = true;
                        }
                        game.nextScreen = Screen.EventWinTask;
                        game.loadPhase = LoadPhase.Unloading;
                    } else {
                        game.nextScreen = Screen.EventLoseTask;
                        game.loadPhase = LoadPhase.Unloading;
                        applyTaskCooldown();
                    }
                }
            }
        }
    }

    private void updateJigsawGame() {
        int row, col;
        game.advanceAngle(1);
        if (game.timeHourDegree < game.taskTimeLimit) {
            for (row = 0; row < game.jigsawRows; row++) {
                for (col = 0; col < game.jigsawCols; col++) {
                    // Each tile reports isInPlace; the first misplaced tile returns early, so the
                    // win is checked again on the next tick.
                    if (!game.tileGrid[col][row].isInPlace()) {
                        return;
                    }
                }
            }
            game.isWinTask = true;
            applyTaskCooldown();
            game.nextScreen = Screen.EventWinTask;
            game.loadPhase = LoadPhase.Unloading;
        } else {
            game.nextScreen = Screen.EventLoseTask;
            game.loadPhase = LoadPhase.Unloading;
        }
    }

    private void buildPuzzleGrid() {
        game.musicPlayer = MediaPlayer.create(game.context, R.raw.puzzle);
        game.musicPlayer.setLooping(true);
        game.musicPlayer.start();
        // jigsawLevel is capped at 3, giving at most a 6 x 6 grid; it must be at least 1, since
        // the grid size divides the image size below.
        if (game.jigsawLevel > 3) {
            game.jigsawLevel = 3;
        }
        game.jigsawCols = game.jigsawLevel * 2;
        game.jigsawRows = game.jigsawLevel * 2;
        game.tileGrid = new GridCell[game.jigsawCols][game.jigsawRows];
        // A 600 x 600 image at level 3 gives 100 x 100 px tiles, 150 x 150 on screen at scale 1.5.
        game.tileWidth = game.jigsawImage.getWidth() / game.jigsawCols;
        game.tileHeight = game.jigsawImage.getHeight() / game.jigsawRows;
        game.scaledTileWidth = (int) (game.tileWidth * game.scale);
        game.scaledTileHeight = (int) (game.tileHeight * game.scale);
        Random random = new Random();
        for (int row = 0; row < game.jigsawRows; row++) {
            for (int col = 0; col < game.jigsawCols; col++) {
                GridCell cell = new GridCell(col, row, game.tileWidth * col,
                        game.tileHeight * row, game.jigsawImage, game);
                game.tileGrid[col][row] = cell;
            }
        }
        // shuffle until no tile sits in its own place
        boolean flag = true;
        while (flag) {
            for (int row = 0; row < game.jigsawRows; row++) {
                for (int col = 0; col < game.jigsawCols; col++) {
                    GridCell shuffleCell = game.tileGrid[col][row];
                    // A tile on its home cell is swapped with a random cell, which may be itself
                    // or another tile's home, and setCell tells both tiles their new cell. Passes
                    // repeat until isShuffleNeeded finds no tile at home, so no tile starts
                    // solved.
                    if (shuffleCell.originX == col && shuffleCell.originY == row) {
                        int randCol = random.nextInt(game.jigsawCols);
                        int randRow = random.nextInt(game.jigsawRows);
                        game.tileGrid[col][row] = game.tileGrid[randCol][randRow];
                        game.tileGrid[col][row].setCell(col, row);
                        game.tileGrid[randCol][randRow] = shuffleCell;
                        game.tileGrid[randCol][randRow].setCell(randCol, randRow);
                    }
                }
            }
            flag = isShuffleNeeded();
        }
    }

    /**
     * Returns true as soon as any tile sits on its home column and row.
     */
    private boolean isShuffleNeeded() {
        for (int row = 0; row < game.jigsawRows; row++) {
            for (int col = 0; col < game.jigsawCols; col++) {
                GridCell cell = game.tileGrid[col][row];
                if (cell.originX == col && cell.originY == row) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updatePropertyScreen() {
        switch (game.loadPhase) {
            case Loading:
                game.updateBoutique();
                game.loadPhase = LoadPhase.Playing;
                game.isJobListOpen = true;
                game.saveGame();
                break;
            case Unloading:
                game.previousScreen = game.currentScreen;
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateRestEvent() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.rest);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadRestEventImages();
                // The wheel starts at rest with restHours 1; Playing animates only while
                // isSpinning is true, which this method never sets.
                game.restHours = 1;
                game.spinCount = 0;
                game.spinAngle = 0;
                game.isSpinning = false;
                game.isSparkling = false;
                game.loadPhase = LoadPhase.Playing;
                break;
            case Playing:
                if (game.isSparkling) {
                    for (int i = 0; i < game.sparkles.length; i++) {
                        game.sparkles[i].advance();
                    }
                }
                if (game.isSpinning) {
                    // spinAngle drops 20 per tick and a turn ends only when it hits exactly 0, so
                    // it needs a start value that is a multiple of 20. From 360 a turn takes 18
                    // ticks, after which it resets to 360 and spinCount drops by one; every
                    // spinning tick also calls advanceAngle(20).
                    game.spinAngle -= 20;
                    if (game.spinAngle == 0) {
                        game.spinAngle = 360;
                        game.spinCount--;
                        if (game.spinCount == 0) {
                            game.isSpinning = false;
                        }
                    }
                    game.advanceAngle(20);
                }
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateBuyOrRent() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.general);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadGeneralFrames();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateMarriedScreen() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.win);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadStory06();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the y of the lane matching the walker's current quadrant and side, used to snap it
     * onto a floor after a ramp or gap.
     */
    private int getLaneY(Walker walker) {
        return findLane(walker.handPlacement.quadrant, walker.handPlacement.side).tileY;
    }

    /**
     * Fills bugList with six pest descriptions in a fixed order. spawnRandomCard and updateCards
     * look entries up with bugList.get(pestType.ordinal()), so entry i must describe the type
     * whose ordinal is i; that holds only if PestType declares Avid, Caterpilar, Wereng, Rat,
     * SnailArmor, Snail in this order.
     */
    private void initPlatformData() {
        game.bugList.clear();
        Sprite2 sprite = new Sprite2();
        sprite.pestType = PestType.Avid;
        sprite.startX = 4;
        sprite.startY = 13;
        sprite.endX = 21;
        sprite.endY = 1;
        // count becomes a spawned cell's maxFrames in spawnRandomCard.
        sprite.count = 1;
        // In updateCards a pest gains a stage every spawnDelay + 1 ticks, so Avid's 10 moves it up
        // a stage every 11 ticks.
        sprite.spawnDelay = 10;
        sprite.bitmap = game.avidBitmap;
        sprite.width = game.avidBitmap.getWidth();
        sprite.height = game.avidBitmap.getHeight();
        sprite.scaledWidth = (int) (sprite.width * game.scale);
        sprite.scaledHeight = (int) (sprite.height * game.scale);
        sprite.srcRect.set(0, 0, sprite.width, sprite.height);
        // destRect is the bitmap size times scale, truncated: an 80 x 60 bitmap at scale 1.5 gives
        // 120 x 90.
        sprite.destRect.set(0, 0, sprite.scaledWidth, sprite.scaledHeight);
        game.bugList.add(sprite);
        sprite = new Sprite2();
        sprite.pestType = PestType.Caterpilar;
        sprite.startX = 57;
        sprite.startY = 8;
        sprite.endX = 77;
        sprite.endY = 7;
        sprite.count = 2;
        sprite.spawnDelay = 10;
        sprite.bitmap = game.caterpilarBitmap;
        sprite.width = game.caterpilarBitmap.getWidth();
        sprite.height = game.caterpilarBitmap.getHeight();
        sprite.scaledWidth = (int) (sprite.width * game.scale);
        sprite.scaledHeight = (int) (sprite.height * game.scale);
        sprite.srcRect.set(0, 0, sprite.width, sprite.height);
        sprite.destRect.set(0, 0, sprite.scaledWidth, sprite.scaledHeight);
        game.bugList.add(sprite);
        sprite = new Sprite2();
        sprite.pestType = PestType.Wereng;
        sprite.startX = 13;
        sprite.startY = 18;
        sprite.endX = 28;
        sprite.endY = 11;
        sprite.count = 3;
        sprite.spawnDelay = 8;
        sprite.bitmap = game.weregBitmap;
        sprite.width = game.weregBitmap.getWidth();
        sprite.height = game.weregBitmap.getHeight();
        sprite.scaledWidth = (int) (sprite.width * game.scale);
        sprite.scaledHeight = (int) (sprite.height * game.scale);
        sprite.srcRect.set(0, 0, sprite.width, sprite.height);
        sprite.destRect.set(0, 0, sprite.scaledWidth, sprite.scaledHeight);
        game.bugList.add(sprite);
        sprite = new Sprite2();
        sprite.pestType = PestType.Rat;
        sprite.startX = 29;
        sprite.startY = 38;
        sprite.endX = 54;
        sprite.endY = 38;
        sprite.count = 4;
        sprite.spawnDelay = 5;
        sprite.bitmap = game.ratBitmap;
        sprite.width = game.ratBitmap.getWidth();
        sprite.height = game.ratBitmap.getHeight();
        sprite.scaledWidth = (int) (sprite.width * game.scale);
        sprite.scaledHeight = (int) (sprite.height * game.scale);
        sprite.srcRect.set(0, 0, sprite.width, sprite.height);
        sprite.destRect.set(0, 0, sprite.scaledWidth, sprite.scaledHeight);
        game.bugList.add(sprite);
        sprite = new Sprite2();
        sprite.pestType = PestType.SnailArmor;
        sprite.startX = 63;
        sprite.startY = 3;
        sprite.endX = 93;
        sprite.endY = 1;
        sprite.count = 5;
        sprite.spawnDelay = 12;
        sprite.bitmap = game.snailArmorBitmap;
        sprite.width = game.snailArmorBitmap.getWidth();
        sprite.height = game.snailArmorBitmap.getHeight();
        sprite.scaledWidth = (int) (sprite.width * game.scale);
        sprite.scaledHeight = (int) (sprite.height * game.scale);
        sprite.srcRect.set(0, 0, sprite.width, sprite.height);
        sprite.destRect.set(0, 0, sprite.scaledWidth, sprite.scaledHeight);
        game.bugList.add(sprite);
        sprite = new Sprite2();
        sprite.pestType = PestType.Snail;
        sprite.startX = 63;
        sprite.startY = 3;
        sprite.endX = 93;
        sprite.endY = 1;
        sprite.count = 5;
        sprite.spawnDelay = 2;
        sprite.bitmap = game.snailBitmap;
        sprite.width = game.snailBitmap.getWidth();
        sprite.height = game.snailBitmap.getHeight();
        sprite.scaledWidth = (int) (sprite.width * game.scale);
        sprite.scaledHeight = (int) (sprite.height * game.scale);
        sprite.srcRect.set(0, 0, sprite.width, sprite.height);
        sprite.destRect.set(0, 0, sprite.scaledWidth, sprite.scaledHeight);
        game.bugList.add(sprite);
        // A spawn attempt happens once every lightLevel + 1 ticks, so every 21 ticks here.
        game.lightLevel = 20;
    }

    /**
     * pestGrid is indexed [0..9][0..5]. The first index sets x (index x 126 + 11, then scaled) and
     * the second sets y (index x 126 + 24, then scaled); the loop variable names are the other way
     * round. First index 3 gives x 389 at scale 1. spawnRandomCard and updateCards use the same
     * index order.
     */
    private void resetCoinGrid() {
        for (int col = 0; col < 6; col++) {
            for (int row = 0; row < 10; row++) {
                // Cells are created in the first round only and reset in place afterwards, so
                // every later kill-bug round reuses the same Cell objects.
                if (game.pestGrid[row][col] == null) {
                    game.pestGrid[row][col] = new Cell();
                }
                Cell cell = game.pestGrid[row][col];
                cell.pestType = PestType.None;
                cell.maxFrames = 0;
                cell.stage = 0;
                cell.posX = row * 126 + 11;
                cell.posX = (int) (cell.posX * game.scale);
                cell.posY = col * 126 + 24;
                cell.posY = (int) (cell.posY * game.scale);
                cell.frameIndex = 0;
                cell.animX = 0;
                cell.animY = 0;
                cell.targetX = 0;
                cell.targetY = 0;
            }
        }
        // Setting spawnTimer one short of lightLevel makes the first pest appear on the second
        // tick instead of after a full delay.
        game.spawnTimer = game.lightLevel - 1;
        // humidity counts finished pests: updateCards takes one off each time a pest reaches stage
        // 8, and updateMinigameFrame ends the round at 0, so a round lasts until 60 pests have
        // finished.
        game.humidity = 60;
        // bugCount and eventRate start each round at 0; eventRate is what handleLoveEvent turns
        // into love points.
        game.bugCount = 0;
        // animationIndex 1 allows only Avid, since Random.nextInt(1) is always 0.
        game.animationIndex = 1;
        game.eventRate = 0;
    }

    private void updateWalkers() {
        // Three deaths end the round through handleLoveEvent, which sets Unloading; removal,
        // spawning and movement still run for the rest of this tick.
        if (game.deadCount > 2) {
            handleLoveEvent();
        }
        removeFinishedWalkers();
        spawnWalkerIfNeeded();
        moveWalkers();
    }

    /**
     * Steps each visible walker through its states: Walk moves it and reacts to zones, Fly builds
     * velocityX for a jump, Fall drops it until it is caught or dies, and Dead counts up until
     * removeFinishedWalkers hides it.
     */
    private void moveWalkers() {
        for (int index = 0; index < game.walkers.size(); index++) {
            Walker walker = game.walkers.get(index);
            if (walker.visible) {
                switch (walker.state) {
                    case Walk:
                        // Left subtracts 10 px and Right adds 10 px per tick; a climbing or
                        // descending walker also moves 10 px vertically, so ramps are followed on
                        // a 45-degree diagonal.
                        switch (walker.handPlacement.side) {
                            case Left:
                                walker.worldX -= 10;
                                break;
                            case Right:
                                walker.worldX += 10;
                                break;
                            default:
                                break;
                        }
                        switch (walker.verticalDirection) {
                            case Up:
                                walker.worldY -= 10;
                                break;
                            case Down:
                                walker.worldY += 10;
                                break;
                            default:
                                break;
                        }
                        walker.animate();
                        // Zones are checked after every step, at the walker's new position.
                        Particle2 zone = findZoneAt(walker);
                        if (zone != null) {
                            switch (zone.heading) {
                                case downright:
                                    switch (walker.verticalDirection) {
                                        // In a down ramp zone a climbing walker has reached the
                                        // top: it stops climbing, counts one floor up, takes the
                                        // zone's quadrant and snaps to that lane's y.
                                        case Up:
                                            walker.verticalDirection = VerticalDirection.None;
                                            walker.currentFloor++;
                                            walker.handPlacement.quadrant = zone.quadrant;
                                            walker.worldY = getLaneY(walker);
                                            break;
                                        // A walker on the flat takes a down ramp only if its
                                        // target floor is lower, turning to that ramp's side;
                                        // otherwise it walks past.
                                        case None:
                                            if (walker.targetFloor < walker.currentFloor) {
                                                walker.handPlacement.side = Side.Right;
                                                walker.verticalDirection = VerticalDirection.Down;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case downleft:
                                    switch (walker.verticalDirection) {
                                        case Up:
                                            walker.verticalDirection = VerticalDirection.None;
                                            walker.currentFloor++;
                                            walker.handPlacement.quadrant = zone.quadrant;
                                            walker.worldY = getLaneY(walker);
                                            break;
                                        case None:
                                            if (walker.targetFloor < walker.currentFloor) {
                                                walker.handPlacement.side = Side.Left;
                                                walker.verticalDirection = VerticalDirection.Down;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case upright:
                                    // Up ramp zones mirror the down ones: a descending walker
                                    // lands one floor lower, and a flat walker turns up only if
                                    // its target floor is higher.
                                    switch (walker.verticalDirection) {
                                        case Down:
                                            walker.verticalDirection = VerticalDirection.None;
                                            walker.currentFloor--;
                                            walker.handPlacement.quadrant = zone.quadrant;
                                            walker.worldY = getLaneY(walker);
                                            break;
                                        case None:
                                            if (walker.targetFloor > walker.currentFloor) {
                                                walker.handPlacement.side = Side.Right;
                                                walker.verticalDirection = VerticalDirection.Up;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case upleft:
                                    switch (walker.verticalDirection) {
                                        case Down:
                                            walker.verticalDirection = VerticalDirection.None;
                                            walker.currentFloor--;
                                            walker.handPlacement.quadrant = zone.quadrant;
                                            walker.worldY = getLaneY(walker);
                                            break;
                                        case None:
                                            if (walker.targetFloor > walker.currentFloor) {
                                                walker.handPlacement.side = Side.Left;
                                                walker.verticalDirection = VerticalDirection.Up;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                // Fall zones end a climb or a descent in the same way as ramp
                                // zones, counting the floor up or down by the direction of travel.
                                case fall:
                                    switch (walker.verticalDirection) {
                                        case Up:
                                            walker.verticalDirection = VerticalDirection.None;
                                            walker.currentFloor++;
                                            walker.handPlacement.quadrant = zone.quadrant;
                                            walker.worldY = getLaneY(walker);
                                            break;
                                        case Down:
                                            walker.verticalDirection = VerticalDirection.None;
                                            walker.currentFloor--;
                                            walker.handPlacement.quadrant = zone.quadrant;
                                            walker.worldY = getLaneY(walker);
                                            break;
                                        case None:
                                            // an open gap makes the walker fly off unless it is the safe one
                                            if (zone.speed != game.fallHeight) {
                                                walker.state = WalkerState.Fly;
                                                walker.frame = 0;
                                                // variant records which gap the walker went through;
                                                // Fly compares it with fallHeight on the next tick.
                                                walker.variant = zone.speed;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case Fly:
                        // If fallHeight matches the recorded gap, the jump is cancelled and the
                        // walker walks on with velocityX back at 0.
                        if (walker.variant == game.fallHeight) {
                            game.cardMatchSound.play(100.0f);
                            walker.state = WalkerState.Walk;
                            walker.velocityX = 0;
                            break;
                        }
                        // frame alternates between 0 and 1 while flying.
                        if (walker.frame < 1) {
                            walker.frame++;
                        } else {
                            walker.frame = 0;
                        }
                        // velocityX rises by one per tick up to 10, playing the fly sound each
                        // time; a walker entering Fly with velocityX 0 switches to Fall on its
                        // eleventh Fly tick.
                        if (walker.velocityX < 10) {
                            walker.velocityX++;
                            game.flySound.play(100.0f);
                            break;
                        }
                        walker.state = WalkerState.Fall;
                        walker.frame = 0;
                        game.fallSound.play(100.0f);
                        break;
                    case Fall:
                        // The walker drops fallSpeed px per tick, and can be caught in the safe
                        // gap's fall zone only while fallSpeed is below 40.
                        walker.worldY += game.fallSpeed;
                        if (game.fallSpeed < 40) {
                            Particle2 fallZone = findZoneAt(walker);
                            if (fallZone != null && fallZone.heading == Heading2.fall && fallZone.speed == game.fallHeight) {
                                game.cardMatchSound.play(100.0f);
                                walker.state = WalkerState.Walk;
                                walker.velocityX = 0;
                                break;
                            }
                        }
                        // Past deadLine, 710 from initLaneData, the walker dies: with fallSpeed
                        // 20, a walker falling from y 583 crosses it on the seventh tick.
                        if (walker.worldY > game.deadLine) {
                            walker.state = WalkerState.Dead;
                            game.deadSound.play(100.0f);
                        }
                        break;
                    case Dead:
                        // velocityY counts Dead ticks, and removeFinishedWalkers hides the walker
                        // once it passes 2.
                        walker.velocityY++;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private Walker createWalker() {
        return new Walker(game);
    }

    /**
     * Hidden walkers stay in walkers, so only visible ones count toward eventLimit.
     */
    private int countActiveWalkers() {
        int count = 0;
        for (int index = 0; index < game.walkers.size(); index++) {
            if (game.walkers.get(index).visible) {
                count++;
            }
        }
        return count;
    }

    /**
     * Adds at most one walker per tick while fewer than eventLimit are visible; eventLimit starts
     * at 3 and grows with escapes.
     */
    private void spawnWalkerIfNeeded() {
        Random random = new Random();
        if (countActiveWalkers() < game.eventLimit) {
            Walker walker = createWalker();
            // startFloor 0..3 maps to quadrants First to Fourth and is stored as currentFloor, so
            // floor numbers and quadrants share that order.
            int startFloor = random.nextInt(4);
            switch (startFloor) {
                case 0:
                    walker.headPlacement.quadrant = Quadrant.First;
                    break;
                case 1:
                    walker.headPlacement.quadrant = Quadrant.Second;
                    break;
                case 2:
                    walker.headPlacement.quadrant = Quadrant.Third;
                    break;
                case 3:
                    walker.headPlacement.quadrant = Quadrant.Fourth;
                    break;
                default:
                    break;
            }
            // Cases 0 and 2 give Left and cases 1 and 3 give Right, so each side is picked half
            // the time.
            switch (random.nextInt(4)) {
                case 0:
                    walker.headPlacement.side = Side.Left;
                    break;
                case 1:
                    walker.headPlacement.side = Side.Right;
                    break;
                case 2:
                    walker.headPlacement.side = Side.Left;
                    break;
                case 3:
                    walker.headPlacement.side = Side.Right;
                    break;
                default:
                    break;
            }
            // handPlacement is the walker's current position and starts equal to headPlacement;
            // footPlacement and targetFloor hold the destination.
            walker.handPlacement.quadrant = walker.headPlacement.quadrant;
            walker.handPlacement.side = walker.headPlacement.side;
            walker.currentFloor = startFloor;
            int endFloor = random.nextInt(4);
            switch (endFloor) {
                case 0:
                    walker.footPlacement.quadrant = Quadrant.First;
                    break;
                case 1:
                    walker.footPlacement.quadrant = Quadrant.Second;
                    break;
                case 2:
                    walker.footPlacement.quadrant = Quadrant.Third;
                    break;
                case 3:
                    walker.footPlacement.quadrant = Quadrant.Fourth;
                    break;
                default:
                    break;
            }
            walker.targetFloor = endFloor;
            // On the same floor the destination side is the opposite one, so the walker crosses
            // the whole floor; on another floor the side is random.
            if (walker.headPlacement.quadrant == walker.footPlacement.quadrant) {
                if (walker.headPlacement.side == Side.Left) {
                    walker.footPlacement.side = Side.Right;
                } else {
                    walker.footPlacement.side = Side.Left;
                }
            } else {
                switch (random.nextInt(4)) {
                    case 0:
                        walker.footPlacement.side = Side.Left;
                        break;
                    case 1:
                        walker.footPlacement.side = Side.Right;
                        break;
                    case 2:
                        walker.footPlacement.side = Side.Left;
                        break;
                    case 3:
                        walker.footPlacement.side = Side.Right;
                        break;
                    default:
                        break;
                }
            }
            walker.state = WalkerState.Walk;
            walker.frame = 0;
            // Right-side lanes start at x 0 and Left-side lanes at x 1280, so the walker begins at
            // one edge heading for the other, where removeFinishedWalkers counts its exit as an
            // escape.
            GridCell2 lane = findLane(walker.handPlacement.quadrant, walker.handPlacement.side);
            walker.worldX = lane.tileX;
            walker.worldY = lane.tileY;
            walker.verticalDirection = VerticalDirection.None;
            walker.velocityX = 0;
            walker.velocityY = 0;
            game.walkers.add(walker);
            game.popSound.play(100.0f);
        }
    }

    /**
     * Walkers are never removed from walkers, only hidden. A walker leaving x 0..1280 has
     * escaped: eventRate goes up by 1 and bugCounter down by 5 (not below 0). Every eleventh
     * escape raises eventLimit and adds 2 to fallSpeed up to 40, which takes 10 such steps from
     * 20. eventRate reaching 100 unlocks dolls[5].
     */
    private void removeFinishedWalkers() {
        for (int index = 0; index < game.walkers.size(); index++) {
            Walker walker = game.walkers.get(index);
            if (walker.visible) {
                // A dead walker is hidden only after velocityY passes 2, which moveWalkers raises
                // by one per Dead tick.
                if (walker.state == WalkerState.Dead && walker.velocityY > 2) {
                    game.deadCount++;
                    game.walkers.get(index).visible = false;
                } else if (walker.worldX < 0 || walker.worldX > 1280) {
                    game.escapeSound.play(100.0f);
                    game.eventRate++;
                    if (game.eventRate / 10 >= 10) {
                        game.dolls[5].unlocked = true;
                    }
                    game.bugCounter -= 5;
                    if (game.bugCount < 10) {
                        game.bugCount++;
                    } else {
                        game.bugCount = 0;
                        game.eventLimit++;
                        if (game.fallSpeed < 40) {
                            game.fallSpeed += 2;
                        }
                    }
                    // bugCounter is floored after the subtraction: 3 becomes 0, not -2.
                    if (game.bugCounter < 0) {
                        game.bugCounter = 0;
                    }
                    game.walkers.get(index).visible = false;
                }
            }
        }
    }

    private void initLaneData() {
        game.musicPlayer = MediaPlayer.create(game.context, R.raw.fallinglove);
        game.musicPlayer.setLooping(true);
        game.musicPlayer.start();
        game.walkers.clear();
        game.lanes.clear();
        // One lane per quadrant and side pair. The y values run 583, 432, 283 and 133 from First
        // to Fourth, so a higher floor sits higher on screen, matching Up moves that lower worldY
        // while currentFloor rises.
        GridCell2 cell = new GridCell2();
        cell.anchor.quadrant = Quadrant.First;
        cell.anchor.side = Side.Right;
        cell.tileX = 0;
        cell.tileY = 583;
        game.lanes.add(cell);
        cell = new GridCell2();
        cell.anchor.quadrant = Quadrant.First;
        cell.anchor.side = Side.Left;
        cell.tileX = 1280;
        cell.tileY = 583;
        game.lanes.add(cell);
        cell = new GridCell2();
        cell.anchor.quadrant = Quadrant.Second;
        cell.anchor.side = Side.Right;
        cell.tileX = 0;
        cell.tileY = 432;
        game.lanes.add(cell);
        cell = new GridCell2();
        cell.anchor.quadrant = Quadrant.Second;
        cell.anchor.side = Side.Left;
        cell.tileX = 1280;
        cell.tileY = 432;
        game.lanes.add(cell);
        cell = new GridCell2();
        cell.anchor.quadrant = Quadrant.Third;
        cell.anchor.side = Side.Right;
        cell.tileX = 0;
        cell.tileY = 283;
        game.lanes.add(cell);
        cell = new GridCell2();
        cell.anchor.quadrant = Quadrant.Third;
        cell.anchor.side = Side.Left;
        cell.tileX = 1280;
        cell.tileY = 283;
        game.lanes.add(cell);
        cell = new GridCell2();
        cell.anchor.quadrant = Quadrant.Fourth;
        cell.anchor.side = Side.Right;
        cell.tileX = 0;
        cell.tileY = 133;
        game.lanes.add(cell);
        cell = new GridCell2();
        cell.anchor.quadrant = Quadrant.Fourth;
        cell.anchor.side = Side.Left;
        cell.tileX = 1280;
        cell.tileY = 133;
        game.lanes.add(cell);
        game.zoneList.clear();
        // findZoneAt reads positionX to positionY as a zone's x range and deltaX to deltaY as its
        // y range, so this first zone covers x 101 to 140 and y 123 to 162.
        Particle2 zone = new Particle2();
        zone.positionX = 101;
        zone.deltaX = 123;
        zone.positionY = 140;
        zone.deltaY = 162;
        zone.heading = Heading2.downright;
        zone.quadrant = Quadrant.Fourth;
        // speed numbers the zones 0 to 12 in the order added; for the fall zones, 6 to 12, it
        // identifies the gap that fallHeight is compared with.
        zone.speed = 0;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 241;
        zone.deltaX = 267;
        zone.positionY = 280;
        zone.deltaY = 306;
        zone.heading = Heading2.upleft;
        zone.quadrant = Quadrant.Third;
        zone.speed = 1;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 971;
        zone.deltaX = 272;
        zone.positionY = 1010;
        zone.deltaY = 311;
        zone.heading = Heading2.downleft;
        zone.quadrant = Quadrant.Third;
        zone.speed = 2;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 825;
        zone.deltaX = 416;
        zone.positionY = 867;
        zone.deltaY = 456;
        zone.heading = Heading2.upright;
        zone.quadrant = Quadrant.Second;
        zone.speed = 3;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 331;
        zone.deltaX = 414;
        zone.positionY = 373;
        zone.deltaY = 456;
        zone.heading = Heading2.downright;
        zone.quadrant = Quadrant.Second;
        zone.speed = 4;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 476;
        zone.deltaX = 567;
        zone.positionY = 518;
        zone.deltaY = 605;
        zone.heading = Heading2.upleft;
        zone.quadrant = Quadrant.First;
        zone.speed = 5;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 566;
        zone.deltaX = 118;
        zone.positionY = 712;
        zone.deltaY = 160;
        zone.heading = Heading2.fall;
        zone.quadrant = Quadrant.Fourth;
        zone.speed = 6;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 566;
        zone.deltaX = 262;
        zone.positionY = 712;
        zone.deltaY = 309;
        zone.heading = Heading2.fall;
        zone.quadrant = Quadrant.Third;
        zone.speed = 7;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 566;
        zone.deltaX = 408;
        zone.positionY = 712;
        zone.deltaY = 466;
        zone.heading = Heading2.fall;
        zone.quadrant = Quadrant.Second;
        zone.speed = 8;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 566;
        zone.deltaX = 569;
        zone.positionY = 712;
        zone.deltaY = 616;
        zone.heading = Heading2.fall;
        zone.quadrant = Quadrant.First;
        zone.speed = 9;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 163;
        zone.deltaX = 414;
        zone.positionY = 308;
        zone.deltaY = 464;
        zone.heading = Heading2.fall;
        zone.quadrant = Quadrant.Second;
        zone.speed = 10;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 163;
        zone.deltaX = 565;
        zone.positionY = 308;
        zone.deltaY = 614;
        zone.heading = Heading2.fall;
        zone.quadrant = Quadrant.First;
        zone.speed = 11;
        game.zoneList.add(zone);
        zone = new Particle2();
        zone.positionX = 938;
        zone.deltaX = 568;
        zone.positionY = 1059;
        zone.deltaY = 614;
        zone.heading = Heading2.fall;
        zone.quadrant = Quadrant.First;
        zone.speed = 12;
        game.zoneList.add(zone);
        // fallHeight 6 matches the first fall zone, so that gap starts as the safe one where a
        // walker is not thrown off.
        game.fallHeight = 6;
        // A round starts with no deaths, bugCounter 300, room for 3 walkers at once, a fall speed
        // of 20 px per tick and a death line at y 710.
        game.deadCount = 0;
        game.bugCounter = 300;
        game.eventLimit = 3;
        game.bugCount = 0;
        game.fallSpeed = 20;
        game.eventRate = 0;
        game.deadLine = 710;
    }

    /**
     * Same blink cycle and blockArray animation as updateDifficultySelect, with different music
     * and without clearing isLockedMessageShown.
     */
    private void updateTitleScreen() {
        boolean flag = true;
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.rest);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.initTitle();
                game.blinkStep = 0;
                game.blinkCount = 0;
                game.pulseCount = 0;
                game.isAnimating = true;
                game.loadPhase = LoadPhase.Playing;
                break;
            case Playing:
                if (game.isAnimating) {
                    if (game.blinkStep < 10) {
                        game.blinkStep += 2;
                    } else if (game.blinkCount < 1) {
                        game.blinkCount++;
                    } else {
                        game.blinkCount = 0;
                        game.isAnimating = game.isAnimating ? false : flag;
                    }
                } else {
                    if (game.blinkStep > 0) {
                        game.blinkStep -= 2;
                    } else if (game.pulseCount < 6) {
                        game.pulseCount++;
                    } else {
                        game.pulseCount = 0;
                        game.isAnimating = game.isAnimating ? false : flag;
                    }
                }
                game.highlightRect.set(game.cellRect.left + game.blinkStep,
                        game.cellRect.top + game.blinkStep,
                        game.cellRect.right - game.blinkStep,
                        game.cellRect.bottom - game.blinkStep);
                for (int index = 0; index < game.blockArray.length; index++) {
                    game.blockArray[index].advance();
                }
                break;
            case Unloading:
                // Like the menu, the title releases its player itself and never calls
                // returnToLoading, so leaving it skips the online refresh.
                if (game.musicPlayer != null) {
                    game.musicPlayer.release();
                    game.musicPlayer = null;
                }
                game.currentScreen = game.nextScreen;
                game.loadPhase = LoadPhase.Loading;
                break;
            default:
                break;
        }
    }

    /**
     * Switches to nextScreen in the Loading phase, then refreshes online content only when a
     * network is active. The music of the screen left stops here, online or not, before the next
     * screen creates its own player. currentScreen is overwritten here, so any caller recording
     * previousScreen must do it first.
     */
    private void returnToLoading() {
        game.releaseMusic();
        game.currentScreen = game.nextScreen;
        game.loadPhase = LoadPhase.Loading;
        ConnectivityManager connMgr = (ConnectivityManager) game.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is the offline test
        // used throughout this class.
        if (connMgr.getActiveNetworkInfo() != null) {
            game.updateOnlineContent();
        }
    }

    private void updateCheating() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.squad);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadCheatingImages();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateCaboSaingan() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.squad);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadCheatingImages();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    private void updateWinGameAskNew() {
        switch (game.loadPhase) {
            case Loading:
                game.musicPlayer = MediaPlayer.create(game.context, R.raw.asa);
                game.musicPlayer.setLooping(true);
                game.musicPlayer.start();
                game.loadAskNewGameImages();
                game.loadPhase = LoadPhase.Playing;
                break;
            case Unloading:
                returnToLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first zone in zoneList whose box holds the walker, checked in the order added,
     * so overlapping zones resolve to the earlier one; returns null when none does.
     */
    Particle2 findZoneAt(Walker walker) {
        for (int i = 0; i < game.zoneList.size(); i++) {
            Particle2 zone = game.zoneList.get(i);
            if (walker.worldX >= zone.positionX && walker.worldY >= zone.deltaX
                    && walker.worldX <= zone.positionY && walker.worldY <= zone.deltaY) {
                return zone;
            }
        }
        return null;
    }

    /**
     * Makes the current screen run its Loading branch again on the next tick, without changing
     * currentScreen.
     */
    public void startLoading() {
        game.loadPhase = LoadPhase.Loading;
    }

    /**
     * Layout values are copied from game at the start of every tick, so the helpers read current
     * sizes; unitSize comes from game.scaledSize50.
     */
    public void runTick() {
        strings = game.strings;
        marginLeft = game.scaledSize8;
        padding = game.scaledSize17;
        smallTextSize = game.scaledSize33;
        spacing = game.scaledSize42;
        unitSize = game.scaledSize50;
        largeTextSize = game.scaledSize58;
        rowHeight = game.scaledSize67;
        bottomMargin = game.scaledSize84;
        gap = game.scaledSize100;
        mediumSize = game.scaledSize117;
        largeSize = game.scaledSize133;
        topMargin = game.scaledSize167;

        // Exactly one screen method runs per tick; a screen without a case does nothing here but
        // still gets the stat checks below.
        switch (game.currentScreen) {
            case Title:
                updateTitleScreen();
                break;
            case Menu:
                updateMenuScreen();
                break;
            case StatQuestions:
                updateStatQuestions();
                break;
            case StatEdit:
                updateStatEdit();
                break;
            case Face:
                updateFaceScreen();
                break;
            case Home:
                updateHomeScreen();
                break;
            case Map:
                updateMapScreen();
                break;
            case EventDating:
                updateDatingEvent();
                break;
            case Street:
                // Offline, the street screen returns from runTick at once, skipping
                // applyStatChanges, the icon queue and the doll checks for that tick.
                ConnectivityManager connMgr = (ConnectivityManager) game.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connMgr.getActiveNetworkInfo() != null) {
                    updateStreetState();
                    break;
                }
                return;
            case Newspaper:
                updateNewspaper();
                break;
            case College:
                updateCollegeScreen();
                break;
            case BoyLoveMessage:
                updateBoyLoveMessage();
                break;
            case Lose:
                updateLoseScreen();
                break;
            case WinGameMarried:
                updateMarriedScreen();
                break;
            case AskForMarried:
                updateAskForMarried();
                break;
            case EventSelectBoy:
                updateSelectBoy();
                break;
            case TargetFinish:
                updateTargetFinish();
                break;
            case EventIll:
                updateIllEvent();
                break;
            case EventRobbed:
                updateRobbedEvent();
                break;
            case PrepareEventDating:
                updatePrepareDating();
                break;
            case DollAchievement:
                updateDollAchievement();
                break;
            case EventBuyOrRent:
                updateBuyOrRent();
                break;
            case EventRest:
                updateRestEvent();
                break;
            case Property:
                updatePropertyScreen();
                break;
            case Task:
                updateTaskState();
                break;
            case Hospital:
                updateHospital();
                break;
            case Boutique:
                updateBoutique();
                break;
            case Bridal:
                updateBridal();
                break;
            case Cafe:
                updateCafe();
                break;
            case Gym:
                updateGym();
                break;
            case HairSaloon:
                updateHairSaloon();
                break;
            case Museum:
                updateMuseum();
                break;
            case Police:
                updatePolice();
                break;
            case Receptionist:
                updateReceptionist();
                break;
            case Restaurant:
                updateRestaurant();
                break;
            case Store:
                updateStore();
                break;
            case CheckupResult:
                updateCheckupResult();
                break;
            case MyCollection:
                updateMyCollection();
                break;
            case Dresses:
                updateDresses();
                break;
            case Bags:
                updateBags();
                break;
            case Footwear:
                updateFootwear();
                break;
            case EventWinTask:
                updateWinTask();
                break;
            case EventLoseTask:
                updateLoseTask();
                break;
            case CarShowroom:
                updateCarShowroom();
                break;
            case EventInterview:
                updateInterview();
                break;
            case EventMonthlyBill:
                updateMonthlyBill();
                break;
            case EventBill:
                updateBill();
                break;
            case EventWeekEnd:
                updateWeekEnd();
                break;
            case EventChangeDay:
                updateChangeDay();
                break;
            case TestDrive:
                updateTestDrive();
                break;
            case Story:
                updateStory();
                break;
            case EventViolateTraffic:
                updateViolateTraffic();
                break;
            case EventTarget:
                updateTargetEvent();
                break;
            case DetailStatus:
                updateDetailStatus();
                break;
            case DifficultySelect:
                updateDifficultySelect();
                break;
            case WinGameReward:
                updateWinGameReward();
                break;
            case WinGameAskNew:
                updateWinGameAskNew();
                break;
            case CaboSaingan:
                updateCaboSaingan();
                break;
            case EventCheating:
                updateCheating();
                break;
            default:
                break;
        }
        // These run after the screen update, so a stat changed by this tick's screen logic is
        // reported in the same tick.
        applyStatChanges();
        updateCardQueue();
        // dolls[2] unlocks at 999999999 money or more, and this code never locks it again.
        if (game.conditionMoney >= 999999999) {
            game.dolls[2].unlocked = true;
        }
        // dolls[4] needs all eight traits and skills at 10 or more; the condition stats such as
        // mood and money are not part of this test.
        if (game.charmingTrait >= 10 && game.courageTrait >= 10 && game.creativeTrait >= 10
                && game.leadershipTrait >= 10 && game.traitLogic >= 10 && game.cookingSkill >= 10
                && game.sportSkill >= 10 && game.skillTeaching >= 10) {
            game.dolls[4].unlocked = true;
        }
    }

    /**
     * Places one new pest on a random free cell of pestGrid, making up to 101 tries; if every try
     * hits an occupied or finished cell, nothing spawns this time.
     */
    void spawnRandomCard() {
        Random random = new Random();
        int attemptCount = 0;
        do {
            int col = random.nextInt(10), row = random.nextInt(6);
            Cell cell = game.pestGrid[col][row];
            // A cell qualifies only when it holds no pest and its stage is below 8; a cell emptied
            // by updateCards still holds stage 8 and fails this test while its stage stays there.
            if (cell.pestType == PestType.None && cell.stage < 8) {
                // animationIndex n allows the first n cases, up to five; PestType.Snail is not
                // spawned here.
                switch (random.nextInt(game.animationIndex)) {
                    case 0:
                        cell.pestType = PestType.Avid;
                        // maxFrames comes from the pest's count in bugList, looked up by ordinal.
                        cell.maxFrames = game.bugList.get(PestType.Avid.ordinal()).count;
                        game.avidSound.play(100.0f);
                        break;
                    case 1:
                        cell.pestType = PestType.Caterpilar;
                        cell.maxFrames = game.bugList.get(PestType.Caterpilar.ordinal()).count;
                        game.cardMissSound.play(100.0f);
                        break;
                    case 2:
                        cell.pestType = PestType.Wereng;
                        cell.maxFrames = game.bugList.get(PestType.Wereng.ordinal()).count;
                        game.buzzSound.play(100.0f);
                        break;
                    case 3:
                        cell.pestType = PestType.SnailArmor;
                        cell.maxFrames = game.bugList.get(PestType.SnailArmor.ordinal()).count;
                        game.popSound.play(100.0f);
                        break;
                    case 4:
                        cell.pestType = PestType.Rat;
                        cell.maxFrames = game.bugList.get(PestType.Rat.ordinal()).count;
                        game.cardMatchSound.play(100.0f);
                        break;
                    default:
                        break;
                }

                // stage is not reset, so a pest on a cell at stage 3 goes on from 3. frameIndex
                // and frameTick restart, and targetX and targetY pick a wander target in 0..6.
                cell.frameIndex = 0;
                cell.frameTick = 0;
                cell.targetX = random.nextInt(7);
                cell.targetY = random.nextInt(7);
                // When humidity is 4 or less, the cell starts one stage further on.
                if (game.humidity <= 4) {
                    cell.stage++;
                }
                return;
            }
        } while (++attemptCount <= 100);
    }

    /**
     * Advances every pest on the grid by one tick, in the same [0..9][0..5] index order as
     * resetCoinGrid.
     */
    void updateCards() {
        Random random = new Random();
        for (int col = 0; col < 6; col++) {
            for (int row = 0; row < 10; row++) {
                Cell cell = game.pestGrid[row][col];
                if (cell.pestType != PestType.None) {
                    // A positive frameIndex pauses growth and wandering until it counts down to 0.
                    if (cell.frameIndex > 0) {
                        cell.frameIndex--;
                    } else if (cell.stage < game.growthFrames.length + 1) {
                        Sprite2 s = game.bugList.get(cell.pestType.ordinal());
                        // A stage is gained every spawnDelay + 1 ticks: Rat's 5 gives 6 ticks per
                        // stage, so 48 ticks from stage 0 to 8 without pauses.
                        if (cell.frameTick < s.spawnDelay) {
                            cell.frameTick++;
                        } else {
                            cell.frameTick = 0;
                            cell.stage++;
                            game.deadSound.play(100.0f);
                        }
                        // animX and animY wander one step per tick toward a target in 0..6;
                        // reaching it picks a new target, which starts moving on the next tick.
                        if (cell.animX < cell.targetX) {
                            cell.animX++;
                        } else if (cell.animX > cell.targetX) {
                            cell.animX--;
                        } else {
                            cell.targetX = random.nextInt(7);
                        }
                        if (cell.animY < cell.targetY) {
                            cell.animY++;
                        } else if (cell.animY > cell.targetY) {
                            cell.animY--;
                        } else {
                            cell.targetY = random.nextInt(7);
                        }
                    }
                    // Stage 8 finishes the pest: the cell empties and humidity drops by one, which
                    // ends the round in updateMinigameFrame once it reaches 0.
                    if (cell.stage == 8) {
                        cell.pestType = PestType.None;
                        game.humidity--;
                    }
                    // hitTimer only counts down here, stopping at 0.
                    if (cell.hitTimer > 0) {
                        cell.hitTimer--;
                    }
                }
            }
        }
    }
}
