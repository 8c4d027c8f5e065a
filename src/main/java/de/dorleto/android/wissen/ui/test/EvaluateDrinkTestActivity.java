/*
 * Result screen for the drink test. newIntent packs three answer totals and a profile list into
 * extras, and handleExtras reads them back into fields. onCreate feeds those fields to a
 * DrinkEvaluator once and shows the chosen profile under a fixed title string. The toolbar's
 * navigation button closes the screen.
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

public class EvaluateDrinkTestActivity extends BaseToolbarActivity {

    protected int sumA;
    protected int sumB;
    protected int sumC;
    protected ArrayList<String> profiles;

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {

    }


    @Override
    protected int layoutId() {
        return R.layout.activity_drinktest_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpBtn();

        DrinkEvaluator evaluator = new DrinkEvaluator();
        // The fields are used as they stand here, so they must already hold the extras; a null
        // profile list fails in getProfile.
        evaluator.setTest(sumA, sumB, sumC,profiles);
        ((TextView) findViewById(R.id.evaluate_result)).setText(evaluator.getProfile());
        ((TextView)findViewById(R.id.evaluate_title)).setText(R.string.drink_test_relax_profile);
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
        // getInt returns 0 for a missing key, so absent totals count as zero; a missing "profile"
        // list leaves profiles null.
        sumA = bundle.getInt("a");
        sumB = bundle.getInt("b");
        sumC = bundle.getInt("c");
        profiles = bundle.getStringArrayList("profile");
    }

    /**
     * The extra keys written here, "profile", "a", "b" and "c", must match the ones read in
     * handleExtras.
     */
    public static Intent newIntent(Context context, int sumA,  int sumB, int sumC, ArrayList<String> profiles) {
        Intent intent = new Intent(context, EvaluateDrinkTestActivity.class);
        intent.putStringArrayListExtra("profile",profiles);
        intent.putExtra("a", sumA);
        intent.putExtra("b", sumB);
        intent.putExtra("c",sumC);
        return intent;
    }

}
