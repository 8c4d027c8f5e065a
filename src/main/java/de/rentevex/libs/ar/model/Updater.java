/*
 * ORMLite entity for the updater table, storing a name, edition, image and last-update date per
 * row. The column constants match the annotations, the full constructor fills every stored field,
 * and ORMLite uses the empty constructor when it reads rows. isSelected has no DatabaseField
 * annotation, so it is never stored and reads back as false.
 */
package de.rentevex.libs.ar.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "updater")
public class Updater {

    public static final String columnUpdate = "lastUpdate";
    public static final String columnName = "name";
    public static final String columnEdition = "edition";
    public static final String columnImage = "image";

    /**
     * With allowGeneratedIdInsert, a non-zero id passed to the constructor is inserted as given,
     * and 0 lets the database generate one.
     */
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true)
    private int id;
    @DatabaseField(columnName = columnUpdate)
    private Date lastUpdate;
    @DatabaseField(columnName = columnName)
    private String name;
    @DatabaseField(columnName = columnEdition)
    private String edition;
    @DatabaseField(columnName = columnImage)
    private String image;

    //local
    public boolean isSelected;

    public Updater(int id, Date lastUpdate, String name, String edition, String image) {
        this.id = id;
        this.lastUpdate = lastUpdate;
        this.name = name;
        this.edition = edition;
        this.image = image;
    }

    public Updater() {
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getEdition() {
        return edition;
    }

    public int getId() {
        return id;
    }
}
