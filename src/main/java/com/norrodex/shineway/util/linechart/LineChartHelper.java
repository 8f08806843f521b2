package com.norrodex.shineway.util.linechart;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the result curves on a LineChart, one line per list, with the sample times as x labels.
 */
public class LineChartHelper {
    private final LineChart lineChart;

    //是否显示图例
    public boolean isLegend = false;
    //图例文字大小
    public float legendSize = 10f;

    public LineChartHelper(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    /**
     * @param testTime       number of collections (CT)
     * @param itemSampleTime seconds between two samples (IT)
     * @param lists          the points of each line
     * @param legendNames    the legend name of each line
     * @param colors         the colour of each line
     * @param line           number of points on the x axis (the longest line)
     */
    public void showMultipleLineChart(int testTime, int itemSampleTime, List<List<ILineChartData>> lists,
                                      List<String> legendNames, List<Integer> colors, int line) {
        final List<String> labels = new ArrayList<>();
        for (int i = 0; i < line; i++) {
            labels.add(xLabel(lists, i));
        }

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(Math.min(line, 6));
        // x is the index of the point, shown as its sample time
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = Math.round(value);
                return i >= 0 && i < labels.size() ? labels.get(i) : "";
            }
        });
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getDescription().setEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(isLegend);
        legend.setTextSize(legendSize);

        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int n = 0; n < lists.size(); n++) {
            List<ILineChartData> points = lists.get(n);
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                // The data is the 1-based index that LineChartMarkView2 reads back.
                entries.add(new Entry(i, points.get(i).getValue(), i + 1));
            }
            LineDataSet dataSet = new LineDataSet(entries, n < legendNames.size() ? legendNames.get(n) : "");
            if (n < colors.size()) {
                dataSet.setColor(colors.get(n));
            }
            dataSet.setDrawValues(false);
            dataSets.add(dataSet);
        }
        lineChart.setData(new LineData(dataSets));
        lineChart.invalidate();
    }

    /**
     * The label of the point at index i, from the first line that has that point.
     */
    private static String xLabel(List<List<ILineChartData>> lists, int i) {
        for (List<ILineChartData> points : lists) {
            if (i < points.size()) {
                return points.get(i).getLabelName();
            }
        }
        return "";
    }
}
