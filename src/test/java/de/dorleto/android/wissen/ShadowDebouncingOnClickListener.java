package de.dorleto.android.wissen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * ButterKnife's click guard keeps a static "enabled" flag that a posted task sets back; Robolectric
 * drops that task when a test ends, so the flag would leave later tests' clicks dead. Under
 * Robolectric every click goes through.
 */
@Implements(DebouncingOnClickListener.class)
public class ShadowDebouncingOnClickListener {

    @RealObject private DebouncingOnClickListener realListener;

    @Implementation
    protected void onClick(View view) {
        // doClick directly skips the flag check and the posted reset.
        realListener.doClick(view);
    }
}
