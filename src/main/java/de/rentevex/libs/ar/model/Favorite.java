/*
 * Maps each favorite kind to a fixed int code through getValue, independent of its ordinal: RECIPE
 * gives 1 although its ordinal is 0.
 */
package de.rentevex.libs.ar.model;

public enum Favorite {
    RECIPE(1), CART(2);

    private final int value;

    Favorite(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
