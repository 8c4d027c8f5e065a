/*
 * Form-field validator built on a regular expression of exactly eight ASCII letters or digits.
 */
package de.dorleto.android.wissen.validator;

import com.andreabaccega.formedittextvalidator.RegexpValidator;

public class CodeValidator extends RegexpValidator {

    public CodeValidator(String message){
        super(message, "[a-zA-Z0-9]{8}");
    }

}
