// Stand-in for PlugPDF's password prompt (com.epapyrus.plugpdf.PasswordDialog); no registry serves PlugPDF.
package com.epapyrus.plugpdf;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for a document's password; OK hands the typed text to onInputtedPassword.
 */
public abstract class PasswordDialog {
    private final Context mContext;

    public PasswordDialog(Context context) {
        mContext = context;
    }

    public abstract void onInputtedPassword(String password);

    public void show() {
        final EditText input = new EditText(mContext);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(mContext)
                .setTitle("Password")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onInputtedPassword(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
