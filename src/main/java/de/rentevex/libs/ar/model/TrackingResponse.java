/*
 * Holds a boolean result; if the JSON lacks it, Gson leaves the default false.
 */
package de.rentevex.libs.ar.model;

public class TrackingResponse {

    public boolean result;
}
