/*
 * Runs one board of a colony-capture round. loadAssets decodes the sprite frames, then keeps
 * drawing random, non-overlapping colony layouts until the first colony can reach the second
 * through pathGraph. onTouch turns taps into a selected hot colony plus a held amount, and
 * spawnProjectiles sends that amount as Migrant objects. Each frame, update advances colonies and
 * migrants and fades the background, and draw paints them. The entities list, the projectiles
 * list, pathGraph and the frame arrays are shared with every Colony and Migrant. loadAssets must
 * run before draw or onTouch, and after recycleBitmaps nothing can be drawn until it runs again.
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

import com.raltavex.common.GameUtils;
import com.raltavex.common.GraphNode;
import com.raltavex.common.NodeGraph;
import com.raltavex.mygirlmonika.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class GameBoard{

	// Graphics
	Bitmap[] hotBaseBitmaps = new Bitmap[3];
	/**
	 * Ten cold frames. The cold scaled size also serves as every colony's footprint in the
	 * placement overlap tests.
	 */
	Bitmap[] coldBaseBitmaps = new Bitmap[10];
	Bitmap[] neutralBaseBitmaps = new Bitmap[5];
	Bitmap[] loveSquadBitmaps = new Bitmap[6];
	Bitmap[] coldSquadBitmaps = new Bitmap[6];
	Bitmap titleBitmap;
	Bitmap auraBitmap;
	/**
	 * Source rects cover the full first frame of each set. The scaled rects below are those sizes
	 * times game.scale and are used as draw destinations.
	 */
	Rect hotBaseRect = new Rect();
	Rect coldBaseRect = new Rect();
	Rect neutralBaseRect = new Rect();
	Rect loveSquadRect = new Rect();
	Rect titleRect = new Rect();				//redlove
	Rect auraRect = new Rect();				//kasir_aura_marah
	Rect hotScaledRect = new Rect();
	Rect coldScaledRect = new Rect();
	Rect neutralScaledRect = new Rect();
	Rect squadScaledRect = new Rect();
	Rect titleScaledRect = new Rect();
	Rect auraScaledRect = new Rect();

	// Values copied from the game state
    int hotLimit;
    int coldLimit;
    int neutralLimit;
	/**
	 * Text size for the held-amount label that draw shows over the title image while a colony is
	 * selected.
	 */
	int labelTextSize;
	int spawnGap;

	int projectileSpeed;
	int flashDuration;

	int hitRadius;

	int scaledSize84;
	int fadeDelay;

	int pulseRate;
	int spinRate;
	int bounceHeight;

	int scoreStep;

	Resources resources;

	int screenWidth;
	int screenHeight;

	/**
	 * Background colours that update fades through in order, wrapping from the last entry back to
	 * the first.
	 */
	int[] palette = {Color.rgb(199, 54, 167), Color.rgb(132, 54, 199),
            Color.rgb(68, 54, 199), Color.rgb(54, 129, 199), Color.rgb(54, 199, 139)};

	// State
	int entityCount;
	/**
	 * Ranges from 1 to 4. It sets how many cold colonies there are, their heat, the range of
	 * neutral heat, and how many colonies a map has.
	 */
	int difficulty;
	/**
	 * Palette entry the background is fading toward. It starts at 1 because the fade begins at
	 * entry 0.
	 */
	int colorIndex;
	/**
	 * Channels of the background colour, each moved one unit per update toward the target entry.
	 */
	int currentRed;
	int currentGreen;
	int currentBlue;
	int currentColor;

	/**
	 * Colony objects in creation order: index 0 is the hot start, indices 1 to difficulty are
	 * cold, and the rest are neutral.
	 */
	public List entities = new ArrayList();
	/**
	 * Migrant objects, also handed to every Colony. Inactive ones are pruned only when
	 * spawnProjectiles runs.
	 */
	public List projectiles = new ArrayList();
	Random random = new Random();
	/**
	 * Hot colony chosen as the source of the next send, or null. Whenever it is cleared,
	 * heldAmount is reset to 0 with it.
	 */
	Colony selected = null;
	/**
	 * Migrants queued to leave selected. Repeated taps raise it in steps of 5, capped at the
	 * colony's heat.
	 */
	int heldAmount = 0;
	NodeGraph pathGraph = new NodeGraph();

	// Dependencies
    Game game;

	/**
	 * Reads the resources and the view size from game.view, so the view must already have its
	 * final width and height. loadAssets uses that size as the range for random placement.
	 */
	public GameBoard(Game game){
        this.game = game;
        hotLimit=game.scaledSize8;
        coldLimit=game.scaledSize17;
        neutralLimit=game.scaledSize25;
        labelTextSize = game.scaledSize33;
        spawnGap = game.scaledSize42;
        projectileSpeed = game.scaledSize50;
        flashDuration = game.scaledSize58;
        hitRadius = game.scaledSize67;
        scaledSize84 = game.scaledSize84;
        fadeDelay = game.scaledSize100;
        pulseRate=game.scaledSize117;
        spinRate = game.scaledSize133;
        bounceHeight = game.scaledSize167;
        scoreStep = game.scaledSize200;
        resources = game.view.getResources();
        screenWidth = game.view.getWidth();
        screenHeight = game.view.getHeight();
		// Casual maps to 2, Challenging to 3, Exceptional to 4, and any other setting to 1.
		switch (game.currentDifficulty) {
			case Casual:
				difficulty=2;
				break;
			case Challenging:
				difficulty=3;
				break;
			case Exceptional:
				difficulty=4;
				break;
			default:
				difficulty=1;
				break;

		}
		colorIndex = 1;
        currentRed = Color.red(palette[0]);
        currentGreen = Color.green(palette[0]);
        currentBlue = Color.blue(palette[0]);
		currentColor = palette[0];
	}

	public void loadAssets() {
		hotBaseBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.love_hot_base0000);
		hotBaseBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.love_hot_base0001);
		hotBaseBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.love_hot_base0002);

		coldBaseBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.love_cold_base0000);
		coldBaseBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.love_cold_base0001);
		coldBaseBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.love_cold_base0002);
		coldBaseBitmaps[3] = BitmapFactory.decodeResource(resources, R.drawable.love_cold_base0003);
		coldBaseBitmaps[4] = BitmapFactory.decodeResource(resources, R.drawable.love_cold_base0004);
		coldBaseBitmaps[5] = BitmapFactory.decodeResource(resources, R.drawable.love_cold_base0005);
		coldBaseBitmaps[6] = BitmapFactory.decodeResource(resources, R.drawable.love_cold_base0006);
		coldBaseBitmaps[7] = BitmapFactory.decodeResource(resources, R.drawable.love_cold_base0007);
		coldBaseBitmaps[8] = BitmapFactory.decodeResource(resources, R.drawable.love_cold_base0008);
		coldBaseBitmaps[9] = BitmapFactory.decodeResource(resources, R.drawable.love_cold_base0009);

		neutralBaseBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.love_base_neutral0000);
		neutralBaseBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.love_base_neutral0001);
		neutralBaseBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.love_base_neutral0002);
		neutralBaseBitmaps[3] = BitmapFactory.decodeResource(resources, R.drawable.love_base_neutral0003);
		neutralBaseBitmaps[4] = BitmapFactory.decodeResource(resources, R.drawable.love_base_neutral0004);

		loveSquadBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.love_squad0000);
		loveSquadBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.love_squad0001);
		loveSquadBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.love_squad0002);
		loveSquadBitmaps[3] = BitmapFactory.decodeResource(resources, R.drawable.love_squad0003);
		loveSquadBitmaps[4] = BitmapFactory.decodeResource(resources, R.drawable.love_squad0004);
		loveSquadBitmaps[5] = BitmapFactory.decodeResource(resources, R.drawable.love_squad0005);

		coldSquadBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.cold_squad0000);
		coldSquadBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.cold_squad0001);
		coldSquadBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.cold_squad0002);
		coldSquadBitmaps[3] = BitmapFactory.decodeResource(resources, R.drawable.cold_squad0003);
		coldSquadBitmaps[4] = BitmapFactory.decodeResource(resources, R.drawable.cold_squad0004);
		coldSquadBitmaps[5] = BitmapFactory.decodeResource(resources, R.drawable.cold_squad0005);

		titleBitmap = BitmapFactory.decodeResource(resources, R.drawable.title_redlove);
		auraBitmap = BitmapFactory.decodeResource(resources, R.drawable.kasir_aura_marah);

		// Source rects are taken from frame 0, so every frame in a set is treated as having that
		// frame's size.
		hotBaseRect.set(0, 0, hotBaseBitmaps[0].getWidth(), hotBaseBitmaps[0].getHeight());
		coldBaseRect.set(0, 0, coldBaseBitmaps[0].getWidth(), coldBaseBitmaps[0].getHeight());
		neutralBaseRect.set(0, 0, neutralBaseBitmaps[0].getWidth(), neutralBaseBitmaps[0].getHeight());
		loveSquadRect.set(0, 0, loveSquadBitmaps[0].getWidth(), loveSquadBitmaps[0].getHeight());
		titleRect.set(0, 0, titleBitmap.getWidth(), titleBitmap.getHeight());
		auraRect.set(0, 0, auraBitmap.getWidth(), auraBitmap.getHeight());
		hotScaledRect.set(0, 0, (int)(hotBaseBitmaps[0].getWidth() * game.scale),
						(int)(hotBaseBitmaps[0].getHeight() * game.scale));
		coldScaledRect.set(0, 0, (int)(coldBaseBitmaps[0].getWidth() * game.scale),
						(int)(coldBaseBitmaps[0].getHeight() * game.scale));
		neutralScaledRect.set(0, 0, (int)(neutralBaseBitmaps[0].getWidth() * game.scale),
						(int)(neutralBaseBitmaps[0].getHeight() * game.scale));
		squadScaledRect.set(0, 0, (int)(loveSquadBitmaps[0].getWidth() * game.scale),
						(int)(loveSquadBitmaps[0].getHeight() * game.scale));
		titleScaledRect.set(0, 0, (int)(titleBitmap.getWidth() * game.scale),
						(int)(titleBitmap.getHeight() * game.scale));
		auraScaledRect.set(0, 0, (int)(auraBitmap.getWidth() * game.scale),
						(int)(auraBitmap.getHeight() * game.scale));
		// Pins the title image to the bottom-right corner of the screen.
		titleScaledRect.offsetTo(screenWidth - titleScaledRect.width(),
				screenHeight - titleScaledRect.height());

		boolean isValidMap = false;

		while(!isValidMap) {
			entities.clear();
			// A redrawn layout starts a new graph, since the matrix is sized to the first node count.
			pathGraph = new NodeGraph();
			// At difficulty 2 this gives 9 + (0 to 3) + 2, that is 11 to 14 colonies, so entities
			// 0 and 1 always exist for the path check below.
			entityCount = 9 + random.nextInt(4) + difficulty;

			for (int i = 0; i < entityCount; i++) {

				boolean notAccepted = true;

				// Picks fresh random positions until the colony fits without touching any colony
				// already placed.
				while(notAccepted) {

					int offsetX = 0;

					// Colony 0 sits at the left edge, colonies 1 to difficulty at the right edge,
					// and the rest at random x positions.
					if(entities.size() == 0) {
						offsetX = 0;
					}else if(entities.size() <= difficulty) {
						offsetX = screenWidth - coldScaledRect.width();
					}else {
						offsetX = random.nextInt(screenWidth - coldScaledRect.width());
					}

					// The y range keeps the bottom 90 pixels of the screen free of colonies.
					int offsetY = random.nextInt(screenHeight - 90 - coldScaledRect.height());

					Rect overlapTestRect = new Rect(offsetX, offsetY,
							offsetX + coldScaledRect.width(),
							offsetY + coldScaledRect.height());

					boolean overlaps = false;

					for(int j = 0 ; j < entities.size(); j++) {
						Colony other = (Colony)entities.get(j);
						Rect otherRect = new Rect(other.originX, other.originY,
								other.originX + coldScaledRect.width(),
								other.originY + coldScaledRect.height());

						// On a hit, intersect shrinks overlapTestRect to the overlap. That does no
						// harm, because a hit ends this scan and the rect is rebuilt on the next
						// attempt.
						if(overlapTestRect.intersect(otherRect)) {
							overlaps = true;
							break;
						}
					}

					if(!overlaps) {
						Temperature temperature;
						int heat;

						// Example at difficulty 3: colony 0 is hot with heat 5, colonies 1 to 3
						// are cold with heat 7, and later colonies are neutral with heat 3 +
						// nextInt(5), that is 3 to 7.
						if (entities.size() == 0) {
							temperature = Temperature.HOT;
							heat = 5;
						} else if(entities.size() <= difficulty) {
							temperature = Temperature.COLD;
							heat = 4 + difficulty;
						} else {
							temperature = Temperature.NEUTRAL;
							heat = difficulty + random.nextInt(difficulty + 2);
						}

						Colony base = new Colony(game, temperature, heat,
								hotBaseBitmaps, coldBaseBitmaps, neutralBaseBitmaps,
								hotBaseRect, coldBaseRect, neutralBaseRect,
								hotScaledRect, coldScaledRect, neutralScaledRect,
								offsetX, offsetY, i, coldSquadBitmaps, loveSquadRect,
								squadScaledRect, pathGraph, projectiles, difficulty);
						entities.add(base);
						// link ties the colony to its node; nodes are added to pathGraph in the
						// same order as entities.
						base.link = new GraphNode(base);
						pathGraph.addNode(base.link);

						notAccepted = false;
					}
				}
			}

			// Each colony records every colony with a different groupId in its index, keyed by
			// pixel distance between origins. connect then builds that colony's graph edges from
			// the index.
			for(int i = 0; i < entities.size(); i++) {
				for(int j = 0; j < entities.size(); j++) {
					if(((Colony)entities.get(i)).groupId != ((Colony)entities.get(j)).groupId) {
						Point p1 = new Point(((Colony)entities.get(i)).originX,
								((Colony)entities.get(i)).originY);
						Point p2 = new Point(((Colony)entities.get(j)).originX,
								((Colony)entities.get(j)).originY);

						int distance = GameUtils.distance(p1, p2);
						((Colony)entities.get(i)).index.put(distance, (Colony)entities.get(j));
					}
				}

				((Colony)entities.get(i)).connect(pathGraph);
			}

			// The map is kept only if the first two colonies are connected
			List nodePath = new ArrayList();
			// findPath fills nodePath with a route from colony 0 to colony 1. An empty list means
			// no route exists, so the outer loop redraws the whole map.
			pathGraph.findPath(((Colony)entities.get(0)).link,
					((Colony)entities.get(1)).link, nodePath);

			if(nodePath.size() != 0) {
				isValidMap = true;
			}
		}
	}

	/**
	 * Acts on the first colony that contains the touch. Every hot-colony branch returns, as does a
	 * send to a cold or neutral colony. Any other outcome, including a touch on empty space, falls
	 * through to the reset at the end.
	 */
	public void onTouch(int touchX, int touchY) {

		int colonyCount = entities.size();

		for(int i = 0; i < colonyCount; i++) {
			Colony base = (Colony)entities.get(i);

			if(base.containsPoint(touchX, touchY)) {
				switch(base.temperature) {

					case HOT: {
						game.ticketSound.play(100.f);
						if(selected == base) {
							// Each extra tap on the selected colony adds 5, capped at its heat.
							// With heat 12 the held amount goes 5, 10, 12.
							if((heldAmount + 5) > base.heat) {
								heldAmount = base.heat;
								return;
							} else {
								heldAmount = heldAmount + 5;
								return;
							}
						} else if (selected != null) {
							// With nothing held, tapping another hot colony moves the selection
							// there. Otherwise the held migrants are sent to it.
							if(heldAmount <= 0) {
								selected.marked = false;
								selected = base;
								base.marked = true;
								if(base.heat < 5) {
									heldAmount = base.heat;
									return;
								} else {
									heldAmount = 5;
									return;
								}
							} else {
								// The source loses the heat as soon as the migrants are created,
								// not when they arrive.
								spawnProjectiles(heldAmount, selected, base);
								selected.heat = selected.heat - heldAmount;
								selected = null;
								heldAmount = 0;
								return;
							}
						} else {
							selected = base;
							base.marked = true;
							if(base.heat < 5) {
								heldAmount = base.heat;
								return;
							} else {
								heldAmount = 5;
								return;
							}
						}
					}

					case NEUTRAL:
					case COLD: {
						// A send needs a selected hot source with a positive held amount. Without
						// one, control leaves the switch and reaches the break below.
						if(selected != null & heldAmount > 0) {
							game.musicSound.play(100.f);
							spawnProjectiles(heldAmount, selected, base);
							selected.heat = selected.heat - heldAmount;
							selected = null;
							heldAmount = 0;
							return;
						}
					}
				}
				// A touched colony that took no action ends the search
				break;
			}
		}

		// Reached when no colony was hit or the hit colony took no action. Any pending selection
		// and held amount are dropped.
		game.facebookButton.play(100.f);
		heldAmount = 0;
		selected = null;
	}

	/**
	 * Creates one Migrant per unit of migrantCount; a count of zero or less creates none. Inactive
	 * migrants are removed first, so the shared list only shrinks here.
	 */
	public void spawnProjectiles(int migrantCount, Colony from, Colony to) {

		for(Iterator i = projectiles.iterator(); i.hasNext(); ) {
			if(!((Migrant)i.next()).active) {
				i.remove();
			}
		}

		Bitmap[] frames;
		// Hot sources use the love squad frames and every other source uses the cold squad frames.
		// Both share loveSquadRect as their source size.
		switch(from.temperature) {
			case HOT: {
				frames = loveSquadBitmaps;
				break;
			}
			case NEUTRAL:
			case COLD: {
				frames = coldSquadBitmaps;
				break;
			}
			default: {
				frames = coldSquadBitmaps;
				break;
			}
		}

		for(int i = 0; i < migrantCount; i++) {
			Migrant migrant = new Migrant(game, frames, loveSquadRect,
					squadScaledRect, from, to, pathGraph);
			projectiles.add(migrant);
		}
	}

	/**
	 * Order sets the layering: background, then colonies with the aura under the selected one,
	 * then migrants, and finally the title image with the held count while a selection exists.
	 */
	public void draw(Canvas canvas, Label label) {
		canvas.drawColor(currentColor);

		for(Iterator i = entities.iterator(); i.hasNext(); ) {
			Colony base = (Colony)i.next();

			if(base == selected) {
				canvas.drawBitmap(auraBitmap, auraRect, selected.bounds, null);
			}

			base.draw(canvas, label);
		}

		for(Iterator i = projectiles.iterator(); i.hasNext(); ) {
			Migrant migrant = (Migrant)i.next();
			migrant.draw(canvas);
		}

		if(selected != null) {
			canvas.drawBitmap(titleBitmap, titleRect, titleScaledRect, null);
			label.paint.setTextSize(labelTextSize);
			label.paint.setTextAlign(Paint.Align.CENTER);
			label.drawOutlined(String.valueOf(heldAmount), titleScaledRect.centerX(), titleScaledRect.centerY(),
					Color.BLUE, Color.WHITE, canvas);
		}
	}

	/**
	 * Recycles each decoded bitmap and nulls its slot, so a second call does nothing. Colonies and
	 * migrants hold these same arrays, so they see the nulled slots too.
	 */
	public void recycleBitmaps() {
		for(int i=0; i< hotBaseBitmaps.length; i++){
			if (hotBaseBitmaps[i] != null) {
				hotBaseBitmaps[i].recycle();
				hotBaseBitmaps[i] = null;
			}
		}

		for(int i=0; i< coldBaseBitmaps.length; i++){
			if (coldBaseBitmaps[i] != null) {
				coldBaseBitmaps[i].recycle();
				coldBaseBitmaps[i] = null;
			}
		}

		for(int i=0; i< neutralBaseBitmaps.length; i++){
			if (neutralBaseBitmaps[i] != null) {
				neutralBaseBitmaps[i].recycle();
				neutralBaseBitmaps[i] = null;
			}
		}

		for(int i=0; i< loveSquadBitmaps.length; i++){
			if (loveSquadBitmaps[i] != null) {
				loveSquadBitmaps[i].recycle();
				loveSquadBitmaps[i] = null;
			}
		}

		for(int i=0; i< coldSquadBitmaps.length; i++){
			if (coldSquadBitmaps[i] != null) {
				coldSquadBitmaps[i].recycle();
				coldSquadBitmaps[i] = null;
			}
		}

		if (titleBitmap != null) {
			titleBitmap.recycle();
			titleBitmap = null;
		}

		if (auraBitmap != null) {
			auraBitmap.recycle();
			auraBitmap = null;
		}
	}

	/**
	 * Returns true when the round is over: either every colony is hot, or none is.
	 */
	public boolean update() {
    	boolean redLeft = true;

    	// Example: fading from (199,54,167) to (132,54,199) takes 67 calls, because red needs 67
    	// steps and blue 32. On the next call colorIndex moves on, wrapping to 0 after the last
    	// entry.
    	if(currentColor != palette[colorIndex]) {
    		if(currentRed < Color.red(palette[colorIndex])) {
				currentRed += 1;
			} else if (currentRed > Color.red(palette[colorIndex])) {
				currentRed -= 1;
			}

			if(currentGreen < Color.green(palette[colorIndex])) {
				currentGreen += 1;
			} else if (currentGreen > Color.green(palette[colorIndex])) {
				currentGreen -= 1;
			}

			if(currentBlue < Color.blue(palette[colorIndex])) {
				currentBlue += 1;
			} else if (currentBlue > Color.blue(palette[colorIndex])) {
				currentBlue -= 1;
			}

			currentColor = Color.rgb(currentRed, currentGreen, currentBlue);
		} else if (colorIndex < (palette.length - 1)) {
			colorIndex += 1;
		} else {
			colorIndex = 0;
		}

    	boolean purpleEnabled = false;
    	boolean hotFound = false;

    	// Colonies advance before migrants on every call.
    	for(int i = 0; i < entities.size(); i++) {
			Colony base = (Colony)entities.get(i);
			base.advance();

			if(base.temperature != Temperature.HOT) {
				purpleEnabled = true;
			}

			if(base.temperature == Temperature.HOT) {
				hotFound = true;
			}
		}

		for(int i = 0; i < projectiles.size(); i++) {
			((Migrant)projectiles.get(i)).advance();
		}

		// The round goes on only while both hot and other colonies remain
		if(!purpleEnabled) {
			// Runs when every colony is hot, setting eventRate to five per colony; for example, 12
			// hot colonies give 60.
			game.eventRate = entities.size() * 5;
		} else if (hotFound) {
			redLeft = false;
		}

		return redLeft;
	}
}
