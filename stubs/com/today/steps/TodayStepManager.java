// Stands in for the TodayStepCounter library's TodayStepManager (the step sensor service is not
// rebuilt): init starts TodayStepService; addSteps feeds steps as the sensor would (used by the
// service's step detector, and by a test or a setting).
package com.today.steps;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class TodayStepManager {

    public static void init(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }

    /** Adds steps to today's count. */
    public static void addSteps(Context context, long steps) {
        if (steps > 0) {
            StepStore.add(context.getApplicationContext(), TodayStepDateUtils.getCurrentDate(StepStore.DATE_PATTERN), steps);
        }
    }
}
