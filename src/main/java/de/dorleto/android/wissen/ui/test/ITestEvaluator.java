/*
 * Scoring contract: supply a Test, run evaluate, and then read the chosen profile text.
 */
package de.dorleto.android.wissen.ui.test;

import de.dorleto.android.wissen.model.Test;

public interface ITestEvaluator {

    void setTest(Test test);
    void evaluate();
    String getProfile();
}
