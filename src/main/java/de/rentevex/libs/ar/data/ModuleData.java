/*
 * Wraps the ORMLite DAO for ModuleMatrix rows, which queries pick out by an integer action column
 * plus an optional title or edition string. Deletions run at once and hand back a single-item
 * Observable of true, or false when the SQL fails. Lookups also run at call time and wrap their
 * first row or full list in an Observable, but turn an SQLException into a RuntimeException thrown
 * to the caller instead of an error item.
 */
package de.rentevex.libs.ar.data;

import android.support.annotation.NonNull;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import de.rentevex.libs.ar.model.ModuleMatrix;

import java.sql.SQLException;
import java.util.List;

import rx.Observable;

public class ModuleData extends ObjectData<ModuleMatrix> {

    public ModuleData(final BaseDaoImpl<ModuleMatrix, String> dao) {
        super(dao);
    }

    /**
     * Matches every row whose action equals the module id, across all titles and editions.
     */
    private PreparedDelete<ModuleMatrix> getMatrixDelete(int moduleId) throws SQLException {
        final DeleteBuilder<ModuleMatrix, String> deleteBuilder = mDao.deleteBuilder();
        deleteBuilder.where().eq("action", moduleId);
        return deleteBuilder.prepare();
    }

    private PreparedDelete<ModuleMatrix> getMatrixDeleteByTitle(int moduleId, String title) throws SQLException {
        final DeleteBuilder<ModuleMatrix, String> deleteBuilder = mDao.deleteBuilder();
        deleteBuilder.where().eq("action", moduleId).and().eq("title", title);
        return deleteBuilder.prepare();
    }

    /**
     * Matches every row of the edition, whatever its action.
     */
    private PreparedDelete<ModuleMatrix> getMatrixDelete(String edition) throws SQLException {
        final DeleteBuilder<ModuleMatrix, String> deleteBuilder = mDao.deleteBuilder();
        deleteBuilder.where().eq("edition", edition);
        return deleteBuilder.prepare();
    }

    @NonNull
    public Observable<Boolean> deleteMotion(int moduleId) {
        try {
            mDao.delete(getMatrixDelete(moduleId));
        } catch (SQLException e) {
            return Observable.just(false);
        }
        return Observable.just(true);
    }

    @NonNull
    public Observable<Boolean> deleteMotionByTitle(int moduleId, String title) {
        try {
            mDao.delete(getMatrixDeleteByTitle(moduleId, title));
        } catch (SQLException e) {
            return Observable.just(false);
        }
        return Observable.just(true);
    }

    /**
     * Only the row of this module in this edition goes.
     */
    @NonNull
    public Observable<Boolean> deleteMotionByEdition(int moduleId, String edition) {
        try {
            final DeleteBuilder<ModuleMatrix, String> deleteBuilder = mDao.deleteBuilder();
            // Both values are bound as SelectArg parameters, so they reach the database as
            // arguments rather than inside the SQL text.
            deleteBuilder.where().eq("action", new SelectArg(moduleId)).and().eq("edition", new SelectArg(edition));
            mDao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            return Observable.just(false);
        }
        return Observable.just(true);
    }

    @NonNull
    public Observable<Boolean> deleteMotion(String edition) {
        try {
            mDao.delete(getMatrixDelete(edition));
        } catch (SQLException e) {
            return Observable.just(false);
        }
        return Observable.just(true);
    }

    @NonNull
    public Observable<ModuleMatrix> isInMotion(int action) {
        try {
            // queryForFirst yields null when no row matches, so subscribers get a null item rather
            // than an empty stream.
            return Observable.just(mDao.queryForFirst(getMotionQuery(action)));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public Observable<ModuleMatrix> isInMotion(int action, String title) {
        try {
            // Same as above with the title as a second AND condition; a null item means that pair
            // is not saved.
            return Observable.just(mDao.queryForFirst(getMotionByTitleQuery(action, title)));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Emits the row of this module in this edition, or null when it is not saved there.
     */
    @NonNull
    public Observable<ModuleMatrix> isInMotionByEdition(int action, String edition) {
        try {
            final QueryBuilder<ModuleMatrix, String> queryBuilder = mDao.queryBuilder();
            queryBuilder.where().eq("action", new SelectArg(action)).and().eq("edition", new SelectArg(edition));
            return Observable.just(mDao.queryForFirst(queryBuilder.prepare()));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public Observable<List<ModuleMatrix>> isInMotionList(int action) {
        try {
            // An action with no rows emits an empty list, not null.
            return Observable.just(mDao.query(getMotionQuery(action)));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Public so callers can reuse the action filter; isInMotion keeps only the first matching row,
     * isInMotionList all of them.
     */
    public PreparedQuery<ModuleMatrix> getMotionQuery(int action) throws SQLException {
        final QueryBuilder<ModuleMatrix, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.where().eq("action", action);
        return queryBuilder.prepare();
    }

    public PreparedQuery<ModuleMatrix> getMotionByTitleQuery(int action, String title) throws SQLException {
        final QueryBuilder<ModuleMatrix, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.where().eq("action", action).and().eq("title", title);
        return queryBuilder.prepare();
    }
}
