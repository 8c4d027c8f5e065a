// Stand-in for the Metaio AR SDK's 3D vector (com.metaio.sdk.jni.Vector3d); no registry serves the SDK.
package com.metaio.sdk.jni;

/**
 * A 3D vector (scale, translation, Euler angles).
 */
public class Vector3d {
    public final float x;
    public final float y;
    public final float z;

    public Vector3d(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
