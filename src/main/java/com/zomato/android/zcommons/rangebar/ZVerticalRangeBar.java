/*
 * Maps each 1-based pitstop value to a y coordinate, evenly spaced between the top and bottom
 * paddings and inset by half a thumb, and maps a touch's y back to the nearest pitstop, so drawing
 * and dragging share one scale. The range lives in realStartValue and realEndValue. The setters
 * clamp these values into order and tell no listener. Touch handling moves one thumb at a time and
 * fires the listeners. Width comes from the thumb size and the longest label, and height from the
 * parent's measure spec.
 */
package com.zomato.android.zcommons.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A vertical bar of pitstops numbered 1..count from top to bottom, with two thumbs that mark the
 * selected range (getRealStartValue()..getRealEndValue()). A drag moves the nearer thumb from
 * pitstop to pitstop; each move of a thumb tells the RangeChangeListener its new value and the
 * render and change listeners both values; the end of a drag tells the settled listener.
 */
public class ZVerticalRangeBar extends View {

    /** Told of the new 1-based value of a thumb that moved. */
    public interface RangeChangeListener {
        /**
         * Called during a drag once the start thumb has reached a new pitstop; the value is
         * already stored, and the render and change listeners are told right after.
         */
        void onRangeStartChanged(int startValue);

        /**
         * The same for the end thumb; setSelectedRange, setStartValue and setEndValue never call
         * it.
         */
        void onRangeEndChanged(int endValue);
    }

    /** Told of the value the label of a single-thumb bar shows. */
    public interface RangeLabelListener {
        void onValueChanged(int startValue);
    }

    /**
     * Told of both thumbs' 1-based values, with which thumb moved (0 start, 1 end) and the
     * header's label and title texts (null without header views).
     */
    public interface OnValueChangeListener {
        /**
         * label and title are read from the root view at each call, so they carry the header
         * views' text at that moment.
         */
        void onValueChanged(ZVerticalRangeBar bar, int thumb, int leftValue, int rightValue,
                            CharSequence label, CharSequence title);
    }

    /**
     * When true, a dot of radius lineThickness is drawn on every pitstop, in the thumb colour
     * inside the range and the disabled colour outside it.
     */
    private boolean pitstopsEnabled;
    private int disabledLineColor = Color.LTGRAY;
    /**
     * Both values are 1-based and kept at 1 <= realStartValue <= realEndValue <= pitstopCount by
     * setSelectedRange, setPitstopCount and moveThumb.
     */
    private int realStartValue = 1;
    private int realEndValue = 1;
    /**
     * setPitstopCount never stores less than 1; with 1, yOf puts every value at the top and
     * valueAt returns 1.
     */
    private int pitstopCount = 2;
    private int lineThickness = 4;
    private int thumbSize = 24;
    private int thumbColor = Color.BLUE;
    private boolean bubblesShown;
    private Map<Integer, String> bubbleLabels = Collections.emptyMap();
    private Map<Integer, String> pitstopLabels = Collections.emptyMap();
    private Map<Integer, Integer> rangeColors;
    private RangeChangeListener rangeListener;
    private OnValueChangeListener renderChangedListener;
    private OnValueChangeListener changeListener;
    private OnValueChangeListener changeSettledListener;
    /** A fixed start thumb stays where it is; only the end thumb moves. */
    private boolean startThumbFixed;
    /**
     * View.NO_ID means no header view, and headerText then gives null.
     */
    private int headerLabelViewId = View.NO_ID;
    private int headerTitleViewId = View.NO_ID;
    /** Which thumb a drag holds: the start one, the end one, or none (null). */
    private Boolean draggingStart;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZVerticalRangeBar(Context context) {
        this(context, null);
    }

    public ZVerticalRangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZVerticalRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The same paint measures and draws both pitstop and bubble labels, so size and typeface
        // changes also change the measured width.
        textPaint.setTextSize(30f);
        textPaint.setColor(Color.DKGRAY);
    }

    /** Back to one range over the whole bar, with no labels, colours or listener. */
    public void reset() {
        // Header view ids, sizes, colours and paints are kept; only labels, range colours,
        // listeners, the fixed start and the range are cleared.
        bubbleLabels = Collections.emptyMap();
        pitstopLabels = Collections.emptyMap();
        rangeColors = null;
        rangeListener = null;
        renderChangedListener = null;
        changeListener = null;
        changeSettledListener = null;
        startThumbFixed = false;
        realStartValue = 1;
        // The range is set to the whole bar, e.g. 1..5 for five pitstops.
        realEndValue = pitstopCount;
    }

    public int getRealStartValue() {
        return realStartValue;
    }

    public int getRealEndValue() {
        return realEndValue;
    }

    public boolean getPitstopsEnabled() {
        return pitstopsEnabled;
    }

    public void setPitstopsEnabled(boolean enabled) {
        pitstopsEnabled = enabled;
        invalidate();
    }

    public int getDisabledLineColor() {
        return disabledLineColor;
    }

    public void setDisabledLineColor(int color) {
        disabledLineColor = color;
        invalidate();
    }

    public void setLineThickness(int thickness) {
        lineThickness = thickness;
        invalidate();
    }

    public void setThumbSize(int size) {
        thumbSize = size;
        invalidate();
    }

    public void showBubbles(boolean show) {
        bubblesShown = show;
        invalidate();
    }

    public void setPitstopTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setThumbColor(int color) {
        thumbColor = color;
        invalidate();
    }

    public void setTypeFace(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setBubbleLabels(HashMap<Integer, String> labels) {
        bubbleLabels = labels;
        // Labels change the measured width, so a layout pass is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setPitstopLabels(HashMap<Integer, String> labels) {
        pitstopLabels = labels;
        requestLayout();
        invalidate();
    }

    /** The colour of the line below each pitstop inside the range; null draws it in the thumb colour. */
    public void setRangeColor(HashMap<Integer, Integer> colors) {
        rangeColors = colors;
        invalidate();
    }

    public void setRangeListener(RangeChangeListener listener) {
        rangeListener = listener;
    }

    /** Told of every change drawn while a thumb is dragged. */
    public void setOnRenderChangedListener(OnValueChangeListener listener) {
        renderChangedListener = listener;
    }

    /** Told of each pitstop a thumb moves to. */
    public void setOnChangeListener(OnValueChangeListener listener) {
        changeListener = listener;
    }

    /** Told once a drag ends, of where the thumbs stand. */
    public void setOnChangeSettledListener(OnValueChangeListener listener) {
        changeSettledListener = listener;
    }

    public void setStartValue(int value) {
        // Raises the end when needed to keep order: with five pitstops and 2..4, setStartValue(5)
        // gives 5..5.
        setSelectedRange(value, Math.max(value, realEndValue));
    }

    public void setEndValue(int value) {
        // Lowers the start when needed to keep order: with range 3..4, setEndValue(2) gives 2..2.
        setSelectedRange(Math.min(realStartValue, value), value);
    }

    public void fixThumbLeftPosition() {
        // Read only on the next ACTION_DOWN; setSelectedRange and setStartValue still move the
        // start thumb.
        startThumbFixed = true;
    }

    public void unfixThumbLeftPosition() {
        startThumbFixed = false;
    }

    /**
     * The ids of the header views (a label and a title) that describe the bar; the bar is read
     * out with their texts.
     */
    public void setHeaderLabelViews(int labelViewId, int titleViewId) {
        headerLabelViewId = labelViewId;
        headerTitleViewId = titleViewId;
    }

    private CharSequence headerText(int id) {
        // Searched from the root view, so the header may sit anywhere in the same window; a
        // missing view or one that is not a TextView gives null.
        View view = id == View.NO_ID ? null : getRootView().findViewById(id);
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : null;
    }

    private void notify(OnValueChangeListener listener, int thumb) {
        if (listener != null) {
            // Sends the values as they stand at call time, which is why moveThumb stores the new
            // value before notifying.
            listener.onValueChanged(this, thumb, realStartValue, realEndValue,
                    headerText(headerLabelViewId), headerText(headerTitleViewId));
        }
    }

    public void setPitstopCount(int count) {
        // A count below 1 becomes 1 and both thumbs are pulled inside: a range of 3..5 with
        // setPitstopCount(4) becomes 3..4.
        pitstopCount = Math.max(count, 1);
        realStartValue = Math.min(Math.max(realStartValue, 1), pitstopCount);
        realEndValue = Math.min(Math.max(realEndValue, realStartValue), pitstopCount);
        invalidate();
    }

    /** Places both thumbs (1-based values), kept inside the bar and in order. */
    public void setSelectedRange(int start, int end) {
        realStartValue = Math.min(Math.max(start, 1), pitstopCount);
        // The end is clamped against the start after the start has been clamped, so
        // setSelectedRange(4, 2) on five pitstops gives 4..4.
        realEndValue = Math.min(Math.max(end, realStartValue), pitstopCount);
        invalidate();
    }

    private float top() {
        // Half a thumb of inset keeps the first thumb inside the top padding.
        return getPaddingTop() + thumbSize / 2f;
    }

    private float span() {
        // The distance from the first to the last pitstop centre; it is 0 or negative while the
        // height is still 0.
        return getHeight() - getPaddingBottom() - thumbSize / 2f - top();
    }

    private float yOf(int value) {
        // With top 12 and span 200, five pitstops sit at y 12, 62, 112, 162 and 212.
        return pitstopCount <= 1 ? top() : top() + span() * (value - 1) / (pitstopCount - 1);
    }

    private int valueAt(float y) {
        // A single pitstop or a bar with no height maps every touch to 1, which also avoids
        // dividing by zero.
        if (pitstopCount <= 1 || span() <= 0f) {
            return 1;
        }
        // The inverse of yOf, rounded to the nearest pitstop: with top 12, span 200 and five
        // pitstops, y 70 gives 1 + 58 / 200 * 4 = 2.16, so 2; touches past either end are clamped
        // to 1 or pitstopCount.
        int value = Math.round(1 + (y - top()) / span() * (pitstopCount - 1));
        return Math.min(Math.max(value, 1), pitstopCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float labelWidth = 0f;
        for (String label : pitstopLabels.values()) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(label));
        }
        for (String label : bubbleLabels.values()) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(label));
        }
        // Leaves room for a thumb and the longest label on each side of the line; labelWidth is
        // truncated before it is doubled, and bubble labels count even while bubbles are hidden.
        int wanted = getPaddingLeft() + getPaddingRight() + thumbSize * 2 + (int) labelWidth * 2;
        // Height takes the parent's spec size, or the minimum height when the spec is unspecified.
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is moved right by the widest shown bubble, so bubbles drawn to its left fit.
        float x = getPaddingLeft() + (float) thumbSize + longestBubble();
        // A third of the text size lowers the baseline so each label sits roughly centred on its
        // pitstop.
        float textShift = textPaint.getTextSize() / 3;
        paint.setStrokeWidth(lineThickness);
        paint.setColor(disabledLineColor);
        // The whole track is drawn in the disabled colour first, and the range segments are
        // painted over it.
        canvas.drawLine(x, yOf(1), x, yOf(pitstopCount), paint);
        // Each segment takes the colour keyed by the pitstop it starts from: range 2..4 draws 2→3
        // with the colour for 2 and 3→4 with the colour for 3. A range with start equal to end
        // draws no segment.
        for (int value = realStartValue; value < realEndValue; value++) {
            Integer color = rangeColors == null ? null : rangeColors.get(value);
            paint.setColor(color != null ? color : thumbColor);
            canvas.drawLine(x, yOf(value), x, yOf(value + 1), paint);
        }
        for (int value = 1; value <= pitstopCount; value++) {
            if (pitstopsEnabled) {
                boolean inRange = value >= realStartValue && value <= realEndValue;
                paint.setColor(inRange ? thumbColor : disabledLineColor);
                canvas.drawCircle(x, yOf(value), lineThickness, paint);
            }
            String label = pitstopLabels.get(value);
            if (label != null) {
                canvas.drawText(label, x + thumbSize, yOf(value) + textShift, textPaint);
            }
        }
        // Thumbs are drawn last so they cover the line and the dots; when both thumbs share a
        // pitstop, one circle is drawn twice.
        paint.setColor(thumbColor);
        for (int value : new int[] {realStartValue, realEndValue}) {
            canvas.drawCircle(x, yOf(value), thumbSize / 2f, paint);
            String bubble = bubblesShown ? bubbleLabels.get(value) : null;
            if (bubble != null) {
                // The bubble text ends a thumb's width to the left of the line.
                canvas.drawText(bubble, x - thumbSize - textPaint.measureText(bubble), yOf(value) + textShift, textPaint);
            }
        }
    }

    private float longestBubble() {
        float width = 0f;
        if (bubblesShown) {
            for (String label : bubbleLabels.values()) {
                width = Math.max(width, textPaint.measureText(label));
            }
        }
        return width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touch, so the parent gets the gesture.
        if (!isEnabled()) {
            return false;
        }
        // Each event's y is turned into a pitstop first; ACTION_DOWN uses it only for the tie
        // between thumbs on one pitstop.
        int value = valueAt(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over a vertical drag until the finger
                    // lifts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The nearer thumb is taken; when both stand on one pitstop, a touch below takes the end.
                boolean nearerStart = Math.abs(event.getY() - yOf(realStartValue)) <= Math.abs(event.getY() - yOf(realEndValue));
                // With the start fixed, the end thumb is taken whatever the distance.
                draggingStart = !startThumbFixed && nearerStart && !(realStartValue == realEndValue && value > realEndValue);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift or cancel position is applied as a last move.
                moveThumb(value);
                if (draggingStart != null) {
                    // The settled listener is told even when no thumb moved, with the thumb the
                    // gesture held.
                    notify(changeSettledListener, draggingStart ? 0 : 1);
                    CharSequence label = headerText(headerLabelViewId);
                    CharSequence title = headerText(headerTitleViewId);
                    if (label != null || title != null) {
                        // Joined as the label, a space, then the title, leaving out whichever is
                        // missing.
                        setContentDescription((label == null ? "" : label + " ") + (title == null ? "" : title));
                    }
                }
                // Cleared after the gesture, so moveThumb ignores moves until the next
                // ACTION_DOWN.
                draggingStart = null;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // Returns true for each event while enabled, so this view receives the rest of the
        // gesture.
        return true;
    }

    private void moveThumb(int value) {
        if (draggingStart == null) {
            return;
        }
        if (draggingStart) {
            // A start thumb dragged past the end is not clamped but stays where it last stopped:
            // with 2..4, a single move to 6 leaves the start at 2.
            if (value != realStartValue && value <= realEndValue) {
                realStartValue = value;
                invalidate();
                if (rangeListener != null) {
                    rangeListener.onRangeStartChanged(value);
                }
                // The range listener goes first, then the render and change listeners get
                // identical calls.
                notify(renderChangedListener, 0);
                notify(changeListener, 0);
            }
        } else if (value != realEndValue && value >= realStartValue) {
            realEndValue = value;
            invalidate();
            if (rangeListener != null) {
                rangeListener.onRangeEndChanged(value);
            }
            notify(renderChangedListener, 1);
            notify(changeListener, 1);
        }
    }
}
