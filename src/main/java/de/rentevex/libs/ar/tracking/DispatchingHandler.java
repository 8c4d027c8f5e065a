/*
 * Drives periodic dispatching on an Android Handler. Message 0 dispatches and reschedules itself
 * after the dispatchable's interval, message 1 cancels pending dispatches, and any other code
 * cancels both.
 */
package de.rentevex.libs.ar.tracking;

import android.os.Handler;
import android.os.Message;

public class DispatchingHandler extends Handler {

	private boolean started = false;

	private Dispatchable<Integer> dispatchable;

	public DispatchingHandler(final Dispatchable<Integer> dispatchable) {
		this.dispatchable = dispatchable;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0: //dispatch

			long interval = dispatchable.getDispatchIntervalMillis();
			// Intervals under one second, such as the -1 Tracker reports when disabled, end the
			// loop without setting started, so a later start posts again.
			if (interval >= 1000) {

				started = true;

				if (!dispatchable.isDispatching()) {
					dispatchable.dispatch();
				}
				sendEmptyMessageDelayed(0, interval);
			}
			break;
		case 1: //pause
			removeMessages(0);
			break;
		default:
			removeMessages(0);
			removeMessages(1);
		}
	}

	public void start() {
		if (!isStarted()) {
			sendEmptyMessage(0);
		}
	}

	public boolean isStarted() {
		return started;
	}
}
