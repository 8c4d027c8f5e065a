// Stand-in for the Metaio AR SDK's scene interface (com.metaio.sdk.jni.IMetaioSDKAndroid); no registry
// serves the SDK. It tracks nothing and renders nothing: it loads a tracking configuration and
// geometries when their files exist and keeps the list of loaded geometries. Made with its public
// constructor by the AR activity.
package com.metaio.sdk.jni;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The AR scene: its tracking configuration and its loaded geometries.
 */
public class IMetaioSDKAndroid {
    private final List<IGeometry> mGeometries = new ArrayList<>();
    private String mTrackingConfiguration;

    public IMetaioSDKAndroid() {
    }

    /**
     * Loads the tracking configuration file at path; false when there is no such file, and the
     * configuration loaded before stays.
     */
    public boolean setTrackingConfiguration(String path) {
        if (!new File(path).isFile()) {
            return false;
        }
        // The file's contents are never read, so any existing file counts as loaded here, whereas
        // the SDK parses the configuration to track with it.
        mTrackingConfiguration = path;
        return true;
    }

    /** Path of the tracking configuration loaded last, or null. */
    public String getTrackingConfiguration() {
        return mTrackingConfiguration;
    }

    /** A 3D model from a zip file; null when the file does not exist. */
    public IGeometry createGeometry(String zipPath) {
        return load(zipPath);
    }

    /** A movie shown on a plane; null when the file does not exist. */
    public IGeometry createGeometryFromMovie(String path, boolean transparent) {
        return load(path);
    }

    /**
     * An image shown on a plane; null when the file does not exist. The caller sets scale and pose
     * afterwards; the two display flags change nothing here.
     */
    public IGeometry createGeometryFromImage(String path, boolean flagA, boolean flagB) {
        return load(path);
    }

    private IGeometry load(String path) {
        if (!new File(path).isFile()) {
            return null;
        }
        IGeometry geometry = new IGeometry();
        mGeometries.add(geometry);
        return geometry;
    }

    /** The geometries loaded now; later loads and unloads do not change the returned list. */
    public IGeometryVector getLoadedGeometries() {
        return new IGeometryVector(mGeometries);
    }

    /**
     * The geometry shown at the view point (x, y); null when none is. Nothing is rendered here, so
     * every visible geometry counts as covering the whole view, the one loaded last lying on top.
     */
    public IGeometry getGeometryFromViewportCoordinates(int x, int y, boolean useTriangleTest) {
        for (int i = mGeometries.size() - 1; i >= 0; i--) {
            if (mGeometries.get(i).isVisible()) {
                return mGeometries.get(i);
            }
        }
        return null;
    }

    /** Removes the geometry from the scene; false when it was not loaded. */
    public boolean unloadGeometry(IGeometry geometry) {
        return mGeometries.remove(geometry);
    }
}
