/*
 * Moves one animated unit of heat from a source colony to a target colony along the path the
 * NodeGraph finds between their links. start fills the path list with GraphNodes. Each advance
 * pops the next colony, plots a line to a random point inside it and walks that line through
 * pollSteps. On reaching a colony of another temperature, the migrant spends one heat there or
 * converts it. Once active is false, advance and draw do nothing.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.raltavex.common.GraphNode;
import com.raltavex.common.GridPoint;
import com.raltavex.common.LinePath;
import com.raltavex.common.NodeGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Migrant {
	Random random = new Random();
	LinePath pathFinder = new LinePath();
	boolean active;
	Bitmap[] frames;
	Rect sourceBounds;
	Rect targetBounds;
	int frame;
	boolean forward;
	Colony originCell;
	Colony currentCell;
	Colony nextCell;
	Colony destinationCell;
	List path = new ArrayList();
	NodeGraph linker;
	int offsetX;
	int offsetY;
	Game game;

	public Migrant(
			Game game,
			Bitmap[] frames,
			Rect sourceRect,
			Rect targetRect,
			Colony source,
			Colony target,
			NodeGraph nodeGraph) {
		this.game = game;
		this.frames = frames;
		this.frame = 0;
		this.forward = true;
		this.sourceBounds = sourceRect;
		// Copied because draw moves it with offsetTo, and a Colony passes one rect to every
		// migrant it creates.
		this.targetBounds = new Rect(targetRect);
		this.linker = nodeGraph;
		this.start(source, target);
	}

	public void advance() {
		if (this.active) {
			if (this.forward) {
				if (this.frame < (this.frames.length - 1)) {
					this.frame++;
				} else {
					this.forward = false;
					this.frame--;
				}
			} else {
				if (this.frame > 0) {
					this.frame--;
				} else {
					this.forward = true;
					this.frame++;
				}
			}
			if (this.currentCell != this.destinationCell) {
				if (this.nextCell == null) {
					if (this.path.size() > 0) {
						// Pops the head of the path, then plots a line from near the current
						// position to a random point inside the next colony's bounds.
						this.nextCell = (Colony) ((GraphNode) this.path.get(0)).value;
						this.path.remove(0);
						Rect nextBounds = this.nextCell.bounds;
						LinePath line = this.pathFinder;
						int x0 = this.random.nextInt(this.currentCell.bounds.width()) + this.offsetX;
						int y0 = this.random.nextInt(this.currentCell.bounds.height()) + this.offsetY;
						int x1 = this.random.nextInt(nextBounds.width()) + nextBounds.left;
						int y1 = this.random.nextInt(nextBounds.height()) + nextBounds.top;
						line.plotLine(x0, y0, x1, y1);
					}
				} else {
					GridPoint step = this.pathFinder.pollSteps(5);
					if (step != null) {
						this.offsetX = step.x;
						this.offsetY = step.y;
					} else {
						// A null step means the line is used up and the migrant has entered
						// nextCell. frame is reset on takeover because each temperature draws from
						// its own frame array.
						this.currentCell = this.nextCell;
						this.nextCell = null;
						// Reduce the cell's heat, or take it over once none is left
						if (this.currentCell.temperature != this.originCell.temperature) {
							if (this.currentCell.heat > 0) {
								this.currentCell.heat--;
								this.game.explodeSound.play(100.0F);
								this.active = false;
							} else {
								this.currentCell.temperature = this.originCell.temperature;
								this.currentCell.frame = 0;
								this.game.flagSound.play(100.0F);
							}
						}
					}
				}
			} else {
				GridPoint step = this.pathFinder.pollSteps(5);
				if (step != null) {
					this.offsetX = step.x;
					this.offsetY = step.y;
				} else {
					// Reduce the cell's heat, or take it over once none is left
					if (this.currentCell.temperature != this.originCell.temperature) {
						if (this.currentCell.heat > 0) {
							this.currentCell.heat--;
							this.game.explodeSound.play(100.0F);
						} else {
							this.currentCell.temperature = this.originCell.temperature;
							this.currentCell.frame = 0;
							if (this.currentCell.temperature == Temperature.HOT) {
								this.game.flagSound.play(100.0F);
							} else {
								this.game.awSound3.play(100.0F);
							}
						}
					} else {
						// Reaching a destination of the origin's temperature adds one heat there.
						this.currentCell.heat++;
					}
					this.active = false;
				}
			}
		}
	}

	public void draw(Canvas canvas) {
		if (this.active) {
			this.targetBounds.offsetTo(this.offsetX, this.offsetY);
			canvas.drawBitmap(this.frames[this.frame], this.sourceBounds, this.targetBounds, null);
		}
	}

	public void start(Colony source, Colony target) {
		this.active = true;
		// The starting point is random within the top-left quarter of the source bounds.
		this.offsetX = this.random.nextInt(source.bounds.width() / 2) + source.bounds.left;
		this.offsetY = this.random.nextInt(source.bounds.height() / 2) + source.bounds.top;
		this.originCell = source;
		this.destinationCell = target;
		this.linker.findPath(source.link, target.link, this.path);
		this.nextCell = null;
		this.currentCell = source;
		// nextInt(length - 1) picks a frame from 0 to length minus 2, so frames needs at least two
		// entries.
		this.frame = this.random.nextInt(this.frames.length - 1);
	}
}
