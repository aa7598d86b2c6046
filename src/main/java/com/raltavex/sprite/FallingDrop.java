/*
 * Simulates one projectile launched from topCloud along a precomputed parabola. When the path
 * first turns downward, the projectile becomes garbage, a parachute, a free-falling item or a bomb
 * at random, and each update judges it against the caller's catch span. The constructor caches
 * scaled rectangles and builds the path. update animates and moves the drop and returns a
 * DropResult, draw paints the ageing trail and the sprite from the state update left, and reset
 * prepares the object for another flight.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FallingDrop
{
	Game game;
	
	/**
	 * dropX and dropY place FreeGarbage and Parachute, which leave the path; lastY is the previous
	 * path y while climbing, used to detect the first descending sample.
	 */
	int dropX, dropY, lastY;
	/**
	 * While running is false, update does nothing and draw paints nothing; active controls only
	 * the sprite, so the trail can keep fading after it.
	 */
	boolean running = true;
	
	float scale;
	
	Basket basket;
	List<Point> path = new ArrayList<Point>();
	int pathIndex = 0;
	
	boolean active = true;
	boolean paused = false;
	
	Rect ballSrcRect = new Rect();
	Rect ballDstRect = new Rect();
	Bitmap[] ballFrames;
	int ballHalfWidth, ballHalfHeight;
	
	Rect trailSrcRect = new Rect();
	Rect trailDstRect = new Rect();
	Bitmap[] trailFrames;
	int trailHalfWidth, trailHalfHeight;
	
	Rect bombSrcRect = new Rect();
	Rect bombDstRect = new Rect();
	Bitmap[] bombFrames;
	int bombHalfWidth, bombHalfHeight;
	
	Rect parachuteSrcRect = new Rect();
	Rect parachuteDstRect = new Rect();
	Bitmap[] parachuteFrames;
	int parachuteHalfWidth, parachuteHalfHeight;
	
	Rect freeGarbageSrcRect = new Rect();
	Rect freeGarbageDstRect = new Rect();
	Bitmap freeGarbageImage;
	int freeGarbageHalfWidth, freeGarbageHalfHeight;
	
	Rect garbageSrcRect = new Rect();
	Rect garbageDstRect = new Rect();
	Bitmap[] garbageFrames;
	int garbageHalfWidth, garbageHalfHeight;
	
	Rect powSrcRect = new Rect();
	Rect powDstRect = new Rect();
	Bitmap powImage;
	int powHalfWidth, powHalfHeight;
	
	/**
	 * One frame index serves whichever sprite set dropType selects, bouncing across it in the
	 * direction frameForward gives.
	 */
	int frameIndex = 0;
	boolean frameForward = true;
	
	/**
	 * Ticks the POW image stays up after a bomb lands.
	 */
	int powTimer = 0;
	
	List<TrailPoint> trail = new ArrayList<TrailPoint>();
	
	DropType dropType = DropType.Ball;
	DropResult result = DropResult.FLY;
	
	Random random;
	
	/**
	 * Set when the ball changes kind at the apex; the kind is then fixed until reset.
	 */
	boolean dropping = false;
	
	public FallingDrop(Bitmap[] ballFrames, Bitmap[] trailFrames, Bitmap[] bombFrames, Bitmap[] parachuteFrames, Bitmap freeGarbageImage, Bitmap[] garbageFrames, Bitmap powImage, Game game, Point topCloud, Basket basket)
	{
		this.basket = basket;
		this.game = game;
		scale = game.scale;
		
		this.ballFrames = ballFrames;
		
		ballHalfWidth = ballFrames[0].getWidth() / 2;
		ballHalfHeight = ballFrames[0].getHeight() / 2;
		
		this.trailFrames = trailFrames;
		
		trailHalfWidth = trailFrames[0].getWidth() / 2;
		trailHalfHeight = trailFrames[0].getHeight() / 2;
		
		this.bombFrames = bombFrames;
		
		bombHalfWidth = bombFrames[0].getWidth() / 2;
		bombHalfHeight = bombFrames[0].getHeight() / 2;
		
		this.parachuteFrames = parachuteFrames;
		
		parachuteHalfWidth = parachuteFrames[0].getWidth() / 2;
		parachuteHalfHeight = parachuteFrames[0].getHeight() / 2;
		
		this.freeGarbageImage = freeGarbageImage;
		
		freeGarbageHalfWidth = freeGarbageImage.getWidth() / 2;
		freeGarbageHalfHeight = freeGarbageImage.getHeight() / 2;
		
		this.garbageFrames = garbageFrames;
		
		garbageHalfWidth = garbageFrames[0].getWidth() / 2;
		garbageHalfHeight = garbageFrames[0].getHeight() / 2;
		
		this.powImage = powImage;
		
		powHalfWidth = powImage.getWidth() / 2;
		powHalfHeight = powImage.getHeight() / 2;
		
		ballSrcRect.set(0, 0, ballFrames[0].getWidth(), ballFrames[0].getHeight());
		ballDstRect.set(0, 0, (int)(ballFrames[0].getWidth() * scale), (int)(ballFrames[0].getHeight() * scale));
		
		trailSrcRect.set(0, 0, trailFrames[0].getWidth(), trailFrames[0].getHeight());
		trailDstRect.set(0, 0, (int)(trailFrames[0].getWidth() * scale), (int)(trailFrames[0].getHeight() * scale));
		
		bombSrcRect.set(0, 0, bombFrames[0].getWidth(), bombFrames[0].getHeight());
		bombDstRect.set(0, 0, (int)(bombFrames[0].getWidth() * scale), (int)(bombFrames[0].getHeight() * scale));
		
		parachuteSrcRect.set(0, 0, parachuteFrames[0].getWidth(), parachuteFrames[0].getHeight());
		parachuteDstRect.set(0, 0, (int)(parachuteFrames[0].getWidth() * scale), (int)(parachuteFrames[0].getHeight() * scale));
		
		freeGarbageSrcRect.set(0, 0, freeGarbageImage.getWidth(), freeGarbageImage.getHeight());
		freeGarbageDstRect.set(0, 0, (int)(freeGarbageImage.getWidth() * scale), (int)(freeGarbageImage.getHeight() * scale));
		
		garbageSrcRect.set(0, 0, garbageFrames[0].getWidth(), garbageFrames[0].getHeight());
		garbageDstRect.set(0, 0, (int)(garbageFrames[0].getWidth() * scale), (int)(garbageFrames[0].getHeight() * scale));
		
		powSrcRect.set(0, 0, powImage.getWidth(), powImage.getHeight());
		// The POW image is drawn at twice the scale of the other sprites.
		powDstRect.set(0, 0, (int)(powImage.getWidth() * 2 * scale), (int)(powImage.getHeight() * 2 * scale));
		
		random = new Random();
		
		initTrajectory(topCloud);
	}
	
	/**
	 * Fills path with samples taken every 0.5 time units. The parameter scale shadows the field
	 * and is applied to the offsets from topCloud, which is given in view pixels, so the path
	 * starts at topCloud whatever the scale.
	 */
	private void buildTrajectory(Point topCloud, int initSpeed, int angle, int horScale, float scale)
	{
		double curAngle = 0;
		double x = topCloud.x;
		double y = topCloud.y; // initial coordinates of the falling drop
		
		double t = 0;
		double vx, vy, dy;
		
		do
		{
			curAngle = (Math.PI / 180) * angle; // angle in Radian
			vx = initSpeed * Math.cos(curAngle); // x component of initial speed
			vy = initSpeed * Math.sin(curAngle); // y component of initial speed
			
			x = (horScale * ((vx * t)) + topCloud.x); // formula for the x coordinates of the parabola
			dy = -1 * ((vy * t) - (2.5 * (t * t))); // vertical offset from the start point
			y = (dy + topCloud.y); // formula for the y coordinates of the parabola
				
			// The first sample has dy 0, so the loop keeps going; it stops after adding the first
			// sample with dy above 0, just below topCloud.y. With speed 70 at 75 degrees, vy is
			// about 67.6, and sampling ends at t 27.5 after 56 points.
			t += 0.5;
				
			Point sample = new Point();
			// For example, topCloud.x 100, raw x 160 and scale 1.5 give a sample x of 100 + 60 ×
			// 1.5 = 190.
			sample.x = (int)(topCloud.x + (x - topCloud.x) * scale);
			sample.y = (int)(topCloud.y + (y - topCloud.y) * scale);
			
			path.add(sample);
		}
		while (dy <= 0); // stop once the drop falls below its starting height
	}
	
	private void initTrajectory(Point topCloud)
	{
		lastY = topCloud.y;
		
		// Trail entries hold Point objects taken from path, so both lists are emptied before the
		// new path is built.
		trail.clear();
		path.clear();

		// nextInt(100) > 50 is true for 49 of 100 values, which chooses speed 60–79 at 70–84
		// degrees; otherwise the speed is 80–89 at 65–69 degrees.
		if (random.nextInt(100) > 50)
			buildTrajectory(topCloud, random.nextInt(20) + 60, random.nextInt(15) + 70, 1, scale);
		else
			buildTrajectory(topCloud, random.nextInt(10) + 80, random.nextInt(5) + 65, 1, scale);
	}
	
	public DropResult update(int catchLeft, int catchRight, int lastSpeed)
	{
		// result is reset on every call, so each outcome other than FLY is returned from a single
		// call.
		result = DropResult.FLY;
		
		if (running)
		{
			if (active)
			{
				switch (dropType)
				{
				// POW borrows the ball's frame count here, though draw shows powImage whatever
				// frameIndex is.
				case Ball:
				case POW:
					// With three frames the index runs 0,1,2,1,0,1: at each end the direction
					// flips and the step is taken in the same call. A one-frame set stays at 0
					// through the max and min clamps.
					if (frameForward)
					{
						if (frameIndex < ballFrames.length - 1)
							frameIndex++;
						else
						{
							frameForward = false;
							frameIndex = Math.max(frameIndex - 1, 0);
						}
					}
					else
					{
						if (frameIndex > 0)
							frameIndex--;
						else
						{
							frameIndex = Math.min(frameIndex + 1, ballFrames.length - 1);
							frameForward = true;
						}
					}
					break;
				case Garbage:
					if (frameForward)
					{
						if (frameIndex < garbageFrames.length - 1)
							frameIndex++;
						else
						{
							frameForward = false;
							frameIndex = Math.max(frameIndex - 1, 0);
						}
					}
					else
					{
						if (frameIndex > 0)
							frameIndex--;
						else
						{
							frameIndex = Math.min(frameIndex + 1, garbageFrames.length - 1);
							frameForward = true;
						}
					}
					break;
				case FreeGarbage:
					frameIndex = 0;
					break;
				case Parachute:
					if (frameForward)
					{
						if (frameIndex < parachuteFrames.length - 1)
							frameIndex++;
						else
						{
							frameForward = false;
							frameIndex = Math.max(frameIndex - 1, 0);
						}
					}
					else
					{
						if (frameIndex > 0)
							frameIndex--;
						else
						{
							frameIndex = Math.min(frameIndex + 1, parachuteFrames.length - 1);
							frameForward = true;
						}
					}
					break;
				case Bomb:
					if (frameForward)
					{
						if (frameIndex < bombFrames.length - 1)
							frameIndex++;
						else
						{
							frameForward = false;
							frameIndex = Math.max(frameIndex - 1, 0);
						}
					}
					else
					{
						if (frameIndex > 0)
							frameIndex--;
						else
						{
							frameIndex = Math.min(frameIndex + 1, bombFrames.length - 1);
							frameForward = true;
						}
					}
					break;
				}
				
				switch (dropType)
				{
				case Ball:
					// The kind switch below fires no later than the final sample, which lies lower
					// than the one before it.
					if (pathIndex < path.size() - 1)
						pathIndex++;
					break;
				case Garbage:
					// Garbage is judged the first time its sample lies below basket.y, by whether
					// that sample's x is inside catchLeft..catchRight.
					if (dropping && path.get(pathIndex).y > basket.y)
					{
						active = false;
						if (path.get(pathIndex).x >= catchLeft && path.get(pathIndex).x <= catchRight)
							result = DropResult.CATCH1;
						else
							result = DropResult.WASTED;
						
						return result;
					}
					
					// If the path runs out first, the sample before the current one is judged:
					// with 56 samples, pathIndex stops at 54 and sample 53 is tested.
					if (pathIndex < path.size() - 2)
						pathIndex++;
					else
					{
						active = false;
						if (path.get(pathIndex - 1).x >= catchLeft && path.get(pathIndex - 1).x <= catchRight)
							result = DropResult.CATCH1;
						else
							result = DropResult.WASTED;
						
						return result;
					}
					break;
				case FreeGarbage:
					// Below basket.y the catch is checked on every call, so the span can still
					// move under the drop. The drop counts as missed once dropY passes the view
					// height minus 90.
					if (dropY > basket.y)
					{
						if (dropX >= catchLeft && dropX <= catchRight)
						{
							active = false;
							running = false;
							result = DropResult.CATCH3;
							return result;
						}
						if (dropY > (game.view.getHeight() - 90))
						{
							active = false;
							running = false;
							result = DropResult.WASTED;
							return result;
						}
					}
					break;
				case Parachute:
					if (dropY > basket.y)
					{
						if (dropX >= catchLeft && dropX <= catchRight)
						{
							active = false;
							running = false;
							result = DropResult.CATCH2;
							return result;
						}
						if (dropY > (game.view.getHeight() - 90))
						{
							active = false;
							running = false;
							result = DropResult.WASTED;
							return result;
						}
					}
					break;
				case Bomb:
					// A landing bomb always becomes POW and stays active for the POW timer; result
					// is POW only if it lands inside the span, otherwise FLY.
					if (dropping && path.get(pathIndex).y > basket.y)
					{
						powTimer = 10;
						dropType = DropType.POW;
						if (path.get(pathIndex).x >= catchLeft && path.get(pathIndex).x <= catchRight)
							result = DropResult.POW;
						
						return result;
					}
					
					if (pathIndex < path.size() - 2)
						pathIndex++;
					else
					{
						dropType = DropType.POW;
						powTimer = 10;
						if (path.get(pathIndex - 1).x >= catchLeft && path.get(pathIndex - 1).x <= catchRight)
							result = DropResult.POW;
						
						return result;
					}
					break;
				}
				
				// The kind switch happens on the first sample with a larger y than its
				// predecessor, which is the first point past the apex, since canvas y grows
				// downward.
				if (!dropping)
				{
					if (path.get(pathIndex).y > lastY)
					{
						// 0–19 gives FreeGarbage, 20–39 Parachute, 40–59 Bomb and 60–99 Garbage:
						// 20, 20, 20 and 40 percent.
						int what = random.nextInt(100);
						
						if (what < 20)
							dropType = DropType.FreeGarbage;
						else if (what < 40)
							dropType = DropType.Parachute;
						else if (what < 60)
							dropType = DropType.Bomb;
						else
							dropType = DropType.Garbage;
						
						frameIndex = 0;
						
						// FreeGarbage and Parachute fall straight down from this point, while the
						// path-following kinds keep using pathIndex.
						dropX = path.get(pathIndex).x;
						dropY = path.get(pathIndex).y;
						
						dropping = true;
					}
					else
						lastY = path.get(pathIndex).y;
				}
				
				switch (dropType)
				{
				case Ball:
					if (pathIndex > 0)
					{
						// Each trail entry shares the previous sample's Point object from path.
						TrailPoint tp = new TrailPoint();
						tp.point = path.get(pathIndex - 1);
						trail.add(tp);
					}
					break;
				case Garbage:
					if (pathIndex > 0)
					{
						TrailPoint tp = new TrailPoint();
						tp.point = path.get(pathIndex - 1);
						trail.add(tp);
					}
					break;
				case FreeGarbage:
					// FreeGarbage falls by the caller's lastSpeed per call and Parachute by 1;
					// neither changes x.
					dropY += lastSpeed;
					break;
				case Parachute:
					dropY += 1;
					break;
				case Bomb:
					if (pathIndex > 0)
					{
						TrailPoint tp = new TrailPoint();
						tp.point = path.get(pathIndex - 1);
						trail.add(tp);
					}
					break;
				case POW:
					// The landing call sets the timer to 10, the next ten calls count it down to
					// 0, and the eleventh clears active.
					if (powTimer > 0)
						powTimer--;
					else
						active = false;
					break;
				}
			}
			
			// Trail ageing runs even after active is false, but calls that return early with an
			// outcome skip it. For Ball, Garbage and Bomb, running turns false once every entry
			// has reached age 10; the other kinds leave running as it is.
			switch (dropType)
			{
			case Ball:
				running = false;
				for (int i = 0; i < trail.size(); i++)
					if (trail.get(i).age < 10)
					{
						trail.get(i).age++;
						running = true;
					}
				break;
			case Garbage:
				running = false;
				for (int i = 0; i < trail.size(); i++)
					if (trail.get(i).age < 10)
					{
						trail.get(i).age++;
						running = true;
					}
				break;
			case FreeGarbage:
				for (int i = 0; i < trail.size(); i++)
					if (trail.get(i).age < 10)
						trail.get(i).age++;
				break;
			case Parachute:
				for (int i = 0; i < trail.size(); i++)
					if (trail.get(i).age < 10)
						trail.get(i).age++;
				break;
			case Bomb:
				running = false;
				for (int i = 0; i < trail.size(); i++)
					if (trail.get(i).age < 10)
					{
						trail.get(i).age++;
						running = true;
					}
				break;
			case POW:
				for (int i = 0; i < trail.size(); i++)
					if (trail.get(i).age < 10)
						trail.get(i).age++;
				break;
			}
		}
		
		return result;
	}
	
	public void draw(Canvas canvas)
	{
		if (running)
		{
			// Entries under age 10 are drawn with trailFrames[age], so the trail set needs at
			// least ten images; older entries stay in the list but are not drawn.
			for (int i = 0; i < trail.size(); i++)
				if (trail.get(i).age < 10)
				{
					trailDstRect.offsetTo(trail.get(i).point.x - trailHalfWidth, trail.get(i).point.y - trailHalfHeight);
					canvas.drawBitmap(trailFrames[trail.get(i).age], trailSrcRect, trailDstRect, null);
				}
			
			if (active)
			{
				// Path-following kinds and POW are centred on the current sample; FreeGarbage and
				// Parachute are centred on dropX, dropY.
				switch (dropType)
				{
				case Ball:
					ballDstRect.offsetTo(path.get(pathIndex).x - ballHalfWidth, path.get(pathIndex).y - ballHalfHeight);
					canvas.drawBitmap(ballFrames[frameIndex], ballSrcRect, ballDstRect, null);
					break;
				case Garbage:
					garbageDstRect.offsetTo(path.get(pathIndex).x - garbageHalfWidth, path.get(pathIndex).y - garbageHalfHeight);
					canvas.drawBitmap(garbageFrames[frameIndex], garbageSrcRect, garbageDstRect, null);
					break;
				case FreeGarbage:
					freeGarbageDstRect.offsetTo(dropX - freeGarbageHalfWidth, dropY - freeGarbageHalfHeight);
					canvas.drawBitmap(freeGarbageImage, freeGarbageSrcRect, freeGarbageDstRect, null);
					break;
				case Parachute:
					parachuteDstRect.offsetTo(dropX - parachuteHalfWidth, dropY - parachuteHalfHeight);
					canvas.drawBitmap(parachuteFrames[frameIndex], parachuteSrcRect, parachuteDstRect, null);
					break;
				case Bomb:
					bombDstRect.offsetTo(path.get(pathIndex).x - bombHalfWidth, path.get(pathIndex).y - bombHalfHeight);
					canvas.drawBitmap(bombFrames[frameIndex], bombSrcRect, bombDstRect, null);
					break;
				case POW:
					powDstRect.offsetTo(path.get(pathIndex).x - powHalfWidth, path.get(pathIndex).y - powHalfHeight);
					canvas.drawBitmap(powImage, powSrcRect, powDstRect, null);
					break;
				}
			}
		}
	}
	
	public void reset(Point topCloud)
	{
		// Returns the object to its launch state along a new path. dropX and dropY keep their
		// values, since they are read only after the next apex sets them.
		initTrajectory(topCloud);
		running = true;
		active = true;
		frameIndex = 0;
		frameForward = true;
		paused = false;
		pathIndex = 0;
		dropping = false;
		dropType = DropType.Ball;
		result = DropResult.FLY;
		powTimer = 0;
	}
}
