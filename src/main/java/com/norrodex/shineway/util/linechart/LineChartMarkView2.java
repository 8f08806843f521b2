/*
 * Renders the tooltip shown when a point on an MPAndroidChart LineChart is highlighted.
 * refreshContent fills a title with the formatted x value and two lines with y values from the
 * first two data sets, and the library then measures the view. draw receives the point's pixel
 * position and paints a rounded box with a triangular pointer in one colour. The box goes above
 * the point, or below it when there is too little room above, and slides sideways to stay inside
 * the chart's width; the inflated layout is then rendered inside the box. Static helpers turn
 * numbers into strings, some scaled by ten thousand with a "w" suffix.
 */
package com.norrodex.shineway.util.linechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;

import com.norrodex.shineway.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 自定义标记框
 */
public class LineChartMarkView2 extends MarkerView {

    /**
     * Views from layout_markview2, looked up once in the constructor and rewritten on every
     * refreshContent call.
     */
    private TextView tvTitle;
    private TextView tvOne;
    private TextView tvTwo;

    private int bitmapHeight;
    private int bitmapWidth;
    private Bitmap bitmapForDot;

    /**
     * Fill colour shared by the pointer and the box; the constructor overwrites this initial value
     * with #668AA6, so that is the colour draw uses.
     */
    private int indicatorColor = 0xFFFF584F;//可以是shape中的颜色
    /**
     * These initializers run after the MarkerView constructor has finished, so getResources()
     * inside dp2px is available; each size is truncated to whole pixels.
     */
    private final int ARROW_HEIGHT = dp2px(10);//三角形指示器的高度
    private final int ARROW_WIDTH = dp2px(15);//三角形指示器的宽度
    private final float ARROW_OFFSET = dp2px(2);//绘制矩形与三角形指示器的偏移量
    private final float BG_CORNER = dp2px(10);//四周的圆角

    DecimalFormat df = new DecimalFormat("0.00");

    private ValueFormatter xAxisValueFormatter;

    /**
     * The formatter must be non-null, because refreshContent calls it on every highlight.
     */
    public LineChartMarkView2(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_markview2);
        this.xAxisValueFormatter = xAxisValueFormatter;

        tvTitle = findViewById(R.id.tv_title);
        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);

        //颜色
        indicatorColor = Color.parseColor("#668AA6");
    }

    /**
     * 根据id获取Bitmap
     */
    private static Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        // Above Lollipop the drawable, vectors included, is rasterized at its intrinsic size into
        // an ARGB_8888 bitmap; older versions decode the resource with BitmapFactory instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole canvas so the drawable fills the new bitmap exactly.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

    /**
     * 用于点击图表上的某点时,显示其对应的数值
     *
     * @param e         图标点击点的一组数据，从中获取x，y值;渲染自定义布局
     * @param highlight 图表中点击点的信息，比如x轴和y轴的值在图标中的像素点x,y值
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chartView = getChartView();
        tvTitle.setText("X：" + xAxisValueFormatter.getFormattedValue(e.getX()));
        if (chartView instanceof LineChart) {
            LineChart lineChart = (LineChart) chartView;
            LineData lineData = lineChart.getLineData();
            List<ILineDataSet> dataSets = lineData.getDataSets();

            // Every data set is visited, but only indexes 0 and 1 write text; a third set is read
            // and ignored, and with a single set tvTwo keeps its previous text.
            for (int i = 0; i < dataSets.size(); i++) {
                LineDataSet dataSet = (LineDataSet) dataSets.get(i);
                //找出排在e前面的一个数据项，可以根据自己的情况实现
                Entry entry = dataSet.getValues().get(((int) e.getData()) - 1);
                float y = entry.getY();
                if (i == 0) {
                    tvOne.setText(dataSet.getLabel() + "：" + y);
                }
                if (i == 1) {
                    tvTwo.setText(dataSet.getLabel() + "：" + y);
                }
            }
        }
        // MarkerView's refreshContent measures and lays the view out with the new text, so
        // getWidth and getHeight in draw match the content.
        super.refreshContent(e, highlight);
    }

    /**
     * 获取需要绘制的View的偏移量
     *
     * @return 返回View的偏移量
     */
    @Override
    public MPPointF getOffset() {
        // Used only when draw falls back to super.draw because no chart is attached; the view is
        // then centred horizontally on the point and sits directly above it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * 动态绘制顶部或底部需要绘制的矩形指示器
     *
     * @param canvas
     * @param posX   e点所对应的像素点x值
     * @param posY   e点所对应的像素点y值
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        final Chart chartView = getChartView();
        if (chartView == null) {
            super.draw(canvas, posX, posY);
            return;
        }
        //绘制矩形框
        Paint bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColor(indicatorColor);
        //绘制三角形
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(indicatorColor);

        //自定义布局的宽度和高度
        float widthAndPadding = getWidth();//带上padding
        float heightAndPadding = getHeight();//带上padding

        // The saved count lets restoreToCount at the end undo every translate below in one step.
        int i = canvas.save();
        canvas.translate(posX, posY);//将画布原点移到数据点
        Path path = new Path();

        // Vertical gap between the point and the near edge of the box: the pointer height plus
        // half of bitmapHeight.
        float defaultDot = ARROW_HEIGHT + bitmapHeight / 2f;

        // The box goes below when it would not fit above. For example, with a height of 120 px, an
        // arrow of 30 px and bitmapHeight 0, any posY under 150 puts it below.
        if (posY < defaultDot + heightAndPadding) {
            //指示器偏出上方，绘制在下方,顶部中间 标记框的顶点
            canvas.translate(0, defaultDot + heightAndPadding);
            // Right-edge case: the shift lines the box's right edge up with the chart's. For
            // example, with a chart 1000 px wide, a box 200 px wide and posX 950, the shift is -50
            // and the box spans 800..1000.
            if (posX > chartView.getWidth() - widthAndPadding / 2f) {//指示器偏右
                //将原点移动到三角尖
                canvas.translate(-(widthAndPadding / 2f - (chartView.getWidth() - posX)), 0f);
                //绘制矩形框
                RectF rectF = new RectF(-widthAndPadding / 2f, -heightAndPadding,//从button右边偏上的高度(已经在画布move了控件的高度，所以只要-heightAndPadding)
                        widthAndPadding / 2f, 0f);

                //绘制三角形
                path.moveTo(widthAndPadding / 2f - (chartView.getWidth() - posX) - ARROW_OFFSET,//从尖点右边偏上的高度
                        -(ARROW_HEIGHT + heightAndPadding + ARROW_OFFSET));
                // The pointer's base sits BG_CORNER inside the box edge so it overlaps the rounded
                // corner. The FILL style closes the open contour from the left base back to the
                // tip, so the trailing moveTo adds nothing.
                path.lineTo(ARROW_WIDTH / 2f, -(heightAndPadding - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(heightAndPadding - BG_CORNER));//到尖点左边偏上的高度
                path.moveTo(widthAndPadding / 2f - (chartView.getWidth() - posX) - ARROW_OFFSET,
                        -(ARROW_HEIGHT + heightAndPadding + ARROW_OFFSET));

                // The triangle is drawn first and the box over it in the same colour, so the two
                // merge into one shape.
                canvas.drawPath(path, paint);
                canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, bitmapPaint);
                // Moves the origin to the box's top-left corner, where draw(canvas) lays out the
                // view's content.
                canvas.translate(-widthAndPadding / 2f, -heightAndPadding);
            } else if (posX > widthAndPadding / 2f) {//指示器是居中的  尖点居中
                path.moveTo(0f, -(ARROW_HEIGHT + heightAndPadding));
                path.lineTo(ARROW_WIDTH / 2f, -(heightAndPadding - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(heightAndPadding - BG_CORNER));
                path.lineTo(0f, -(ARROW_HEIGHT + heightAndPadding));

                //绘制矩形框
                RectF rectF = new RectF(-widthAndPadding / 2f, -heightAndPadding,
                        widthAndPadding / 2f, 0f);

                canvas.drawPath(path, paint);
                canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, bitmapPaint);
                canvas.translate(-widthAndPadding / 2f, -heightAndPadding);
            } else {
                //将原点移动到三角尖
                canvas.translate(widthAndPadding / 2f - posX, 0f);

                //绘制矩形框
                RectF rectF = new RectF(-widthAndPadding / 2f, -heightAndPadding,
                        widthAndPadding / 2f, 0f);

                //绘制三角形
                path.moveTo(-(widthAndPadding / 2f - posX) - ARROW_OFFSET,
                        -(ARROW_HEIGHT + heightAndPadding + ARROW_OFFSET));
                // This is the left-edge case (posX <= w/2): the shift of w/2 - posX puts the box's
                // left edge at x = 0. For example, posX 40 and w 200 shift by 60, so the box spans
                // 0..200.
                path.lineTo(ARROW_WIDTH / 2f, -(heightAndPadding - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(heightAndPadding - BG_CORNER));
                path.moveTo(-(widthAndPadding / 2f - posX) - ARROW_OFFSET,
                        -(ARROW_HEIGHT + heightAndPadding + ARROW_OFFSET));

                canvas.drawPath(path, paint);
                canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, bitmapPaint);
                canvas.translate(-widthAndPadding / 2f, -heightAndPadding);
            }
        } else {
            //指示器是在上方的，绘制在上方 底部中间 标记框的底点
            canvas.translate(0f, -heightAndPadding - ARROW_HEIGHT - bitmapHeight / 2f);

            // Here the left edge is tested before the right. If the box is wider than the chart,
            // both tests hold, and left wins here, while the below branch picks right.
            if (posX < widthAndPadding / 2f) {//左边
                //将原点移动到三角尖
                canvas.translate(widthAndPadding / 2f - posX, 0f);

                // Coordinates are now positive, because the origin is at the box's top edge and
                // the pointer hangs below the box towards the point.
                path.moveTo(-(widthAndPadding / 2f - posX) + ARROW_OFFSET,
                        ARROW_HEIGHT + heightAndPadding + ARROW_OFFSET);
                path.lineTo(ARROW_WIDTH / 2f, heightAndPadding - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, heightAndPadding - BG_CORNER);
                path.moveTo(-(widthAndPadding / 2f - posX) + ARROW_OFFSET,
                        ARROW_HEIGHT + heightAndPadding + ARROW_OFFSET);
                //绘制矩形框
                RectF rectF = new RectF(-widthAndPadding / 2f, 0f, widthAndPadding / 2f,
                        heightAndPadding);

                //绘制三角形
                canvas.drawPath(path, paint);

                canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, bitmapPaint);
                // Only x changes, because the origin already lies on the box's top edge.
                canvas.translate(-widthAndPadding / 2f, 0f);
            } else if (posX > chartView.getWidth() - widthAndPadding / 2f) {//右边
                //将原点移动到三角尖
                canvas.translate(-(widthAndPadding / 2f - (chartView.getWidth() - posX)), 0f);
                // The tip x undoes the sideways shift so the pointer still lands near posX while
                // the box hugs the right edge.
                path.moveTo(widthAndPadding / 2f - (chartView.getWidth() - posX) + ARROW_OFFSET,
                        ARROW_HEIGHT + heightAndPadding + ARROW_OFFSET);
                path.lineTo(ARROW_WIDTH / 2f, heightAndPadding - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, heightAndPadding - BG_CORNER);
                path.moveTo(widthAndPadding / 2f - (chartView.getWidth() - posX) + ARROW_OFFSET,
                        ARROW_HEIGHT + heightAndPadding + ARROW_OFFSET);
                //绘制矩形框
                RectF rectF = new RectF(-widthAndPadding / 2f, 0f,
                        widthAndPadding / 2f, heightAndPadding);

                //绘制三角形
                canvas.drawPath(path, paint);
                canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, bitmapPaint);
                canvas.translate(-widthAndPadding / 2f, 0f);
            } else {//居中
                //绘制三角形
                path.moveTo(0f, ARROW_HEIGHT + heightAndPadding);
                // The base sits BG_CORNER above the box's bottom edge, inside the rounded corner
                // area, as in the other cases.
                path.lineTo(ARROW_WIDTH / 2f, heightAndPadding - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, heightAndPadding - BG_CORNER);
                path.moveTo(0f, ARROW_HEIGHT + heightAndPadding);

                //绘制矩形框
                RectF rectF = new RectF(-widthAndPadding / 2f, 0f,
                        widthAndPadding / 2f, heightAndPadding);

                canvas.drawPath(path, paint);
                canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, bitmapPaint);
                canvas.translate(-widthAndPadding / 2f, 0f);
            }
        }
        // View.draw renders the inflated layout at the current origin, so the text lands inside
        // the painted box.
        draw(canvas);
        canvas.restoreToCount(i);
    }

    /**
     * 将dp值转换为px
     */
    private int dp2px(int dp) {
        // Uses the display density, so 10 dp becomes 30 px at density 3. The result is truncated,
        // not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 绝对值达到一万时转换成以w为单位、保留一位小数的字符串
     */
    public static String getNumberWanFloat(float num1) {
        // The check uses the absolute value, so 12345 gives "1.2w" and -25000 gives "-2.5w".
        if (num1 >= 10000 || num1 <= -10000) {
            float intNum1 = num1 / 10000;
            // String.format uses the default locale, so the decimal separator can be a comma.
            String strNum1 = String.format("%.1f", intNum1);
            return strNum1 + "w";
        } else {
            // Smaller values use Java's float-to-string form, for example 9999 gives "9999.0".
            String num3 = num1 + "";
            return num3;
        }
    }

    public static String getNumberWan(float num1, float divisor, int scale) {
        // Double.toString of the widened float keeps its binary error. For example, 0.1f becomes
        // 0.10000000149011612, so the division starts from the float's exact value, not its short
        // printed form.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num1));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(divisor));
        // The quotient is rounded half-up to scale places and then printed as a double. For
        // example, (12345, 10000, 2) gives 1.2345, which becomes "1.23". A zero divisor throws
        // ArithmeticException.
        String num3 = bigDecimal.divide(bigDecimal2, scale, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        return num3;
    }

    public static String getNumberWanTwo(float num1, float divisor, int scale) {
        // There is no absolute value here, so a negative num1 never gets the "w" suffix. For
        // example, (25000, 10000, 1) gives "2.5w", while 500 gives "500.0".
        if (num1 >= divisor) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(num1));
            BigDecimal bigDecimal2 = new BigDecimal(Double.toString(divisor));
            float num2 = bigDecimal.divide(bigDecimal2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
            String num3 = num2 + "w";
            return num3;
        } else {
            String num3 = num1 + "";
            return num3;
        }
    }
}
