/*
 * Draws a ring progress indicator with the percentage at its centre. The constructor sets up three
 * paints once. setProgress clamps the value and schedules a redraw. onDraw works out the ring
 * bounds from the current size and padding on each pass, then draws a grey full circle, a green
 * arc over it and the text.
 */
package de.rentevex.libs.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import de.rentevex.libs.base.utils.Utils;

/**
 * Ring that fills clockwise from the top with the progress (0 to 100) and shows the percentage in
 * its middle.
 */
public class DonutProgress extends View {

    private final Paint mUnfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRing = new RectF();
    private int mProgress;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rings use the same 4dp stroke, so the finished arc covers the grey ring exactly.
        float stroke = Utils.dp2px(getResources(), 4);
        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        mUnfinishedPaint.setStrokeWidth(stroke);
        mUnfinishedPaint.setColor(Color.LTGRAY);
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setStrokeWidth(stroke);
        mFinishedPaint.setColor(0xFF2E7D32);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(Utils.sp2px(getResources(), 14));
    }

    public void setProgress(int progress) {
        // Clamps out-of-range values: 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the width keeps the outer half of
        // the ring inside the padded area.
        float inset = mFinishedPaint.getStrokeWidth() / 2;
        mRing.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(mRing, 0, 360, false, mUnfinishedPaint);
        // Canvas angles start at three o'clock and run clockwise, so -90 starts at the top; a
        // progress of 25 sweeps 90 degrees.
        canvas.drawArc(mRing, -90, mProgress * 360f / 100, false, mFinishedPaint);
        // ascent is negative, so subtracting the mean of descent and ascent places the text's
        // vertical middle on the ring's centre.
        float textY = mRing.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mProgress + "%", mRing.centerX(), textY, mTextPaint);
    }
}
