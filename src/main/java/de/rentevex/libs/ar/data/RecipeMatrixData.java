/*
 * Manages RecipeMatrix rows, each linking a recipe_id to an action value taken from a Favorite.
 * Filters on that pair test membership, delete a link, or form a recipe_id-only subquery that
 * RecipeData embeds to fetch the matching recipes. Membership checks run at once and emit a
 * boolean, throwing RuntimeException on SQL failure, while deleteMatrix reports failure as false.
 */
package de.rentevex.libs.ar.data;

import android.support.annotation.NonNull;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import de.rentevex.libs.ar.model.Favorite;
import de.rentevex.libs.ar.model.RecipeMatrix;

import java.sql.SQLException;

import rx.Observable;

import timber.log.Timber;

public class RecipeMatrixData extends ObjectData<RecipeMatrix> {

    public RecipeMatrixData(final BaseDaoImpl<RecipeMatrix, String> dao) {
        super(dao);
    }

    /**
     * Matches one recipe's link under one Favorite's action value; isRecipeInMatrix uses it to
     * test that pair.
     */
    public PreparedQuery<RecipeMatrix> getRecipeInMatrixQuery(@NonNull final Favorite favorite, int recipeId) throws SQLException {
        final QueryBuilder<RecipeMatrix, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.where().eq("recipe_id", recipeId).and().eq("action", favorite.getValue());
        return queryBuilder.prepare();
    }

    public PreparedQuery<RecipeMatrix> getMatrixQuery(@NonNull final Favorite favorite) throws SQLException {
        final QueryBuilder<RecipeMatrix, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.where().eq("action", favorite.getValue());
        return queryBuilder.prepare();
    }

    /**
     * Returned unprepared so RecipeData can embed it as an IN subquery; selecting only recipe_id
     * gives the single column that subquery needs.
     */
    public QueryBuilder<RecipeMatrix, String> getMatrixSupQuery(@NonNull final Favorite favorite) {
        final QueryBuilder<RecipeMatrix, String> queryBuilder = mDao.queryBuilder();
        Timber.d("getMaxtrix SubQuery: %s", favorite.getValue());
        queryBuilder.selectColumns("recipe_id");
        try {
            queryBuilder.where().eq("action", favorite.getValue());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryBuilder;
    }

    @NonNull
    public Observable<Boolean> isRecipeInMatrix(@NonNull final Favorite favorite) {
        try {
            // True as soon as any row carries the Favorite's action value, whatever its recipe.
            return Observable.just(mDao.queryForFirst(getMatrixQuery(favorite)) != null);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public Observable<Boolean> isRecipeInMatrix(@NonNull final Favorite favorite, int recipeId) {
        try {
            return Observable.just(mDao.queryForFirst(getRecipeInMatrixQuery(favorite, recipeId)) != null);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private PreparedDelete<RecipeMatrix> getMatrixDelete(int recipeId, @NonNull final Favorite favorite) throws SQLException {
        final DeleteBuilder<RecipeMatrix, String> deleteBuilder = mDao.deleteBuilder();
        // Removes only this recipe's link under this action; its links under other actions remain.
        deleteBuilder.where().eq("action", favorite.getValue()).and().eq("recipe_id", recipeId);
        return deleteBuilder.prepare();
    }

    @NonNull
    public Observable<Boolean> deleteMatrix(int recipeId, @NonNull final Favorite favorite) {
        try {
            mDao.delete(getMatrixDelete(recipeId, favorite));
        } catch (SQLException e) {
            return Observable.just(false);
        }
        return Observable.just(true);
    }
}
