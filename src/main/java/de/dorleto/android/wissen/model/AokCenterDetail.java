/*
 * Gson model holding the "html" string of a center detail response.
 */
package de.dorleto.android.wissen.model;

import com.google.gson.annotations.SerializedName;

public class AokCenterDetail {
    @SerializedName("html")
    private String mHtml;

    public String getHtml() {
        return mHtml;
    }
}
