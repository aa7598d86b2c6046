/*
 * Models one node of a map whose temperature selects its animation frames, its heat growth and how
 * it spends heat. advance updates frame and heat on each call, and draw renders the current state.
 * connect links colonies in the shared NodeGraph and fills the two-sided neighbors lists that
 * advance and draw read. COLD colonies push heat above 5 out as Migrant objects, which are
 * appended to the migrants list passed in and routed along the graph to a neighbor or a leader.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import com.raltavex.common.GraphNode;
import com.raltavex.common.NodeGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

public class Colony {
    Rect bounds = new Rect();
    int heat;
    Temperature temperature;
    int capacity;
    /**
     * connect reads the entries in ascending key order to choose neighbors; it does not add to
     * this map.
     */
    Map index = new TreeMap();
    boolean marked;
    GraphNode link;
    List neighbors = new ArrayList();
    /**
     * Set by another COLD colony's advance; a COLD colony with no neighbor of another temperature
     * sends its excess heat here.
     */
    Colony leader;
    Random random = new Random();
    Paint linePaint = new Paint();
    DashPathEffect dashEffect = new DashPathEffect(new float[] {10, 20}, 0);
    Bitmap[] hotFrames;
    Bitmap[] coldFrames;
    Bitmap[] neutralFrames;
    /**
     * One index shared by all three frame arrays; a Migrant resets it to 0 when it changes this
     * colony's temperature.
     */
    int frame;
    boolean playForward;
    Rect hotSource;
    Rect coldSource;
    Rect neutralSource;
    Rect hotTarget;
    Rect coldTarget;
    Rect neutralTarget;
    int originX;
    int originY;
    int groupId;
    Bitmap[] migrantFrames;
    Rect migrantSource;
    Rect migrantTarget;
    NodeGraph linker;
    List migrants;
    Game game;
    /**
     * Ticks left before heat may rise again; advance decrements it after the heat check on each
     * call.
     */
    int cooldown;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int textSize;
    int spacing;
    int marginX;
    int marginY;
    int cellWidth;
    int cellHeight;
    int gapX;
    int gapY;
    int radiusA;
    int radiusB;
    int radiusC;

    public Colony(
            Game game,
            Temperature temperature,
            int heat,
            Bitmap[] hotFrames,
            Bitmap[] coldFrames,
            Bitmap[] neutralFrames,
            Rect hotSource,
            Rect coldSource,
            Rect neutralSource,
            Rect hotRect,
            Rect coldRect,
            Rect neutralRect,
            int originX,
            int originY,
            int originalGroupId,
            Bitmap[] migrantFrames,
            Rect migrantSource,
            Rect migrantTarget,
            NodeGraph linker,
            List migrants,
            int targetCapacity) {
        this.game = game;
        // Copies layout sizes precomputed by Game; draw reads textSize for the heat label.
        paddingLeft = this.game.scaledSize8;
        paddingTop = this.game.scaledSize17;
        paddingRight = this.game.scaledSize25;
        textSize = this.game.scaledSize33;
        spacing = this.game.scaledSize42;
        marginX = this.game.scaledSize50;
        marginY = this.game.scaledSize58;
        cellWidth = this.game.scaledSize67;
        cellHeight = this.game.scaledSize84;
        gapX = this.game.scaledSize100;
        gapY = this.game.scaledSize117;
        radiusA = this.game.scaledSize133;
        radiusB = this.game.scaledSize167;
        radiusC = this.game.scaledSize200;
        this.temperature = temperature;
        this.heat = heat;
        this.originX = originX;
        this.originY = originY;
        this.hotFrames = hotFrames;
        this.coldFrames = coldFrames;
        this.neutralFrames = neutralFrames;
        this.hotSource = hotSource;
        this.coldSource = coldSource;
        this.neutralSource = neutralSource;
        // The rects are copied before offsetTo so that moving them to originX, originY leaves the
        // caller's rects where they were.
        this.hotTarget = new Rect(hotRect);
        this.coldTarget = new Rect(coldRect);
        this.neutralTarget = new Rect(neutralRect);
        this.hotTarget.offsetTo(originX, originY);
        this.coldTarget.offsetTo(originX, originY);
        this.neutralTarget.offsetTo(originX, originY);
        this.frame = 0;
        this.playForward = true;
        // bounds is set only here, from the starting temperature, and serves hit tests, neighbor
        // lines, the heat label and migrant targets.
        switch (this.temperature) {
            case NEUTRAL:
                this.bounds.set(this.neutralTarget);
                break;
            case HOT:
                this.bounds.set(this.hotTarget);
                break;
            default:
                this.bounds.set(this.coldTarget);
                break;
        }
        this.marked = false;
        this.groupId = originalGroupId;
        this.migrantFrames = migrantFrames;
        this.migrantSource = migrantSource;
        this.migrantTarget = migrantTarget;
        this.linker = linker;
        this.migrants = migrants;
        this.capacity = targetCapacity;
    }

    public void advance() {
        switch (this.temperature) {
            case NEUTRAL:
                // Neutral frames ping-pong: with four frames the index runs 0,1,2,3,2,1,0,1 and so
                // on.
                if (this.playForward) {
                    if (this.frame < (this.neutralFrames.length - 1)) {
                        this.frame++;
                    } else {
                        this.playForward = false;
                        this.frame--;
                    }
                } else {
                    if (this.frame > 0) {
                        this.frame--;
                    } else {
                        this.playForward = true;
                        this.frame++;
                    }
                }
                // Heat up slowly
                if (this.capacity > 2 && this.cooldown == 0 && this.heat < (this.capacity * 5)) {
                    this.heat++;
                    this.cooldown = 100;
                }
                break;
            case HOT:
                if (this.frame < (this.hotFrames.length - 1)) {
                    this.frame++;
                } else {
                    this.frame = 0;
                }
                // Heat up rapidly (if possible)
                if (this.cooldown == 0 && this.heat < 20) {
                    this.heat++;
                    this.cooldown = 20;
                }
                break;
            case COLD:
                if (this.frame < (this.coldFrames.length - 1)) {
                    this.frame++;
                } else {
                    this.frame = 0;
                }
                // Heat up rapidly (if possible)
                if (this.cooldown == 0 && this.heat < (this.capacity * 20)) {
                    this.heat++;
                    this.cooldown = 20;
                }
                break;
        }
        if (this.temperature == Temperature.COLD) {
            // The first neighbor of another temperature becomes the target for migrants.
            Colony eligibleNeighbor = null;
            for (int i = 0; i < this.neighbors.size(); i++) {
                Colony neighbor = (Colony) this.neighbors.get(i);
                if (neighbor.temperature != this.temperature) {
                    eligibleNeighbor = neighbor;
                    break;
                }
            }
            if (eligibleNeighbor != null) {
                // Make the first same-temperature neighbor follow this colony
                if (this.heat < (eligibleNeighbor.heat * 2)) {
                    for (int i = 0; i < this.neighbors.size(); i++) {
                        Colony neighbor = (Colony) this.neighbors.get(i);
                        if (neighbor.temperature == this.temperature) {
                            neighbor.leader = this;
                            break;
                        }
                    }
                } else if (this.heat > 5) {
                    // Send the excess heat as migrants toward that neighbor
                    int excessHeat = this.heat - 5;
                    for (int i = 0; i < excessHeat; i++) {
                        Migrant m = new Migrant(
                                this.game,
                                this.migrantFrames,
                                this.migrantSource,
                                this.migrantTarget,
                                this,
                                eligibleNeighbor,
                                this.linker);
                        this.migrants.add(m);
                    }
                    this.heat -= excessHeat;
                }
            } else if (this.leader != null) {
                if (this.heat > 5) {
                    // Send the excess heat as migrants toward the leader
                    int excessHeat = this.heat - 5;
                    for (int i = 0; i < excessHeat; i++) {
                        Migrant m = new Migrant(
                                this.game,
                                this.migrantFrames,
                                this.migrantSource,
                                this.migrantTarget,
                                this,
                                this.leader,
                                this.linker);
                        this.migrants.add(m);
                    }
                    this.heat -= excessHeat;
                } else {
                    // Make every neighbor follow this colony
                    for (int i = 0; i < this.neighbors.size(); i++) {
                        Colony neighbor = (Colony) this.neighbors.get(i);
                        neighbor.leader = this;
                    }
                }
            }
        }
        // Runs after the heat checks, so a cooldown set in this call is already one lower when the
        // next call starts.
        if (this.cooldown > 0) {
            this.cooldown--;
        }
    }

    /**
     * Lines run from this colony's center to each neighbor's center and are drawn first, so the
     * sprite covers their ends. Since neighbor lists are two-sided, both colonies draw the same
     * link.
     */
    public void draw(Canvas canvas, Label label) {
        this.linePaint.setColor(0xFF00FF00);
        this.linePaint.setStrokeWidth(5);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setPathEffect(this.dashEffect);
        for (Colony neighbor : (List<Colony>) this.neighbors) {
            canvas.drawLine(
                    this.bounds.centerX(),
                    this.bounds.centerY(),
                    neighbor.bounds.centerX(),
                    neighbor.bounds.centerY(),
                    this.linePaint);
        }
        switch (this.temperature) {
            case NEUTRAL:
                canvas.drawBitmap(this.neutralFrames[this.frame], this.neutralSource, this.neutralTarget, null);
                break;
            case HOT:
                canvas.drawBitmap(this.hotFrames[this.frame], this.hotSource, this.hotTarget, null);
                break;
            default:
                canvas.drawBitmap(this.coldFrames[this.frame], this.coldSource, this.coldTarget, null);
                break;
        }
        // Changes the size and alignment of the shared Label paint, and they stay set for later
        // users of that Label; the heat number is centered on bounds.
        label.paint.setTextSize(this.textSize);
        label.paint.setTextAlign(Paint.Align.CENTER);
        label.drawOutlined(String.valueOf(this.heat), this.bounds.centerX(), this.bounds.centerY(), 0xFF0000FF, 0xFFFFFFFF, canvas);
    }

    public void connect(NodeGraph graph) {
        // nextInt(1) always returns 0, so a colony seeks exactly 2 graph links.
        int neighborCount = this.random.nextInt(1) + 2;
        int linkedCount = 0;
        // Every visited entry becomes a neighbor, but only entries for which graph.connect returns
        // true count toward the limit, so more than two neighbors can be added.
        for (Map.Entry entry : (Set<Map.Entry>) this.index.entrySet()) {
            if (linkedCount >= neighborCount) break;
            this.neighbors.add((Colony) entry.getValue());
            boolean alreadyLinked = false;
            // Adds this colony to the other side only if it is absent, keeping that list free of
            // duplicates.
            for (Colony neighbor : (List<Colony>) ((Colony) entry.getValue()).neighbors) {
                if (neighbor == this) {
                    alreadyLinked = true;
                    break;
                }
            }
            if (!alreadyLinked) {
                ((Colony) entry.getValue()).neighbors.add(this);
            }
            if (graph.connect(this.link, ((Colony) entry.getValue()).link)) {
                linkedCount++;
            }
        }
    }

    public boolean containsPoint(int x, int y) {
        return this.bounds.contains(x, y);
    }
}
