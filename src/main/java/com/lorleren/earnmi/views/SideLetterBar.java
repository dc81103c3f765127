/*
 * Vertical index bar that draws 28 labels, two non-letter entries followed by A to Z, in
 * equal-height rows, and reports which label a finger is on. dispatchTouchEvent maps the touch's y
 * position to a row. When that row changes, it notifies the listener, stores the row in choose for
 * onDraw to highlight, and shows the label in the optional overlay TextView. Lifting or cancelling
 * the touch clears the highlight and hides the overlay.
 */
package com.lorleren.earnmi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorleren.earnmi.R;

public class SideLetterBar extends View {

    /**
     * Row index equals position in this array for both drawing and hit-testing, so reordering
     * entries changes both together.
     */
    private static final String[] letters = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * -1 means no row is highlighted, and it differs from every valid row index.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private boolean showBg = false;
    private OnLetterChangedListener onLetterChangedListener;

    /**
     * Optional; every use checks it for null, so the bar works without an overlay.
     */
    private TextView overlay;

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(Color.TRANSPARENT);
        }
        int height = getHeight();
        int width = getWidth();
        // Uses integer division: a height of 560 px gives 20 px rows. Any leftover pixels sit
        // below the last row when the height is not a multiple of 28.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setTextSize(getResources().getDimension(R.dimen.sp_10));
            paint.setColor(getResources().getColor(R.color.text_color));
            paint.setAntiAlias(true);
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.app_dark));
            }
            // Centres each label horizontally. yPos is the baseline at the bottom of row i, so row
            // 2 with 20 px rows draws at 60.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Reset clears the colour so the highlight does not carry over to the next label;
            // size, colour and anti-aliasing are set again at the top of the loop.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnLetterChangedListener listener = onLetterChangedListener;
        // Hit-testing uses the exact height, so a y of 70 on a 560 px bar gives 70 / 560 * 28 =
        // 3.5, truncated to 3, which is "B". A y at or past the bottom gives 28 or more, which the
        // range checks below reject.
        final int c = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBg = true;
                // Nothing changes, not even the highlight, unless a listener is set and the row
                // differs from the last one reported, so sliding within one row reports only once.
                if (oldChoose != c && listener != null && c >= 0 && c < letters.length) {
                    listener.onLetterChanged(letters[c]);
                    choose = c;
                    invalidate();
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(letters[c]);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null && c >= 0 && c < letters.length) {
                    listener.onLetterChanged(letters[c]);
                    choose = c;
                    invalidate();
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(letters[c]);
                    }
                }
                break;
            // A cancelled gesture ends like a lifted finger.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                showBg = false;
                choose = -1;
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                break;
        }
        // Always consumes the event without calling super, so the bar receives the whole gesture
        // and onTouchEvent is never invoked through this view's own dispatch.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    /**
     * Receives the label text itself, such as "A", not its index.
     */
    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
