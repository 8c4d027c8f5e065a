/*
 * Reads and writes daily step records through the ORMLite DAO held by ObjectData, and returns each
 * result as an RxJava Observable. Range reads filter on the date column with BETWEEN. The weekly
 * and monthly reads select raw summed columns, which the shared mapper turns back into Steps
 * objects, while the daily read returns whole rows. Both save methods look up the row whose date
 * equals Utils.getToday(), change its count and write it back with createOrUpdate, so each day
 * relies on that exact timestamp to find its row again.
 */
package de.dorleto.android.wissen.data.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;

import de.dorleto.android.wissen.model.db.Steps;
import de.dorleto.android.wissen.utils.Utils;
import de.rentevex.libs.ar.data.ObjectData;

import hirondelle.date4j.DateTime;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.Observable;

import timber.log.Timber;

public class StepsData extends ObjectData<Steps> {

    /**
     * Reads columns by position, so it depends on the selectRaw order id, summed steps, date.
     * Columns 0 and 1 go to the constructor as integers, and column 2 is read as epoch
     * milliseconds into a Date. Extra trailing columns such as groupDate are ignored.
     */
    RawRowMapper<Steps> mapper = (columnNames, resultColumns) -> new Steps(
            Utils.getInteger(resultColumns[0]),
            new Date(Utils.getLong(resultColumns[2])),
            Utils.getInteger(resultColumns[1])
    );

    protected StepsData(BaseDaoImpl<Steps, String> dao) {
        super(dao);
    }

    /**
     * Matches only rows whose date equals this instant exactly, which is why both save methods
     * query with the same Utils.getToday() value that they then store.
     */
    public QueryBuilder<Steps, String> getStepsQuery(long millis) {
        QueryBuilder<Steps, String> queryBuilder;
        try {
            queryBuilder = mDao.queryBuilder();
            queryBuilder.where().eq("date", new Date(millis));
            return queryBuilder;
        } catch (SQLException e) {
            throw new RuntimeException();
        }
    }

    public Observable<List<Steps>> getStepsMonth() {
        DateTime now = DateTime.today(TimeZone.getDefault());
        // Steps back one calendar month. If that day does not exist, FirstDay moves it to the
        // first of the following month, so March 31 gives March 1 rather than the end of February.
        DateTime beforeMonth = now.minus(0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
        Date endDate = new Date(Utils.getEndOfDay());
        Date startDate = new Date(beforeMonth.getMilliseconds(TimeZone.getDefault()));
        // Arguments go end first, matching the parameter order of getStepsListFromDates.
        return getStepsListFromDates(endDate, startDate);
    }

    public Observable<List<Steps>> getStepsWeek(){
        DateTime now = DateTime.today(TimeZone.getDefault());
        // The window starts at midnight of the day seven days back and ends at the value from
        // Utils.getEndOfDay().
        DateTime beforeWeek = now.minusDays(7);
        Date endDate = new Date(Utils.getEndOfDay());
        Date startDate = new Date(beforeWeek.getMilliseconds(TimeZone.getDefault()));
        return getStepsListFromDates(endDate, startDate);
    }

    public Observable<Steps> getStepsCountWeek(){
        DateTime now = DateTime.today(TimeZone.getDefault());
        DateTime beforeWeek = now.minusDays(7);
        Date endDate = new Date(Utils.getEndOfDay());
        Date startDate = new Date(beforeWeek.getMilliseconds(TimeZone.getDefault()));
        QueryBuilder<Steps, String> queryBuilder = null;
        try {
            queryBuilder = mDao.queryBuilder();
            // There is no GROUP BY here, so SUM folds every matching row into one result row, and
            // SQLite takes the bare id and date columns from one of the summed rows.
            queryBuilder.selectRaw("id",String.format("SUM(%s) AS steps", "steps"), "date");
            queryBuilder.where().between("date", startDate, endDate);
        } catch (SQLException e) {
            return Observable.error(e);
        }
        // Uses the positional mapper, so the selectRaw column order above must stay id, sum, date.
        return querySingle(queryBuilder, mapper);
    }

    private Observable<List<Steps>> getStepsListFromDates(Date end, Date start) {
        QueryBuilder<Steps, String> queryBuilder = null;
        try {
            queryBuilder = mDao.queryBuilder();
            // groupDate turns the stored millisecond timestamp into a yyyy-mm-dd string. Without a
            // 'localtime' modifier SQLite computes it in UTC, so days are split at UTC midnight.
            queryBuilder.selectRaw("id",String.format("SUM(%s) AS steps", "steps"), "date", "strftime('%Y-%m-%d', date / 1000, 'unixepoch') AS groupDate");
            queryBuilder.where().between("date", start, end);
            // Grouping yields one row per calendar day, each carrying that day's step total.
            queryBuilder.groupByRaw("groupDate");
        } catch (SQLException e) {
            return Observable.error(e);
        }
        return query(queryBuilder, mapper);
    }

    public Observable<List<Steps>> getStepsDay() {
        Date start = new Date(Utils.getStartOfDay());
        Date end = new Date(Utils.getEndOfDay());

        Observable<List<Steps>> observable = null;

        QueryBuilder<Steps, String> queryBuilder;
        try {
            queryBuilder = mDao.queryBuilder();
            queryBuilder.where().between("date", start, end);
            // No mapper is used here, so rows come back as whole Steps entities rather than sums.
            observable = query(queryBuilder);
        } catch (SQLException e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    public Observable<Integer> saveFromSensorCurrentSteps(int currentSteps) {
        final long today = Utils.getToday();
        // defer runs the lookup only when subscribed, but today is fixed at the moment this method
        // is called.
        return Observable.defer(() -> querySingle(getStepsQuery(today)))
                .map((steps) -> {
                    if (steps == null) {
                        steps = new Steps();
                    }
                    // A zero reading clears the stored baseline, so the difference added below is
                    // zero.
                    if(currentSteps==0)
                        steps.lastSteps = 0;
                    steps.date = new Date(today);
                    if (steps.steps > 0) {
                        Timber.d("saving steps from db: %d + (%d - %d)", steps.steps, steps.lastSteps,
                                currentSteps);
                        // Adds the change since the last reading: with 100 stored, lastSteps 500
                        // and a reading of 530, the result is 130. abs keeps the change positive
                        // if the reading falls below the baseline.
                        steps.steps += Math.abs((steps.lastSteps - currentSteps));
                        Timber.d("stepData.steps =  " + steps.steps);
                    } else {
                        // A day with no positive stored count starts from the reading itself.
                        steps.steps = currentSteps;
                    }
                    // Keeps this reading as the baseline for the next call.
                    steps.lastSteps = currentSteps;
                    //save with date
                    createOrUpdate(steps);
                    return steps;
                })
                .flatMap((saved) -> Observable.just(currentSteps));
    }

    public Observable<Integer> saveCurrentSteps(int currentSteps) {
        final long today = Utils.getToday();
        return Observable.defer(() -> querySingle(getStepsQuery(today)))
                .map((stepsData) -> {
                    if (stepsData == null) {
                        stepsData = new Steps();
                    }
                    stepsData.date = new Date(today);
                    // Here currentSteps is added as an increment, unlike
                    // saveFromSensorCurrentSteps, which adds a difference; 100 stored plus 20
                    // gives 120.
                    stepsData.steps += currentSteps;
                    return stepsData;
                }).flatMap((steps) -> {
                    createOrUpdate(steps);
                    // Emits the input value, not the new total.
                    return Observable.just(currentSteps);
                });
    }
}
