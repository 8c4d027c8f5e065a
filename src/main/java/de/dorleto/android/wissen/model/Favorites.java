/*
 * Plain value object for a favorites entry: the Intent to launch, its title and text, and a
 * drawable resource id. toString lists all four fields, printing the Intent through its own
 * toString.
 */
package de.dorleto.android.wissen.model;

import android.content.Intent;

public class Favorites {
    public Intent intent;
    public String text;
    public String title;
    public int resDrawable;

    public Favorites(Intent intent, String text, String title, int resDrawable) {
        this.intent = intent;
        this.text = text;
        this.title = title;
        this.resDrawable = resDrawable;
    }

    @Override
    public String toString() {
        return "Favorites{" +
                "intent=" + intent +
                ", text='" + text + '\'' +
                ", title='" + title + '\'' +
                ", resDrawable=" + resDrawable +
                '}';
    }
}
