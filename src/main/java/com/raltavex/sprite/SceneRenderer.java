package com.raltavex.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;

import com.raltavex.common.GameUtils;
import com.raltavex.common.GameView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Draws the current screen every frame. Every text TouchController hit-tests is drawn here with
 * the same Label, string, anchor, size and alignment, so a tap lands where the text shows. Layout
 * sizes are read from game on every frame, as TouchController reads them on every tap.
 */
public class SceneRenderer {

	Game game;
	GameView view;
	/** Shared with TouchController, which hit-tests with this same paint. */
	Label textPainter;
	Paint shapePaint = new Paint();
	GameText strings;
	int screenWidth, screenHeight, centerX, centerY;
	int smallTextSize, mediumTextSize, normalTextSize, largeTextSize, rowHeight, unitGap, gap, buttonGap, titleTextSize, offsetY, marginX;

	public SceneRenderer(GameView view) {
		this.view = view;
		this.game = view.getData();
		this.textPainter = new Label(game);
		this.textPainter.paint.setAntiAlias(true);
		this.shapePaint.setAntiAlias(true);
	}

	public void draw(Canvas canvas) {
		strings = game.strings;
		screenWidth = game.view.getWidth();
		screenHeight = game.view.getHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		marginX = game.scaledSize17;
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

		canvas.drawColor(Color.rgb(255, 228, 236));
		// TouchController ignores every tap while the device has no active network, so the notice
		// stands in for the screen until the network is back.
		if (offline()) {
			text(strings.internetRequiredTitle, centerX, centerY, normalTextSize, Align.CENTER, canvas);
			caption(strings.internetLine1, centerX, centerY + gap, mediumTextSize, Align.CENTER, canvas);
			caption(strings.internetLine2, centerX, centerY + gap + mediumTextSize + mediumTextSize / 3, mediumTextSize, Align.CENTER, canvas);
			return;
		}
		// A screen's own objects exist only once its Loading phase has run.
		if (game.loadPhase == LoadPhase.Loading && game.currentScreen != Screen.Title) {
			text(strings.waitMessage, centerX, centerY, normalTextSize, Align.CENTER, canvas);
			return;
		}
		switch (game.currentScreen) {
			case Title: drawTitle(canvas); break;
			case Menu: drawMenu(canvas); break;
			case StatQuestions: drawStatQuestions(canvas); break;
			case StatEdit: drawStatEdit(canvas); break;
			case Face: drawFace(canvas); break;
			case DollAchievement: drawDollAchievement(canvas); break;
			case Story: drawStory(canvas); break;
			case DifficultySelect: drawDifficultySelect(canvas); break;
			case Home: drawHome(canvas); break;
			case DetailStatus: drawDetailStatus(canvas); break;
			case Newspaper: drawNewspaper(canvas); break;
			case EventRest: drawEventRest(canvas); break;
			case MyCollection: drawMyCollection(canvas); break;
			case EventTarget: drawEventTarget(canvas); break;
			case EventChangeDay: drawEventChangeDay(canvas); break;
			case EventWeekEnd: drawEventWeekEnd(canvas); break;
			case EventMonthlyBill: drawEventMonthlyBill(canvas); break;
			case EventIll: drawEventIll(canvas); break;
			case EventBill: drawEventBill(canvas); break;
			case Lose: drawLose(canvas); break;
			case Map: drawMap(canvas); break;
			case Street: drawStreet(canvas); break;
			case EventRobbed: drawEventRobbed(canvas); break;
			case EventViolateTraffic: drawEventViolateTraffic(canvas); break;
			case CarShowroom: drawCarShowroom(canvas); break;
			case TestDrive: drawTestDrive(canvas); break;
			case Property: drawProperty(canvas); break;
			case EventBuyOrRent: drawEventBuyOrRent(canvas); break;
			case College: drawCollege(canvas); break;
			case Hospital: drawHospital(canvas); break;
			case CheckupResult: drawCheckupResult(canvas); break;
			case Cafe: drawCafe(canvas); break;
			case Restaurant: drawRestaurant(canvas); break;
			case Gym: drawGym(canvas); break;
			case Museum: drawMuseum(canvas); break;
			case Police: drawPolice(canvas); break;
			case Receptionist: drawReceptionist(canvas); break;
			case Store: drawStore(canvas); break;
			case Boutique: drawBoutique(canvas); break;
			case Bridal: drawBridal(canvas); break;
			case HairSaloon: drawHairSaloon(canvas); break;
			case Dresses: drawDresses(canvas); break;
			case Bags: drawBags(canvas); break;
			case Footwear: drawFootwear(canvas); break;
			case EventInterview: drawEventInterview(canvas); break;
			case Task: drawTask(canvas); break;
			case EventWinTask: drawEventWinTask(canvas); break;
			case EventLoseTask: drawEventLoseTask(canvas); break;
			case TargetFinish: drawTargetFinish(canvas); break;
			case EventSelectBoy: drawEventSelectBoy(canvas); break;
			case PrepareEventDating: drawPrepareEventDating(canvas); break;
			case EventDating: drawEventDating(canvas); break;
			case BoyLoveMessage: drawBoyLoveMessage(canvas); break;
			case AskForMarried: drawAskForMarried(canvas); break;
			case WinGameMarried: drawWinGameMarried(canvas); break;
			case WinGameReward: drawWinGameReward(canvas); break;
			case WinGameAskNew: drawWinGameAskNew(canvas); break;
			case EventCheating: drawEventCheating(canvas); break;
			case CaboSaingan: drawCaboSaingan(canvas); break;
			default: break;
		}
		if (game.floatingIcon != null) {
			game.floatingIcon.draw(canvas, textPainter);
		}
		// TouchController.onTargetTap tests OK and Cancel without setting size or alignment, so
		// they are drawn last and leave the shared paint at their size (normalTextSize) and
		// alignment (CENTER).
		if (game.currentScreen == Screen.Map && game.isConfirmingTravel && !(game.isHelpOn && game.mapTutorialIdx <= 3)) {
			drawTravelConfirm(canvas);
		}
	}

	/** True while the device has no active network (TouchController's own test). */
	private boolean offline() {
		ConnectivityManager network = (ConnectivityManager) game.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return network != null && network.getActiveNetworkInfo() == null;
	}

	/** A screen's picture stretched over the whole view, at the given alpha. */
	void fill(Bitmap picture, int alpha, Canvas canvas) {
		if (picture == null || picture.isRecycled()) return;
		shapePaint.setAlpha(alpha);
		canvas.drawBitmap(picture, null, new Rect(0, 0, screenWidth, screenHeight), shapePaint);
		shapePaint.setAlpha(255);
	}

	/** Button text: white fill in a dark ring, readable on any background. */
	void text(String text, int x, int y, int size, Align align, Canvas canvas) {
		textPainter.paint.setTextSize(size);
		textPainter.paint.setTextAlign(align);
		textPainter.drawOutlined(text, x, y, Color.rgb(120, 20, 60), Color.WHITE, canvas);
	}

	/** Plain text (not a button): dark fill, no ring. */
	void caption(String text, int x, int y, int size, Align align, Canvas canvas) {
		if (text == null || text.isEmpty()) return;
		textPainter.paint.setTextSize(size);
		textPainter.paint.setTextAlign(align);
		textPainter.paint.setColor(Color.rgb(90, 20, 50));
		canvas.drawText(text, x, y, textPainter.paint);
	}

	/** Falling blocks and the pulsing highlightRect, advanced by GameStateHandler (Title, DifficultySelect). */
	private void drawBlocksAndHighlight(Canvas canvas) {
		if (game.blockArray != null) {
			for (int i = 0; i < game.blockArray.length; i++) {
				game.blockArray[i].draw(canvas);
			}
		}
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.argb(160, 255, 255, 255));
		canvas.drawRect(game.highlightRect, shapePaint);
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(4);
		shapePaint.setColor(Color.rgb(200, 40, 100));
		canvas.drawRect(game.highlightRect, shapePaint);
	}

	/** Translucent white panel behind a block of text. */
	private void panel(int left, int top, int right, int bottom, Canvas canvas) {
		panel(left, top, right, bottom, 190, canvas);
	}

	/** A panel at the given opacity of its white. */
	private void panel(int left, int top, int right, int bottom, int alpha, Canvas canvas) {
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.argb(alpha, 255, 255, 255));
		canvas.drawRect(left, top, right, bottom, shapePaint);
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(3);
		shapePaint.setColor(Color.rgb(200, 40, 100));
		canvas.drawRect(left, top, right, bottom, shapePaint);
	}

	private void drawTitle(Canvas canvas) {
		drawBlocksAndHighlight(canvas);
		text(game.languageNames[0], centerX, centerY, normalTextSize, Align.CENTER, canvas);
		text(game.languageNames[1], centerX, centerY + gap, normalTextSize, Align.CENTER, canvas);
		text(game.languageNames[2], centerX, centerY + gap + gap, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onPlaySelectTap. In the Info phase: the task's instructions and Start at
	 * (centerX, rowHeight) in normalTextSize, left-aligned for Jigsaw and Memory, centred for the
	 * others. In the Play phase: the mini-game of taskType (Jigsaw by swipes on tileGrid from
	 * (0, 0); the others hit-test their own drawings). GameStateHandler runs the clock in both
	 * phases, so the hours left always show.
	 */
	private void drawTask(Canvas canvas) {
		MiniGame type = game.taskType;
		if (type == null) return;
		if (game.taskPhase == GamePhase.Play) {
			switch (type) {
				case Jigsaw: drawJigsaw(canvas); break;
				case CatchAnswer: drawCatchAnswer(canvas); break;
				case Memory: drawMemory(canvas); break;
				case Janitor:
					if (game.janitorGame != null) game.janitorGame.draw(canvas, textPainter, normalTextSize, strings);
					break;
				case Cashier:
					if (game.cashierGame != null) game.cashierGame.draw(canvas, textPainter);
					break;
				case Waitress:
					if (game.waitressGame != null) {
						// Only ORDER and CHECKORDER lay their own floor.
						if (game.waitressGame.state != GameState.ORDER && game.waitressGame.state != GameState.CHECKORDER) {
							game.waitressGame.drawFloor(canvas);
						}
						game.waitressGame.draw(canvas, textPainter);
					}
					break;
				default: break;
			}
		} else {
			drawTaskInfo(type, canvas);
		}
		taskTimeLeft(canvas);
	}

	/**
	 * TouchController.onWinTaskTap hit-tests Back, left-aligned at (marginX, game.defaultSize) in
	 * normalTextSize. The day's result (the class's progress at College, else the job and its pay),
	 * and the fireworks GameStateHandler keeps updating (menuArray).
	 */
	private void drawEventWinTask(Canvas canvas) {
		textPage(strings.taskCompleteTitle, new String[] { strings.enjoyableDayMessage, taskProgressLine(), money(game.conditionMoney) }, canvas);
		drawSpawners(canvas);
		text(strings.backButton, marginX, game.defaultSize, normalTextSize, Align.LEFT, canvas);
	}

	/**
	 * TouchController.onLoseTaskTap hit-tests Back, left-aligned at (marginX, game.defaultSize) in
	 * normalTextSize.
	 */
	private void drawEventLoseTask(Canvas canvas) {
		textPage(strings.taskFailedTitle, new String[] { strings.minorSetbackMessage, taskProgressLine(), money(game.conditionMoney) }, canvas);
		text(strings.backButton, marginX, game.defaultSize, normalTextSize, Align.LEFT, canvas);
	}

	/**
	 * TouchController.onStoryTap hit-tests OK, centred at (centerX, centerY + unitGap) in size
	 * rowHeight. The objective reached: TouchController has already set introText and the six lines
	 * the Story page tells next; the photo fireworks (menuArray with fotoBitmaps) are updated by
	 * GameStateHandler.
	 */
	private void drawTargetFinish(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		drawSpawners(canvas);
		String[] lines = { game.outroText, game.jobText, game.houseText, game.carText, game.petText, game.friendText };
		int side = Math.max(marginX, 8);
		int width = screenWidth - 4 * side;
		int buttonTop = centerY + unitGap - rowHeight;
		int titleSize = fitSize(new String[] { strings.congratulationTitle }, width, largeTextSize);
		int titleY = smallTextSize / 2 + titleSize * 3 / 4 + 4;
		int introSize = fitSize(new String[] { game.introText == null ? "" : game.introText }, width, mediumTextSize);
		int introY = titleY + introSize + smallTextSize / 4;
		int count = 0;
		for (int i = 0; i < lines.length; i++) if (lines[i] != null && !lines[i].isEmpty()) count++;
		int step = count == 0 ? 0 : Math.max(smallTextSize / 2, (buttonTop - smallTextSize / 4 - introY) / count);
		int size = Math.min(fitSize(lines, width, mediumTextSize), step * 5 / 6);
		panel(side, smallTextSize / 4, screenWidth - side, introY + step * count + size / 3, 200, canvas);
		caption(strings.congratulationTitle, centerX, titleY, titleSize, Align.CENTER, canvas);
		caption(game.introText, centerX, introY, introSize, Align.CENTER, canvas);
		// The objective's name sits under OK, away from its hit area.
		textPainter.paint.setTextSize(mediumTextSize);
		textPainter.paint.setTextAlign(Align.CENTER);
		textPainter.drawWithBackground(strings.objectiveAchievedTitle, centerX, centerY + unitGap + gap, Color.rgb(200, 40, 100), Color.WHITE, canvas);
		int y = introY + step;
		for (int i = 0; i < lines.length; i++) {
			if (lines[i] == null || lines[i].isEmpty()) continue;
			caption(lines[i], centerX, y, size, Align.CENTER, canvas);
			y += step;
		}
		text(strings.okButton, centerX, centerY + unitGap, rowHeight, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onPrepareDatingTap hit-tests, in normalTextSize, Dating at (centerX,
	 * screenHeight − 90 − unitGap) and Cancel at (centerX, screenHeight − 90), centred; Previous
	 * left-aligned at (15, screenHeight − 90 − mediumTextSize) and Next right-aligned at
	 * (screenWidth − 15, screenHeight − 90 − mediumTextSize), with mediumTextSize as read on that
	 * tap. The candidate (eventData): picture, name, occupation, wish, love and the rival's red
	 * love.
	 */
	private void drawEventSelectBoy(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		ImageSprite boy = game.eventData;
		int browseY = screenHeight - 90 - mediumTextSize;
		// Everything above sits clear of Dating, the highest button.
		int pictureBottom = screenHeight - 90 - unitGap - normalTextSize - smallTextSize / 4;
		int columnLeft = centerX - gap + gap / 5;
		int columnRight = screenWidth - Math.max(marginX, 8) - smallTextSize;
		if (boy != null) {
			// TouchController recycles the old boy and starts the new one; a picture not yet
			// decoded is started here.
			if (boy.bitmap == null) boy.advance();
			int pictureTop = smallTextSize;
			int pictureHeight = Math.min(boy.scaledHeight, pictureBottom - pictureTop);
			int pictureWidth = boy.scaledHeight <= 0 ? 0 : boy.scaledWidth * pictureHeight / boy.scaledHeight;
			drawBoy(boy, (columnLeft - pictureWidth) / 2, pictureTop, pictureHeight, canvas);
			int size = fitSize(new String[] { boy.subtitle, boy.tag, boy.caption }, columnRight - columnLeft - 2 * smallTextSize, mediumTextSize);
			int step = size + size / 3;
			int left = columnLeft + smallTextSize;
			int y = smallTextSize + normalTextSize;
			panel(columnLeft, smallTextSize / 2, columnRight, pictureBottom, canvas);
			caption(strings.nameLabel + boy.name, left, y, normalTextSize, Align.LEFT, canvas);
			if (game.boys != null && game.boys.length > 0) {
				caption((game.selectedBoyIndex + 1) + "/" + game.boys.length, columnRight - smallTextSize / 2, y, smallTextSize, Align.RIGHT, canvas);
			}
			y += smallTextSize + smallTextSize / 2;
			caption(strings.occupationLabel, left, y, smallTextSize, Align.LEFT, canvas);
			y += step;
			caption(boy.subtitle, left + smallTextSize, y, size, Align.LEFT, canvas);
			y += smallTextSize + smallTextSize / 2;
			caption(strings.wishLabel, left, y, smallTextSize, Align.LEFT, canvas);
			y += step;
			caption(boy.tag, left + smallTextSize, y, size, Align.LEFT, canvas);
			y += step;
			caption(boy.caption, left + smallTextSize, y, size, Align.LEFT, canvas);
			// Love, and under it the rival's red love.
			int barLeft = left + smallTextSize + smallTextSize / 2;
			int barRight = columnRight - smallTextSize;
			int loveY = pictureBottom - smallTextSize - smallTextSize / 2 - smallTextSize;
			heart(left + smallTextSize / 2, loveY - smallTextSize / 3, smallTextSize, Color.rgb(240, 90, 150), canvas);
			meter(boy.love, 100, String.valueOf(boy.love), barLeft, barRight, loveY, smallTextSize, Color.rgb(240, 120, 170), canvas);
			int rivalY = loveY + smallTextSize + smallTextSize / 3;
			heart(left + smallTextSize / 2, rivalY - smallTextSize / 3, smallTextSize, Color.rgb(210, 20, 30), canvas);
			meter(boy.rivalry, 100, String.valueOf(boy.rivalry), barLeft, barRight, rivalY, smallTextSize, Color.rgb(210, 30, 40), canvas);
		}
		text(strings.datingButton, centerX, screenHeight - 90 - unitGap, normalTextSize, Align.CENTER, canvas);
		text(strings.cancelButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
		text(strings.previousButton, 15, browseY, normalTextSize, Align.LEFT, canvas);
		text(strings.nextButton, screenWidth - 15, browseY, normalTextSize, Align.RIGHT, canvas);
	}

	/**
	 * TouchController.onDatingTap hit-tests OK, right-aligned at (screenWidth − largeTextSize,
	 * screenHeight − marginX) in normalTextSize. How to play the date GameStateHandler picked
	 * (loveEventType).
	 */
	private void drawPrepareEventDating(Canvas canvas) {
		String[] lines;
		if (game.loveEventType == SpecialAction.killBug) {
			lines = new String[] { strings.lovePestLine1, strings.lovePestLine2, strings.lovePestLine3, strings.lovePestLine4, strings.lovePestLine5 };
		} else if (game.loveEventType == SpecialAction.loveAttack) {
			lines = new String[] { strings.heartTaskLine1, strings.heartTaskLine2, strings.heartTaskLine3, strings.heartTaskLine4,
					strings.heartTaskLine5, strings.heartTaskLine6 };
		} else {
			lines = new String[] { strings.loveGapLine1, strings.loveGapLine2, strings.loveGapLine3, strings.loveGapLine4, strings.collectLoveHint };
		}
		String title = strings.datingButton + (game.eventData == null ? "" : strings.separatorDash + game.eventData.name);
		textPage(title, lines, canvas);
		text(strings.okButton, screenWidth - largeTextSize, screenHeight - marginX, normalTextSize, Align.RIGHT, canvas);
	}

	/**
	 * TouchController.onDatingGameTap acts by loveEventType: killBug hits a pest within stepWidth
	 * of its cell's posX/posY; loveAttack is GameBoard's own; fallingLove picks the gap whose box,
	 * padded by 20 and scaled, holds the tap (zoneList from index 6). GameStateHandler advances all
	 * of it.
	 */
	private void drawEventDating(Canvas canvas) {
		if (game.loveEventType == SpecialAction.killBug) {
			drawPestField(canvas);
		} else if (game.loveEventType == SpecialAction.loveAttack) {
			if (game.loveAttackBoard != null) game.loveAttackBoard.draw(canvas, textPainter);
		} else {
			drawFallingLove(canvas);
		}
	}

	/**
	 * TouchController.onSoulMateTap hit-tests OK, centred at (centerX, screenHeight − 90) in
	 * titleTextSize. The heart GameStateHandler sized by love: its back (bigLoveBack,
	 * moonRect → skyRect) and the love part (bigLove, boardRect → sunRect); the boy and his message
	 * by love.
	 */
	private void drawBoyLoveMessage(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		ImageSprite boy = game.eventData;
		int side = Math.max(marginX, 8);
		Rect sky = game.skyRect;
		int heartTop = sky != null && !sky.isEmpty() ? sky.top : gap;
		int heartBottom = sky != null && !sky.isEmpty() ? sky.bottom : centerY;
		caption(strings.messagesTitle, centerX, heartTop - smallTextSize / 2, largeTextSize, Align.CENTER, canvas);
		if (boy != null && boy.bitmap != null) {
			int height = Math.min(boy.scaledHeight, heartBottom - heartTop);
			drawBoy(boy, side + gap / 2, heartTop, height, canvas);
			int width = boy.scaledHeight <= 0 ? 0 : boy.scaledWidth * height / boy.scaledHeight;
			caption(boy.name, side + gap / 2 + width / 2, heartBottom + smallTextSize, normalTextSize, Align.CENTER, canvas);
		}
		if (usable(game.bigLoveBack) && sky != null) canvas.drawBitmap(game.bigLoveBack, game.moonRect, sky, null);
		if (usable(game.bigLove) && game.sunRect != null && !game.sunRect.isEmpty()) canvas.drawBitmap(game.bigLove, game.boardRect, game.sunRect, null);
		if (boy != null) {
			int x = sky != null && !sky.isEmpty() ? sky.centerX() : centerX;
			int y = (heartTop + heartBottom) / 2 + largeTextSize / 3;
			textPainter.paint.setTextSize(largeTextSize);
			textPainter.paint.setTextAlign(Align.CENTER);
			textPainter.drawOutlined(boy.love + "%", x, y, Color.rgb(200, 40, 100), Color.WHITE, canvas);
			String message = boy.love >= 100 ? strings.loveMessage : boy.love >= 50 ? strings.likeMessage : strings.convinceMessage;
			int size = fitSize(new String[] { message }, screenWidth - 4 * side, mediumTextSize);
			textPainter.paint.setTextSize(size);
			textPainter.paint.setTextAlign(Align.CENTER);
			textPainter.drawWithBackground(message, centerX, heartBottom + smallTextSize + size + smallTextSize / 2, Color.argb(225, 255, 255, 255), Color.rgb(90, 20, 50), canvas);
		}
		text(strings.okButton, centerX, screenHeight - 90, titleTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onAchievementTap hit-tests OK, centred at (centerX, centerY + 50) in size 35.
	 * The boyfriend and his answer (proposalTitle, proposalText).
	 */
	private void drawAskForMarried(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		int side = Math.max(marginX, 8);
		int buttonTop = centerY + 50 - 35;
		int textLeft = side;
		ImageSprite boy = game.boyfriend;
		if (boy != null && boy.bitmap != null) {
			int height = Math.min(boy.scaledHeight, buttonTop - smallTextSize - smallTextSize / 2);
			int width = boy.scaledHeight <= 0 ? 0 : boy.scaledWidth * height / boy.scaledHeight;
			drawBoy(boy, side + smallTextSize / 2, smallTextSize / 2, height, canvas);
			textLeft = side + smallTextSize + width;
		}
		int textRight = screenWidth - side;
		int x = (textLeft + textRight) / 2;
		String[] answer = { game.proposalTitle, game.proposalText };
		int size = fitSize(answer, textRight - textLeft - 2 * smallTextSize, mediumTextSize);
		int titleY = unitGap;
		panel(textLeft, titleY - largeTextSize, textRight, titleY + gap + 2 * (size + size / 2), canvas);
		caption(strings.marriedTitle + (boy == null ? "" : strings.separatorDash + boy.name), x, titleY, largeTextSize, Align.CENTER, canvas);
		captions(answer, x, titleY + gap, size + size / 2, size, Align.CENTER, canvas);
		text(strings.okButton, centerX, centerY + 50, 35, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onWinTap hit-tests Back, centred at (centerX, screenHeight − 90) in size
	 * rowHeight. The rest of the happy ending (the Story page told lines 1 to 6).
	 */
	private void drawWinGameMarried(Canvas canvas) {
		textPage(strings.happyEndingTitle, new String[] { strings.happyEndingLine7, strings.happyEndingLine8, strings.happyEndingLine9,
				strings.happyEndingLine10, strings.happyEndingLine11 }, canvas);
		text(strings.backButton, centerX, screenHeight - 90, rowHeight, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onWinMarriedTap goes on at any tap. The reward GameStateHandler built for the
	 * difficulty won (Casual rose, Challenging gift, Exceptional ring, else chocolate), centred
	 * with its bottom at screenHeight − 90 − offsetY, animated by GameStateHandler.
	 */
	private void drawWinGameReward(Canvas canvas) {
		fill(game.menuBackground, 120, canvas);
		Difficulty level = game.currentDifficulty;
		int side = Math.max(marginX, 8);
		int width = screenWidth - 4 * side;
		String[] top = { strings.difficultyWinLine1 + game.difficultyName(level), strings.difficultyWinLine2 };
		String[] bottom = { strings.difficultyWinLine3, strings.difficultyWinLine4 };
		int size = fitSize(new String[] { top[0], top[1], bottom[0], bottom[1] }, width, mediumTextSize);
		int step = size + size / 2;
		int titleSize = fitSize(new String[] { strings.difficultyWinTitle }, width, largeTextSize);
		panel(side, unitGap - titleSize - 10, screenWidth - side, unitGap + smallTextSize + size + step + size / 2, canvas);
		caption(strings.difficultyWinTitle, centerX, unitGap, titleSize, Align.CENTER, canvas);
		captions(top, centerX, unitGap + smallTextSize + size, step, size, Align.CENTER, canvas);
		// A soft glow behind the reward (its bottom stands at screenHeight − 90 − offsetY).
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.argb(150, 255, 255, 255));
		canvas.drawCircle(centerX, screenHeight - 90 - offsetY - (int) (40 * game.scale), (int) (62 * game.scale), shapePaint);
		if (level == Difficulty.Casual) {
			if (game.roseAnimation != null) game.roseAnimation.draw(canvas);
		} else if (level == Difficulty.Challenging) {
			if (game.giftAnimation != null) game.giftAnimation.draw(canvas);
		} else if (level == Difficulty.Exceptional) {
			if (game.ringAnimation != null) game.ringAnimation.draw(canvas);
		} else if (game.chocolateAnimation != null) {
			game.chocolateAnimation.draw(canvas);
		}
		int y = screenHeight - 90 - offsetY + smallTextSize + size;
		panel(side, y - size - smallTextSize / 3, screenWidth - side, y + step + size / 3, canvas);
		captions(bottom, centerX, y, step, size, Align.CENTER, canvas);
		caption(strings.tapToContinueHint, centerX, screenHeight - 90 + smallTextSize / 2, smallTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onDressStoreTap hit-tests, in normalTextSize, Continue Play right-aligned at
	 * (centerX − unitGap, screenHeight − 90) and Menu left-aligned at (centerX + unitGap,
	 * screenHeight − 90).
	 */
	private void drawWinGameAskNew(Canvas canvas) {
		textPage(strings.happyEndingTitle, new String[] { strings.difficultyWinLine3, strings.difficultyWinLine4 }, canvas);
		text(strings.continuePlayButton, centerX - unitGap, screenHeight - 90, normalTextSize, Align.RIGHT, canvas);
		text(strings.menuButton, centerX + unitGap, screenHeight - 90, normalTextSize, Align.LEFT, canvas);
	}

	/**
	 * TouchController.onMovieDateTap hit-tests OK, centred at (centerX, screenHeight − 90) in
	 * normalTextSize. Caught with his ex-girlfriend.
	 */
	private void drawEventCheating(Canvas canvas) {
		textPage("", new String[] { strings.rivalStoryLine8, strings.rivalStoryLine9, strings.rivalStoryLine10 }, canvas);
		text(strings.okButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onCinemaTap hit-tests OK, centred at (centerX, screenHeight − 90) in
	 * normalTextSize. The rival appears: his ex-girlfriend and her red love.
	 */
	private void drawCaboSaingan(Canvas canvas) {
		textPage("", new String[] { strings.rivalStoryLine1, strings.rivalStoryLine2, strings.rivalStoryLine3, strings.rivalStoryLine4,
				strings.rivalStoryLine5, strings.rivalStoryLine6, strings.rivalStoryLine7 }, canvas);
		text(strings.okButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	// Helpers of the task, date and ending screens above.

	/** The task's instructions by mini-game, under Start at (centerX, rowHeight). */
	private void drawTaskInfo(MiniGame type, Canvas canvas) {
		String[] lines;
		switch (type) {
			case Jigsaw:
				lines = new String[] { strings.taskIntroLine1, strings.taskIntroLine2, strings.taskIntroLine3, strings.taskHintLine1,
						strings.taskHintLine2, strings.swipeHint, strings.startHint };
				break;
			case CatchAnswer:
				lines = new String[] { strings.quizInstructionLine1, strings.quizInstructionLine2, strings.quizInstructionLine3, strings.startHint };
				break;
			case Memory:
				lines = new String[] { strings.winPairsLine1, strings.winPairsLine2, strings.startHint };
				break;
			case Janitor:
				lines = new String[] { strings.garbageTaskLine1, strings.garbageTaskLine2, strings.garbageTaskLine3, strings.startHint };
				break;
			case Cashier:
				lines = new String[] { strings.cashierLine1, strings.cashierLine2, strings.cashierLine3, strings.startHint };
				break;
			default:
				lines = new String[] { strings.orderMatchLine1, strings.orderMatchLine2, strings.orderMatchLine3, strings.waitressHint, strings.startHint };
				break;
		}
		int side = Math.max(marginX, 8);
		int top = rowHeight + smallTextSize;
		int bottom = screenHeight - 90 - smallTextSize;
		int width = screenWidth - 4 * side;
		String title = taskName();
		int titleSize = fitSize(new String[] { title }, width, largeTextSize);
		int titleY = top + smallTextSize / 2 + titleSize;
		int size = fitSize(lines, width, mediumTextSize);
		int step = Math.min(size + size / 2, (bottom - titleY - smallTextSize) / lines.length);
		size = Math.min(size, step * 5 / 6);
		int panelBottom = titleY + smallTextSize / 2 + step * lines.length;
		panel(side, top, screenWidth - side, panelBottom, canvas);
		caption(title, centerX, titleY, titleSize, Align.CENTER, canvas);
		captions(lines, centerX, titleY + step, step, size, Align.CENTER, canvas);
		Align align = type == MiniGame.Jigsaw || type == MiniGame.Memory ? Align.LEFT : Align.CENTER;
		text(strings.startButton, centerX, rowHeight, normalTextSize, align, canvas);
	}

	/** What the task is: the class's major at College, else the job's company and title. */
	private String taskName() {
		if (game.currentLocation == Location.College && game.currentCourse != null) return majorName(game.currentCourse.career);
		if (game.job != null) {
			String name = game.job.companyName == null ? "" : game.job.companyName;
			if (game.job.title != null && game.job.title != Occupation.NONE) name += strings.separatorDash + game.titleName(game.job.title);
			return name;
		}
		return game.taskType == null ? "" : spaced(game.taskType.name());
	}

	/** The day's progress: the class's level of 50 at College, else the job's pay. */
	private String taskProgressLine() {
		if (game.currentLocation == Location.College && game.currentCourse != null) {
			return "[" + Math.min(50, game.currentCourse.level) + "/50] " + majorName(game.currentCourse.career);
		}
		if (game.job != null) {
			return (game.job.companyName == null ? "" : game.job.companyName + " ") + "$" + game.job.salary + "/" + strings.hourLabel;
		}
		return "";
	}

	private String majorName(Career career) {
		if (career == null) return "";
		switch (career) {
			case ArtDesign: return strings.majorArtDesign;
			case Fashion: return strings.majorFashionDesign;
			case Archaeology: return strings.majorArchaeology;
			case Accounting: return strings.majorAccounting;
			case Nursing: return strings.majorNursing;
			case Management: return strings.majorManagement;
			default: return spaced(career.name());
		}
	}

	/** The hours left of the task (taskTimeLimit − the hour) and the clock, top right. */
	private void taskTimeLeft(Canvas canvas) {
		int left = Math.max(0, game.taskTimeLimit - game.timeHourDegree);
		String label = left + " " + strings.hourLabel;
		int size = smallTextSize;
		int radius = size * 3 / 4;
		int right = screenWidth - 4;
		int clockX = right - 6 - radius;
		int clockY = 4 + 4 + radius;
		int textRight = clockX - radius - size / 3;
		int textLeft = textRight - labelWidth(new String[] { label }, size);
		panel(textLeft - size / 3, 4, right, clockY + radius + 4, 215, canvas);
		clock(clockX, clockY, radius, game.minuteAngle, (game.timeHourDegree % 12) * 30 + game.minuteAngle / 12f, canvas);
		caption(label, textRight, clockY + size / 3, size, Align.RIGHT, canvas);
	}

	/** Jigsaw: the tiles from (0, 0), which fill the view, and a frame round the board. */
	private void drawJigsaw(Canvas canvas) {
		GridCell[][] grid = game.tileGrid;
		if (grid == null) return;
		int boardWidth = game.scaledTileWidth * grid.length;
		int boardHeight = grid.length == 0 || grid[0] == null ? 0 : game.scaledTileHeight * grid[0].length;
		for (int col = 0; col < grid.length; col++) {
			if (grid[col] == null) continue;
			for (int row = 0; row < grid[col].length; row++) {
				GridCell cell = grid[col][row];
				if (cell != null && usable(cell.image)) cell.draw(canvas);
			}
		}
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(4);
		shapePaint.setColor(Color.rgb(200, 40, 100));
		canvas.drawRect(0, 0, boardWidth + 2, boardHeight + 2, shapePaint);
	}

	/**
	 * CatchAnswer: the sum, and the four flying answers at touchPoints, centred in normalTextSize
	 * as TouchController hit-tests them.
	 */
	private void drawCatchAnswer(Canvas canvas) {
		if (game.choiceText != null) {
			String question = game.choiceText + " = ?";
			int size = fitSize(new String[] { question }, screenWidth / 2, largeTextSize);
			textPainter.paint.setTextSize(size);
			textPainter.paint.setTextAlign(Align.CENTER);
			textPainter.drawWithBackground(question, centerX, unitGap, Color.argb(225, 255, 255, 255), Color.rgb(90, 20, 50), canvas);
		}
		caption((game.catchIndex + 1) + "/" + (game.catchTimer + 1), Math.max(marginX, 8), smallTextSize + 4, smallTextSize, Align.LEFT, canvas);
		if (game.nameArray == null || game.touchPoints == null) return;
		for (int i = 0; i < game.touchPoints.length && i < game.nameArray.length; i++) {
			if (game.touchPoints[i] == null || game.nameArray[i] == null) continue;
			text(game.nameArray[i], game.touchPoints[i].x, game.touchPoints[i].y, normalTextSize, Align.CENTER, canvas);
		}
	}

	/** Memory: the 6 × 5 cards, face up while useBitmap. */
	private void drawMemory(Canvas canvas) {
		PlaceholderSprite[][] grid = game.buttonGrid;
		if (grid == null) return;
		for (int col = 0; col < grid.length; col++) {
			if (grid[col] == null) continue;
			for (int row = 0; row < grid[col].length; row++) {
				PlaceholderSprite card = grid[col][row];
				if (card == null || card.destRect == null) continue;
				if (card.useBitmap && !usable(card.bitmap)) continue;
				card.draw(canvas);
			}
		}
	}

	/** The fireworks (menuArray Spawners) GameStateHandler updates. */
	private void drawSpawners(Canvas canvas) {
		if (game.menuArray == null) return;
		for (int i = 0; i < game.menuArray.length; i++) {
			if (game.menuArray[i] != null) game.menuArray[i].draw(canvas);
		}
	}

	/** A boy's picture (ImageSprite draws at the top-left) moved to (left, top) and shrunk to height. */
	private void drawBoy(ImageSprite boy, int left, int top, int height, Canvas canvas) {
		if (boy == null || !usable(boy.bitmap) || boy.scaledHeight <= 0 || height <= 0) return;
		float factor = Math.min(1f, height / (float) boy.scaledHeight);
		canvas.save();
		canvas.translate(left, top);
		canvas.scale(factor, factor);
		boy.draw(canvas);
		canvas.restore();
	}

	/** The heart's picture (big_love) in this colour, centred at (x, y), size wide. */
	private void heart(int x, int y, int size, int color, Canvas canvas) {
		game.loadTextures();
		shapePaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(game.bigLove, null, new Rect(x - size / 2, y - size * 3 / 8, x + size / 2, y + size * 3 / 8), shapePaint);
		shapePaint.setColorFilter(null);
	}

	/** A bar from left to right filled to value of max in the given colour, with label on it. */
	private void meter(int value, int max, String label, int left, int right, int baseline, int size, int color, Canvas canvas) {
		int top = baseline - size * 3 / 4;
		int bottom = baseline + size / 6;
		int filled = left + (int) ((right - left) * (long) Math.max(0, Math.min(max, value)) / Math.max(1, max));
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.argb(170, 255, 255, 255));
		canvas.drawRect(left, top, right, bottom, shapePaint);
		shapePaint.setColor(color);
		canvas.drawRect(left, top, filled, bottom, shapePaint);
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(2);
		shapePaint.setColor(Color.rgb(200, 40, 100));
		canvas.drawRect(left, top, right, bottom, shapePaint);
		caption(label, (left + right) / 2, baseline, size * 4 / 5, Align.CENTER, canvas);
	}

	/**
	 * The pest date: each cell of pestGrid as a piece of the love sheet (growthFrames[stage − 1]
	 * once a pest has eaten at it), its pest inside the stepWidth box TouchController hit-tests,
	 * wobbling by animX/animY and flashing while hit; the rising drops; love won (eventRate) and
	 * the sheet left (humidity of 60).
	 */
	private void drawPestField(Canvas canvas) {
		canvas.drawColor(Color.rgb(250, 215, 228));
		Cell[][] grid = game.pestGrid;
		int box = game.stepWidth;
		Rect dst = new Rect();
		if (grid != null) {
			for (int col = 0; col < grid.length; col++) {
				if (grid[col] == null) continue;
				for (int row = 0; row < grid[col].length; row++) {
					Cell cell = grid[col][row];
					if (cell == null) continue;
					dst.set(cell.posX, cell.posY, cell.posX + box, cell.posY + box);
					Bitmap eaten = null;
					if (cell.stage >= 1 && game.growthFrames != null && game.growthFrames.length > 0) {
						eaten = game.growthFrames[Math.min(cell.stage - 1, game.growthFrames.length - 1)];
					}
					if (usable(eaten)) {
						canvas.drawBitmap(eaten, null, dst, null);
					} else {
						shapePaint.setStyle(Paint.Style.FILL);
						shapePaint.setColor(Color.rgb(255, 240, 245));
						canvas.drawRect(dst, shapePaint);
						heart(dst.centerX(), dst.centerY(), box / 3, Color.argb(90, 240, 90, 150), canvas);
					}
					shapePaint.setStyle(Paint.Style.STROKE);
					shapePaint.setStrokeWidth(2);
					shapePaint.setColor(Color.rgb(220, 120, 160));
					canvas.drawRect(dst, shapePaint);
				}
			}
			for (int col = 0; col < grid.length; col++) {
				if (grid[col] == null) continue;
				for (int row = 0; row < grid[col].length; row++) {
					Cell cell = grid[col][row];
					if (cell == null || cell.pestType == null || cell.pestType == PestType.None) continue;
					int kind = cell.pestType.ordinal();
					if (game.bugList == null || kind >= game.bugList.size()) continue;
					Sprite2 pest = game.bugList.get(kind);
					if (pest == null || !usable(pest.bitmap)) continue;
					int w = Math.min(box, pest.destRect.width());
					int h = Math.min(box, pest.destRect.height());
					int x = cell.posX + (box - w) / 2 + (int) ((cell.animX - 3) * game.scale);
					int y = cell.posY + (box - h) / 2 + (int) ((cell.animY - 3) * game.scale);
					dst.set(x, y, x + w, y + h);
					canvas.drawBitmap(pest.bitmap, pest.srcRect, dst, null);
					if (cell.hitTimer > 0) {
						shapePaint.setStyle(Paint.Style.FILL);
						shapePaint.setColor(Color.argb(Math.min(200, 60 + cell.hitTimer * 7), 255, 40, 40));
						canvas.drawOval(dst.left, dst.top, dst.right, dst.bottom, shapePaint);
					}
					if (cell.maxFrames > 1) {
						caption(String.valueOf(cell.maxFrames), cell.posX + box - 6, cell.posY + smallTextSize * 3 / 4, smallTextSize * 3 / 4, Align.RIGHT, canvas);
					}
				}
			}
		}
		// The rising drops, light over the field.
		if (game.blockArray != null) {
			canvas.saveLayerAlpha(0, 0, screenWidth, screenHeight, 130);
			for (int i = 0; i < game.blockArray.length; i++) {
				if (game.blockArray[i] != null) game.blockArray[i].draw(canvas);
			}
			canvas.restore();
		}
		// Love won and the sheet left, top centre.
		int size = smallTextSize * 3 / 4;
		int barLeft = centerX - 2 * gap, barRight = centerX + 2 * gap;
		panel(barLeft - 3 * size - labelWidth(new String[] { "000" }, size), 0, barRight + size / 2, size + size / 2, 215, canvas);
		heart(barLeft - size * 2 - labelWidth(new String[] { "000" }, size), size * 3 / 4, size, Color.rgb(240, 90, 150), canvas);
		caption(String.valueOf(game.eventRate), barLeft - size / 2, size + 2, size, Align.RIGHT, canvas);
		meter(game.humidity, 60, game.humidity + "/60", barLeft, barRight, size + 2, size, Color.rgb(120, 200, 90), canvas);
	}

	/**
	 * The falling-love date: the floors (lanes), the stairs (zones 0 to 5), the gaps (zones 6 to
	 * 12, each in the box TouchController hit-tests: padded by 20, scaled), the one walkers can
	 * cross (fallHeight) bridged; the walkers; love collected (eventRate) and love wasted
	 * (deadCount of 3).
	 */
	private void drawFallingLove(Canvas canvas) {
		float s = game.scale;
		canvas.drawColor(Color.rgb(255, 232, 240));
		int floor = Math.max(6, (int) (14 * s));
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.rgb(200, 90, 130));
		if (game.lanes != null) {
			for (int i = 0; i < game.lanes.size(); i++) {
				GridCell2 lane = game.lanes.get(i);
				if (lane == null) continue;
				int y = (int) (lane.tileY * s);
				canvas.drawRect(0, y, screenWidth, y + floor, shapePaint);
			}
		}
		int count = game.zoneList == null ? 0 : game.zoneList.size();
		for (int i = 0; i < count; i++) {
			Particle2 zone = game.zoneList.get(i);
			if (zone == null) continue;
			int left = (int) (zone.positionX * s), right = (int) (zone.positionY * s);
			int top = (int) (zone.deltaX * s), bottom = (int) (zone.deltaY * s);
			if (i < 6) {
				// Stairs: three steps up the zone.
				shapePaint.setStyle(Paint.Style.FILL);
				shapePaint.setColor(Color.rgb(170, 120, 200));
				int stepW = Math.max(1, (right - left) / 3), stepH = Math.max(1, (bottom - top) / 3);
				for (int k = 0; k < 3; k++) {
					canvas.drawRect(left + k * stepW, bottom - (k + 1) * stepH, left + (k + 1) * stepW, bottom, shapePaint);
				}
				continue;
			}
			int laneY = -1;
			if (game.lanes != null) {
				for (int k = 0; k < game.lanes.size(); k++) {
					GridCell2 lane = game.lanes.get(k);
					if (lane != null && lane.tileY >= zone.deltaX && lane.tileY <= zone.deltaY) laneY = (int) (lane.tileY * s);
				}
			}
			boolean open = i == game.fallHeight;
			Rect tap = new Rect((int) ((zone.positionX - 20) * s), (int) ((zone.deltaX - 20) * s),
					(int) ((zone.positionY + 20) * s), (int) ((zone.deltaY + 20) * s));
			shapePaint.setStyle(Paint.Style.FILL);
			shapePaint.setColor(open ? Color.argb(120, 255, 215, 80) : Color.argb(70, 255, 255, 255));
			canvas.drawRoundRect(tap.left, tap.top, tap.right, tap.bottom, 12, 12, shapePaint);
			shapePaint.setStyle(Paint.Style.STROKE);
			shapePaint.setStrokeWidth(open ? 4 : 2);
			shapePaint.setColor(open ? Color.rgb(230, 150, 0) : Color.rgb(200, 90, 130));
			canvas.drawRoundRect(tap.left, tap.top, tap.right, tap.bottom, 12, 12, shapePaint);
			if (laneY >= 0) {
				shapePaint.setStyle(Paint.Style.FILL);
				// The hole in the floor, or the bridge over it.
				shapePaint.setColor(open ? Color.rgb(255, 190, 60) : Color.rgb(90, 30, 60));
				canvas.drawRect(left, laneY, right, laneY + floor, shapePaint);
			}
		}
		if (game.walkers != null && game.frameImages != null && game.frameImages.length > 0) {
			for (int i = 0; i < game.walkers.size(); i++) {
				Walker walker = game.walkers.get(i);
				if (walker == null || !walker.visible || walker.state == null) continue;
				if (walker.state == WalkerState.Walk && (walker.handPlacement == null || walker.handPlacement.side == null)) continue;
				walker.draw(canvas);
			}
		}
		// Love collected, and the three loves that may be wasted.
		int size = smallTextSize;
		int x = Math.max(marginX, 8);
		panel(x - 4, 4, x + size * 7, size + size, 215, canvas);
		heart(x + size / 2, size, size, Color.rgb(240, 90, 150), canvas);
		caption(String.valueOf(game.eventRate), x + size + size / 3, size + size / 3, size, Align.LEFT, canvas);
		for (int k = 0; k < 3; k++) {
			heart(x + size * 4 + k * size, size, size * 4 / 5, k < game.deadCount ? Color.rgb(90, 90, 90) : Color.rgb(210, 30, 40), canvas);
		}
		caption(strings.collectLoveHint, screenWidth / 2, size + size / 3, size, Align.CENTER, canvas);
	}

	private void drawMenu(Canvas canvas) {
		fill(game.menuBackground, 255, canvas);
		if (game.isDifficultyEasyWin && game.chocolateAnimation != null) game.chocolateAnimation.draw(canvas);
		if (game.isDifficultyEasyCasual && game.roseAnimation != null) game.roseAnimation.draw(canvas);
		if (game.isDifficultyEasyChallenging && game.giftAnimation != null) game.giftAnimation.draw(canvas);
		if (game.isDifficultyEasyExceptional && game.ringAnimation != null) game.ringAnimation.draw(canvas);
		if (game.isGameOver) {
			text(strings.newGameButton, centerX, centerY - buttonGap, largeTextSize, Align.CENTER, canvas);
			text(strings.dollCollectionTitle, centerX, centerY, largeTextSize, Align.CENTER, canvas);
			text(strings.titleButton, centerX, centerY + buttonGap, largeTextSize, Align.CENTER, canvas);
		} else if (game.isHelpOn && game.menuTutorialIdx <= 0) {
			text(strings.tutorialToggleLine1, centerX, centerY - gap, normalTextSize, Align.CENTER, canvas);
			text(strings.tutorialToggleLine2, centerX, centerY, normalTextSize, Align.CENTER, canvas);
			text(strings.tutorialFirstTimeHint, centerX, centerY + gap, normalTextSize, Align.CENTER, canvas);
		} else {
			text(strings.continueButton, centerX, centerY - buttonGap - buttonGap, largeTextSize, Align.CENTER, canvas);
			text(strings.restartButton, centerX, centerY - buttonGap, largeTextSize, Align.CENTER, canvas);
			text(strings.dollCollectionTitle, centerX, centerY, largeTextSize, Align.CENTER, canvas);
			text(strings.titleButton, centerX, centerY + buttonGap, largeTextSize, Align.CENTER, canvas);
			text(strings.tutorialIsLabel + (game.isHelpOn ? strings.onLabel : strings.offLabel), centerX, centerY + buttonGap + buttonGap, largeTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * TouchController.onDifficultyTap hit-tests Cancel, left-aligned at (marginX, unitGap) in size
	 * unitGap, and the four levels, centred in mediumTextSize, one unitGap apart up from
	 * screenHeight − 90.
	 */
	private void drawDifficultySelect(Canvas canvas) {
		drawBlocksAndHighlight(canvas);
		if (game.isLockedMessageShown) {
			// TouchController does not record which level was tapped, so the general message is
			// shown whole. Any tap dismisses it.
			panel(marginX, centerY - gap - normalTextSize - gap / 4, screenWidth - marginX, centerY - gap + rowHeight * 3 + gap / 2, canvas);
			caption(strings.difficultyLockLine1, centerX, centerY - gap, mediumTextSize, Align.CENTER, canvas);
			caption(strings.difficultyLockLine2, centerX, centerY - gap + rowHeight, mediumTextSize, Align.CENTER, canvas);
			caption(strings.difficultyLockLine3, centerX, centerY - gap + rowHeight + rowHeight, mediumTextSize, Align.CENTER, canvas);
			caption(strings.difficultyLockLine4, centerX, centerY - gap + rowHeight + rowHeight + rowHeight, mediumTextSize, Align.CENTER, canvas);
			return;
		}
		caption(strings.difficultyLabel, centerX, unitGap, normalTextSize, Align.CENTER, canvas);
		text(strings.cancelButton, marginX, unitGap, unitGap, Align.LEFT, canvas);
		text(strings.difficultyEasy, centerX, screenHeight - 90 - unitGap - unitGap - unitGap, mediumTextSize, Align.CENTER, canvas);
		text(strings.difficultyCasual, centerX, screenHeight - 90 - unitGap - unitGap, mediumTextSize, Align.CENTER, canvas);
		text(strings.difficultyChallenging, centerX, screenHeight - 90 - unitGap, mediumTextSize, Align.CENTER, canvas);
		text(strings.difficultyExceptional, centerX, screenHeight - 90, mediumTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onStoryAdvanceTap hit-tests OK, centred at (centerX, screenHeight − 90 − 15)
	 * in normalTextSize. Title and six lines set by TouchController.
	 */
	private void drawStory(Canvas canvas) {
		fill(game.storyImage, 90, canvas);
		caption(game.introText, centerX, offsetY - gap / 2, largeTextSize, Align.CENTER, canvas);
		String[] lines = { game.outroText, game.jobText, game.houseText, game.carText, game.petText, game.friendText };
		int y = offsetY + smallTextSize;
		for (int i = 0; i < lines.length; i++) {
			caption(lines[i], centerX, y, mediumTextSize, Align.CENTER, canvas);
			y += largeTextSize + 2;
		}
		text(strings.okButton, centerX, screenHeight - 90 - 15, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onQuestionTap hits face i for i·w < x < (i+1)·w with
	 * w = faceImages[i].getWidth(), y ignored, so each face is drawn w wide from x = i·w
	 * (TouchController's own unscaled width), height kept in proportion. Cancel is right-aligned at
	 * (screenWidth − marginX, screenHeight − marginX) in normalTextSize.
	 */
	private void drawFace(Canvas canvas) {
		int x = 0;
		if (game.faceImages != null) {
			Rect src = new Rect();
			Rect dst = new Rect();
			for (int i = 0; i < game.faceImages.length; i++) {
				Bitmap face = game.faceImages[i];
				if (face == null) continue;
				int w = face.getWidth();
				int h = face.getHeight();
				int top = centerY - h / 2;
				src.set(0, 0, w, h);
				dst.set(i * w, top, i * w + w, top + h);
				canvas.drawBitmap(face, src, dst, null);
				x = i * w + w;
			}
		}
		// Title and hint sit to the right of the faces, so they take no tap meant for a face.
		int textX = x + (screenWidth - x) / 2;
		caption(strings.selectAppearanceTitle, textX, centerY - gap, largeTextSize, Align.CENTER, canvas);
		caption(strings.appearanceHintLine1, textX, centerY + smallTextSize, mediumTextSize, Align.CENTER, canvas);
		caption(strings.appearanceHintLine2, textX, centerY + smallTextSize + gap / 2 + smallTextSize / 2, mediumTextSize, Align.CENTER, canvas);
		text(strings.cancelButton, screenWidth - marginX, screenHeight - marginX, normalTextSize, Align.RIGHT, canvas);
	}

	/**
	 * TouchController.onStatTap hit-tests the answers, centred in normalTextSize at
	 * centerY − 2·gap, centerY − gap, centerY and centerY + gap, and on the intro page Next at
	 * (centerX, screenHeight − 90).
	 */
	private void drawStatQuestions(Canvas canvas) {
		String prompt;
		String[] answers;
		switch (game.questionNumber) {
			case 1: prompt = strings.scenarioWalkAlley; answers = new String[] { strings.scenarioFindAnotherWay, strings.scenarioAccompanyOption, strings.scenarioConfrontOption }; break;
			case 2: prompt = strings.selfDescribeLabel; answers = new String[] { strings.optionHelpMomKitchen, strings.optionShopGroceries, strings.optionHelpMomHeavy, strings.optionCreateFurniture }; break;
			case 3: prompt = strings.schoolTimeLabel; answers = new String[] { strings.optionBullyWeak, strings.optionGiveDirections, strings.optionWinChess, strings.optionCraftLesson }; break;
			case 4: prompt = strings.optionFavoritePerson; answers = new String[] { strings.figureShakespeare, strings.figureAristotle, strings.figureAlexander, strings.figureCleopatra }; break;
			case 5: prompt = strings.movieWatchLabel; answers = new String[] { strings.movieRatatouille, strings.movieWallE, strings.movieAlice, strings.movieBeautyBeast }; break;
			case 6: prompt = strings.superheroLabel; answers = new String[] { strings.heroOptimusPrime, strings.heroBatman, strings.heroHulk, strings.heroIronMan }; break;
			case 7: prompt = strings.dollOptionBuyMoney; answers = new String[] { strings.dollOptionPaper, strings.dollOptionSave, strings.dollOptionAskMom }; break;
			case 8: prompt = strings.playAsLabel; answers = new String[] { strings.careerTeacher, strings.careerPresident, strings.careerDoctor, strings.careerMother }; break;
			case 9: prompt = strings.oneDayLabel; answers = new String[] { strings.careerCheerleader, strings.careerChef, strings.careerSuperStar, strings.careerFirefighter }; break;
			default: {
				caption(strings.characterPersonalityTitle, centerX, offsetY - gap / 2, largeTextSize, Align.CENTER, canvas);
				caption(strings.personalityIntroLine1, centerX, offsetY + gap, mediumTextSize, Align.CENTER, canvas);
				caption(strings.personalityIntroLine2, centerX, offsetY + gap + rowHeight, mediumTextSize, Align.CENTER, canvas);
				caption(strings.personalityIntroLine3, centerX, offsetY + gap + rowHeight + rowHeight, mediumTextSize, Align.CENTER, canvas);
				caption(strings.personalityNextHint, centerX, offsetY + gap + rowHeight * 4, smallTextSize, Align.CENTER, canvas);
				text(strings.nextButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
				return;
			}
		}
		caption(game.questionNumber + "/9", screenWidth - marginX, unitGap / 2 + smallTextSize / 2, smallTextSize, Align.RIGHT, canvas);
		caption(prompt, centerX, centerY - gap - gap - gap, normalTextSize, Align.CENTER, canvas);
		for (int i = 0; i < answers.length; i++) {
			text(answers[i], centerX, centerY - gap - gap + gap * i, normalTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * TouchController.onHouseTap tests fixed pixels, in size 35, left-aligned: "<" at x 230 and ">"
	 * at x 305 for rows y 160..360 (traits), at centerX + 180 and centerX + 255 for rows y 160..260
	 * (skills). Next at (screenWidth − 15, 40), size 35, right-aligned, only when statBonus is 0.
	 */
	private void drawStatEdit(Canvas canvas) {
		String[] names = { strings.traitCreative, strings.traitLogic, strings.traitLeadership, strings.traitCourage, strings.traitCharming,
				strings.skillCooking, strings.skillSport, strings.skillTeaching };
		int[] values = { game.creativeTrait, game.traitLogic, game.leadershipTrait, game.courageTrait, game.charmingTrait,
				game.cookingSkill, game.sportSkill, game.skillTeaching };
		boolean tutorial = game.isHelpOn && game.statTutorialIdx <= 2;
		caption(strings.reviewPersonalityTitle, centerX, 45, 40, Align.CENTER, canvas);
		caption(strings.traitsLabel, 230, 110, 35, Align.RIGHT, canvas);
		caption(strings.skillsLabel, centerX + 180, 110, 35, Align.RIGHT, canvas);
		for (int i = 0; i < 8; i++) {
			int left = i < 5 ? 230 : centerX + 180;
			int right = i < 5 ? 305 : centerX + 255;
			int y = 160 + 50 * (i < 5 ? i : i - 5);
			caption(names[i], left - 15, y, 35, Align.RIGHT, canvas);
			// The value sits centred between "<" and ">" ("<" is about 20 px wide at size 35).
			caption(String.valueOf(values[i]), (left + 20 + right) / 2, y, 35, Align.CENTER, canvas);
			if (!tutorial) {
				smallButton("<", left, y, 35, canvas);
				smallButton(">", right, y, 35, canvas);
			}
		}
		caption(strings.bonusLabel + ": " + game.statBonus, centerX + 180, 360, 35, Align.RIGHT, canvas);
		if (tutorial) {
			String[][] pages = {
				{ strings.tutorialAdjustLine1, strings.tutorialAdjustLine2, strings.tutorialAdjustLine3 },
				{ strings.tutorialBonusLine1, strings.tutorialBonusLine2, strings.tutorialBonusLine3 },
				{ strings.tutorialCareerLine1, strings.tutorialCareerLine2, strings.tutorialCareerLine3 } };
			String[] page = pages[Math.max(0, game.statTutorialIdx)];
			panel(marginX, 400, screenWidth - marginX, 400 + 50 * 4, canvas);
			for (int i = 0; i < page.length; i++) {
				caption(page[i], centerX, 455 + 50 * i, 35, Align.CENTER, canvas);
			}
			return;
		}
		caption(strings.adjustHintLine1, centerX, 460, 35, Align.CENTER, canvas);
		caption(strings.adjustHintLine2, centerX, 510, 35, Align.CENTER, canvas);
		caption(strings.adjustHintLine3, centerX, 560, 35, Align.CENTER, canvas);
		if (game.statBonus == 0) {
			text(strings.nextButton, screenWidth - 15, 40, 35, Align.RIGHT, canvas);
		}
	}

	/**
	 * A one-glyph left-aligned button with a soft box over its hit area (Label.hitTest: text bounds
	 * plus 10 px each side), so the small glyph shows how far a tap reaches.
	 */
	private void smallButton(String glyph, int x, int y, int size, Canvas canvas) {
		smallButton(glyph, x, y, size, Align.LEFT, canvas);
	}

	/** As above at any alignment; the box is placed as Label.hitTest places the hit area. */
	private void smallButton(String glyph, int x, int y, int size, Align align, Canvas canvas) {
		textPainter.paint.setTextSize(size);
		textPainter.paint.setTextAlign(align);
		Rect bounds = new Rect();
		textPainter.paint.getTextBounds(glyph, 0, glyph.length(), bounds);
		int width = bounds.width();
		bounds.offset(align == Align.CENTER ? x - width / 2 : align == Align.RIGHT ? x - width : x, y);
		bounds.inset(-10, -10);
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.argb(110, 255, 255, 255));
		canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, 6, 6, shapePaint);
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(2);
		shapePaint.setColor(Color.rgb(200, 40, 100));
		canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, 6, 6, shapePaint);
		text(glyph, x, y, size, align, canvas);
	}

	/**
	 * The eight dolls in a 4 × 2 grid, each with its achievement; a dark veil covers locked ones.
	 * TouchController.onMenuReturnTap returns to Menu on any tap, so Back is only a hint.
	 */
	private void drawDollAchievement(Canvas canvas) {
		String[] names = { strings.cheatBeManager, strings.cheatLoveAllBoys, strings.cheatMoneyLabel, strings.cheatGraduateAll,
				strings.cheatPersonalityMax, strings.cheatLoveRescue, strings.cheatWinHighMath, strings.cheatBuyHouse };
		caption(strings.dollCollectionTitle, centerX, gap / 2 + smallTextSize, largeTextSize, Align.CENTER, canvas);
		if (game.dolls != null) {
			int cellWidth = screenWidth / 4;
			int rowTop = gap;
			int rowStep = (screenHeight - 90 - gap - smallTextSize) / 2;
			for (int i = 0; i < game.dolls.length && i < 8; i++) {
				Icon doll = game.dolls[i];
				if (doll == null) continue;
				if (doll.bitmap == null) doll.loadBitmap();
				int w = doll.bounds.width();
				int h = doll.bounds.height();
				int left = cellWidth * (i % 4) + (cellWidth - w) / 2;
				int top = rowTop + rowStep * (i / 4);
				doll.bounds.offsetTo(left, top);
				doll.draw(canvas);
				if (!doll.unlocked) {
					shapePaint.setStyle(Paint.Style.FILL);
					shapePaint.setColor(Color.argb(170, 40, 20, 40));
					canvas.drawRect(doll.bounds, shapePaint);
				}
				caption(names[i], cellWidth * (i % 4) + cellWidth / 2, top + h + smallTextSize + 5, smallTextSize, Align.CENTER, canvas);
			}
		}
		text(strings.backButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	// Helpers shared by the screens below.

	private static boolean usable(Bitmap bitmap) {
		return bitmap != null && !bitmap.isRecycled();
	}

	/** Money as the game shows it elsewhere ("$###,###"). */
	private static String money(int amount) {
		return GameUtils.formatNumber("$###,###,###,###", amount);
	}

	/** "AssistantNurse" → "Assistant Nurse": enum and map-cell names read as words. */
	static String spaced(String name) {
		if (name == null) return "";
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (i > 0 && Character.isUpperCase(c) && Character.isLowerCase(name.charAt(i - 1))) out.append(' ');
			out.append(c);
		}
		return out.toString();
	}

	/** A city cell's name: its label, the name of its place. */
	private static String placeName(LabeledItem cell) {
		return cell == null || cell.label == null ? "" : cell.label;
	}

	/** The name of a place, as its map cell shows it. */
	private String placeName(Location place) {
		return place == null ? "" : game.placeName(place);
	}

	/** Captions one under another, step px apart from baseline y; returns the baseline after the last. */
	private int captions(String[] lines, int x, int y, int step, int size, Align align, Canvas canvas) {
		for (int i = 0; i < lines.length; i++) {
			caption(lines[i], x, y, size, align, canvas);
			y += step;
		}
		return y;
	}

	/** The largest size, up to maxSize, at which every line fits in width. */
	private int fitSize(String[] lines, int width, int maxSize) {
		int widest = labelWidth(lines, maxSize);
		if (widest <= width || widest <= 0) return maxSize;
		return Math.max(10, maxSize * width / widest);
	}

	/**
	 * A tutorial page on a panel from left to right, top down, with the tap hint. While a page
	 * shows, TouchController only turns the page on a tap, so the screen's buttons are not drawn
	 * with it.
	 */
	private void tutorialPage(String[] page, int left, int top, int right, Canvas canvas) {
		int pad = smallTextSize / 2 + 4;
		int size = fitSize(page, right - left - pad - pad, mediumTextSize);
		int step = size + size / 3;
		int hintSize = smallTextSize * 3 / 4;
		int bottom = top + pad + step * page.length + hintSize + pad;
		panel(left, top, right, bottom, 245, canvas);
		captions(page, (left + right) / 2, top + pad + size, step, size, Align.CENTER, canvas);
		caption(strings.tapToContinueHint, right - pad, bottom - pad, hintSize, Align.RIGHT, canvas);
	}

	/** A bar from left to right filled to value of 100, with the value on it. */
	private void bar(int value, int left, int right, int baseline, int size, Canvas canvas) {
		meter(value, 100, String.valueOf(value), left, right, baseline, size,
				value < 30 ? Color.rgb(230, 80, 80) : Color.rgb(240, 120, 170), canvas);
	}

	/**
	 * A clock face at (x, y). The long hand points at handDegrees (0 = twelve, clockwise); the
	 * short hand, if hourDegrees is not negative, at hourDegrees.
	 */
	private void clock(int x, int y, int radius, float handDegrees, float hourDegrees, Canvas canvas) {
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.argb(220, 255, 255, 255));
		canvas.drawCircle(x, y, radius, shapePaint);
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(Math.max(3, radius / 16));
		shapePaint.setColor(Color.rgb(200, 40, 100));
		canvas.drawCircle(x, y, radius, shapePaint);
		shapePaint.setStrokeWidth(Math.max(2, radius / 30));
		for (int i = 0; i < 12; i++) {
			double a = Math.toRadians(i * 30);
			float sin = (float) Math.sin(a), cos = (float) Math.cos(a);
			canvas.drawLine(x + sin * radius * 0.82f, y - cos * radius * 0.82f, x + sin * radius * 0.94f, y - cos * radius * 0.94f, shapePaint);
		}
		shapePaint.setStrokeCap(Paint.Cap.ROUND);
		shapePaint.setColor(Color.rgb(90, 20, 50));
		if (hourDegrees >= 0) {
			double h = Math.toRadians(hourDegrees);
			shapePaint.setStrokeWidth(Math.max(4, radius / 10));
			canvas.drawLine(x, y, x + (float) Math.sin(h) * radius * 0.5f, y - (float) Math.cos(h) * radius * 0.5f, shapePaint);
		}
		double m = Math.toRadians(handDegrees);
		shapePaint.setStrokeWidth(Math.max(3, radius / 16));
		canvas.drawLine(x, y, x + (float) Math.sin(m) * radius * 0.78f, y - (float) Math.cos(m) * radius * 0.78f, shapePaint);
		shapePaint.setStrokeCap(Paint.Cap.BUTT);
		shapePaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(x, y, Math.max(4, radius / 12), shapePaint);
	}

	/** The clock time: timeHourDegree is the hour (0 to 23), minuteAngle turns 6 degrees a minute. */
	private String clockTime() {
		int hour = ((game.timeHourDegree % 24) + 24) % 24;
		int minute = Math.max(0, Math.min(59, game.minuteAngle / 6));
		int shown = hour % 12 == 0 ? 12 : hour % 12;
		return String.format(Locale.US, "%02d:%02d %s", shown, minute, hour < 12 ? "AM" : "PM");
	}

	/** The chosen face, or null while the faces are not loaded. */
	private Bitmap chosenFace() {
		if (game.faceImages == null) return null;
		if (game.selectedFaceIndex < 0 || game.selectedFaceIndex >= game.faceImages.length) return null;
		Bitmap face = game.faceImages[game.selectedFaceIndex];
		return usable(face) ? face : null;
	}

	/** A girl's figure: the chosen face over the body's picture, face faceWidth wide, feet at bottom. */
	private void figure(int centre, int top, int faceWidth, int bottom, Canvas canvas) {
		Bitmap face = chosenFace();
		int faceHeight = face == null ? faceWidth * 5 / 4 : faceWidth * face.getHeight() / Math.max(1, face.getWidth());
		int faceLeft = centre - faceWidth / 2;
		int neck = top + faceHeight - faceHeight / 12;
		if (usable(game.bodyImage)) {
			canvas.drawBitmap(game.bodyImage, null, new Rect(centre - faceWidth * 3 / 4, neck, centre + faceWidth * 3 / 4, bottom), null);
		}
		if (face != null) canvas.drawBitmap(face, null, new Rect(faceLeft, top, faceLeft + faceWidth, top + faceHeight), null);
	}

	/**
	 * The player: her figure, then every worn item that is loaded, each with its own draw (the
	 * items carry their own scaled positions).
	 */
	private void character(int centre, int top, int bottom, Canvas canvas) {
		figure(centre, top, (int) (160 * game.scale), bottom, canvas);
		if (game.currentLowerDress != null && usable(game.currentLowerDress.bitmap)) game.currentLowerDress.draw(canvas);
		if (game.currentUpperDress != null && usable(game.currentUpperDress.bitmap)) game.currentUpperDress.draw(canvas);
		if (game.currentFootwear != null && usable(game.currentFootwear.bitmap)) game.currentFootwear.draw(canvas);
		if (game.currentBag != null && usable(game.currentBag.bitmap)) game.currentBag.draw(canvas);
		if (game.currentHairstyle != null && usable(game.currentHairstyle.bitmap)) game.currentHairstyle.draw(canvas);
	}

	/** The condition names and values, in the order the Home tutorial lists them. */
	private String[] conditionNames() {
		return new String[] { strings.moodLabel, strings.mealLabel, strings.freshLabel, strings.healthLabel,
				strings.enduranceLabel, strings.appealLabel, strings.relationLabel };
	}

	private int[] conditionValues() {
		return new int[] { game.conditionMood, game.conditionMeal, game.conditionFresh, game.conditionHealth,
				game.conditionEndurance, game.conditionAppeal, game.conditionRelation };
	}

	/** Condition rows: name at left, a bar to right, money last; first baseline at top. */
	private void conditions(int left, int right, int top, int step, int size, Canvas canvas) {
		String[] names = conditionNames();
		int[] values = conditionValues();
		int barLeft = left + labelWidth(names, size) + size / 3;
		int y = top;
		for (int i = 0; i < names.length; i++) {
			caption(names[i], left, y, size, Align.LEFT, canvas);
			bar(values[i], barLeft, right, y, size, canvas);
			y += step;
		}
		caption(money(game.conditionMoney), right, y, size, Align.RIGHT, canvas);
	}

	/** The width of the widest of these texts at this size. */
	private int labelWidth(String[] labels, int size) {
		textPainter.paint.setTextSize(size);
		float widest = 0;
		for (int i = 0; i < labels.length; i++) {
			if (labels[i] != null) widest = Math.max(widest, textPainter.paint.measureText(labels[i]));
		}
		return (int) Math.ceil(widest);
	}

	/**
	 * A page of text screens: title, centred lines, over the screen's picture, kept above the
	 * buttons at the bottom (the highest of them stands at screenHeight − 90 − max(marginX,
	 * game.scaledSize25)). Returns the baseline after the last line.
	 */
	private int textPage(String title, String[] lines, Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		int side = Math.max(marginX, 8);
		int width = screenWidth - 4 * side;
		boolean titled = title != null && !title.isEmpty();
		int titleSize = titled ? fitSize(new String[] { title }, width, largeTextSize) : 0;
		int first = titled ? unitGap + gap / 2 : unitGap;
		int limit = screenHeight - 90 - Math.max(marginX, game.scaledSize25) - normalTextSize - smallTextSize / 2;
		int size = fitSize(lines, width, mediumTextSize);
		int step = size + size / 2;
		if (lines.length > 0 && first + size + step * (lines.length - 1) > limit) {
			step = Math.max(smallTextSize, (limit - first) / lines.length);
			size = Math.min(size, step * 5 / 6);
		}
		int top = titled ? unitGap - titleSize - 10 : first - smallTextSize;
		panel(side, top, screenWidth - side, first + step * lines.length, canvas);
		if (titled) caption(title, centerX, unitGap, titleSize, Align.CENTER, canvas);
		return captions(lines, centerX, first + size, step, size, Align.CENTER, canvas);
	}

	// Home and what it opens.

	/**
	 * TouchController.onLinksTap. With the promotion shown: OK, left-aligned at (0, unitGap) in
	 * size unitGap. While the tutorial (11 pages) shows: no buttons. Else, centred at centerX in
	 * normalTextSize, with bottom = screenHeight − 90: Dating or Propose at
	 * bottom − unitGap − 4·gap, Objective at bottom − unitGap − 3·gap, Map at
	 * bottom − unitGap − 2·gap, Menu at unitGap, Rest at bottom − (unitGap + gap), Collection at
	 * bottom − unitGap and Newspaper at bottom; the status picture at (0, 0) in baseBitmap's scaled
	 * size; the three link Rects.
	 */
	private void drawHome(Canvas canvas) {
		if (game.isPromoShown) {
			drawPromo(canvas);
			return;
		}
		fill(game.screenImage, 255, canvas);
		int statusRight = (int) (360 * game.scale);
		int statusBottom = (int) (240 * game.scale);
		if (usable(game.baseBitmap)) {
			statusRight = (int) (game.baseBitmap.getWidth() * game.scale);
			statusBottom = (int) (game.baseBitmap.getHeight() * game.scale);
			canvas.drawBitmap(game.baseBitmap, null, new Rect(0, 0, statusRight, statusBottom), null);
			// What the status picture opens (DetailStatus), in brief.
			int x = statusRight / 2;
			caption(money(game.conditionMoney), x, statusBottom / 4 + normalTextSize / 3, normalTextSize, Align.CENTER, canvas);
			caption(game.titleName(game.currentJobTitle), x, statusBottom / 2 + smallTextSize / 3, smallTextSize, Align.CENTER, canvas);
			caption(game.homeName(game.house), x, statusBottom * 3 / 4 - smallTextSize / 3, smallTextSize, Align.CENTER, canvas);
			caption(strings.difficultyLabel + ": " + game.difficultyName(game.currentDifficulty), x, statusBottom - smallTextSize / 2, smallTextSize * 3 / 4, Align.CENTER, canvas);
		}
		linkBox("f", game.facebookDest, canvas);
		linkBox("t", game.twitterDest, canvas);
		linkBox("blog", game.blogDest, canvas);

		// The player on the left, under the status picture.
		character(statusRight / 2, statusBottom + gap / 4, screenHeight - 90, canvas);

		// Clock, day and hour at the top right, under the links.
		int right = screenWidth - Math.max(marginX, 8);
		int radius = gap * 4 / 5;
		int clockX = right - radius;
		int clockY = (game.blogDest == null ? 0 : Math.max(game.blogDest.bottom, 0)) + smallTextSize / 2 + radius;
		clock(clockX, clockY, radius, game.minuteAngle, (game.timeHourDegree % 12) * 30 + game.minuteAngle / 12f, canvas);
		String day = strings.dateLabel + (game.dayCount + 1);
		String time = clockTime();
		int textRight = clockX - radius - smallTextSize / 2;
		caption(day, textRight, clockY - 5, normalTextSize, Align.RIGHT, canvas);
		caption(time, textRight, clockY + mediumTextSize, mediumTextSize, Align.RIGHT, canvas);
		int clockLeft = textRight - Math.max(labelWidth(new String[] { day }, normalTextSize), labelWidth(new String[] { time }, mediumTextSize));

		// Condition at the bottom right.
		int rowStep = smallTextSize + smallTextSize / 4;
		int conditionLeft = right - labelWidth(conditionNames(), smallTextSize) - smallTextSize / 3 - 6 * smallTextSize;
		conditions(conditionLeft, right, screenHeight - 90 - 7 * rowStep, rowStep, smallTextSize, canvas);

		if (game.isHelpOn && game.homeTutorialIdx <= 10) {
			String[][] pages = {
				{ strings.tutorialHomeLine1, strings.tutorialHomeLine2 },
				{ strings.tutorialMenuHint },
				{ strings.tutorialCharacterHint },
				{ strings.tutorialClothesLine1, strings.tutorialClothesLine2 },
				{ strings.tutorialClockLine1, strings.tutorialClockLine2, strings.tutorialClockLine3 },
				{ strings.tutorialTimeLine1, strings.tutorialTimeLine2, strings.tutorialTimeLine3 },
				{ strings.tutorialConditionLine1, strings.tutorialConditionLine2, strings.tutorialConditionLine3,
					strings.tutorialConditionLine4, strings.tutorialConditionLine5, strings.tutorialConditionLine6 },
				{ strings.tutorialFoodLine1, strings.tutorialFoodLine2, strings.tutorialFoodLine3 },
				{ strings.tutorialLeaveLine1, strings.tutorialLeaveLine2, strings.tutorialLeaveLine3 },
				{ strings.tutorialObjectiveLine1, strings.tutorialObjectiveLine2, strings.tutorialObjectiveLine3 },
				{ strings.tutorialJobLine1, strings.tutorialJobLine2, strings.tutorialJobLine3 } };
			String[] page = pages[Math.max(0, Math.min(pages.length - 1, game.homeTutorialIdx))];
			tutorialPage(page, statusRight + smallTextSize / 2, rowHeight + unitGap, Math.min(conditionLeft, clockLeft) - smallTextSize / 2, canvas);
			return;
		}

		int bottom = screenHeight - 90;
		if (game.currentTarget == Achievement.GotSoulMate || game.currentTarget == Achievement.GotGraduated) {
			text(strings.datingButton, centerX, bottom - unitGap - gap - gap - gap - gap, normalTextSize, Align.CENTER, canvas);
		} else if (game.currentTarget == Achievement.GotMarried) {
			text(strings.proposeButton, centerX, bottom - unitGap - gap - gap - gap - gap, normalTextSize, Align.CENTER, canvas);
		}
		text(strings.objectiveTitle, centerX, bottom - unitGap - gap - gap - gap, normalTextSize, Align.CENTER, canvas);
		text(strings.mapButton, centerX, bottom - unitGap - gap - gap, normalTextSize, Align.CENTER, canvas);
		text(strings.menuButton, centerX, unitGap, normalTextSize, Align.CENTER, canvas);
		text(strings.restButton, centerX, bottom - (unitGap + gap), normalTextSize, Align.CENTER, canvas);
		text(strings.collectionButton, centerX, bottom - unitGap, normalTextSize, Align.CENTER, canvas);
		text(strings.newspaperButton, centerX, bottom, normalTextSize, Align.CENTER, canvas);
	}

	/** A link area (TouchController tests the Rect itself): a small box with its label. */
	private void linkBox(String label, Rect area, Canvas canvas) {
		if (area == null || area.isEmpty()) return;
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.rgb(200, 40, 100));
		canvas.drawRoundRect(area.left, area.top, area.right, area.bottom, 8, 8, shapePaint);
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(3);
		shapePaint.setColor(Color.WHITE);
		canvas.drawRoundRect(area.left + 3, area.top + 3, area.right - 3, area.bottom - 3, 6, 6, shapePaint);
		int size = fitSize(new String[] { label }, area.width() - 12, area.height() * 2 / 3);
		textPainter.paint.setTextSize(size);
		textPainter.paint.setTextAlign(Align.CENTER);
		textPainter.paint.setColor(Color.WHITE);
		canvas.drawText(label, area.centerX(), area.centerY() + size / 3, textPainter.paint);
	}

	/**
	 * The promotion over the whole screen. OK, left-aligned at (0, unitGap) in size unitGap, closes
	 * it; any other tap opens promoUrl.
	 */
	private void drawPromo(Canvas canvas) {
		canvas.drawColor(Color.rgb(250, 190, 215));
		String[] lines = { strings.followHandleLabel, strings.siteUrlLabel, strings.supportUrlLabel, game.promoUrl == null ? "" : game.promoUrl };
		int size = fitSize(lines, screenWidth - 4 * gap, normalTextSize);
		panel(gap, centerY - gap - size, screenWidth - gap, centerY + gap * 2, canvas);
		captions(lines, centerX, centerY - gap / 2, size + size / 2, size, Align.CENTER, canvas);
		text(strings.okButton, 0, unitGap, unitGap, Align.LEFT, canvas);
	}

	/**
	 * TouchController.onBackToMenuTap returns Home on any tap. Traits, skills, condition, boyfriend
	 * and difficulty.
	 */
	private void drawDetailStatus(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		int step = smallTextSize + smallTextSize / 4;
		int left = gap;
		int right = centerX - gap;
		int panelBottom = screenHeight - 90 - smallTextSize - smallTextSize / 2;
		panel(left - smallTextSize / 2, rowHeight - normalTextSize - smallTextSize / 3, screenWidth - gap + smallTextSize / 2, panelBottom, canvas);
		// Traits and skills, left column.
		String[] traitNames = { strings.traitCreative, strings.traitLogic, strings.traitLeadership, strings.traitCourage, strings.traitCharming };
		int[] traitValues = { game.creativeTrait, game.traitLogic, game.leadershipTrait, game.courageTrait, game.charmingTrait };
		String[] skillNames = { strings.skillCooking, strings.skillSport, strings.skillTeaching };
		int[] skillValues = { game.cookingSkill, game.sportSkill, game.skillTeaching };
		int y = rowHeight;
		caption(strings.traitsLabel, left, y, normalTextSize, Align.LEFT, canvas);
		for (int i = 0; i < traitNames.length; i++) {
			y += step;
			caption(traitNames[i], left + smallTextSize, y, smallTextSize, Align.LEFT, canvas);
			caption(String.valueOf(traitValues[i]), right, y, smallTextSize, Align.RIGHT, canvas);
		}
		y += step + normalTextSize - smallTextSize + smallTextSize / 3;
		caption(strings.skillsLabel, left, y, normalTextSize, Align.LEFT, canvas);
		for (int i = 0; i < skillNames.length; i++) {
			y += step;
			caption(skillNames[i], left + smallTextSize, y, smallTextSize, Align.LEFT, canvas);
			caption(String.valueOf(skillValues[i]), right, y, smallTextSize, Align.RIGHT, canvas);
		}
		// Condition, right column, with money under it.
		conditions(centerX + gap / 2, screenWidth - gap, rowHeight + step, step, smallTextSize, canvas);
		// Boyfriend and difficulty, across the bottom of the panel.
		String boyfriend = game.boyfriend == null ? "She" + strings.noBoyfriendSuffix
				: "She" + strings.hasBoyfriendSuffix + ": " + game.boyfriend.name;
		caption(boyfriend, centerX, panelBottom - smallTextSize / 2 - step, mediumTextSize, Align.CENTER, canvas);
		caption(strings.difficultyLabel + ": " + game.difficultyName(game.currentDifficulty), centerX, panelBottom - smallTextSize / 2, smallTextSize, Align.CENTER, canvas);
		caption(strings.tapToContinueHint, centerX, screenHeight - 90 + smallTextSize / 2, smallTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onRentTap. The tutorial (6 pages) comes first. Else, in normalTextSize: Back
	 * left-aligned at (marginX, unitGap), Previous left-aligned at (marginX,
	 * screenHeight − (marginX + 90)) and Next right-aligned at (screenWidth − marginX,
	 * screenHeight − (marginX + 90)). Three vacancies a page from newspaperPage.
	 */
	private void drawNewspaper(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		caption(strings.jobVacanciesTitle, centerX, unitGap, largeTextSize, Align.CENTER, canvas);
		int footer = screenHeight - (marginX + 90);
		int top = unitGap + smallTextSize;
		int blockHeight = (footer - normalTextSize - top) / 3;
		int left = screenWidth / 8;
		int right = screenWidth - left;
		int pad = smallTextSize / 2;
		int count = game.vacancies == null ? 0 : game.vacancies.size();
		for (int k = 0; k < 3; k++) {
			int i = game.newspaperPage + k;
			if (i < 0 || i >= count) continue;
			Candidate entry = game.vacancies.get(i);
			if (entry == null) continue;
			int blockTop = top + k * blockHeight;
			panel(left, blockTop + pad / 2, right, blockTop + blockHeight - pad / 2, canvas);
			// Company and salary, then position and where the company is.
			int y = blockTop + (blockHeight - mediumTextSize - smallTextSize - pad) / 2 + mediumTextSize;
			caption(entry.companyName, left + pad, y, mediumTextSize, Align.LEFT, canvas);
			caption("$" + entry.salary + "/" + strings.hourLabel, right - pad, y, mediumTextSize, Align.RIGHT, canvas);
			y += smallTextSize + pad;
			caption(game.titleName(entry.title), left + pad, y, smallTextSize, Align.LEFT, canvas);
			caption(entry.site == null ? "" : placeName(entry.site), right - pad, y, smallTextSize, Align.RIGHT, canvas);
		}
		if (count > 0) {
			caption((game.newspaperPage / 3 + 1) + "/" + ((count + 2) / 3), centerX, footer, smallTextSize, Align.CENTER, canvas);
		}
		if (game.isHelpOn && game.newspaperTutorialIdx <= 5) {
			String[][] pages = {
				{ strings.tutorialVacancyLine1, strings.tutorialVacancyLine2, strings.tutorialVacancyLine3 },
				{ strings.tutorialBrowseLine1, strings.tutorialBrowseLine2, strings.tutorialVacancyUpdateHint },
				{ strings.tutorialApplyLine1, strings.tutorialApplyLine2, strings.tutorialApplyLine3 },
				{ strings.tutorialSpecificLine1, strings.tutorialSpecificLine2, strings.tutorialSpecificLine3 },
				{ strings.tutorialSkillLine1, strings.tutorialSkillLine2, strings.tutorialSkillLine3 },
				{ strings.tutorialInterviewLine1, strings.tutorialInterviewLine2, strings.tutorialInterviewLine3 } };
			String[] page = pages[Math.max(0, Math.min(pages.length - 1, game.newspaperTutorialIdx))];
			tutorialPage(page, screenWidth / 6, centerY - gap, screenWidth - screenWidth / 6, canvas);
			return;
		}
		text(strings.backButton, marginX, unitGap, normalTextSize, Align.LEFT, canvas);
		text(strings.previousButton, marginX, footer, normalTextSize, Align.LEFT, canvas);
		text(strings.nextButton, screenWidth - marginX, footer, normalTextSize, Align.RIGHT, canvas);
	}

	/**
	 * TouchController.onRestTap hit-tests, in normalTextSize, Back at (centerX, screenHeight − 90)
	 * and Rest at (centerX, screenHeight − 90 − unitGap, only while no rest runs), centred; "<"
	 * right-aligned at (centerX − largeTextSize, centerY) and ">" left-aligned at
	 * (centerX + unitGap, centerY). The clock's hand is spinAngle while the rest runs; sparkles
	 * rise while isSparkling.
	 */
	private void drawEventRest(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		int radius = gap + smallTextSize;
		int clockX = screenWidth / 4;
		if (game.isSpinning) {
			// spinAngle falls from 360 by 20 a tick; the hand turns clockwise with it.
			clock(clockX, centerY, radius, 360 - game.spinAngle, -1, canvas);
			caption(game.spinCount + " " + strings.hourLabel, clockX, centerY + radius + smallTextSize + 10, smallTextSize, Align.CENTER, canvas);
		} else {
			clock(clockX, centerY, radius, game.minuteAngle, (game.timeHourDegree % 12) * 30 + game.minuteAngle / 12f, canvas);
			caption(clockTime(), clockX, centerY + radius + smallTextSize + 10, smallTextSize, Align.CENTER, canvas);
		}
		if (game.isSparkling && game.sparkles != null) {
			for (int i = 0; i < game.sparkles.length; i++) {
				Flake sparkle = game.sparkles[i];
				if (sparkle != null && usable(sparkle.bitmap)) sparkle.draw(canvas);
			}
		}
		// The hours between the arrows ("<" ends at centerX − largeTextSize, ">" starts at
		// centerX + unitGap).
		int valueX = centerX + (unitGap - largeTextSize) / 2;
		caption(strings.restForLabel, valueX, centerY - normalTextSize - smallTextSize / 2, mediumTextSize, Align.CENTER, canvas);
		caption(String.valueOf(game.restHours), valueX, centerY, normalTextSize, Align.CENTER, canvas);
		caption(strings.hourLabel, valueX, centerY + smallTextSize + smallTextSize / 2, smallTextSize, Align.CENTER, canvas);
		smallButton("<", centerX - largeTextSize, centerY, normalTextSize, Align.RIGHT, canvas);
		smallButton(">", centerX + unitGap, centerY, normalTextSize, Align.LEFT, canvas);
		if (!game.isSpinning) {
			text(strings.restButton, centerX, screenHeight - 90 - unitGap, normalTextSize, Align.CENTER, canvas);
		}
		text(strings.backButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onCollectionTap hit-tests, in normalTextSize, Back right-aligned at
	 * (screenWidth − marginX, unitGap), and Upper Dress, Lower Dress, Bag and Foot Wear centred at
	 * y rowHeight + unitGap, rowHeight + 2·unitGap, rowHeight + 3·unitGap and
	 * rowHeight + 4·unitGap.
	 */
	private void drawMyCollection(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		character(screenWidth / 6, rowHeight, screenHeight - 90, canvas);
		caption(strings.myCollectionTitle, centerX, unitGap - unitGap / 4, largeTextSize, Align.CENTER, canvas);
		text(strings.backButton, screenWidth - marginX, unitGap, normalTextSize, Align.RIGHT, canvas);
		text(strings.itemUpperDress, centerX, rowHeight + unitGap, normalTextSize, Align.CENTER, canvas);
		text(strings.itemLowerDress, centerX, rowHeight + unitGap + unitGap, normalTextSize, Align.CENTER, canvas);
		text(strings.itemBag, centerX, rowHeight + unitGap + unitGap + unitGap, normalTextSize, Align.CENTER, canvas);
		text(strings.itemFootWear, centerX, rowHeight + unitGap + unitGap + unitGap + unitGap, normalTextSize, Align.CENTER, canvas);
	}

	// Event screens.

	/**
	 * TouchController.onStoryBranchTap hit-tests OK, centred at (centerX, screenHeight − 90) in
	 * normalTextSize, from the first Playing tick on. GameStateHandler fades the title in
	 * (fadeAlpha from 5·normalTextSize to normalTextSize), sets the three lines at firstLineY,
	 * secondLineY and thirdLineY, and brings the fourth in at footerY (screenHeight + 1000 until
	 * the lines settle), sliding from the right by slideOffset (10·normalTextSize to
	 * normalTextSize).
	 */
	private void drawEventTarget(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		int width = screenWidth - 4 * Math.max(marginX, 8);
		String[] lines = { game.statusFirstLine, game.statusSecondLine, game.statusThirdLine };
		int size = fitSize(lines, width, mediumTextSize);
		int titleSize = fitSize(new String[] { game.statusTitle == null ? "" : game.statusTitle }, width, largeTextSize);
		int titleY = game.firstLineY - size - smallTextSize / 2;
		panel(Math.max(marginX, 8), titleY - titleSize - 10, screenWidth - Math.max(marginX, 8), Math.max(game.thirdLineY, game.firstLineY) + size / 2, canvas);
		if (game.statusTitle != null && !game.statusTitle.isEmpty()) {
			int alpha = game.fadeAlpha <= 0 ? 255 : Math.max(40, Math.min(255, 255 * normalTextSize / game.fadeAlpha));
			textPainter.paint.setTextSize(titleSize);
			textPainter.paint.setTextAlign(Align.CENTER);
			textPainter.paint.setColor(Color.argb(alpha, 90, 20, 50));
			canvas.drawText(game.statusTitle, centerX, titleY, textPainter.paint);
		}
		caption(game.statusFirstLine, centerX, game.firstLineY, size, Align.CENTER, canvas);
		caption(game.statusSecondLine, centerX, game.secondLineY, size, Align.CENTER, canvas);
		caption(game.statusThirdLine, centerX, game.thirdLineY, size, Align.CENTER, canvas);
		if (game.footerY < screenHeight && game.statusFourthLine != null && !game.statusFourthLine.isEmpty()) {
			int footerSize = fitSize(new String[] { game.statusFourthLine }, width, normalTextSize);
			int x = centerX + game.slideOffset - normalTextSize;
			textPainter.paint.setTextSize(footerSize);
			textPainter.paint.setTextAlign(Align.CENTER);
			textPainter.drawWithBackground(game.statusFourthLine, x, game.footerY, Color.argb(210, 255, 255, 255), Color.rgb(200, 40, 100), canvas);
		}
		text(strings.okButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onFamilyTap hit-tests OK, centred at (centerX, screenHeight − (marginX + 90))
	 * in normalTextSize. A new day and the cosmetics that ran out.
	 */
	private void drawEventChangeDay(Canvas canvas) {
		int y = textPage(strings.newDayTitle, new String[] { strings.dateLabel + (game.dayCount + 1), strings.newDayLine1, strings.newDayLine2 }, canvas);
		int footer = screenHeight - (marginX + 90);
		if (game.expiredAccessories != null && !game.expiredAccessories.isEmpty()) {
			int step = smallTextSize + smallTextSize / 3;
			y += smallTextSize / 2;
			for (int i = 0; i < game.expiredAccessories.size() && y < footer - normalTextSize - step; i++) {
				Button item = game.expiredAccessories.get(i);
				if (item == null) continue;
				caption(strings.cosmeticLabelPrefix + item.label + strings.cosmeticRunOutSuffix, centerX, y, smallTextSize, Align.CENTER, canvas);
				y += step;
			}
		}
		text(strings.okButton, centerX, footer, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onFriendTap hit-tests OK, centred at (centerX, screenHeight − (marginX + 90))
	 * in normalTextSize. The weekend and this week's discount (venueMessage).
	 */
	private void drawEventWeekEnd(Canvas canvas) {
		int y = textPage(strings.weekendTitle, new String[] { strings.weekendLine1, strings.weekendLine2, strings.discountWeekLabel }, canvas);
		if (game.venueMessage != null && !game.venueMessage.isEmpty()) {
			int size = fitSize(new String[] { game.venueMessage }, screenWidth - 4 * gap, normalTextSize);
			textPainter.paint.setTextSize(size);
			textPainter.paint.setTextAlign(Align.CENTER);
			textPainter.drawWithBackground(game.venueMessage, centerX, y + size / 2, Color.rgb(200, 40, 100), Color.WHITE, canvas);
		}
		text(strings.okButton, centerX, screenHeight - (marginX + 90), normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onLoseTap hit-tests Pay at (centerX, screenHeight − (marginX + 90)) in
	 * normalTextSize, LEFT-aligned (it starts at the centre). The bill lines GameStateHandler set:
	 * rent (billRent) or house credit (billInstallment) by residence, power (billElectricity),
	 * water (billWater), security (billMaintenance), garbage (billTax), others (billOthers) and the
	 * total (billTotal).
	 */
	private void drawEventMonthlyBill(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		boolean renting = game.house == Residence.Dormitory || game.house == Residence.ApartmentCheap || game.house == Residence.ApartmentLuxury;
		String[] lines = {
			renting ? strings.rentLabel + game.billRent : strings.houseCreditLabel + game.billInstallment,
			strings.powerLabel + game.billElectricity,
			strings.waterLabel + game.billWater,
			strings.securityLabel + game.billMaintenance,
			strings.garbageLabel + game.billTax,
			strings.othersLabel + game.billOthers };
		int footer = screenHeight - (marginX + 90);
		int left = centerX - 5 * mediumTextSize;
		int panelBottom = footer - normalTextSize - smallTextSize / 2;
		panel(left - gap / 2, unitGap - largeTextSize - 10, screenWidth - left + gap / 2, panelBottom, canvas);
		caption(strings.monthlyBillTitle, centerX, unitGap, largeTextSize, Align.CENTER, canvas);
		int hintY = unitGap + smallTextSize + smallTextSize / 2;
		caption(strings.payBillHint, centerX, hintY, smallTextSize, Align.CENTER, canvas);
		// Six lines, a rule, and the total, spread over what is left of the panel.
		int first = hintY + smallTextSize / 2;
		int step = Math.max(smallTextSize, (panelBottom - smallTextSize / 2 - first) / (lines.length + 1));
		int size = Math.min(mediumTextSize, step * 4 / 5);
		int y = captions(lines, left, first + step, step, size, Align.LEFT, canvas);
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(2);
		shapePaint.setColor(Color.rgb(200, 40, 100));
		canvas.drawLine(left, y - step + size / 3, screenWidth - left, y - step + size / 3, shapePaint);
		caption(strings.billTotalLabel + game.billTotal, left, y, size, Align.LEFT, canvas);
		text(strings.payButton, centerX, footer, normalTextSize, Align.LEFT, canvas);
	}

	/**
	 * TouchController.onCheckupDoneTap hit-tests OK, centred at (centerX, screenHeight − 90) in
	 * normalTextSize.
	 */
	private void drawEventIll(Canvas canvas) {
		textPage("", new String[] { strings.collapseLine1, strings.collapseLine2 }, canvas);
		text(strings.okButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onPayTap hit-tests Pay, centred at (centerX, screenHeight − (marginX + 90))
	 * in normalTextSize. The bill's title and amount.
	 */
	private void drawEventBill(Canvas canvas) {
		textPage(game.billTitle == null ? "" : game.billTitle, new String[] { strings.totalDollarLabel + game.billAmount, money(game.conditionMoney) }, canvas);
		text(strings.payButton, centerX, screenHeight - (marginX + 90), normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onIntroTap hit-tests Restart, centred at (centerX, screenHeight − 90) in
	 * normalTextSize. The homecoming ending.
	 */
	private void drawLose(Canvas canvas) {
		textPage(strings.homecomingTitle, new String[] { strings.homecomingLine1, strings.homecomingLine2, strings.homecomingLine3,
				strings.homecomingLine4, strings.homecomingLine5, strings.homecomingLine6 }, canvas);
		text(strings.restartButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onStreetTap hit-tests OK, centred at (centerX, screenHeight − 90) in
	 * normalTextSize.
	 */
	private void drawEventRobbed(Canvas canvas) {
		textPage("", new String[] { strings.robberyLine1, strings.robberyLine2, strings.robberyLine3, strings.robberyLine4 }, canvas);
		text(strings.okButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onHomeStreetTap hit-tests OK, centred at (centerX, screenHeight − 90) in
	 * normalTextSize.
	 */
	private void drawEventViolateTraffic(Canvas canvas) {
		textPage("", new String[] { strings.policeLine1, strings.policeLine2, strings.policeLine3, strings.policeLine4 }, canvas);
		text(strings.okButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onHomeBuyTap hit-tests, centred in normalTextSize, Cancel at
	 * (screenWidth / 4, screenHeight − game.scaledSize25 − 90) and Buy-and-move or Rent-and-move at
	 * (screenWidth − screenWidth / 4, screenHeight − game.scaledSize25 − 90), buy for House and
	 * HouseElite. The place on offer and its cost.
	 */
	private void drawEventBuyOrRent(Canvas canvas) {
		String cost;
		boolean sale = game.currentVenue == Venue.HOUSE;
		Location place = game.currentLocation;
		if (place == Location.House) {
			cost = strings.priceLabel + money(sale ? 116100 : 129000);
		} else if (place == Location.HouseElite) {
			cost = strings.priceLabel + money(sale ? 9000000 : 9999999);
		} else {
			Residence residence = place == Location.ApartmentCheap ? Residence.ApartmentCheap
					: place == Location.ApartmentLux ? Residence.ApartmentLuxury : Residence.Dormitory;
			Offsets bill = game.monthlyBills == null ? null : game.monthlyBills.get(residence);
			cost = bill == null ? "" : strings.rentLabel + bill.rentFee;
		}
		textPage(strings.movingServiceTitle, new String[] { placeName(place), strings.movingLine1, strings.movingLine2, strings.movingLine3,
				strings.movingLine4, cost, strings.movingServiceTitle + " " + money(game.healthValue * 100) }, canvas);
		int y = screenHeight - game.scaledSize25 - 90;
		text(strings.cancelButton, screenWidth / 4, y, normalTextSize, Align.CENTER, canvas);
		text(place == Location.House || place == Location.HouseElite ? strings.buyMoveButton : strings.rentMoveButton,
				screenWidth - screenWidth / 4, y, normalTextSize, Align.CENTER, canvas);
	}

	// The city: map, street, venues.

	/**
	 * TouchController.onTargetTap: the tutorial (4 pages) comes first; then a tap picks
	 * cityGrid[x / cellWidth][y / cellHeight], so the grid is drawn from (0, 0) in those cells.
	 * While confirming, OK at (centerX, centerY) and Cancel at (centerX, centerY + unitGap) are
	 * drawn last of all by draw() (drawTravelConfirm).
	 */
	private void drawMap(Canvas canvas) {
		int cw = game.cellWidth, ch = game.cellHeight;
		if (game.cityGrid == null || cw <= 0 || ch <= 0) return;
		int labelSize = smallTextSize * 3 / 4;
		for (int x = 0; x < game.cityGrid.length; x++) {
			for (int y = 0; y < game.cityGrid[x].length; y++) {
				LabeledItem cell = game.cityGrid[x][y];
				int left = x * cw, top = y * ch;
				boolean park = cell == null || cell.location == null;
				// A branch of an everyday place (not enabled) is drawn lighter than a place of its own.
				boolean branch = !park && !cell.enabled;
				shapePaint.setStyle(Paint.Style.FILL);
				shapePaint.setColor(park ? Color.rgb(170, 215, 150) : branch ? Color.rgb(255, 236, 242) : Color.rgb(255, 205, 222));
				canvas.drawRect(left, top, left + cw, top + ch, shapePaint);
				shapePaint.setStyle(Paint.Style.STROKE);
				shapePaint.setStrokeWidth(branch ? 1 : 2);
				shapePaint.setColor(park ? Color.rgb(120, 170, 100) : Color.rgb(200, 40, 100));
				canvas.drawRect(left + 3, top + 3, left + cw - 3, top + ch - 3, shapePaint);
				if (park) continue;
				boolean selected = game.isConfirmingTravel && cell == game.selectedCell;
				if (selected) {
					shapePaint.setStyle(Paint.Style.FILL);
					shapePaint.setColor(Color.argb(150, 255, 230, 80));
					canvas.drawRect(left + 3, top + 3, left + cw - 3, top + ch - 3, shapePaint);
					shapePaint.setStyle(Paint.Style.STROKE);
					shapePaint.setStrokeWidth(6);
					shapePaint.setColor(Color.rgb(230, 150, 0));
					canvas.drawRect(left + 3, top + 3, left + cw - 3, top + ch - 3, shapePaint);
				}
				cellLabel(placeName(cell), left, top, cw, ch, labelSize, canvas);
			}
		}
		// The player's token in her cell.
		int tx = game.currentLocationX * cw + cw - cw / 6, ty = game.currentLocationY * ch + ch / 5;
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.rgb(200, 40, 100));
		canvas.drawCircle(tx, ty, Math.min(cw, ch) / 8, shapePaint);
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(3);
		shapePaint.setColor(Color.WHITE);
		canvas.drawCircle(tx, ty, Math.min(cw, ch) / 8, shapePaint);
		if (game.isHelpOn && game.mapTutorialIdx <= 3) {
			String[][] pages = {
				{ strings.tutorialBuildingLine1, strings.tutorialBuildingLine2, strings.tutorialBuildingLine3 },
				{ strings.tutorialTokenLine1, strings.tutorialTokenLine2, strings.tutorialTokenLine3 },
				{ strings.tutorialGasLine1, strings.tutorialGasLine2, strings.tutorialGasLine3 },
				{ strings.tutorialStreetLine1, strings.tutorialStreetLine2, strings.tutorialStreetLine3 } };
			String[] page = pages[Math.max(0, Math.min(pages.length - 1, game.mapTutorialIdx))];
			tutorialPage(page, screenWidth / 6, centerY - gap, screenWidth - screenWidth / 6, canvas);
		}
	}

	/** A cell's name centred in it, on two lines when it does not fit on one. */
	private void cellLabel(String name, int left, int top, int width, int height, int size, Canvas canvas) {
		int room = width - 12;
		int cx = left + width / 2;
		textPainter.paint.setTextSize(size);
		int split = name.indexOf(' ', name.length() / 2 - 1);
		if (split < 0) split = name.lastIndexOf(' ');
		if (textPainter.paint.measureText(name) <= room || split < 0) {
			caption(name, cx, top + height / 2 + size / 3, fitSize(new String[] { name }, room, size), Align.CENTER, canvas);
		} else {
			String[] lines = { name.substring(0, split), name.substring(split + 1) };
			int fitted = fitSize(lines, room, size);
			captions(lines, cx, top + height / 2 - fitted / 6, fitted + fitted / 6, fitted, Align.CENTER, canvas);
		}
	}

	/**
	 * The travel question over the map: the picked place, and OK at (centerX, centerY) and Cancel
	 * at (centerX, centerY + unitGap), centred in normalTextSize.
	 */
	private void drawTravelConfirm(Canvas canvas) {
		String question = strings.goToLabel + placeName(game.selectedCell);
		int width = fitSize(new String[] { question }, screenWidth, normalTextSize);
		textPainter.paint.setTextSize(width);
		int half = (int) textPainter.paint.measureText(question) / 2 + gap / 2;
		half = Math.max(half, 3 * normalTextSize);
		panel(centerX - half, centerY - unitGap - normalTextSize, centerX + half, centerY + unitGap + smallTextSize, canvas);
		caption(question, centerX, centerY - unitGap + normalTextSize / 3, width, Align.CENTER, canvas);
		text(strings.okButton, centerX, centerY, normalTextSize, Align.CENTER, canvas);
		text(strings.cancelButton, centerX, centerY + unitGap, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * Street (no buttons): the ride in the owned car (Backdrop draws itself bottom-left when its
	 * image is loaded) or a walk, the trip's progress, and the remarks overheard on the way.
	 */
	private void drawStreet(Canvas canvas) {
		// The trip runs with the frames drawn: one cell of the map every tripLength frames, and
		// freshValue counts the cells left. GameStateHandler ends the trip at 0. The clock moves
		// with the trip, one step a frame, as a task's does.
		if (game.loadPhase == LoadPhase.Playing && game.freshValue > 0) {
			game.advanceAngle(1);
			game.tripProgress++;
			game.tripFrames = game.tripLength - game.tripProgress;
			if (game.tripProgress >= game.tripLength) {
				game.tripProgress = 0;
				game.tripFrames = game.tripLength;
				game.freshValue--;
			}
		}
		int horizon = screenHeight / 2;
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.rgb(190, 225, 250));
		canvas.drawRect(0, 0, screenWidth, horizon, shapePaint);
		shapePaint.setColor(Color.rgb(110, 110, 120));
		canvas.drawRect(0, horizon + gap, screenWidth, screenHeight, shapePaint);
		shapePaint.setColor(Color.rgb(200, 200, 205));
		canvas.drawRect(0, horizon, screenWidth, horizon + gap, shapePaint);
		float progress = game.tripLength > 0 ? Math.max(0f, Math.min(1f, game.tripProgress / (float) game.tripLength)) : 0f;
		// Road marks drift back as the trip goes on.
		shapePaint.setColor(Color.WHITE);
		int dash = gap;
		int shift = (int) (progress * 20 * dash) % (2 * dash);
		int roadY = horizon + gap + (screenHeight - horizon - gap) / 2;
		for (int x = -shift; x < screenWidth; x += 2 * dash) {
			canvas.drawRect(x, roadY - 4, x + dash, roadY + 4, shapePaint);
		}
		Backdrop car = game.ownedCar;
		if (car != null && usable(car.image)) {
			car.draw(canvas);
		} else {
			int figureWidth = (int) (80 * game.scale);
			int walkX = marginX + figureWidth + (int) ((screenWidth - 2 * marginX - 2 * figureWidth) * progress);
			figure(walkX, horizon - figureWidth, figureWidth, horizon + gap - 5, canvas);
		}
		// Where to, and how far along.
		int barLeft = screenWidth / 4, barRight = screenWidth - screenWidth / 4;
		caption(strings.goToLabel + placeName(game.currentLocation), centerX, smallTextSize + 10, smallTextSize, Align.CENTER, canvas);
		// healthValue is the trip's length in cells, freshValue the cells still to cross.
		int trip = game.healthValue > 0 ? (int) (100 * (game.healthValue - game.freshValue + progress) / game.healthValue) : 0;
		bar(trip, barLeft, barRight, smallTextSize * 2 + 20, smallTextSize * 3 / 4, canvas);
		// GameStateHandler keeps partnerText from an earlier trip when it picks no remark
		// (playerText ""), so the reply shows only with its line.
		if (game.playerText != null && !game.playerText.isEmpty()) {
			int size = fitSize(new String[] { game.playerText, game.partnerText == null ? "" : game.partnerText }, screenWidth * 2 / 3, mediumTextSize);
			textPainter.paint.setTextSize(size);
			textPainter.paint.setTextAlign(Align.LEFT);
			textPainter.drawWithBackground(game.playerText, marginX + 10, unitGap + gap, Color.WHITE, Color.rgb(90, 20, 50), canvas);
			if (game.partnerText != null && !game.partnerText.isEmpty()) {
				textPainter.paint.setTextSize(size);
				textPainter.paint.setTextAlign(Align.RIGHT);
				textPainter.drawWithBackground(game.partnerText, screenWidth - marginX - 10, unitGap + gap + size * 2, Color.rgb(255, 230, 240), Color.rgb(90, 20, 50), canvas);
			}
		}
	}

	/**
	 * The Map button, centred at (centerX, screenHeight − 90) in normalTextSize; tested first on
	 * the venue screens.
	 */
	private void mapButtonCentre(Canvas canvas) {
		text(strings.mapButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * The Work button, centred at (centerX, screenHeight − 90 − gap) in normalTextSize, only at the
	 * player's own company from 9 to 17.
	 */
	private void workButton(Canvas canvas) {
		if (game.currentCompany == game.currentLocation && game.timeHourDegree >= 9 && game.timeHourDegree <= 17) {
			text(strings.workButton, centerX, screenHeight - 90 - gap, normalTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * The job list (TouchController.tryShowInterview): the vacancies at this location, the j-th
	 * centred at (centerX, rowHeight + unitGap + normalTextSize + unitGap + unitGap·j) in
	 * smallTextSize, tappable only from 9 to 14; outside those hours they show as plain text, with
	 * interviewHoursMessage between the heading and the first row.
	 * Close, where the venue has one, right-aligned at (screenWidth − marginX, rowHeight) in
	 * normalTextSize.
	 */
	private void jobList(boolean closable, Canvas canvas) {
		caption(strings.selectPositionLine1, centerX, rowHeight + unitGap, mediumTextSize, Align.CENTER, canvas);
		caption(strings.selectPositionLine2, centerX, rowHeight + unitGap + normalTextSize, mediumTextSize, Align.CENTER, canvas);
		boolean open = game.timeHourDegree >= 9 && game.timeHourDegree <= 14;
		int j = 0;
		if (game.vacancies != null) {
			for (int i = 0; i < game.vacancies.size(); i++) {
				Candidate entry = game.vacancies.get(i);
				if (entry == null || entry.site == null || entry.site.location != game.currentLocation) continue;
				String row = strings.applyJobButton + " " + entry.companyName + " $" + String.valueOf(entry.salary) + "/" + strings.hourLabel;
				int y = rowHeight + unitGap + normalTextSize + unitGap + unitGap * j;
				if (open) {
					text(row, centerX, y, smallTextSize, Align.CENTER, canvas);
				} else {
					caption(row, centerX, y, smallTextSize, Align.CENTER, canvas);
				}
				j++;
			}
		}
		if (!open) {
			caption(strings.interviewHoursMessage, centerX, rowHeight + unitGap + normalTextSize + unitGap / 2, smallTextSize, Align.CENTER, canvas);
		}
		if (closable) {
			text(strings.closeButton, screenWidth - marginX, rowHeight, normalTextSize, Align.RIGHT, canvas);
		}
	}

	/** A venue's name at the top, and the clock time at the bottom left (jobs and work keep hours). */
	private void venueTitle(String title, Canvas canvas) {
		caption(title, centerX, rowHeight, largeTextSize, Align.CENTER, canvas);
		caption(clockTime(), Math.max(marginX, 8), screenHeight - 90, smallTextSize, Align.LEFT, canvas);
	}

	/**
	 * TouchController.onDateTap, in normalTextSize: mapButtonCentre; with the list open, jobList
	 * with Close; else Test Drive, centred at (centerX, actionRow()), and workButton. actionRow()
	 * is rowHeight + unitGap + normalTextSize + normalTextSize + unitGap.
	 */
	private void drawCarShowroom(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		mapButtonCentre(canvas);
		if (game.isJobListOpen) {
			venueTitle(strings.jobVacanciesTitle, canvas);
			jobList(true, canvas);
			return;
		}
		venueTitle(strings.carShowroomTitle, canvas);
		caption(strings.carRideMessage, centerX, rowHeight + unitGap, mediumTextSize, Align.CENTER, canvas);
		caption(strings.testDriveHint, centerX, rowHeight + unitGap + normalTextSize, mediumTextSize, Align.CENTER, canvas);
		text(strings.testDriveButton, centerX, rowHeight + unitGap + normalTextSize + normalTextSize + unitGap, normalTextSize, Align.CENTER, canvas);
		workButton(canvas);
	}

	/**
	 * TouchController.onStoreTap, in normalTextSize: Map left-aligned at (marginX,
	 * game.defaultSize); with the list open, jobList without Close; else workButton.
	 */
	private void drawProperty(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		text(strings.mapButton, marginX, game.defaultSize, normalTextSize, Align.LEFT, canvas);
		if (game.isJobListOpen) {
			venueTitle(strings.jobVacanciesTitle, canvas);
			jobList(false, canvas);
		} else {
			venueTitle(placeName(Location.Property), canvas);
			workButton(canvas);
		}
		caption(strings.rentBuyHint, centerX, screenHeight - 90 - smallTextSize - smallTextSize / 3, smallTextSize, Align.CENTER, canvas);
		caption(strings.goToSiteHintLine1, centerX, screenHeight - 90, smallTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onCarTap, in size 35: Buy centred at (centerX, screenHeight − 90);
	 * Next + " >> " right-aligned at (screenWidth − 15, centerY); " << " + Previous left-aligned at
	 * (0, centerY); Back left-aligned at (5, game.defaultSize). The car on show (cars[carIndex])
	 * and its price.
	 */
	private void drawTestDrive(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.rgb(235, 225, 230));
		canvas.drawRect(0, screenHeight * 2 / 3, screenWidth, screenHeight, shapePaint);
		Backdrop car = null;
		if (game.cars != null && game.carIndex >= 0 && game.carIndex < game.cars.length) car = game.cars[game.carIndex];
		if (car != null) {
			if (usable(car.image)) car.draw(canvas);
			caption(car.label, centerX, unitGap, largeTextSize, Align.CENTER, canvas);
		}
		caption(strings.priceLabel + (game.languageLabel == null ? "" : game.languageLabel), centerX, unitGap + largeTextSize + 10, normalTextSize, Align.CENTER, canvas);
		caption(money(game.conditionMoney), screenWidth - 15, unitGap, smallTextSize, Align.RIGHT, canvas);
		text(strings.buyButton, centerX, screenHeight - 90, 35, Align.CENTER, canvas);
		text(strings.nextButton + " >> ", screenWidth - 15, centerY, 35, Align.RIGHT, canvas);
		text(" << " + strings.previousButton, 0, centerY, 35, Align.LEFT, canvas);
		text(strings.backButton, 5, game.defaultSize, 35, Align.LEFT, canvas);
	}

	/**
	 * TouchController.onMajorSelectTap hit-tests Map, left-aligned at (marginX, game.defaultSize)
	 * in normalTextSize (the rows are tested on the same tap), and the six majors' rows
	 * (artDesignText … managementText, set by GameStateHandler), centred at centerX in
	 * smallTextSize, from y rowHeight + unitGap to rowHeight + 6·unitGap. collegeMessage (set by
	 * TouchController: no credit, class hours, graduated) under them.
	 */
	private void drawCollege(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		String[] rows = { game.artDesignText, game.fashionText, game.archaeologyText, game.accountingText, game.nursingText, game.managementText };
		int half = labelWidth(rows, smallTextSize) / 2 + smallTextSize;
		panel(centerX - half, rowHeight + unitGap - unitGap / 2 - smallTextSize / 2, centerX + half, rowHeight + unitGap * 6 + unitGap / 2 - smallTextSize / 2, 150, canvas);
		caption(strings.collegeMajorTitle, centerX, rowHeight, largeTextSize, Align.CENTER, canvas);
		caption(money(game.conditionMoney), screenWidth - Math.max(marginX, 8), rowHeight, smallTextSize, Align.RIGHT, canvas);
		caption(clockTime(), Math.max(marginX, 8), screenHeight - 90, smallTextSize, Align.LEFT, canvas);
		for (int i = 0; i < rows.length; i++) {
			button(rows[i], centerX, rowHeight + unitGap * (i + 1), smallTextSize, Align.CENTER, canvas);
		}
		if (game.collegeMessage != null && !game.collegeMessage.isEmpty()) {
			notice(game.collegeMessage, screenHeight - 90, canvas);
		}
		text(strings.mapButton, marginX, game.defaultSize, normalTextSize, Align.LEFT, canvas);
	}

	/**
	 * TouchController.onCheckUpTap, in normalTextSize: mapButtonCentre; jobList with Close; else
	 * Check up at (centerX, actionRow()) and workButton.
	 */
	private void drawHospital(Canvas canvas) {
		if (venuePage(strings.visitCheckUpLine1, strings.visitCheckUpLine2, canvas)) {
			text(strings.checkUpButton, centerX, actionRow(), normalTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * TouchController.onClinicTap hit-tests OK, left-aligned at (marginX, game.defaultSize) in
	 * normalTextSize. GameStateHandler's verdict and the costs it charged.
	 */
	private void drawCheckupResult(Canvas canvas) {
		textPage(strings.checkUpResultTitle, new String[] { game.titleText, game.subtitleText,
				strings.checkUpCostLabel + " $" + orEmpty(game.checkUpCostText),
				strings.medicineCostLabel + " $" + orEmpty(game.medicineCostText),
				strings.totalCostLabel + " $" + orEmpty(game.totalText),
				money(game.conditionMoney) }, canvas);
		text(strings.okButton, marginX, game.defaultSize, normalTextSize, Align.LEFT, canvas);
	}

	/**
	 * TouchController.onFoodCourtTap, in normalTextSize: mapButtonCentre; jobList with Close; else
	 * Order at (centerX, actionRow()) and workButton.
	 */
	private void drawCafe(Canvas canvas) {
		if (venuePage(strings.coffeeOrderLine1, strings.coffeeOrderLine2, canvas)) {
			text(strings.orderButton, centerX, actionRow(), normalTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * TouchController.onFastFoodTap, for Restaurant and FastFood, in normalTextSize:
	 * mapButtonCentre; jobList with Close; else Order at (centerX, actionRow()) and workButton.
	 */
	private void drawRestaurant(Canvas canvas) {
		if (venuePage(strings.menuLine1, strings.menuLine2, canvas)) {
			text(strings.orderButton, centerX, actionRow(), normalTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * TouchController.onMovieTap, in normalTextSize: mapButtonCentre; jobList with Close; else
	 * Fitness at (centerX, actionRow()) and workButton.
	 */
	private void drawGym(Canvas canvas) {
		if (venuePage(strings.fitnessLine1, strings.fitnessLine2, canvas)) {
			text(strings.fitnessTitle, centerX, actionRow(), normalTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * TouchController.onMuseumTap, in normalTextSize: mapButtonCentre; jobList with Close; else
	 * workButton only.
	 */
	private void drawMuseum(Canvas canvas) {
		venuePage(strings.helpMessage, "", canvas);
	}

	/**
	 * TouchController.onPoliceTap, in normalTextSize: mapButtonCentre; jobList with Close; else
	 * workButton only.
	 */
	private void drawPolice(Canvas canvas) {
		venuePage(strings.helpMessage, "", canvas);
	}

	/**
	 * TouchController.onReceptionistTap, for offices, studios and the school, in normalTextSize:
	 * mapButtonCentre; jobList with Close; else workButton only.
	 */
	private void drawReceptionist(Canvas canvas) {
		venuePage(strings.serveMessage, strings.helpMessage, canvas);
	}

	/**
	 * TouchController.onDeptStoreTap, for DeptStore and ElectronicCenter, in normalTextSize:
	 * mapButtonCentre; with the shop open (acting only at DeptStore), Previous left-aligned at
	 * (marginX, rowHeight), Next right-aligned at (screenWidth − marginX, rowHeight) and
	 * accessorySlots, or slotDialog with Buy for activeDialog; else jobList with Close; else
	 * Lipstick at (screenWidth / 4, actionRow()), Nail Color one unitGap under it, Parfume at
	 * (screenWidth − screenWidth / 4, actionRow()), Another one unitGap under it, and workButton.
	 */
	private void drawStore(Canvas canvas) {
		if (game.isShopOpen) {
			shopPage(canvas);
			if (game.currentLocation != Location.DeptStore) {
				// TouchController answers no shop tap away from the department store.
				caption(strings.shoppingLine1, centerX, rowHeight + unitGap, mediumTextSize, Align.CENTER, canvas);
				caption(strings.shoppingLine2, centerX, rowHeight + unitGap + normalTextSize, mediumTextSize, Align.CENTER, canvas);
				return;
			}
			Button item = game.activeDialog;
			if (item == null) {
				text(strings.previousButton, marginX, rowHeight, normalTextSize, Align.LEFT, canvas);
				text(strings.nextButton, screenWidth - marginX, rowHeight, normalTextSize, Align.RIGHT, canvas);
				slotGrid(game.accessorySlots, rowHeight + smallTextSize / 2, canvas);
			} else {
				slotDialog(strings.ownQuestionLabel + item.label + "?", usable(item.icon) ? item.icon : null, item.label, item.posY, item.posX,
						strings.buyButton, centerY, centerY + offsetY, normalTextSize, canvas);
			}
			return;
		}
		if (venuePage(strings.shoppingLine1, strings.shoppingLine2, canvas)) {
			int row = actionRow();
			text(strings.itemLipstick, screenWidth / 4, row, normalTextSize, Align.CENTER, canvas);
			text(strings.itemNailColor, screenWidth / 4, row + unitGap, normalTextSize, Align.CENTER, canvas);
			text(strings.itemParfume, screenWidth - screenWidth / 4, row, normalTextSize, Align.CENTER, canvas);
			text(strings.anotherButton, screenWidth - screenWidth / 4, row + unitGap, normalTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * TouchController.onBoutiqueTap, in normalTextSize: mapButtonCentre; with the shop open, by
	 * shopCategory, Previous left-aligned at (unitGap, rowHeight), Next right-aligned at
	 * (screenWidth − unitGap, rowHeight) and the category's slots, or slotDialog with Buy (size 35
	 * for dresses, normalTextSize for bags and footwear); else jobList with Close; else Upper Dress
	 * at (screenWidth / 4, actionRow()), Lower Dress one unitGap under it, Bag at
	 * (screenWidth − screenWidth / 4, actionRow()), Foot Wear one unitGap under it, and workButton.
	 */
	private void drawBoutique(Canvas canvas) {
		if (game.isShopOpen) {
			shopPage(canvas);
			if (game.shopCategory == null) return;
			String own = strings.ownQuestionLabel;
			switch (game.shopCategory) {
				case UpperDresses: {
					Badge item = game.selectedUpperDress;
					if (item == null) {
						carouselButtons(unitGap, canvas);
						slotRow(game.upperDressSlots, canvas);
					} else {
						slotDialog(own + item.label + "?", item.bitmap, item.label, item.marginX, item.marginY,
								strings.buyButton, centerY, centerY + offsetY, 35, canvas);
					}
					break;
				}
				case LowerDresses: {
					BitmapSprite item = game.selectedLowerDress;
					if (item == null) {
						carouselButtons(unitGap, canvas);
						slotRow(game.lowerDressSlots, canvas);
					} else {
						slotDialog(own + item.label + "?", item.bitmap, item.label, item.gridColumn, item.gridRow,
								strings.buyButton, centerY, centerY + offsetY, 35, canvas);
					}
					break;
				}
				case Bags: {
					Sprite item = game.selectedBag;
					if (item == null) {
						carouselButtons(unitGap, canvas);
						slotGrid(game.bagSlots, rowHeight + smallTextSize / 2, canvas);
					} else {
						slotDialog(own + item.label + "?", item.bitmap, item.label, item.layer, item.variant,
								strings.buyButton, centerY, centerY + offsetY, normalTextSize, canvas);
					}
					break;
				}
				case Footwears: {
					OwnedSprite item = game.selectedFootwear;
					if (item == null) {
						carouselButtons(unitGap, canvas);
						slotGrid(game.footwearSlots, rowHeight + smallTextSize / 2, canvas);
					} else {
						slotDialog(own + item.label + "?", item.bitmap, item.label, item.layer, item.variant,
								strings.buyButton, centerY, centerY + offsetY, normalTextSize, canvas);
					}
					break;
				}
				default:
					break;
			}
			return;
		}
		if (venuePage(strings.collectionLine1, strings.collectionLine2, canvas)) {
			int row = actionRow();
			text(strings.itemUpperDress, screenWidth / 4, row, normalTextSize, Align.CENTER, canvas);
			text(strings.itemLowerDress, screenWidth / 4, row + unitGap, normalTextSize, Align.CENTER, canvas);
			text(strings.itemBag, screenWidth - screenWidth / 4, row, normalTextSize, Align.CENTER, canvas);
			text(strings.itemFootWear, screenWidth - screenWidth / 4, row + unitGap, normalTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * TouchController.onBridalTap, in normalTextSize: mapButtonCentre; with the shop open, Previous
	 * left-aligned at (unitGap, rowHeight), Next right-aligned at (screenWidth − unitGap,
	 * rowHeight) and the wedding dresses in upperDressSlots, or slotDialog with Buy (the shop stays
	 * open after a buy); else jobList with Close; else Admire at (centerX, actionRow()) and
	 * workButton.
	 */
	private void drawBridal(Canvas canvas) {
		if (game.isShopOpen) {
			shopPage(canvas);
			Badge item = game.selectedUpperDress;
			if (item == null) {
				carouselButtons(unitGap, canvas);
				slotRow(game.upperDressSlots, canvas);
			} else {
				slotDialog(strings.ownQuestionLabel + item.label + "?", item.bitmap, item.label, item.marginX, item.marginY,
						strings.buyButton, centerY, centerY + offsetY, normalTextSize, canvas);
			}
			return;
		}
		if (venuePage(strings.weddingLine1, strings.weddingLine2, canvas)) {
			text(strings.admireButton, centerX, actionRow(), normalTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * TouchController.onHairSalonTap, in normalTextSize: mapButtonCentre; with the shop open,
	 * Previous left-aligned at (marginX, normalTextSize), Next right-aligned at
	 * (screenWidth − marginX, normalTextSize) and hairstyleSlots, or the chosen style with OK at
	 * (centerX, screenHeight − 90 − game.scaledSize200 − largeTextSize) and Cancel at (centerX,
	 * screenHeight − 90 − game.scaledSize200); else jobList with Close; else Hair Treatment at
	 * (centerX, actionRow()) and workButton.
	 */
	private void drawHairSaloon(Canvas canvas) {
		if (game.isShopOpen) {
			shopPage(canvas);
			ActorSprite item = game.selectedHairstyle;
			int footer = screenHeight - 90 - game.scaledSize200;
			if (item == null) {
				text(strings.previousButton, marginX, normalTextSize, normalTextSize, Align.LEFT, canvas);
				text(strings.nextButton, screenWidth - marginX, normalTextSize, normalTextSize, Align.RIGHT, canvas);
				String line = strings.hairCollectionLine1 + " " + strings.hairCollectionLine2;
				caption(line, centerX, rowHeight + smallTextSize, fitSize(new String[] { line }, screenWidth / 2, smallTextSize), Align.CENTER, canvas);
				slotGrid(game.hairstyleSlots, rowHeight + smallTextSize + smallTextSize / 2, canvas);
			} else {
				slotDialog(strings.hairTreatLine + item.label, item.bitmap, item.label, item.layer, item.variant,
						strings.okButton, footer - largeTextSize, footer, normalTextSize, canvas);
			}
			return;
		}
		if (venuePage(strings.hairGreeting1, strings.hairGreeting2, canvas)) {
			text(strings.hairTreatmentTitle, centerX, actionRow(), normalTextSize, Align.CENTER, canvas);
		}
	}

	/**
	 * TouchController.onDressesTap, in normalTextSize: Back at (centerX, screenHeight − 90); by
	 * shopCategory, Previous left-aligned at (marginX, rowHeight), Next right-aligned at
	 * (screenWidth − marginX, rowHeight) and the owned dresses, or slotDialog with Wear.
	 */
	private void drawDresses(Canvas canvas) {
		boolean upper = game.shopCategory == ShopCategory.UpperDresses;
		wardrobePage(upper ? strings.itemUpperDress : strings.itemLowerDress, canvas);
		String wear = strings.wearQuestionLabel;
		if (upper) {
			Badge item = game.selectedUpperDress;
			if (item == null) {
				carouselButtons(marginX, canvas);
				slotRow(game.upperDressSlots, canvas);
			} else {
				slotDialog(wear + item.label + "?", item.bitmap, item.label, item.marginX, item.marginY,
						strings.wearButton, centerY, centerY + offsetY, normalTextSize, canvas);
			}
		} else {
			BitmapSprite item = game.selectedLowerDress;
			if (item == null) {
				carouselButtons(marginX, canvas);
				slotRow(game.lowerDressSlots, canvas);
			} else {
				slotDialog(wear + item.label + "?", item.bitmap, item.label, item.gridColumn, item.gridRow,
						strings.wearButton, centerY, centerY + offsetY, normalTextSize, canvas);
			}
		}
		text(strings.backButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onBagsTap, in normalTextSize: Back at (centerX, screenHeight − 90); Previous
	 * left-aligned at (marginX, rowHeight), Next right-aligned at (screenWidth − marginX,
	 * rowHeight) and bagSlots, or slotDialog with Wear.
	 */
	private void drawBags(Canvas canvas) {
		wardrobePage(strings.itemBag, canvas);
		Sprite item = game.selectedBag;
		if (item == null) {
			carouselButtons(marginX, canvas);
			slotGrid(game.bagSlots, rowHeight + smallTextSize / 2, canvas);
		} else {
			slotDialog(strings.wearQuestionLabel + item.label + "?", item.bitmap, item.label, item.layer, item.variant,
					strings.wearButton, centerY, centerY + offsetY, normalTextSize, canvas);
		}
		text(strings.backButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onFootwearTap, in normalTextSize: as Bags, with footwearSlots and
	 * selectedFootwear.
	 */
	private void drawFootwear(Canvas canvas) {
		wardrobePage(strings.itemFootWear, canvas);
		OwnedSprite item = game.selectedFootwear;
		if (item == null) {
			carouselButtons(marginX, canvas);
			slotGrid(game.footwearSlots, rowHeight + smallTextSize / 2, canvas);
		} else {
			slotDialog(strings.wearQuestionLabel + item.label + "?", item.bitmap, item.label, item.layer, item.variant,
					strings.wearButton, centerY, centerY + offsetY, normalTextSize, canvas);
		}
		text(strings.backButton, centerX, screenHeight - 90, normalTextSize, Align.CENTER, canvas);
	}

	/**
	 * TouchController.onJobTap hit-tests Back, left-aligned at (marginX, game.defaultSize) in
	 * normalTextSize. The interview's outcome for chosenVacancy: the offer (company, title, salary)
	 * when isInterviewPassed, else the refusal and what the job asks.
	 */
	private void drawEventInterview(Canvas canvas) {
		Candidate vacancy = game.chosenVacancy;
		ArrayList<String> lines = new ArrayList<String>();
		if (vacancy == null) {
			if (!game.isInterviewPassed) lines.add(strings.rejectedMessage);
		} else if (game.isInterviewPassed) {
			lines.add(strings.hireOfferLine1 + orEmpty(vacancy.companyName));
			lines.add(strings.hireOfferAsA + game.titleName(vacancy.title)
					+ strings.hireOfferWithSalary + "$" + vacancy.salary + "/" + strings.hourLabel);
			lines.add(strings.workHoursMessage);
		} else {
			lines.add(orEmpty(vacancy.companyName) + (vacancy.title == null ? "" : " - " + game.titleName(vacancy.title)));
			lines.add(strings.rejectedMessage);
			if (vacancy.major != null) lines.add(strings.requiredMajorLabel + majorName(vacancy.major));
			if (vacancy.previousTitle != null) lines.add(strings.previousJobTitleLabel + game.titleName(vacancy.previousTitle));
		}
		textPage(strings.interviewTitle, lines.toArray(new String[0]), canvas);
		text(strings.backButton, marginX, game.defaultSize, normalTextSize, Align.LEFT, canvas);
	}

	// Helpers of the venue, shop and wardrobe screens.

	/** A hit-tested text, skipped while its string is not set yet. */
	private void button(String label, int x, int y, int size, Align align, Canvas canvas) {
		if (label != null) text(label, x, y, size, align, canvas);
	}

	private static String orEmpty(String text) {
		return text == null ? "" : text;
	}

	/**
	 * The y of a venue's main action button:
	 * rowHeight + unitGap + normalTextSize + normalTextSize + unitGap.
	 */
	private int actionRow() {
		return rowHeight + unitGap + normalTextSize + normalTextSize + unitGap;
	}

	/** A message on a highlight, centred at baseline y, fitted to the view's width. */
	private void notice(String message, int y, Canvas canvas) {
		int size = fitSize(new String[] { message }, screenWidth - 4 * gap, smallTextSize);
		textPainter.paint.setTextSize(size);
		textPainter.paint.setTextAlign(Align.CENTER);
		textPainter.drawWithBackground(message, centerX, y, Color.argb(230, 255, 255, 255), Color.rgb(200, 40, 100), canvas);
	}

	/**
	 * A venue with no shop open, in TouchController's order: picture and mapButtonCentre; the job
	 * list with Close while isJobListOpen (returns false); else the place's name, its two greeting
	 * lines and workButton (returns true: the caller adds its action buttons at actionRow()).
	 */
	private boolean venuePage(String line1, String line2, Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		mapButtonCentre(canvas);
		if (game.isJobListOpen) {
			venueTitle(strings.jobVacanciesTitle, canvas);
			jobList(true, canvas);
			return false;
		}
		venueTitle(placeName(game.currentLocation), canvas);
		caption(line1, centerX, rowHeight + unitGap, mediumTextSize, Align.CENTER, canvas);
		caption(line2, centerX, rowHeight + unitGap + normalTextSize, mediumTextSize, Align.CENTER, canvas);
		if (game.currentCompany == game.currentLocation && (game.timeHourDegree < 9 || game.timeHourDegree > 17)) {
			caption(strings.workHoursMessage, centerX, screenHeight - 90 - gap, smallTextSize, Align.CENTER, canvas);
		}
		workButton(canvas);
		return true;
	}

	/** An open shop: picture, mapButtonCentre, the place's name and the clock. */
	private void shopPage(Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		mapButtonCentre(canvas);
		venueTitle(placeName(game.currentLocation), canvas);
	}

	/** A wardrobe page of My Collection: picture, the kind of item as the title, and the money. */
	private void wardrobePage(String kind, Canvas canvas) {
		fill(game.screenImage, 255, canvas);
		caption(kind, centerX, rowHeight, largeTextSize, Align.CENTER, canvas);
		caption(money(game.conditionMoney), screenWidth - Math.max(marginX, 8), screenHeight - 90, smallTextSize, Align.RIGHT, canvas);
	}

	/**
	 * Previous left-aligned at (x, rowHeight) and Next right-aligned at (screenWidth − x,
	 * rowHeight), in normalTextSize.
	 */
	private void carouselButtons(int x, Canvas canvas) {
		text(strings.previousButton, x, rowHeight, normalTextSize, Align.LEFT, canvas);
		text(strings.nextButton, screenWidth - x, rowHeight, normalTextSize, Align.RIGHT, canvas);
	}

	/** The bottom of the slot area: above the Map or Back button at screenHeight − 90. */
	private int slotBottom() {
		return screenHeight - 90 - normalTextSize;
	}

	/**
	 * The three dress slots in one row from top rowHeight + smallTextSize / 2 (TouchController
	 * tests each where it was drawn).
	 */
	private void slotRow(Object[] slots, Canvas canvas) {
		if (slots == null) return;
		int top = rowHeight + smallTextSize / 2;
		for (int j = 0; j < slots.length && j < 3; j++) {
			if (slots[j] != null) drawSlot(slots[j], slotCell(j, 0, 1, top, slotBottom()), canvas);
		}
	}

	/** A [3][2] slot grid, three across and two down from top, as Game fills it (slots[j][i], row i). */
	private void slotGrid(Object[][] slots, int top, Canvas canvas) {
		if (slots == null) return;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < slots.length && j < 3; j++) {
				if (slots[j] != null && i < slots[j].length && slots[j][i] != null) {
					drawSlot(slots[j][i], slotCell(j, i, 2, top, slotBottom()), canvas);
				}
			}
		}
	}

	/**
	 * Cell (column, row) of a grid three across and rows down between unitGap and
	 * screenWidth − unitGap.
	 */
	private Rect slotCell(int column, int row, int rows, int top, int bottom) {
		int width = (screenWidth - 2 * unitGap) / 3;
		int height = (bottom - top) / rows;
		int left = unitGap + column * width;
		int cellTop = top + row * height;
		return new Rect(left, cellTop, left + width, cellTop + height);
	}

	/**
	 * One slot in its cell: the picture centred, drawn with the method that sets its hit rect
	 * (Badge.drawAt: x from its scaledX, y absolute; BitmapSprite, Sprite, ActorSprite
	 * drawHighlighted: from their scaled x, y; OwnedSprite.drawHighlighted and Button.draw:
	 * absolute), and its name, price and appeal under it.
	 */
	private void drawSlot(Object slot, Rect cell, Canvas canvas) {
		if (slot instanceof Badge) {
			Badge item = (Badge) slot;
			if (!usable(item.bitmap)) item.loadBitmap();
			int[] at = slotPlace(cell, item.scaledWidth, item.scaledHeight, item.label, item.marginX, item.marginY, canvas);
			item.drawAt(canvas, at[0] - item.scaledX, at[1]);
		} else if (slot instanceof BitmapSprite) {
			BitmapSprite item = (BitmapSprite) slot;
			if (!usable(item.bitmap)) item.load();
			int[] at = slotPlace(cell, item.width, item.height, item.label, item.gridColumn, item.gridRow, canvas);
			item.drawHighlighted(canvas, at[0] - item.posX, at[1] - item.posY);
		} else if (slot instanceof Sprite) {
			Sprite item = (Sprite) slot;
			if (!usable(item.bitmap)) item.loadBitmap();
			int[] at = slotPlace(cell, item.width, item.height, item.label, item.layer, item.variant, canvas);
			item.drawHighlighted(canvas, at[0] - item.x, at[1] - item.y);
		} else if (slot instanceof OwnedSprite) {
			OwnedSprite item = (OwnedSprite) slot;
			if (!usable(item.bitmap)) item.loadBitmap();
			int[] at = slotPlace(cell, item.width, item.height, item.label, item.layer, item.variant, canvas);
			item.drawHighlighted(canvas, at[0], at[1]);
		} else if (slot instanceof ActorSprite) {
			ActorSprite item = (ActorSprite) slot;
			if (!usable(item.bitmap)) item.loadBitmap();
			int[] at = slotPlace(cell, item.width, item.height, item.label, item.layer, item.variant, canvas);
			item.drawHighlighted(canvas, at[0] - item.x, at[1] - item.y);
		} else if (slot instanceof Button) {
			Button item = (Button) slot;
			if (!usable(item.icon)) item.loadIcon();
			int[] at = slotPlace(cell, item.buttonWidth, item.buttonHeight, item.label, item.posY, item.posX, canvas);
			item.draw(canvas, at[0], at[1]);
		}
	}

	/**
	 * Places a picture of width × height at the middle of its cell with two caption lines under it
	 * (name; price and appeal), draws the captions on a soft plate, and returns the picture's
	 * {left, top}.
	 */
	private int[] slotPlace(Rect cell, int width, int height, String label, int price, int appeal, Canvas canvas) {
		int size = smallTextSize * 3 / 4;
		int step = size + size / 3;
		int frame = 8;
		// The slot's 10 px frame reaches 5 px outside the picture; the captions start below it.
		int block = height + frame + frame / 2 + 2 * step;
		int top = cell.top + Math.max(frame, (cell.height() - block) / 2);
		int left = cell.centerX() - width / 2;
		String detail = money(price) + "  " + strings.appealLabel + " +" + appeal;
		String[] lines = { orEmpty(label), detail };
		int fitted = fitSize(lines, cell.width() - 2 * frame, size);
		int half = labelWidth(lines, fitted) / 2 + frame;
		int y = top + height + frame + frame / 2 + fitted;
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.argb(170, 255, 255, 255));
		canvas.drawRoundRect(cell.centerX() - half, y - fitted - frame / 2, cell.centerX() + half, y + step + fitted / 3, 6, 6, shapePaint);
		caption(lines[0], cell.centerX(), y, fitted, Align.CENTER, canvas);
		caption(lines[1], cell.centerX(), y + step, fitted, Align.CENTER, canvas);
		return new int[] { left, top };
	}

	/**
	 * A panel with the question, game.shopMessage, the item's picture (left column), its name,
	 * price and appeal (right column), and the confirm button at (centerX, confirmY) and Cancel at
	 * (centerX, cancelY), centred at size, in the middle column.
	 */
	private void slotDialog(String question, Bitmap picture, String name, int price, int appeal,
			String confirm, int confirmY, int cancelY, int size, Canvas canvas) {
		int pad = smallTextSize / 2;
		int left = screenWidth / 8, right = screenWidth - screenWidth / 8;
		int top = rowHeight + pad;
		int bottom = cancelY + smallTextSize;
		panel(left, top, right, bottom, 225, canvas);
		int questionSize = fitSize(new String[] { question }, right - left - 2 * pad, mediumTextSize);
		int y = top + pad + questionSize;
		caption(question, centerX, y, questionSize, Align.CENTER, canvas);
		y += mediumTextSize;
		if (game.shopMessage != null && !game.shopMessage.isEmpty()) {
			notice(game.shopMessage, y, canvas);
		}
		int boxTop = y + pad;
		int boxBottom = bottom - pad;
		int column = (right - left) / 3;
		// The picture, at its scaled size, made smaller only if the column is too small for it.
		if (usable(picture)) {
			float w = picture.getWidth() * game.scale, h = picture.getHeight() * game.scale;
			float fit = Math.min(1f, Math.min((column - 2 * pad) / w, (boxBottom - boxTop) / h));
			int pw = (int) (w * fit), ph = (int) (h * fit);
			int px = left + column / 2 - pw / 2, py = (boxTop + boxBottom) / 2 - ph / 2;
			canvas.drawBitmap(picture, null, new Rect(px, py, px + pw, py + ph), null);
		}
		// Name, price and appeal.
		String[] lines = { orEmpty(name), strings.priceLabel + money(price), strings.appealLabel + " +" + appeal };
		int textSize = fitSize(lines, column - 2 * pad, mediumTextSize);
		int step = textSize + textSize / 2;
		int x = right - column / 2;
		int first = (boxTop + boxBottom) / 2 - step + textSize / 3;
		captions(lines, x, first, step, textSize, Align.CENTER, canvas);
		text(confirm, centerX, confirmY, size, Align.CENTER, canvas);
		text(strings.cancelButton, centerX, cancelY, size, Align.CENTER, canvas);
	}
}
