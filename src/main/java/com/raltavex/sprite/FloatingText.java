/*
 * Draws a signed number centered on the view, optionally with an icon to its left and a colored
 * dot behind the icon. Negative values are drawn red on yellow; all others get a plus sign and are
 * drawn yellow on green. The center is fixed from the view size at construction. release recycles
 * the icon, so a draw after release shows only the text.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.raltavex.common.GameView;

public class FloatingText {
    
    int delta;
    
    int width, height;
    
    int centerX, centerY;
    
    int highlightColor;
    
    Bitmap icon = null;
    
    int iconPadding = 1;
    
    Paint paint = new Paint();

    public FloatingText (Bitmap delta_icon, int _delta, GameView view, int highlight_color) {
        icon = delta_icon;
        delta = _delta;
        width = view.getWidth();
        height = view.getHeight();
        centerX = width / 2;
        centerY = height / 2;
        highlightColor = highlight_color;
    }
    
    public void release() {
        if(icon != null) {
            icon.recycle();
            icon = null;
        }
    }
    
    public void draw(Canvas canvas, Label label) {
        // The text size is 36 px (35 plus iconPadding). getTextBounds below uses the same paint,
        // so the measured width matches the drawn text.
        label.paint.setTextSize(35 + iconPadding);
        label.paint.setTextAlign(Paint.Align.CENTER);
        int clr1, clr2;
        String delta_str;
        if(delta < 0) {
            clr1 = Color.RED;
            clr2 = Color.YELLOW;
            // Negative numbers already carry their minus sign, so only non-negative ones get a
            // plus, and 0 shows as +0.
            delta_str = String.valueOf(delta);
        } else {
            clr1 = Color.YELLOW;
            clr2 = Color.GREEN;
            delta_str = "+" + String.valueOf(delta);
        }
        label.drawOutlined(delta_str, centerX, centerY, clr1, clr2, canvas);
        if(icon != null) {
            // place the icon to the left of the text
            Rect delta_bound = new Rect();
            label.paint.getTextBounds(delta_str, 0, delta_str.length(), delta_bound);
            Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
            int slot_size = icon.getWidth() + iconPadding;
            // The icon's right edge sits 10 px left of the text's left edge. For example, center
            // 540, text width 80 and a 32 px icon give a slot of 33 and a left edge of 540 - 40 -
            // 10 - 33 = 457.
            int icon_left = centerX - delta_bound.width() / 2 - 10 - slot_size;
            int icon_top = centerY - delta_bound.height();
            Rect dest = new Rect(icon_left, icon_top, icon_left + slot_size, icon_top + icon.getHeight() + iconPadding);
            // A highlight color of 0 means no dot is drawn. Otherwise a filled circle of radius 2
            // × iconPadding is drawn at the icon's center before the icon, so the icon covers it.
            if(highlightColor != 0) {
                paint.setColor(highlightColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(icon_left + slot_size / 2, icon_top + (icon.getHeight() + iconPadding) / 2, iconPadding * 2, paint);
            }
            canvas.drawBitmap(icon, src, dest, null);
        }        
    }
    

}
