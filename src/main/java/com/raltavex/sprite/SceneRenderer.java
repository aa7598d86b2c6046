package com.raltavex.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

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
			default: break;
		}
		if (game.floatingIcon != null) {
			game.floatingIcon.draw(canvas, textPainter);
		}
	}

	/** Button text: white fill in a dark ring, readable on any background. */
	void text(String text, int x, int y, int size, Align align, Canvas canvas) {
		textPainter.paint.setTextSize(size);
		textPainter.paint.setTextAlign(align);
		textPainter.drawOutlined(text, x, y, Color.rgb(120, 20, 60), Color.WHITE, canvas);
	}

	private void drawTitle(Canvas canvas) {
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
		text(game.languageNames[0], centerX, centerY, normalTextSize, Align.CENTER, canvas);
		text(game.languageNames[1], centerX, centerY + gap, normalTextSize, Align.CENTER, canvas);
		text(game.languageNames[2], centerX, centerY + gap + gap, normalTextSize, Align.CENTER, canvas);
	}

	private void drawMenu(Canvas canvas) {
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
}
