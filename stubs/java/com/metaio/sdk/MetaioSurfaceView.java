// Stand-in for the Metaio AR SDK's rendering surface (com.metaio.sdk.MetaioSurfaceView); no registry
// serves the SDK. It renders no camera image or 3D scene: it is a plain View, usable without GL.
package com.metaio.sdk;

import android.content.Context;
import android.view.View;

/**
 * The view the AR scene would be drawn on. Work queued for the render thread runs at once on the
 * calling thread, since there is no separate render thread.
 */
public class MetaioSurfaceView extends View {

    public MetaioSurfaceView(Context context) {
        super(context);
    }

    public void queueEvent(Runnable r) {
        r.run();
    }
}
