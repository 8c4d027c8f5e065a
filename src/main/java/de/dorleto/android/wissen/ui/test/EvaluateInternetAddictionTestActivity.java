/*
 * Result screen for the internet addiction test, reusing the drink test's result layout. A single
 * score and a profile list travel through the intent extras. onCreate passes them to an
 * InternetAddictionEvaluator, shows the selected profile, and sets a fixed title text. The
 * toolbar's navigation button closes the screen.
 */
package de.dorleto.android.wissen.ui.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

import java.util.ArrayList;

public class EvaluateInternetAddictionTestActivity extends BaseToolbarActivity {

    protected int sum;
    protected ArrayList<String> profiles;

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {

    }


    @Override
    protected int layoutId() {
        // Because the layout is shared, it must contain the evaluate_result and evaluate_title
        // views that onCreate looks up.
        return R.layout.activity_drinktest_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpBtn();

        InternetAddictionEvaluator evaluator = new InternetAddictionEvaluator();
        evaluator.setTest(sum, profiles);
        ((TextView) findViewById(R.id.evaluate_result)).setText(evaluator.getProfile());
        ((TextView)findViewById(R.id.evaluate_title)).setText("Internetsucht");
    }

    @Override
    protected void setUpBtn() {
        super.setUpBtn();
        getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // A missing "sum" key reads as 0, which falls in the lowest band and selects profiles[0].
        sum = bundle.getInt("sum");
        profiles = bundle.getStringArrayList("profile");
    }

    public static Intent newIntent(Context context, int sum, ArrayList<String> profiles) {
        Intent intent = new Intent(context, EvaluateInternetAddictionTestActivity.class);
        intent.putStringArrayListExtra("profile",profiles);
        intent.putExtra("sum", sum);
        return intent;
    }

}
