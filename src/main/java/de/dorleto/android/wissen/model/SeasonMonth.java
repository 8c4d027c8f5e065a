/*
 * One month holding VegetableFruit items grouped as a list of lists.
 */
package de.dorleto.android.wissen.model;

import java.util.ArrayList;

public class SeasonMonth {
    public ArrayList<ArrayList<VegetableFruit>> vegetableFruitList;
}
