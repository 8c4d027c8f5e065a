/*
 * Shows a single exercise: the name as text and, when the given path resolves to an existing file,
 * that file in a WebView, otherwise an empty view. newIntent packs name and file into extras,
 * handleExtras reads them back, and onCreate uses them. Both fields must therefore be filled by
 * the time super.onCreate returns.
 */
package de.dorleto.android.wissen.ui.motion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.dorleto.android.wissen.ui.recipe.ContentModule;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.base.utils.ViewUtils;

import java.io.File;

import javax.inject.Inject;

/**
 * One exercise: its name and its file (a page or an image). The file of a training or stretching
 * unit lies below the "ar" folder and starts with its edition folder, e.g.
 * "ausgabe2/Html/gehen.html".
 */
public class MotionDetailActivity extends BaseToolbarActivity {

    @Inject
    ExternalStorageHelper mExternalStorageHelper;

    private String mName;
    private String mFile;

    /**
     * The keys must match those read in handleExtras. file is a path that getArBaseFile resolves,
     * as StretchActivity passes a unit's file unchanged.
     */
    public static Intent newIntent(Context context, String name, String file) {
        Intent intent = new Intent(context, MotionDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("file", file);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();
        getActionBarToolbar().setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.motion_detail_name)).setText(mName);

        File file = mExternalStorageHelper.getArBaseFile(mFile);
        WebView webView = (WebView) findViewById(R.id.motion_detail_web);
        // Exactly one of the web view and the empty view stays visible; a missing path or a
        // directory counts as no file.
        ViewUtils.setGone(webView, !file.isFile());
        ViewUtils.setGone(findViewById(R.id.motion_detail_empty), file.isFile());
        if (file.isFile()) {
            webView.loadUrl("file://" + file.getAbsolutePath());
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_motion_detail;
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        wissenComponent.plus(new ContentModule()).inject(this);
    }

    @Override
    public void handleExtras(Bundle extras) {
        mName = extras.getString("name");
        mFile = extras.getString("file");
    }
}
