/*
 * Holds every setting that StepHistoryChatView.setData reads to build one line and its axes; this
 * class draws nothing itself. Callers fill in the point list, the x labels and the y maximum for
 * each data set. The look fields keep their defaults unless they are set.
 */
package com.health.patient.steps;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;

/**
 * What a step chart draws: the points, the x labels, the y maximum and the look of the line.
 */
public class LineChartViewParams {

    /**
     * The point marker shape; it stays a circle unless changed.
     */
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean filled;
    private boolean hasLabels;
    /**
     * Points are drawn by default, so a caller must turn them off explicitly.
     */
    private boolean hasPoints = true;
    /**
     * When false, setData adds no bottom axis, and xAxisValues and xAxesNames then have no effect.
     */
    private boolean hasXAxes = true;
    private boolean hasLabelForSelected;
    private String xAxesNames = "";
    private String yAxesNames = "";
    /**
     * The labels of the bottom axis; setData hands this list to the Axis as it is.
     */
    private List<AxisValue> xAxisValues = new ArrayList<>();
    /**
     * The highest y value of the data. setData raises it to at least 10 and draws up to 1.2 times
     * it, so 5000 gives a top of 6000 and 0 gives a top of 12.
     */
    private long yAxisMaxValue;
    private List<PointValue> pointValueList = new ArrayList<>();
    /**
     * Line colour and point colour are packed Android colour ints. Both are 0, which is fully
     * transparent, when never set.
     */
    private int color;
    private int pointColor;

    public ValueShape getShape() {
        return shape;
    }

    public void setShape(ValueShape shape) {
        this.shape = shape;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public boolean isHasLabels() {
        return hasLabels;
    }

    public void setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
    }

    public boolean isHasPoints() {
        return hasPoints;
    }

    public void setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
    }

    public boolean isHasXAxes() {
        return hasXAxes;
    }

    public void setHasXAxes(boolean hasXAxes) {
        this.hasXAxes = hasXAxes;
    }

    public boolean isHasLabelForSelected() {
        return hasLabelForSelected;
    }

    public void setHasLabelForSelected(boolean hasLabelForSelected) {
        this.hasLabelForSelected = hasLabelForSelected;
    }

    public String getXAxesNames() {
        return xAxesNames;
    }

    public void setXAxesNames(String xAxesNames) {
        this.xAxesNames = xAxesNames;
    }

    public String getYAxesNames() {
        return yAxesNames;
    }

    public void setYAxesNames(String yAxesNames) {
        this.yAxesNames = yAxesNames;
    }

    public List<AxisValue> getXAxisValues() {
        return xAxisValues;
    }

    public void setXAxisValues(List<AxisValue> xAxisValues) {
        this.xAxisValues = xAxisValues;
    }

    public long getYAxisMaxValue() {
        return yAxisMaxValue;
    }

    public void setYAxisMaxValue(long yAxisMaxValue) {
        this.yAxisMaxValue = yAxisMaxValue;
    }

    public List<PointValue> getPointValueList() {
        return pointValueList;
    }

    public void setPointValueList(List<PointValue> pointValueList) {
        this.pointValueList = pointValueList;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPointColor() {
        return pointColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }
}
