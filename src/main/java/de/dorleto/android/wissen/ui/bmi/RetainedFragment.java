/*
 * Headless fragment that keeps the last BMI, weight and height across activity recreation, because
 * onCreate sets setRetainInstance(true). Only the BMI can be read back; weight and height are
 * write-only here.
 */
package de.dorleto.android.wissen.ui.bmi;

import android.app.Fragment;
import android.os.Bundle;

public class RetainedFragment extends Fragment {
    private int mBmi;
    private int mWeight;
    private int mHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields when the activity is recreated on a
        // configuration change, but not when the process dies.
        setRetainInstance(true);
    }

    public void setBmi(int bmi) {
        mBmi = bmi;
    }

    public int getBmi() {
        return mBmi;
    }

    public void setWeight(int weight) {
        mWeight = weight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
