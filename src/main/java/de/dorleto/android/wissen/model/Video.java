/*
 * Gson model of one playlist video, mapping the Title, Thumb, File and Description keys onto
 * lowercase fields.
 */
package de.dorleto.android.wissen.model;

import com.google.gson.annotations.SerializedName;

public class Video {
    @SerializedName("Title")
    public String title;
    @SerializedName("Thumb")
    public String thumb;
    @SerializedName("File")
    public String file;
    @SerializedName("Description")
    public String description;
}
