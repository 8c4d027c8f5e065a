/*
 * Shows weekly totals: total steps, distance, active time and average speed. onCreate binds the
 * views and calls setData once. setData zips the week's session query with the week's step-count
 * query into a HistoryResponse on the io scheduler, then fills the four text views on the main
 * thread. The injected stepLength preference is parsed as a float to turn steps into kilometres.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.inkapplications.preferences.StringPreference;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.pedometer.Conversion;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.dorleto.android.wissen.utils.Utils;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HistoryActivity extends BaseToolbarActivity
{

    /**
     * Source of both weekly queries combined in setData.
     */
    @Inject WissenData mWissenData;
    @Inject
    StringPreference stepLength;

    @Bind(R.id.total_steps)
    TextView mStepsView;
    @Bind(R.id.total_distance)
    TextView mTotalDistanceView;
    @Bind(R.id.total_time)
    TextView mTotalTime;
    @Bind(R.id.avg_speed)
    TextView mAvgSpeed;


    /**
     * Assigned once in setData from onCreate and released in onDestroy.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xfff0f0f0));
        ButterKnife.bind(this);
        setUpBtn();
        setData();
    }

    private void setData()
    {
        // defer postpones building each query until subscription, so both query calls run on the
        // io thread chosen by subscribeOn. zipWith pairs the emissions of the two streams in
        // order, one session with one step count.
        subscription = Observable.defer(() -> mWissenData.getSessionData().getSessionWeek())
                .zipWith(Observable.defer(() -> mWissenData.getStepsData().getStepsCountWeek()),
                        (session, steps) -> {return new HistoryResponse(session, steps);})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e, "Error");
                    }

                    @Override
                    public void onNext(HistoryResponse response)
                    {
                        Timber.d("response: %s", response);
                        // Treats session time as milliseconds: km × 3,600,000 / ms gives km/h,
                        // e.g. 5 km over 3,600,000 ms is 5 km/h. A zero or negative time yields 0
                        // rather than a division by zero.
                        float speed = response.session.time <= 0 ?
                                0 :
                                (Conversion.StepsToKilometers(response.steps.steps, Float.valueOf(stepLength.get())) * 3600000) / response.session.time;
                        // String.format uses the default locale, so the decimal separator follows
                        // the device settings.
                        mAvgSpeed.setText(String.format("%.2f Km/h", speed));
                        Timber.d("time: %d", response.session.time);
                        // A negative time is clamped to 0 before formatting.
                        mTotalTime.setText(Utils.formatMillisForHistory(response.session.time < 0 ? 0 : response.session.time));
                        mStepsView.setText(String.valueOf(response.steps.steps));
                        mTotalDistanceView.setText(String.format("%.3f Km", Conversion.StepsToKilometers(response.steps.steps, Float.valueOf(stepLength.get()))));
                    }
                });
    }

    @Override
    protected int layoutId()
    {
        return R.layout.activity_history;
    }

    @Override
    public void handleExtras(Bundle args)
    {

    }

    /**
     * Assumes setData has already run at least once, since subscription is only assigned there.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (!subscription.isUnsubscribed())
        {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onCreateComponent(WissenComponent appComponent)
    {
        appComponent.plus(new PedometerModule()).inject(this);
    }
}
