/*
 * Result screen for the two-part relaxation test. The extras carry the answered Test, a part
 * index, an edition and the two flags from the first part. For index 0 it runs
 * RelaxationFirstEvaluator, keeps that evaluator's two 0/1 flags and shows the next button. For
 * any other index it runs RelaxationLastEvaluator with the flags it received and hides the button.
 * nextClick opens TestRelaxationActivity for the following part and carries the flags along, so
 * the last evaluation can combine all four.
 */
package de.dorleto.android.wissen.ui.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.model.Test;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

public class EvaluateRelaxationTestActivity extends BaseToolbarActivity {

    @Bind(R.id.evaluate_result)
    TextView evaluateResult;
    @Bind(R.id.evaluate_title)
    TextView evaluateTitle;
    @Bind(R.id.evaluate_next)
    Button evaluateNext;
    /**
     * The answered test; the evaluators read its questions and its profile list.
     */
    protected Test test;

    private int index;
    private String edition;
    /**
     * First-part flags: read from the extras, overwritten in onCreate when index is 0, and
     * forwarded by nextClick.
     */
    int sum1;
    int sum2;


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
        // Binding has to come before the evaluation below, which writes to the bound views.
        ButterKnife.bind(this);

        setUpBtn();

        if(index == 0) {
            RelaxationFirstEvaluator evaluator = new RelaxationFirstEvaluator();
            evaluator.setTest(test);
            evaluator.evaluate();
            // Copied after evaluate so nextClick can forward them; after sum each one is 0 or 1.
            sum1 = evaluator.sum1;
            sum2 = evaluator.sum2;
            evaluateNext.setVisibility(View.VISIBLE);
            evaluateResult.setText(evaluator.getProfile());
        } else {
            // Uses the flags that arrived in the extras; missing keys read as 0.
            RelaxationLastEvaluator evaluator = new RelaxationLastEvaluator(sum1,sum2);
            evaluator.setTest(test);
            evaluator.evaluate();
            evaluateNext.setVisibility(View.GONE);
            evaluateResult.setText(evaluator.getProfile());
        }

        evaluateTitle.setText("Erholungstypentest");
    }

    @OnClick(R.id.evaluate_next)
    public void nextClick(View view) {
        // Starts the second part with index+1 and the first part's flags computed in onCreate.
        startActivity(TestRelaxationActivity.newIntent(this,edition,true,index+1,sum1,sum2));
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
        test = bundle.getParcelable("test");
        index = bundle.getInt("index");
        edition = bundle.getString("edition");
        sum1 = bundle.getInt("sum1");
        sum2 = bundle.getInt("sum2");
    }

    /**
     * The keys must match handleExtras, and the test travels as a Parcelable because handleExtras
     * reads it back with getParcelable.
     */
    public static Intent newIntent(Context context, Test test,int index,String edition,int sum1, int sum2) {
        Intent intent = new Intent(context, EvaluateRelaxationTestActivity.class);
        intent.putExtra("test",test);
        intent.putExtra("index",index);
        intent.putExtra("edition",edition);
        intent.putExtra("sum1",sum1);
        intent.putExtra("sum2",sum2);
        return intent;
    }
}
