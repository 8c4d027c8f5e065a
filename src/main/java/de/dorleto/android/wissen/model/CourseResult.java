/*
 * Response holder pairing a list of Course entries with a url string.
 */
package de.dorleto.android.wissen.model;

import java.util.List;

public class CourseResult {
    public List<Course> result;
    public String url;
}
