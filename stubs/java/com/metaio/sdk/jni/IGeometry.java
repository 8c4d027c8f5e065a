// Stand-in for the Metaio AR SDK's geometry (com.metaio.sdk.jni.IGeometry); no registry serves the SDK.
// Nothing is rendered: a geometry keeps only its name, coordinate system and visibility.
package com.metaio.sdk.jni;

/**
 * A model, movie or image placed in a coordinate system of the AR scene.
 */
public class IGeometry {
    private final StringVector mAnimationNames = new StringVector();
    private String mName = "";
    // The scene's coordinate systems are numbered from 1.
    private int mCoordinateSystemID = 1;
    private boolean mVisible = true;

    IGeometry() {
    }

    public void setCoordinateSystemID(int id) {
        mCoordinateSystemID = id;
    }

    public int getCoordinateSystemID() {
        return mCoordinateSystemID;
    }

    public void setScale(Vector3d scale) {
    }

    public void setRotation(Rotation rotation) {
    }

    public void setTranslation(Vector3d translation) {
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setFadeInTime(int fadeInTime) {
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * The names of the geometry's animations. Nothing here reads animations from a model file, so
     * the list starts empty.
     */
    public StringVector getAnimationNames() {
        return mAnimationNames;
    }

    /**
     * Plays nothing here, whereas the SDK starts the named animation, looping it when loop is
     * true.
     */
    public void startAnimation(String name, boolean loop) {
    }

    public void startAnimation(String name) {
        startAnimation(name, false);
    }

    public void startMovieTexture() {
    }

    public void pauseMovieTexture() {
    }
}
