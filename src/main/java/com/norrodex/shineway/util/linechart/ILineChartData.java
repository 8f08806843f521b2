package com.norrodex.shineway.util.linechart;

/**
 * One point of a result curve: its value and its x label.
 */
public class ILineChartData {
    private float value;
    private String labelName;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * The 1-based place in the curve; not kept, as the points are drawn in list order.
     */
    public void setPosition(int position) {
    }
}
