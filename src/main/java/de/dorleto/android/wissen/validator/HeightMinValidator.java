package de.dorleto.android.wissen.validator;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;

public class HeightMinValidator extends Validator {

    public HeightMinValidator(String message){
        super(message);
    }

    public boolean isValid(EditText editText) {
        // Passes only when the text parses as an integer of at least 140; empty or non-numeric text
        // fails.
        try {
            return editText.getText() != null && Integer.valueOf(editText.getText().toString()) >= 140;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
