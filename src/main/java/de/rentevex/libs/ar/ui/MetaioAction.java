/*
 * Gives callers the Metaio SDK instance, its surface view and the hosting activity.
 */
package de.rentevex.libs.ar.ui;

import android.support.v4.app.FragmentActivity;

import com.metaio.sdk.MetaioSurfaceView;
import com.metaio.sdk.jni.IMetaioSDKAndroid;

public interface MetaioAction {
	IMetaioSDKAndroid getSdk();

	FragmentActivity getActivity();

	MetaioSurfaceView getSurfaceView();
}
