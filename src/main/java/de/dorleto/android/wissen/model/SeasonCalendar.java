/*
 * Named calendar with help text and a list of SeasonMonth entries.
 */
package de.dorleto.android.wissen.model;

import java.util.List;

public class SeasonCalendar {
    public String name;
    public String help;
    public List<SeasonMonth> seasonMonths;
}
