/*
 * Draws a row of five circles that fill with a gold gradient up to a fractional rating, while the
 * rest stays grey. onMeasure computes the size from circleWidth and a margin dimension. As a side
 * effect it stores circleGap and the startX, endX, startY and endY bounds that onDraw and
 * getCircleX read, so drawing depends on a measure pass having run first. onDraw paints white
 * circles into a mask bitmap, paints gold and grey rectangles into a second bitmap, keeps only the
 * circle shapes and draws the result. setCircleWidthPX requests a new layout so these bounds are
 * recomputed, while setRating only redraws.
 */
package com.zomato.ui.android.nitro.ratingBar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;

public class NitroRatingView extends View {
    public int circleWidth = 0;
    public int circleGap = 0;

    public double rating = 0.0;

    public int startX = 0;
    public int endX = 0;

    public int startY = 0;
    public int endY = 0;

    public NitroRatingView(Context context) {
        super(context);
    }

    public NitroRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private double getRating() {
        return rating;
    }

    private int getTotalWidth() {
        int paddingStart =
            ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_rating_circle_margin);
        int paddingEnd =
            ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_rating_circle_margin);
        circleGap = 2 * ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_rating_circle_margin);
        // Five circles, four gaps of twice the margin and one margin on each side. With
        // circleWidth 20 and a margin of 4: gap 8, width 4+100+4+32 = 140, startX 4, endX 136.
        int width = paddingStart + 5 * circleWidth + paddingEnd + (circleGap * 4);
        startX = paddingStart;
        endX = width - paddingEnd;
        return width;
    }

    private int getTotalHeight() {
        int paddingStart =
            ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_rating_circle_margin);
        int paddingEnd =
            ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_rating_circle_margin);
        // One circle plus a margin above and below; startY and endY bound the painted rectangles
        // vertically.
        int height = paddingStart + circleWidth + paddingEnd;
        startY = paddingStart;
        endY = height - paddingEnd;
        return height;
    }

    public final int getCircleX(int num) {
        // Returns the centre x of circle num, counted 1 to 5 from startX in both layout
        // directions. With the numbers above, circle 3 gives 4 + 2*20 + 2*8 + 10 = 70.
        int x = startX + ((num - 1) * circleWidth) + ((num - 1) * circleGap);
        x += circleWidth / 2;
        return x;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int layout = getLayoutDirection();
        int totalWidth = canvas.getWidth();
        int totalHeight = canvas.getHeight();
        Bitmap bmp = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(bmp);

        Paint maskpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskpaint.setStyle(Paint.Style.FILL_AND_STROKE);
        maskpaint.setColor(Color.WHITE);

        int circleX = getCircleX(1);
        // Circles are centred on the actual canvas height.
        int circleY = totalHeight / 2;
        tempCanvas.drawCircle(circleX, circleY, circleWidth / 2, maskpaint);

        circleX = getCircleX(2);
        tempCanvas.drawCircle(circleX, circleY, circleWidth / 2, maskpaint);

        circleX = getCircleX(3);
        tempCanvas.drawCircle(circleX, circleY, circleWidth / 2, maskpaint);

        circleX = getCircleX(4);
        tempCanvas.drawCircle(circleX, circleY, circleWidth / 2, maskpaint);

        circleX = getCircleX(5);
        tempCanvas.drawCircle(circleX, circleY, circleWidth / 2, maskpaint);

        Bitmap bmpGrad = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
            Bitmap.Config.ARGB_8888);
        Canvas canvasGrad = new Canvas(bmpGrad);

        double rating = getRating();
        Rect rect;

        Rect finishRect;
        Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        if (layout == LAYOUT_DIRECTION_LTR) {
            int ratingX;

            // A whole rating ends the fill at the right edge of that circle, so the gap after it
            // is not counted. A fractional rating counts every gap up to the next circle plus that
            // fraction of its width. With the numbers above, rating 3.0 gives 4 + 60 + 16 = 80,
            // the right edge of circle 3. Rating 3.5 gives 4 + 60 + 24 + 10 = 98, halfway across
            // circle 4, which spans 88 to 108. Rating 0 gives -4, so the grey rectangle covers the
            // whole row.
            if (rating - Math.floor(rating) == 0) {
                ratingX = (int) (startX + Math.floor(rating) * circleWidth
                    + (Math.floor(rating) - 1) * circleGap);
            } else {
                ratingX = (int) (startX + Math.floor(rating) * circleWidth
                    + Math.floor(rating) * circleGap
                    + (rating - Math.floor(rating)) * circleWidth);
            }
            Shader shader =
                new LinearGradient(startX, circleY, ratingX, circleY, ResourceUtils.getColor(R.color.gold_light_gradient),
                    ResourceUtils.getColor(R.color.gold_dark_gradient), Shader.TileMode.MIRROR);

            finishRect = new Rect(startX, startY, ratingX, endY);
            tempPaint.setShader(shader);

            rect = new Rect(ratingX, startY, endX, endY);
        } else {
            int ratingX;
            // The same distances are measured leftward from endX, so the fill grows from the
            // right: rating 3.0 gives 136 - 60 - 16 = 60, the left edge of the third circle from
            // the right.
            if (rating - Math.floor(rating) == 0) {
                ratingX = (int) (endX - Math.floor(rating) * circleWidth
                    - (Math.floor(rating) - 1) * circleGap);
            } else {
                ratingX = (int) (endX - Math.floor(rating) * circleWidth
                    - Math.floor(rating) * circleGap
                    - (rating - Math.floor(rating)) * circleWidth);
            }
            Shader shader = new LinearGradient(ratingX, circleY, endX, circleY,
                ResourceUtils.getColor(R.color.gold_dark_gradient),
                ResourceUtils.getColor(R.color.gold_light_gradient), Shader.TileMode.MIRROR);
            // the gradient spans the whole row; the grey part is drawn over its start
            finishRect = new Rect(startX, startY, endX, endY);

            tempPaint.setShader(shader);
            rect = new Rect(startX, startY, ratingX, endY);
        }
        // Gold is painted first and grey second, so grey wins wherever the two rectangles overlap.
        canvasGrad.drawRect(finishRect, tempPaint);

        Paint wBmpPaint = new Paint();
        wBmpPaint.setColor(ResourceUtils.getColor(R.color.z_color_rating_grey));
        canvasGrad.drawRect(rect, wBmpPaint);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // DST_IN keeps the gradient pixels only where the mask circles are opaque, so
        // everything outside the circles is cleared in the offscreen bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvasGrad.drawBitmap(bmp, 0, 0, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(bmpGrad, 0, 0, paint);
        if (getLayerType() != LAYER_TYPE_HARDWARE) {
            setLayerType(LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getTotalWidth();
        int height = getTotalHeight();
        // resolveSize lets the parent's measure spec cap or override the size computed from the
        // circles.
        int widthSize = resolveSize(width, widthMeasureSpec);
        int heightSize = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setCircleWidthPX(int circleWidthPX) {
        circleWidth = circleWidthPX;
        requestLayout();
    }

    public void setRating(double rating) {
        this.rating = rating;
        invalidate();
    }
}
