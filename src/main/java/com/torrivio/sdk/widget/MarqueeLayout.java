/*
 * Scrolls children from right to left in a loop. A linear ValueAnimator runs from 1 to -1 over
 * DURATION_MS and repeats forever, and each frame sets every child's translationX. startMarquee
 * cancels any running animator first, so repeated calls do not stack. Detaching from the window
 * also cancels it.
 */
package com.torrivio.sdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * 信息流跑马灯：把广告视图从右向左循环滚过容器
 */
public class MarqueeLayout extends FrameLayout {

    private static final long DURATION_MS = 8000;

    private ValueAnimator animator;

    public MarqueeLayout(Context context) {
        super(context);
    }

    public void startMarquee() {
        stopMarquee();
        // The range 1 to -1 is a fraction of a width: 1 is one width to the right and -1 is one
        // width to the left.
        animator = ValueAnimator.ofFloat(1f, -1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // The larger of the layout and child widths is used, so a child at the left
                    // edge starts and ends fully outside. With a 1080 px layout and a 600 px
                    // child, the value 0.5 gives 540 px.
                    child.setTranslationX(fraction * Math.max(getWidth(), child.getWidth()));
                }
            }
        });
        animator.start();
    }

    private void stopMarquee() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is stopped before the view detaches, so frames no longer touch children of
        // a detached layout.
        stopMarquee();
        super.onDetachedFromWindow();
    }
}
