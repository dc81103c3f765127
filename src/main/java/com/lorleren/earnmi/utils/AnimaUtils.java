/*
 * Runs short property animations on a View: a scale pop, a horizontal slide, a fade out and back
 * in, and height changes that open or fold a view. The open and close helpers build on
 * createDropAnim, which rewrites the view's layout height on every frame. animClose hides the view
 * once its height reaches zero.
 */
package com.lorleren.earnmi.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

public class AnimaUtils {
         public void scaleView(View v){
         // Both axes grow from 80% to full size together over 100 ms, so the view pops back to its
         // normal size.
         ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX",0.8f,1.0F);
         ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY",0.8f,1.0F);

         scaleX.setInterpolator(new AccelerateInterpolator());
         scaleY.setInterpolator(new AccelerateInterpolator());

         AnimatorSet as = new AnimatorSet();
             as.play(scaleX).with(scaleY);

             as.setDuration(100);

             as.start();
          }

    /**
     * @param view 执行动画的View
     * @param x1 开始位置点
     * @param x2 结束位置点
     * */
          public void translationView(View view,int x1,int x2){
                // Animates translationX, a pixel offset from the laid-out position, from x1 to x2
                // over 150 ms.
                ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX",x1,x2);
                translation.setInterpolator(new AccelerateInterpolator());

                AnimatorSet as = new AnimatorSet();
                as.play(translation);
                as.setDuration(150);
                as.start();
          }




    public AnimatorSet alphaView(View v, Animator.AnimatorListener animatorListener){
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(v, "alpha",1.0F,0.1F);
        // The set plays fadeOut and then fadeIn. setDuration on an AnimatorSet applies to each
        // child, so each phase lasts 1000 ms, the whole run takes 2000 ms, and the view ends fully
        // opaque.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(v, "alpha",0.1f,1.0F);

        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeIn.setInterpolator(new AccelerateInterpolator());

        AnimatorSet as = new AnimatorSet();
        as.play(fadeOut).before(fadeIn);

        as.setDuration(1000);

        as.start();
        as.addListener(animatorListener);
        return  as;
    }


    public  void animOpen(View mFoldView, Activity activity) {
        mFoldView.setVisibility(View.VISIBLE);



        // The open height is 40 dp converted to pixels. The view is made visible first so that the
        // growth from 0 is seen.
        int h =  ScreenUtil.dip2px(activity,40);

        ValueAnimator valueAnimator = createDropAnim(mFoldView, 0, h);

        valueAnimator.start();
    }

    public  void animClose(View view, Activity activity) {
        // Collapse always starts from 40 dp, not from the view's current height. The view is set
        // to GONE at the end so the zero-height view takes no layout space.
        int origHeight = ScreenUtil.dip2px(activity,40);
        ValueAnimator animator = createDropAnim(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public  void rubbingOpen(View mFoldView, Activity activity) {
        mFoldView.setVisibility(View.VISIBLE);


        // Same as animOpen, but grows to 50 dp.
        int h =  ScreenUtil.dip2px(activity,50);

        ValueAnimator valueAnimator = createDropAnim(mFoldView, 0,h);

        valueAnimator.start();
    }

    public ValueAnimator createDropAnim(View view, int start, int end) {
        // No duration is set, so the ValueAnimator default of 300 ms applies. The view must
        // already have layout params, since each frame writes into them.
        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = value;
            view.setLayoutParams(layoutParams);
        });
        return animator;
    }

}
