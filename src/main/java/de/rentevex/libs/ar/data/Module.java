package de.rentevex.libs.ar.data;

/**
 * Modules that can be kept as favourites; the value is stored in moduleMatrix.action.
 */
public enum Module {
    /**
     * The numbers are stored in the database; keep them stable.
     */
    BMI(1), CHECK_LIST(2), TEST_DRINK(3), TEST_INTERNET(4), TEST_RELAXATION(5), TRAINING(6), Play_LIST(7);

    /**
     * This number goes to the database, not ordinal(). The constants may be reordered, but their
     * numbers must not change.
     */
    private final int value;

    Module(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
