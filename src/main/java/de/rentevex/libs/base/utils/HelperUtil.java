/*
 * Shows small modal alert dialogs and derives a directory name from a URL. Each dialog method
 * builds an AlertDialog on the given context, shows it at once and returns the shown dialog. Its
 * action runs only on a positive-button press, and a negative button, where present, just closes
 * the dialog.
 */
package de.rentevex.libs.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.marvinlabs.intents.MediaIntents;

public class HelperUtil {
    public static AlertDialog startBrowser(final Context context, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Zur Darstellung des Inhaltes verlassen Sie die App. Der gewählte Inhalt wird über Ihren mobilen Browser dargestellt.");
        builder.setTitle("Hinweise");
        // The URL is opened only after the user confirms, through a browser intent from the
        // MediaIntents library.
        builder.setPositiveButton("Inhalt anzeigen", (dialog, which) -> context.startActivity(MediaIntents.newOpenWebBrowserIntent(url)));
        builder.setNegativeButton("Nein", null);
        builder.create();
        return builder.show();
    }

    public static AlertDialog download(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Möchten Sie Ihren Download abbrechen?");
        builder.setTitle("Download");
        // Confirming finishes the activity, so the context passed in must be an Activity or the
        // cast fails on that click.
        builder.setPositiveButton("Ja", (dialog, which) -> ((Activity) context).finish());
        builder.setNegativeButton("Nein", null);
        builder.create();
        return builder.show();
    }

    public static AlertDialog showDialog(final Context context, String titel, String nachricht) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titel);
        builder.setMessage(nachricht);
        builder.setPositiveButton("OK", (DialogInterface dialog, int which) -> dialog.dismiss());
        builder.create();
        return builder.show();
    }

    public static String getDirNameFromUrl(String url) {
        String zipfile = url.substring(url.lastIndexOf('/') + 1, url.length());
        // Takes the last path segment and drops its final extension, so "a/b/e1.zip" gives "e1"
        // and "a/b/e1.tar.gz" gives "e1.tar". A segment with no dot makes lastIndexOf return -1,
        // and substring then throws.
        return zipfile.substring(0, zipfile.lastIndexOf('.'));
    }
}
