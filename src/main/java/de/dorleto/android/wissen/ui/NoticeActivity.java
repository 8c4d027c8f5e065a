package de.dorleto.android.wissen.ui;

import android.os.Bundle;
import android.view.View;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

/**
 * Lists the libraries the app ships with their licences.
 */
public class NoticeActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();
    }

    @Override
    protected void setUpBtn() {
        super.setUpBtn();
        getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void handleExtras(Bundle extras) {
    }

    @Override
    protected void onCreateComponent(WissenComponent component) {
    }
}
