/*
 * Counts activity lifecycle callbacks between start() and stop() in one shared instance, and
 * getLight() gives that count as a decimal string. start() resets the count to zero, and callbacks
 * that arrive while stopped are ignored. Saving instance state is never counted.
 */
package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's activity events while a check runs; the count goes with the check as "light".
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleManager instance = new ActivityLifecycleManager();
    /**
     * Gates count(): false until start(), and false again after stop().
     */
    private boolean started;
    /**
     * stop() does not reset this, so getLight() after stop still gives the last run's count; e.g.
     * created, started, resumed gives "3".
     */
    private int events;

    public static ActivityLifecycleManager getInstance() {
        return instance;
    }

    public void start() {
        started = true;
        events = 0;
    }

    public void stop() {
        started = false;
    }

    public String getLight() {
        return String.valueOf(events);
    }

    private void count() {
        if (started) events++;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        count();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        count();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        count();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        count();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        count();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        count();
    }
}
