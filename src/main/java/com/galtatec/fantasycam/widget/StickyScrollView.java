/*
 * Keeps a list of descendant views whose tag contains "sticky" and, on every layout and scroll,
 * picks the one that has scrolled past the top so it can be redrawn pinned there.
 * collectStickyViews fills stickyViews when children are added or on refresh. updateStickyView
 * chooses currentStickyView and computes stickyOffset so the next sticky view pushes it up.
 * dispatchDraw paints it over the content with an optional shadow. Touches on the pinned copy are
 * shifted so they reach the real view in the content, and the scroll state (idle, dragging,
 * settling) is derived from touch flags plus a delayed handler check and reported through
 * ScrollListener.
 */
package com.galtatec.fantasycam.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.fantasycam.R;

import java.util.ArrayList;

/**
 * A ScrollView that draws a child whose tag contains "sticky" stuck to the top of the view while
 * scrolling beyond it. Add "-hastransparancy" to the tag of a sticky view that has a transparent
 * background, and "-nonconstant" to the tag of a sticky view whose contents change while it is stuck.
 * <p/>
 * A shadow below the stuck View can be set with the attribute "stuckShadowDrawable", and its height
 * in pixels with "stuckShadowHeight".
 */
public class StickyScrollView extends DampingNestedScrollView {


    private static final boolean DEBUG_ENABLED = false;
    public static final String STICKY_TAG = "sticky";
    public static final String HAS_TRANSPARENCY_TAG = "-hastransparancy";
    public static final String NONCONSTANT_TAG = "-nonconstant";
    private static final int DEFAULT_SHADOW_DP = 10;
    private static final int MSG_SCROLL_CHECK = 1;
    private static final int SCROLL_CHECK_DELAY_MS = 80;
    /**
     * Filled in depth-first order by collectStickyViews; addView appends to it, while onLayout
     * rebuilds it from the first child.
     */
    public ArrayList<View> stickyViews;
    public View currentStickyView;
    /**
     * Zero or negative: how far the pinned view is pushed up because the next sticky view is
     * closer to the top than the pinned view's height.
     */
    public float stickyOffset;
    private Drawable shadowDrawable;
    private int shadowHeight;
    /**
     * Records an explicit setClipToPadding call; until one happens, onLayout forces clipToPadding
     * to true.
     */
    private boolean clipToPaddingSet;
    private boolean clipToPadding;
    private int stickyLeft;
    private ScrollListener scrollListener;
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent and cleared on UP or CANCEL; it decides between
     * the dragging and settling states.
     */
    private boolean isTouching = false;
    private int scrollState = ScrollListener.STATE_IDLE;
    /**
     * Polls the scroll position every SCROLL_CHECK_DELAY_MS. While a finger is down or scrollY
     * moved since the last check it reschedules itself, and once a check sees the same position
     * with no touch it reports idle. lastScrollY starts at MIN_VALUE, so the first check of a
     * sequence always reschedules.
     */
    private final Handler scrollHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        private int lastScrollY = Integer.MIN_VALUE;

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != MSG_SCROLL_CHECK) return false;
            int curY = getScrollY();
            // Example: a check at scrollY 300 after 280 reschedules; the next check, still at 300
            // and not touching, falls to the idle branch.
            if (isTouching || lastScrollY != curY) {
                lastScrollY = curY;
                scheduleScrollCheck();
            } else {
                // Resets so the next settling sequence again needs two checks before going idle.
                lastScrollY = Integer.MIN_VALUE;
                setScrollState(ScrollListener.STATE_IDLE);
            }
            return true;
        }
    });
    /**
     * True only while the current gesture stays within the pinned view's bounds.
     */
    private boolean isTouchingSticky;

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStickyList();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickyScrollView,
                defStyle, 0);

        float density = context.getResources().getDisplayMetrics().density;
        // Rounds dp to pixels: at density 2.0, 10 * 2.0 + 0.5 = 20.5, truncated to 20 px.
        int defaultShadowHeightInPixels = (int) (DEFAULT_SHADOW_DP * density + 0.5f);
        shadowHeight = a.getDimensionPixelSize(R.styleable.StickyScrollView_stuckShadowHeight,
                defaultShadowHeightInPixels);

        // -1 means the attribute is absent; shadowDrawable then stays null and no shadow is
        // painted.
        int shadowDrawableRes = a.getResourceId(R.styleable.StickyScrollView_stuckShadowDrawable, -1);
        if (shadowDrawableRes != -1) {
            shadowDrawable = context.getResources().getDrawable(shadowDrawableRes);
        }
        a.recycle();
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Each addView variant scans the added subtree so sticky views are registered before the
        // first layout.
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        collectStickyViews(child);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the pinned copy is painted on top of them.
        super.dispatchDraw(canvas);
        if (currentStickyView != null) {
            canvas.save();
            // Moves the origin to the visible top in content coordinates, lifts it by stickyOffset
            // and adds top padding when clipping to padding. Example: scrollY 500, offset -20,
            // paddingTop 8 gives y 488.
            canvas.translate(getPaddingLeft() + stickyLeft, getScrollY() + stickyOffset  + (clipToPadding ? getPaddingTop() : 0));
            // The clip covers the view height, its shadow and one extra pixel; with clipToPadding
            // its top starts at -stickyOffset, so the part pushed above the padding edge is cut
            // off.
            canvas.clipRect(0, clipToPadding ? (-stickyOffset) : 0,
                    getWidth() - stickyLeft, currentStickyView.getHeight() + shadowHeight + 1);

            if (shadowDrawable != null) {
                int left = 0;
                int top = currentStickyView.getHeight();
                int right = currentStickyView.getWidth();
                int bottom = currentStickyView.getHeight() + shadowHeight;
                shadowDrawable.setBounds(left, top, right, bottom);
                shadowDrawable.draw(canvas);
            }

            // Intersects with the previous clip, limiting the view's own drawing to its height so
            // it cannot paint into the shadow strip.
            canvas.clipRect(0, clipToPadding ? (-stickyOffset) : 0,
                    getWidth(), currentStickyView.getHeight());
            // Views tagged with transparency are kept at alpha 0 in place while pinned, so their
            // real copy is not seen through; alpha is raised to 1 only for this draw.
            if (getTagString(currentStickyView).contains(HAS_TRANSPARENCY_TAG)) {
                makeOpaque(currentStickyView);
                currentStickyView.draw(canvas);
                makeTransparent(currentStickyView);
            } else {
                currentStickyView.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every new gesture starts as a possible sticky touch; the bounds test below narrows it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isTouchingSticky = true;
        }
        if (isTouchingSticky) {
            // only check for touch events that are thought to be on the sticky until the current touch is finished
            if (currentStickyView != null) {
                // Only ACTION_DOWN sets the flag back to true, so once an event falls outside the
                // pinned view's height and horizontal span, the rest of the gesture is treated as
                // normal.
                isTouchingSticky = (ev.getY() <= (currentStickyView.getHeight() + stickyOffset))
                        && (ev.getX() >= getRelativeLeft(currentStickyView))
                        && (ev.getX() <= getRelativeRight(currentStickyView));
            } else {
                isTouchingSticky = false;
            }
        }

        if (isTouchingSticky) {
            // Shifts the event by the gap between the pinned position and the view's real place in
            // the content. Example: relative top 1200, scrollY 1500, offset 0 shifts y by -300, so
            // a touch at 20 lands at -280, where the real view lies.
            ev.offsetLocation(0, -1 * ((getScrollY() + stickyOffset) - getRelativeTop(currentStickyView)));
        }
        // Also called here so UP or CANCEL ends touch tracking even when a child consumes the
        // event and onTouchEvent is never reached.
        onTouchEnded(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void initStickyList() {
        stickyViews = new ArrayList<>();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        recordTouchDown(ev);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * When true, the next onTouchEvent first feeds super a synthetic ACTION_DOWN; it is cleared by
     * a real down and set again on UP or CANCEL.
     */
    private boolean handlesTouchDown = true;
    PointF lastTouchPoint = new PointF();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!clipToPaddingSet) {
            // clip to the padding by default unless setClipToPadding was called
            clipToPadding = true;
        }
        // Child positions may have changed, so the list and the pinned choice are rebuilt.
        refreshStickyViews();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScrolled(x, y, oldX, oldY);
        }
        updateStickyView();
        // Scroll movement with a finger down counts as dragging; otherwise it is settling, and the
        // delayed check later detects when movement stops.
        if (isTouching) {
            setScrollState(ScrollListener.STATE_DRAGGING);
        } else {
            setScrollState(ScrollListener.STATE_SETTLING);
            scheduleScrollCheck();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isTouchingSticky) {
            // Reverses the shift applied in dispatchTouchEvent, so the scroll view's own handling
            // sees viewport coordinates.
            ev.offsetLocation(0, (getScrollY() + stickyOffset) - getRelativeTop(currentStickyView));
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) handlesTouchDown = false;
        if (handlesTouchDown) {
            // A copy turned into ACTION_DOWN lets super start a gesture at the current point when
            // it never saw the real down.
            MotionEvent down = MotionEvent.obtain(ev);
            down.setAction(MotionEvent.ACTION_DOWN);
            super.onTouchEvent(down);
            handlesTouchDown = false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            handlesTouchDown = true;
        }

        onTouchEnded(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.x = ev.getX();
                lastTouchPoint.y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                float deltaY = currentY - lastTouchPoint.y;


                if (deltaY > 50) {
                    getScrollY();
                }

                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        // Marking the call keeps onLayout from overriding this value with its default.
        this.clipToPadding = clipToPadding;
        clipToPaddingSet = true;
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setShadowHeight(int height) {
        shadowHeight = height;
    }

    /**
     * Only actual changes reach the listener; repeating the same state is silent.
     */
    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    private void onTagIgnored(String tag) {
    }

    /**
     * A view's top is measured from the visible top: content position minus scroll, plus padding
     * when not clipping. Among views at or above 0 the one with the largest top is pinned; among
     * views below, the smallest top becomes the next one.
     */
    private void updateStickyView() {
        View newStickyView = null;
        View newNextView = null;
        for (View v : stickyViews) {
            int top = getRelativeTop(v) - getScrollY() + (clipToPadding ? 0 : getPaddingTop());
            if (top <= 0) {
                //allowed, record best one
                if (newStickyView == null || top > getRelativeTop(newStickyView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop())) {
                    newStickyView = v;
                }
            } else {
                // keep the nearest sticky below the top as the next one
                if (newNextView != null && top >= getRelativeTop(newNextView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop())) {
                    continue;
                }
                newNextView = v;
            }
        }
        // Offset example: the next view sits 30 px below the top and the pinned view is 50 px
        // tall, so min(0, 30 - 50) = -20 slides it up 20 px; at 60 px below, the offset is 0.
        if (newStickyView != null) {
            // calculate the sticky offset based on the next sticky and scrollView position
            stickyOffset = newNextView == null
                    ? 0f
                    : Math.min(0, getRelativeTop(newNextView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop()) - newStickyView.getHeight());
            // Only a real change restores the old view, recomputes stickyLeft and notifies the
            // listener.
            if (newStickyView != currentStickyView) {
                if (currentStickyView != null) {
                    clearStickyView();
                }
                //We have a new currentStickyView
                stickyLeft = getRelativeLeft(newStickyView);
                setStickyView(newStickyView);
                if (scrollListener != null) scrollListener.onStickyChanged();
            }
        } else if (currentStickyView != null) {
            clearStickyView();
            if (scrollListener != null) scrollListener.onStickyChanged();
        }
    }

    private void setStickyView(View newStickyView) {
        currentStickyView = newStickyView;
        if (getTagString(newStickyView).contains(HAS_TRANSPARENCY_TAG)) makeTransparent(currentStickyView);
        if (((String) currentStickyView.getTag()).contains(NONCONSTANT_TAG)) {
            // Starts a repaint loop that keeps changing content current while pinned;
            // clearStickyView removes it.
            post(invalidateRunnable);
        }
    }

    private void clearStickyView() {
        // Alpha is restored before the reference is dropped, or the view would stay invisible in
        // place.
        if (getTagString(currentStickyView).contains(HAS_TRANSPARENCY_TAG)) {
            makeOpaque(currentStickyView);
        }
        currentStickyView = null;
        removeCallbacks(invalidateRunnable);
    }

    private void refreshStickyViews() {
        if (currentStickyView != null) {
            clearStickyView();
        }
        stickyViews.clear();
        // Only the first child is scanned, since positions are measured relative to it.
        if (getChildAt(0) != null) collectStickyViews(getChildAt(0));
        updateStickyView();
        invalidate();
    }

    public void refresh() {
        refreshStickyViews();
    }

    /**
     * Depth-first walk: a sticky-tagged ViewGroup is added whole and its descendants are not
     * searched. The root passed in is itself checked only when it is not a ViewGroup.
     */
    private void collectStickyViews(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                // String.valueOf turns a missing tag into the text "null", which does not contain
                // the sticky marker.
                String tag = getTagString(vg.getChildAt(i));
                if (tag != null && tag.contains(STICKY_TAG)) {
                    stickyViews.add(vg.getChildAt(i));
                } else if (vg.getChildAt(i) instanceof ViewGroup) collectStickyViews(vg.getChildAt(i));
            }
        } else {
            String tag = (String) v.getTag();
            if (tag != null && tag.contains(STICKY_TAG)) {
                stickyViews.add(v);
            }
        }
    }

    private String getTagString(View v) {
        return String.valueOf(v.getTag());
    }

    private void makeOpaque(View v) {
        v.setAlpha(1);
    }

    private void makeTransparent(View v) {
        v.setAlpha(0);
    }

    /**
     * Adds getTop up the parent chain until the parent is the first child. Example: top 40 inside
     * a group at 300 gives 340. The view must lie inside that child.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == this.getChildAt(0)) {
            return myView.getTop();
        } else {
            return myView.getTop() + getRelativeTop((View) myView.getParent());
        }
    }

    private int getRelativeLeft(View myView) {
        if (myView.getParent() == this.getChildAt(0)) {
            return myView.getLeft();
        } else {
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
        }
    }

    private int getRelativeBottom(View myView) {
        if (myView.getParent() == this.getChildAt(0)) {
            return myView.getBottom();
        } else {
            return myView.getBottom() + getRelativeBottom((View) myView.getParent());
        }
    }

    private int getRelativeRight(View myView) {
        if (myView.getParent() == this.getChildAt(0)) {
            return myView.getRight();
        } else {
            return myView.getRight() + getRelativeRight((View) myView.getParent());
        }
    }

    /**
     * Invalidates around the pinned view, then reposts itself every 16 ms even when nothing is
     * pinned, until removeCallbacks stops it.
     */
    private final Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentStickyView != null) {
                int l = getRelativeLeft(currentStickyView);
                int t = getRelativeBottom(currentStickyView);
                int r = getRelativeRight(currentStickyView);
                int b = (int) (getScrollY() + (currentStickyView.getHeight() + stickyOffset));
                StickyScrollView.this.invalidate(l, t, r, b);
            }
            StickyScrollView.this.postDelayed(this, 16);
        }
    };

    private void recordTouchDown(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTouching = true;
            lastTouchPoint.x = event.getX();
            lastTouchPoint.y = event.getY();
        }
    }

    /**
     * Reached from both dispatchTouchEvent and onTouchEvent for one UP; scheduleScrollCheck's
     * removeMessages leaves only one pending check.
     */
    private void onTouchEnded(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
            scheduleScrollCheck();
        }
    }

    private void scheduleScrollCheck() {
        // Dropping the pending message restarts the 80 ms wait from the latest call.
        scrollHandler.removeMessages(MSG_SCROLL_CHECK);
        scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_CHECK, SCROLL_CHECK_DELAY_MS);
    }

    /**
     * STATE_ constants are the values passed to onScrollStateChanged; onStickyChanged fires when
     * the pinned view is replaced or cleared.
     */
    public interface ScrollListener {

        int STATE_IDLE = 0;
        int STATE_DRAGGING = 1;
        int STATE_SETTLING = 2;

        void onScrolled(int l, int t, int oldl, int oldt);

        void onStickyChanged();

        void onScrollStateChanged(StickyScrollView scrollView, int state);
    }
}
