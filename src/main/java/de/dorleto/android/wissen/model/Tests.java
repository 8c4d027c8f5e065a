/*
 * Holder for a list of Test entries; the list stays null until assigned.
 */
package de.dorleto.android.wissen.model;

import java.util.List;

public class Tests {
    public List<Test> tests;

    public Tests() {
    }
}
