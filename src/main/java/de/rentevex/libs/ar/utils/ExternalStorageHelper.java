/*
 * Supplies File locations for AR content. Implementers decide the paths for the per-edition,
 * per-directory, cover and recipe-image entries these methods request.
 */
package de.rentevex.libs.ar.utils;

import java.io.File;

public interface ExternalStorageHelper {
	File getArBaseFile(String dir);

	File getArFile();

	File getArTempFile();

	File getArConfigFile(String edition);

	File getArBaseTempFile(String dir);

	File getArTrackingFile(String edition);

	File getArTrackingCoverEditionFile(String dir);

	File getCoverConfig();

	File getCoverTracking();

	File getCover();

	File getArTrackingTempCoverEditionFile(String edition);

	File getArTempTrackingFile(String edition);

	File getRecipeImageFile(String dirName, int i);
}
