/*
 * Dagger module that supplies the DaoHelper as a SqlLiteDaoProvider built on the application
 * context.
 */
package de.dorleto.android.wissen.modules;

import android.app.Application;

import de.dorleto.android.wissen.db.DaoHelper;
import de.dorleto.android.wissen.db.SqlLiteDaoProvider;

public class PersistenceModule  {

    DaoHelper provideDbHelper(Application app)  {
        return new SqlLiteDaoProvider(app.getApplicationContext());
    }

}
