package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;

import com.raltavex.common.GameView;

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
		strings = game.headerPanel;
		screenWidth = game.view.getWidth();
		screenHeight = game.view.getHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		marginX = game.cashDelta;
		smallTextSize = game.nightTimer;
		mediumTextSize = game.eventTimer;
		normalTextSize = game.noiseLevel;
		largeTextSize = game.aiTimer;
		rowHeight = game.moodLevel;
		unitGap = game.scaledSize84;
		gap = game.hungerLevel;
		buttonGap = game.scaledSize117;
		titleTextSize = game.scaledSize133;
		offsetY = game.scaledSize167;

		canvas.drawColor(Color.rgb(255, 228, 236));
		// A screen's own objects exist only once its Loading phase has run.
		if (game.menuWidget == LoadPhase.Loading && game.currentScreen != Screen.Title) {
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
			default: break;
		}
		if (game.floatingIcon != null) {
			game.floatingIcon.draw(canvas, textPainter);
		}
	}

	/** A screen's picture stretched over the whole view, at the given alpha. */
	void fill(Bitmap picture, int alpha, Canvas canvas) {
		if (picture == null) return;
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
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.argb(190, 255, 255, 255));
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

	private void drawMenu(Canvas canvas) {
		fill(game.menuBackground, 255, canvas);
		if (game.isDifficultyEasyWin && game.buttonRenderer != null) game.buttonRenderer.draw(canvas);
		if (game.isDifficultyEasyCasual && game.achievements != null) game.achievements.draw(canvas);
		if (game.isDifficultyEasyChallenging && game.dialogRenderer != null) game.dialogRenderer.draw(canvas);
		if (game.isDifficultyEasyExceptional && game.hudRenderer != null) game.hudRenderer.draw(canvas);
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

	/** TC onDifficultyTap: cancel (MX, U) size U left; the four levels size M centred, one U apart up from H − 90. */
	private void drawDifficultySelect(Canvas canvas) {
		drawBlocksAndHighlight(canvas);
		if (game.isLockedMessageShown) {
			// TC does not record which level was tapped, so the general message is shown whole.
			// Any tap dismisses it.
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

	/** TC onStoryAdvanceTap: OK at (cx, H − 90 − 15), size N, centred. Title and six lines set by TC. */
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
	 * TC onQuestionTap: face i is hit for i·w < x < (i+1)·w with w = faceImages[i].getWidth(), y
	 * ignored, so each face is drawn w wide from x = i·w (TC's own unscaled width), height kept in
	 * proportion. Cancel at (W − MX, H − MX), size N, right-aligned.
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

	/** TC onStatTap: answers size N centred at cy − 2G, cy − G, cy, cy + G; Next at (cx, H − 90) on the intro page. */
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
	 * TC onHouseTap: fixed pixels, size 35, left-aligned. "<" at x 230 and ">" at x 305 for rows
	 * y 160..360 (traits), at cx + 180 and cx + 255 for rows y 160..260 (skills). Next at
	 * (W − 15, 40), size 35, right-aligned, only when statBonus is 0.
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
		textPainter.paint.setTextSize(size);
		textPainter.paint.setTextAlign(Align.LEFT);
		Rect bounds = new Rect();
		textPainter.paint.getTextBounds(glyph, 0, glyph.length(), bounds);
		bounds.offset(x, y);
		bounds.inset(-10, -10);
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(Color.argb(110, 255, 255, 255));
		canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, 6, 6, shapePaint);
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(2);
		shapePaint.setColor(Color.rgb(200, 40, 100));
		canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, 6, 6, shapePaint);
		text(glyph, x, y, size, Align.LEFT, canvas);
	}

	/**
	 * The eight dolls in a 4 × 2 grid, each with its achievement; a dark veil covers locked ones.
	 * TC onMenuReturnTap returns to Menu on any tap, so Back is only a hint.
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
}
