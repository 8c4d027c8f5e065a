/*
 * Scores the second part of the relaxation test and picks the final profile. The constructor takes
 * the two 0/1 flags from the first part. sum adds the solution values of the first five questions
 * into sum3 and those of the rest into sum4, maps each total through a lookup, and reduces it to a
 * 0/1 flag, with 5 or more giving 1. getProfile then chooses among fifteen profile strings from
 * all four flags, so evaluate must run before it.
 */
package de.dorleto.android.wissen.ui.test;

import de.dorleto.android.wissen.model.Question;
import de.dorleto.android.wissen.model.Test;

public class RelaxationLastEvaluator implements ITestEvaluator {

    private int sum1 = 0;
    /**
     * The constructor is the only one and always assigns sum1 and sum2, so these defaults never
     * reach getProfile.
     */
    private int sum2 = 1;
    private int sum3 = 0;
    private int sum4 = 0;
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
        // The flags 1,0,0,1 have no profile of their own and share profile[6] with 1,0,0,0; only
        // 0,0,0,0 falls through to profile[14]. test.profile needs fifteen entries.
        return sum1 == 1 && sum2 == 1 && sum3 == 1 && sum4 == 1 ? test.profile.get(0) :
                sum1 == 1 && sum2 == 1 && sum3 == 1 && sum4 == 0 ? test.profile.get(1) :
                        sum1 == 1 && sum2 == 1 && sum3 == 0 && sum4 == 1 ? test.profile.get(2) :
                                sum1 == 1 && sum2 == 1 && sum3 == 0 && sum4 == 0 ? test.profile.get(3) :
                                        sum1 == 1 && sum2 == 0 && sum3 == 1 && sum4 == 1 ? test.profile.get(4) :
                                                sum1 == 1 && sum2 == 0 && sum3 == 1 && sum4 == 0 ? test.profile.get(5) :
                                                        sum1 == 1 && sum2 == 0 && sum3 == 0 ? test.profile.get(6) :
                                                                sum1 == 0 && sum2 == 1 && sum3 == 1 && sum4 == 1 ? test.profile.get(7) :
                                                                        sum1 == 0 && sum2 == 1 && sum3 == 1 && sum4 == 0 ? test.profile.get(8) :
                                                                                sum1 == 0 && sum2 == 1 && sum3 == 0 && sum4 == 1 ? test.profile.get(9) :
                                                                                        sum1 == 0 && sum2 == 1 && sum3 == 0 && sum4 == 0 ? test.profile.get(10) :
                                                                                                sum1 == 0 && sum2 == 0 && sum3 == 1 && sum4 == 1 ? test.profile.get(11) :
                                                                                                        sum1 == 0 && sum2 == 0 && sum3 == 1 && sum4 == 0 ? test.profile.get(12) :
                                                                                                                sum1 == 0 && sum2 == 0 && sum3 == 0 && sum4 == 1 ? test.profile.get(13) :
                                                                                                                        test.profile.get(14);
    }

    /**
     * The first-part flags are expected to be 0 or 1. Any other value matches none of the listed
     * combinations and falls through to profile[14].
     */
    public RelaxationLastEvaluator(int sum1, int sum2) {
        this.sum1 = sum1;
        this.sum2 = sum2;
    }

    /**
     * Adds onto sum3 and sum4 as they stand, so each instance should run it only once.
     */
    public void sum() {
        int index = 0;
        for (Question question : test.questions) {
            if (index < 5) {
                sum3 += question.solution;
            } else {
                sum4 += question.solution;
            }
            index++;
        }

        // Unlike the first part, a total of 1 already maps to scale 1 here. Totals below 0 or
        // above 15 pass through unchanged. For example, 10 maps to 6 and then flag 1.
        switch (sum3) {
            case 0:
                sum3 = 0;
                break;
            case 1:
            case 2:
            case 3:
                sum3 = 1;
                break;
            case 4:
                sum3 = 2;
                break;
            case 5:
            case 6:
                sum3 = 3;
                break;
            case 7:
            case 8:
                sum3 = 4;
                break;
            case 9:
                sum3 = 5;
                break;
            case 10:
            case 11:
                sum3 = 6;
                break;
            case 12:
            case 13:
                sum3 = 7;
                break;
            case 14:
                sum3 = 8;
                break;
            case 15:
                sum3 = 9;
                break;
        }

        // A total of 0 maps to 1, and totals 1 to 9 map to themselves. A total above 9 matches no
        // case and stays as it is, so the flag ends up 1 for every total of 5 or more.
        switch (sum4) {
            case 0:
            case 1:
                sum4 = 1;
                break;
            case 2:
                sum4 = 2;
                break;
            case 3:
                sum4 = 3;
                break;
            case 4:
                sum4 = 4;
                break;
            case 5:
                sum4 = 5;
                break;
            case 6:
                sum4 = 6;
                break;
            case 7:
                sum4 = 7;
                break;
            case 8:
                sum4 = 8;
                break;
            case 9:
                sum4 = 9;
        }

        // For example, a raw sum3 of 8 maps to 4 and gives 0, while 9 maps to 5 and gives 1.
        if (sum3 <= 4) {
            sum3 = 0;
        } else if (sum3 >= 5) {
            sum3 = 1;
        }

        if (sum4 <= 4) {
            sum4 = 0;
        } else if (sum4 >= 5) {
            sum4 = 1;
        }

    }
}
