/*
 * Runs a burst of Particle objects after a delay. The constructors set countdown from size and
 * fill the list, with or without random bitmaps. Each update call first decrements countdown. Once
 * countdown reaches zero, update advances every particle and keeps the spawner active while any
 * particle's update returns true. draw renders nothing while inactive or still counting down.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Spawner {

	/**
	 * Raw list of Particle objects, cast back at each use.
	 */
	List particles = new ArrayList();
	boolean active = true;
	int countdown;
	
	public Spawner(int x, int y, int width, int height, int size) {
		// Only size is used; it becomes the number of update calls before particles start.
		setDelay(x, y, width, height, size);
		populate(x, y, width, height);
	}
	
	public Spawner(int x, int y, int width, int height, int size, Bitmap[] bitmaps) {
		setDelay(x, y, width, height, size);
		populateWithBitmaps(x, y, width, height, bitmaps);
	}
	
	// creates "width" particles, each given x, y and height
	private void populate(int x, int y, int width, int height) {
		particles.clear();
		
		// The width argument is the particle count, so width 30 creates 30 particles, each
		// starting at x, y.
		for(int i=0;i<width;i++) {
			Particle p = new Particle(x, y, height);
			particles.add(p);
		}
	}
	
	private void setDelay(int x, int y, int width, int height, int size) {
		countdown = size;
	}

	private void populateWithBitmaps(int x, int y, int width, int height, Bitmap[] bitmaps) {
		particles.clear();
		Random r = new Random();
		for(int i=0;i<width;i++) {
			// Picks a random bitmap for each particle; the array must be non-empty, since
			// nextInt(0) throws.
			Particle p = new Particle(x, y, height, bitmaps[r.nextInt(bitmaps.length)]);
			particles.add(p);
		}
	}
	
	public void update() {
		if(!active) 
			return;
		
		// With size 3, three update calls count down to zero and the fourth begins moving
		// particles.
		if(countdown > 0) {
			countdown--;
		} else {
			// The flag is cleared, then restored if any particle is still running; the loop never
			// stops early, so every particle advances each call.
			active = false;
			for(int i=0;i < particles.size();i++) {
				if(particles.get(i) != null && 
						((Particle)particles.get(i)).update()) {
					active = true;
				}
			}
		}
		
	}

	public void draw(Canvas canvas) {
		if(!active || countdown > 0)
			return;
		
		for(int i=0;i < particles.size();i++) {
			if(particles.get(i) != null)
				((Particle)particles.get(i)).draw(canvas);
		}
	}

}
