package com.cyvidex.o2o.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Activity state helpers.
 */
public class ActivityUtils {

    /**
     * Whether the activity with this full class name is on top of the app's current task.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || className == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && className.equals(top.getClassName());
    }
}
