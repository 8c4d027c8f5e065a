/*
 * Injection entry points for the AR activity and the cover dialog, plus a MusicPresenter factory.
 */
package de.dorleto.android.wissen.ui.ar;

import de.dorleto.android.wissen.ui.CoverDialogFragment;
import de.dorleto.android.wissen.ui.media.MusicPresenter;

public interface ArComponent {
    void inject(ArActivity activity);

    void inject(CoverDialogFragment coverDialogFragment);

    MusicPresenter createPresenter();
}
