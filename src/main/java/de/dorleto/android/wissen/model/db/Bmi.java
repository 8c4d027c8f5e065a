/*
 * ORMLite entity mapped to the "bmi" table, one BMI record per row, with the date, BMI and age
 * kept as text columns named by the constants below.
 */
package de.dorleto.android.wissen.model.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Class for storing the BMI value in the database.
 */
@DatabaseTable(tableName = "bmi")
public class Bmi {

    /**
     * ORMLite fills this in on insert, so new objects leave it unset.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = columnCreate)
    public String date;

    @DatabaseField(columnName = columnBmi)
    public String bmi;

    @DatabaseField(columnName = columnAge)
    public String age;

    public static final String columnCreate = "create";
    public static final String columnBmi = "bmi";
    public static final String columnAge = "age";

}
