/*
 * Maps one total score to one of three profile strings; both are supplied through the two-argument
 * setTest.
 */
package de.dorleto.android.wissen.ui.test;

import de.dorleto.android.wissen.model.Test;

import java.util.ArrayList;
import java.util.List;

public class InternetAddictionEvaluator  implements ITestEvaluator {

    int sum = 0;
    protected List<String> profiles;


    @Override
    public void setTest(Test test) {
    }

    @Override
    public void evaluate() {

    }

    public void setTest(int sum,ArrayList<String> profiles) {

        this.sum = sum;
        this.profiles = profiles;
    }

    @Override
    public String getProfile() {
        // Each band includes its upper bound: 14 or less gives profiles[0], 15 to 20 gives
        // profiles[1], and 21 or more gives profiles[2]. For example, 20 gives profiles[1].
        return sum <= 14 ? profiles.get(0) :
                sum <= 20 ? profiles.get(1) :
                        profiles.get(2);
    }




}
