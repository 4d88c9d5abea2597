package com.raltedex.library.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started activities in order, the last resumed on top. The app's base activity calls
 * onCreate, onResume and onDestroy.
 */
public class SDActivityManager {

    private static SDActivityManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    public static synchronized SDActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new SDActivityManager();
        }
        return sInstance;
    }

    public void onCreate(Activity activity) {
        moveToTop(activity);
    }

    public void onResume(Activity activity) {
        moveToTop(activity);
    }

    public void onDestroy(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The top activity that is not finishing (so, inside finish(), the one below), or null.
     */
    public Activity getLastActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (!mActivities.get(i).isFinishing()) {
                return mActivities.get(i);
            }
        }
        return null;
    }

    private void moveToTop(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
            mActivities.add(activity);
        }
    }
}
