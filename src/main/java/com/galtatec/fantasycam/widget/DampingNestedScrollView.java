/*
 * A NestedScrollView that, when enabled, lets the user drag past the top or bottom edge. The view
 * follows the finger at a third of the distance, and on release a spring pulls its translation
 * back to zero. Pulling down at the top raises a companion view's alpha and, past 150 dp of finger
 * travel, posts a delayed refresh callback. Pulling up at the bottom calls a load-more callback.
 * dragStartY is shared by the move handler, the release handler and the posted refresh runnable,
 * with 0 meaning no edge drag is being tracked. When damping is disabled, every event goes
 * straight to NestedScrollView.
 */
package com.galtatec.fantasycam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.dmcbig.mediapicker.utils.ScreenUtils;

public class DampingNestedScrollView extends NestedScrollView {

    /**
     * Raw screen Y where the current edge drag began. The first edge MOVE sets it, and a release
     * or a drag back past the start clears it to 0.
     */
    private float dragStartY;

    private SpringAnimation translationSpring;

    /**
     * Measured in raw finger pixels, not translation, and only the bottom pull uses it. The top
     * pull uses 150 dp instead.
     */
    private final int triggerDistance = 50;

    /**
     * 用来执行动效的view
     */
    private View dampingView = null;

    private DampingListener dampingListener = null;

    private boolean dampingEnabled = false;

    private Context context;

    /**
     * Non-null while a refresh is posted, so one drag posts at most once. It is removed and
     * cleared on UP or CANCEL.
     */
    private Runnable pendingTrigger = null;

    public DampingNestedScrollView(@NonNull Context context) {
        super(context);
        this.context = context;
        initSpring();
    }

    public DampingNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSpring();
    }

    public DampingNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSpring();
    }

    private void initSpring() {
        translationSpring = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0);
        // A damping ratio above 1 is overdamped, so the view settles back at translationY 0
        // without bouncing past it.
        translationSpring.getSpring().setStiffness(1000);
        translationSpring.getSpring().setDampingRatio(2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Disabled by default, so the view scrolls as a plain NestedScrollView until
        // setDampingEnabled(true) is called.
        if (!dampingEnabled) return super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                if (getScrollY() <= 0) {

                    if (dragStartY == 0) {
                        dragStartY = event.getRawY();
                    }

                    if (event.getRawY() - dragStartY >= 0) {
                        // Dividing by 3 gives the pull its resistance: 90 px of finger travel
                        // moves the view 30 px.
                        setTranslationY((event.getRawY() - dragStartY) / 3);


                        if (dampingView != null) {
                            // Alpha follows translation over ScreenUtils.dp2px(context,150),
                            // capped at 0.6. If that value were 300, a 90 px translation gives
                            // 0.3.
                            float ratio = ((event.getRawY() - dragStartY) / 3) / ScreenUtils.dp2px(context,150);
                            if (ratio < 0.6) {
                                dampingView.setAlpha(ratio);
                            } else {
                                dampingView.setAlpha(0.6f);
                            }
                        }

                        // The trigger uses raw finger distance, while alpha uses translation, a
                        // third of it. The refresh is therefore armed when the alpha ratio reaches
                        // about 0.33, well before the 0.6 cap.
                        if ((event.getRawY() - dragStartY) > ScreenUtils.dp2px(context,150) && dampingListener != null) {

                            if (pendingTrigger == null) {
                                pendingTrigger = new Runnable() {
                                    public void run()
                                    {
                                        // Dragging back above the start clears dragStartY without
                                        // removing this callback. This check skips the refresh in
                                        // that case.
                                        if (dragStartY != 0) {
                                            dampingListener.onRefresh();
                                        }
                                    }
                                };

                                // The 50 ms delay means the refresh fires only if the finger stays
                                // down that long past the threshold. An earlier UP or CANCEL
                                // removes it.
                                getHandler().postDelayed(pendingTrigger, 50);
                            }
                        }

                        // Consuming the MOVE stops NestedScrollView from also scrolling or
                        // flinging while the view is being translated.
                        return true;
                    } else {

                        // A drag back past its start ends the overscroll. The translation snaps to
                        // 0 and normal scrolling takes over from this event.
                        dragStartY = 0;
                        translationSpring.cancel();
                        setTranslationY(0);

                        return super.onTouchEvent(event);
                    }

                } else if (getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {
                    // Reached when the viewport bottom meets the measured height of child 0, that
                    // is, the content is scrolled to its end.
                    if (dragStartY == 0) {
                        dragStartY = event.getRawY();
                    }

                    if (event.getRawY() - dragStartY <= 0) {
                        // A negative translation moves the whole view up, mirroring the top pull.
                        setTranslationY((event.getRawY() - dragStartY) / 3);


                        // This branch only runs with a drag of 0 or less. onLoadMore fires on
                        // every MOVE pulled past triggerDistance, and listeners must tolerate
                        // repeats.
                        if ((event.getRawY() - dragStartY) < -triggerDistance && dampingListener != null)
                            dampingListener.onLoadMore();

                        return true;
                    } else {

                        dragStartY = 0;
                        translationSpring.cancel();
                        setTranslationY(0);

                        return super.onTouchEvent(event);
                    }
                }


                return super.onTouchEvent(event);

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // The spring starts only if the view is displaced. dragStartY is then reset, so
                // the next drag captures a fresh start.
                if (getTranslationY() != 0) translationSpring.start();
                dragStartY = 0;

                // Cancelling here stops a refresh from firing after the user has already let go
                // within the 50 ms window.
                if (pendingTrigger != null) {
                    this.getHandler().removeCallbacks(pendingTrigger);
                    pendingTrigger = null;
                }

                return super.onTouchEvent(event);

            default:
                return super.onTouchEvent(event);
        }

    }

    public void setDampingListener(DampingListener dampingListener) {
        this.dampingListener = dampingListener;
    }

    /**
     * This view's alpha tracks the top pull, between 0 and 0.6. With null, no view is faded.
     */
    public void setDampingView(View dampingView) {
        this.dampingView = dampingView;
    }

    public void setDampingEnabled(boolean enabled) {
        dampingEnabled = enabled;
    }

    /**
     * onRefresh runs from the runnable posted to the view's handler. onLoadMore runs directly
     * inside onTouchEvent.
     */
    public interface DampingListener {
        void onRefresh();

        void onLoadMore();
    }
}
