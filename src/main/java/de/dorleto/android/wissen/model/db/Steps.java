/*
 * ORMLite-mapped step count for a date, plus a second count kept in the LastSteps column; toString
 * prints all four fields for logging.
 */
package de.dorleto.android.wissen.model.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * Steps for storing and tracking.
 */
public class Steps {

    /**
     * ORMLite uses this no-argument constructor when it builds objects from stored rows.
     */
    public Steps() {

    }

    /**
     * lastSteps is not set here and stays 0 until a caller assigns it.
     */
    public Steps(int id, Date date, int steps) {
        this.id = id;
        this.date = date;
        this.steps = steps;
    }

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * DATE_LONG stores the Date as epoch milliseconds rather than as text.
     */
    @DatabaseField(columnName = columnDate, dataType = DataType.DATE_LONG)
    public Date date;

    @DatabaseField(columnName = columnSteps)
    public int steps;

    @DatabaseField(columnName = columnLastSteps)
    public int lastSteps;

    public static final String columnDate = "date";
    public static final String columnSteps = "steps";
    public static final String columnLastSteps = "LastSteps";

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Steps{");
        sb.append("id=").append(id);
        sb.append(", date=").append(date);
        sb.append(", steps=").append(steps);
        sb.append(", lastSteps=").append(lastSteps);
        sb.append('}');
        return sb.toString();
    }
}
