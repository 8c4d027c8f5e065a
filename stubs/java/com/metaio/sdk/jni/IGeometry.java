// Stand-in for the Metaio AR SDK's geometry (com.metaio.sdk.jni.IGeometry); no registry serves the SDK.
// Nothing is rendered: a geometry only keeps the file it was made from and the properties set on it.
package com.metaio.sdk.jni;

/**
 * A model, movie or image placed in a coordinate system of the AR scene.
 */
public class IGeometry {
    private final String mFile;
    private final StringVector mAnimationNames = new StringVector();
    private String mName = "";
    // The scene's coordinate systems are numbered from 1.
    private int mCoordinateSystemID = 1;
    private Vector3d mScale = new Vector3d(1, 1, 1);
    private Rotation mRotation = new Rotation(new Vector3d(0, 0, 0));
    private Vector3d mTranslation = new Vector3d(0, 0, 0);
    private boolean mVisible = true;
    private String mAnimation;
    private boolean mMovieTexturePlaying;

    IGeometry(String file) {
        mFile = file;
    }

    public void setCoordinateSystemID(int id) {
        mCoordinateSystemID = id;
    }

    public int getCoordinateSystemID() {
        return mCoordinateSystemID;
    }

    public void setScale(Vector3d scale) {
        mScale = scale;
    }

    public void setRotation(Rotation rotation) {
        mRotation = rotation;
    }

    public void setTranslation(Vector3d translation) {
        mTranslation = translation;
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

    public void startAnimation(String name, boolean loop) {
        mAnimation = name;
    }

    public void startAnimation(String name) {
        startAnimation(name, false);
    }

    public void startMovieTexture() {
        mMovieTexturePlaying = true;
    }

    public void pauseMovieTexture() {
        mMovieTexturePlaying = false;
    }

    @Override
    public String toString() {
        return "IGeometry{file=" + mFile + ", name=" + mName + ", cos=" + mCoordinateSystemID
                + ", visible=" + mVisible + ", scale=" + mScale + ", rotation=" + mRotation
                + ", translation=" + mTranslation + ", animation=" + mAnimation
                + ", movieTexturePlaying=" + mMovieTexturePlaying + "}";
    }
}
