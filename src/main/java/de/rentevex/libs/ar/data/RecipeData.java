/*
 * Reads Recipe rows from ORMLite, mostly by restricting recipe ids to the result of a RecipeMatrix
 * subquery such as the recipe_id-only builder from RecipeMatrixData.getMatrixSupQuery. The private
 * builders add an optional category filter or a grouping by category. The public methods either
 * run them at once inside an Observable or defer them through a Callable.
 */
package de.rentevex.libs.ar.data;

import android.support.annotation.NonNull;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.ar.model.RecipeMatrix;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class RecipeData extends ObjectData<Recipe> {

    public RecipeData(final BaseDaoImpl<Recipe, String> dao) {
        super(dao);
    }

    @NonNull
    public List<Recipe> getByMealId(@NonNull final String id) {
        return getForFieldValue("mealtime", id);
    }

    private PreparedQuery<Recipe> getRecipeQuery(QueryBuilder<RecipeMatrix, String> subQuery) throws SQLException {
        final QueryBuilder<Recipe, String> queryBuilder = mDao.queryBuilder();
        // IN compares each recipe id with the subquery's values, so the subquery has to select a
        // single column.
        queryBuilder.where().in("id", subQuery);
        return queryBuilder.prepare();
    }

    private PreparedQuery<Recipe> getRecipeGroupQuery(QueryBuilder<RecipeMatrix, String> subQuery) throws SQLException {
        final QueryBuilder<Recipe, String> queryBuilder = mDao.queryBuilder()
                // need to select the columns we are grouping by
                .selectColumns("category");
        queryBuilder.where().in("id", subQuery);
        // One row comes back per distinct category among the restricted recipes.
        queryBuilder.groupByRaw("category");
        return queryBuilder.prepare();
    }

    private PreparedQuery<Recipe> getRecipeCategoryQuery(QueryBuilder<RecipeMatrix, String> subQuery, int mealCategory)
            throws SQLException {
        final QueryBuilder<Recipe, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.where().in("id", subQuery).and().eq("category", mealCategory);
        return queryBuilder.prepare();
    }

    @NonNull
    public Observable<List<Recipe>> getRecipes(QueryBuilder<RecipeMatrix, String> subQuery) {
        try {
            return Observable.just(mDao.query(getRecipeQuery(subQuery)));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public Observable<List<Recipe>> getRecipesByCategory(QueryBuilder<RecipeMatrix, String> subQuery, int mealCategory) {
        try {
            return Observable.just(mDao.query(getRecipeCategoryQuery(subQuery, mealCategory)));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public Callable<List<Recipe>> getRecipesByGroup(QueryBuilder<RecipeMatrix, String> subQuery) {
        return () -> mDao.query(getRecipeGroupQuery(subQuery));
    }
}
