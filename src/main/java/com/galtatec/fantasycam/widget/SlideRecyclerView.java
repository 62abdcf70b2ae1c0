/*
 * A RecyclerView in which a row can be dragged sideways to reveal a menu held as the row's second
 * child. On ACTION_DOWN, interception finds the row under the finger, snaps any other row that is
 * open back shut, and records the menu's width. On ACTION_MOVE it claims the gesture once
 * horizontal speed or distance dominates. From then on onTouchEvent scrolls the row's contents
 * within 0..maxScroll, and on ACTION_UP it starts a Scroller animation that computeScroll plays
 * out to fully open or fully closed. The swipe fields are set during interception and read and
 * reset in onTouchEvent. The layout manager must be a LinearLayoutManager, because it is cast to
 * one to find the first visible position.
 */
package com.galtatec.fantasycam.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    private static final String TAG = "SlideRecyclerView";
    private static final int NO_POSITION = -1;
    /**
     * Measured in pixels per second, since every velocity is computed with units of 1000.
     */
    private static final int VELOCITY_THRESHOLD = 600;
    /**
     * Equal to NO_POSITION; maxScroll also reuses -1 to mean the row has no menu.
     */
    private static final int INVALID_POSITION = -1;

    private Scroller scroller;
    private Rect childHitRect;
    private VelocityTracker velocityTracker;

    /**
     * Set during interception once a horizontal drag is recognised, which sends the rest of the
     * gesture down onTouchEvent's swipe branch.
     */
    private boolean isSwiping;
    /**
     * Kept after the gesture ends, so the next ACTION_DOWN on a different row can close this one
     * and computeScroll can keep animating it.
     */
    private ViewGroup swipedItem;
    private int touchSlop;
    private int swipePosition;
    /**
     * Width of the row's menu child, the largest horizontal scroll allowed, or -1 when the row has
     * no menu and must not be dragged.
     */
    private int maxScroll;

    private float lastX;
    private float downX;
    private float downY;


    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    // 回收速度追踪器
    private void resetVelocityTracker(){
        // Recycling returns the tracker to the system pool, and nulling it makes trackMovement
        // obtain a fresh one for the next gesture.
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //记录速度
    private void trackMovement(MotionEvent event){
        if (velocityTracker == null){
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    // 滑动回弹复位
    public void resetSwipedItem(){
        if (swipedItem != null && swipedItem.getScrollX() != 0){
            // Jumps straight back to closed without animating.
            swipedItem.scrollTo(0,0);
        }
    }

    @Override
    public void computeScroll() {
        // The Scroller only computes positions; each frame applies the current one to the dragged
        // row and invalidates to schedule the next frame, until the animation finishes.
        if (scroller.computeScrollOffset()) {
            swipedItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    // 事件拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();

        // 速度追踪
        trackMovement(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running animation leaves the row where it is, so a new drag continues
                // from that offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                downX = lastX = x;
                downY = y;
                isSwiping = false;

                swipePosition = findItemPosition(x, y);

                if (swipePosition != NO_POSITION) {

                    // 获取当前条目
                    View lastItem = swipedItem;
                    // The adapter position minus the first visible position gives the child index,
                    // e.g. position 12 with 10 first visible gives child 2; the cast requires each
                    // row's root to be a ViewGroup.
                    swipedItem = (ViewGroup) getChildAt(swipePosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());

                    // 回弹优化
                    if (lastItem != null && swipedItem != lastItem && lastItem.getScrollX() != 0) {
                        lastItem.scrollTo(0, 0);
                    }

                    // Only a row with exactly two children gets a menu width; any other row is
                    // given -1 and cannot be dragged.
                    if (swipedItem.getChildCount() == 2) {
                        // 有侧滑布局
                        maxScroll = swipedItem.getChildAt(1).getWidth();
                    } else {
                        maxScroll = NO_POSITION;
                    }
                }
                break;


            case MotionEvent.ACTION_MOVE:
                // 速度跟踪
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();

                // A fast, mostly horizontal fling is intercepted at once, e.g. an x velocity of
                // -800 against a y velocity of 200; otherwise the finger must have moved at least
                // touchSlop and more sideways than vertically.
                if (Math.abs(xVelocity) > VELOCITY_THRESHOLD && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSwiping = true;
                    return true;
                } else if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSwiping = true;
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                resetVelocityTracker();
                break;
        }

        // Anything not claimed above goes to RecyclerView's own interception, which keeps normal
        // vertical scrolling.
        return super.onInterceptTouchEvent(e);
    }

    /**
     * 寻找该坐标下的条目位置
     * @param x 横坐标
     * @param y 纵坐标
     * @return 条目位置，未找到时返回 -1
     */
    public int findItemPosition(int x, int y){
        //findFirstVisibleItemPosition()获取当前第一个可见的索引
        int firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

        // Reused across calls to avoid allocating a Rect on every touch.
        if (childHitRect == null) {
            childHitRect = new Rect();
        }

        // 倒叙遍历，因为Z-index
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(childHitRect);//获取子View在父布局中的区域存在传进去的 Rect 中
                if (childHitRect.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }

        return INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isSwiping && swipePosition != NO_POSITION) {
            float x = e.getX();

            trackMovement(e);

            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (maxScroll != NO_POSITION) {
                        // dx is positive when the finger moves left, which raises scrollX and
                        // reveals the menu; a move that would leave the range (0, maxScroll] is
                        // skipped entirely rather than clamped, e.g. scrollX 90, maxScroll 100 and
                        // dx 20 does nothing, yet lastX still advances.
                        float dx = lastX - x;
                        if (swipedItem.getScrollX() + dx <= maxScroll && swipedItem.getScrollX() + dx > 0) {
                            swipedItem.scrollBy((int) dx, 0);
                        }
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (maxScroll != NO_POSITION) {
                        int currScrollX = swipedItem.getScrollX();

                        // velocity
                        velocityTracker.computeCurrentVelocity(1000);
                        float xVelocity = velocityTracker.getXVelocity();

                        // A leftward fling opens the menu and a rightward one closes it; the
                        // duration in milliseconds equals the distance left to travel, e.g. 40
                        // pixels gives 40 ms.
                        if (xVelocity < -VELOCITY_THRESHOLD) {
                            // expand menu
                            scroller.startScroll(currScrollX, 0, maxScroll - currScrollX, 0, Math.abs(maxScroll - currScrollX));
                        } else if (xVelocity >= VELOCITY_THRESHOLD) {
                            // collapse menu
                            scroller.startScroll(currScrollX, 0, -currScrollX, 0, Math.abs(currScrollX));
                        } else {
                            // A slow release snaps to the nearer end, e.g. with maxScroll 200 a
                            // scrollX of 120 is at least 100, so the menu opens.
                            if (currScrollX >= maxScroll / 2) {
                                // expand menu
                                scroller.startScroll(currScrollX, 0, maxScroll - currScrollX, 0, Math.abs(maxScroll - currScrollX));
                            } else {
                                // collapse menu
                                scroller.startScroll(currScrollX, 0, -currScrollX, 0, Math.abs(currScrollX));
                            }
                        }
                        invalidate();
                    }

                    // Clears the per-gesture state but keeps swipedItem, so the row can still be
                    // animated and closed later.
                    maxScroll = NO_POSITION;
                    isSwiping = false;
                    swipePosition = NO_POSITION;

                    // recycle
                    resetVelocityTracker();
                    break;
            }
            return true;
        }

        // Any touch that is not a menu drag snaps an open row shut and drops the tracker before
        // normal RecyclerView handling.
        resetSwipedItem();
        resetVelocityTracker();
        return super.onTouchEvent(e);
    }
}
