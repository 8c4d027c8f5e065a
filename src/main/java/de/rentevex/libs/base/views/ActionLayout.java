/*
 * Builds a horizontal row of icon buttons. Each addAction call appends one ImageButton made from
 * an IntentAction, which bundles the context to start from, the intent, the icon resource and an
 * enabled flag. Every button gets the same weight, so the buttons share the row's width.
 */
package de.rentevex.libs.base.views;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Row of equally wide icon buttons, each starting its intent when clicked.
 */
public class ActionLayout extends LinearLayout {

    public ActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * A disabled action is shown dimmed and ignores clicks.
     */
    public void addAction(final IntentAction action) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(action.icon);
        // Resource 0 removes the default button background, leaving only the icon.
        button.setBackgroundResource(0);
        button.setEnabled(action.enabled);
        button.setAlpha(action.enabled ? 1f : 0.3f);
        // Starts the activity from the action's own context rather than from this layout's
        // context.
        button.setOnClickListener(v -> action.context.startActivity(action.intent));
        // Zero width with weight 1 splits the width evenly; with four actions, each button gets a
        // quarter.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public static class IntentAction {
        final Context context;
        final Intent intent;
        final int icon;
        final boolean enabled;

        public IntentAction(Context context, Intent intent, @DrawableRes int icon) {
            this(context, intent, icon, true);
        }

        public IntentAction(Context context, Intent intent, @DrawableRes int icon, boolean enabled) {
            this.context = context;
            this.intent = intent;
            this.icon = icon;
            this.enabled = enabled;
        }
    }
}
