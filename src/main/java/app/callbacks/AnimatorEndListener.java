/*
 * Animator end callback whose behaviour is fixed by a type code at construction. target is held as
 * a plain Object and is cast to the class that code expects only when the animation ends, so a
 * mismatched pair fails there with ClassCastException.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calvofen.jesus.PlayArea;

/**
 * Type 0 hides the play area's help animation; any other type does nothing.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public AnimatorEndListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Object target = this.target;
        switch (type) {
            case 0:
                super.onAnimationEnd(animator);
                ((PlayArea) target).hideHelpAnimation();
                break;
            default:
                break;
        }
    }
}
