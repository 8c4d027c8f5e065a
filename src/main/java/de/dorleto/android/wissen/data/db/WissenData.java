/*
 * Hands out one shared instance of each data wrapper, creating it from the matching DaoHelper DAO
 * on first request. Every getter checks and sets its field inside a block on the single
 * mInstantiationLock. Concurrent callers therefore receive the same object, and later calls return
 * the cached one.
 */
package de.dorleto.android.wissen.data.db;

import de.dorleto.android.wissen.db.DaoHelper;
import de.rentevex.libs.ar.data.ModuleData;
import de.rentevex.libs.ar.data.RecipeData;
import de.rentevex.libs.ar.data.RecipeMatrixData;
import de.rentevex.libs.ar.data.UpdaterData;

import javax.inject.Inject;

public class WissenData {

    private DaoHelper mDaoHelper;

    /**
     * One lock guards all six fields, so while one wrapper is being created, calls for any other
     * wrapper wait.
     */
    private final Object mInstantiationLock = new Object();

    private volatile RecipeData mRecipeData;

    private volatile RecipeMatrixData mRecipeMatrixData;

    private volatile ModuleData mMotionMatrixData;

    private volatile UpdaterData mUpdaterData;

    private volatile StepsData mStepsData;

    private volatile SessionData mSessionData;

    @Inject
    public WissenData(DaoHelper mDaoHelper) {
        this.mDaoHelper = mDaoHelper;
    }

    public RecipeData getRecipeData() {
        synchronized (mInstantiationLock) {
            if (mRecipeData == null) {
                mRecipeData = new RecipeData(mDaoHelper.getRecipeDao());
            }
            return mRecipeData;
        }
    }

    public RecipeMatrixData getRecipeMatrixData() {
        synchronized (mInstantiationLock) {
            if (mRecipeMatrixData == null) {
                mRecipeMatrixData = new RecipeMatrixData(mDaoHelper.getRecipeMatrixDao());
            }
            return mRecipeMatrixData;
        }
    }

    public ModuleData getModuleMatrixData() {
        synchronized (mInstantiationLock) {
            // The field and the DAO getter carry motion-matrix names, while the wrapper is a
            // ModuleData returned by getModuleMatrixData.
            if (mMotionMatrixData == null) {
                mMotionMatrixData = new ModuleData(mDaoHelper.getMotionMatrixDao());
            }
            return mMotionMatrixData;
        }
    }

    public UpdaterData getUpdaterData() {
        synchronized (mInstantiationLock) {
            if (mUpdaterData == null) {
                mUpdaterData = new UpdaterData(mDaoHelper.getUpdaterDao());
            }
            return mUpdaterData;
        }
    }

    public StepsData getStepsData() {
        synchronized (mInstantiationLock) {
            if (mStepsData == null) {
                // StepsData's constructor is protected, and this class can call it because both
                // classes share a package.
                mStepsData = new StepsData(mDaoHelper.getStepsDao());
            }
            return mStepsData;
        }
    }
    public SessionData getSessionData() {
        synchronized (mInstantiationLock) {
            if (mSessionData == null) {
                mSessionData = new SessionData(mDaoHelper.getSessionDao());
            }
            return mSessionData;
        }
    }
}
