// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a line chart view. It
// draws each data set as a polyline with points, scaled to the view (with grid, axis labels through
// the axes' formatters, optional values and the legend), and a tap highlights the nearest entry
// and shows the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The plot area and the value ranges it shows, worked out by computeFrame.
    private final RectF mContent = new RectF();
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private boolean xLabelsAt(boolean top) {
        return mXAxis.isEnabled() && (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) == top;
    }

    private void computeFrame() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // A tenth of the data's height is left free above and below.
        float space = (yMax - yMin) * 0.1f;
        mXMin = xMin;
        mXMax = xMax;
        mYMin = yMin - space;
        mYMax = yMax + space;
        if (mXMax <= mXMin) mXMax = mXMin + 1;
        if (mYMax <= mYMin) {
            mYMin -= 1;
            mYMax = mYMin + 2;
        }

        float pad = dp(8);
        float xText = dp(mXAxis.getTextSize()) + dp(4);
        float left = pad + (mAxisLeft.isEnabled() ? labelWidth(mAxisLeft, mYMin, mYMax) + dp(4) : 0);
        float right = pad + (mAxisRight.isEnabled() ? labelWidth(mAxisRight, mYMin, mYMax) + dp(4) : 0);
        float top = pad + (xLabelsAt(true) ? xText : 0);
        float bottom = pad + (xLabelsAt(false) ? xText : 0) + (mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(8) : 0);
        mContent.set(left, top, Math.max(left + 1, getWidth() - right), Math.max(top + 1, getHeight() - bottom));
    }

    /**
     * The values an axis labels between min and max: spaced by range / (labelCount - 1) rounded up
     * to whole granularity steps and starting at the first multiple of that step.
     */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        // Unlike MPAndroidChart, which divides the range by the label count, rounds that to a nice
        // interval and uses granularity only as a floor, this stub divides by the count minus one
        // and rounds up to whole granularity steps.
        float step = (max - min) / (axis.getLabelCount() - 1);
        if (axis.isGranularityEnabled() && axis.getGranularity() > 0) {
            step = (float) Math.ceil(step / axis.getGranularity()) * axis.getGranularity();
        }
        if (step <= 0) {
            values.add(min);
            return values;
        }
        for (float v = (float) Math.ceil(min / step) * step; v <= max + step * 1e-3f; v += step) values.add(v);
        return values;
    }

    private float labelWidth(YAxis axis, float min, float max) {
        mPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (float v : labelValues(axis, min, max)) {
            width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF7D036);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        // Unlike MPAndroidChart, this stub never draws the description, even while it is enabled.
        computeFrame();
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        for (ILineDataSet set : mData.getDataSets()) drawDataSet(canvas, set);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        mPaint.setStrokeWidth(dp(1));
        boolean top = xLabelsAt(true);
        for (float v : labelValues(mXAxis, mXMin, mXMax)) {
            float x = px(v);
            mPaint.setColor(Color.LTGRAY);
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            String label = mXAxis.getValueFormatter().getFormattedValue(v);
            canvas.drawText(label, x, top ? mContent.top - dp(4) : mContent.bottom + dp(4) + mPaint.getTextSize(), mPaint);
        }
        mPaint.setColor(Color.GRAY);
        float y = top ? mContent.top : mContent.bottom;
        canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        mPaint.setStrokeWidth(dp(1));
        for (float v : labelValues(axis, mYMin, mYMax)) {
            float y = py(v);
            mPaint.setColor(Color.LTGRAY);
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(dp(axis.getTextSize()));
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mContent.left - dp(4) : mContent.right + dp(4);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x, y + mPaint.getTextSize() / 3f, mPaint);
        }
        mPaint.setColor(Color.GRAY);
        float x = left ? mContent.left : mContent.right;
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) return;
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
            else line.lineTo(px(e.getX()), py(e.getY()));
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(2.5f));
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            mPaint.setColor(0xFF8CEAFF);
            canvas.drawCircle(x, y, dp(4), mPaint);
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getColor());
                mPaint.setTextSize(dp(9));
                mPaint.setTextAlign(Paint.Align.CENTER);
                // The value is printed with String.valueOf, not through a value formatter as in
                // MPAndroidChart.
                canvas.drawText(String.valueOf(e.getY()), x, y - dp(6), mPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        float size = dp(mLegend.getTextSize());
        float x = mContent.left;
        float y = getHeight() - dp(6);
        mPaint.setTextSize(size);
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) continue;
            float form = size * 0.8f;
            mPaint.setColor(set.getColor());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, y - form, x + form, y, mPaint);
            x += form + dp(4);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + dp(12);
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(h);
            if (e == null) continue;
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, px(e.getX()), py(e.getY()));
        }
    }

    /** The entry whose point is nearest to the pixel, as a highlight; null without data. */
    private Highlight nearest(float x, float y) {
        // The nearest entry is found by straight pixel distance over all entries, with no distance
        // limit, whereas MPAndroidChart first picks the closest x value and ignores taps too far
        // from any point.
        computeFrame();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = px(e.getX()) - x;
                float dy = py(e.getY()) - y;
                float d = dx * dx + dy * dy;
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    /** A tap highlights the nearest entry; tapping the highlighted one again clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) return false;
        // Only a finished tap is handled; unlike MPAndroidChart, dragging, pinch zoom and
        // double-tap zoom do nothing in this stub.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight h = nearest(event.getX(), event.getY());
            if (h != null && mIndicesToHighlight != null && h.equalTo(mIndicesToHighlight[0])) h = null;
            highlightValue(h);
            performClick();
        }
        return true;
    }
}
