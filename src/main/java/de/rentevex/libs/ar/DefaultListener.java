package de.rentevex.libs.ar;

import com.nineoldandroids.animation.Animator;

/**
 * Animation listener that does nothing, so callers override only the callbacks they need. It is
 * the listener type YoYo's withListener takes.
 */
public class DefaultListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
