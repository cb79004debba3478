/*
 * Extends the hellocharts line chart with one call that turns a LineChartViewParams into a
 * single-line chart and fixes its vertical range. Each setData call replaces the whole chart data,
 * including the axis.
 */
package com.health.patient.steps;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The line chart of the last days' steps, drawn from a {@link LineChartViewParams}.
 */
public class StepHistoryChatView extends LineChartView {

    public StepHistoryChatView(Context context) {
        super(context);
    }

    public StepHistoryChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineChartViewParams params) {
        Line line = new Line(params.getPointValueList());
        line.setColor(params.getColor());
        line.setPointColor(params.getPointColor());
        line.setShape(params.getShape());
        line.setFilled(params.isFilled());
        line.setHasLabels(params.isHasLabels());
        line.setHasLabelsOnlyForSelected(params.isHasLabelForSelected());
        line.setHasPoints(params.isHasPoints());
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        if (params.isHasXAxes()) {
            Axis axisX = new Axis(params.getXAxisValues());
            axisX.setName(params.getXAxesNames());
            data.setAxisXBottom(axisX);
        }
        setLineChartData(data);
        // Leaves room above the highest day; a week without steps still gets a visible range.
        long top = Math.max(params.getYAxisMaxValue(), 10L);
        // The viewport is copied from the current maximum viewport, which keeps its left and right
        // bounds. Only bottom and top are replaced, and the same box is used as both the maximum
        // and the current view.
        Viewport viewport = new Viewport(getMaximumViewport());
        viewport.bottom = 0;
        // A top day of 8000 steps gives 9600. A week of zeros is raised to 10, which gives 12.
        viewport.top = top * 1.2f;
        setMaximumViewport(viewport);
        setCurrentViewport(viewport);
    }
}
