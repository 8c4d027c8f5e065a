/*
 * Runs a step counting session in StepService and displays its figures. Between onStart and onStop
 * the fragment is registered on the bus and bound to the service. Once onServiceConnected hands
 * over the service, updateViews copies the whole session state, while bus events update single
 * values as they arrive. The start/stop button acts only while a service is connected, and every
 * caller of updateViews has a non-null mService at that point.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.pedometer.State;
import de.dorleto.android.wissen.pedometer.StepService;
import de.dorleto.android.wissen.pedometer.StepSession;
import de.dorleto.android.wissen.pedometer.event.DistanceEvent;
import de.dorleto.android.wissen.pedometer.event.SpeedEvent;
import de.dorleto.android.wissen.pedometer.event.StepEvent;
import de.dorleto.android.wissen.pedometer.event.TrackTimerEvent;
import de.dorleto.android.wissen.pedometer.event.UpdateViewsEvent;
import de.dorleto.android.wissen.ui.base.BaseFragment;
import de.dorleto.android.wissen.utils.Utils;

import javax.inject.Inject;

/**
 * Starts and finishes a step counting session in StepService and shows its steps, distance, speed
 * and time as the counter posts them on the bus. Leads to the chart, history and settings screens.
 */
public class PedometerFragment extends BaseFragment implements ServiceConnection {

    @Inject Bus mBus;
    @Inject WissenData mWissenData;

    /**
     * Set only while connected; it is null before the connection, after a disconnect and after
     * onStop.
     */
    private StepService mService;
    /**
     * Holds the result of bindService, so unbindService runs only for a binding that was accepted.
     */
    private boolean mBound;

    private TextView mSteps;
    private TextView mDistance;
    private TextView mSpeed;
    private TextView mTime;
    private Button mStartStop;

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        wissenComponent.plus(new PedometerModule()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pedometer, container, false);
        mSteps = (TextView) view.findViewById(R.id.pedometer_steps);
        mDistance = (TextView) view.findViewById(R.id.pedometer_distance);
        mSpeed = (TextView) view.findViewById(R.id.pedometer_speed);
        mTime = (TextView) view.findViewById(R.id.pedometer_time);
        mStartStop = (Button) view.findViewById(R.id.pedometer_start_stop);
        mStartStop.setOnClickListener(v -> onStartStop());
        view.findViewById(R.id.pedometer_charts).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), ChartsActivity.class)));
        view.findViewById(R.id.pedometer_history).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), HistoryActivity.class)));
        view.findViewById(R.id.pedometer_settings).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), SettingsActivity.class)));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBus.register(this);
        // BIND_AUTO_CREATE creates the service if needed. The connection arrives asynchronously,
        // so mService is still null right after this call.
        mBound = getActivity().bindService(new Intent(getActivity(), StepService.class), this,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A running session keeps the service alive, as it was also started.
        if (mBound) {
            getActivity().unbindService(this);
            mBound = false;
        }
        // Also cleared here because unbinding does not call onServiceDisconnected; a stale
        // reference would let taps reach a service that is no longer bound.
        mService = null;
        // After this no bus events reach the fragment, so its views refresh again only after the
        // next onStart.
        mBus.unregister(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast requires StepService to hand back its ServiceBinder. updateViews then shows the
        // current session, including one that was already running.
        mService = ((StepService.ServiceBinder) binder).getService();
        updateViews();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // mBound stays true because the binding itself still exists and onStop must still unbind
        // it.
        mService = null;
    }

    private void onStartStop() {
        // Taps before the connection or after onStop are ignored.
        if (mService == null) {
            return;
        }
        if (mService.getStepSession().state == State.STARTED) {
            mService.finishedSession();
            // The session started the service; without one it only lives while bound.
            getActivity().stopService(new Intent(getActivity(), StepService.class));
            // Refreshes at once so the button reads start again. The start branch does not
            // refresh, so its label changes only when updateViews runs later, for example on an
            // UpdateViewsEvent.
            updateViews();
        } else {
            // The notification tells whether a step counter sensor counts or the accelerometer.
            mService.startSession(Utils.isKitkatWithStepSensor(getActivity()));
        }
    }

    private void updateViews() {
        StepSession session = mService.getStepSession();
        showSteps(session.stepCount);
        showDistance(session.distance);
        showSpeed(session.speed);
        showTime(session.duration);
        mStartStop.setText(session.state == State.STARTED ? R.string.pedometer_stop : R.string.pedometer_start);
    }

    private void showSteps(int steps) {
        mSteps.setText(String.valueOf(steps));
    }

    private void showDistance(float distance) {
        // String.format uses the default locale, so 1.5f shows as "1.500 Km", or "1,500 Km" in a
        // German locale.
        mDistance.setText(String.format("%.3f Km", distance));
    }

    private void showSpeed(float speed) {
        // Two decimals, so 4.5f shows as "4.50 Km/h", with the locale's decimal separator.
        mSpeed.setText(String.format("%.2f Km/h", speed));
    }

    private void showTime(long duration) {
        mTime.setText(Utils.formatMillisForHistory(duration));
    }

    @Subscribe
    public void onStep(StepEvent event) {
        // Each of these events replaces one figure without touching the others or the button
        // label.
        showSteps(event.step);
    }

    @Subscribe
    public void onDistance(DistanceEvent event) {
        showDistance(event.distance);
    }

    @Subscribe
    public void onSpeed(SpeedEvent event) {
        showSpeed(event.speed);
    }

    @Subscribe
    public void onTrackTimer(TrackTimerEvent event) {
        showTime(event.duration);
    }

    @Subscribe
    public void onUpdateViews(UpdateViewsEvent event) {
        // The event can arrive after registering in onStart but before the service connects, so it
        // is dropped while mService is null.
        if (mService != null) {
            updateViews();
        }
    }
}
