package de.rentevex.libs.ar.ui;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.metaio.sdk.MetaioSurfaceView;
import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IMetaioSDKAndroid;
import com.metaio.sdk.jni.IMetaioSDKCallback;

import de.rentevex.libs.ar.ArManager;
import de.rentevex.libs.ar.ArView;

/**
 * Base of the AR screen: the AR SDK with its surface, and the subclass's GUI layout over it. The
 * contents are loaded on the surface's render thread once the surface is attached, that is after
 * the subclass has finished onCreate. Each frame the surface draws goes to onDrawFrame, and a
 * touch on the surface that ends on a geometry goes to onGeometryTouched. The SDK stand-in takes no
 * callback, so getMetaioSDKCallbackHandler is only the subclass's hook for SDK events.
 */
public abstract class ARViewActivity extends MvpActivity<ArView, ArManager> {

    protected IMetaioSDKAndroid metaioSDK;
    protected MetaioSurfaceView mSurfaceView;
    /**
     * False after onResume and true after onPause.
     */
    protected boolean mActivityIsPaused;

    /**
     * Layout laid over the camera surface; it is inflated in onCreate.
     */
    protected abstract int getGUILayout();

    protected abstract IMetaioSDKCallback getMetaioSDKCallbackHandler();

    /**
     * Loads tracking data and geometries; runs on the render thread.
     */
    protected abstract void loadContents();

    protected abstract void onGeometryTouched(IGeometry geometry);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        metaioSDK = new IMetaioSDKAndroid();
        // The surface is subclassed so that each of its onDraw calls also calls onDrawFrame, after
        // its own drawing.
        mSurfaceView = new MetaioSurfaceView(this) {
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                onDrawFrame();
            }
        };
        // A touch that ends on a geometry goes to onGeometryTouched.
        mSurfaceView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                IGeometry geometry = metaioSDK.getGeometryFromViewportCoordinates((int) event.getX(), (int) event.getY(), true);
                if (geometry != null) {
                    onGeometryTouched(geometry);
                }
            }
            // Always consumes the event so the surface keeps getting the rest of the gesture,
            // including ACTION_UP.
            return true;
        });
        // The surface becomes the content view, and the GUI is added after it, so the GUI lies on
        // top.
        setContentView(mSurfaceView);
        addContentView(View.inflate(this, getGUILayout(), null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // post waits until the surface is attached, after onCreate has returned. queueEvent then
        // runs loadContents on the render thread, so it must not touch views directly.
        mSurfaceView.post(() -> mSurfaceView.queueEvent(this::loadContents));
    }

    /**
     * The camera image comes from the SDK; the SDK stand-in has no camera, so nothing is started.
     */
    protected void startCamera() {
    }

    /**
     * A per-frame hook that does nothing by default.
     */
    public void onDrawFrame() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityIsPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityIsPaused = true;
    }
}
