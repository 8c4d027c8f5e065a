// Stand-in for MPAndroidChart's line chart (com.github.mikephil.charting.charts.LineChart); no registry
// serves MPAndroidChart. A small View: it keeps its data and draws each data set's points as a
// polyline (with fill, circles and value labels as the data set asks) over the x labels it was given,
// with the left axis' lowest and highest label. No touch, zoom, legend, grid or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private boolean mLogEnabled;
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private String mNoDataText = "";

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawGridBackground(boolean draw) {
        mDrawGridBackground = draw;
    }

    /**
     * The description is ignored here, while MPAndroidChart draws it as text in the chart's lower
     * right corner.
     */
    public void setDescription(String description) {
    }

    /** The text drawn while the chart has no data. */
    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /**
     * This setter and the next three do nothing in this stub, which handles no touch; in
     * MPAndroidChart they turn touch, dragging, scaling and pinch zoom on or off.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    /** Replaces the chart's data; drawn at the next invalidate(). */
    public void setData(LineData data) {
        mData = data;
        if (mLogEnabled && data != null) {
            Log.i("LineChart", "data set: " + data.getXVals().size() + " x labels, " + data.getDataSets().size() + " data sets");
        }
    }

    public LineData getData() {
        return mData;
    }

    private boolean hasEntries() {
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) {
                if (!set.getEntries().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(11 * dp);
        if (!hasEntries()) {
            mTextPaint.setColor(Color.DKGRAY);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }

        // x range: one slot per x label (or per x index, if an entry lies beyond the labels)
        List<String> xVals = mData.getXVals();
        int xCount = xVals.size();
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xCount = Math.max(xCount, e.getXIndex() + 1);
                yMin = Math.min(yMin, e.getVal());
                yMax = Math.max(yMax, e.getVal());
            }
        }
        if (mAxisLeft.isAxisMinCustom()) {
            yMin = mAxisLeft.getAxisMinValue();
        } else if (mAxisLeft.isStartAtZeroEnabled()) {
            yMin = Math.min(0, yMin);
        }
        // The top of the range is the exact highest value, so the highest point sits on the plot's
        // upper edge; MPAndroidChart's y axis adds a share of the range as space above it by
        // default.
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        float left = getPaddingLeft() + (mAxisLeft.isEnabled() ? 40 : 12) * dp;
        // This stub only reserves a margin for an enabled right axis and draws no labels there,
        // unlike MPAndroidChart, which labels it.
        float right = getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? 40 : 12) * dp;
        float top = getPaddingTop() + 18 * dp;
        float bottom = getHeight() - getPaddingBottom() - 22 * dp;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        if (mAxisLeft.isEnabled()) {
            mTextPaint.setColor(mAxisLeft.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mAxisLeft.getFormattedLabel(yMin), left - 4 * dp, bottom, mTextPaint);
            canvas.drawText(mAxisLeft.getFormattedLabel(yMax), left - 4 * dp, top + mTextPaint.getTextSize(), mTextPaint);
        }

        // x labels, every step-th one so that they do not overlap
        mTextPaint.setColor(mXAxis.getTextColor());
        float widest = 0;
        for (String label : xVals) {
            widest = Math.max(widest, mTextPaint.measureText(label));
        }
        int step = Math.max(1, (int) Math.ceil((widest + 4 * dp) * xVals.size() / Math.max(1f, right - left)));
        for (int i = 0; i < xVals.size(); i += step) {
            Paint.Align align = Paint.Align.CENTER;
            if (mXAxis.isAvoidFirstLastClippingEnabled() && xCount > 1) {
                if (i == 0) {
                    align = Paint.Align.LEFT;
                } else if (i == xCount - 1) {
                    align = Paint.Align.RIGHT;
                }
            }
            mTextPaint.setTextAlign(align);
            canvas.drawText(xVals.get(i), x(i, xCount, left, right), bottom + 16 * dp, mTextPaint);
        }

        for (int s = 0; s < mData.getDataSets().size(); s++) {
            LineDataSet set = mData.getDataSets().get(s);
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float px = x(e.getXIndex(), xCount, left, right);
                float py = y(e.getVal(), yMin, yMax, top, bottom);
                if (i == 0) {
                    line.moveTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(x(entries.get(entries.size() - 1).getXIndex(), xCount, left, right), bottom);
                fill.lineTo(x(entries.get(0).getXIndex(), xCount, left, right), bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            // This stub strokes the line in the circle colour because its data set has no line
            // colour; in MPAndroidChart the line takes the colour set with setColor.
            mPaint.setColor(set.getCircleColor());
            mPaint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(line, mPaint);

            ValueFormatter formatter = set.getValueFormatter();
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                float px = x(e.getXIndex(), xCount, left, right);
                float py = y(e.getVal(), yMin, yMax, top, bottom);
                float radius = set.getCircleSize() * dp;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, radius / 2, mPaint);
                }
                // This stub draws values whenever the data set asks for them, while MPAndroidChart
                // also leaves them out once the chart shows more entries than its maximum visible
                // count.
                if (set.isDrawValuesEnabled()) {
                    String text = formatter != null
                            ? formatter.getFormattedValue(e.getVal(), e, s, mViewPortHandler)
                            : String.valueOf(e.getVal());
                    canvas.drawText(text, px, py - radius - 3 * dp, mTextPaint);
                }
            }
        }
    }

    private static float x(int index, int count, float left, float right) {
        return count <= 1 ? (left + right) / 2 : left + index * (right - left) / (count - 1);
    }

    private static float y(float value, float min, float max, float top, float bottom) {
        return bottom - (value - min) / (max - min) * (bottom - top);
    }
}
