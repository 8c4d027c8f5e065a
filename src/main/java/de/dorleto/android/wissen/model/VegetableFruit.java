package de.dorleto.android.wissen.model;

/**
 * One fruit or vegetable of a season month: its name, its image in the edition folder and the
 * season type given for that month.
 */
public class VegetableFruit {
    public String name;
    public String image;
    /**
     * The type holds for the month the item is listed under, not for the item as a whole.
     */
    public String type;
}
