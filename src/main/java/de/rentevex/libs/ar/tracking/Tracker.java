/*
 * Collects tracking events for modules and assets into an in-memory queue and sends them in
 * batches through TrackerService. doTrack queues each event unless opted out, then tryDispatch
 * either sends at once (interval 0) or starts a DispatchingHandler that calls dispatch every
 * interval seconds. dispatch copies and clears the queue before the asynchronous post, so events
 * added during a request go into the next batch, and failures are only logged. Pausing or stopping
 * a task's root activity also triggers dispatch.
 */
package de.rentevex.libs.ar.tracking;

import android.app.Activity;
import android.os.Build;

import de.rentevex.libs.ar.api.TrackerService;
import de.rentevex.libs.ar.model.Tracking;
import de.rentevex.libs.ar.model.TrackingRequest;
import de.rentevex.libs.ar.model.TrackingResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class Tracker implements Dispatchable<Integer> {
	public enum Event {
		view, touch, search;

	}

	private TrackerService mTrackerService;
	private final ArrayList<Tracking> queue;
	private DispatchingHandler dispatchingHandler;
	/**
	 * Seconds: 120 gives the handler a 120000 ms interval, 0 sends each event immediately, and a
	 * negative value disables automatic sending.
	 */
	private int dispatchInterval = 120;
	private boolean mIsOptOut;
	private int productId;
	private Tracking lastEvent;
	private boolean isDispatching;

	public Tracker(TrackerService service, int productId) {
		queue = new ArrayList<Tracking>(20);
		mTrackerService = service;
		this.productId = productId;
	}

	public void setOptOut(boolean isOptOut) {
		mIsOptOut = isOptOut;
	}

	public void activityStart(Activity activity) {
	}

	public void activityResumed(Activity activity) {
	}

	public void activityPaused(Activity activity) {
		activityStop(activity);
	}

	public void activityStop(Activity activity) {
		// dispatch queued events when the task's root activity goes away
		if (activity != null && activity.isTaskRoot()) {
			dispatch();
		}
	}

	public void trackModule(String module, Event type, String action) {
		Timber.d("trackModuele");
		// Module events carry zero edition and asset ids; asset events instead carry an empty
		// module name.
		Tracking t = new Tracking(0, 0, module, Build.SERIAL, "android", type, action, productId);
		doTrack(t);
	}

	public void trackAsset(int editionId, int assetId, Event type, String action) {
		Timber.d("trackAsset");

		Tracking t = new Tracking(editionId, assetId, "", Build.SERIAL, "android", type, action, productId);
		doTrack(t);
	}

	protected Tracker doTrack(Tracking t) {
		if (mIsOptOut) {
			// While opted out, only the most recent event is kept, for logging, and it is never
			// sent.
			this.lastEvent = t;
			Timber.d("Tracking omitted due to opt out: %s", this.lastEvent);
		} else {
			Timber.d("Tracking added to the queue: %s", t);

			queue.add(t);

			tryDispatch();
		}

		return this;
	}

	public void trackDownload(int downloadId) {
		if (!mIsOptOut) {
			mTrackerService.download(productId, downloadId, new Callback<TrackingResponse>() {

				@Override
				public void success(TrackingResponse result, Response response) {
					if (result != null) {
						Timber.d("success: %s", result.result);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					Timber.d("error: %s", error);

				}
			});
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean dispatch() {
		boolean result = false;
		if (!mIsOptOut && queue.size() > 0) {
			ArrayList<Tracking> requestEvents = new ArrayList<Tracking>(queue);
			// The queue is cleared before the post, so a failed request does not put these events
			// back.
			queue.clear();
			TrackingRequest tr = new TrackingRequest(requestEvents, "YOUR_API_KEY");
			mTrackerService.postJson(tr, new Callback<TrackingResponse>() {

				@Override
				public void success(TrackingResponse result, Response response) {
					if (result != null) {
						Timber.d("success: %s", result.result);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					Timber.d("error: %s", error);

				}
			});

			result = true;
		}
		return result;
	}

	private void tryDispatch() {

		if (dispatchInterval == 0) {
			dispatch();
		} else if (dispatchInterval > 0) {
			Timber.d("auto dispatch");
			ensureAutoDispatching();
		}
	}

	private void ensureAutoDispatching() {
		if (dispatchingHandler == null) {
			// Created lazily on the first queued event, so the handler binds to the looper of
			// whichever thread first tracks.
			dispatchingHandler = new DispatchingHandler(this);
		}

		dispatchingHandler.start();
	}

	/** {@inheritDoc} */
	@Override
	public long getDispatchIntervalMillis() {
		return (dispatchInterval > 0) ? dispatchInterval * 1000 : -1;
	}

	@Override
	public boolean isDispatching() {
		return isDispatching;
	}
}
