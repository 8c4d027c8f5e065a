/*
 * Picks one of three profile strings from three answer totals. The totals and the profile list
 * must be passed in through the four-argument setTest before getProfile is called.
 */
package de.dorleto.android.wissen.ui.test;

import de.dorleto.android.wissen.model.Test;

import java.util.ArrayList;
import java.util.List;

public class DrinkEvaluator  implements ITestEvaluator {

    int sumA = 0;
    int sumB = 0;
    int sumC = 0;
    protected List<String> profiles;


    @Override
    public void setTest(Test test) {
    }

    @Override
    public void evaluate() {

    }

    public void setTest(int sumA, int sumB, int sumC,ArrayList<String> profiles) {

        this.sumA = sumA;
        this.sumB = sumB;
        this.sumC = sumC;
        this.profiles = profiles;

    }

    @Override
    public String getProfile() {
        // Ties favour the earlier profile. A wins any tie it is part of, and B must strictly beat
        // A. For example, sums 3,3,1 give profiles[0], 2,4,4 give profiles[1], and 2,3,5 give
        // profiles[2]. The list needs at least three entries.
        return sumA >= sumB && sumA >= sumC ? profiles.get(0) :
                sumB > sumA && sumB >= sumC ? profiles.get(1) :
                        profiles.get(2);
    }




}
