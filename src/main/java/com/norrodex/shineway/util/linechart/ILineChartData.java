package com.norrodex.shineway.util.linechart;

/**
 * One point of a result curve: its value, its x label and its 1-based place in the curve.
 */
public class ILineChartData {
    private float value;
    private String labelName;
    private int position;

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
