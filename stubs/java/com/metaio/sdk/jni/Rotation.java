// Stand-in for the Metaio AR SDK's rotation (com.metaio.sdk.jni.Rotation); no registry serves the SDK.
package com.metaio.sdk.jni;

/**
 * A rotation given by Euler angles.
 */
public class Rotation {

    /**
     * Drops the angles, whereas the SDK's Rotation keeps them.
     */
    public Rotation(Vector3d angles) {
    }
}
