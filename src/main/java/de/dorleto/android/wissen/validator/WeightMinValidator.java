package de.dorleto.android.wissen.validator;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;

public class WeightMinValidator extends Validator {

    public WeightMinValidator(String message){
        super(message);
    }

    public boolean isValid(EditText editText) {
        // Passes only when the text parses as an integer of at least 50; empty or non-numeric text
        // fails.
        try {
            return editText.getText() != null && Integer.valueOf(editText.getText().toString()) >= 50;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
