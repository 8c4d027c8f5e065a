/*
 * Gson model of a checklist whose "Auswahl" entries are groups, each Choice carrying its own
 * headline and list of strings. The outer and inner constructors both create empty lists, so a
 * missing key leaves an empty list rather than null, and the toString output nests the Choice
 * strings.
 */
package de.dorleto.android.wissen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckList2 {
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
    public List<Choice> choice;

    public CheckList2() {
        choice = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "CheckList{" +
                "headline='" + headline + '\'' +
                ", text='" + text + '\'' +
                ", notice='" + notice + '\'' +
                ", choice=" + choice +
                '}';
    }

    /**
     * Static, so Gson builds it through its no-arg constructor and a group without "Auswahl" keeps
     * an empty list.
     */
    public static class Choice {
        @Expose
        @SerializedName("Headline")
        public String headline;
        @Expose
        @SerializedName("Auswahl")
        public List<String> choice;

        public Choice() {
            choice = new ArrayList<>();
        }

        @Override
        public String toString() {
            return "Choice{" +
                    "headline='" + headline + '\'' +
                    ", choice=" + choice +
                    '}';
        }
    }
}
