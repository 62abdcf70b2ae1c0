/*
 * Default methods for showing, hiding and toggling the soft keyboard, choosing the window's
 * keyboard mode, and testing whether a touch fell outside the focused EditText. Each method
 * returns early on a null view or activity, or when no InputMethodManager is available.
 */
package com.galtatec.fantasycam.action;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public interface KeyboardHelper {
    default void showKeyboard(View view){
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        // The view takes focus first because the input method attaches to the focused view.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    default void setAdjustResize(Activity activity){
        if (activity == null)
            return;
        // Sets the soft input state to always hidden and the window to resize for the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    default void hideKeyboard(View view){
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        // With no flags, a keyboard opened with SHOW_FORCED is hidden as well.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    default boolean isTouchOutsideEditText(View v, MotionEvent event){
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds are in window coordinates and the comparisons are strict, so a touch exactly
            // on an edge counts as outside: for an EditText at left 100 with width 200, x = 100 or
            // x = 300 is outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    default void toggleKeyboard(View view){
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        // The view is only used to reach the InputMethodManager; the toggle flips the current
        // keyboard state whichever view has focus.
        imm.toggleSoftInput(0, 0);
    }
}
