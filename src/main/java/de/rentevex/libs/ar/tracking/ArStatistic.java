/*
 * Connects an Application's activity lifecycle to a Tracker. Once autoBindActivities is called,
 * each start, resume, pause and stop of any activity in the process is forwarded to the tracker,
 * while create, save-state and destroy are ignored. The opt-out flag is stored here and also
 * pushed to the tracker, which does the actual suppression.
 */
package de.rentevex.libs.ar.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ArStatistic {
	private final Application mApplication;
	private Tracker mTracker;
	private boolean optOut = false;

	public ArStatistic(Application application, Tracker tracker) {
		mApplication = application;
		mTracker = tracker;
	}

	/**
	 * Start Tracking.
	 */
	public void autoBindActivities() {
		// Each call registers a new callback object, so calling this twice makes every lifecycle
		// event reach the tracker twice.
		mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
				mTracker.activityStart(activity);
			}

			@Override
			public void onActivityResumed(Activity activity) {
				mTracker.activityResumed(activity);
			}

			@Override
			public void onActivityPaused(Activity activity) {
				mTracker.activityPaused(activity);
			}

			@Override
			public void onActivityStopped(Activity activity) {
				mTracker.activityStop(activity);
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	public Tracker getTracker() {
		return mTracker;
	}

	public void setOptOut(boolean optOut) {
		this.optOut = optOut;
		mTracker.setOptOut(optOut);
	}
}
