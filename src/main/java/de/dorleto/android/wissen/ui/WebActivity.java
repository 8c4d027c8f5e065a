/*
 * Shows one local file in a web view, with a header naming it. newIntent packs the file path,
 * headline and edition as extras. onCreate binds the views, reads the extras through handleExtras,
 * sets the title and header from the headline, then loads the page. The file URL is built from the
 * injected storage helper's base path for the edition plus the file path, so
 * mExternalStorageManager must be set before bindView runs.
 */
package de.dorleto.android.wissen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.ar.views.HeaderLayout;

public class WebActivity extends BaseToolbarActivity {

    private String file;
    private String headline;
    private String edition;

    @Bind(R.id.webView)
    public WebView webView;

    public ExternalStorageHelper mExternalStorageManager;

    @Bind(R.id.header)
    HeaderLayout mHeader;

    /**
     * The extra keys "file", "headline" and "edition" must match the keys read in handleExtras.
     */
    public static Intent newIntent(final Context context, String file, String headline, String edition) {
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("file", file);
        i.putExtra("headline", headline);
        i.putExtra("edition", edition);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setUpBtn();
        final Bundle extras = getIntent().getExtras();

        // Without extras the three fields stay null, and the title and header get a null headline.
        if (extras != null) {
            handleExtras(extras);
        }
        setUpBtn();
        setTitle(getHeaderText());
        
        if (mHeader != null) {
            mHeader.setHeaderText(getHeaderText());
        }

        bindView();
    }

    @Override protected void setUpBtn() {
        super.setUpBtn();
        // Replaces the navigation click so the toolbar's back icon closes this activity.
        getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    finish();
                }
            });
    }

    private String getHeaderText() {
        return headline;
    }

    @Override protected int layoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void handleExtras(final Bundle extras) {
        this.file = extras.getString("file");
        this.headline = extras.getString("headline");
        this.edition = extras.getString("edition");
    }

    /**
     * Injection sets mExternalStorageManager, which bindView reads.
     */
    @Override protected void onCreateComponent(final WissenComponent component) {
        component.inject(this);
    }

    protected void bindView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file://" + mExternalStorageManager.getArBaseFile(edition) + this.file);
    }
}
