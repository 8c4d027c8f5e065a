package de.dorleto.android.wissen.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a headline with its "Videos" list, initialized empty so a missing key yields no
 * null.
 */
public class PlayList {
    @SerializedName("Headline")
    public String headline;
    @SerializedName("Videos")
    public List<Video> videos;

    public PlayList() {
        videos = new ArrayList<>();
    }
}
