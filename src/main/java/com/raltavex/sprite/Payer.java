/*
 * Models one customer in a payment queue. It picks a random price and the bill handed over, splits
 * that bill into notes, and slides in from the right edge of the view to its queue slot. advance
 * is called each frame: it moves the payer 20 px left until it reaches targetX, then drains
 * patience and shrinks the bar. For the payer at position 0, it also reports the single switch
 * from ANTRI to TAGIHAN. setPosition changes the target when the queue shifts. draw paints the
 * person with a patience bar, and adds the done bitmap once patience is used up.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Payer {
    
    Paint paint = new Paint();
    
    Bitmap personBitmap, doneBitmap;
    
    /**
     * Queue index, where 0 is the front. Only a payer at the front can leave ANTRI.
     */
    int position;
    
    /**
     * currentX is the payer's current left edge, and targetX is the left edge of the queue slot it
     * slides toward.
     */
    int currentX, targetX;
    
    int spacing;
    
    Random random = new Random();
    
    /**
     * amount is a random price from 1 to 249, billAmount is the value chosen from it in
     * chooseBill, and change is billAmount minus amount.
     */
    int amount, billAmount, change;
    
    /**
     * The notes that make up billAmount, largest first, taken from the values 100, 50, 10, 5, 2
     * and 1.
     */
    public List denominations = new ArrayList();
    
    Rect srcRectBack = new Rect(), srcRect = new Rect(), destRect = new Rect();
    
    PaymentStep step;
    
    Game game;
    
    /**
     * patienceMax is the starting patience, remaining counts it down once the payer is in place,
     * and progressWidth is the green width of the bar out of 100.
     */
    int patienceMax, remaining, progressWidth;
    
    /**
     * Set when remaining reaches 0. draw then shows the done bitmap and hides the bar.
     */
    boolean finished;

    public Payer(Game _game, Bitmap person_bitmap, Bitmap done_bitmap, int _position, int _spacing, int patience_base) {
        game = _game;
        personBitmap = person_bitmap;
        doneBitmap = done_bitmap;
        srcRectBack.set(0, 0, done_bitmap.getWidth(), done_bitmap.getHeight());
        srcRect.set(0, 0, person_bitmap.getWidth(), person_bitmap.getHeight());
        // The drawn size is four times the bitmap scaled by game.scale. Its width is also the slot
        // width used to compute targetX.
        destRect.set(0, 0, (int)((float)person_bitmap.getWidth() * 4f * game.scale), (int)((float)person_bitmap.getHeight() * 4f * game.scale));
        // chooseBill must run before the split below, because the split reads billAmount.
        chooseBill();
        // split the bill into denominations, largest first
        int temp_amount = billAmount;
        // A greedy split. For example, 185 becomes 100, 50, 10, 10, 10, 5. Each pass subtracts at
        // least 1, so the loop ends for any positive bill.
        while(temp_amount > 0) {
            if(temp_amount >= 100) {
                denominations.add(100);
                temp_amount = temp_amount - 100;
            } else if(temp_amount >= 50) {
                denominations.add(50);
                temp_amount = temp_amount - 50;
            } else if(temp_amount >= 10) {
                denominations.add(10);
                temp_amount = temp_amount - 10;
            } else if(temp_amount >= 5) {
                denominations.add(5);
                temp_amount = temp_amount - 5;
            } else if(temp_amount >= 2) {
                denominations.add(2);
                temp_amount = temp_amount - 2;
            } else if(temp_amount >= 1) {
                denominations.add(1);
                temp_amount = temp_amount - 1;
            }
        }
        step = PaymentStep.ANTRI;
        // Patience is patience_base plus 0 to 99 frames.
        patienceMax = random.nextInt(100) + patience_base;
        remaining = patienceMax;
        finished = false;
        // Starts at the right edge of the view so that advance slides the payer in.
        currentX = game.view.getWidth();
        position = _position;
        // For example, slot 2 with a 120 px wide payer and spacing 10 gives a targetX of 250.
        targetX = destRect.width() * _position + _spacing;
        spacing = _spacing;
        progressWidth = 100;
    }

    /**
     * Picks the price and the bill. In 10% of cases the bill equals the price exactly. In 25% it
     * rounds up to a multiple of 100, in 25% to a multiple of 50, and in 20% to a multiple of 10.
     * In the last 20% it rounds up to the next value ending in 5, or 250 for prices above 245. For
     * example, price 143 with choice 70 gives a bill of 150 and change of 7.
     */
    private void chooseBill() {
        amount = random.nextInt(250);
        // nextInt(250) returns 0 to 249; a 0 is raised to 1 so that every price is positive.
        if(amount == 0) {
            amount = 1;
        }
        int choice = random.nextInt(100);
        if(choice < 10) {
            billAmount = amount;
        } else if(choice < 35) {
            if(amount <= 100) {
                billAmount = 100;
            } else if(amount <= 200) {
                billAmount = 200;
            } else if(amount <= 300) {
                billAmount = 300;
            }
        } else if(choice < 60) {
            if(amount <= 50) {
                billAmount = 50;
            } else if(amount <= 100) {
                billAmount = 100;
            } else if(amount <= 150) {
                billAmount = 150;
            } else if(amount <= 200) {
                billAmount = 200;
            } else if(amount <= 250) {
                billAmount = 250;
            }
        } else if(choice < 80) {
            if(amount <= 10) {
                billAmount = 10;
            } else if(amount <= 20) {
                billAmount = 20;
            } else if(amount <= 30) {
                billAmount = 30;
            } else if(amount <= 40) {
                billAmount = 40;
            } else if(amount <= 50) {
                billAmount = 50;
            } else if(amount <= 60) {
                billAmount = 60;
            } else if(amount <= 70) {
                billAmount = 70;
            } else if(amount <= 80) {
                billAmount = 80;
            } else if(amount <= 90) {
                billAmount = 90;
            } else if(amount <= 100) {
                billAmount = 100;
            } else if(amount <= 110) {
                billAmount = 110;
            } else if(amount <= 120) {
                billAmount = 120;
            } else if(amount <= 130) {
                billAmount = 130;
            } else if(amount <= 140) {
                billAmount = 140;
            } else if(amount <= 150) {
                billAmount = 150;
            } else if(amount <= 160) {
                billAmount = 160;
            } else if(amount <= 170) {
                billAmount = 170;
            } else if(amount <= 180) {
                billAmount = 180;
            } else if(amount <= 190) {
                billAmount = 190;
            } else if(amount <= 200) {
                billAmount = 200;
            } else if(amount <= 200) {
                billAmount = 200;
            } else if(amount <= 210) {
                billAmount = 210;
            } else if(amount <= 220) {
                billAmount = 220;
            } else if(amount <= 230) {
                billAmount = 230;
            } else if(amount <= 240) {
                billAmount = 240;
            } else if(amount <= 250) {
                billAmount = 250;
            }            
        } else {
            if(amount <= 5) {
                billAmount = 5;
            } else if(amount <= 15) {
                billAmount = 15;
            } else if(amount <= 25) {
                billAmount = 25;
            } else if(amount <= 35) {
                billAmount = 35;
            } else if(amount <= 45) {
                billAmount = 45;
            } else if(amount <= 55) {
                billAmount = 55;
            } else if(amount <= 65) {
                billAmount = 65;
            } else if(amount <= 75) {
                billAmount = 75;
            } else if(amount <= 85) {
                billAmount = 85;
            } else if(amount <= 95) {
                billAmount = 95;
            } else if(amount <= 105) {
                billAmount = 105;
            } else if(amount <= 115) {
                billAmount = 115;
            } else if(amount <= 125) {
                billAmount = 125;
            } else if(amount <= 135) {
                billAmount = 135;
            } else if(amount <= 145) {
                billAmount = 145;
            } else if(amount <= 155) {
                billAmount = 155;
            } else if(amount <= 165) {
                billAmount = 165;
            } else if(amount <= 175) {
                billAmount = 175;
            } else if(amount <= 185) {
                billAmount = 185;
            } else if(amount <= 195) {
                billAmount = 195;
            } else if(amount <= 205) {
                billAmount = 205;
            } else if(amount <= 215) {
                billAmount = 215;
            } else if(amount <= 225) {
                billAmount = 225;
            } else if(amount <= 235) {
                billAmount = 235;
            } else if(amount <= 245) {
                billAmount = 245;
            } else if(amount <= 250) {
                billAmount = 250;
            }            
        }
        // Never negative, because every branch picks a bill at least as large as amount.
        change = billAmount - amount;
    }
    
    /**
     * Only moves the target; advance then slides the payer toward it. Moving to a higher index
     * leaves currentX at or left of targetX, so the payer stays where it is and is treated as
     * arrived.
     */
    public void setPosition(int new_position) {
        position = new_position;
        targetX = destRect.width() * new_position + spacing;
    }
    
    public void draw(Canvas canvas, Label label, int bar_height, int bar_offset) {
        // Drawn before destRect is moved, so it uses the position from the previous draw and lies
        // under the person.
        if(finished) {
            canvas.drawBitmap(doneBitmap, srcRectBack, destRect, null);
        }
        destRect.offsetTo(currentX, 0);
        canvas.drawBitmap(personBitmap, srcRect, destRect, null);
        if(!finished) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2f);
            paint.setColor(Color.RED);
            int offset_x = destRect.left + destRect.width() / 2;
            canvas.drawRect(offset_x - 50, 0f, (float)offset_x + 50f, bar_height, paint);
            paint.setColor(Color.GREEN);
            // progressWidth runs from 100 down to 0, so the green part shrinks from the full bar
            // to nothing as patience runs out.
            canvas.drawRect(offset_x - 50, 0f, offset_x - 50 + progressWidth, bar_height, paint);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(offset_x - 50, 0f, (float)offset_x + 50f, bar_height, paint);
        }
    }
        
    /**
     * Returns true only on the frame when the payer at position 0, being in place, moves from
     * ANTRI to TAGIHAN. Afterwards step is no longer ANTRI, so it returns false.
     */
    public boolean advance() {
        boolean step_next = false;
        if(currentX > targetX) {
            // Snaps to the target when the next 20 px step would pass it. For example, moving from
            // 265 toward 250 lands on 250.
            if(currentX - 20 < targetX) {
                currentX = targetX;
            } else {
                currentX = currentX - 20;
            }
        } else {
            if(remaining > 0) {
                remaining--;
                // Integer division: remaining 37 of patienceMax 150 gives 3700 / 150 = 24 px of
                // green.
                progressWidth = remaining * 100 / patienceMax;
            } else {
                finished = true;
            }
            if(position == 0) {
                if(step == PaymentStep.ANTRI) {
                    step = PaymentStep.TAGIHAN;
                    step_next = true;
                }
            }
        }
        return step_next;
    }
    
}
