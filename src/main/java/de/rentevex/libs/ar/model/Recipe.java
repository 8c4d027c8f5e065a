/*
 * Recipe record that Gson fills from JSON and ORMLite stores in the recipe table, so most fields
 * carry both a column name and a JSON key. Values are read through the getters, and setEditionName
 * is the only setter. The column constants give queries the same names that the annotations use.
 */
package de.rentevex.libs.ar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "recipe")
public class Recipe {

    public static final String columnRecipeName = "recipe_name";
    public static final String columnAmount = "amount";
    public static final String columnIngredients = "ingredients";
    public static final String columnPreparation = "preparation";
    public static final String columnPreparationTime = "preparation_time";
    public static final String columnMealTime = "mealtime";
    public static final String columnProtein = "protein";
    public static final String columnFat = "fat";
    public static final String columnCarbs = "carbs";
    public static final String columnKcal = "kcal";
    public static final String columnVisible = "visible";
    public static final String columnEdition = "edition";
    public static final String columnEditionName = "editionName";
    public static final String columnAuthor = "author";
    public static final String columnCategory = "category";

    /**
     * With allowGeneratedIdInsert, an id that is already set, for example from a JSON id key, is
     * inserted as it is; an id of 0 lets the database assign one.
     */
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true)
    private int id;
    /**
     * The JSON key ausgabeId feeds editionId, which ORMLite stores as an int in the edition
     * column.
     */
    @DatabaseField(columnName = columnEdition)
    @SerializedName("ausgabeId")
    private int editionId;
    @DatabaseField(columnName = columnRecipeName)
    @SerializedName("name")
    private String name;
    @DatabaseField(columnName = columnAmount)
    @SerializedName("mengen")
    private String amount;
    @DatabaseField(columnName = columnIngredients)
    @SerializedName("zutaten")
    private String ingredients;
    @DatabaseField(columnName = columnPreparation)
    @SerializedName("zubereitung")
    private String preparation;
    @DatabaseField(columnName = columnPreparationTime)
    @SerializedName("zubereitungszeit")
    private String preparationTime;
    @DatabaseField(columnName = columnMealTime)
    @SerializedName("mahlzeit")
    private String mealtime;
    @DatabaseField(columnName = columnProtein)
    @SerializedName("eiweiss")
    private String protein;
    @DatabaseField(columnName = columnFat)
    @SerializedName("fett")
    private String fat;
    @DatabaseField(columnName = columnCarbs)
    @SerializedName("kh")
    private String carbs;
    /**
     * kcal, visible and mAuthor have no SerializedName, so Gson reads them under their Java field
     * names with its default naming policy.
     */
    @DatabaseField(columnName = columnKcal)
    private String kcal;
    /**
     * This is a boxed Boolean, so it is null when neither the JSON nor the stored row supplied a
     * value.
     */
    @DatabaseField(columnName = columnVisible)
    private Boolean visible;
    @DatabaseField(columnName = columnAuthor)
    private String mAuthor;
    /**
     * Stored in the editionName column with no SerializedName; setEditionName is the only setter
     * the class offers for it.
     */
    @Expose
    @DatabaseField(columnName = columnEditionName)
    private String mEditionName;
    /**
     * The JSON key kategorieId feeds mCategory, which is stored as an int in the category column
     * and returned by getCategory.
     */
    @DatabaseField(columnName = columnCategory)
    @SerializedName("kategorieId")
    private int mCategory;

    public int getId() {
        return id;
    }

    public int getEditionId() {
        return editionId;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getPreparation() {
        return preparation;
    }

    public String getPreparationTime() {
        return preparationTime;
    }

    public String getMealtime() {
        return mealtime;
    }

    public String getProtein() {
        return protein;
    }

    public String getFat() {
        return fat;
    }

    public String getCarbs() {
        return carbs;
    }

    public String getKcal() {
        return kcal;
    }

    /**
     * Returns the boxed value, so the result can be null, and unboxing it directly would throw a
     * NullPointerException.
     */
    public Boolean getVisible() {
        return visible;
    }

    /**
     * Prints id through visible; author, edition name and category are not part of the output.
     */
    @Override
    public String toString() {
        return "Recipe{" +
                "id=" + id +
                ", editionId=" + editionId +
                ", name='" + name + '\'' +
                ", amount='" + amount + '\'' +
                ", ingredients='" + ingredients + '\'' +
                ", preparation='" + preparation + '\'' +
                ", preparationTime='" + preparationTime + '\'' +
                ", mealtime='" + mealtime + '\'' +
                ", protein='" + protein + '\'' +
                ", fat='" + fat + '\'' +
                ", carbs='" + carbs + '\'' +
                ", kcal='" + kcal + '\'' +
                ", visible=" + visible +
                '}';
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getEditionName() {
        return mEditionName;
    }

    public void setEditionName(String editionName) {
        mEditionName = editionName;
    }

    public int getCategory() {
        return mCategory;
    }
}
