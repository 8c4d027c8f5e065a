/*
 * Maps each AR storage location to a File under the app's external files directory, which is
 * looked up anew on every call through getExternalFilesDir(null). Per-edition paths fill an
 * edition id into a format string, and the temp variants insert a temp folder after ar. For
 * example, edition e1 gives ar/e1/TrackingData/Tracking.xml and
 * ar/temp/e1/TrackingData/Tracking.xml.
 */
package de.rentevex.libs.ar.io;

import android.app.Application;
import android.content.Context;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import java.io.File;

import timber.log.Timber;

public class ExternalStorageManager implements ExternalStorageHelper {
  /**
   * Each format takes the edition id for %s. The leading slash still joins under the storage root,
   * because File(parent, child) resolves the child against the parent.
   */
  private static final String CONFIG_FORMAT = "/ar/%s".concat("/Config/config.json");
  private static final String TRACKING_FORMAT = "/ar/%s".concat("/TrackingData/Tracking.xml");
  private static final String TRACKING_TEMP_FORMAT = "/ar/temp/%s".concat("/TrackingData/Tracking.xml");
  private static final String TRACKING_COVER_EDITION_FORMAT = "/ar/%s"
      .concat("/TrackingData/TrackingAusgaben.xml");
  private static final String TRACKING_COVER_EDITION_TEMP_FORMAT = "/ar/temp/%s"
      .concat("/TrackingData/TrackingAusgaben.xml");
  /**
   * Takes a recipe name and an index: recipe r with index 3 gives /ar/r/Images/rezept_3.jpg.
   */
  private static final String RECIPES_PICTURES_FORMAT = "/ar/%s".concat("/Images/rezept_%d.jpg");

  protected Context mContext;

  public ExternalStorageManager(Application app) {
    mContext = app.getApplicationContext();
  }

  @Override
  public File getArFile() {
    return new File(getStorage(), "ar");
  }

  @Override
  public File getArTempFile() {
    return new File(getStorage(), "ar/temp");
  }

  @Override
  public File getCover() {
    return new File(getStorage(), "ar/cover");
  }

  @Override
  public File getCoverConfig() {
    return new File(getStorage(), "ar/cover/Config/config.json");
  }

  @Override
  public File getCoverTracking() {
    return new File(getStorage(), "ar/cover/TrackingData/Tracking.xml");
  }

  @Override
  public File getArBaseFile(String edition) {
    return new File(getStorage(), String.format("/ar/%s", edition));
  }

  @Override
  public File getArBaseTempFile(String edition) {
    return new File(getStorage(),
        String.format("/ar/temp/%s", edition));
  }

  @Override
  public File getArConfigFile(String edition) {
    // Logs the resolved config path at debug level, then builds the same path again to return it.
    Timber.d(new File(getStorage(),
        String.format(CONFIG_FORMAT, edition)).getAbsolutePath());
    return new File(getStorage(),
        String.format(CONFIG_FORMAT, edition));
  }

  @Override
  public File getArTrackingFile(String edition) {
    return new File(getStorage(),
        String.format(TRACKING_FORMAT, edition));
  }
  @Override
  public File getArTempTrackingFile(String edition) {
    return new File(getStorage(),
        String.format(TRACKING_TEMP_FORMAT, edition));
  }

  @Override
  public File getArTrackingCoverEditionFile(String edition) {
    return new File(getStorage(), String.format(TRACKING_COVER_EDITION_FORMAT,
        edition));
  }
  @Override
  public  File getArTrackingTempCoverEditionFile(String edition) {
    return new File(getStorage(), String.format(TRACKING_COVER_EDITION_TEMP_FORMAT,
            edition));
  }
  private File getStorage() {
    // Passing null asks for the app-specific external files root rather than a typed subfolder.
    return mContext.getExternalFilesDir(null);
  }

  @Override
  public File getRecipeImageFile(String recipe, int index) {
    return new File(mContext.getExternalFilesDir(null), String.format(RECIPES_PICTURES_FORMAT,
        recipe, index));
  }
}
