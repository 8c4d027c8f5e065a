// Stand-in for the Metaio AR SDK's 3D vector (com.metaio.sdk.jni.Vector3d); no registry serves the SDK.
package com.metaio.sdk.jni;

/**
 * A 3D vector (scale, translation, Euler angles).
 */
public class Vector3d {

    /**
     * Drops x, y and z, whereas the SDK's Vector3d keeps them.
     */
    public Vector3d(float x, float y, float z) {
    }
}
