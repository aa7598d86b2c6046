/*
 * Runs one catching level drawn on the host Game's view. The constructor caches the view size, and
 * loadResources decodes every bitmap, builds four IdleAnimation throwers and the Basket catcher.
 * Each frame, update ticks the active throwers, spawns or reuses a FallingDrop whenever a
 * thrower's animation starts, and scores catches and misses against the catcher's bounds. It then
 * returns NONE, WIN or LOSE. draw paints the scene from the same shared lists and counters.
 * loadResources must run before update, draw or setCatcherX, because catcher and the bitmaps are
 * null until then; release frees the bitmaps at the end.
 */
package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.raltavex.mygirlmonika.R;

import java.util.ArrayList;
import java.util.List;

public class ThrowLevel {
	/**
	 * Sizes are read once here, so the view must already be laid out. For example, height 800
	 * gives halfHeight 400 and quarterHeight 200, which draw uses for its colour bands.
	 */
	public ThrowLevel(Game host) {
		this.host = host;
		resources = host.view.getResources();
		height = host.view.getHeight();
		halfHeight = height / 2;
		quarterHeight = halfHeight / 2;
		width = host.view.getWidth();

	}

	/**
	 * Steps run in a fixed order: throwers spawn drops, then drops are tested against the
	 * catcher's current left and right, then the catcher moves, then the result is decided. catchX
	 * and y reach the catcher only when no POW freeze is running; dir goes to every drop.
	 */
	public GameResult update(int catchX, int y, int dir) {
		// Only the first activeTrashCount throwers tick, so the higher list indexes stay idle
		// until the score unlocks them.
		for(int i = 0; i < activeTrashCount; i++) {
			IdleAnimation state = (IdleAnimation)trashItems.get(i);
			state.tick();
			// The first thrower start hides the ready message for good, and each start launches a
			// drop from that thrower's position.
			if (state.justStarted) {
				showMessage = false;
				spawnParatrooper(state.x, state.y);
			}
		}
		for(int i = 0; i < paratroopers.size(); i++) {
			FallingDrop s = (FallingDrop)paratroopers.get(i);
			DropResult result = s.update(catcher.left, catcher.right, dir);
			switch (result) {
			// Each catch kind pauses the drop and adds a different score: 1, 2 or 5.
			case CATCH1: {
				s.paused = true;
				host.musicSound.play(100.0F);
				this.score += 1;
			} break;
			case CATCH2: {
				s.paused = true;
				host.musicSound.play(100.0F);
				this.score += 2;
			} break;
			case CATCH3: {
				s.paused = true;
				host.musicSound.play(100.0F);
				this.score += 5;
			} break;
			// A missed drop is paused and counted; maxWasted such misses lose the level.
			case WASTED: {
				s.paused = true;
				host.awSound5.play(100.0F);
				this.wastedCount += 1;
			} break;
			// POW does not pause the drop. It restarts a 50-update freeze each time it occurs.
			case POW: {
				host.explodeSound.play(100.0F);
				powTimer = 50;
				catcher.showSpecial = true;
			} break;
			}
		}
		// While powTimer is above zero the catcher keeps its special look and ignores catchX. From
		// 50 it takes 50 updates to reach zero, and the catcher moves again on the 51st.
		if (powTimer > 0) {
			powTimer -= 1;
		} else {
			catcher.showSpecial = false;
			catcher.move(catchX, y);
		}
		GameResult result = GameResult.NONE;
		// The win test comes first, so a frame that reaches 41 points wins even if the miss limit
		// is hit in the same frame.
		if (this.score > 40) {
			result = GameResult.WIN;
		} else {
			// More throwers become active as the score rises.
			if (this.score > 15) {
				activeTrashCount = 4;
			} else if (this.score > 10) {
				activeTrashCount = 3;
			} else if (this.score > 5) {
				activeTrashCount = 2;
			}
			if (this.wastedCount >= this.maxWasted) {
				result = GameResult.LOSE;
			}
		}
		return result;
	}

	/**
	 * Recycles every decoded bitmap and nulls its reference, so a second call skips them.
	 */
	public void release() {
		if (starBitmap != null) {
			starBitmap.recycle();
			starBitmap = null;
		}
		if (catchShadowBitmap != null) {
			catchShadowBitmap.recycle();
			catchShadowBitmap = null;
		}
		if (powBitmap != null) {
			powBitmap.recycle();
			powBitmap = null;
		}
		if (throwerBitmap != null) {
			throwerBitmap.recycle();
			throwerBitmap = null;
		}
		// The frame arrays themselves stay allocated, so loadResources can refill them in place.
		for (int j = 0; j < throwerFrames.length; j++) {
			if (throwerFrames[j] != null) {
				throwerFrames[j].recycle();
				throwerFrames[j] = null;
			}
		}
		for (int j = 0; j < ballFrames.length; j++) {
			if (ballFrames[j] != null) {
				ballFrames[j].recycle();
				ballFrames[j] = null;
			}
		}
		for (int j = 0; j < smokeFrames.length; j++) {
			if (smokeFrames[j] != null) {
				smokeFrames[j].recycle();
				smokeFrames[j] = null;
			}
		}
		for (int j = 0; j < bombFrames.length; j++) {
			if (bombFrames[j] != null) {
				bombFrames[j].recycle();
				bombFrames[j] = null;
			}
		}
		for (int j = 0; j < parachuteFrames.length; j++) {
			if (parachuteFrames[j] != null) {
				parachuteFrames[j].recycle();
				parachuteFrames[j] = null;
			}
		}
		for (int j = 0; j < trashFrames.length; j++) {
			if (trashFrames[j] != null) {
				trashFrames[j].recycle();
				trashFrames[j] = null;
			}
		}
		for (int j = 0; j < catchFrames.length; j++) {
			if (catchFrames[j] != null) {
				catchFrames[j].recycle();
				catchFrames[j] = null;
			}
		}
		if (trashBitmap != null) {
			trashBitmap.recycle();
			trashBitmap = null;
		}
	}

	/**
	 * x and y place the throwers in a diagonal stair above the ground line at height - 90. The
	 * throwers are shifted up and right by x per step.
	 */
	public void loadResources(int x, int y) {
		throwerBitmap = BitmapFactory.decodeResource(resources, R.drawable.pelempar);
		throwerFrames[0] = BitmapFactory.decodeResource(resources, R.drawable.pelempar0000);
		throwerFrames[1] = BitmapFactory.decodeResource(resources, R.drawable.pelempar0001);
		throwerFrames[2] = BitmapFactory.decodeResource(resources, R.drawable.pelempar0002);
		throwerFrames[3] = BitmapFactory.decodeResource(resources, R.drawable.pelempar0003);
		throwerFrames[4] = BitmapFactory.decodeResource(resources, R.drawable.pelempar0004);

		ballFrames[0] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_bola0000);
		ballFrames[1] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_bola0001);
		ballFrames[2] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_bola0002);
		ballFrames[3] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_bola0003);
		ballFrames[4] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_bola0004);

		smokeFrames[0] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_asap0000);
		smokeFrames[1] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_asap0001);
		smokeFrames[2] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_asap0002);
		smokeFrames[3] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_asap0003);
		smokeFrames[4] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_asap0004);
		smokeFrames[5] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_asap0005);
		smokeFrames[6] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_asap0006);
		smokeFrames[7] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_asap0007);
		smokeFrames[8] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_asap0008);
		smokeFrames[9] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_asap0009);

		bombFrames[0] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_bom0000);
		bombFrames[1] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_bom0001);
		bombFrames[2] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_bom0002);
		bombFrames[3] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_bom0003);
		bombFrames[4] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_bom0004);

		parachuteFrames[0] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_parasut0000);
		parachuteFrames[1] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_parasut0001);
		parachuteFrames[2] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_parasut0002);
		parachuteFrames[3] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_parasut0003);
		parachuteFrames[4] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_parasut0004);

		trashBitmap = BitmapFactory.decodeResource(resources, R.drawable.pelempar_sampah);
		trashFrames[0] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_sampah20000);
		trashFrames[1] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_sampah20001);
		trashFrames[2] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_sampah20002);
		trashFrames[3] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_sampah20003);
		trashFrames[4] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_sampah20004);

		catchFrames[0] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0000);
		catchFrames[1] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0001);
		catchFrames[2] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0002);
		catchFrames[3] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0003);
		catchFrames[4] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0004);
		catchFrames[5] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0005);
		catchFrames[6] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0006);
		catchFrames[7] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0007);
		catchFrames[8] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0008);
		catchFrames[9] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0009);
		catchFrames[10] = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap0010);

		powBitmap = BitmapFactory.decodeResource(resources, R.drawable.pow);
		catchShadowBitmap = BitmapFactory.decodeResource(resources, R.drawable.pelempar_tangkap_black);

		// The destination rect keeps the top-left corner and scales the size; a 64-pixel star at
		// scale 1.5 becomes 96 pixels.
		this.starBitmap = BitmapFactory.decodeResource(resources, R.drawable.star);
		starSourceRect.set(0, 0, starBitmap.getWidth(), starBitmap.getHeight());
		starDestRect.set(0, 0, (int)(starBitmap.getWidth() * host.scale), (int)(starBitmap.getHeight() * host.scale));


		IdleAnimation s;
		// List order sets activation order: index 0 is active from the start and sits highest and
		// furthest right. For height 800, x 100 and y 50, the throwers sit at (300,360),
		// (200,460), (100,560) and (0,660).
		s = new IdleAnimation(throwerBitmap, throwerFrames, host.scale, x + x + x, height - 90 - y - x - x - x);
		trashItems.add(s);
		s = new IdleAnimation(throwerBitmap, throwerFrames, host.scale, x + x, height - 90 - y - x - x);
		trashItems.add(s);
		s = new IdleAnimation(throwerBitmap, throwerFrames, host.scale, x, height - 90 - y - x);
		trashItems.add(s);
		s = new IdleAnimation(throwerBitmap, throwerFrames, host.scale, 0, height - 90 - y);
		trashItems.add(s);

		// Centres the catcher using the unscaled width of its first frame; width 480 and frame
		// width 80 give x 200. It is placed on the same height - 90 line that draw paints as
		// ground.
		catcher = new Basket(catchFrames, catchShadowBitmap, width / 2 - catchFrames[0].getWidth() / 2, height - 90, host.scale);
	}

	/**
	 * Only records where the catcher should go, truncating the float; Basket's own code moves it.
	 */
	public void setCatcherX(float x) {
		catcher.targetX = ((int)x);
	}

	/**
	 * Painting order decides overlap: background, ground line, throwers, drops, catcher, then the
	 * score and message on top. The bands cover the top, second and third quarters and the bottom
	 * quarterHeight of the height.
	 */
	public void draw(Canvas canvas, Label label, int textSize, GameText gameText) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.rgb(177, 238, 255));
		canvas.drawRect(0.0F, 0.0F, width, quarterHeight, paint);
		paint.setColor(Color.rgb(96, 249, 255));
		canvas.drawRect(0.0F, quarterHeight, width, halfHeight, paint);
		paint.setColor(Color.rgb(96, 255, 148));
		canvas.drawRect(0.0F, halfHeight, width, halfHeight + quarterHeight, paint);
		paint.setColor(Color.rgb(171, 255, 96));
		canvas.drawRect(0.0F, height - quarterHeight, width, height, paint);

		// A 10-pixel stroke at height - 90 marks the line the catcher and the lowest thrower are
		// placed from.
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(Color.rgb(74, 156, 0));
		paint.setStrokeWidth(10.0F);
		canvas.drawLine(0.0F, height - 90, width, height - 90, paint);

		for (int i = 0; i < activeTrashCount; i++) {
			IdleAnimation state = (IdleAnimation)trashItems.get(i);
			state.draw(canvas);
		}
		for (int i = 0; i < paratroopers.size(); i++) {
			FallingDrop s = (FallingDrop)paratroopers.get(i);
			s.draw(canvas);
		}
		catcher.draw(canvas);
		label.paint.setTextSize(textSize);
		canvas.drawBitmap(starBitmap, starSourceRect, starDestRect, null);
		// The score sits to the right of the star, one textSize past its scaled width, with its
		// baseline at the star's bottom edge.
		label.drawOutlined(String.valueOf(score), starDestRect.width() + textSize, starDestRect.height(), Color.BLUE, Color.WHITE, canvas);
		if (showMessage) {
			label.paint.setTextSize(textSize);
			label.paint.setTextAlign(Paint.Align.CENTER);
			label.drawOutlined(gameText.getReadyTitle, host.view.getWidth() / 2, host.view.getHeight() / 2, Color.WHITE, Color.RED, canvas);
		}
	}

	/**
	 * Reuses the first drop that has stopped running, resetting it to the new point. A new
	 * FallingDrop is added only when every existing one is still running, so the list grows to the
	 * most drops alive at once.
	 */
	public void spawnParatrooper(int x, int y) {
		boolean reused = false;
		for (int i = 0; i < paratroopers.size(); i++) {
			FallingDrop s = (FallingDrop)paratroopers.get(i);
			if (!s.running) {
				reused = true;
				s.reset(new Point(x, y));
				break;
			}
		}
		if (!reused) {
			FallingDrop s = new FallingDrop(ballFrames, smokeFrames, bombFrames, parachuteFrames, trashBitmap, trashFrames, powBitmap, host, new Point(x, y), catcher);

			paratroopers.add(s);
		}
	}

	/**
	 * The source rect covers the whole star bitmap, and the destination rect is its scaled copy at
	 * the origin.
	 */
	Rect starSourceRect = new Rect();
	Rect starDestRect = new Rect();
	Bitmap trashBitmap;
	Bitmap starBitmap;
	/**
	 * Holds the four thrower IdleAnimation objects from loadResources; update and draw read only
	 * the first activeTrashCount.
	 */
	public List trashItems = new ArrayList();
	/**
	 * Holds FallingDrop objects, which are kept and reused after they stop running rather than
	 * removed.
	 */
	public List paratroopers = new ArrayList();
	int wastedCount = 0;
	/**
	 * update returns LOSE once wastedCount reaches this limit.
	 */
	int maxWasted = 5;
	int score = 0;
	int activeTrashCount = 1;
	Bitmap powBitmap;
	Bitmap catchShadowBitmap;
	Resources resources;
	Paint paint = new Paint();
	int height;
	int halfHeight;
	int quarterHeight;
	int width;
	/**
	 * Array sizes must match the indexes loadResources fills, for example 11 slots for the catch
	 * frames.
	 */
	Bitmap[] throwerFrames = new Bitmap[5];
	Bitmap[] ballFrames = new Bitmap[5];
	Bitmap[] smokeFrames = new Bitmap[10];
	Bitmap throwerBitmap;
	Bitmap[] bombFrames = new Bitmap[5];
	Bitmap[] parachuteFrames = new Bitmap[5];
	Bitmap[] trashFrames = new Bitmap[5];
	Bitmap[] catchFrames = new Bitmap[11];

	/**
	 * Counts down the catcher freeze that each POW starts at 50.
	 */
	int powTimer = 0;

	Game host;
	Basket catcher;

	/**
	 * Starts true so the ready title shows until the first thrower animation starts.
	 */
	boolean showMessage = true;

}
