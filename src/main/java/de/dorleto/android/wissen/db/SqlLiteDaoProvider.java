/*
 * Opens the app's SQLite database through OrmLite, creating six entity tables on a fresh install
 * and upgrading older files step by step to version 5. onUpgrade dispatches on the stored version
 * to one updateFromVersion method, which changes the schema and then calls onUpgrade again with
 * the next version, so the steps form a chain. The DaoHelper getters create each DAO on first use
 * through safeGetDao, turn off its object cache and keep it in a field for later calls.
 */
package de.dorleto.android.wissen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import de.dorleto.android.wissen.model.db.Session;
import de.dorleto.android.wissen.model.db.Steps;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.ar.model.RecipeMatrix;
import de.rentevex.libs.ar.model.Updater;

import java.sql.SQLException;

import timber.log.Timber;

public class SqlLiteDaoProvider extends OrmLiteSqliteOpenHelper implements DaoHelper {
    private static final String DATABASE_NAME = "aokWissen.db";

    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 5;

    private BaseDaoImpl<Recipe, String> mRecipeDao;
    private BaseDaoImpl<RecipeMatrix, String> mRecipeMatrixDao;
    private BaseDaoImpl<ModuleMatrix, String> mMotionMatrixDao;
    private BaseDaoImpl<Updater, String> mUpdaterDao;
    private BaseDaoImpl<Steps, String> mStepsDao;
    private BaseDaoImpl<Session, String> mSessionDao;

    public SqlLiteDaoProvider(Context context) {
        // Raising DATABASE_VERSION makes the framework call onUpgrade with the stored version on
        // the next open, and the chain advances only through versions that have a case in
        // onUpgrade.
        super(context, DATABASE_NAME, new SQLiteCursorFactory(false), DATABASE_VERSION);
    }

    @Override
    public synchronized void close() {
        // Only delegates: the DAO fields set by the getters keep their values after closing.
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // All six creations share one try, so an SQLException on one table is printed and the
        // tables after it are not created.
        try {
            TableUtils.createTable(connectionSource, Recipe.class);
            TableUtils.createTable(connectionSource, RecipeMatrix.class);
            TableUtils.createTable(connectionSource, ModuleMatrix.class);
            TableUtils.createTable(connectionSource, Updater.class);
            TableUtils.createTable(connectionSource, Steps.class);
            TableUtils.createTable(connectionSource, Session.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // each step upgrades one version and then recurses with the next one
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Example: stored version 2 runs updateFromVersion2, which calls onUpgrade with 3, then 4,
        // then 5. Version 5 has no case, so the recursion ends there. newVersion is only passed
        // along, and the chain stops at the first version without a case.
        switch (oldVersion) {
            case 1:
                updateFromVersion1(database, connectionSource, oldVersion, newVersion);
                break;
            case 2:
                updateFromVersion2(database, connectionSource, oldVersion, newVersion);
                break;
            case 3:
                updateFromVersion3(database, connectionSource, oldVersion, newVersion);
                break;
            case 4:
                updateFromVersion4(database, connectionSource, oldVersion, newVersion);
                break;
        }
    }

    private void updateFromVersion2(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Existing rows get category 0 through the column default.
        db.execSQL("ALTER TABLE `recipe` ADD COLUMN category INTEGER DEFAULT 0;");

        onUpgrade(db, connectionSource, oldVersion + 1, newVersion);
    }

    private void updateFromVersion3(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // A database from version 1 got the table from the current model in updateFromVersion1,
        // title included.
        Cursor columns = db.rawQuery("SELECT * FROM `moduleMatrix` LIMIT 0", null);
        // A LIMIT 0 query returns no rows but still exposes the column names, and getColumnIndex
        // gives -1 for an absent column, so title is added only when it is missing.
        if (columns.getColumnIndex(ModuleMatrix.columnTitle) < 0) {
            db.execSQL("ALTER TABLE `moduleMatrix` ADD COLUMN title TEXT;");
        }
        // Closed before recursing, so the cursor does not stay open during the later steps.
        columns.close();

        onUpgrade(db, connectionSource, oldVersion + 1, newVersion);
    }

    /**
     * Version 1 lacks editionName and the module matrix and updater tables; later steps expect
     * them. The module matrix table is created from the current model, so it already has title.
     */
    private void updateFromVersion1(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // This ALTER runs outside the try, so a failure here propagates out of onUpgrade, while a
        // failed createTable below is only printed and the chain continues.
        db.execSQL("ALTER TABLE `recipe` ADD COLUMN editionName TEXT;");
        try {
            TableUtils.createTable(connectionSource, ModuleMatrix.class);
            TableUtils.createTable(connectionSource, Updater.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        onUpgrade(db, connectionSource, oldVersion + 1, newVersion);
    }

    private void updateFromVersion4(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                                    int newVersion) {
        try {
            // Steps and Session are the tables added for version 5, and onCreate creates them
            // directly on a fresh install.
            TableUtils.createTable(connectionSource, Steps.class);
            TableUtils.createTable(connectionSource, Session.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        onUpgrade(database, connectionSource, oldVersion + 1, newVersion);
    }

    @Override
    public BaseDaoImpl<Recipe, String> getRecipeDao() {
        // If safeGetDao returns null, setDaoCache catches the resulting NullPointerException and
        // logs it. The field then stays null, the getter returns null, and the next call tries
        // again. Every getter below follows the same pattern.
        if (mRecipeDao == null) {
            mRecipeDao = safeGetDao(Recipe.class);
            setDaoCache(mRecipeDao);
        }
        return mRecipeDao;
    }

    @Override
    public BaseDaoImpl<RecipeMatrix, String> getRecipeMatrixDao() {
        if (mRecipeMatrixDao == null) {
            mRecipeMatrixDao = safeGetDao(RecipeMatrix.class);
            setDaoCache(mRecipeMatrixDao);
        }
        return mRecipeMatrixDao;
    }

    @Override
    public BaseDaoImpl<ModuleMatrix, String> getMotionMatrixDao() {
        if (mMotionMatrixDao == null) {
            mMotionMatrixDao = safeGetDao(ModuleMatrix.class);
            setDaoCache(mMotionMatrixDao);
        }
        return mMotionMatrixDao;
    }

    @Override
    public BaseDaoImpl<Updater, String> getUpdaterDao() {
        if (mUpdaterDao == null) {
            mUpdaterDao = safeGetDao(Updater.class);
            setDaoCache(mUpdaterDao);
        }
        return mUpdaterDao;
    }

    @Override
    public BaseDaoImpl<Steps, String> getStepsDao() {
        if (mStepsDao == null) {
            mStepsDao = safeGetDao(Steps.class);
            setDaoCache(mStepsDao);
        }
        return mStepsDao;
    }

    @Override
    public BaseDaoImpl<Session, String> getSessionDao() {
        if (mSessionDao == null) {
            mSessionDao = safeGetDao(Session.class);
            setDaoCache(mSessionDao);
        }
        return mSessionDao;
    }

    private void setDaoCache(Dao dao) {
        try {
            // With the cache off, OrmLite builds new objects for each query and does not hand back
            // instances it has already returned.
            dao.setObjectCache(false);
        } catch (Exception e) {
            Timber.w("Error setting dao cache.", e);
        }
    }

    /**
     * Any SQLException from getDao is swallowed and null is returned, so callers of the getters
     * can receive null.
     */
    public <T> BaseDaoImpl<T, String> safeGetDao(Class<T> entityClass) {
        BaseDaoImpl<T, String> result = null;
        try {
            // The cast is unchecked and assumes each entity uses a String id, as DaoHelper
            // declares.
            result = (BaseDaoImpl<T, String>) super.getDao(entityClass);
        } catch (SQLException ignored) {
            // Nothing to do
        }
        return result;
    }
}
