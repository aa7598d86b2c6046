/*
 * Turns each tap or swipe on the game view into changes on the shared Game object. handleTouch
 * stores the tap, reloads the scaled sizes and the string table from Game, then picks one private
 * handler by game.currentScreen. Most handlers act only while game.loadPhase is Playing and test
 * the tap against text buttons drawn with the surface's label painter. Screens change through
 * game.nextScreen and game.loadPhase. Helpers cover grid travel, job applications, course
 * enrolment and capped happiness changes, and multi-tap flows such as story pages and tutorials
 * keep their progress in Game counters.
 */
package com.raltavex.sprite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.raltavex.common.GameUtils;

import java.util.Random;

/**
 * One instance serves one view size. The geometry fields are computed once in the constructor,
 * while the size fields and strings are refreshed at the start of every tap, so handlers should
 * only be reached through handleTouch or handleDirectionTouch.
 */
public class TouchController {
	Game game;
	SceneRenderer surface;
	/**
	 * Local copy of the game's string table. It is replaced at the start of each tap, so a handler
	 * reads the table that was current when the tap arrived.
	 */
	GameText strings;
	/**
	 * This is the surface's own text painter, so this class and the renderer share one Paint
	 * object. Handlers set text size and alignment on it before each hitTest, and those settings
	 * stay on the paint after the tap returns.
	 */
	Label buttonPainter;
	/**
	 * Position of the tap being handled, in view pixels. Handlers read these fields instead of
	 * taking the position as arguments, so they are valid only during a call from handleTouch.
	 */
	float touchX;
	float touchY;
	/**
	 * Fixed at construction from the view size: the centre point, and two columns at a quarter and
	 * three quarters of the width. For a 1080-pixel-wide view leftColumnX is 270 and rightColumnX
	 * is 810.
	 */
	int screenWidth;
	int screenHeight;
	int centerX;
	int centerY;
	int leftColumnX;
	int rightColumnX;
	/**
	 * Copied from the game's scaled sizes on every tap. The same values act as font sizes for hit
	 * tests and as spacing between stacked buttons, so one scaled size can be a text height in one
	 * handler and a row gap in another.
	 */
	int menuY;
	int marginX;
	int marginY;
	int unitGap;
	int buttonGap;
	int rowHeight;
	int gap;
	int offsetY;
	int footerOffset;
	int smallTextSize;
	int mediumTextSize;
	int titleTextSize;
	int normalTextSize;
	int largeTextSize;
	
	/**
	 * The view size is read once here. An Android view reports a width and height of 0 before
	 * layout, so building this object before layout would leave every centred button at x 0 and
	 * both columns at 0.
	 */
	public TouchController(Game game, SceneRenderer surface) {
		this.game = game;
		this.surface = surface;
		this.buttonPainter = this.surface.textPainter; 
		// Width and height must both be known before the derived positions below are computed,
		// which is why these come first.
		this.screenWidth = game.view.getWidth();
		this.screenHeight = game.view.getHeight();
		this.centerX = this.screenWidth / 2;
		this.centerY = this.screenHeight / 2;
		this.leftColumnX = this.screenWidth / 4;
		this.rightColumnX = this.screenWidth - this.leftColumnX;
	}
	
	/**
	 * Entry point for one tap. Sizes and strings are refreshed, then the position is stored, then
	 * the tap is dispatched, and every handler depends on all three. Screens with no case in the
	 * switch ignore taps. Handler names do not follow screen names (Map goes to onTargetTap and
	 * Home to onLinksTap), so this switch is the only place that ties a screen to its handler.
	 */
	public void handleTouch(float x, float y) {
		// Taps are ignored while the device has no active network
		ConnectivityManager cm = (ConnectivityManager) game.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The tap is dropped before any field is touched, so touchX, touchY and the sizes still
		// hold values from the last accepted tap.
		if (cm.getActiveNetworkInfo() == null) return;

		// strings is re-read from game.strings on every tap. A language picked in onMenuTap
		// therefore takes effect for hit tests from the next tap on.
		strings = game.strings;
		// The scaled sizes are read from Game on each tap, so a change of scale there takes effect
		// from the next tap without rebuilding this controller.
		menuY = game.scaledSize8;
		marginX = game.scaledSize17;
		marginY = game.scaledSize25;
		smallTextSize = game.scaledSize33;
		mediumTextSize = game.scaledSize42;
		normalTextSize = game.scaledSize50;
		largeTextSize = game.scaledSize58;
		rowHeight = game.scaledSize67;
		unitGap = game.scaledSize84;
		gap = game.scaledSize100;
		buttonGap = game.scaledSize117;
		titleTextSize = game.scaledSize133;
		offsetY = game.scaledSize167;
		footerOffset = game.scaledSize200;
		// The position is stored after the sizes, but nothing reads it until dispatch, so the
		// order between these two steps does not matter. Dispatch must come last.
		touchX = x;
		touchY = y;
		
		// Dispatch on the screen being shown. While a screen loads or unloads, the handlers' own
		// loadPhase checks drop the tap, so a fast second tap cannot trigger a second screen
		// change.
		switch(game.currentScreen) {
			case Title: onMenuTap(); break;
			case Menu: onSettingsTap(); break;
			case StatQuestions: onStatTap(); break;
			case StatEdit: onHouseTap(); break;
			case Face: onQuestionTap(); break;
			case Home: onLinksTap(); break;
			case Map: onTargetTap(); break;
			case EventDating: onDatingGameTap(); break;
			case Street: onNoOpTap(); break;
			case Newspaper: onRentTap(); break;
			case College: onMajorSelectTap(); break;
			case BoyLoveMessage: onSoulMateTap(); break;
			case Lose: onIntroTap(); break;
			case WinGameMarried: onWinTap(); break;
			case AskForMarried: onAchievementTap(); break;
			case EventSelectBoy: onPrepareDatingTap(); break;
			case TargetFinish: onStoryTap(); break;
			case EventIll: onCheckupDoneTap(); break;
			case EventRobbed: onStreetTap(); break;
			case PrepareEventDating: onDatingTap(); break;
			case DollAchievement: onMenuReturnTap(); break;
			case EventBuyOrRent: onHomeBuyTap(); break;
			case EventRest: onRestTap(); break;
			case Property: onStoreTap(); break;
			case Task: onPlaySelectTap(); break;
			case Hospital: onCheckUpTap(); break;
			case Boutique: onBoutiqueTap(); break;
			case Bridal: onBridalTap(); break;
			case Cafe: onFoodCourtTap(); break;
			case Gym: onMovieTap(); break;
			case HairSaloon: onHairSalonTap(); break;
			case Museum: onMuseumTap(); break;
			case Police: onPoliceTap(); break;
			case Receptionist: onReceptionistTap(); break;
			case Restaurant: onFastFoodTap(); break;
			case Store: onDeptStoreTap(); break;
			case CheckupResult: onClinicTap(); break;
			case MyCollection: onCollectionTap(); break;
			case Dresses: onDressesTap(); break;
			case Bags: onBagsTap(); break;
			case Footwear: onFootwearTap(); break;
			case EventWinTask: onWinTaskTap(); break;
			case EventLoseTask: onLoseTaskTap(); break;
			case CarShowroom: onDateTap(); break;
			case EventInterview: onJobTap(); break;
			case EventMonthlyBill: onLoseTap(); break;
			case EventBill: onPayTap(); break;
			case EventWeekEnd: onFriendTap(); break;
			case EventChangeDay: onFamilyTap(); break;
			case TestDrive: onCarTap(); break;
			case Story: onStoryAdvanceTap(); break;
			case EventViolateTraffic: onHomeStreetTap(); break;
			case EventTarget: onStoryBranchTap(); break;
			case DetailStatus: onBackToMenuTap(); break;
			case DifficultySelect: onDifficultyTap(); break;
			case WinGameReward: onWinMarriedTap(); break;
			case WinGameAskNew: onDressStoreTap(); break;
			case CaboSaingan: onCinemaTap(); break;
			case EventCheating: onMovieDateTap(); break;
		}
	}
	
	/**
	 * Handles EventCheating. Only the OK button reacts, and it returns to boy selection.
	 */
	private void onMovieDateTap() {
		switch(game.loadPhase) {
			case Playing:
				// Buttons placed at screenHeight - 90 sit a fixed 90 pixels above the bottom edge
				// whatever the scale, while their font size still follows normalTextSize.
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
						
					// Setting nextScreen and then loadPhase to Unloading is how every handler
					// changes screen.
					game.nextScreen = Screen.EventSelectBoy;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Handles the rival scene (CaboSaingan) that onSoulMateTap opens. OK returns to boy selection,
	 * the same path as onMovieDateTap.
	 */
	private void onCinemaTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
						
					game.nextScreen = Screen.EventSelectBoy;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Handles WinGameAskNew, which follows the win screen. Continue sends the player home, and
	 * Menu opens the menu. The two buttons sit on either side of centre, unitGap apart: Continue
	 * is right-aligned so it ends left of centre, and Menu is left-aligned so it starts right of
	 * it.
	 */
	private void onDressStoreTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);				
				buttonPainter.paint.setTextAlign(Align.RIGHT);	
				if (buttonPainter.hitTest(touchX, touchY, strings.continuePlayButton, centerX - unitGap, screenHeight - 90)) {
					game.facebookButton.play(100);
					// The home cell depends on the current residence. Any other value, the
					// dormitory included, maps to cell (0, 6).
					switch(game.house) {
						case ApartmentCheap: { game.destinationX = 2; game.destinationY = 1; break; }
						case ApartmentLuxury: { game.destinationX = 7; game.destinationY = 5; break; }
						case House: { game.destinationX = 5; game.destinationY = 1; break; }
						case HouseElite: { game.destinationX = 3; game.destinationY = 4; break; }		
						default: { game.destinationX = 0; game.destinationY = 6; break; }
					}
					// This is the travel sequence the other travel handlers also use: look up the
					// destination location, make it current, compute the grid distance from the
					// old cell, then store the new cell. The distance has to be computed before
					// currentLocationX and currentLocationY are overwritten, or it would always be
					// 0.
					game.destination = game.cityGrid[game.destinationX][game.destinationY].location;				
					game.currentLocation = game.destination;
					game.nextScreen = Screen.Street;
					// Manhattan distance on the grid. From (4, 6) to the cheap apartment at (2, 1)
					// it is 2 + 5 = 7. Both freshValue and healthValue get the result, and
					// onHomeBuyTap bills healthValue times 100 as the moving cost.
					game.freshValue = Math.abs(game.destinationX - game.currentLocationX) + Math.abs(game.destinationY - game.currentLocationY);
					game.healthValue = game.freshValue;
					game.currentLocationX = game.destinationX;
					game.currentLocationY = game.destinationY;
					game.loadPhase = LoadPhase.Unloading;
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.LEFT);				
					if (buttonPainter.hitTest(touchX, touchY, strings.menuButton, centerX + unitGap, screenHeight - 90)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Menu;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * Handles WinGameReward. Any tap moves on to WinGameMarried; there is no button hit test.
	 */
	private void onWinMarriedTap() {
		switch(game.loadPhase) {
			case Playing:
				game.facebookButton.play(100);
					
				game.nextScreen = Screen.WinGameMarried;
				game.loadPhase = LoadPhase.Unloading;
				// The save runs after the screen change has been requested but within the same
				// tap, so the saved data already points at WinGameMarried.
				game.saveGame();
				break;
		}
	}
	
	/**
	 * Difficulty picker. While the locked message is shown, the next tap anywhere only dismisses
	 * it. Otherwise Cancel at the top left returns to the menu. The four levels are stacked upward
	 * from screenHeight - 90 in steps of unitGap, with Easy highest and Exceptional on the bottom
	 * row.
	 */
	private void onDifficultyTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(mediumTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				// The dismiss branch tests no button, so the tap that closes the message never
				// selects a level as well.
				if (game.isLockedMessageShown) {
					game.facebookButton.play(100);
						
					game.isLockedMessageShown = false;
				}
				else
				{					
					// Cancel is hit-tested with unitGap as the font size, a different size from
					// the level buttons.
					buttonPainter.paint.setTextSize(unitGap);
					buttonPainter.paint.setTextAlign(Align.LEFT);
					if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, marginX, unitGap)) {
						game.facebookButton.play(100);
							
						game.nextScreen = Screen.Menu;
						game.loadPhase = LoadPhase.Unloading;
					}
					else
					{											
						buttonPainter.paint.setTextSize(mediumTextSize);
						buttonPainter.paint.setTextAlign(Align.CENTER);
						// Easy sits three unitGap steps above the bottom row. Each level writes
						// all six difficulty factors before startDifficulty, so no factor carries
						// over from a previously chosen level.
						if (buttonPainter.hitTest(touchX, touchY, strings.difficultyEasy, centerX, screenHeight - 90 - unitGap - unitGap - unitGap)) {
							game.facebookButton.play(100);
														
							game.currentDifficulty = Difficulty.Easy;							
							game.difficultyDivSalary = 1;
							game.difficultyTimesMeal = 1;
							game.difficultyMinusEndurance = 1;
							game.difficultyDivMood = 1;
							game.difficultyDivFresh = 1;			
							game.difficultyTimesDrivingStress = 1;
							startDifficulty();
						}
						else
						{
							// Casual is two steps above the bottom row. Its lock depends on
							// isDifficultyEasyWin.
							if (buttonPainter.hitTest(touchX, touchY, strings.difficultyCasual, centerX, screenHeight - 90 - unitGap - unitGap)) {
								game.facebookButton.play(100);
																
								// Each harder level needs the win of the level below it. Without
								// it the tap only shows the locked message.
								if (game.isDifficultyEasyWin) {
									game.currentDifficulty = Difficulty.Casual;								
									game.difficultyDivSalary = 2;
									game.difficultyTimesMeal = 2;
									game.difficultyMinusEndurance = 5;
									game.difficultyDivMood = 1;
									game.difficultyDivFresh = 1;			
									game.difficultyTimesDrivingStress = 2;
									startDifficulty();
								}
								else
								{
									game.isLockedMessageShown = true;
								}
							}
							else
							{
								// Challenging is one step above the bottom row. This class reads
								// isDifficultyEasyCasual but does not set it.
								if (buttonPainter.hitTest(touchX, touchY, strings.difficultyChallenging, centerX, screenHeight - 90 - unitGap)) {
									game.facebookButton.play(100);
																		
									// Each higher level raises the salary divisor and the meal,
									// endurance and driving-stress factors. Mood and freshness
									// divisors stay at 1 until Challenging and Exceptional
									// respectively.
									if (game.isDifficultyEasyCasual) {
										game.currentDifficulty = Difficulty.Challenging;
										game.difficultyDivSalary = 5;
										game.difficultyTimesMeal = 3;
										game.difficultyMinusEndurance = 10;
										game.difficultyDivMood = 2;
										game.difficultyDivFresh = 1;			
										game.difficultyTimesDrivingStress = 3;
										startDifficulty();
									}
									else
									{
										game.isLockedMessageShown = true;
									}
								}
								else
								{
									// Exceptional is on the bottom row, at screenHeight - 90. It
									// is gated on isDifficultyEasyChallenging.
									if (buttonPainter.hitTest(touchX, touchY, strings.difficultyExceptional, centerX, screenHeight - 90)) {
										game.facebookButton.play(100);
																				
										if (game.isDifficultyEasyChallenging) {
											game.currentDifficulty = Difficulty.Exceptional;
											game.difficultyDivSalary = 10;
											game.difficultyTimesMeal = 4;
											game.difficultyMinusEndurance = 20;
											game.difficultyDivMood = 2;
											game.difficultyDivFresh = 2;			
											game.difficultyTimesDrivingStress = 4;
											startDifficulty();
										}
										else
										{
											game.isLockedMessageShown = true;
										}
									}
								}
							}
						}
					}
				}
				break;
		}
	}
	
	/**
	 * Opens the first prologue page. storyStep 1 makes the next OK load page 2. The day's
	 * vacancies are drawn again at the salaries of the difficulty just set.
	 */
	private void startDifficulty() {
		// Vacancies are drawn here and then shown by the Newspaper and venue job lists through
		// tryShowInterview and onRentTap.
		game.populateVenues();
		game.storyStep = 1;
		game.introText = strings.epilogueTitle;
		game.outroText = strings.epilogueLine1;
		game.jobText = strings.epilogueLine2;
		game.houseText = strings.epilogueLine3;
		game.carText = strings.epilogueLine4;
		// The seven text fields make up one Story page: a title in introText and six lines. The
		// last two lines of this page come from blank entries.
		game.petText = strings.blankEpilogue1;
		game.friendText = strings.blankEpilogue2;
		game.nextScreen = Screen.Story;
		game.loadPhase = LoadPhase.Unloading;
	}
	
	/**
	 * Handles the detailed status screen. Any tap returns Home; this screen is opened by tapping
	 * the status picture in onLinksTap.
	 */
	private void onBackToMenuTap() {
		switch (game.loadPhase) {
			case Playing:
				game.facebookButton.play(100);
					
				game.nextScreen = Screen.Home;
				game.loadPhase = LoadPhase.Unloading;
				break;
		}
	}
	
	/**
	 * Handles the objective screen (EventTarget). OK always ends at home: opened from Home it only
	 * switches screen, and opened from anywhere else it first makes a trip to the home cell, with
	 * the same distance bookkeeping as onDressStoreTap.
	 */
	private void onStoryBranchTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
						
					// previousScreen must have been set by the screen that opened this one. If it
					// was not Home, the player is physically moved home.
					if (game.previousScreen != Screen.Home) {
						switch(game.house) {
							case ApartmentCheap: { game.destinationX = 2; game.destinationY = 1; break; }
							case ApartmentLuxury: { game.destinationX = 7; game.destinationY = 5; break; }
							case House: { game.destinationX = 5; game.destinationY = 1; break; }
							case HouseElite: { game.destinationX = 3; game.destinationY = 4; break; }		
							default: { game.destinationX = 0; game.destinationY = 6; break; }
						}
						game.destination = game.cityGrid[game.destinationX][game.destinationY].location;					
						game.currentLocation = game.destination;
						game.nextScreen = Screen.Street;
						game.freshValue = Math.abs(game.destinationX - game.currentLocationX) + Math.abs(game.destinationY - game.currentLocationY);
						game.healthValue = game.freshValue;
						game.currentLocationX = game.destinationX;
						game.currentLocationY = game.destinationY;
					}
					else
					{
						game.nextScreen = Screen.Home;
					}
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Story pager. storyStep names the case the next OK will take. Each case loads the next page's
	 * text and reopens Story, hands off to another screen, or ends the story. Chapters start in
	 * other handlers, which show a title page and write the first continuation case:
	 * startDifficulty writes 1, onHouseTap 8, onJobTap 11, enrollInCourse 13, onSoulMateTap 17,
	 * onWinTaskTap 22 and onAchievementTap 25.
	 */
	private void onStoryAdvanceTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				// OK here is tested 15 pixels higher than the OK buttons of the event screens.
				// This screen also uses selectSound for its confirmation.
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - 90 - 15)) {
					game.selectSound.play(100);
					switch(game.storyStep) {
						// Step 0 only reopens Story. The increment below turns it into step 1, the
						// second prologue page.
						case 0: {
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						// Continuation pages without a title clear introText. Cases 2 to 5 leave
						// it untouched, so it stays empty from this case.
						case 1: {
							game.introText = "";
							game.outroText = strings.epilogueLine5;
							game.jobText = strings.epilogueLine6;
							game.houseText = strings.epilogueLine7;
							game.carText = strings.epilogueLine8;
							game.petText = strings.epilogueLine9;
							game.friendText = strings.epilogueLine10;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 2: {			
							game.outroText = strings.epilogueLine11;
							game.jobText = strings.epilogueLine12;
							game.houseText = strings.epilogueLine13;
							game.carText = strings.epilogueLine14;
							game.petText = strings.epilogueLine15;
							game.friendText = strings.epilogueLine16;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 3: {
							game.outroText = strings.epilogueLine17;
							game.jobText = strings.epilogueLine18;
							game.houseText = strings.epilogueLine19;
							game.carText = strings.epilogueLine20;
							game.petText = strings.epilogueLine21;
							game.friendText = strings.epilogueLine22;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 4: {
							game.outroText = strings.epilogueLine23;
							game.jobText = strings.epilogueLine24;
							game.houseText = strings.epilogueLine25;
							game.carText = strings.epilogueLine26;
							game.petText = strings.epilogueLine27;
							game.friendText = strings.epilogueLine28;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 5: {
							game.outroText = strings.epilogueLine29;
							game.jobText = strings.epilogueLine30;
							game.houseText = strings.epilogueLine31;
							game.carText = strings.epilogueLine32;
							game.petText = strings.epilogueLine33;
							game.friendText = strings.epilogueLine34;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						// Writing 6 leaves the value unchanged. After the increment the next OK
						// takes case 7.
						case 6: {
							game.storyStep = 6;
							game.introText = strings.severalDaysTitle;
							game.outroText = strings.severalDaysLine1;
							game.jobText = strings.severalDaysLine2;
							game.houseText = strings.severalDaysLine3;
							game.carText = strings.severalDaysLine4;
							game.petText = strings.severalDaysLine5;
							game.friendText = strings.severalDaysLine6;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						// Ends the prologue by opening face selection. storyStep becomes 8, and
						// onHouseTap writes 8 again after the quiz before it starts the next
						// chapter.
						case 7: {
							game.nextScreen = Screen.Face;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						// New-city chapter, started by onHouseTap. Cases 8 and 9 are its
						// continuation pages, and case 10 hands off to the job objective.
						case 8: {
							game.introText = "";
							game.outroText = strings.newCityLine5;
							game.jobText = strings.newCityLine6;
							game.houseText = strings.newCityLine7;
							game.carText = strings.newCityLine8;
							game.petText = strings.newCityLine9;
							game.friendText = strings.newCityLine10;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 9: {
							game.outroText = strings.newCityLine11;
							game.jobText = strings.newCityLine12;
							game.houseText = strings.newCityLine13;
							game.carText = strings.newCityLine14;
							game.petText = strings.newCityLine15;
							game.friendText = strings.newCityLine16;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						// Hand-off cases set currentTarget, the objective that later handlers
						// check. GotJob is checked by onJobTap, GotEnrolled by enrollInCourse,
						// GotSoulMate by onSoulMateTap and onLinksTap, GotGraduated by
						// onWinTaskTap and onLinksTap, and GotMarried by onLinksTap. The increment
						// here leaves 11, which onJobTap writes again when the goal is met.
						case 10: {
							game.nextScreen = Screen.EventTarget;
							game.loadPhase = LoadPhase.Unloading;
							game.currentTarget = Achievement.GotJob;
							break;
						}
						case 11: {
							game.introText = "";
							game.outroText = strings.firstIncomeLine7;
							game.jobText = strings.firstIncomeLine8;
							game.houseText = strings.firstIncomeLine9;
							game.carText = strings.firstIncomeLine10;
							game.petText = strings.firstIncomeLine11;
							game.friendText = strings.firstIncomeLine12;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						// After the first-income chapter the objective becomes enrolment.
						// storyStep is left at 13, which enrollInCourse writes again.
						case 12: {
							game.nextScreen = Screen.EventTarget;
							game.loadPhase = LoadPhase.Unloading;
							game.currentTarget = Achievement.GotEnrolled;
							break;
						}		
						case 13: {
							game.introText = "";
							game.outroText = strings.lonelyWorldLine7;
							game.jobText = strings.lonelyWorldLine8;
							game.houseText = strings.lonelyWorldLine9;
							game.carText = strings.lonelyWorldLine10;
							game.petText = strings.lonelyWorldLine11;
							game.friendText = strings.blankLonelyWorld;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 14: {			
							game.outroText = strings.realManLine1;
							game.jobText = strings.realManLine2;
							game.houseText = strings.realManLine3;
							game.carText = strings.realManLine4;
							game.petText = strings.realManLine5;
							game.friendText = strings.realManLine6;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 15: {
							game.outroText = strings.realManLine7;
							game.jobText = strings.realManLine8;
							game.houseText = strings.realManLine9;
							game.carText = strings.realManLine10;
							game.petText = strings.realManLine11;
							game.friendText = strings.realManLine12;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 16: {
							game.nextScreen = Screen.EventTarget;
							game.loadPhase = LoadPhase.Unloading;
							game.currentTarget = Achievement.GotSoulMate;
							break;
						}
						case 17: {
							game.introText = "";
							game.outroText = strings.happiestLine7;
							game.jobText = strings.happiestLine8;
							game.houseText = strings.happiestLine9;
							game.carText = strings.happiestLine10;
							game.petText = strings.happiestLine11;
							game.friendText = strings.happiestLine12;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 18: {
							game.outroText = strings.happiestLine13;
							game.jobText = strings.happiestLine14;
							game.houseText = strings.happiestLine15;
							game.carText = strings.happiestLine16;
							game.petText = strings.happiestLine17;
							game.friendText = strings.happiestLine18;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 19: {
							game.outroText = strings.happiestLine19;
							game.jobText = strings.happiestLine20;
							game.houseText = strings.happiestLine21;
							game.carText = strings.happiestLine22;
							game.petText = strings.happiestLine23;
							game.friendText = strings.happiestLine24;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						// A titled page in the middle of the happiest-moment chapter; the
						// objective hand-off follows at case 21.
						case 20: {
							game.introText = strings.nextObjectiveTitle;
							game.outroText = strings.nextObjectiveLine1;
							game.jobText = strings.nextObjectiveLine2;
							game.houseText = strings.nextObjectiveLine3;
							game.carText = strings.nextObjectiveLine4;
							game.petText = strings.blankNextObjective1;
							game.friendText = strings.blankNextObjective2;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 21: {
							game.nextScreen = Screen.EventTarget;
							game.loadPhase = LoadPhase.Unloading;
							game.currentTarget = Achievement.GotGraduated;
							break;
						}
						case 22: {
							game.introText = "";
							game.outroText = strings.darlingLine1;
							game.jobText = strings.darlingLine2;
							game.houseText = strings.darlingLine3;
							game.carText = strings.darlingLine4;
							game.petText = strings.darlingLine5;
							game.friendText = strings.darlingLine6;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}			
						case 23: {			
							game.introText = "";
							game.outroText = strings.darlingLine7;
							game.jobText = strings.darlingLine8;
							game.houseText = strings.darlingLine9;
							game.carText = strings.darlingLine10;
							game.petText = strings.darlingLine11;
							game.friendText = strings.blankDarling;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						case 24: {
							game.nextScreen = Screen.EventTarget;
							game.loadPhase = LoadPhase.Unloading;
							game.currentTarget = Achievement.GotMarried;
							break;
						}		
						case 25: {
							game.introText = "";
							game.outroText = strings.happyEndingLine7;
							game.jobText = strings.happyEndingLine8;
							game.houseText = strings.happyEndingLine9;
							game.carText = strings.happyEndingLine10;
							game.petText = strings.happyEndingLine11;
							game.friendText = strings.blankHappyEnding;
							game.nextScreen = Screen.Story;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						// Last step: opens the reward screen and leaves storyStep at 27, which
						// falls to the default branch if Story is shown again.
						case 26: {
							game.nextScreen = Screen.WinGameReward;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
						// Any step without a case, such as 27 or higher or a negative value, sends
						// the player Home.
						default: { game.nextScreen = Screen.Home; game.loadPhase = LoadPhase.Unloading; break; }
					}
					// Runs once for every accepted OK, whichever case ran, so storyStep always
					// names the case the next OK will take.
					game.storyStep++;
				}
				break;	
		}
	}
	
	/**
	 * Day-change notice. OK goes to whatever screen was stored in dayChangeNextScreen before this
	 * one opened. The button sits marginX above the usual bottom row.
	 */
	private void onFamilyTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - (marginX + 90))) {
					game.facebookButton.play(100);
						
					// If dayChangeNextScreen was not set, nextScreen takes whatever that field
					// holds.
					game.nextScreen = game.dayChangeNextScreen;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Weekend notice. It works like onFamilyTap, but its target comes from weekendNextScreen.
	 */
	private void onFriendTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - (marginX + 90))) {
					game.facebookButton.play(100);
						
					// The target is read when OK is tapped, so the code that opened this notice
					// must set it first.
					game.nextScreen = game.weekendNextScreen;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Single bill screen. Pay subtracts billAmount and returns to previousScreen. Callers set
	 * billAmount, and onHomeBuyTap also sets previousScreen, before opening it.
	 */
	private void onPayTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.payButton, centerX, screenHeight - (marginX + 90))) {
					game.facebookButton.play(100);
						
					// There is no balance check here, so conditionMoney can fall below zero after
					// paying.
					game.conditionMoney -= game.billAmount;
					game.nextScreen = game.previousScreen;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Monthly bill. Pay subtracts billTotal and then decides whether the game goes on. The game is
	 * saved on both outcomes before the screen changes.
	 */
	private void onLoseTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.LEFT);
				if (buttonPainter.hitTest(touchX, touchY, strings.payButton, centerX, screenHeight - (marginX + 90))) {
					game.facebookButton.play(100);
						
					// billTotal, not billAmount, is the amount charged on this screen.
					game.conditionMoney -= game.billTotal;
					// Money must stay strictly positive to continue. With 500 and a bill of 500
					// the result is 0, and the Lose screen follows.
					if (game.conditionMoney > 0) {
						game.nextScreen = game.monthlyBillNextScreen;
					}
					else
					{
						game.nextScreen = Screen.Lose;
					}
					game.saveGame();
					game.loadPhase = LoadPhase.Unloading;			
				}
				break;
		}
	}
	
	/**
	 * Back from the interview result. A passed interview for a Manager post unlocks doll 0. If the
	 * current objective is GotJob, the first-income chapter's title page is loaded and
	 * TargetFinish is shown, whose OK leads to Story at step 11. Otherwise the player returns to
	 * previousScreen.
	 */
	private void onJobTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.LEFT);
				if (buttonPainter.hitTest(touchX, touchY, strings.backButton, marginX, game.defaultSize)) {
					game.facebookButton.play(100);
					
					// The doll unlock does not depend on the objective, so any passed Manager
					// interview unlocks it, even after the job goal is done.
					if (game.isInterviewPassed) {
						if (game.currentJobTitle == Occupation.Manager) {
							game.dolls[0].unlocked = true;
						}
					}
					// A passed interview also has to happen while GotJob is the objective for the
					// story to advance. A failed interview just returns.
					if (game.isInterviewPassed && game.currentTarget == Achievement.GotJob) {
						game.storyStep = 11;
						game.introText = strings.firstIncomeTitle;
						game.outroText = strings.firstIncomeLine1;
						game.jobText = strings.firstIncomeLine2;
						game.houseText = strings.firstIncomeLine3;
						game.carText = strings.firstIncomeLine4;
						game.petText = strings.firstIncomeLine5;
						game.friendText = strings.firstIncomeLine6;
						game.nextScreen = Screen.TargetFinish;
						game.loadPhase = LoadPhase.Unloading;
					}
					else
					{
						game.nextScreen = game.previousScreen;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * Car showroom. Taps are tested in order: Map at the bottom, then either the open job list
	 * (Close at the top right, or a vacancy row) or, with the list closed, Test Drive and, when
	 * allowed, Work.
	 */
	private void onDateTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
						
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else
				{
					// While the job list is open it covers the showroom, so Test Drive and Work
					// cannot be hit.
					if (game.isJobListOpen) {					
						buttonPainter.paint.setTextAlign(Align.RIGHT);				
						if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
							game.facebookButton.play(100);
								
							game.isJobListOpen = false;
						}
						else
						{
							buttonPainter.paint.setTextAlign(Align.CENTER);
							if (tryShowInterview()) {
							}
						}
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						// Venue screens stack their options from rowHeight + unitGap + 2 ×
						// normalTextSize + unitGap. Second rows add another unitGap.
						if (buttonPainter.hitTest(touchX, touchY, strings.testDriveButton, centerX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
							game.facebookButton.play(100);
								
							game.nextScreen = Screen.TestDrive;
							game.loadPhase = LoadPhase.Unloading;
						}
						else
						{
							// Work is tested only when this location is the player's employer and
							// timeHourDegree is from 9 to 17 inclusive. Every venue handler
							// repeats the same rule.
							if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17) {
								if (buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
									game.facebookButton.play(100);
										
									game.nextScreen = Screen.Task;
									game.loadPhase = LoadPhase.Unloading;
								}
							}
						}
					}
				}
				break;
		}
	}
	
	/**
	 * Janitor task. Every tap moves the catcher to the tap's x; y is ignored and there is no hit
	 * test.
	 */
	private void onTapSnail() {
		game.facebookButton.play(100);
			
		game.janitorGame.setCatcherX(touchX);
	}
	
	/**
	 * Info page of the memory task. Start switches taskPhase to Play, and the tap that starts play
	 * is not passed on to the game itself.
	 */
	private void onMemoryInfoTap() {
		buttonPainter.paint.setTextSize(normalTextSize);
		buttonPainter.paint.setTextAlign(Align.LEFT);
		if (buttonPainter.hitTest(touchX, touchY, strings.startButton, centerX, rowHeight)) {
			game.facebookButton.play(100);
				
			game.taskPhase = GamePhase.Play;
		}
	}
	
	/**
	 * Info page of the catch-answer task. Start is tested centred on centerX at rowHeight.
	 */
	private void onCatchAnswerInfoTap() {
		buttonPainter.paint.setTextSize(normalTextSize);
		buttonPainter.paint.setTextAlign(Align.CENTER);
		if (buttonPainter.hitTest(touchX, touchY, strings.startButton, centerX, rowHeight)) {
			game.facebookButton.play(100);
				
			game.taskPhase = GamePhase.Play;
		}
	}
	
	/**
	 * Info page of the jigsaw task. Start is tested left-aligned from centerX.
	 */
	private void onJigsawInfoTap() {
		buttonPainter.paint.setTextSize(normalTextSize);
		buttonPainter.paint.setTextAlign(Align.LEFT);
		if (buttonPainter.hitTest(touchX, touchY, strings.startButton, centerX, rowHeight)) {
			game.facebookButton.play(100);
					
			game.taskPhase = GamePhase.Play;
		}
	}
	
	/**
	 * Task screen. In the Info phase a Start button begins play; in the Play phase the tap goes to
	 * the running minigame. Jigsaw has no Play entry because its tiles move by swipes through
	 * handleDirectionTouch. Task types or phases missing from a switch ignore the tap.
	 */
	private void onPlaySelectTap() {		
		switch(game.loadPhase) {
			case Playing:
				switch(game.taskPhase) {
					// Each Info handler checks only its own Start button and only moves taskPhase
					// to Play.
					case Info: {						
						switch(game.taskType) {
							case Jigsaw: { onJigsawInfoTap(); break; }
							case CatchAnswer: { onCatchAnswerInfoTap(); break; }
							case Memory: { onMemoryInfoTap(); break; }
							case Janitor: { onJanitorInfoTap(); break; }
							case Cashier: { onCashierInfoTap(); break; }
							case Waitress: { onWaitressInfoTap(); break; }
						}
						break;
					}
					// Taps during play go straight to the minigame with no loadPhase check beyond
					// the outer Playing case.
					case Play: {
						switch (game.taskType){							
							case CatchAnswer: { onBoardTap(); break; }
							case Memory: { onGridSelectTap(); break; }
							case Janitor: { onTapSnail(); break; }
							case Cashier: { onPuzzleTap(); break; }
							case Waitress: { onRoomTap(); break; }
						}
						break;
					}
				}
				break;
		}
	}
	
	private void onStoreTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.LEFT);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, marginX, game.defaultSize)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else
				{
					if (game.isJobListOpen) {
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (tryShowInterview()) {
							game.facebookButton.play(100);
						}				
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17) {
							if (buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
								game.facebookButton.play(100);
									
								game.nextScreen = Screen.Task;
								game.loadPhase = LoadPhase.Unloading;
							}
						}
					}
				}		
				break;	
		}
	}
	
	/**
	 * Hit-tests the vacancy rows of the open job list and opens the interview for the row tapped.
	 * Applications are taken only while timeHourDegree is 9 to 14 inclusive; outside that window
	 * it returns false without testing. The result is true if any row was hit.
	 */
	private boolean tryShowInterview() {
		boolean result = false;
		buttonPainter.paint.setTextSize(smallTextSize);
		buttonPainter.paint.setTextAlign(Align.CENTER);
		// The application window closes at 14, three hours before the 17 limit that the Work
		// button uses.
		if (game.timeHourDegree >= 9 && game.timeHourDegree <= 14) {
			int j = 0;
			// The loop does not stop at a hit, so if two rows overlapped, the later vacancy would
			// overwrite chosenVacancy.
			for (int i = 0; i < game.vacancies.size(); i++) {
				Candidate interview = game.vacancies.get(i);
				// Only vacancies at the current location take a row, so the row counter j moves
				// only for them.
				if (interview.site.location == game.currentLocation) {
					// The tested text is the apply label, the company name, the salary after a
					// dollar sign, a slash and the hour label. The row's y is rowHeight + unitGap
					// + normalTextSize + unitGap × (j + 1), so the third matching vacancy (j = 2)
					// is at rowHeight + normalTextSize + 4 × unitGap.
					if (buttonPainter.hitTest(touchX, touchY, strings.applyJobButton + " " + interview.companyName + " $" + String.valueOf(interview.salary)+ "/" + strings.hourLabel, centerX, rowHeight + unitGap + normalTextSize + unitGap + unitGap*j)) {
						game.facebookButton.play(100);
						
						game.chosenVacancy = interview;
						result = true;
						game.nextScreen = Screen.EventInterview;
						game.loadPhase = LoadPhase.Unloading;
					}
					// Counted after the test, so the first matching vacancy uses j = 0.
					j++;
				}
			}
		}
		return result;
	}
	
	/**
	 * Rest screen at home. Back returns Home. Rest starts the rest animation for restHours. The
	 * arrows on either side of centre change restHours within 1 to 23.
	 */
	private void onRestTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.backButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Home;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (!game.isSpinning && buttonPainter.hitTest(touchX, touchY, strings.restButton, centerX, screenHeight - 90 - unitGap)) {
					// Rest is tested only while no rest is running, so a tap during the animation
					// falls through to the arrow tests.
					game.facebookButton.play(100);
					
					// spinCount takes the chosen hours and spinAngle starts at 360. isSpinning
					// stays true until code outside this class clears it, and until then Rest does
					// not react.
					game.isSpinning = true;
					game.isSparkling = true;
					game.spinAngle = 360;
					game.spinCount = game.restHours;
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					// The left arrow is right-aligned at centerX - largeTextSize, so its text ends
					// left of centre. The right arrow starts at centerX + unitGap.
					if (buttonPainter.hitTest(touchX, touchY, "<", centerX - largeTextSize, centerY)) {
						game.facebookButton.play(100);
						
						// Kept at 1 or more. At 1 the arrow still plays the sound but changes
						// nothing.
						if (game.restHours > 1) {
							game.restHours--;
						}
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.LEFT);
						if (buttonPainter.hitTest(touchX, touchY, ">", centerX + unitGap, centerY)) {
							game.facebookButton.play(100);
							
							// Capped at 23 hours. At 23 the right arrow only plays the sound.
							if (game.restHours < 23) {
								game.restHours++;
							}
						}
					}
				}
				break;
		}
	}
	
	/**
	 * Catch-answer task. Each answer label is hit-tested at its current point in touchPoints.
	 * nameArray and touchPoints are used with the same index, so nameArray needs at least as many
	 * entries as touchPoints.
	 */
	private void onBoardTap() {
		buttonPainter.paint.setTextSize(normalTextSize);
		buttonPainter.paint.setTextAlign(Align.CENTER);
		
		// The loop has no break, so a tap covering several labels handles each one.
		for (int i = 0; i < game.touchPoints.length; i++) {
			if(buttonPainter.hitTest(touchX, touchY, game.nameArray[i], game.touchPoints[i].x, game.touchPoints[i].y)) {
				game.isAnswered = true;
				// Every option under the touch is processed, and each sets travelDistance to 900.
				// Only index 0 keeps isCatchFalling.
				if (i == 0) {
					game.punchSound.play(20);
				}
				else
				{
					game.explodeSound.play(20);
					game.isCatchFalling = false;
				}
				game.travelDistance = 900;
			}
		}
	}
	
	/**
	 * Buy-or-rent screen at a residence. Cancel in the left column returns to the map. The
	 * right-column button reads Buy for houses and Rent otherwise. Confirming undoes the old
	 * home's happiness and refunds a bought house, then charges for and credits the new one, then
	 * opens a moving bill.
	 */
	private void onHomeBuyTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				// Both buttons sit marginY above the usual bottom row, Cancel at the left column
				// and confirm at the right.
				if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, leftColumnX, screenHeight - marginY - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;				
				}
				else if (buttonPainter.hitTest(touchX, touchY, (game.currentLocation == Location.House || game.currentLocation == Location.HouseElite ? strings.buyMoveButton : strings.rentMoveButton), rightColumnX, screenHeight - marginY - 90)) {
					// The confirm label must be chosen by the same location test that decides
					// between buying and renting, or the hit box would be measured on the other
					// label.
					game.facebookButton.play(100);
					
					// Leaving the old home takes its happiness back and refunds a bought house
					switch(game.house) {
						// Example: moving from a cheap apartment to a house with conditionAppeal
						// 50 gives 50 - 10 = 40 here, then 40 + 30 = 70 below. Money drops by
						// 129000, or by 116100 when currentVenue is Venue.HOUSE.
						case ApartmentCheap: { loseHappiness(10); break; }
						case ApartmentLuxury: { loseHappiness(20); break; }
						case House: { loseHappiness(30); game.conditionMoney += 129000; break; }
						case HouseElite: { loseHappiness(40); game.conditionMoney += 9999999; break; }
						// loseHappiness(0) changes nothing except clamping a negative
						// conditionAppeal to 0.
						default: { loseHappiness(0); break; }
					}
					// The new home is chosen by the Location the player is standing on. Any
					// location not listed becomes the dormitory with no happiness gain.
					switch(game.currentLocation) {
						case ApartmentCheap: {
							game.house = Residence.ApartmentCheap;
							gainHappiness(10);
							break;
						}
						case ApartmentLux: {
							game.house = Residence.ApartmentLuxury;
							gainHappiness(20);
							break;
						}
						case House: {
							if (game.currentVenue == Venue.HOUSE) {
								// 116100 is 90% of 129000, the price charged when currentVenue is
								// Venue.HOUSE. The refund above always returns the full 129000.
								game.conditionMoney -= 116100;
							}
							else
							{
								game.conditionMoney -= 129000;
							}
							game.house = Residence.House;
							// Buying a regular house unlocks doll 7. The elite house unlocks
							// nothing here.
							game.dolls[7].unlocked = true;
							gainHappiness(30);
							break;
						}
						case HouseElite: {
							if (game.currentVenue == Venue.HOUSE) {
								// The elite house costs 9999999, or 9000000 when currentVenue is
								// Venue.HOUSE. Leaving it later always refunds the full 9999999.
								game.conditionMoney -= 9000000;
							}
							else
							{
								game.conditionMoney -= 9999999;
							}
							game.house = Residence.HouseElite;
							gainHappiness(40);
							break;
						}
						default: {
							game.house = Residence.Dormitory;
							gainHappiness(0);
							break;
						}
					}
					game.billTitle = strings.movingServiceTitle;
					// The moving cost is 100 per grid step of the trip taken from healthValue,
					// which the travel code in this class sets to the trip's distance. A 7-step
					// trip costs 700.
					game.billAmount = game.healthValue * 100;
					// previousScreen is set to Home so that paying this bill in onPayTap returns to
					// Home.
					game.previousScreen = Screen.Home;
					game.nextScreen = Screen.EventBill;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Win screen. Back marks the game over and opens WinGameAskNew.
	 */
	private void onWinTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(rowHeight);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.backButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					// isGameOver switches the menu to its game-over form in onSettingsTap, where
					// New Game replaces Continue.
					game.isGameOver = true;
					game.nextScreen = Screen.WinGameAskNew;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Proposal result. With an accepted proposal, OK records the current difficulty and boyfriend
	 * in loveAllBoys, unlocks doll 1 once every entry is set, and starts the happy-ending chapter.
	 * A refusal returns Home.
	 */
	private void onAchievementTap() {
		switch(game.loadPhase) {
			case Playing:
				// The font size here is a fixed 35 rather than a scaled size, so the hit box does
				// not grow with the scale.
				buttonPainter.paint.setTextSize(35);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, centerY + 50)) {
					game.facebookButton.play(100);
						
					if (game.proposalAccepted) {					
						// Index is 3 × difficulty position + boyfriend slot. The first name
						// compared is slot 0, the second slot 1, and any other boyfriend is slot
						// 2. Casual with the second boyfriend gives 3 + 1 = 4, and Exceptional
						// with the third gives 11.
						switch(game.currentDifficulty) {
							case Easy: {
								if (game.boyfriend.name == "Evan") {
									game.loveAllBoys[0] = true;
								}
								else
								{
									if (game.boyfriend.name == "Liam") {
										game.loveAllBoys[1] = true;
									}
									else
									{
										game.loveAllBoys[2] = true;
									}
								}
								break;
							}
							case Casual: {
								if (game.boyfriend.name == "Evan") {
									game.loveAllBoys[3] = true;
								}
								else
								{
									if (game.boyfriend.name == "Liam") {
										game.loveAllBoys[4] = true;
									}
									else
									{
										game.loveAllBoys[5] = true;
									}
								}
								break;
							}
							case Challenging: {
								if (game.boyfriend.name == "Evan") {
									game.loveAllBoys[6] = true;
								}
								else
								{
									if (game.boyfriend.name == "Liam") {
										game.loveAllBoys[7] = true;
									}
									else
									{
										game.loveAllBoys[8] = true;
									}
								}
								break;
							}
							case Exceptional: {
								if (game.boyfriend.name == "Evan") {
									game.loveAllBoys[9] = true;
								}
								else
								{
									if (game.boyfriend.name == "Liam") {
										game.loveAllBoys[10] = true;
									}
									else
									{
										game.loveAllBoys[11] = true;
									}
								}
								break;
							}
						}				
						// Every entry must be true. The first false one ends the scan, and the
						// doll stays locked.
						boolean allLoved = true;
						for (int index = 0; index < game.loveAllBoys.length; index++) {
							if (!game.loveAllBoys[index]) {
								allLoved = false;
								break;
							}
						}
						// The doll is unlocked, never locked again, so later games cannot undo it
						// here.
						if (allLoved) {
							game.dolls[1].unlocked = true;
						}				
						// Starts the happy-ending chapter at its second page. TargetFinish shows
						// first, and its OK opens Story.
						game.storyStep = 25;
						game.introText = strings.happyEndingTitle;
						game.outroText = strings.happyEndingLine1;
						game.jobText = strings.happyEndingLine2;
						game.houseText = strings.happyEndingLine3;
						game.carText = strings.happyEndingLine4;
						game.petText = strings.happyEndingLine5;
						game.friendText = strings.happyEndingLine6;
						game.nextScreen = Screen.TargetFinish;
						game.loadPhase = LoadPhase.Unloading;				
					}
					else
					{
						game.nextScreen = Screen.Home;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	private void onNoOpTap() {
		// Nothing on this screen reacts to taps
	}
	
	/**
	 * Test drive. Buy trades the owned car for the one on display, the arrows page through cars,
	 * and Back returns to the showroom. The buttons are tested in this order, so a tap on Buy
	 * never pages.
	 */
	private void onCarTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(35);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.buyButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					// The old car is unequipped and its happiness taken back before the new one is
					// assigned, so conditionAppeal swaps from the old car's value to the new
					// one's.
					game.ownedCar.unequip();
					loseHappiness(game.ownedCar.happiness);
					// A car at index 0 gives no refund. Any other owned car is sold back for half
					// its price, rounded down by division.
					if (game.ownedCarIndex > 0) game.conditionMoney += (game.ownedCar.price / 2);
					game.ownedCar = game.cars[game.carIndex];				
					gainHappiness(game.ownedCar.happiness);
					if (game.currentVenue == Venue.CAR) {
						// Ten percent off when currentVenue is Venue.CAR. A 20000 car costs 20000
						// - 20000 × 10 / 100 = 18000. The product is taken before the division, so
						// small prices are not rounded to zero first.
						game.conditionMoney -= game.ownedCar.price - (game.ownedCar.price * 10/100);
					}
					else
					{
						game.conditionMoney -= game.ownedCar.price;
					}
					game.ownedCarIndex = game.carIndex;
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					if (buttonPainter.hitTest(touchX, touchY, strings.nextButton + " >> ", screenWidth - 15, centerY)) {
						game.facebookButton.play(100);
						
						game.cars[game.carIndex].unequip();
						// Paging wraps over indices 1 to cars.length - 1 and never shows index 0.
						// With five cars, Next from 4 gives 1 and Previous from 1 gives 4.
						if (game.carIndex >= game.cars.length - 1) {
							game.carIndex = 1;
						}
						else
						{
							game.carIndex++;
						}
						game.cars[game.carIndex].equip();
						// languageLabel holds the formatted price of the car on display.
						// tripProgress is reset to 0 and tripFrames to tripLength for the newly
						// shown car.
						game.languageLabel = GameUtils.formatNumber("$###,###,###,###", game.cars[game.carIndex].price);
						game.tripProgress = 0;
						game.tripFrames = game.tripLength;
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.LEFT);
						// Previous is left-aligned at x 0 on the centre line. Next is
						// right-aligned 15 pixels from the right edge.
						if (buttonPainter.hitTest(touchX, touchY, " << " + strings.previousButton, 0, centerY)) {
							game.facebookButton.play(100);
							
							game.cars[game.carIndex].unequip();
							if (game.carIndex <= 1) {
								game.carIndex = game.cars.length - 1;
							}
							else
							{
								game.carIndex--;
							}
							game.cars[game.carIndex].equip();
							game.languageLabel = GameUtils.formatNumber("$###,###,###,###", game.cars[game.carIndex].price);
							game.tripProgress = 0;
							game.tripFrames = game.tripLength;
						}
						else
						{
							// Back keeps the left alignment set for Previous and sits at x 5, at
							// game.defaultSize from the top.
							if (buttonPainter.hitTest(touchX, touchY, strings.backButton, 5, game.defaultSize)) {
								game.facebookButton.play(100);
									
								game.nextScreen = Screen.CarShowroom;
								game.loadPhase = LoadPhase.Unloading;
							}
						}
					}
				}
				break;
		}
	}
	
	/**
	 * Personality quiz. Each question offers three or four answers stacked at centerY - 2 × gap,
	 * centerY - gap, centerY and centerY + gap. The chosen answer adds 1 to one or two traits and
	 * advances questionNumber. Question 9's answers also open the stat editor.
	 */
	private void onStatTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				// Answers are tested top down in an else chain, so at most one registers per tap.
				// A miss leaves questionNumber unchanged.
				switch(game.questionNumber) {
					case 1: {
						// Question 1 has only three answers, so a tap at centerY + gap does
						// nothing here.
						if (buttonPainter.hitTest(touchX, touchY, strings.scenarioFindAnotherWay, centerX, centerY - gap - gap)) {
							game.facebookButton.play(100);
								
							game.traitLogic += 1;
							game.questionNumber++;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.scenarioAccompanyOption, centerX, centerY - gap)) {
								game.facebookButton.play(100);
									
								game.charmingTrait += 1;
								game.questionNumber++;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.scenarioConfrontOption, centerX, centerY)) {
									game.facebookButton.play(100);
										
									game.courageTrait += 1;
									game.questionNumber++;
								}
							}
						}
						break;
					}
					case 2: {
						if (buttonPainter.hitTest(touchX, touchY, strings.optionHelpMomKitchen, centerX, centerY - gap - gap)) {
							game.facebookButton.play(100);
								
							game.cookingSkill += 1;
							game.questionNumber++;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.optionShopGroceries, centerX, centerY - gap)) {
								game.facebookButton.play(100);
									
								game.charmingTrait += 1;
								game.creativeTrait += 1;
								game.questionNumber++;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.optionHelpMomHeavy, centerX, centerY)) {
									game.facebookButton.play(100);
										
									game.sportSkill += 1;
									game.questionNumber++;
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, strings.optionCreateFurniture, centerX, centerY + gap)) {
										game.facebookButton.play(100);
											
										game.creativeTrait += 1;
										game.questionNumber++;
									}
								}
							}
						}
						break;
					}
					case 3: {
						if (buttonPainter.hitTest(touchX, touchY, strings.optionBullyWeak, centerX, centerY - gap - gap)) {
							game.facebookButton.play(100);
								
							game.courageTrait += 1;
							game.questionNumber++;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.optionGiveDirections, centerX, centerY - gap)) {
								game.facebookButton.play(100);
									
								game.leadershipTrait += 1;
								game.skillTeaching += 1;
								game.questionNumber++;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.optionWinChess, centerX, centerY)) {
									game.facebookButton.play(100);
										
									game.traitLogic += 1;
									game.questionNumber++;
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, strings.optionCraftLesson, centerX, centerY + gap)) {
										game.facebookButton.play(100);
											
										game.creativeTrait += 1;
										game.questionNumber++;
									}
								}
							}
						}
						break;
					}
					case 4: {
						if (buttonPainter.hitTest(touchX, touchY, strings.figureShakespeare, centerX, centerY - gap - gap)) {
							game.facebookButton.play(100);
								
							game.creativeTrait += 1;
							game.questionNumber++;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.figureAristotle, centerX, centerY - gap)) {
								game.facebookButton.play(100);
									
								game.traitLogic += 1;
								game.skillTeaching += 1;
								game.questionNumber++;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.figureAlexander, centerX, centerY)) {
									game.facebookButton.play(100);
										
									game.courageTrait += 1;
									game.leadershipTrait += 1;
									game.questionNumber++;
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, strings.figureCleopatra, centerX, centerY + gap)) {
										game.facebookButton.play(100);
											
										game.charmingTrait += 1;
										game.questionNumber++;
									}
								}
							}
						}
						break;
					}
					case 5: {
						if (buttonPainter.hitTest(touchX, touchY, strings.movieRatatouille, centerX, centerY - gap - gap)) {
							game.facebookButton.play(100);
								
							game.cookingSkill += 1;
							game.questionNumber++;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.movieWallE, centerX, centerY - gap)) {
								game.facebookButton.play(100);
									
								game.skillTeaching += 1;
								game.traitLogic += 1;
								game.questionNumber++;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.movieAlice, centerX, centerY)) {
									game.facebookButton.play(100);
										
									game.leadershipTrait += 1;
									game.creativeTrait += 1;
									game.questionNumber++;
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, strings.movieBeautyBeast, centerX, centerY + gap)) {
										game.facebookButton.play(100);
											
										game.charmingTrait += 1;
										game.questionNumber++;
									}
								}
							}
						}
						break;
					}
					case 6: {
						if (buttonPainter.hitTest(touchX, touchY, strings.heroOptimusPrime, centerX, centerY - gap - gap)) {
							game.facebookButton.play(100);
								
							game.leadershipTrait += 1;
							game.questionNumber++;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.heroBatman, centerX, centerY - gap)) {
								game.facebookButton.play(100);
									
								game.creativeTrait += 1;
								game.questionNumber++;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.heroHulk, centerX, centerY)) {
									game.facebookButton.play(100);
										
									game.sportSkill += 1;
									game.questionNumber++;
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, strings.heroIronMan, centerX, centerY + gap)) {
										game.facebookButton.play(100);
											
										game.charmingTrait += 1;
										game.questionNumber++;
									}
								}
							}
						}
						break;
					}
					case 7: {
						if (buttonPainter.hitTest(touchX, touchY, strings.dollOptionPaper, centerX, centerY - gap - gap)) {
							game.facebookButton.play(100);
								
							game.creativeTrait += 1;
							game.questionNumber++;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.dollOptionSave, centerX, centerY - gap)) {
								game.facebookButton.play(100);
									
								game.traitLogic += 1;
								game.questionNumber++;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.dollOptionAskMom, centerX, centerY)) {
									game.facebookButton.play(100);
										
									game.charmingTrait += 1;
									game.questionNumber++;
								}
							}
						}
						break;
					}
					case 8: {
						if (buttonPainter.hitTest(touchX, touchY, strings.careerTeacher, centerX, centerY - gap - gap)) {
							game.facebookButton.play(100);
								
							game.skillTeaching += 1;
							game.questionNumber++;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.careerPresident, centerX, centerY - gap)) {
								game.facebookButton.play(100);
									
								game.leadershipTrait += 1;
								game.questionNumber++;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.careerDoctor, centerX, centerY)) {
									game.facebookButton.play(100);
										
									game.traitLogic += 1;
									game.questionNumber++;
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, strings.careerMother, centerX, centerY + gap)) {
										game.facebookButton.play(100);
											
										game.cookingSkill += 1;
										game.questionNumber++;
									}
								}
							}
						}
						break;
					}
					// Last question. Each answer scores and also leaves for StatEdit, where the
					// points can be moved. questionNumber ends at 10.
					case 9: {
						if (buttonPainter.hitTest(touchX, touchY, strings.careerCheerleader, centerX, centerY - gap - gap)) {
							game.facebookButton.play(100);
								
							game.sportSkill += 1;
							game.questionNumber++;
							game.nextScreen = Screen.StatEdit;
							game.loadPhase = LoadPhase.Unloading;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.careerChef, centerX, centerY - gap)) {
								game.facebookButton.play(100);
									
								game.cookingSkill += 1;
								game.questionNumber++;
								game.nextScreen = Screen.StatEdit;
								game.loadPhase = LoadPhase.Unloading;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.careerSuperStar, centerX, centerY)) {
									game.facebookButton.play(100);
										
									game.charmingTrait += 1;
									game.questionNumber++;
									game.nextScreen = Screen.StatEdit;
									game.loadPhase = LoadPhase.Unloading;
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, strings.careerFirefighter, centerX, centerY + gap)) {
										game.facebookButton.play(100);
											
										game.courageTrait += 1;
										game.questionNumber++;
										game.nextScreen = Screen.StatEdit;
										game.loadPhase = LoadPhase.Unloading;
									}
								}
							}
						}
						break;
					}
					// Any other questionNumber has only a Next button at the bottom, which
					// advances without scoring.
					default:
						if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, centerX, screenHeight - 90)) {
							game.facebookButton.play(100);
								
							game.questionNumber++;
						}		
						break;
				}
				break;		
		}
	}
	
	/**
	 * Stat editor. With help on, the first three taps (statTutorialIdx 0 to 2) only page the
	 * tutorial. After that, "<" moves one point from a trait into statBonus, ">" moves one back up
	 * to a cap of 8, and Next starts the new-city chapter once statBonus is 0. Points only move,
	 * so the trait total plus statBonus stays what the quiz gave.
	 */
	private void onHouseTap() {
		switch(game.loadPhase) {
			case Playing:
				// While the tutorial is paging, the tap is taken by it even if it lands on a
				// button.
				if (game.isHelpOn && game.statTutorialIdx <= 2) {	
					game.moneySound.play(100);
						
					game.statTutorialIdx++;
				}
				else
				{
					buttonPainter.paint.setTextSize(35);
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					// Next requires every spare point to be spent. With statBonus at 2, a tap on
					// Next falls through to the arrow tests.
					if (game.statBonus == 0 && buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - 15, 40)) {
						game.facebookButton.play(100);
							
						game.storyStep = 8;
						game.introText = strings.newCityTitle;
						game.outroText = strings.newCityLine1;
						game.jobText = strings.newCityLine2;
						game.houseText = strings.newCityLine3;
						game.carText = strings.newCityLine4;
						game.petText = strings.blankNewCity1;
						game.friendText = strings.blankNewCity2;
						game.nextScreen = Screen.Story;
						game.loadPhase = LoadPhase.Unloading;					
						game.saveGame();
					}
					else
					{
						buttonPainter.paint.setTextSize(35);
						buttonPainter.paint.setTextAlign(Align.LEFT);
						// The arrows use fixed pixel positions rather than scaled sizes. Traits in
						// the left column have "<" at x 230 and ">" at x 305, skills on the right
						// use centerX + 180 and centerX + 255, and rows are 50 pixels apart from y
						// 160.
						if (buttonPainter.hitTest(touchX, touchY, "<", 230, 160) && game.creativeTrait > 0) {
							game.facebookButton.play(100);
								
							game.creativeTrait -= 1;
							game.statBonus += 1;
						}	
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, "<", 230, 210) && game.traitLogic > 0) {
								game.facebookButton.play(100);
									
								game.traitLogic -= 1;
								game.statBonus += 1;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, "<", 230, 260) && game.leadershipTrait > 0) {
									game.facebookButton.play(100);
										
									game.leadershipTrait -= 1;
									game.statBonus += 1;
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, "<", 230, 310) && game.courageTrait > 0) {
										game.facebookButton.play(100);
											
										game.courageTrait -= 1;
										game.statBonus += 1;
									}
									else
									{
										if (buttonPainter.hitTest(touchX, touchY, "<", 230, 360) && game.charmingTrait > 0) {
											game.facebookButton.play(100);
												
											game.charmingTrait -= 1;
											game.statBonus += 1;
										}
										else
										{
											if (buttonPainter.hitTest(touchX, touchY, "<", centerX + 180, 160) && game.cookingSkill > 0) {
												game.facebookButton.play(100);
													
												game.cookingSkill -= 1;
												game.statBonus += 1;
											}
											else
											{
												if (buttonPainter.hitTest(touchX, touchY, "<", centerX + 180, 210) && game.sportSkill > 0) {
													game.facebookButton.play(100);
														
													game.sportSkill -= 1;
													game.statBonus += 1;
												}
												else
												{
													if (buttonPainter.hitTest(touchX, touchY, "<", centerX + 180, 260) && game.skillTeaching > 0) {
														game.facebookButton.play(100);
															
														game.skillTeaching -= 1;
														game.statBonus += 1;
													}
													else
													{
														// Raising needs the value below 8 and a spare point.
														// With creativeTrait at 8, or statBonus at 0, the
														// tap falls through to the next test.
														if (buttonPainter.hitTest(touchX, touchY, ">", 305, 160) && game.creativeTrait < 8 && game.statBonus > 0) {
															game.facebookButton.play(100);
																
															game.creativeTrait += 1;
															game.statBonus -= 1;
														}
														else
														{
															if (buttonPainter.hitTest(touchX, touchY, ">", 305, 210) && game.traitLogic < 8 && game.statBonus > 0) {
																game.facebookButton.play(100);
																	
																game.traitLogic += 1;
																game.statBonus -= 1;
															}
															else
															{
																if (buttonPainter.hitTest(touchX, touchY, ">", 305, 260) && game.leadershipTrait < 8 && game.statBonus > 0) {
																	game.facebookButton.play(100);
																		
																	game.leadershipTrait += 1;
																	game.statBonus -= 1;
																}
																else
																{
																	if (buttonPainter.hitTest(touchX, touchY, ">", 305, 310) && game.courageTrait < 8 && game.statBonus > 0) {
																		game.facebookButton.play(100);
																			
																		game.courageTrait += 1;
																		game.statBonus -= 1;
																	}
																	else
																	{
																		if (buttonPainter.hitTest(touchX, touchY, ">", 305, 360) && game.charmingTrait < 8 && game.statBonus > 0) {
																			game.facebookButton.play(100);
																				
																			game.charmingTrait += 1;
																			game.statBonus -= 1;
																		}
																		else
																		{
																			if (buttonPainter.hitTest(touchX, touchY, ">", centerX + 255, 160) && game.cookingSkill < 8 && game.statBonus > 0) {
																				game.facebookButton.play(100);
																					
																				game.cookingSkill += 1;
																				game.statBonus -= 1;
																			}
																			else
																			{
																				if (buttonPainter.hitTest(touchX, touchY, ">", centerX + 255, 210) && game.sportSkill < 8 && game.statBonus > 0) {
																					game.facebookButton.play(100);
																						
																					game.sportSkill += 1;
																					game.statBonus -= 1;
																				}
																				else
																				{
																					if (buttonPainter.hitTest(touchX, touchY, ">", centerX + 255, 260) && game.skillTeaching < 8 && game.statBonus > 0) {
																						game.facebookButton.play(100);
																							
																						game.skillTeaching += 1;
																						game.statBonus -= 1;
																					}		
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
						// Saved after every tap that reaches the arrows, even one that misses them
						// all.
						game.saveGame();
					}			
				}
				break;	
		}
	}
	
	/**
	 * Newspaper job listing. With help on, the first six taps page the tutorial. Back returns to
	 * previousScreen, and Previous and Next move newspaperPage by three entries.
	 */
	private void onRentTap() {
		switch(game.loadPhase) {
			case Playing:
				// newspaperTutorialIdx 0 to 5 each take one tap, so the seventh tap is the first
				// that reaches the buttons.
				if (game.isHelpOn && game.newspaperTutorialIdx <= 5) {				
					game.moneySound.play(100);
						
					game.newspaperTutorialIdx++;
				}
				else
				{
					buttonPainter.paint.setTextSize(normalTextSize);
					buttonPainter.paint.setTextAlign(Align.LEFT);
					if (buttonPainter.hitTest(touchX, touchY, strings.backButton, marginX, unitGap)) {
						game.facebookButton.play(100);
							
						game.nextScreen = game.previousScreen;
						game.loadPhase = LoadPhase.Unloading;
					}
					else
					{
						// Previous sits at the bottom left, marginX above the usual bottom row.
						if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, marginX, screenHeight - (marginX + 90))) {
							game.facebookButton.play(100);
								
							// From page start 3 this gives 0. Any result below 0 is raised to 0.
							game.newspaperPage -= 3;
							if (game.newspaperPage < 0) {
								game.newspaperPage = 0;
							}
						}
					}
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					// Next is tested even when Back or Previous matched, but it sits at the bottom
					// right, so one tap cannot hit both.
					if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - marginX, screenHeight - (marginX + 90))) {
						game.facebookButton.play(100);
							
						// Pages hold 3 entries. Next moves on only if another page starts inside
						// vacancies: with 7 entries the pages start at 0, 3 and 6, and Next from
						// 6 does nothing.
						if (game.newspaperPage + 3 < game.vacancies.size()) {
							game.newspaperPage += 3;
						}
					}
				}
				break;	
		}
	}
	
	/**
	 * Game menu. After a game ends it offers New Game, the doll collection and Title, buttonGap
	 * apart around centerY. During a game it also offers Continue and a tutorial toggle, and with
	 * help on the first tap only advances menuTutorialIdx.
	 */
	private void onSettingsTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(largeTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				// isGameOver is set by the win and lose paths, so this form of the menu shows
				// after a finished game.
				if (game.isGameOver) {				
					if (buttonPainter.hitTest(touchX, touchY, strings.newGameButton, centerX, centerY - buttonGap)) {
						game.facebookButton.play(100);
							
						game.nextScreen = Screen.DifficultySelect;
						game.loadPhase = LoadPhase.Unloading;
					}	
					else
					{
						if (buttonPainter.hitTest(touchX, touchY, strings.dollCollectionTitle, centerX, centerY)) {
							game.facebookButton.play(100);
								
							game.nextScreen = Screen.DollAchievement;
							game.loadPhase = LoadPhase.Unloading;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.titleButton, centerX, centerY + buttonGap)) {
								game.facebookButton.play(100);
									
								game.nextScreen = Screen.Title;
								game.loadPhase = LoadPhase.Unloading;
							}
						}
					}
				}
				else
				{
					// menuTutorialIdx 0 takes one tap. From 1 on, taps reach the buttons.
					if (game.isHelpOn && game.menuTutorialIdx <= 0) {	
						game.moneySound.play(100);
							
						game.menuTutorialIdx++;
					}
					else
					{			
						if (buttonPainter.hitTest(touchX, touchY, strings.continueButton, centerX, centerY - buttonGap - buttonGap)) {
							game.facebookButton.play(100);
									
							game.nextScreen = game.previousScreen;
							game.loadPhase = LoadPhase.Unloading;
						}
						else
						{					
							if (buttonPainter.hitTest(touchX, touchY, strings.restartButton, centerX, centerY - buttonGap)) {
								game.facebookButton.play(100);
									
								game.nextScreen = Screen.DifficultySelect;
								game.loadPhase = LoadPhase.Unloading;
							}	
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.dollCollectionTitle, centerX, centerY)) {
									game.facebookButton.play(100);
										
									game.nextScreen = Screen.DollAchievement;
									game.loadPhase = LoadPhase.Unloading;
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, strings.titleButton, centerX, centerY + buttonGap)) {
										game.facebookButton.play(100);
											
										game.nextScreen = Screen.Title;
										game.loadPhase = LoadPhase.Unloading;
									}
									else
									{
										// The toggle label is built from the current state, so the
										// tap is matched against the label as it reads before the
										// flip. The new value is saved at once.
										if (buttonPainter.hitTest(touchX, touchY, strings.tutorialIsLabel + (game.isHelpOn ? strings.onLabel : strings.offLabel), centerX, centerY + buttonGap + buttonGap)) {
											game.facebookButton.play(100);
												
											game.isHelpOn = !game.isHelpOn;
											game.saveSettings();
										}													
									}
								}
							}
						}
					}
				}		
				break;
		}
	}
	
	/**
	 * Lose screen. Restart opens the menu in its game-over form, from which New Game leads to
	 * difficulty selection.
	 */
	private void onIntroTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.restartButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Menu;
					game.loadPhase = LoadPhase.Unloading;			
					game.isGameOver = true;			
				}
				break;
		}
	}
	
	/**
	 * Home hub. A promo overlay comes first: its OK at the top left closes it, and any other tap
	 * opens game.promoUrl in a browser activity. Next, with help on, the first eleven taps page
	 * the tutorial. Then buttons are tested from the top of the stack down, followed by the status
	 * picture and three external links.
	 */
	private void onLinksTap() {
		switch(game.loadPhase) {
			case Playing:
				// While the promo overlay is shown, every tap is consumed by it, and no Home
				// button can be hit until it is closed.
				if (game.isPromoShown) {
					buttonPainter.paint.setTextSize(unitGap);
					buttonPainter.paint.setTextAlign(Align.LEFT);
					if (buttonPainter.hitTest(touchX, touchY, strings.okButton, 0, unitGap)) {
						game.facebookButton.play(100);
						
						game.isPromoShown = false;
					}
					else
					{
						game.facebookButton.play(100);
						
						// The promo stays shown after opening the link. Only OK clears
						// isPromoShown.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.promoUrl));
						game.activity.startActivity(intent);
					}
				}
				else if (game.isHelpOn && game.homeTutorialIdx <= 10) {			
					game.moneySound.play(100);
						
					game.homeTutorialIdx++;
				}
				else
				{
					// The status area is the base bitmap's size times game.scale, anchored at the
					// top left corner of the view.
					Rect statusDest = new Rect(0, 0, (int)(game.baseBitmap.getWidth() * game.scale), (int)(game.baseBitmap.getHeight() * game.scale));
					buttonPainter.paint.setTextSize(normalTextSize);
					buttonPainter.paint.setTextAlign(Align.CENTER);
					// Dating and Propose share the topmost slot, one gap above Objective.
					// currentTarget decides which of the two reacts.
					if ((game.currentTarget == Achievement.GotSoulMate || game.currentTarget == Achievement.GotGraduated) && buttonPainter.hitTest(touchX, touchY, strings.datingButton, centerX, screenHeight - 90 - unitGap - gap - gap - gap - gap)) {
						game.facebookButton.play(100);
							
						game.nextScreen = Screen.EventSelectBoy;
						game.loadPhase = LoadPhase.Unloading;
					}
					else
					{
						if (game.currentTarget == Achievement.GotMarried && buttonPainter.hitTest(touchX, touchY, strings.proposeButton, centerX, screenHeight - 90 - unitGap - gap - gap - gap - gap)) {
							game.facebookButton.play(100);
							
							game.nextScreen = Screen.AskForMarried;
							game.loadPhase = LoadPhase.Unloading;
						}
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, strings.objectiveTitle, centerX, screenHeight - 90 - unitGap - gap - gap - gap)) {
								game.facebookButton.play(100);
									
								game.nextScreen = Screen.EventTarget;
								game.loadPhase = LoadPhase.Unloading;
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90 - unitGap - gap - gap)) {						
									game.facebookButton.play(100);
										
									game.nextScreen = Screen.Map;
									game.loadPhase = LoadPhase.Unloading;
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, strings.menuButton, centerX, unitGap)) {
										game.facebookButton.play(100);
											
										game.nextScreen = Screen.Menu;
										game.loadPhase = LoadPhase.Unloading;
									}
									else
									{
										// The remaining buttons stack downward: Objective, Map,
										// Rest at screenHeight - 90 - (unitGap + gap), Collection
										// at one unitGap above the bottom row, and Newspaper on
										// it. Menu alone sits near the top.
										if (buttonPainter.hitTest(touchX, touchY, strings.restButton, centerX, screenHeight - 90 - (unitGap + gap))) {
											game.facebookButton.play(100);
												
											game.nextScreen = Screen.EventRest;
											game.loadPhase = LoadPhase.Unloading;
										}
										else
										{
											if (buttonPainter.hitTest(touchX, touchY, strings.collectionButton, centerX, screenHeight - 90 - unitGap)) {
												game.facebookButton.play(100);
													
												game.nextScreen = Screen.MyCollection;
												game.loadPhase = LoadPhase.Unloading;
											}
											else
											{
												if (buttonPainter.hitTest(touchX, touchY, strings.newspaperButton, centerX, screenHeight - 90)) {
													game.facebookButton.play(100);
														
													game.nextScreen = Screen.Newspaper;
													game.loadPhase = LoadPhase.Unloading;
												}
												else
												{
													// The status picture is tested after all buttons, so
													// a button drawn over it takes the tap first.
													if (statusDest.contains((int)touchX, (int)touchY)) {
														game.facebookButton.play(100);
															
														game.nextScreen = Screen.DetailStatus;
														game.loadPhase = LoadPhase.Unloading;
													}
													else
													{
														// The three link rectangles are checked last, and
														// each opens an external page through an ACTION_VIEW
														// intent.
														if (game.facebookDest.contains((int)touchX, (int)touchY)) {
															game.facebookButton.play(100);
																
															Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/profile"));
															game.activity.startActivity(intent);
														}
														else
														{
															if (game.twitterDest.contains((int)touchX, (int)touchY)) {
																game.facebookButton.play(100);
																	
																Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://microblog.example/profile"));
																game.activity.startActivity(intent);
															}
															else
															{
																if (game.blogDest.contains((int)touchX, (int)touchY)) {
																	game.facebookButton.play(100);
																		
																	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/"));
																	game.activity.startActivity(intent);
																}
															}
														}
													}
												}									
											}
										}
									}
								}
							}
						}		
					}
				}
				break;
		}
	}
	
	/**
	 * Face selection. Cancel at the bottom right returns to the menu. Otherwise the tap picks a
	 * face strip, sets selectedFaceIndex and opens the quiz.
	 */
	private void onQuestionTap() {		
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.RIGHT);
				if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, screenWidth - marginX, screenHeight - marginX)) {
					game.facebookButton.play(100);
								
					game.nextScreen = Screen.Menu;
					game.loadPhase = LoadPhase.Unloading;
				}
				else
				{				
					// The faces are treated as side-by-side strips from x 0. Strip i runs from i ×
					// width to (i + 1) × width using the face's own width, so strips line up only
					// when all faces are equally wide.
					for (int i = 0; i < game.faceImages.length; i++) {
						int width = game.faceImages[i].getWidth();
						// With 200-pixel faces, x 450 falls between 400 and 600 and picks index 2.
						// The bounds are strict, so a tap exactly on a boundary picks nothing.
						if (touchX > i * width && touchX < width + i*width) {
							game.selectedFaceIndex = i;
							game.facebookButton.play(100);
										
							game.nextScreen = Screen.StatQuestions;
							game.loadPhase = LoadPhase.Unloading;
							break;
						}
					}				
				}
				break;	
		}
	}
	
	/**
	 * Robbery notice. OK makes a trip to cell (4, 6) and marks it with isSafeTrip.
	 */
	private void onStreetTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
										
					// The destination is fixed rather than chosen, but the distance still comes
					// from the player's cell before the move.
					game.destinationX = 4;
					game.destinationY = 6;
					game.destination = game.cityGrid[game.destinationX][game.destinationY].location;
					game.currentLocation = game.destination;
					game.nextScreen = Screen.Street;
					game.freshValue = Math.abs(game.destinationX - game.currentLocationX) + Math.abs(game.destinationY - game.currentLocationY);
					game.healthValue = game.freshValue;
					game.currentLocationX = game.destinationX;
					game.currentLocationY = game.destinationY;
					game.loadPhase = LoadPhase.Unloading;
					game.isSafeTrip = true;
				}
				break;
		}
	}
	
	/**
	 * Traffic-violation notice. It does the same as onStreetTap: a safe trip to cell (4, 6).
	 */
	private void onHomeStreetTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
											
					game.destinationX = 4;
					game.destinationY = 6;
					game.destination = game.cityGrid[game.destinationX][game.destinationY].location;
					game.currentLocation = game.destination;
					game.nextScreen = Screen.Street;
					game.freshValue = Math.abs(game.destinationX - game.currentLocationX) + Math.abs(game.destinationY - game.currentLocationY);
					game.healthValue = game.freshValue;
					game.currentLocationX = game.destinationX;
					game.currentLocationY = game.destinationY;
					game.loadPhase = LoadPhase.Unloading;
					game.isSafeTrip = true;
				}
				break;
		}
	}
	
	/**
	 * Doll collection. Any tap returns to the menu, without a hit test.
	 */
	private void onMenuReturnTap() {
		switch(game.loadPhase) {
			case Playing:
				game.facebookButton.play(100);
					
				game.nextScreen = Screen.Menu;
				game.loadPhase = LoadPhase.Unloading;
				break;
		}
	}
	
	/**
	 * Illness notice. OK opens the checkup result screen, whose handler moves the player to the
	 * clinic if needed.
	 */
	private void onCheckupDoneTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.CheckupResult;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Objective-complete screen. OK opens Story, which shows the chapter text that the handler
	 * starting the chapter has just loaded.
	 */
	private void onStoryTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(rowHeight);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, centerY + unitGap)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Story;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Dating preparation. OK at the bottom right opens the dating minigame screen.
	 */
	private void onDatingTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.RIGHT);
				// The right-aligned button ends largeTextSize from the right edge and marginX
				// above the bottom.
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, screenWidth - largeTextSize, screenHeight - marginX)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.EventDating;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Boy selection. Dating proceeds with the boy on display, and Cancel goes Home. The arrows
	 * cycle selectedBoyIndex with wrap-around: with three boys, Previous from 0 gives 2 and Next
	 * from 2 gives 0.
	 */
	private void onPrepareDatingTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.datingButton, centerX, screenHeight - 90 - unitGap)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.PrepareEventDating;
					game.loadPhase = LoadPhase.Unloading;
				}
				else
				{
					if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, screenHeight - 90)) {
						game.facebookButton.play(100);
							
						game.nextScreen = Screen.Home;
						game.loadPhase = LoadPhase.Unloading;
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.LEFT);
						// Both arrows sit mediumTextSize above the bottom row, 15 pixels in from
						// each edge.
						if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, 15, screenHeight - 90 - mediumTextSize)) {
							game.facebookButton.play(100);
								
							if (game.selectedBoyIndex > 0) {
								game.selectedBoyIndex--;
							}
							else
							{
								game.selectedBoyIndex = game.boys.length - 1;
							}
							// The outgoing boy is recycled before eventData is replaced, and the
							// new one is advanced after. eventData is what onSoulMateTap checks
							// for love.
							game.eventData.recycle();
							game.eventData = game.boys[game.selectedBoyIndex];
							game.eventData.advance();
						}
						else
						{
							buttonPainter.paint.setTextAlign(Align.RIGHT);
							if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - 15, screenHeight - 90 - mediumTextSize)) {
								game.facebookButton.play(100);
									
								if (game.selectedBoyIndex < game.boys.length - 1) {
									game.selectedBoyIndex++;
								}
								else
								{
									game.selectedBoyIndex = 0;
								}
								game.eventData.recycle();
								game.eventData = game.boys[game.selectedBoyIndex];
								game.eventData.advance();
							}
						}
					}
				}
				break;
		}
	}
	
	/**
	 * Caps conditionAppeal at 100. With 95 and a bonus of 20 the result is 100, so a later
	 * loseHappiness(20) gives 80 rather than 95: swaps near the limits are not exactly reversible.
	 */
	private void gainHappiness(int happinessBonus) {
		game.conditionAppeal += happinessBonus;
		if (game.conditionAppeal > 100) {
			game.conditionAppeal = 100;
		}
	}
	
	/**
	 * Clamps conditionAppeal at 0. With 15 and a cost of 40 the result is 0.
	 */
	private void loseHappiness(int happinessCost) {
		game.conditionAppeal -= happinessCost;
		
		if (game.conditionAppeal < 0) game.conditionAppeal = 0;
	}
	
	/**
	 * Course action for the college screen. A graduated course only shows a message. A course not
	 * yet joined costs course.count and, if affordable, is joined; the GotEnrolled objective then
	 * starts the next chapter, otherwise the college screen reloads. A joined course starts a
	 * class task while timeHourDegree is 18 to 21.
	 */
	private void enrollInCourse(Occupation2 course) {
		// isUnlocked marks a finished course; isSelected marks one already paid for.
		if (!course.isUnlocked) {
			if (!course.isSelected) {
				// Money equal to the fee is enough. 500 pays a 500 fee and leaves 0.
				if (game.conditionMoney >= course.count) {
					game.conditionMoney -= course.count;
					course.isSelected = true;
					if (game.currentTarget == Achievement.GotEnrolled) {
						game.storyStep = 13;
						game.introText = strings.lonelyWorldTitle;
						game.outroText = strings.lonelyWorldLine1;
						game.jobText = strings.lonelyWorldLine2;
						game.houseText = strings.lonelyWorldLine3;
						game.carText = strings.lonelyWorldLine4;
						game.petText = strings.lonelyWorldLine5;
						game.friendText = strings.lonelyWorldLine6;
						game.nextScreen = Screen.TargetFinish;
						game.loadPhase = LoadPhase.Unloading;
					}
					else
					{
						game.nextScreen = Screen.College;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				else
				{
					game.collegeMessage = strings.notEnoughCreditMessage;
				}
			}
			else if (game.timeHourDegree >= 18 && game.timeHourDegree < 22) {
				// currentCourse is what onWinTaskTap checks after the class. amount counts the
				// classes started for this course.
				game.currentCourse = course;
				course.amount++;
				game.nextScreen = Screen.Task;
				game.loadPhase = LoadPhase.Unloading;
			}
			else
			{
				game.collegeMessage = strings.classHoursMessage;
			}
		}
		else
		{
			game.collegeMessage = strings.alreadyGraduatedMessage;
		}
	}
	
	/**
	 * Department store. Map always wins. With the shop open, taps page the accessory carousel six
	 * at a time, pick a slot to open its buy dialog, or act on that dialog. With the job list
	 * open, taps go to the list. Otherwise the four category buttons open the shop filtered to a
	 * type, and Work appears when allowed.
	 */
	private void onDeptStoreTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else
				{
					if (game.isShopOpen) {
						// Shop taps count only at the department-store location. Elsewhere an open
						// shop ignores every tap except Map.
						if (game.currentLocation == Location.DeptStore) {
							game.shopMessage = "";
							// With no dialog open, taps page or pick. With a dialog open, only Buy
							// and Cancel react.
							if (game.activeDialog == null) {				
								buttonPainter.paint.setTextAlign(Align.LEFT);			
								if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, marginX, rowHeight)) {
									game.facebookButton.play(100);
										
									game.carouselOffset -= 6;
									if (game.carouselOffset < 0) {
										game.carouselOffset = 0;
									}
									// The slots are rebuilt after every page change, so slot
									// contents follow carouselOffset.
									game.refreshAccessorySlots();
								}
								else
								{
									buttonPainter.paint.setTextAlign(Align.RIGHT);
									if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - marginX, rowHeight)) {
										game.facebookButton.play(100);
											
										game.carouselOffset += 6;
										// Next clamps to the last full page. With 10 accessories
										// the offset goes 0, 6, then 12 ≥ 10 gives 4.
										if (game.carouselOffset >= game.allAccessories.size()) {
											game.carouselOffset = game.allAccessories.size() - 6;
											if (game.carouselOffset < 0) {
												game.carouselOffset = 0;
											}
										}
										game.refreshAccessorySlots();
									}
									else
									{
										// Slots are indexed [column][row], three columns by two
										// rows. break leaves only the inner loop, so the next row
										// is still scanned.
										for (int i =0; i < 2; i++) {
											for (int j = 0; j < 3; j++) {
												if (game.accessorySlots[j][i] != null) {
													if (game.accessorySlots[j][i].hitTest((int)touchX, (int)touchY)) {
														game.facebookButton.play(100);
															
														game.activeDialog = game.accessorySlots[j][i];
														break;
													}
												}
											}
										}		
									}
								}
							}
							else
							{					
								buttonPainter.paint.setTextAlign(Align.CENTER);
								// Buy and Cancel are centred, Buy at centerY and Cancel offsetY
								// below it.
								if (buttonPainter.hitTest(touchX, touchY, strings.buyButton, centerX, centerY)) {
									game.facebookButton.play(100);
										
									// Check if unique
									if (!game.hasItem(game.activeDialog.label)) {
										// Ownership is checked by label, so a second item with the
										// same label cannot be bought.
										game.activeDialog.padding = 30;
										// The item's posY is charged as its price and its posX
										// added to conditionAppeal, capped at 100. Buying also
										// closes the shop back to the category buttons.
										game.ownedAccessories.add(game.activeDialog);
										game.conditionMoney -= game.activeDialog.posY;
										game.conditionAppeal += game.activeDialog.posX;
										if (game.conditionAppeal > 100) {
											game.conditionAppeal = 100;
										}
										game.activeDialog = null;
										game.isShopOpen = false;
									}
									else
									{
										game.shopMessage = strings.alreadyOwnedMessage;
									}
								}
								else
								{
									// Cancel only closes the dialog. The shop and the carousel
									// position stay as they were.
									if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + offsetY)) {
										game.facebookButton.play(100);
											
										game.activeDialog = null;
									}			
								}
							}
						}
					}
					else
					{
						// Close sits at the top right; any other tap goes to the vacancy rows.
						if (game.isJobListOpen) {
							buttonPainter.paint.setTextAlign(Align.RIGHT);
							if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
								game.facebookButton.play(100);
									
								game.isJobListOpen = false;
							}
							else
							{
								buttonPainter.paint.setTextAlign(Align.CENTER);
								if (tryShowInterview()) {
								}
							}
						}
						else
						{
							buttonPainter.paint.setTextAlign(Align.CENTER);
							// The category buttons form two columns at leftColumnX and
							// rightColumnX, with two rows unitGap apart. Each resets the dialog
							// and refilters before filling the slots.
							if (buttonPainter.hitTest(touchX, touchY, strings.itemLipstick, leftColumnX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
								game.facebookButton.play(100);
									
								game.isShopOpen = true;
								game.accessoryType = GiftType.lipstick;
								game.activeDialog = null;
								game.filterAccessories();
								game.refreshAccessorySlots();
							}
							else if (buttonPainter.hitTest(touchX, touchY, strings.itemNailColor, leftColumnX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap + unitGap)) {
								game.facebookButton.play(100);
								
								game.isShopOpen = true;
								game.accessoryType = GiftType.nailColor;
								game.activeDialog = null;
								game.filterAccessories();
								game.refreshAccessorySlots();
							}
							else if (buttonPainter.hitTest(touchX, touchY, strings.itemParfume, rightColumnX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
								game.facebookButton.play(100);
								
								game.isShopOpen = true;
								game.accessoryType = GiftType.parfume;
								game.activeDialog = null;
								game.filterAccessories();
								game.refreshAccessorySlots();
							}
							else if (buttonPainter.hitTest(touchX, touchY, strings.anotherButton, rightColumnX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap + unitGap)) {
								game.facebookButton.play(100);
								
								game.isShopOpen = true;
								game.accessoryType = GiftType.others;
								game.activeDialog = null;
								game.filterAccessories();
								game.refreshAccessorySlots();
							}
							else if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17 && buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
								game.facebookButton.play(100);
								
								game.nextScreen = Screen.Task;
								game.loadPhase = LoadPhase.Unloading;
							}
						}
					}				
				}		
				break;		
		}
	}
	
	/**
	 * Waitress task. The tap is passed, with the shared painter, to the waitress game.
	 */
	private void onRoomTap() {
		game.waitressGame.onTap((int)touchX, (int)touchY, buttonPainter);
	}
	
	/**
	 * Info page of the waitress task. Start at rowHeight begins play.
	 */
	private void onWaitressInfoTap() {
		buttonPainter.paint.setTextSize(normalTextSize);
		buttonPainter.paint.setTextAlign(Align.CENTER);
		if (buttonPainter.hitTest(touchX, touchY, strings.startButton, centerX, rowHeight)) {
			game.facebookButton.play(100);
				
			game.taskPhase = GamePhase.Play;
		}
	}
	
	/**
	 * Cashier task. The tap is passed, with the shared painter, to the cashier game.
	 */
	private void onPuzzleTap() {
		game.cashierGame.handleTap((int)touchX, (int)touchY, buttonPainter);
	}
	
	/**
	 * Info page of the cashier task. Start at rowHeight begins play.
	 */
	private void onCashierInfoTap() {
		buttonPainter.paint.setTextSize(normalTextSize);
		buttonPainter.paint.setTextAlign(Align.CENTER);
		if (buttonPainter.hitTest(touchX, touchY, strings.startButton, centerX, rowHeight)) {
			game.facebookButton.play(100);
				
			game.taskPhase = GamePhase.Play;
		}
	}
	
	/**
	 * Info page of the janitor task. Start at rowHeight begins play.
	 */
	private void onJanitorInfoTap() {
		buttonPainter.paint.setTextSize(normalTextSize);
		buttonPainter.paint.setTextAlign(Align.CENTER);
		if (buttonPainter.hitTest(touchX, touchY, strings.startButton, centerX, rowHeight)) {
			game.facebookButton.play(100);
			
			game.taskPhase = GamePhase.Play;
		}
	}
	
	/**
	 * Ordering screen shared by the fast-food place and the restaurant; the current location picks
	 * which menu applies. Each order passes time, sets a bill and raises needs, then opens the
	 * bill screen where payment happens.
	 */
	private void onFastFoodTap() {
		// A new Random is made on every tap, whether or not an order is placed.
		Random rand = new Random();
		switch(game.loadPhase) {
			case Playing:				
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);

					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else
				{
					if (game.isJobListOpen) {
						buttonPainter.paint.setTextAlign(Align.RIGHT);
						if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
							game.facebookButton.play(100);
									
							game.isJobListOpen = false;
						}
						else
						{
							buttonPainter.paint.setTextAlign(Align.CENTER);
							if (tryShowInterview()) {
							}
						}
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (buttonPainter.hitTest(touchX, touchY, strings.orderButton, centerX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
							game.facebookButton.play(100);
							// Standing at the fast-food location selects the cheap meal. Any other
							// location on this screen gets the restaurant branch.
							if (game.currentLocation == Location.FastFood) {
								// The fast-food order passes 180 minutes, while the restaurant
								// passes one hour.
								game.passMinutes(180);
								game.billTitle = strings.locationBurgerShop;
								// Fast-food bill. With conditionMeal 60 it is (40 + 1 to 41) / 40,
								// so 1 or 2. A full meal gives (0 + 1) / 40 = 0, raised to 1
								// below. nextInt needs a positive bound, so conditionMeal must be
								// at most 100 here.
								game.billAmount = (100 - game.conditionMeal + (rand.nextInt(101 - game.conditionMeal) + 1 )) / 40;
								if (game.billAmount <= 0) {
									game.billAmount = 1;
								}
								game.conditionMeal += 50;
								if (game.conditionMeal > 100) {
									game.conditionMeal = 100;
								}
								// Fast food costs one health point, without going below 0.
								if (game.conditionHealth > 0) {
									game.conditionHealth--;
								}
							}
							else
							{
								// The restaurant branch charges more but also raises freshness and
								// mood, each capped at 100.
								game.passHours(1);
								game.billTitle = strings.locationRestaurant;
								// Restaurant bill. With conditionMeal 60 it is (150 + 10 to 50) /
								// 10, so 16 to 20, and half that (8 to 10) when currentVenue is
								// Venue.RESTAURANT.
								game.billAmount = (((100 - game.conditionMeal+ 10 ) * 2) + (100 - game.conditionMeal + 10 ) + (rand.nextInt(101-game.conditionMeal) + 10 ))/10;
								if (game.currentVenue == Venue.RESTAURANT) {
									game.billAmount = game.billAmount / 2;
								}
								if (game.billAmount <= 0) {
									game.billAmount = 1;
								}
								game.conditionMeal += 80;
								if (game.conditionMeal > 100) {
									game.conditionMeal = 100;
								}
								game.conditionFresh += 50;
								if (game.conditionFresh > 100) {
									game.conditionFresh = 100;
								}
								game.conditionMood += 20;
								if (game.conditionMood > 100) {
									game.conditionMood = 100;
								}
							}
							game.nextScreen = Screen.EventBill;
							game.loadPhase = LoadPhase.Unloading;
						}
						else
						{
							if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17) {
								if (buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
									game.facebookButton.play(100);
										
									game.nextScreen = Screen.Task;
									game.loadPhase = LoadPhase.Unloading;
								}
							}	
						}
					}
				}
				break;
		}
	}
	
	/**
	 * Cafe. The order passes three hours, sets a bill from the meal level and raises meal,
	 * freshness and mood. Map, the job list and Work behave as in the other venues.
	 */
	private void onFoodCourtTap() {
		Random rand = new Random();
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else
				{
					if (game.isJobListOpen) {
						buttonPainter.paint.setTextAlign(Align.RIGHT);
						if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
							game.facebookButton.play(100);
					
							game.isJobListOpen = false;
						}
						else
						{
							buttonPainter.paint.setTextAlign(Align.CENTER);
							if (tryShowInterview()) {

							}
						}
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (buttonPainter.hitTest(touchX, touchY, strings.orderButton, centerX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
							game.facebookButton.play(100);
							
							// Time passes before the bill is computed, so anything that passing
							// time changes is already applied when the bill is set.
							game.passHours(3);
							game.billTitle = strings.locationCafe;
							// Cafe bill. With conditionMeal 60 it is 50 + 50 + (10 to 50), so 110
							// to 150, halved when currentVenue is Venue.CAFE. There is no lower
							// clamp, but with conditionMeal at most 100 the sum is at least 30, or
							// 15 halved.
							game.billAmount = ((100 - game.conditionMeal + 10 ) + (100 - game.conditionMeal + 10 ) + (rand.nextInt(101 - game.conditionMeal) + 10 ));
							if (game.currentVenue == Venue.CAFE) {
								game.billAmount = game.billAmount / 2;
							}
							game.conditionMeal += 30;
							if (game.conditionMeal > 100) {
								game.conditionMeal = 100;
							}
							game.conditionFresh += 50;
							if (game.conditionFresh > 100) {
								game.conditionFresh = 100;
							}
							game.conditionMood += 80;
							if (game.conditionMood > 100) {
								game.conditionMood = 100;
							}
							game.nextScreen = Screen.EventBill;
							game.loadPhase = LoadPhase.Unloading;
						}
						else
						{
							if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17) {
								if (buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
									game.facebookButton.play(100);
											
									game.nextScreen = Screen.Task;
									game.loadPhase = LoadPhase.Unloading;
								}
							}	
						}
					}
				}
				break;
		}
	}
	
	/**
	 * Gym. The fitness option passes two hours and sets a bill of 1. It raises endurance and mood
	 * and lowers freshness, each kept within 0 to 100.
	 */
	private void onMovieTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
						
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else
				{
					if (game.isJobListOpen) {
						buttonPainter.paint.setTextAlign(Align.RIGHT);
						if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
							game.facebookButton.play(100);
								
							game.isJobListOpen = false;
						}
						else
						{
							buttonPainter.paint.setTextAlign(Align.CENTER);
							if (tryShowInterview()) {
							}
						}
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (buttonPainter.hitTest(touchX, touchY, strings.fitnessTitle, centerX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
							game.facebookButton.play(100);
								
							// Time passes first. Then the needs change and the bill screen opens.
							game.passHours(2);
							game.billTitle = strings.locationGym;
							game.billAmount = 1;
							game.conditionEndurance += 80;
							if (game.conditionEndurance > 100) {
								game.conditionEndurance = 100;
							}
							game.conditionFresh -= 10;
							if (game.conditionFresh < 0) {
								game.conditionFresh = 0;
							}
							game.conditionMood += 50;
							if (game.conditionMood > 100) {
								game.conditionMood = 100;
							}
							game.nextScreen = Screen.EventBill;
							game.loadPhase = LoadPhase.Unloading;
						}
						else
						{
							if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17) {
								if (buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
									game.facebookButton.play(100);
										
									game.nextScreen = Screen.Task;
									game.loadPhase = LoadPhase.Unloading;
								}
							}	
						}
					}			
				}
				break;
		}
	}
	
	/**
	 * Hair salon. Map wins. An open shop pages hairstyles six at a time and selects one; then OK
	 * swaps in the hairstyle's happiness and charges its layer value, or Cancel clears the choice.
	 * Otherwise the job list, the treatment button that opens the shop, and Work.
	 */
	private void onHairSalonTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (game.isShopOpen) {
					// With no hairstyle selected, taps page or pick. Once one is selected, only OK
					// and Cancel react.
					if (game.selectedHairstyle == null) {
						buttonPainter.paint.setTextSize(normalTextSize);
						buttonPainter.paint.setTextAlign(Align.LEFT);
						if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, marginX, normalTextSize)) {
							game.facebookButton.play(100);
							
							game.carouselOffset -= 6;
							if (game.carouselOffset < 0) {
								game.carouselOffset = 0;
							}
							game.loadHairstyles();
						}
						else
						{
							buttonPainter.paint.setTextAlign(Align.RIGHT);
							if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - marginX, normalTextSize)) {
								game.facebookButton.play(100);
								
								game.carouselOffset += 6;
								// Same clamp as the accessory carousel: with 10 hairstyles, 6 + 6
								// ≥ 10 gives 4.
								if (game.carouselOffset >= game.hairstyles.size()) {
									game.carouselOffset = game.hairstyles.size() - 6;
									if (game.carouselOffset < 0) {
										game.carouselOffset = 0;
									}
								}
								game.loadHairstyles();
							}
							else
							{
								for (int i = 0; i < 2; i++) {
									for (int j = 0; j < 3; j++) {
										// Slots are [column][row], three by two, and are tested
										// with contains.
										if (game.hairstyleSlots[j][i] != null && game.hairstyleSlots[j][i].contains((int)touchX, (int)touchY)) {
											game.facebookButton.play(100);
											
											game.selectedHairstyle = game.hairstyleSlots[j][i];
											break;
										}
									}
								}
							}
						}
					}
					else
					{
						buttonPainter.paint.setTextSize(normalTextSize);
						buttonPainter.paint.setTextAlign(Align.CENTER);
						// OK sits footerOffset + largeTextSize above the bottom row, and Cancel
						// sits footerOffset above it.
						if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - 90 - footerOffset - largeTextSize)) {
							game.facebookButton.play(100);
							
							// The current hairstyle's variant is taken back before the new one's
							// is added. layer is charged as the price, and the shop closes.
							loseHappiness(game.currentHairstyle.variant);
							game.currentHairstyle = game.selectedHairstyle;
							game.conditionMoney -= game.currentHairstyle.layer;
							gainHappiness(game.currentHairstyle.variant);
							game.selectedHairstyle = null;
							game.isShopOpen = false;
						}
						else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, screenHeight - 90 - footerOffset)) {
							game.selectedHairstyle = null;
							game.facebookButton.play(100);
						}
					}
				}
				else if (game.isJobListOpen) {
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
						game.facebookButton.play(100);
						
						game.isJobListOpen = false;
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (tryShowInterview()) {
						}
					}
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.CENTER);
					if (buttonPainter.hitTest(touchX, touchY, strings.hairTreatmentTitle, centerX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
						game.facebookButton.play(100);
						
						game.isShopOpen = true;
					}
					else if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17 && buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Task;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * Museum. It has no service of its own: only Map, the job list and Work react.
	 */
	private void onMuseumTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (game.isJobListOpen) {
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
						game.facebookButton.play(100);
						
						game.isJobListOpen = false;
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (tryShowInterview()) {
						}
					}
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.CENTER);
					if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17 && buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Task;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * Police station. It has no service of its own: only Map, the job list and Work react.
	 */
	private void onPoliceTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (game.isJobListOpen) {
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
						game.facebookButton.play(100);
						
						game.isJobListOpen = false;
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (tryShowInterview()) {
						}
					}
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.CENTER);
					if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17 && buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Task;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * Receptionist venue. It has no service of its own: only Map, the job list and Work react.
	 */
	private void onReceptionistTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (game.isJobListOpen) {
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
						game.facebookButton.play(100);
						
						game.isJobListOpen = false;
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (tryShowInterview()) {
						}
					}
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.CENTER);
					if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17 && buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Task;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * Hospital. Besides Map, the job list and Work, the checkup button opens the result screen.
	 */
	private void onCheckUpTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (game.isJobListOpen) {
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
						game.facebookButton.play(100);
						
						game.isJobListOpen = false;
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (tryShowInterview()) {
							game.facebookButton.play(100);
						}
					}
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.CENTER);
					// The checkup goes straight to CheckupResult. Its handler returns to
					// previousScreen because the player is at the clinic.
					if (buttonPainter.hitTest(touchX, touchY, strings.checkUpButton, centerX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.CheckupResult;
						game.loadPhase = LoadPhase.Unloading;
					}
					else if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17 && buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Task;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * Bridal shop. It sells one category, wedding dresses, paged three at a time, with the same
	 * select, buy and cancel flow as the boutique's upper dresses.
	 */
	private void onBridalTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (game.isShopOpen) {
					// With no dress selected, taps page or pick. Once one is selected, only Buy
					// and Cancel react.
					if (game.selectedUpperDress == null) {
						buttonPainter.paint.setTextAlign(Align.LEFT);
						if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, unitGap, rowHeight)) {
							game.facebookButton.play(100);
							
							game.carouselOffset -= 3;
							if (game.carouselOffset < 0) {
								game.carouselOffset = 0;
							}
							game.loadWeddingDresses();
						}
						else
						{
							buttonPainter.paint.setTextAlign(Align.RIGHT);
							if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - unitGap, rowHeight)) {
								game.facebookButton.play(100);
								
								game.carouselOffset += 3;
								// With 7 dresses the offset goes 0, 3, 6, and from 6 the next step
								// gives 9 ≥ 7, so 4.
								if (game.carouselOffset >= game.weddingDressCatalog.size()) {
									game.carouselOffset = game.weddingDressCatalog.size() - 3;
									if (game.carouselOffset < 0) {
										game.carouselOffset = 0;
									}
								}
								game.loadWeddingDresses();
							}
							else
							{
								// A single row of three slots, tested with containsPoint.
								for (int i = 0; i < 3; i++) {
									if (game.upperDressSlots[i] != null && game.upperDressSlots[i].containsPoint((int)touchX, (int)touchY)) {
										game.facebookButton.play(100);
										
										game.selectedUpperDress = game.upperDressSlots[i];
										break;
									}
								}
							}
						}
					}
					else
					{
						game.shopMessage = "";
						buttonPainter.paint.setTextSize(normalTextSize);
						buttonPainter.paint.setTextAlign(Align.CENTER);
						// shopMessage is cleared first, so the "already owned" notice lasts only
						// until the next tap.
						if (buttonPainter.hitTest(touchX, touchY, strings.buyButton, centerX, centerY)) {
							game.facebookButton.play(100);
							
							// Wedding dresses are stored with the boutique's upper dresses, keyed
							// by scene. Unlike the boutique, the shop stays open after buying.
							if (game.ownedUpperDresses.get(game.selectedUpperDress.scene) == null) {
								game.ownedUpperDresses.put(game.selectedUpperDress.scene, game.selectedUpperDress);
								// The dress's marginX is charged as its price. hasWeddingDress is
								// set with the purchase, and selection clears while the shop stays
								// open.
								game.conditionMoney -= game.selectedUpperDress.marginX;
								game.hasWeddingDress = true;
								game.selectedUpperDress = null;
							}
							else
							{
								game.shopMessage = strings.alreadyOwnedMessage;
							}
						}
						else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + offsetY)) {
							game.facebookButton.play(100);
							
							game.selectedUpperDress = null;
						}
					}
				}
				else if (game.isJobListOpen) {
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
						game.facebookButton.play(100);
						
						game.isJobListOpen = false;
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (tryShowInterview()) {
							game.facebookButton.play(100);
						}
					}
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.CENTER);
					if (buttonPainter.hitTest(touchX, touchY, strings.admireButton, centerX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
						game.facebookButton.play(100);
						
						game.isShopOpen = true;
						game.shopCategory = ShopCategory.UpperDresses;
						game.selectedUpperDress = null;
						game.loadWeddingDresses();
					}
					else if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17 && buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Task;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * Boutique. An open shop handles one of four categories: dresses page three at a time and bags
	 * and footwear six at a time, each with select, buy and cancel. Otherwise the job list or the
	 * category buttons react, and Map always wins.
	 */
	private void onBoutiqueTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (game.isShopOpen) {
					// Cleared on every shop tap, so a notice shows until the next tap.
					game.shopMessage = "";
					// shopCategory is set by the category buttons below and decides which carousel
					// and owned map apply.
					switch (game.shopCategory) {
						case UpperDresses: {
							if (game.selectedUpperDress == null) {
								buttonPainter.paint.setTextAlign(Align.LEFT);
								if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, unitGap, rowHeight)) {
									game.facebookButton.play(100);
									
									game.carouselOffset -= 3;
									if (game.carouselOffset < 0) {
										game.carouselOffset = 0;
									}
									game.loadBoutiqueDresses();
								}
								else
								{
									buttonPainter.paint.setTextAlign(Align.RIGHT);
									if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - unitGap, rowHeight)) {
										game.facebookButton.play(100);
										
										game.carouselOffset += 3;
										if (game.carouselOffset >= game.upperDressCatalog.size()) {
											game.carouselOffset = game.upperDressCatalog.size() - 3;
											if (game.carouselOffset < 0) {
												game.carouselOffset = 0;
											}
										}
										game.loadBoutiqueDresses();
									}
									else
									{
										for (int i = 0; i < 3; i++) {
											if (game.upperDressSlots[i] != null && game.upperDressSlots[i].containsPoint((int)touchX, (int)touchY)) {
												game.facebookButton.play(100);
												
												game.selectedUpperDress = game.upperDressSlots[i];
												break;
											}
										}
									}
								}
							}
							else
							{
								// The buy dialog uses a fixed size of 35, not a scaled size.
								buttonPainter.paint.setTextSize(35);
								buttonPainter.paint.setTextAlign(Align.CENTER);
								if (buttonPainter.hitTest(touchX, touchY, strings.buyButton, centerX, centerY)) {
									game.facebookButton.play(100);
									
									// Each owned map is keyed by the item's scene or owner value,
									// so a second item with the same key counts as already owned.
									if (game.ownedUpperDresses.get(game.selectedUpperDress.scene) == null) {
										game.ownedUpperDresses.put(game.selectedUpperDress.scene, game.selectedUpperDress);
										game.conditionMoney -= game.selectedUpperDress.marginX;
										game.selectedUpperDress = null;
										game.isShopOpen = false;
									}
									else
									{
										game.shopMessage = strings.alreadyOwnedMessage;
									}
								}
								else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + offsetY)) {
									game.facebookButton.play(100);
									
									game.selectedUpperDress = null;
								}
							}
							break;
						}
						case LowerDresses: {
							if (game.selectedLowerDress == null) {
								buttonPainter.paint.setTextAlign(Align.LEFT);
								if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, unitGap, rowHeight)) {
									game.facebookButton.play(100);
									
									game.carouselOffset -= 3;
									if (game.carouselOffset < 0) {
										game.carouselOffset = 0;
									}
									game.loadBoutiqueDresses();
								}
								else
								{
									buttonPainter.paint.setTextAlign(Align.RIGHT);
									if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - unitGap, rowHeight)) {
										game.facebookButton.play(100);
										
										game.carouselOffset += 3;
										if (game.carouselOffset >= game.lowerDressCatalog.size()) {
											game.carouselOffset = game.lowerDressCatalog.size() - 3;
											if (game.carouselOffset < 0) {
												game.carouselOffset = 0;
											}
										}
										game.loadBoutiqueDresses();
									}
									else
									{
										for (int i = 0; i < 3; i++) {
											if (game.lowerDressSlots[i] != null && game.lowerDressSlots[i].contains((int)touchX, (int)touchY)) {
												game.facebookButton.play(100);
												
												game.selectedLowerDress = game.lowerDressSlots[i];
												break;
											}
										}
									}
								}
							}
							else
							{
								buttonPainter.paint.setTextSize(35);
								buttonPainter.paint.setTextAlign(Align.CENTER);
								if (buttonPainter.hitTest(touchX, touchY, strings.buyButton, centerX, centerY)) {
									game.facebookButton.play(100);
									
									if (game.ownedLowerDresses.get(game.selectedLowerDress.scene) == null) {
										game.ownedLowerDresses.put(game.selectedLowerDress.scene, game.selectedLowerDress);
										// For lower dresses gridColumn is charged as the price.
										game.conditionMoney -= game.selectedLowerDress.gridColumn;
										game.selectedLowerDress = null;
										game.isShopOpen = false;
									}
									else
									{
										game.shopMessage = strings.alreadyOwnedMessage;
									}
								}
								else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + offsetY)) {
									game.facebookButton.play(100);
									
									game.selectedLowerDress = null;
								}
							}
							break;
						}
						case Bags: {
							if (game.selectedBag == null) {
								buttonPainter.paint.setTextAlign(Align.LEFT);
								if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, unitGap, rowHeight)) {
									game.facebookButton.play(100);
									
									game.carouselOffset -= 6;
									if (game.carouselOffset < 0) {
										game.carouselOffset = 0;
									}
									game.loadBoutiqueBags();
								}
								else
								{
									buttonPainter.paint.setTextAlign(Align.RIGHT);
									if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - unitGap, rowHeight)) {
										game.facebookButton.play(100);
										
										game.carouselOffset += 6;
										if (game.carouselOffset >= game.bagCatalog.size()) {
											game.carouselOffset = game.bagCatalog.size() - 6;
											if (game.carouselOffset < 0) {
												game.carouselOffset = 0;
											}
										}
										game.loadBoutiqueBags();
									}
									else
									{
										for (int i = 0; i < 2; i++) {
											for (int j = 0; j < 3; j++) {
												if (game.bagSlots[j][i] != null && game.bagSlots[j][i].contains((int)touchX, (int)touchY)) {
													game.facebookButton.play(100);
													
													game.selectedBag = game.bagSlots[j][i];
													break;
												}
											}
										}
									}
								}
							}
							else
							{
								buttonPainter.paint.setTextAlign(Align.CENTER);
								if (buttonPainter.hitTest(touchX, touchY, strings.buyButton, centerX, centerY)) {
									game.facebookButton.play(100);
									
									// Bags are keyed by owner and charged their layer value.
									// Buying closes the shop.
									if (game.ownedBags.get(game.selectedBag.owner) == null) {
										game.ownedBags.put(game.selectedBag.owner, game.selectedBag);
										game.conditionMoney -= game.selectedBag.layer;
										game.selectedBag = null;
										game.isShopOpen = false;
									}
									else
									{
										game.shopMessage = strings.alreadyOwnedMessage;
									}
								}
								else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + offsetY)) {
									game.facebookButton.play(100);
									
									game.selectedBag = null;
								}
							}
							break;
						}
						case Footwears: {
							if (game.selectedFootwear == null) {
								buttonPainter.paint.setTextAlign(Align.LEFT);
								if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, unitGap, rowHeight)) {
									game.facebookButton.play(100);
									
									game.carouselOffset -= 6;
									if (game.carouselOffset < 0) {
										game.carouselOffset = 0;
									}
									game.loadBoutiqueFootwear();
								}
								else
								{
									buttonPainter.paint.setTextAlign(Align.RIGHT);
									if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - unitGap, rowHeight)) {
										game.facebookButton.play(100);
										
										game.carouselOffset += 6;
										if (game.carouselOffset >= game.footwearCatalog.size()) {
											game.carouselOffset = game.footwearCatalog.size() - 6;
											if (game.carouselOffset < 0) {
												game.carouselOffset = 0;
											}
										}
										game.loadBoutiqueFootwear();
									}
									else
									{
										for (int i = 0; i < 2; i++) {
											for (int j = 0; j < 3; j++) {
												if (game.footwearSlots[j][i] != null && game.footwearSlots[j][i].contains((int)touchX, (int)touchY)) {
													game.facebookButton.play(100);
													
													game.selectedFootwear = game.footwearSlots[j][i];
													break;
												}
											}
										}
									}
								}
							}
							else
							{
								buttonPainter.paint.setTextAlign(Align.CENTER);
								if (buttonPainter.hitTest(touchX, touchY, strings.buyButton, centerX, centerY)) {
									game.facebookButton.play(100);
									
									if (game.ownedFootwear.get(game.selectedFootwear.owner) == null) {
										game.ownedFootwear.put(game.selectedFootwear.owner, game.selectedFootwear);
										game.conditionMoney -= game.selectedFootwear.layer;
										game.selectedFootwear = null;
										game.isShopOpen = false;
									}
									else
									{
										game.shopMessage = strings.alreadyOwnedMessage;
									}
								}
								else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + offsetY)) {
									game.facebookButton.play(100);
									
									game.selectedFootwear = null;
								}
							}
							break;
						}
					}
				}
				else if (game.isJobListOpen) {
					buttonPainter.paint.setTextAlign(Align.RIGHT);
					if (buttonPainter.hitTest(touchX, touchY, strings.closeButton, screenWidth - marginX, rowHeight)) {
						game.facebookButton.play(100);
						
						game.isJobListOpen = false;
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (tryShowInterview()) {
							game.facebookButton.play(100);
						}
					}
				}
				else
				{
					// Each category button resets carouselOffset to 0 and clears that category's
					// selection before loading.
					buttonPainter.paint.setTextAlign(Align.CENTER);
					if (buttonPainter.hitTest(touchX, touchY, strings.itemUpperDress, leftColumnX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
						game.facebookButton.play(100);
						
						game.isShopOpen = true;
						game.shopCategory = ShopCategory.UpperDresses;
						game.selectedUpperDress = null;
						game.carouselOffset = 0;
						game.loadBoutiqueDresses();
					}
					else if (buttonPainter.hitTest(touchX, touchY, strings.itemLowerDress, leftColumnX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap + unitGap)) {
						game.facebookButton.play(100);
						
						game.isShopOpen = true;
						game.shopCategory = ShopCategory.LowerDresses;
						game.selectedLowerDress = null;
						game.carouselOffset = 0;
						game.loadBoutiqueDresses();
					}
					else if (buttonPainter.hitTest(touchX, touchY, strings.itemBag, rightColumnX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap)) {
						game.facebookButton.play(100);
						
						game.isShopOpen = true;
						game.shopCategory = ShopCategory.Bags;
						game.selectedBag = null;
						game.carouselOffset = 0;
						game.loadBoutiqueBags();
					}
					else if (buttonPainter.hitTest(touchX, touchY, strings.itemFootWear, rightColumnX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap + unitGap)) {
						game.facebookButton.play(100);
						
						game.isShopOpen = true;
						game.shopCategory = ShopCategory.Footwears;
						game.selectedFootwear = null;
						game.carouselOffset = 0;
						game.loadBoutiqueFootwear();
					}
					else if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17 && buttonPainter.hitTest(touchX, touchY, strings.workButton, centerX, screenHeight - 90 - gap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Task;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * Checkup result. OK from anywhere but the clinic moves the player straight to cell (6, 1) and
	 * opens the hospital, with no trip distance computed. At the clinic it returns to
	 * previousScreen.
	 */
	private void onClinicTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.LEFT);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, marginX, game.defaultSize)) {
					game.facebookButton.play(100);
					
					// The illness path arrives here from an event screen, so the player is usually
					// elsewhere and gets moved.
					if (game.currentLocation != Location.Clinic) {
						game.currentLocationX = 6;
						game.currentLocationY = 1;
						game.currentLocation = game.cityGrid[game.currentLocationX][game.currentLocationY].location;
						game.nextScreen = Screen.Hospital;
						// previousScreen becomes Hospital, so screens that return to
						// previousScreen afterwards land in the hospital.
						game.previousScreen = Screen.Hospital;
						game.loadPhase = LoadPhase.Unloading;
					}
					else
					{
						game.nextScreen = game.previousScreen;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * Owned-items menu. The four categories are stacked unitGap apart under rowHeight. Back uses
	 * the live view width rather than screenWidth.
	 */
	private void onCollectionTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.RIGHT);
				// The view width is read here on each tap, while the other handlers use the width
				// stored at construction.
				if (buttonPainter.hitTest(touchX, touchY, strings.backButton, game.view.getWidth() - marginX, unitGap)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Home;
					game.loadPhase = LoadPhase.Unloading;
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.CENTER);
					if (buttonPainter.hitTest(touchX, touchY, strings.itemUpperDress, centerX, rowHeight + unitGap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Dresses;
						game.loadPhase = LoadPhase.Unloading;
						// shopCategory tells the Dresses screen whether to show upper or lower
						// dresses.
						game.shopCategory = ShopCategory.UpperDresses;
					}
					else if (buttonPainter.hitTest(touchX, touchY, strings.itemLowerDress, centerX, rowHeight + unitGap + unitGap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Dresses;
						game.loadPhase = LoadPhase.Unloading;
						game.shopCategory = ShopCategory.LowerDresses;
					}
					else if (buttonPainter.hitTest(touchX, touchY, strings.itemBag, centerX, rowHeight + unitGap + unitGap + unitGap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Bags;
						game.loadPhase = LoadPhase.Unloading;
						game.shopCategory = ShopCategory.Bags;
					}
					else if (buttonPainter.hitTest(touchX, touchY, strings.itemFootWear, centerX, rowHeight + unitGap + unitGap + unitGap + unitGap)) {
						game.facebookButton.play(100);
						
						game.nextScreen = Screen.Footwear;
						game.loadPhase = LoadPhase.Unloading;
						game.shopCategory = ShopCategory.Footwears;
					}
				}
				break;
		}
	}
	
	/**
	 * Wardrobe for owned upper or lower dresses, chosen by shopCategory. It pages three at a time
	 * and picks one; then Wear swaps happiness, using marginY for upper dresses and gridRow for
	 * lower.
	 */
	private void onDressesTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.backButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.MyCollection;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (game.shopCategory == ShopCategory.UpperDresses) {
					buttonPainter.paint.setTextAlign(Align.LEFT);
					if (game.selectedUpperDress == null) {
						if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, marginX, rowHeight)) {
							game.facebookButton.play(100);
							
							game.carouselOffset -= 3;
							if (game.carouselOffset < 0) {
								game.carouselOffset = 0;
							}
							game.loadOwnedDresses();
						}
						else
						{
							buttonPainter.paint.setTextAlign(Align.RIGHT);
							if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - marginX, rowHeight)) {
								game.facebookButton.play(100);
								
								// Next clamps before moving. With 5 owned dresses the offset goes
								// 0 to 3, and then 3 + 3 ≥ 5 gives 2.
								if (game.carouselOffset + 3 >= game.ownedUpperDresses.size()) {
									game.carouselOffset = game.ownedUpperDresses.size() - 3;
									if (game.carouselOffset < 0) {
										game.carouselOffset = 0;
									}
								}
								else
								{
									game.carouselOffset += 3;
								}
								game.loadOwnedDresses();
							}
							else
							{
								for (int i = 0; i < 3; i++) {
									if (game.upperDressSlots[i] != null && game.upperDressSlots[i].containsPoint((int)touchX, (int)touchY)) {
										game.facebookButton.play(100);
										
										game.selectedUpperDress = game.upperDressSlots[i];
										break;
									}
								}
							}
						}
					}
					else
					{
						buttonPainter.paint.setTextSize(normalTextSize);
						buttonPainter.paint.setTextAlign(Align.CENTER);
						if (buttonPainter.hitTest(touchX, touchY, strings.wearButton, centerX, centerY)) {
							game.facebookButton.play(100);
							
							// The current dress's value is taken back before the new one's is
							// added. The wardrobe stays open.
							loseHappiness(game.currentUpperDress.marginY);
							game.currentUpperDress = game.selectedUpperDress;
							gainHappiness(game.currentUpperDress.marginY);
							game.selectedUpperDress = null;
						}
						else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + offsetY)) {
							game.facebookButton.play(100);
							
							game.selectedUpperDress = null;
						}
					}
				}
				else if (game.selectedLowerDress == null) {
					buttonPainter.paint.setTextAlign(Align.LEFT);
					if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, marginX, rowHeight)) {
						game.facebookButton.play(100);
						
						game.carouselOffset -= 3;
						if (game.carouselOffset < 0) {
							game.carouselOffset = 0;
						}
						game.loadOwnedDresses();
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.RIGHT);
						if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - marginX, rowHeight)) {
							game.facebookButton.play(100);
							
							if (game.carouselOffset + 3 >= game.ownedLowerDresses.size()) {
								game.carouselOffset = game.ownedLowerDresses.size() - 3;
								if (game.carouselOffset < 0) {
									game.carouselOffset = 0;
								}
							}
							else
							{
								game.carouselOffset += 3;
							}
							game.loadOwnedDresses();
						}
						else
						{
							for (int i = 0; i < 3; i++) {
								if (game.lowerDressSlots[i] != null && game.lowerDressSlots[i].contains((int)touchX, (int)touchY)) {
									game.facebookButton.play(100);
									
									game.selectedLowerDress = game.lowerDressSlots[i];
									break;
								}
							}
						}
					}
				}
				else
				{
					buttonPainter.paint.setTextSize(normalTextSize);
					buttonPainter.paint.setTextAlign(Align.CENTER);
					if (buttonPainter.hitTest(touchX, touchY, strings.wearButton, centerX, centerY)) {
						game.facebookButton.play(100);
						
						loseHappiness(game.currentLowerDress.gridRow);
						game.currentLowerDress = game.selectedLowerDress;
						gainHappiness(game.currentLowerDress.gridRow);
						game.selectedLowerDress = null;
					}
					else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + offsetY)) {
						game.facebookButton.play(100);
						
						game.selectedLowerDress = null;
					}
				}
				break;
		}
	}
	
	/**
	 * Owned bags. It pages six at a time, picks one, then Wear swaps the bag's variant into
	 * conditionAppeal.
	 */
	private void onBagsTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.backButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.MyCollection;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (game.selectedBag == null) {
					buttonPainter.paint.setTextAlign(Align.LEFT);
					if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, marginX, rowHeight)) {
						game.facebookButton.play(100);
						
						game.carouselOffset -= 6;
						if (game.carouselOffset < 0) {
							game.carouselOffset = 0;
						}
						game.loadOwnedBags();
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.RIGHT);
						if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - marginX, rowHeight)) {
							game.facebookButton.play(100);
							
							game.carouselOffset += 6;
							// With 8 owned bags, 0 goes to 6, and from there 12 ≥ 8 gives 2.
							if (game.carouselOffset >= game.ownedBags.size()) {
								game.carouselOffset = game.ownedBags.size() - 6;
								if (game.carouselOffset < 0) {
									game.carouselOffset = 0;
								}
							}
							game.loadOwnedBags();
						}
						else
						{
							for (int i = 0; i < 2; i++) {
								for (int j = 0; j < 3; j++) {
									if (game.bagSlots[j][i] != null && game.bagSlots[j][i].contains((int)touchX, (int)touchY)) {
										game.facebookButton.play(100);
										
										game.selectedBag = game.bagSlots[j][i];
										break;
									}
								}
							}
						}
					}
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.CENTER);
					if (buttonPainter.hitTest(touchX, touchY, strings.wearButton, centerX, centerY)) {
						game.facebookButton.play(100);
						
						loseHappiness(game.currentBag.variant);
						game.currentBag = game.selectedBag;
						gainHappiness(game.currentBag.variant);
						game.selectedBag = null;
						// Wearing also clears isShopOpen.
						game.isShopOpen = false;
					}
					else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + offsetY)) {
						game.facebookButton.play(100);
						
						game.selectedBag = null;
					}
				}
				break;
		}
	}
	
	/**
	 * Owned footwear. It pages six at a time, picks one, then Wear swaps the pair's variant into
	 * conditionAppeal.
	 */
	private void onFootwearTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.backButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.MyCollection;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (game.selectedFootwear == null) {
					buttonPainter.paint.setTextAlign(Align.LEFT);
					if (buttonPainter.hitTest(touchX, touchY, strings.previousButton, marginX, rowHeight)) {
						game.facebookButton.play(100);
						
						game.carouselOffset -= 6;
						if (game.carouselOffset < 0) {
							game.carouselOffset = 0;
						}
						game.loadOwnedFootwear();
					}
					else
					{
						buttonPainter.paint.setTextAlign(Align.RIGHT);
						if (buttonPainter.hitTest(touchX, touchY, strings.nextButton, screenWidth - marginX, rowHeight)) {
							game.facebookButton.play(100);
							
							// Clamps before moving, as the dresses do. With 8 pairs, 0 goes to 6,
							// then 6 + 6 ≥ 8 gives 2.
							if (game.carouselOffset + 6 >= game.ownedFootwear.size()) {
								game.carouselOffset = game.ownedFootwear.size() - 6;
								if (game.carouselOffset < 0) {
									game.carouselOffset = 0;
								}
							}
							else
							{
								game.carouselOffset += 6;
							}
							game.loadOwnedFootwear();
						}
						else
						{
							for (int i = 0; i < 2; i++) {
								for (int j = 0; j < 3; j++) {
									if (game.footwearSlots[j][i] != null && game.footwearSlots[j][i].contains((int)touchX, (int)touchY)) {
										game.facebookButton.play(100);
										
										game.selectedFootwear = game.footwearSlots[j][i];
										break;
									}
								}
							}
						}
					}
				}
				else
				{
					buttonPainter.paint.setTextAlign(Align.CENTER);
					if (buttonPainter.hitTest(touchX, touchY, strings.wearButton, centerX, centerY)) {
						game.facebookButton.play(100);
						
						loseHappiness(game.currentFootwear.variant);
						game.currentFootwear = game.selectedFootwear;
						gainHappiness(game.currentFootwear.variant);
						game.selectedFootwear = null;
						game.isShopOpen = false;
					}
					else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + offsetY)) {
						game.facebookButton.play(100);
						
						game.selectedFootwear = null;
					}
				}
				break;
		}
	}
	
	/**
	 * Task won. Back from a class at the college starts the best-graduate chapter when
	 * currentCourse is now unlocked and the objective is GotGraduated; otherwise college reopens.
	 * Away from the college, Back returns to previousScreen.
	 */
	private void onWinTaskTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.LEFT);
				if (buttonPainter.hitTest(touchX, touchY, strings.backButton, marginX, game.defaultSize)) {
					game.facebookButton.play(100);
					
					// Being at the college location is how a class is told apart from a job shift.
					if (game.currentLocation == Location.College) {
						if (game.currentCourse.isUnlocked) {
							if (game.currentTarget == Achievement.GotGraduated) {
								game.storyStep = 22;
								game.introText = strings.bestGraduateTitle;
								game.outroText = strings.bestGraduateLine1;
								game.jobText = strings.bestGraduateLine2;
								game.houseText = strings.bestGraduateLine3;
								game.carText = strings.bestGraduateLine4;
								game.petText = strings.bestGraduateLine5;
								game.friendText = strings.blankBestGraduate;
								game.nextScreen = Screen.TargetFinish;
								game.loadPhase = LoadPhase.Unloading;
							}
							else
							{
								game.nextScreen = Screen.College;
							}
						}
						else
						{
							game.nextScreen = Screen.College;
						}
					}
					else
					{
						game.nextScreen = game.previousScreen;
					}
					// Set on every path, including the graduate path, which already set it.
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Task lost. Back returns to previousState, a field separate from previousScreen.
	 */
	private void onLoseTaskTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.LEFT);
				if (buttonPainter.hitTest(touchX, touchY, strings.backButton, marginX, game.defaultSize)) {
					game.facebookButton.play(100);
					
					// previousState has to be set by whoever started the task.
					game.nextScreen = game.previousState;
					game.loadPhase = LoadPhase.Unloading;
				}
				break;
		}
	}
	
	/**
	 * Date result message. OK passes two hours, then picks one of three outcomes. The love checks
	 * read the boy on display, eventData.
	 */
	private void onSoulMateTap() {
		switch (game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(titleTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, screenHeight - 90)) {
					game.facebookButton.play(100);
					
					// Time passes before the checks, so the outcome does not depend on the time of
					// day.
					game.passHours(2);
					// The rival check comes first. On the date where love first reaches 100,
					// the rival scene runs and the soul-mate goal waits for a later date.
					if (!game.hasMetRival && game.eventData.love == 100) {
						game.nextScreen = Screen.CaboSaingan;
						game.loadPhase = LoadPhase.Unloading;
						game.hasMetRival = true;
					}
					else if (game.currentTarget == Achievement.GotSoulMate && game.conditionRelation == 100 && game.eventData.love == 100) {
						game.storyStep = 17;
						game.introText = strings.happiestMomentTitle;
						game.outroText = strings.happiestLine1;
						game.jobText = strings.happiestLine2;
						game.houseText = strings.happiestLine3;
						game.carText = strings.happiestLine4;
						game.petText = strings.happiestLine5;
						game.friendText = strings.happiestLine6;
						game.nextScreen = Screen.TargetFinish;
						game.loadPhase = LoadPhase.Unloading;
					}
					else
					{
						game.nextScreen = Screen.EventSelectBoy;
						game.loadPhase = LoadPhase.Unloading;
					}
				}
				break;
		}
	}
	
	/**
	 * City map. With help on, the first four taps page the tutorial. The first tap picks a cell by
	 * dividing by the cell size. Picking the current place returns to previousScreen; otherwise a
	 * confirmation opens, where OK travels there and Cancel closes it.
	 */
	private void onTargetTap() {
		switch (game.loadPhase) {
			case Playing:
				if (game.isHelpOn && game.mapTutorialIdx <= 3) {
					game.moneySound.play(100);
					
					game.mapTutorialIdx++;
				}
				else if (!game.isConfirmingTravel) {
					game.facebookButton.play(100);
					
					// With 100 by 120 cells, a tap at (250, 430) picks column 2, row 3.
					game.destinationX = (int)touchX / game.cellWidth;
					game.destinationY = (int)touchY / game.cellHeight;
					game.destination = game.cityGrid[game.destinationX][game.destinationY].location;
					if (game.currentLocation == game.destination) {
						game.nextScreen = game.previousScreen;
						game.loadPhase = LoadPhase.Unloading;
					}
					else
					{
						// selectedCell holds the cell for the confirmation. Nothing moves yet.
						game.selectedCell = game.cityGrid[game.destinationX][game.destinationY];
						game.isConfirmingTravel = true;
					}
				}
				else if (buttonPainter.hitTest(touchX, touchY, strings.okButton, centerX, centerY)) {
					game.facebookButton.play(100);
					
					// OK uses the destination stored by the first tap, not the position of this
					// tap.
					game.currentLocation = game.destination;
					game.nextScreen = Screen.Street;
					game.freshValue = Math.abs(game.destinationX - game.currentLocationX) + Math.abs(game.destinationY - game.currentLocationY);
					game.healthValue = game.freshValue;
					game.currentLocationX = game.destinationX;
					game.currentLocationY = game.destinationY;
					game.loadPhase = LoadPhase.Unloading;
				}
				else if (buttonPainter.hitTest(touchX, touchY, strings.cancelButton, centerX, centerY + unitGap)) {
					game.facebookButton.play(100);
					
					game.isConfirmingTravel = false;
				}
				break;
		}
	}
	
	/**
	 * Dating minigame. It dispatches on loveEventType, and any type other than killBug and
	 * loveAttack uses onFieldTap.
	 */
	private void onDatingGameTap() {
		switch (game.loadPhase) {
			case Playing:
				switch (game.loveEventType) {
					case killBug:
						onPestGridTap();
						return;
					case loveAttack:
						game.loveAttackBoard.onTouch((int)touchX, (int)touchY);
						return;
					default:
						onFieldTap();
						return;
				}
		}
	}
	
	/**
	 * Memory task on a grid of six columns by five rows, indexed [column][row]. Only face-down
	 * tiles respond. The first pick becomes leftButton and the second rightButton. A third tap
	 * settles the pair, hiding both if their resId differ, and then becomes the new leftButton.
	 */
	private void onGridSelectTap() {
		for (int i = 0; i < 5; i++) {					
			for (int j = 0; j < 6; j++) {
				// useBitmap true means the tile is face up, so shown tiles ignore taps.
				if (!game.buttonGrid[j][i].useBitmap) {			
					if (game.buttonGrid[j][i].contains((int)touchX, (int)touchY)) {
						if (game.leftButton == null)
						{
							game.selectSound.play(100);
							
							// cycleCounter is 10 after a first pick and 0 after a pair is settled.
							game.cycleCounter = 10;
							game.leftButton = game.buttonGrid[j][i];						
							game.leftButton.useBitmap = true;
						}
						else { // Check if matching
							game.selectSound.play(100);
							
							if (game.rightButton == null)
							{
								game.rightButton = game.buttonGrid[j][i];						
								game.rightButton.useBitmap = true;
							}
							else 
							{
								// The pair is compared only on the third tap, so a mismatched pair
								// stays visible until the player taps again.
								if (game.leftButton.resId != game.rightButton.resId) {
									game.leftButton.useBitmap = false;
									game.leftButton = null;
									
									game.rightButton.useBitmap = false;
									game.rightButton = null;										
								}
								else
								{
									// A matching pair stays face up: only the references are
									// cleared, and useBitmap stays true.
									game.rightButton = null;
								}
								game.cycleCounter = 0;
								
								game.leftButton = game.buttonGrid[j][i];
								game.leftButton.useBitmap = true;
							}
						}					
					}
				}
			}
		}
	}
	
	/**
	 * Pest-squashing dating game on a grid of ten columns by six rows. Each hit takes one off the
	 * pest's maxFrames. A pest that reaches zero either sheds its armour or dies, and a death
	 * lowers lightLevel toward the floor of the current stage.
	 */
	private void onPestGridTap() {
		boolean hit = false;
		// Only the first live pest under the touch is hit; both loops stop on it. The hit box is
		// stepWidth square, measured from the cell's posX and posY.
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 10; j++) {
				Cell cell = game.pestGrid[j][i];
				int gridX = cell.posX;
				int gridY = cell.posY;
				if (cell.pestType != PestType.None) {
					if (touchX >= gridX &&
						touchY >= gridY &&
						touchX <= gridX+game.stepWidth &&
						touchY <= gridY+game.stepWidth)
					{
						// Every hit sets hitTimer to 20 and frameIndex to 3. A kill then resets
						// frameIndex to 0.
						cell.maxFrames--;
						cell.hitTimer = 20;
						cell.frameIndex = 3;
						if (cell.maxFrames > 0) {
							switch(cell.pestType) {
								case Caterpilar: { game.awSound2.play(100); break; }
								case Wereng: { game.awSound5.play(100); break; }
								case Rat: { game.awSound3.play(100); break; }	
								case SnailArmor: { game.awSound4.play(100); break; }
								case Snail: { game.awSound4.play(100); break; }
								default: { game.awSound1.play(100); break; }
							}
						}
						else
						{
							// An armored snail loses its shell before it can be killed
							if (cell.pestType == PestType.SnailArmor) {
								cell.pestType = PestType.Snail;
								// Hit points are looked up in bugList by the pest's ordinal,
								// so bugList entries must stay in PestType declaration order.
								cell.maxFrames = game.bugList.get(cell.pestType.ordinal()).count;
							}
							else
							{
								game.coinSound.play(100);
								cell.pestType = PestType.None;
								cell.frameIndex = 0;
								
								// Each kill lowers lightLevel by one, but not below the current
								// stage's floor: 18, 14, 10, 6 or 0. At stage 1 a level of 19
								// drops to 18 and then stays.
								switch(game.animationIndex) {
									case 1: { if (game.lightLevel > 18) game.lightLevel--; break; }
									case 2: { if (game.lightLevel > 14) game.lightLevel--; break; }
									case 3: { if (game.lightLevel > 10) game.lightLevel--; break; }
									case 4: { if (game.lightLevel > 6) game.lightLevel--; break; }
									case 5: { if (game.lightLevel > 0) game.lightLevel--; break; }
								}
							}
							
							// eventRate counts kills and shell breaks alike. The stage is 1 below
							// 5, 2 below 10, 3 below 20, 4 below 30, and 5 from 30 on; the 12th
							// count gives stage 3. The wave sound plays once, because stage 5 is
							// never re-entered.
							game.eventRate++;
							if (game.animationIndex < 5) {
								if (game.eventRate < 5) game.animationIndex = 1;
								else if (game.eventRate < 10) game.animationIndex = 2;
								else if (game.eventRate < 20) game.animationIndex = 3;
								else if (game.eventRate < 30) game.animationIndex = 4;
								else 
								{
									game.animationIndex = 5;
									game.bugsWaveSound.play(100);
								}
							}
						}
						hit = true;
						break;
					}
				}
			}	
			if (hit) break;
		}
	}
	
	/**
	 * College course list. Map is tested first but does not end the tap, so the course buttons are
	 * still tested, with the smaller font. The six courses are stacked unitGap apart below
	 * rowHeight, with labels taken from game.
	 */
	private void onMajorSelectTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.LEFT);
				if (buttonPainter.hitTest(touchX, touchY, strings.mapButton, marginX, game.defaultSize)) {
					game.facebookButton.play(100);
					
					game.nextScreen = Screen.Map;
					game.loadPhase = LoadPhase.Unloading;
				}
				
				// The font changes to smallTextSize only after Map, so the course hit boxes use
				// the smaller size.
				buttonPainter.paint.setTextSize(smallTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);		
				// Art Design is first, at rowHeight + unitGap. Management is sixth, at rowHeight +
				// 6 × unitGap.
				if (buttonPainter.hitTest(touchX, touchY, game.artDesignText, centerX, rowHeight + unitGap)) {
					game.facebookButton.play(100);
					
					enrollInCourse(game.courses.get(Career.ArtDesign));
				}
				else
				{				
					if (buttonPainter.hitTest(touchX, touchY, game.fashionText, centerX, rowHeight + unitGap + unitGap)) {
						game.facebookButton.play(100);
						
						enrollInCourse(game.courses.get(Career.Fashion));
					}
					else
					{
						if (buttonPainter.hitTest(touchX, touchY, game.archaeologyText, centerX, rowHeight + unitGap + unitGap + unitGap)) {
							game.facebookButton.play(100);
								
							enrollInCourse(game.courses.get(Career.Archaeology));
						}		
						else
						{
							if (buttonPainter.hitTest(touchX, touchY, game.accountingText, centerX, rowHeight + unitGap + unitGap + unitGap + unitGap)) {
								game.facebookButton.play(100);
									
								enrollInCourse(game.courses.get(Career.Accounting));
							}
							else
							{
								if (buttonPainter.hitTest(touchX, touchY, game.nursingText, centerX, rowHeight + unitGap + unitGap + unitGap + unitGap + unitGap)) {
									game.facebookButton.play(100);
										
									enrollInCourse(game.courses.get(Career.Nursing));
								}
								else
								{
									if (buttonPainter.hitTest(touchX, touchY, game.managementText, centerX, rowHeight + unitGap + unitGap + unitGap + unitGap + unitGap + unitGap)) {
										game.facebookButton.play(100);
											
										enrollInCourse(game.courses.get(Career.Management));
									}
								}
							}
						}
					}
				}					
				break;
		}
	}
	
	/**
	 * Hit test for the field type of the dating minigame.
	 */
	private void onFieldTap() {
		// The first six entries of zoneList are skipped. The hit box takes left and right from
		// positionX and positionY, and top and bottom from deltaX and deltaY, each padded by 20
		// before scaling.
		for (int i = 6; i < game.zoneList.size();i++) {
			Particle2 obj = game.zoneList.get(i);
			if (touchX >= (obj.positionX - 20) * game.scale && touchY >= (obj.deltaX - 20)*game.scale &&
				touchX <= (obj.positionY + 20) * game.scale && touchY <= (obj.deltaY + 20)*game.scale) {
				game.facebookButton.play(100);
				
				// Only the first matching entry is recorded in fallHeight.
				game.fallHeight = i;
				break;
			}
		}
	}	
	
	/**
	 * Title screen language choice. Each of the three language buttons, gap apart going down from
	 * centerY, sets the language, swaps the string table, resets the game data and opens the menu.
	 */
	private void onMenuTap() {
		switch(game.loadPhase) {
			case Playing:
				buttonPainter.paint.setTextSize(normalTextSize);
				buttonPainter.paint.setTextAlign(Align.CENTER);
				if (buttonPainter.hitTest(touchX, touchY, game.languageNames[0], centerX, centerY)) {
					game.facebookButton.play(100);
										
					game.nextScreen = Screen.Menu;
					game.loadPhase = LoadPhase.Unloading;
					game.language = Language.Indonesia;
					// game.strings is switched before the new game starts. strings follows it on
					// the next tap.
					game.strings = game.stringsByLanguage.get(game.language);
					startNewGame();
				}	
				else
				{
					if (buttonPainter.hitTest(touchX, touchY, game.languageNames[1], centerX, centerY + gap)) {
						game.facebookButton.play(100);
										
						game.nextScreen = Screen.Menu;
						game.loadPhase = LoadPhase.Unloading;
						game.language = Language.English;
						game.strings = game.stringsByLanguage.get(game.language);
						startNewGame();
					}
					else
					{
						if (buttonPainter.hitTest(touchX, touchY, game.languageNames[2], centerX, centerY + gap + gap)) {
							game.facebookButton.play(100);
											
							game.nextScreen = Screen.Menu;
							game.loadPhase = LoadPhase.Unloading;
							game.language = Language.Hokkien;
							game.strings = game.stringsByLanguage.get(game.language);
							startNewGame();
						}
					}
				}
				break;
		}
	}

	/**
	 * Resets the game data in a fixed order: locations first, then venues, character data and the
	 * doll body parts.
	 */
	private void startNewGame() {
		game.initLocations();
		game.populateVenues();
		game.copyCharacterData();
		game.applyDollBodyParts();
	}
	
	/**
	 * Swipe handler for the Task screen. Only a jigsaw in its Play phase reacts; every other state
	 * drops the swipe. directionX and directionY are passed on, but moveCursor does not read them.
	 */
	private void handleMoveTouch(Direction direction, float x, float y, float directionX, float directionY) {
		switch(game.loadPhase) {
			case Playing:
				switch(game.taskPhase) {
					case Play: {
						switch(game.taskType) {
							case Jigsaw: { moveCursor(direction, x, y, directionX, directionY); return; }
							default: return;
						}
					}
					default: return;
				}
		}
	}
	
	/**
	 * Swaps the tile under the swipe start with its neighbour in the swipe direction, using
	 * game.swapTiles.
	 */
	private void moveCursor(Direction dir, float x, float y, float directionX, float directionY) {
		// The tile under the finger is found by dividing the coordinates by the scaled tile size.
		int idxX = (int)(x / game.scaledTileWidth);
		// Example: with tiles scaled to 150 by 150, a swipe starting at (320, 100) gives idxX 2
		// and idxY 0.
		int idxY = (int)(y / game.scaledTileHeight);
		GridCell cell = game.tileGrid[idxX][idxY];
		int i;
		switch(dir) {
			case Left: { 
				game.moneySound.play(100);
					
				// The neighbour is taken from the tile's own cellX and cellY, not from the touched
				// index. Moves must stay within 0 to jigsawCols − 1 on both axes. The sound plays even
				// when a move is blocked.
				i = cell.cellX - 1;
				if (i >= 0) { 
					game.swapTiles(idxX, idxY, i, idxY);
				} 
				break; 
			}
			case Right: { 
				game.moneySound.play(100);
					
				i = cell.cellX + 1;
				if (i < game.jigsawCols) { 
					game.swapTiles(idxX, idxY, i, idxY);
				} 
				break; }
			case Up: { 
				game.moneySound.play(100);
					
				i = cell.cellY - 1;
				if (i >= 0) { 
					game.swapTiles(idxX, idxY, idxX, i);
				} 
				break; 
			}
			case Down: {
				game.moneySound.play(100);
					
				i = cell.cellY + 1;
				if (i < game.jigsawCols) { 
					game.swapTiles(idxX, idxY, idxX, i);
				} 
				break; 
			}
		}
	}

	/**
	 * Public entry for swipes. Unlike handleTouch it makes no network check and does not refresh
	 * the sizes, strings or stored tap position. Only the Task screen reacts.
	 */
	public void handleDirectionTouch(Direction dir, float x, float y, float directionX, float directionY) {
		switch(game.currentScreen) {
			case Task: handleMoveTouch(dir, x, y, directionX, directionY); break;
		}
	}
}
