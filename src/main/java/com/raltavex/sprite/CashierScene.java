/*
 * Runs a cashier minigame drawn on an Android Canvas. Customers (Payer objects) queue up, and for
 * the front customer the player types the amount, then the amount paid, then taps coins from a
 * drawer that slides in to build the change. Call loadBitmaps after the constructor and before
 * draw or handleTap, because every layout rectangle and coin zone is set only there. Each frame,
 * update spawns and moves customers, animates the drawer and returns PLAY, WIN or LOST; draw
 * paints that state, and handleTap acts on touches according to the front customer's step. All
 * three methods share inputBuffer, counterOpen, paidCoins and the customers list.
 */
package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.raltavex.mygirlmonika.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The front customer is always index 0 of customers, and only that customer reacts to taps and
 * gets a step panel. paidCoins holds the Integer coin values tapped in the current change round.
 */
public class CashierScene {
    Bitmap cashRegister1Bitmap;
    Bitmap cashRegister2Bitmap;
    /**
     * Source rectangles cover each whole bitmap; loadBitmaps fills them after decoding.
     */
    Rect cashRegister1Src = new Rect();
    Rect cashRegister2Src = new Rect();
    Rect customerFace01Src = new Rect();
    Rect customerFace02Src = new Rect();
    Rect customerFace03Src = new Rect();
    Rect customerFace04Src = new Rect();
    Rect customerFace05Src = new Rect();
    Rect customerFace06Src = new Rect();
    Rect customerFace07Src = new Rect();
    Rect customerFace08Src = new Rect();
    Rect customerFace09Src = new Rect();
    Rect customerFace10Src = new Rect();
    Rect customerFace11Src = new Rect();
    Rect customerFace12Src = new Rect();
    /**
     * The first six images are drawn for a payer's denominations in the BAYAR step, for values 1,
     * 2, 5, 10, 50 and 100 in that order. The last six are drawn for tapped coins in the KEMBALI
     * step, with 07 used for 1 and for any value not matched.
     */
    Bitmap customerFace01;
    Bitmap customerFace02;
    Bitmap customerFace03;
    Bitmap customerFace04;
    Bitmap customerFace05;
    Bitmap customerFace06;
    Bitmap customerFace07;
    Bitmap customerFace08;
    Bitmap customerFace09;
    Bitmap customerFace10;
    Bitmap customerFace11;
    Bitmap customerFace12;
    Bitmap cashierBitmap;
    Bitmap angryAuraBitmap;
    /**
     * spawnCustomer picks one of these eight at random and passes it to each new Payer.
     */
    Bitmap cashierTalk00;
    Bitmap cashierTalk01;
    Bitmap cashierTalk02;
    Bitmap cashierTalk03;
    Bitmap cashierTalk04;
    Bitmap cashierTalk05;
    Bitmap cashierTalk06;
    Bitmap cashierTalk07;
    Bitmap cashierBackBitmap;
    Rect cashierSrc = new Rect();
    Rect backSrc = new Rect();
    Rect cashRegister1Dst = new Rect();
    Rect cashRegister2Dst = new Rect();
    /**
     * Each destination starts at the origin at its scaled size. draw moves it with offsetTo before
     * each use, so every copy of the same coin drawn in one frame shares a single rect.
     */
    Rect customerFace01Dst = new Rect();
    Rect customerFace02Dst = new Rect();
    Rect customerFace03Dst = new Rect();
    Rect customerFace04Dst = new Rect();
    Rect customerFace05Dst = new Rect();
    Rect customerFace06Dst = new Rect();
    Rect customerFace07Dst = new Rect();
    Rect customerFace08Dst = new Rect();
    Rect customerFace09Dst = new Rect();
    Rect customerFace10Dst = new Rect();
    Rect customerFace11Dst = new Rect();
    Rect customerFace12Dst = new Rect();
    Rect cashierDst = new Rect();
    /**
     * Full-screen destination for the background image.
     */
    Rect screenRect = new Rect();
    Paint paint = new Paint();
    Random random = new Random();
    /**
     * Raw list of Payer objects, with the front of the queue at index 0.
     */
    public List customers = new ArrayList();
    /**
     * Once six customers are waiting, spawnCustomer adds no one, although its countdown keeps
     * running.
     */
    final int maxQueue = 6;
    /**
     * Rounded panel to the right of the register that shows the bill during the TAGIHAN step;
     * loadBitmaps sizes it from customerGap.
     */
    RectF orderBox = new RectF();
    /**
     * Flipped on each update that does not return LOST. It blinks the input cursor and the
     * thank-you button.
     */
    boolean blinkPhase = false;
    /**
     * Digits typed on the keypad, at most nine of them. It is emptied after a correct entry, on
     * clear, and whenever a customer's advance() returns true.
     */
    String inputBuffer = "";
    String inputDisplay;
    /**
     * Stays true until the first Payer is added; while it is set, draw shows getReadyTitle over
     * the scene.
     */
    boolean showTitle = true;
    /**
     * True only while the drawer sits fully in place. While it is set, the keypad is hidden and
     * taps go to the coin zones and the OK and reset buttons instead.
     */
    boolean counterOpen = false;
    /**
     * Tap targets at the drawer's resting place, laid out as a three-by-two grid: 1, 2 and 5 on
     * the top row, and 10, 50 and 100 below.
     */
    Rect coin1Zone = new Rect();
    Rect coin2Zone = new Rect();
    Rect coin5Zone = new Rect();
    Rect coin10Zone = new Rect();
    Rect coin50Zone = new Rect();
    Rect coin100Zone = new Rect();
    /**
     * Coin values tapped so far for the current change; it is emptied on reset and when the BAYAR
     * step succeeds.
     */
    public List paidCoins = new ArrayList();
    /**
     * Set to errorFlashFrames on a wrong entry. draw paints a red X while it is above zero, and
     * update lowers it once per non-losing frame, so the X lasts two updates.
     */
    int errorFlashTimer = 0;
    final int errorFlashFrames = 2;
    Game game;
    GameText strings;
    /**
     * Layout sizes copied from Game's scaled sizes in the constructor. Every keypad and button
     * position is built as a sum of these.
     */
    int keypadX;
    int labelInset;
    int titleSize;
    int nameBaselineY;
    int rowMargin;
    int amountSize;
    int keySpacing;
    int keyRowHeight;
    int smallTextSize;
    int extraSpacing;
    int queueSpacing;
    int dialSize;
    int customerGap;
    int bubbleSize;
    int screenWidth;
    int centerX;
    int screenHeight;
    int centerY;
    /**
     * Runs from 1 to 4 and is raised from servedCount in handleTap. It selects spawnInterval and
     * the value 600 - level * 100 given to each new Payer, which is 500 at level 1 and 200 at
     * level 4.
     */
    int level;
    /**
     * Counts customers dismissed with the thank-you button; update reports WIN once it reaches 14.
     */
    int servedCount;
    int spawnInterval;
    /**
     * X position of the drawer's left edge. It starts at minus the drawer's width, just off the
     * left edge of the screen, and update slides it toward cashRegister1Dst.right and back.
     */
    int conveyorOffset;
    /**
     * Frames left before the next arrival; spawnCustomer only counts it down on frames when it is
     * called.
     */
    int spawnCountdown;
    int nextSpawnDelay;

    /**
     * Layout sizes are copied once from Game, and the screen size is read from game.view
     * here. The view must already have its size, since Android reports 0 before layout. Level
     * starts at 1, giving a spawn interval of 80.
     */
    public CashierScene(Game game, GameText strings) {
        this.game = game;
        keypadX = game.scaledSize8;
        labelInset = game.scaledSize17;
        titleSize = game.scaledSize25;
        nameBaselineY = game.scaledSize33;
        rowMargin = game.scaledSize42;
        amountSize = game.scaledSize50;
        keySpacing = game.scaledSize58;
        keyRowHeight = game.scaledSize67;
        smallTextSize = game.scaledSize84;
        extraSpacing = game.scaledSize100;
        queueSpacing = game.scaledSize117;
        dialSize = game.scaledSize133;
        customerGap = game.scaledSize167;
        bubbleSize = game.scaledSize200;
        screenWidth = game.view.getWidth();
        centerX = screenWidth / 2;
        screenHeight = game.view.getHeight();
        centerY = screenHeight / 2;
        level = 1;
        servedCount = 0;
        // Must come after level is set, because the interval is read from level.
        updateSpawnInterval();
        spawnCountdown = 0;
        nextSpawnDelay = 0;
        this.strings = strings;
    }

    /**
     * Prefixes the typed digits with "$" and adds a trailing "-" on alternate frames as a blinking
     * cursor; for example, a buffer of "12" shows "$12-" and then "$12". The text is drawn at x =
     * amountSize, two rowMargins below the register's top, at whatever text size the caller left
     * on the label, which is titleSize in both callers.
     */
    private void drawInputDisplay(Canvas canvas, Label label) {
        if (inputBuffer == "") {
            if (blinkPhase) {
                inputDisplay = "$";
            } else {
                inputDisplay = "$-";
            }
        } else {
            if (blinkPhase) {
                inputDisplay = "$" + inputBuffer;
            } else {
                inputDisplay = "$" + inputBuffer + "-";
            }
        }
        label.drawOutlined(inputDisplay, amountSize,
            cashRegister1Dst.top + rowMargin + rowMargin, Color.BLACK, Color.WHITE, canvas);
    }

    /**
     * Maps level to the frames between arrivals: 80, 50, 30 and 10 for levels 1 to 4. Any other
     * level leaves spawnInterval unchanged. Call it after every change to level.
     */
    private void updateSpawnInterval() {
        switch (level) {
            case 1: spawnInterval = 80; break;
            case 2: spawnInterval = 50; break;
            case 3: spawnInterval = 30; break;
            case 4: spawnInterval = 10; break;
        }
    }

    // Counts down to the next arrival; a longer queue waits longer.
    private void spawnCustomer() {
        // With an empty queue the countdown is forced to 0 and then decremented to -1, so a
        // customer is added on that same call.
        if (customers.size() == 0) {
            spawnCountdown = 0;
        } else if (spawnCountdown <= 0) {
            // The delay grows with the queue length. At level 1 (interval 80) with two customers
            // waiting, it is 160 plus 0 to 79 frames.
            nextSpawnDelay = spawnInterval * customers.size() +
                random.nextInt(spawnInterval);
            spawnCountdown = nextSpawnDelay;
        }
        spawnCountdown--;
        if (spawnCountdown <= 0) {
            Bitmap greeting;
            // nextInt(16) gives 0 to 15, and 7 and 15 fall to the default, so each of the eight
            // images has a 2 in 16 chance.
            switch (random.nextInt(16)) {
                case 0: case 8:  greeting = cashierTalk00; break;
                case 1: case 9:  greeting = cashierTalk01; break;
                case 2: case 10: greeting = cashierTalk02; break;
                case 3: case 11: greeting = cashierTalk03; break;
                case 4: case 12: greeting = cashierTalk04; break;
                case 5: case 13: greeting = cashierTalk05; break;
                case 6: case 14: greeting = cashierTalk06; break;
                default:         greeting = cashierTalk07; break;
            }
            // When the queue is full, nothing is added. The countdown is then at or below zero, so
            // the next call starts a fresh delay.
            if (customers.size() < maxQueue) {
                showTitle = false;
                // The Payer receives the queue index it will take, the spacing customerGap and the
                // level-based value.
                Payer c = new Payer(game, greeting,
                    angryAuraBitmap, customers.size(),
                    customerGap, 600 - level * 100);
                customers.add(c);
            }
        }
    }

    /**
     * Decodes every image, then derives all source and destination rectangles, the order box, the
     * drawer's start offset and the coin zones. It must run after the constructor because it reads
     * screenWidth, screenHeight and customerGap set there. recycleBitmaps releases what this
     * method decodes.
     */
    public void loadBitmaps() {
        Resources res = game.view.getResources();
        cashRegister1Bitmap =
            BitmapFactory.decodeResource(res, R.drawable.cash_register1);
        cashRegister2Bitmap =
            BitmapFactory.decodeResource(res, R.drawable.cash_register2);
        customerFace01 = BitmapFactory.decodeResource(res, R.drawable.lui01);
        customerFace02 = BitmapFactory.decodeResource(res, R.drawable.lui02);
        customerFace03 = BitmapFactory.decodeResource(res, R.drawable.lui03);
        customerFace04 = BitmapFactory.decodeResource(res, R.drawable.lui04);
        customerFace05 = BitmapFactory.decodeResource(res, R.drawable.lui05);
        customerFace06 = BitmapFactory.decodeResource(res, R.drawable.lui06);
        customerFace07 = BitmapFactory.decodeResource(res, R.drawable.lui07);
        customerFace08 = BitmapFactory.decodeResource(res, R.drawable.lui08);
        customerFace09 = BitmapFactory.decodeResource(res, R.drawable.lui09);
        customerFace10 = BitmapFactory.decodeResource(res, R.drawable.lui10);
        customerFace11 = BitmapFactory.decodeResource(res, R.drawable.lui11);
        customerFace12 = BitmapFactory.decodeResource(res, R.drawable.lui12);
        cashierBitmap = BitmapFactory.decodeResource(res, R.drawable.kasir);
        angryAuraBitmap =
            BitmapFactory.decodeResource(res, R.drawable.kasir_aura_marah);
        cashierTalk00 =
            BitmapFactory.decodeResource(res, R.drawable.kasir_lang00);
        cashierTalk01 =
            BitmapFactory.decodeResource(res, R.drawable.kasir_lang01);
        cashierTalk02 =
            BitmapFactory.decodeResource(res, R.drawable.kasir_lang02);
        cashierTalk03 =
            BitmapFactory.decodeResource(res, R.drawable.kasir_lang03);
        cashierTalk04 =
            BitmapFactory.decodeResource(res, R.drawable.kasir_lang04);
        cashierTalk05 =
            BitmapFactory.decodeResource(res, R.drawable.kasir_lang05);
        cashierTalk06 =
            BitmapFactory.decodeResource(res, R.drawable.kasir_lang06);
        cashierTalk07 =
            BitmapFactory.decodeResource(res, R.drawable.kasir_lang07);
        cashierBackBitmap = BitmapFactory.decodeResource(res, R.drawable.kasir_back);
        cashRegister1Src.set(0, 0, cashRegister1Bitmap.getWidth(), cashRegister1Bitmap.getHeight());
        cashRegister2Src.set(0, 0, cashRegister2Bitmap.getWidth(), cashRegister2Bitmap.getHeight());
        customerFace01Src.set(0, 0, customerFace01.getWidth(), customerFace01.getHeight());
        customerFace02Src.set(0, 0, customerFace02.getWidth(), customerFace02.getHeight());
        customerFace03Src.set(0, 0, customerFace03.getWidth(), customerFace03.getHeight());
        customerFace04Src.set(0, 0, customerFace04.getWidth(), customerFace04.getHeight());
        customerFace05Src.set(0, 0, customerFace05.getWidth(), customerFace05.getHeight());
        customerFace06Src.set(0, 0, customerFace06.getWidth(), customerFace06.getHeight());
        customerFace07Src.set(0, 0, customerFace07.getWidth(), customerFace07.getHeight());
        customerFace08Src.set(0, 0, customerFace08.getWidth(), customerFace08.getHeight());
        customerFace09Src.set(0, 0, customerFace09.getWidth(), customerFace09.getHeight());
        customerFace10Src.set(0, 0, customerFace10.getWidth(), customerFace10.getHeight());
        customerFace11Src.set(0, 0, customerFace11.getWidth(), customerFace11.getHeight());
        customerFace12Src.set(0, 0, customerFace12.getWidth(), customerFace12.getHeight());
        cashierSrc.set(0, 0, cashierBitmap.getWidth(), cashierBitmap.getHeight());
        backSrc.set(0, 0, cashierBackBitmap.getWidth(), cashierBackBitmap.getHeight());
        float scale = game.scale;
        // The register is scaled by game.scale and anchored at the bottom-left corner. For
        // example, a 200x150 bitmap at scale 2 on a screen H pixels tall gives (0, H-300, 400, H).
        cashRegister1Dst.set(0, screenHeight -
            (int)(cashRegister1Bitmap.getHeight() * scale),
            (int)(cashRegister1Bitmap.getWidth() * scale), screenHeight);
        // The drawer is scaled the same way but sits 90 pixels above the bottom. Its left edge
        // given here is replaced by conveyorOffset every time draw runs.
        cashRegister2Dst.set(0, screenHeight -
            (int)(cashRegister2Bitmap.getHeight() * scale) - 90,
            (int)(cashRegister2Bitmap.getWidth() * scale), screenHeight - 90);
        customerFace01Dst.set(0, 0, (int)(customerFace01.getWidth() * scale),
            (int)(customerFace01.getHeight() * scale));
        customerFace02Dst.set(0, 0, (int)(customerFace02.getWidth() * scale),
            (int)(customerFace02.getHeight() * scale));
        customerFace03Dst.set(0, 0, (int)(customerFace03.getWidth() * scale),
            (int)(customerFace03.getHeight() * scale));
        customerFace04Dst.set(0, 0, (int)(customerFace04.getWidth() * scale),
            (int)(customerFace04.getHeight() * scale));
        customerFace05Dst.set(0, 0, (int)(customerFace05.getWidth() * scale),
            (int)(customerFace05.getHeight() * scale));
        customerFace06Dst.set(0, 0, (int)(customerFace06.getWidth() * scale),
            (int)(customerFace06.getHeight() * scale));
        customerFace07Dst.set(0, 0, (int)(customerFace07.getWidth() * scale),
            (int)(customerFace07.getHeight() * scale));
        customerFace08Dst.set(0, 0, (int)(customerFace08.getWidth() * scale),
            (int)(customerFace08.getHeight() * scale));
        customerFace09Dst.set(0, 0, (int)(customerFace09.getWidth() * scale),
            (int)(customerFace09.getHeight() * scale));
        customerFace10Dst.set(0, 0, (int)(customerFace10.getWidth() * scale),
            (int)(customerFace10.getHeight() * scale));
        customerFace11Dst.set(0, 0, (int)(customerFace11.getWidth() * scale),
            (int)(customerFace11.getHeight() * scale));
        customerFace12Dst.set(0, 0, (int)(customerFace12.getWidth() * scale),
            (int)(customerFace12.getHeight() * scale));
        // The cashier image is drawn at three times its scaled size from the top-left corner, and
        // draw puts a black line along its bottom edge.
        cashierDst.set(0, 0, (int)(cashierBitmap.getWidth() * 3 * scale),
            (int)(cashierBitmap.getHeight() * 3 * scale));
        screenRect.set(0, 0, screenWidth, screenHeight);
        // The box starts one customerGap to the right of the register at the register's top, and
        // is three gaps wide and two gaps tall.
        orderBox.set(cashRegister1Dst.right + customerGap,
            cashRegister1Dst.top,
            cashRegister1Dst.right + customerGap * 4,
            cashRegister1Dst.top + customerGap * 2);
        // Minus the drawer's width places its right edge exactly at x = 0, fully off-screen.
        conveyorOffset = -cashRegister2Dst.width();
        // Cells use a third of the scaled drawer's width and half its height. The third column and
        // the bottom row stretch to the drawer's right and bottom edges.
        int coinW = cashRegister2Dst.width() / 3;
        int coinH = cashRegister2Dst.height() / 2;
        // The zones are fixed where the drawer ends its slide, with its left edge at
        // cashRegister1Dst.right. They do not follow the drawer while it moves, but taps only
        // reach them once counterOpen is true.
        coin1Zone.set(cashRegister1Dst.right, cashRegister2Dst.top,
            cashRegister1Dst.right + coinW, cashRegister2Dst.top + coinH);
        coin2Zone.set(cashRegister1Dst.right + coinW, cashRegister2Dst.top,
            cashRegister1Dst.right + coinW + coinW, cashRegister2Dst.top + coinH);
        // Integer division leaves any remainder to the last column; for example, a drawer 301 wide
        // gives coinW 100, and the third column is 101 wide.
        coin5Zone.set(cashRegister1Dst.right + coinW + coinW,
            cashRegister2Dst.top,
            cashRegister1Dst.right + cashRegister2Dst.width(),
            cashRegister2Dst.top + coinH);
        coin10Zone.set(cashRegister1Dst.right, cashRegister2Dst.top + coinH,
            cashRegister1Dst.right + coinW,
            cashRegister2Dst.top + cashRegister2Dst.height());
        coin50Zone.set(cashRegister1Dst.right + coinW,
            cashRegister2Dst.top + coinH,
            cashRegister1Dst.right + coinW + coinW,
            cashRegister2Dst.top + cashRegister2Dst.height());
        coin100Zone.set(cashRegister1Dst.right + coinW + coinW,
            cashRegister2Dst.top + coinH,
            cashRegister1Dst.right + cashRegister2Dst.width(),
            cashRegister2Dst.top + cashRegister2Dst.height());
    }

    /**
     * Acts on a tap according to the front customer's step. In SELESAI only the thank-you button
     * responds; with the drawer open, the coin zones, OK and reset respond; otherwise the keypad,
     * clear and OK respond. Before each hit test it sets the same text size and alignment that
     * draw uses for that label, so the hit boxes line up with the drawn text. Taps with an empty
     * queue do nothing.
     */
    public void handleTap(int x, int y, Label label) {
        if (customers.size() > 0) {
            label.paint.setTextSize(titleSize);
            label.paint.setTextAlign(Paint.Align.LEFT);
            Payer c = (Payer)customers.get(0);
            if (c.step == PaymentStep.SELESAI) {
                label.paint.setTextSize(amountSize);
                label.paint.setTextAlign(Paint.Align.CENTER);
                // The hit box is centred over the front customer at nameBaselineY, where draw
                // shows the blinking button.
                if (label.hitTest(x, y, strings.thankYouButton,
                    c.destRect.left + c.destRect.width() / 2, nameBaselineY)) {
                    game.flagSound.play(100);
                    // Removing index 0 brings the next customer to the front, and on the following
                    // update setPosition passes each customer its new index.
                    customers.remove(0);
                    counterOpen = false;
                    servedCount++;
                    // servedCount 0 to 3 gives level 1, 4 to 5 gives level 2, 6 to 7 gives level
                    // 3, and 8 to 9 gives level 4. From 10 on no branch matches, so level stays 4.
                    // For example, the sixth customer served makes servedCount 6 and level 3.
                    if (servedCount < 4) level = 1;
                    else if (servedCount < 6) level = 2;
                    else if (servedCount < 8) level = 3;
                    else if (servedCount < 10) level = 4;
                    updateSpawnInterval();
                }
            } else {
                if (counterOpen) {
                    // A tap inside a zone records one coin of that value. Taps in no zone add
                    // nothing, and in either case the tap still goes on to the OK and reset checks
                    // below.
                    if (coin1Zone.contains(x, y)) {
                        game.coinSound.play(100);
                        paidCoins.add(1);
                    } else if (coin2Zone.contains(x, y)) {
                        game.coinSound.play(100);
                        paidCoins.add(2);
                    } else if (coin5Zone.contains(x, y)) {
                        game.coinSound.play(100);
                        paidCoins.add(5);
                    } else if (coin10Zone.contains(x, y)) {
                        game.coinSound.play(100);
                        paidCoins.add(10);
                    } else if (coin50Zone.contains(x, y)) {
                        game.coinSound.play(100);
                        paidCoins.add(50);
                    } else if (coin100Zone.contains(x, y)) {
                        game.coinSound.play(100);
                        paidCoins.add(100);
                    }
                    label.paint.setTextSize(amountSize);
                    label.paint.setTextAlign(Paint.Align.LEFT);
                    // Same position as the OK button drawn in the KEMBALI panel, at the register's
                    // right edge.
                    if (label.hitTest(x, y, strings.okButton,
                        cashRegister1Dst.right,
                        cashRegister1Dst.top + labelInset + amountSize + amountSize)) {
                        // Sums the tapped coins and compares the total with c.change; for example,
                        // coins 50, 10 and 10 give 70, which is accepted only if the change due is
                        // 70. A wrong total keeps the coins, so the player can add more or reset.
                        if (paidCoins.size() > 0) {
                            int total = 0;
                            for (int i = 0; i < paidCoins.size(); i++){
                                total += (int)paidCoins.get(i);
                            }
                            if (total == c.change) {
                                game.musicSound.play(100);
                                // Clearing counterOpen and marking SELESAI lets update slide the
                                // drawer back out.
                                counterOpen = false;
                                c.step = PaymentStep.SELESAI;
                            }else{
                                game.explodeSound.play(100);
                                errorFlashTimer = errorFlashFrames;
                            }
                        } else {
                            // With no coins tapped, OK succeeds only when the change due is zero.
                            if (0 == c.change) {
                                game.musicSound.play(100);
                                counterOpen = false;
                                c.step = PaymentStep.SELESAI;
                            }else{
                                game.explodeSound.play(100);
                                errorFlashTimer = errorFlashFrames;
                            }
                        }
                    } else if (label.hitTest(x, y, strings.resetButton,
                        cashRegister1Dst.right,
                        cashRegister1Dst.top + labelInset + amountSize +
                        amountSize + smallTextSize)) {
                        game.facebookButton.play(100);
                        paidCoins.clear();
                    }
                } else {
                    label.paint.setTextSize(amountSize);
                    label.paint.setTextAlign(Paint.Align.LEFT);
                    // Clear sits on the top keypad row in the fourth column, at the same spot draw
                    // paints it.
                    if (label.hitTest(x, y, strings.clearButton,
                        labelInset + keySpacing + keySpacing + keySpacing,
                        cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - keyRowHeight - rowMargin)) {
                        game.facebookButton.play(100);
                        inputBuffer = "";
                    } else if (label.hitTest(x, y, strings.okButton,
                        keypadX + keySpacing + keySpacing + keySpacing,
                        cashRegister1Dst.bottom - 90 - rowMargin)) {
                        game.facebookButton.play(100);
                        // With an empty buffer, OK only plays its click. In KEMBALI before the
                        // drawer opens, no case matches, so nothing changes.
                        if (inputBuffer != "" && c != null) {
                            switch (c.step) {
                                case TAGIHAN:
                                    // TAGIHAN expects the typed number to equal c.amount. A match
                                    // moves to BAYAR and empties the buffer; a miss flashes the
                                    // error X and keeps the digits.
                                    if (Integer.valueOf(inputBuffer) == c.amount) {
                                        game.musicSound.play(100);
                                        c.step = PaymentStep.BAYAR;
                                        inputBuffer = "";
                                    } else {
                                        game.explodeSound.play(100);
                                        errorFlashTimer = errorFlashFrames;
                                    }
                                    break;
                                case BAYAR:
                                    // BAYAR expects c.billAmount. A match moves to KEMBALI and
                                    // resets counterOpen and paidCoins so the change round starts
                                    // empty, and update then slides the drawer in.
                                    if (Integer.valueOf(inputBuffer) == c.billAmount) {
                                        game.musicSound.play(100);
                                        c.step = PaymentStep.KEMBALI;
                                        inputBuffer = "";
                                        counterOpen = false;
                                        paidCoins.clear();
                                    } else {
                                        game.explodeSound.play(100);
                                        errorFlashTimer = errorFlashFrames;
                                    }
                                    break;
                            }
                        }
                    } else if (inputBuffer.length() < 9) {
                        label.paint.setTextSize(amountSize);
                        label.paint.setTextAlign(Paint.Align.LEFT);
                        // Keypad columns are at keypadX plus 0, 1 or 2 keySpacings. Rows rise one
                        // keyRowHeight at a time from the row holding 0 and OK, and draw uses the
                        // same positions.
                        if (label.hitTest(x, y, " 7 ", keypadX,
                            cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - keyRowHeight - rowMargin)) {
                            game.facebookButton.play(100);
                            inputBuffer += "7";
                        } else if (label.hitTest(x, y, " 8 ", keypadX + keySpacing,
                            cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - keyRowHeight - rowMargin)) {
                            game.facebookButton.play(100);
                            inputBuffer += "8";
                        } else if (label.hitTest(x, y, " 9 ", keypadX + keySpacing + keySpacing,
                            cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - keyRowHeight - rowMargin)) {
                            game.facebookButton.play(100);
                            inputBuffer += "9";
                        } else if (label.hitTest(x, y, " 4 ", keypadX,
                            cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - rowMargin)) {
                            game.facebookButton.play(100);
                            inputBuffer += "4";
                        } else if (label.hitTest(x, y, " 5 ", keypadX + keySpacing,
                            cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - rowMargin)) {
                            game.facebookButton.play(100);
                            inputBuffer += "5";
                        } else if (label.hitTest(x, y, " 6 ", keypadX + keySpacing + keySpacing,
                            cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - rowMargin)) {
                            game.facebookButton.play(100);
                            inputBuffer += "6";
                        } else if (label.hitTest(x, y, " 1 ", keypadX,
                            cashRegister1Dst.bottom - 90 - keyRowHeight - rowMargin)) {
                            game.facebookButton.play(100);
                            inputBuffer += "1";
                        } else if (label.hitTest(x, y, " 2 ", keypadX + keySpacing,
                            cashRegister1Dst.bottom - 90 - keyRowHeight - rowMargin)) {
                            game.facebookButton.play(100);
                            inputBuffer += "2";
                        } else if (label.hitTest(x, y, " 3 ", keypadX + keySpacing + keySpacing,
                            cashRegister1Dst.bottom - 90 - keyRowHeight - rowMargin)) {
                            game.facebookButton.play(100);
                            inputBuffer += "3";
                        } else if (label.hitTest(x, y, " 0 ", keypadX,
                            cashRegister1Dst.bottom - 90 - rowMargin)) {
                            game.facebookButton.play(100);
                            // No leading zero.
                            if (inputBuffer != "") inputBuffer += "0";
                        }
                    }
                }
            }
        }
    }

    /**
     * Paints from back to front: background, drawer at conveyorOffset, register and keypad unless
     * the drawer is open, each customer with the front one's step panel, then the cashier, a black
     * divider, the error X and the title. It changes no game state; it only moves the shared
     * destination rectangles and sets paint styles.
     */
    public void draw(Canvas canvas, Label label) {
        screenRect.offsetTo(0, 0);
        canvas.drawBitmap(cashierBackBitmap, backSrc, screenRect, null);
        // Only the drawer's horizontal position changes here, and it comes from conveyorOffset,
        // which update animates.
        cashRegister2Dst.offsetTo(conveyorOffset, cashRegister2Dst.top);
        canvas.drawBitmap(cashRegister2Bitmap, cashRegister2Src, cashRegister2Dst, null);
        // The keypad is hidden while the drawer is open, which matches handleTap ignoring keypad
        // taps in that state.
        if (!counterOpen) {
            canvas.drawBitmap(cashRegister1Bitmap, cashRegister1Src, cashRegister1Dst, null);
            label.paint.setTextSize(amountSize);
            label.paint.setTextAlign(Paint.Align.LEFT);
            label.drawWithBackground(" 7 ", keypadX,
                cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - keyRowHeight - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(" 8 ", keypadX + keySpacing,
                cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - keyRowHeight - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(" 9 ", keypadX + keySpacing + keySpacing,
                cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - keyRowHeight - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(strings.clearButton,
                labelInset + keySpacing + keySpacing + keySpacing,
                cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - keyRowHeight - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(" 4 ", keypadX,
                cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(" 5 ", keypadX + keySpacing,
                cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(" 6 ", keypadX + keySpacing + keySpacing,
                cashRegister1Dst.bottom - 90 - keyRowHeight - keyRowHeight - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(" 1 ", keypadX,
                cashRegister1Dst.bottom - 90 - keyRowHeight - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(" 2 ", keypadX + keySpacing,
                cashRegister1Dst.bottom - 90 - keyRowHeight - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(" 3 ", keypadX + keySpacing + keySpacing,
                cashRegister1Dst.bottom - 90 - keyRowHeight - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(" 0 ", keypadX,
                cashRegister1Dst.bottom - 90 - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
            label.drawWithBackground(strings.okButton,
                keypadX + keySpacing + keySpacing + keySpacing,
                cashRegister1Dst.bottom - 90 - rowMargin,
                Color.BLACK, Color.WHITE, canvas);
        }
        // Every customer draws itself, and only index 0 also gets the panel for its step.
        for (int i = 0; i < customers.size(); i++) {
            Payer c = (Payer)customers.get(i);
            c.draw(canvas, label, keypadX, amountSize);
            if (i == 0) {
                switch (c.step) {
                    case TAGIHAN:
                        label.paint.setTextSize(titleSize);
                        label.paint.setTextAlign(Paint.Align.LEFT);
                        label.drawOutlined(strings.billButton,
                            labelInset, cashRegister1Dst.top + rowMargin,
                            Color.BLACK, Color.WHITE, canvas);
                        drawInputDisplay(canvas, label);
                        // A fill followed by a 10-pixel stroke gives the order box a cyan face and
                        // a blue border.
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Color.CYAN);
                        canvas.drawRoundRect(orderBox, 10, 10, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10);
                        paint.setColor(Color.BLUE);
                        canvas.drawRoundRect(orderBox, 10, 10, paint);
                        label.paint.setTextSize(amountSize);
                        label.paint.setTextAlign(Paint.Align.CENTER);
                        label.drawOutlined(strings.billButton,
                            (int)(orderBox.left + orderBox.width() / 2),
                            (int)(orderBox.top) + smallTextSize + amountSize,
                            Color.BLUE, Color.WHITE, canvas);
                        label.drawOutlined("$" + String.valueOf(c.amount),
                                (int)(orderBox.left + orderBox.width() / 2),
                                (int)(orderBox.top) + smallTextSize + amountSize + amountSize,
                                Color.BLUE, Color.YELLOW, canvas);
                        break;
                    case BAYAR:
                        label.paint.setTextSize(titleSize);
                        label.paint.setTextAlign(Paint.Align.LEFT);
                        label.drawOutlined(strings.payButton,
                                labelInset, cashRegister1Dst.top + rowMargin,
                                Color.BLACK, Color.WHITE, canvas);
                        drawInputDisplay(canvas, label);
                        // Denomination images are spread over half the screen width. For example,
                        // with centerX 540 and three items, they start 180 pixels apart. Values
                        // outside the six cases are skipped.
                        for (int d = 0; d < c.denominations.size(); d++) {
                            switch ((int)c.denominations.get(d)) {
                                case 1:
                                    customerFace01Dst.offsetTo(cashRegister1Dst.right + labelInset + (centerX / c.denominations.size()) * d,
                                        cashRegister1Dst.top + labelInset);
                                    canvas.drawBitmap(customerFace01, customerFace01Src, customerFace01Dst, null);
                                    break;
                                case 2:
                                    customerFace02Dst.offsetTo(cashRegister1Dst.right + labelInset + (centerX / c.denominations.size()) * d,
                                        cashRegister1Dst.top + labelInset);
                                    canvas.drawBitmap(customerFace02, customerFace02Src, customerFace02Dst, null);
                                    break;
                                case 5:
                                    customerFace03Dst.offsetTo(cashRegister1Dst.right + labelInset + (centerX / c.denominations.size()) * d,
                                        cashRegister1Dst.top + labelInset);
                                    canvas.drawBitmap(customerFace03, customerFace03Src, customerFace03Dst, null);
                                    break;
                                case 10:
                                    customerFace04Dst.offsetTo(cashRegister1Dst.right + labelInset + (centerX / c.denominations.size()) * d,
                                        cashRegister1Dst.top + labelInset);
                                    canvas.drawBitmap(customerFace04, customerFace04Src, customerFace04Dst, null);
                                    break;
                                case 50:
                                    customerFace05Dst.offsetTo(cashRegister1Dst.right + labelInset + (centerX / c.denominations.size()) * d,
                                        cashRegister1Dst.top + labelInset);
                                    canvas.drawBitmap(customerFace05, customerFace05Src, customerFace05Dst, null);
                                    break;
                                case 100:
                                    customerFace06Dst.offsetTo(cashRegister1Dst.right + labelInset + (centerX / c.denominations.size()) * d,
                                        cashRegister1Dst.top + labelInset);
                                    canvas.drawBitmap(customerFace06, customerFace06Src, customerFace06Dst, null);
                                    break;
                            }
                        }
                        break;
                    case KEMBALI:
                        // While the drawer is open, the tapped coins stack down the register's
                        // left side, each getting height/count of space. For example, a register
                        // 400 tall with four coins puts them at top + 0, 100, 200 and 300.
                        if (counterOpen) {
                            label.paint.setTextAlign(Paint.Align.LEFT);
                            for (int j = 0; j < paidCoins.size(); j++) {
                                Bitmap bitmapFromResource;
                                Rect coinSrc;
                                Rect coinDst;
                                switch ((int)paidCoins.get(j)) {
                                    case 2:
                                        bitmapFromResource = customerFace08;
                                        coinSrc = customerFace08Src;
                                        coinDst = customerFace08Dst;
                                        break;
                                    case 5:
                                        bitmapFromResource = customerFace09;
                                        coinSrc = customerFace09Src;
                                        coinDst = customerFace09Dst;
                                        break;
                                    case 10:
                                        bitmapFromResource = customerFace10;
                                        coinSrc = customerFace10Src;
                                        coinDst = customerFace10Dst;
                                        break;
                                    case 50:
                                        bitmapFromResource = customerFace11;
                                        coinSrc = customerFace11Src;
                                        coinDst = customerFace11Dst;
                                        break;
                                    case 100:
                                        bitmapFromResource = customerFace12;
                                        coinSrc = customerFace12Src;
                                        coinDst = customerFace12Dst;
                                        break;
                                    default:
                                        bitmapFromResource = customerFace07;
                                        coinSrc = customerFace07Src;
                                        coinDst = customerFace07Dst;
                                        break;
                                }
                                coinDst.offsetTo(labelInset,
                                    cashRegister1Dst.top + j * (cashRegister1Dst.height() / paidCoins.size()));
                                canvas.drawBitmap(bitmapFromResource, coinSrc, coinDst, null);
                            }

                            // The OK and reset labels must stay at the positions handleTap tests
                            // for them.
                            label.paint.setTextSize(amountSize);
                            label.paint.setTextAlign(Paint.Align.LEFT);
                            label.drawOutlined(strings.changeButton + " $" + String.valueOf(c.change),
                                cashRegister1Dst.right,cashRegister1Dst.top + labelInset + amountSize,
                                Color.BLACK, Color.WHITE, canvas);
                            label.drawWithBackground(strings.okButton,
                                cashRegister1Dst.right,cashRegister1Dst.top + labelInset + amountSize + amountSize,
                                Color.BLUE, Color.WHITE, canvas);
                            label.drawWithBackground(strings.resetButton,
                                cashRegister1Dst.right,
                                cashRegister1Dst.top + labelInset + amountSize + amountSize + smallTextSize,
                                Color.BLUE, Color.WHITE, canvas);
                        } else {
                            label.paint.setTextSize(titleSize);
                            label.paint.setTextAlign(Paint.Align.LEFT);
                            label.drawOutlined(strings.changeButton,
                                labelInset, cashRegister1Dst.top + rowMargin,
                                Color.BLACK, Color.WHITE, canvas);
                            label.drawOutlined("$" + String.valueOf(c.change),
                                amountSize, cashRegister1Dst.top + rowMargin + rowMargin,
                                Color.BLACK, Color.WHITE, canvas);
                        }
                        break;
                    case SELESAI:
                        // The button appears only on alternate frames, but handleTap accepts it on
                        // either.
                        if (!blinkPhase) {
                            label.paint.setTextSize(amountSize);
                            label.paint.setTextAlign(Paint.Align.CENTER);
                            label.drawWithBackground(strings.thankYouButton,
                                c.destRect.left + c.destRect.width() / 2,
                                nameBaselineY,
                                Color.BLUE, Color.WHITE, canvas);
                        }
                        break;
                }
            }
        }
        // The cashier is drawn after the customers, so it is painted over them wherever they
        // overlap.
        canvas.drawBitmap(cashierBitmap, cashierSrc, cashierDst, null);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(20);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawLine(0, cashierDst.bottom, screenWidth, cashierDst.bottom, paint);
        // The red X covers the whole screen while the error timer is above zero.
        if (errorFlashTimer > 0) {
            paint.setColor(Color.RED);
            paint.setStrokeWidth(20);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawLine(0, 0, screenWidth, screenHeight, paint);
            canvas.drawLine(0, screenHeight, screenWidth, 0, paint);
        }
        if (showTitle) {
            label.paint.setTextSize(smallTextSize);
            label.paint.setTextAlign(Paint.Align.CENTER);
            label.drawOutlined(strings.getReadyTitle,
                centerX, centerY, Color.WHITE, Color.RED, canvas);
        }
    }

    /**
     * Frees every decoded image and sets its field to null; a field that is already null is
     * skipped. draw must not run again until loadBitmaps decodes the images once more, because it
     * would pass null bitmaps to drawBitmap.
     */
    public void recycleBitmaps() {
        if (cashRegister1Bitmap != null) {
            cashRegister1Bitmap.recycle();
            cashRegister1Bitmap = null;
        }
        if (cashRegister2Bitmap != null) {
            cashRegister2Bitmap.recycle();
            cashRegister2Bitmap = null;
        }
        if (customerFace01 != null) {
            customerFace01.recycle();
            customerFace01 = null;
        }
        if (customerFace02 != null) {
            customerFace02.recycle();
            customerFace02 = null;
        }
        if (customerFace03 != null) {
            customerFace03.recycle();
            customerFace03 = null;
        }
        if (customerFace04 != null) {
            customerFace04.recycle();
            customerFace04 = null;
        }
        if (customerFace05 != null) {
            customerFace05.recycle();
            customerFace05 = null;
        }
        if (customerFace06 != null) {
            customerFace06.recycle();
            customerFace06 = null;
        }
        if (customerFace07 != null) {
            customerFace07.recycle();
            customerFace07 = null;
        }
        if (customerFace08 != null) {
            customerFace08.recycle();
            customerFace08 = null;
        }
        if (customerFace09 != null) {
            customerFace09.recycle();
            customerFace09 = null;
        }
        if (customerFace10 != null) {
            customerFace10.recycle();
            customerFace10 = null;
        }
        if (customerFace11 != null) {
            customerFace11.recycle();
            customerFace11 = null;
        }
        if (customerFace12 != null) {
            customerFace12.recycle();
            customerFace12 = null;
        }
        if (cashierBitmap != null) {
            cashierBitmap.recycle();
            cashierBitmap = null;
        }
        if (angryAuraBitmap != null) {
            angryAuraBitmap.recycle();
            angryAuraBitmap = null;
        }
        if (cashierTalk00 != null) {
            cashierTalk00.recycle();
            cashierTalk00 = null;
        }
        if (cashierTalk01 != null) {
            cashierTalk01.recycle();
            cashierTalk01 = null;
        }
        if (cashierTalk02 != null) {
            cashierTalk02.recycle();
            cashierTalk02 = null;
        }
        if (cashierTalk03 != null) {
            cashierTalk03.recycle();
            cashierTalk03 = null;
        }
        if (cashierTalk04 != null) {
            cashierTalk04.recycle();
            cashierTalk04 = null;
        }
        if (cashierTalk05 != null) {
            cashierTalk05.recycle();
            cashierTalk05 = null;
        }
        if (cashierTalk06 != null) {
            cashierTalk06.recycle();
            cashierTalk06 = null;
        }
        if (cashierTalk07 != null) {
            cashierTalk07.recycle();
            cashierTalk07 = null;
        }
        if (cashierBackBitmap != null) {
            cashierBackBitmap.recycle();
            cashierBackBitmap = null;
        }
    }

    /**
     * Advances one frame. It may spawn a customer, then lets each Payer take its index and
     * advance, and animates the drawer from the customers' steps. It returns LOST when more than
     * three queued customers report finished; otherwise it returns WIN once 14 customers have been
     * served, and PLAY until then.
     */
    public GameResult2 update() {
        // A new customer may come once the last one has reached its place.
        if (customers.size() == 0) {
            spawnCustomer();
        } else if ((((Payer)customers.get(customers.size() - 1)).currentX) ==
            (((Payer)customers.get(customers.size() - 1)).targetX))
            spawnCustomer();
        // Counted afresh each frame over the customers still in the list, so four finished
        // customers present at once mean a loss.
        int failCount = 0;
        for (int i = 0; i < customers.size(); i++) {
            Payer c = (Payer)customers.get(i);
            if (c.finished) failCount++;
            // Re-sent every frame so that customers follow their current index after a removal.
            c.setPosition(i);
            // Whenever advance() returns true, the digits typed so far are dropped.
            if (c.advance()) {
                inputBuffer = "";
            }
            // The change drawer slides in while giving change and out once done.
            switch (c.step) {
                case KEMBALI:
                    // The drawer moves smallTextSize pixels per frame and is clamped at
                    // cashRegister1Dst.right. For example, with right 400 and step 84 starting
                    // from -300, it goes -216, -132, ... 372, then snaps to 400. counterOpen turns
                    // on one frame after it arrives.
                    if (conveyorOffset < cashRegister1Dst.right) {
                        if (conveyorOffset + smallTextSize < cashRegister1Dst.right)
                            conveyorOffset += smallTextSize;
                        else
                            conveyorOffset = cashRegister1Dst.right;
                    } else {
                        counterOpen = true;
                    }
                    break;
                case SELESAI:
                    // Sliding out is not clamped, so the drawer may stop up to one step beyond
                    // minus its width, which is still off-screen.
                    if (conveyorOffset > -cashRegister2Dst.width())
                        conveyorOffset -= smallTextSize;
                    break;
            }
        }
        GameResult2 result;
        if (failCount > 3) {
            result = GameResult2.LOST;
        } else {
            // The blink and the error timer advance only on frames that do not end the game.
            blinkPhase = !blinkPhase;
            if (errorFlashTimer > 0) errorFlashTimer--;
            result = servedCount >= 14 ? GameResult2.WIN : GameResult2.PLAY;
        }
        return result;
    }
}
