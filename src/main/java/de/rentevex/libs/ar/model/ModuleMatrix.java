/*
 * ORMLite entity for the moduleMatrix table, storing an action code with an edition and,
 * optionally, a title and a file. The column-name constants feed both the field annotations and
 * the static getters, so queries can name columns without repeating the strings. ORMLite fills the
 * generated id on insert and uses the empty constructor to build objects from rows it reads back.
 */
package de.rentevex.libs.ar.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "moduleMatrix")
public class ModuleMatrix {

    public static final String columnMotionId = "motion_id";
    public static final String columnAction = "action";
    public static final String columnTitle = "title";
    public static final String columnFile = "file";
    public static final String columnEdition = "edition";

    ///
    /// Database
    ///

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = columnAction)
    public int action;
    @DatabaseField(columnName = columnEdition)
    public String edition;
    @DatabaseField(columnName = columnTitle)
    public String title;
    @DatabaseField(columnName = columnFile)
    public String file;

    public static String getColumnMotionId() {
        return columnMotionId;
    }

    public static String getColumnAction() {
        return columnAction;
    }

    public ModuleMatrix() {
    }

    /**
     * The motionId argument is stored in the action column; title and file stay null.
     */
    public ModuleMatrix(int motionId, String edition) {
        this.action = motionId;
        this.edition = edition;
    }

    public ModuleMatrix(int motionId, String edition, String title, String file) {
        this.action = motionId;
        this.edition = edition;
        this.title = title;
        this.file = file;
    }
}
