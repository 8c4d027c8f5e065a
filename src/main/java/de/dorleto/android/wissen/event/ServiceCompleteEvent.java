/*
 * Empty marker class: instances carry no data, only their type.
 */
package de.dorleto.android.wissen.event;

public class ServiceCompleteEvent {

}
