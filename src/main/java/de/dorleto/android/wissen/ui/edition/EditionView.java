package de.dorleto.android.wissen.ui.edition;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import de.rentevex.libs.ar.model.Edition;

import java.util.List;

/**
 * The edition list with the progress of the cover download.
 */
public interface EditionView extends MvpLceView<List<Edition>> {

    /**
     * Called when the cover download progress stream completes.
     */
    void finishedDownload();

    /**
     * Called with each progress value the cover download emits.
     */
    void progressDownload(int progress);
}
