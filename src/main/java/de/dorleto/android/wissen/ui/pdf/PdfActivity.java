/*
 * Shows one PDF from the edition's storage folder in a vertical, width-fitting PlugPDF reader
 * placed in the layout's container, with a slider for jumping between pages. onCreate binds views,
 * reads the file and edition extras, and sets up the library and reader. It then opens the file
 * with an empty password. The reader reports page changes back to updatePageNumber, which keeps
 * the slider in step, and the slider moves the reader when a drag ends. A wrong-password result
 * brings up a dialog whose input reopens the file.
 */
package de.dorleto.android.wissen.ui.pdf;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.epapyrus.plugpdf.PasswordDialog;
import com.epapyrus.plugpdf.R;
import com.epapyrus.plugpdf.core.PlugPDF;
import com.epapyrus.plugpdf.core.PlugPDFException;
import com.epapyrus.plugpdf.core.PropertyManager;
import com.epapyrus.plugpdf.core.viewer.BasePlugPDFDisplay;
import com.epapyrus.plugpdf.core.viewer.DocumentState;
import com.epapyrus.plugpdf.core.viewer.ReaderListener;
import com.epapyrus.plugpdf.core.viewer.ReaderView;

import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import java.io.File;

import javax.inject.Inject;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PdfActivity extends BaseToolbarActivity {
    private ReaderView mReader;

    private String file;
    private String edition;
    @Bind(R.id.rc_page_slider) DiscreteSeekBar mSeekBar;
    @Bind(de.dorleto.android.wissen.R.id.container) FrameLayout container;
    /**
     * Supplies the edition's base folder. It must be injected before openPDF runs.
     */
    @Inject public ExternalStorageHelper mExternalStorageManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because mSeekBar and container are used below.
        ButterKnife.bind(this);
        setUpBtn();
        Bundle bundle = getIntent().getExtras();
        // Without extras, file stays null and openPDF opens nothing.
        if(bundle != null) {
            handleExtras(bundle);
        }

        try {
            // An invalid license is only logged, and setup carries on regardless.
            PlugPDF.init(getApplicationContext(), "YOUR_PLUGPDF_LICENSE_KEY");
            PlugPDF.setUpdateCheckEnabled(false);
        } catch (PlugPDFException.InvalidLicense e) {
            Log.e("PlugPDF", "Invalid license exception", e);
        }

        mReader = new ReaderView(this);
        mReader.setFitType(BasePlugPDFDisplay.FitType.WIDTH);

        //Set page display mode
        mReader.setPageDisplayMode(BasePlugPDFDisplay.PageDisplayMode.VERTICAL);

        //Set maximum zoom level.
        PropertyManager.setMaximumZoomLevel(5);
        //Set content background color
        mReader.getPlugPDFDisplay().setBackgroundColor(Color.WHITE);
        mSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Slider values count from 1 and reader pages from 0, so releasing at 3 goes to
                // page index 2.
                mReader.goToPage(seekBar.getProgress() - 1);
            }
        });
        mReader.setReaderListener(new ReaderListener() {
            @Override public void onScroll(int i, int i1) {}
            @Override public void onSingleTapUp(MotionEvent motionEvent) {}
            @Override public void onDoubleTapUp(MotionEvent motionEvent) {}
            @Override public void onLongPress(MotionEvent motionEvent) {}
            @Override public void onChangeZoom(double v) {}
            @Override public void onChangeDisplayMode(BasePlugPDFDisplay.PageDisplayMode pageDisplayMode, int page) {}
            @Override
            public void onGoToPage(int page, int pageCount) {
                updatePageNumber(page, pageCount);
            }

            @Override public void onSearchFinish(boolean b) {}
            @Override
            public void onLoadFinish(DocumentState.OPEN ret) {
                // Only the wrong-password result is handled; every other load state is ignored.
                switch(ret) {
                    case WRONG_PASSWD:
                        new PasswordDialog(PdfActivity.this) {
                            @Override
                            public void onInputtedPassword(String password) {
                                // Each entered password reopens the file, so another wrong one
                                // raises this dialog again.
                                openPDF(password);
                            }
                        }.show();
                        break;
                }
            }


        });

        // The first attempt uses an empty password, and protected files then come back as
        // WRONG_PASSWD.
        openPDF("");
        // The reader is added to the container after the open call.
        container.addView(mReader);

    }

    /**
     * Range is 1..pageCount; a 10-page file gives max 10 and min 1. The reader's page index counts
     * from 0, like goToPage, so index 0 shows as 1.
     */
    public void updatePageNumber(int page, int pageCount) {
        mSeekBar.setMax(pageCount);
        mSeekBar.setMin(1);
        mSeekBar.setProgress(page + 1);
    }

    @Override
    protected int layoutId() {
        return de.dorleto.android.wissen.R.layout.activity_pdf;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        file = bundle.getString("file");
        edition = bundle.getString("edition");
    }

    @Override
    protected void onCreateComponent(WissenComponent component) {
        component.plus(new PdfModule()).inject(this);
    }

    private void openPDF(String password) {
        if(file != null && file.length() > 0) {
            // file is a path relative to the edition's base folder.
            final File pdfFile = new File(mExternalStorageManager.getArBaseFile(edition), file);
            mReader.openFile(pdfFile.getAbsolutePath(), password);


        }
    }

    @Override
    protected void onDestroy() {
        // Saves and releases the reader only when a document was actually opened.
        if (mReader.getDocument() != null) {
            mReader.save();
            mReader.clear();
        }
        super.onDestroy();
    }
}
