/*
 * Gson wrapper mapping "result" to regions; the constructor's empty list survives a missing key.
 */
package de.dorleto.android.wissen.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AokRegion {
    @SerializedName("result")
    public List<Region> region;

    public AokRegion() {
        region = new ArrayList<>();
    }
}
