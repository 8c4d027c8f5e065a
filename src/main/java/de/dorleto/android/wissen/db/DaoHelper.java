/*
 * Declares access to one OrmLite DAO per stored entity, each keyed by a String id, so callers
 * depend on this interface and not on the database helper.
 */
package de.dorleto.android.wissen.db;

import com.j256.ormlite.dao.BaseDaoImpl;

import de.dorleto.android.wissen.model.db.Session;
import de.dorleto.android.wissen.model.db.Steps;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.ar.model.RecipeMatrix;
import de.rentevex.libs.ar.model.Updater;

public interface DaoHelper {
    BaseDaoImpl<Recipe, String> getRecipeDao();
    BaseDaoImpl<RecipeMatrix, String> getRecipeMatrixDao();
    /**
     * Serves ModuleMatrix rows despite its method name.
     */
    BaseDaoImpl<ModuleMatrix, String> getMotionMatrixDao();
    BaseDaoImpl<Updater, String> getUpdaterDao();
    BaseDaoImpl<Steps, String> getStepsDao();
    BaseDaoImpl<Session, String> getSessionDao();
}
