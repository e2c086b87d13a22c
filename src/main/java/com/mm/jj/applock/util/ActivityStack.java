/*
 * Keeps one process-wide list of activities. Callers push each activity they want tracked, and
 * finishAll later finishes every tracked activity that is not already finishing, then empties the
 * list so none stays referenced.
 */
package com.mm.jj.applock.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;

public final class ActivityStack {

    private LinkedList<Activity> activities = new LinkedList<Activity>();

    ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return ActivityStackHolder.instance;
    }

    public void push(Activity activity) {
        try {
            activities.add(activity);
        } catch (StackException e) {
        }
    }

    public void finishAll() {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.isFinishing())
                activity.finish();
        }
        activities.clear();
    }

}
