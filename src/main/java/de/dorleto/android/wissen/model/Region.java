/*
 * Name and url of one region, filled from AokRegion's "result" entries.
 */
package de.dorleto.android.wissen.model;

public class Region {
    public String name;
    public String url;
}
