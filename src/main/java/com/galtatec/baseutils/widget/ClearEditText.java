/*
 * Provides an AppCompat edit text that shows a clear icon at its right edge while it holds text
 * and empties itself when that edge is tapped. A text watcher and onMeasure both call
 * updateClearIcon. The icon bounds come from the last measured height, so they are only meaningful
 * once a measure pass has run. onTouchEvent treats a release inside the right padding plus the
 * icon's intrinsic width as a clear request.
 */
package com.galtatec.baseutils.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galtatec.baseutils.R;

public class ClearEditText extends androidx.appcompat.widget.AppCompatEditText {
    private Drawable clearIcon;
    private int measuredWidth;
    private int measuredHeight;

    private void initView(Context context) {
        // Every constructor loads the clear icon here before any text can change.
        clearIcon = context.getResources().getDrawable(R.mipmap.icon_clear);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the icon after each edit, so it appears on the first character and
                // disappears when the text is emptied.
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        if (length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else {
            // Sizes the icon to a square half the view's measured height. Before the first measure
            // this is 0 by 0.
            clearIcon.setBounds(0,0, measuredHeight /2, measuredHeight /2);
            setCompoundDrawables(null, null, clearIcon, null);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public ClearEditText(Context context) {
        super(context);
        initView(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        initView(context);
    }


    @Override
    protected void onMeasure(int measureSpecWidth, int measureSpecHeight) {
        // With no constraint, each side defaults to 100 px; with AT_MOST, each side is the smaller
        // of 100 and the limit; EXACTLY keeps the given size.
        int maxWidth = 100;
        int maxHeight = 100;
        int measureModeWidth = MeasureSpec.getMode(measureSpecWidth);
        int sizeWidth = MeasureSpec.getSize(measureSpecWidth);

        int measureModeHeight = MeasureSpec.getMode(measureSpecHeight);
        int sizeHeight = MeasureSpec.getSize(measureSpecHeight);


        if (measureModeWidth != MeasureSpec.EXACTLY) {
            sizeWidth = measureModeWidth == MeasureSpec.AT_MOST ? Math.min(maxWidth, sizeWidth) : maxWidth;
        }

        if (measureModeHeight != MeasureSpec.EXACTLY) {
            sizeHeight = measureModeHeight == MeasureSpec.AT_MOST ? Math.min(maxHeight, sizeHeight) : maxHeight;
        }

        this.measuredWidth = sizeWidth;
        measuredHeight = sizeHeight;

        // The right padding is a quarter of the height to leave room beside the icon; it is
        // recomputed on each measure pass.
        setPadding(20,0,measuredHeight /4,10);

        // Refreshes the icon bounds for the new height before the size is committed.
        updateClearIcon();
        setMeasuredDimension(sizeWidth, sizeHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area extends left from the right edge by the padding plus the icon's
            // intrinsic width, not by its drawn width. The event still reaches the superclass
            // afterward.
            if (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

}
