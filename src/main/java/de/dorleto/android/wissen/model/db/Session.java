/*
 * ORMLite-mapped record of a session, pairing a date with a long time value, with a toString that
 * prints all three fields for logs.
 */
package de.dorleto.android.wissen.model.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * DAO class for sessions
 *
 */
public class Session {

    /**
     * ORMLite creates objects for rows read back from the database through this no-argument
     * constructor, then sets the fields.
     */
    public Session() {

    }

    public Session(final int id, final Date date, final long time) {
        this.id = id;
        this.date = date;
        this.time = time;
    }

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * DATE_LONG stores the Date as its epoch milliseconds in a numeric column, not as formatted
     * text.
     */
    @DatabaseField(columnName = columnDate, dataType = DataType.DATE_LONG)
    public Date date;

    @DatabaseField(columnName = columnTime)
    public long time;

    public static final String columnDate = "date";
    public static final String columnTime = "time";

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Session{");
        sb.append("id=").append(id);
        sb.append(", date=").append(date);
        sb.append(", time=").append(time);
        sb.append('}');
        return sb.toString();
    }
}
