/*
 * Models one customer seated in a grid cell, driven frame by frame through CustomerState values.
 * While the customer is EMPTY, update counts patience down and then switches to ORDERING. While
 * ORDERING, it blinks the order hint. While WAITING, after a random delay, it slides a coin along
 * the bottom of the screen until the coin can be tapped. draw paints the bitmap and labels for the
 * current state, and handleTouch reacts to taps on the cell or on the coin. reset refills patience
 * and clears the item lists.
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

public class Customer {

    /**
     * The order hint toggles on every third update, because the timer runs 2, 1, 0 and then
     * resets.
     */
    final int frameDelay = 2;

    final int maxValue = 100;

    /**
     * Frames left before the coin appears in WAITING. A tap while ordering sets it to between 50
     * and 149.
     */
    int waitFrames;

    CustomerState state;

    /**
     * The value drawn on the cell, and on the coin once it is payable.
     */
    int amount;

    int columnIndex, rowIndex;

    int rowsCount;

    int slot;

    int slotWidth;

    Bitmap baseBitmap;

    Bitmap idleBitmap, activeBitmap, moneyBitmap;

    Rect srcRect = new Rect(), destRect = new Rect();

    Game game;

    /**
     * Frames the customer stays EMPTY before ordering. It ranges from 100 to 898, being two random
     * draws (0–499 and 0–299) plus 100.
     */
    int patience;

    public List orderedItems = new ArrayList(), eatenItems = new ArrayList();

    boolean showHint;

    int hintTimer;

    int screenHeight;

    GameText strings;

    /**
     * Set once the coin reaches its end position. Only after that does the coin show its amount
     * and accept a tap.
     */
    boolean readyToPay;

    Rect moneySrcRect = new Rect(), moneyDestRect = new Rect();

    int screenWidth;

    /**
     * Current left edge of the coin as it slides from 0 toward its end position.
     */
    int moveX;

    Random random = new Random();

    /**
     * Multiplies the coin width when update computes the coin's end position.
     */
    int scaleFactor;

    public Customer(Bitmap idle_bitmap, Bitmap active_bitmap, Bitmap item_bitmap, Bitmap coin_bitmap, Game _game, int _amount, int _grid_x, int _grid_y, int _slot, int _rows_count, GameText _strings) {
        strings = _strings;
        idleBitmap = idle_bitmap;
        activeBitmap = active_bitmap;
        baseBitmap = item_bitmap;
        moneyBitmap = coin_bitmap;
        game = _game;
        // The screen size is read only once, here, so later size changes are not seen.
        screenWidth = game.view.getWidth();
        screenHeight = game.view.getHeight();
        amount = _amount;
        columnIndex = _grid_x;
        rowIndex = _grid_y;
        slot = _slot;
        rowsCount = _rows_count;
        srcRect = new Rect(0, 0, item_bitmap.getWidth(), item_bitmap.getHeight());
        // The cell is the item bitmap scaled by game.scale, and the coin rectangle below is sized
        // the same way.
        destRect = new Rect(0, 0, (int)((float)srcRect.width() * game.scale), (int)((float)srcRect.height() * game.scale));
        // Cells are one scaled item wide and tall, so columnIndex 2 with a 64 px scaled width puts the
        // left edge at 128.
        destRect.offsetTo(destRect.width() * columnIndex, destRect.height() * rowIndex);
        state = CustomerState.EMPTY;
        patience = random.nextInt(500) + random.nextInt(300) + 100;
        showHint = false;
        hintTimer = frameDelay;
        moneySrcRect.set(0, 0, coin_bitmap.getWidth(), coin_bitmap.getHeight());
        moneyDestRect.set(0, 0, (int)((float)moneySrcRect.width() * game.scale), (int)((float)moneySrcRect.height() * game.scale));
        readyToPay = false;
        moveX = 0;
    }

    /**
     * Only the two lists and patience are reset; state, waitFrames and the coin position keep
     * their values.
     */
    public void reset() {
        orderedItems.clear();
        eatenItems.clear();
        patience = random.nextInt(500) + random.nextInt(300) + 100;
    }

    /**
     * Advances one frame. delta is the number of pixels the coin moves this frame in WAITING, and
     * it is ignored in the other states.
     */
    public void update(int delta) {
        switch (state) {
            case ORDERING:
                // blink the order hint every few frames
                if(hintTimer > 0) {
                    hintTimer--;
                } else {
                    hintTimer = frameDelay;
                    showHint = !showHint;
                }
                break;
            case WAITING:
                if(waitFrames > 0) {
                    waitFrames--;
                } else {
                    // slide the money along the bottom edge until it reaches its end position
                    if(moveX + delta < screenWidth - moneyDestRect.width() * scaleFactor) {
                        moveX = moveX + delta;
                    } else {
                        // Clamping keeps the coin from overshooting. For example, screen 1080,
                        // coin 60 and scaleFactor 1 give an end of 1020, so moveX 1000 with delta
                        // 30 snaps to 1020 and the coin becomes payable.
                        moveX = screenWidth - moneyDestRect.width() * scaleFactor;
                        readyToPay = true;
                    }
                    // Keeps the coin flush with the bottom edge of the screen on every frame after
                    // the wait has run out.
                    moneyDestRect.offsetTo(moveX, screenHeight - moneyDestRect.height());
                }
                break;
            case EATING:
                break;
            // Only EMPTY reaches this branch. It counts patience down and switches to ORDERING
            // once patience reaches 0.
            default:
                if(patience > 0) {
                    patience--;
                } else {
                    state = CustomerState.ORDERING;
                }
                break;
        }
    }
    
    /**
     * Paints the item bitmap first, then the overlay and labels for the current state. text_size
     * also sets the size and center alignment on the shared Label paint, and those settings remain
     * after the call returns.
     */
    public void draw(Canvas canvas, Label label, int text_size) {
        canvas.drawBitmap(baseBitmap, srcRect, destRect, null);
        label.paint.setTextSize(text_size);
        label.paint.setTextAlign(Paint.Align.CENTER);
        switch (state) {
            case ORDERING:
                canvas.drawBitmap(activeBitmap, srcRect, destRect, null);
                if(showHint) {
                    label.drawOutlined(strings.orderingLabel, destRect.left + destRect.width() / 2, destRect.top + text_size, Color.BLUE, Color.YELLOW, canvas);
                }
                break;
            case WAITING:
                canvas.drawBitmap(activeBitmap, srcRect, destRect, null);
                label.drawOutlined(strings.waitingLabel, destRect.left + destRect.width() / 2, destRect.top + text_size, Color.YELLOW, Color.GREEN, canvas);
                // The coin is shown only once the wait has run out, which is the same moment
                // update starts moving it.
                if(waitFrames == 0) {
                    canvas.drawBitmap(moneyBitmap, moneySrcRect, moneyDestRect, null);
                    if(readyToPay) {
                        label.drawOutlined(String.valueOf(amount), moneyDestRect.left + moneyDestRect.width() / 2, moneyDestRect.bottom - text_size, Color.BLUE, Color.YELLOW, canvas);
                    }
                }
                break;
            case EATING:
                canvas.drawBitmap(activeBitmap, srcRect, destRect, null);
                break;
            case EMPTY:
            default:
                canvas.drawBitmap(idleBitmap, srcRect, destRect, null);
                break;
        }
        // The amount is drawn at the bottom of the cell in every state, on top of any overlay.
        label.drawOutlined(String.valueOf(amount), destRect.left + destRect.width() / 2, destRect.bottom - text_size, Color.BLUE, Color.YELLOW, canvas);
    }
    
    /**
     * Returns true when the touch is consumed. In ORDERING, a tap on the cell plays the button
     * sound and restarts the payment wait by resetting waitFrames, moveX and readyToPay. In
     * WAITING, only a tap on the coin after it has arrived counts, and that tap switches the
     * customer to EATING.
     */
    public boolean handleTouch(int touch_x, int touch_y) {
        switch(state) {
          case ORDERING:
          if(destRect.contains(touch_x, touch_y)) {
              game.facebookButton.play(100f);
              waitFrames = random.nextInt(100) + 50;
              moveX = 0;
              readyToPay = false;
              return true;
          }
              break;
          case WAITING:
              if(readyToPay && moneyDestRect.contains(touch_x, touch_y)) {
                  game.facebookButton.play(100f);
                  state = CustomerState.EATING;
                  return true;
              }
              break;
          default:
              break;
        }
        return false;
    }
    
}
