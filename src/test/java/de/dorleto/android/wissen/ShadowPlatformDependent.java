package de.dorleto.android.wissen;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the system class loader for android.os.Build$VERSION, whose copy there (outside
 * Robolectric's sandbox) cannot initialise. Under Robolectric the answer is the sandbox's SDK level.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        // Read inside the sandbox, so this is the SDK level the test runs with.
        return Build.VERSION.SDK_INT;
    }
}
