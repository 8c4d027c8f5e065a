/*
 * ORMLite entity for the recipeMatrix table that links a recipe id to an action code. Its fields
 * are private with no getters, and the static getters expose only the column names for building
 * queries.
 */
package de.rentevex.libs.ar.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The matrix for the recipe favorites.
 */
@DatabaseTable(tableName = "recipeMatrix")
public class RecipeMatrix {


    public static final String columnRecipeId = "recipe_id";
    public static final String columnAction = "action";

    ///
    /// Database
    ///

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = columnRecipeId)
    private int recipeId;
    @DatabaseField(columnName = columnAction)
    private int action;

    public static String getColumnRecipeId() {
        return columnRecipeId;
    }

    public static String getColumnAction() {
        return columnAction;
    }

    public RecipeMatrix() {
    }

    /**
     * The motionId argument is stored in the action column.
     */
    public RecipeMatrix(int motionId, int recipeId) {
        this.action = motionId;
        this.recipeId = recipeId;
    }
}
