/*
 * Builds a themed dialog through a fluent builder. The setters record the layout, window gravity,
 * width, animation, cancel flags and click handlers by view id. The first show creates the
 * BaseDialog2 from these values and later shows reuse it, so settings changed after that point do
 * not reach the dialog. setContentView must run before findViewById or show, because both read the
 * inflated content view.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.action.DialogAnimation;

/**
 * Dialog made by BaseDialog2Builder: one content layout, its place in the window, and click
 * handlers registered by view id.
 */
public class BaseDialog2 extends Dialog {

    public BaseDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Click on a view of the dialog. The dialog is passed so the handler can dismiss it.
     */
    public interface DialogConfirmListener<V extends View> {
        void onClick(BaseDialog2 dialog, V view);
    }

    /**
     * The content view is inflated by setContentView, so findViewById works before show. The dialog
     * itself is created on the first show and reused after that.
     */
    @SuppressWarnings("unchecked")
    public static class BaseDialog2Builder<B extends BaseDialog2Builder<?>> {
        private final Context context;
        private View contentView;
        private int gravity = Gravity.CENTER;
        private int animStyle = DialogAnimation.ANIM_DEFAULT;
        private boolean fullWidth;
        private boolean centerInside;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Keyed by view id, so registering a second listener for the same id replaces the first.
         */
        private final SparseArray<DialogConfirmListener<? extends View>> clickListeners = new SparseArray<>();
        /**
         * Stays null until the first show; dismiss does nothing while it is null.
         */
        private BaseDialog2 dialog;

        public BaseDialog2Builder(Context context) {
            this.context = context;
        }

        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout, without attaching, gives the root
            // FrameLayout.LayoutParams built from its layout_ attributes. create later hands these
            // params to the dialog and, when centerInside is set, changes their gravity.
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            return (B) this;
        }

        public B setLayoutId(int layoutId) {
            return setContentView(layoutId);
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /**
         * A window animation style; DialogAnimation.ANIM_DEFAULT keeps the theme's animation.
         */
        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setAnimation(int animStyle) {
            return setAnimStyle(animStyle);
        }

        /**
         * true makes the window as wide as the screen.
         */
        public B setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return (B) this;
        }

        /**
         * true keeps the content at its own size, centred inside the window.
         */
        public B setCenterInside(boolean centerInside) {
            this.centerInside = centerInside;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return (B) this;
        }

        public B setOnClickListener(int viewId, DialogConfirmListener<? extends View> listener) {
            clickListeners.put(viewId, listener);
            return (B) this;
        }

        public B addClickListener(int viewId, DialogConfirmListener<? extends View> listener) {
            return setOnClickListener(viewId, listener);
        }

        public Context getContext() {
            return context;
        }

        public <V extends View> V findViewById(int viewId) {
            // contentView is null until setContentView has run, so this needs a layout set first.
            return contentView.findViewById(viewId);
        }

        public BaseDialog2 show() {
            if (dialog == null) {
                dialog = create();
            }
            dialog.show();
            return dialog;
        }

        public void showDialog() {
            show();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        private BaseDialog2 create() {
            final BaseDialog2 newDialog = new BaseDialog2(context, R.style.BaseDialogTheme);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // Only FrameLayout.LayoutParams carry a gravity. They are present when the content
            // came from setContentView, which inflates against a FrameLayout.
            if (centerInside && params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            }
            newDialog.setContentView(contentView, params);
            newDialog.setCancelable(cancelable);
            newDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = newDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = gravity;
                // The height always wraps the content; only the width follows fullWidth.
                attributes.width = fullWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // ANIM_DEFAULT leaves the theme's animation untouched, ANIM_INVALID sets 0 so
                // there is no window animation, and any other value is used as the animation style
                // resource.
                if (animStyle != DialogAnimation.ANIM_DEFAULT) {
                    attributes.windowAnimations = animStyle == DialogAnimation.ANIM_INVALID ? 0 : animStyle;
                }
                window.setAttributes(attributes);
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                final DialogConfirmListener<View> listener = (DialogConfirmListener<View>) clickListeners.valueAt(i);
                // Ids that are not in the content layout are skipped without error.
                View view = contentView.findViewById(clickListeners.keyAt(i));
                if (view != null) {
                    // The handler receives the new dialog, so it can dismiss that dialog without
                    // holding on to the builder.
                    view.setOnClickListener(v -> listener.onClick(newDialog, v));
                }
            }
            return newDialog;
        }
    }
}
