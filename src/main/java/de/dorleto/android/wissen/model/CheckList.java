/*
 * Gson model of one checklist item with headline, text, notice and a flat list of "Auswahl"
 * strings; the constructor's empty list stays when that key is missing.
 */
package de.dorleto.android.wissen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckList {
    @Expose
    @SerializedName("Headline")
    public String headline;
    @Expose
    @SerializedName("Text")
    public String text;
    @Expose
    @SerializedName("Hinweis")
    public String notice;
    @Expose
    @SerializedName("Auswahl")
    public List<String> choice;

    public CheckList() {
        choice = new ArrayList<>();
    }
}
