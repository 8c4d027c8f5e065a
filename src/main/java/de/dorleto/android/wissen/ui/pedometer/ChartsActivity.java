/*
 * Shows a line chart of step counts over a range picked from a spinner. onCreate binds the views,
 * styles the chart once and fills the spinner, whose selection callback drives setData. setData
 * chooses the day, week or month query from the spinner position, cancels the previous query, and
 * turns each result into x-axis labels and entries. addEntries then wraps these in one styled data
 * set and redraws. The subscription field is the state that setData and onDestroy share, so at
 * most one query feeds the chart at a time.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.db.Steps;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.dorleto.android.wissen.utils.Utils;
import de.rentevex.libs.base.R;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ChartsActivity extends BaseToolbarActivity
{

    /**
     * Set by onCreateComponent through the members injector; it supplies all three step queries
     * that setData chooses between.
     */
    @Inject WissenData mWissenData;

    @Bind(R.id.chart) LineChart mChart;
    @Bind(R.id.graph_spinner) Spinner graphSpinner;

    /**
     * Replaced on every setData call after the previous one is cancelled, and cancelled again in
     * onDestroy.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Has to run before initializeChart and the spinner setup, because both dereference mChart
        // and graphSpinner.
        ButterKnife.bind(this);
        setUpBtn();
        initializeChart();

        // The array's order must match setData's mapping: position 0 is the day query, 1 the week
        // query, and any other position the month query.
        String[] items = getResources().getStringArray(R.array.pedometer_chart_ranges);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, items);

        spinnerArrayAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        graphSpinner.setAdapter(spinnerArrayAdapter);
        graphSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                            long id)
                    {
                        Timber.d("onItemSelected");
                        // The position argument is ignored; setData reads the spinner's current
                        // selection itself.
                        setData();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent)
                    {

                    }
                });
    }

    private void initializeChart()
    {
        // Caps vertical zoom at twice the fitted scale, while pinch zoom stays enabled below.
        mChart.getViewPortHandler().setMaximumScaleY(2f);
        mChart.setLogEnabled(true);

        Legend l = mChart.getLegend();
        mChart.setDrawGridBackground(false);
        l.setEnabled(false);
        mChart.setDescription("");
        // Placeholder shown until data arrives; the error and empty-result paths in setData
        // replace it with their own text.
        mChart.setNoDataText("Lade Daten ...");
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(android.R.color.black));

        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setTextColor(getResources().getColor(android.R.color.black));
        // The later setAxisMinValue(0) still pins the axis bottom at zero, so bars of the curve
        // always start from the baseline.
        leftAxis.setStartAtZero(false);
        leftAxis.disableGridDashedLine();

        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinValue(0);

        // Y-axis labels are floored to whole step counts; per-point labels use MyLabelFormatter
        // instead.
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());

        leftAxis.setDrawLimitLinesBehindData(true);

        mChart.getAxisRight().setEnabled(false);

        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mChart.setDescription("");
        mChart.setGridBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Builds the single data set addEntries draws: a filled cubic curve with accent-coloured
     * circles and integer value labels, restyled on older API levels.
     */
    private LineDataSet createSet(ArrayList<Entry> values)
    {
        LineDataSet set = new LineDataSet(values, "");

        // With zero width on newer versions, the fill and the circles carry the shape of the
        // curve.
        set.setLineWidth(0f);
        set.setCircleSize(2.8f);
        set.setDrawCircleHole(false);
        set.setCircleColor(getResources().getColor(R.color.accent));
        set.disableDashedLine();
        set.setFillAlpha(255);
        set.setDrawFilled(true);
        set.setValueTextColor(getResources().getColor(android.R.color.black));
        set.setFillColor(Color.parseColor("#FCE2EA"));
        set.setDrawCubic(true);
        set.setDrawValues(true);

        // On API 18 (Jelly Bean MR2) and below the fill is switched off and replaced by a 3-wide
        // line and larger hollow circles; every other setting above is kept.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            set.setDrawFilled(false);
            set.setLineWidth(3f);
            set.setCircleSize(4.5f);
            set.setDrawCircleHole(true);
        }

        // Labels above each point show the step count truncated to an int, e.g. 1234.0 shows as
        // "1234".
        set.setValueFormatter(new MyLabelFormatter());

        return set;
    }

    /**
     * Called on each spinner selection. It picks the query by selected position, e.g. position 1
     * runs getStepsWeek, and delivers the list to the observer below.
     */
    private void setData()
    {
        Observable<List<Steps>> query;
        if (graphSpinner.getSelectedItemPosition() == 0)
        {
            query = mWissenData.getStepsData().getStepsDay();
        }
        else if(graphSpinner.getSelectedItemPosition() == 1)
        {
            query = mWissenData.getStepsData().getStepsWeek();
        }
        else
        {
            query = mWissenData.getStepsData().getStepsMonth();
        }
        // Cancelling first keeps a slower earlier range from overwriting the chart after the user
        // has picked a new one.
        if (subscription != null && !subscription.isUnsubscribed())
        {
            subscription.unsubscribe();
        }

        // Schedulers.immediate subscribes on the calling main thread; observeOn still posts
        // results to the main thread so the chart is only touched there.
        subscription = query
                .subscribeOn(Schedulers.immediate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Steps>>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        mChart.setNoDataText("Fehler beim Laden");
                        mChart.invalidate();
                    }

                    @Override
                    public void onNext(List<Steps> stepses)
                    {
                        // An empty list leaves the chart data alone and only swaps the no-data
                        // text.
                        if(stepses.size() > 0)
                        {
                            Timber.d("onNext size: %d", stepses.size());
                            ArrayList<String> labels = new ArrayList<>();
                            ArrayList<Entry> entries = new ArrayList<>();
                            for (int i = 0; i < stepses.size(); i++)
                            {
                                // The spinner is read again at delivery time, so the day range is
                                // labelled by hour ("h") and the other ranges by date ("D.M.YY").
                                labels.add((graphSpinner.getSelectedItemPosition() == 0) ?
                                        DateTime.forInstant(stepses.get(i).date.getTime(), TimeZone.getDefault()).format("h")
                                        :
                                        DateTime.forInstant(stepses.get(i).date.getTime(), TimeZone.getDefault()).format("D.M.YY"));
                                // The x index is the list position, so entry i pairs with
                                // labels.get(i); e.g. the third record becomes Entry(steps, 2)
                                // under the third label.
                                entries.add(new Entry(stepses.get(i).steps, i));
                            }
                            addEntries(labels, entries);
                        }
                        else
                        {
                            Timber.d("no data");
                            mChart.setNoDataText("Keine Daten vorhanden");
                            mChart.invalidate();
                        }
                    }
                });
    }

    /**
     * Replaces whatever the chart showed with one data set, recalculates Y labels through Utils,
     * resets the zoom and redraws.
     */
    private void addEntries(ArrayList<String> labels, ArrayList<Entry> entries)
    {
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        LineDataSet set1 = createSet(entries);
        dataSets.add(set1);

        LineData data = new LineData(labels, dataSets);

        mChart.setData(data);

        Utils.configureChartYAxisLabels(mChart, YAxis.AxisDependency.LEFT);

        // Drops zoom or pan left over from the previous range, so the new data starts fully in
        // view.
        mChart.getViewPortHandler().fitScreen();

        mChart.invalidate();
    }

    @Override
    protected int layoutId()
    {
        return R.layout.activity_pedometer_charts;
    }

    @Override
    public void handleExtras(Bundle args)
    {
    }

    /**
     * subscription is only assigned in setData, so it is null when the screen closes before the
     * spinner's first selection.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed())
        {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onCreateComponent(WissenComponent appComponent)
    {
        // Builds a subcomponent with PedometerModule and injects this activity's @Inject fields,
        // which fills mWissenData.
        appComponent.plus(new PedometerModule()).inject(this);
    }
}
