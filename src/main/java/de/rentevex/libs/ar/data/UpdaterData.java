/*
 * Stores Updater rows, found either by their String id or by an edition column. All methods run
 * synchronously. deleteUpdater drops SQL failures; the single-row getters throw RuntimeException
 * on failure and return null when nothing matches; the all-rows variant wraps the full table in an
 * Observable.
 */
package de.rentevex.libs.ar.data;

import android.support.annotation.NonNull;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import de.rentevex.libs.ar.model.Updater;

import java.sql.SQLException;
import java.util.List;

import rx.Observable;

public class UpdaterData extends ObjectData<Updater> {

    public UpdaterData(final BaseDaoImpl<Updater, String> dao) {
        super(dao);
    }

    private PreparedDelete<Updater> getMatrixDelete(String id) throws SQLException {
        final DeleteBuilder<Updater, String> deleteBuilder = mDao.deleteBuilder();
        // idEq filters on whichever field the Updater model marks as its id.
        deleteBuilder.where().idEq(id);
        return deleteBuilder.prepare();
    }

    /**
     * A failed delete leaves no trace: the exception is dropped and the method returns normally.
     */
    public void deleteUpdater(String id) {
        try {
            mDao.delete(getMatrixDelete(id));
        } catch (SQLException e) {
        }
    }

    public PreparedQuery<Updater> getUpdateQuery(String id) throws SQLException {
        final QueryBuilder<Updater, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.where().idEq(id);
        return queryBuilder.prepare();
    }

    public PreparedQuery<Updater> getUpdateByEditionQuery(String edition) throws SQLException {
        final QueryBuilder<Updater, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.where().eq("edition", edition);
        return queryBuilder.prepare();
    }

    public Updater getUpdater(String id) {
        try {
            return mDao.queryForFirst(getUpdateQuery(id));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * If several rows share the edition, only the first one the database returns is used.
     */
    public Updater getUpdaterByEdition(String edition) {
        try {
            return mDao.queryForFirst(getUpdateByEditionQuery(edition));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public Observable<List<Updater>> getAllUpdaterObservable() {
        try {
            return Observable.just(mDao.queryForAll());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
