/*
 * Contract a periodic scheduler uses to flush pending work: the interval, the flush itself and a
 * busy check.
 */
package de.rentevex.libs.ar.tracking;

public interface Dispatchable<T> {

	public long getDispatchIntervalMillis();

	public boolean dispatch();

	public boolean isDispatching();

}
