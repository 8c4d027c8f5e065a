/*
 * Names the three actions a cover's download button can trigger.
 */
package de.rentevex.libs.ar.views;

public class ClickEvent {

    public enum DownloadEventType {
        delete,
        start,
        update
    }
}
