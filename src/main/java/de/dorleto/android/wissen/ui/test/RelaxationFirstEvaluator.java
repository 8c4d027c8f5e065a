/*
 * Scores the first part of the relaxation test. sum adds the solution values of the first five
 * questions into sum1 and those of the remaining questions into sum2. It maps each total through a
 * lookup to a scale value and then reduces that value to a 0/1 flag, with 5 or more giving 1.
 * getProfile picks one of four profile strings from the pair of flags, so evaluate must run first.
 */
package de.dorleto.android.wissen.ui.test;

import de.dorleto.android.wissen.model.Question;
import de.dorleto.android.wissen.model.Test;

public class RelaxationFirstEvaluator  implements ITestEvaluator {

    /**
     * These hold the raw totals during sum, then the scale values, and finally the 0/1 flags that
     * EvaluateRelaxationTestActivity copies out.
     */
    int sum1 = 0;
    int sum2 = 0;
    protected Test test;

    @Override
    public void setTest(Test test) {
        this.test = test;
    }

    @Override
    public void evaluate() {
        sum();
    }

    @Override
    public String getProfile() {
        // The flag pairs 1/1, 1/0 and 0/1 pick profiles 0 to 2, and 0/0 picks profile[3], so
        // test.profile needs four entries.
        return sum1 == 1 && sum2 == 1 ? test.profile.get(0) :
                sum1 == 1 && sum2 == 0 ? test.profile.get(1) :
                        sum1 == 0 && sum2 == 1 ? test.profile.get(2) :
                                test.profile.get(3);
    }


    /**
     * Totals are added onto the current field values, so a second call would start from the flags
     * left by the first.
     */
    public void sum() {
        int index = 0;
        for(Question question : test.questions) {
            if(index < 5) {
                sum1 +=  question.solution;
            } else {
                sum2 += question.solution;
            }
            index++;
        }

        // A total outside 0 to 15 matches no case and is left unchanged for the threshold step;
        // for example, 20 stays 20 and becomes flag 1.
        switch(sum1) {
            case 0:
            case 1:
                sum1 = 0;
                break;
            case 2:
            case 3:
                sum1 = 1;
                break;
            case 4:
            case 5:
                sum1 = 2;
                break;
            case 6:
                sum1 = 3;
                break;
            case 7:
            case 8:
                sum1 = 4;
                break;
            case 9:
                sum1 = 5;
                break;
            case 10:
            case 11:
                sum1 = 6;
                break;
            case 12:
            case 13:
                sum1 = 7;
                break;
            case 14:
                sum1 = 8;
                break;
            case 15:
                sum1 = 9;
                break;
        }

        // Lookup for the remaining questions. For example, a total of 7 becomes 5 and then flag 1,
        // while 6 becomes 4 and then flag 0.
        switch(sum2) {
            case 0:
            case 1:
            case 2:
                sum2 = 1;
                break;
            case 3:
            case 4:
                sum2 = 2;
                break;
            case 5:
                sum2 = 3;
                break;
            case 6:
                sum2 = 4;
                break;
            case 7:
                sum2 = 5;
                break;
            case 8:
                sum2 = 6;
                break;
            case 9:
                sum2 = 7;
                break;
            case 10:
            case 11:
                sum2 = 8;
                break;
            case 12:
                sum2 = 9;
        }

        // Scale values of 5 or more set the flag. For sum1 that means raw totals of 9 or more: 9
        // maps to 5 and gives 1, while 8 maps to 4 and gives 0.
        if(sum1 <= 4) {
            sum1 = 0;
        } else if(sum1 >= 5) {
            sum1 = 1;
        }

        if(sum2 <= 4) {
            sum2 = 0;
        } else if(sum2 >= 5) {
            sum2 = 1;
        }



    }
}
