package de.dorleto.android.wissen.data.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import de.dorleto.android.wissen.model.db.Session;
import de.dorleto.android.wissen.utils.Utils;
import de.rentevex.libs.ar.data.ObjectData;

import hirondelle.date4j.DateTime;

import java.sql.SQLException;
import java.util.Date;
import java.util.TimeZone;

import rx.Observable;

/**
 * Time spent counting steps, one row per day in the session table.
 */
public class SessionData extends ObjectData<Session> {

    /**
     * The raw row is read as summed time, date.
     */
    RawRowMapper<Session> mapper = (columnNames, resultColumns) -> new Session(
            0,
            new Date(Utils.getLong(resultColumns[1])),
            Utils.getLong(resultColumns[0])
    );

    /**
     * Every query below runs through this DAO on the session table.
     */
    protected SessionData(BaseDaoImpl<Session, String> dao) {
        super(dao);
    }

    /**
     * Adds the duration (ms) to today's row and emits the day's new total.
     */
    public Observable<Long> saveTimeForSession(long duration) {
        // The day is fixed when the Observable is built, not on subscription, so a subscription
        // after midnight still adds to the earlier day.
        final long today = Utils.getToday();
        return Observable.defer(() -> {
            try {
                QueryBuilder<Session, String> queryBuilder = mDao.queryBuilder();
                // The row matches only if its stored date equals the value of Utils.getToday
                // exactly.
                queryBuilder.where().eq(Session.columnDate, new SelectArg(new Date(today)));
                return querySingle(queryBuilder);
            } catch (SQLException e) {
                return Observable.error(e);
            }
        }).map((session) -> {
            // With no row for today, a new Session is filled in and inserted.
            if (session == null) {
                session = new Session();
            }
            session.date = new Date(today);
            session.time += duration;
            // createOrUpdate inserts a new row or updates the existing one.
            createOrUpdate(session);
            return session.time;
        });
    }

    /**
     * The summed time of the last seven days and today; the time is 0 when nothing was saved.
     */
    public Observable<Session> getSessionWeek() {
        // From midnight seven days ago to the end of today, and BETWEEN includes both ends. Called
        // on day 10, it covers day 3 through day 10.
        DateTime beforeWeek = DateTime.today(TimeZone.getDefault()).minusDays(7);
        long start = beforeWeek.getMilliseconds(TimeZone.getDefault());
        long end = Utils.getEndOfDay();
        return Observable.defer(() -> {
            try {
                // The bounds are bound as epoch-millisecond strings. The single aggregate row is
                // mapped by mapper, with id 0 and the latest date.
                return Observable.just(mDao.queryRaw(
                        "SELECT SUM(time), MAX(date) FROM session WHERE date BETWEEN ? AND ?",
                        mapper, String.valueOf(start), String.valueOf(end)).getFirstResult());
            } catch (SQLException e) {
                return Observable.error(e);
            }
        });
    }
}
