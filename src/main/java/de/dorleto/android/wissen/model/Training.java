/*
 * Gson model mapping "tipps" to a list of Unit entries, each carrying "einheit", name and file
 * strings; units stays null when absent.
 */
package de.dorleto.android.wissen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Training {
    public class Unit {
        @SerializedName("einheit")
        public String unit;
        public String name;
        public String file;
    }

    @SerializedName("tipps")
    public List<Unit> units;

    public Training() {

    }
}
