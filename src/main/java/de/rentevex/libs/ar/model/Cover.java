/*
 * Describes a cover by URL and last-update time (JSON key last_update); isUpdate is transient, so
 * Gson's default rules leave it out of JSON.
 */
package de.rentevex.libs.ar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hirondelle.date4j.DateTime;

public class Cover {
    public String url;

    @SerializedName("last_update")
    public DateTime lastUpdate;

    /**
     * Whether the cover needs to be updated
     */
    @Expose
    public transient boolean isUpdate;
}
