/*
 * Null-safe emptiness check: null and empty collections both count as empty.
 */
package de.rentevex.libs.ar.utils;

import java.util.Collection;

public class CollectionUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return (collection == null || collection.isEmpty());
	}
}
