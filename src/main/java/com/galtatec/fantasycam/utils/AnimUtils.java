/*
 * Runs card-flip style Y-axis rotations on views. startFlipAnimation spins one image a full turn.
 * startFlipAnimation2 alternates between a front image and a back layout: it turns the front image
 * edge-on or back into view, then swaps which one is shown. The static isFrontVisible flag records
 * which side is showing and is shared by every call, so all views flipped through
 * startFlipAnimation2 share one side state.
 */
package com.galtatec.fantasycam.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galtatec.fantasycam.R;

public class AnimUtils {

    /**
     * Toggled only in the animation end listener, and only while the activity is alive, so the
     * flag changes only after a flip completes.
     */
    static boolean isFrontVisible = true;

    public static void startFlipAnimation(ImageView iv) {
        // Makes a full turn from 0 to 360 degrees over 600 ms; it ends at 360, which looks the
        // same as the start.
        ObjectAnimator objectAnim = ObjectAnimator.ofFloat(iv, "rotationY", 0f, 360f);
        objectAnim.setDuration(600);
        objectAnim.start();
    }

    public static void startFlipAnimation2(Activity activity, ImageView mFrontImageIv, FrameLayout mBackLayout, ImageView mHeartIv) {
        if (activity == null) {
            return;
        }

        // Skips the flip for an activity that is finishing or destroyed, so no animation or Glide
        // load starts against it.
        if(!activity.isDestroyed() && !activity.isFinishing()) {


            float startDeg = 0, endDeg = 0;
            // If the front is showing, the front image turns from 0 to -90, ending edge-on, and
            // the end listener then reveals the back. If the back is showing, the front image
            // starts edge-on at 90 and turns to 0, so it swings back into view.
            if (isFrontVisible) {
                startDeg = 0;
                endDeg = -90;
            } else {
                startDeg = 90;
                endDeg = 0;
            }

            // Both branches animate the front image, so it is shown and the back is hidden before
            // the rotation starts. In the back-to-front case this hides the back at once.
            mBackLayout.setVisibility(View.GONE);
            mFrontImageIv.setVisibility(View.VISIBLE);

            mFrontImageIv.setRotationY(startDeg);

            ObjectAnimator objectAnim = ObjectAnimator.ofFloat(mFrontImageIv, "rotationY", startDeg, endDeg);
            objectAnim.setDuration(400);

            // The heart GIF is loaded into mHeartIv only when flipping from back to front.
            if (!isFrontVisible){
                Glide.with(activity)
                        .asGif()
                        .load(R.mipmap.icon_heart)
                        .into(mHeartIv);
            }

            objectAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    if (activity == null) {
                        return;
                    }

                    // The listener fires 400 ms later, when the activity may already be gone.
                    // Returning here also leaves isFrontVisible unchanged.
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }


                    isFrontVisible = !isFrontVisible;
                    mFrontImageIv.setVisibility(isFrontVisible ? View.VISIBLE : View.INVISIBLE);
                    mBackLayout.setVisibility(isFrontVisible ? View.INVISIBLE : View.VISIBLE);

                    // Resets the rotation to 0 so the front image faces square-on the next time it
                    // is shown; after a front-to-back flip it is invisible at this point.
                    mFrontImageIv.setRotationY(0);
                }
            });
            objectAnim.start();

        }
    }
}
