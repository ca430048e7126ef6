// Stand-in for the CircularReveal library (not served): the platform's circular reveal on API 21+; below that an animator with no visible effect, so its listeners still run.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

public class ViewAnimationUtils {
    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        if (Build.VERSION.SDK_INT >= 21) {
            return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
        }
        return ValueAnimator.ofFloat(startRadius, endRadius);
    }
}
