package androidx.transition;

import android.graphics.drawable.Drawable;

import unnamed.KeepAnnotation;

/**
 * Interface allowing to add/remove {@link Drawable}s to be drawn over the contents of a host
 * view.
 */
interface DrawableOverlay {

    /**
     * Adds a Drawable to the overlay.
     *
     * @param drawable The Drawable to add to the overlay.
     */
    void add(@KeepAnnotation Drawable drawable);

    /**
     * Removes the specified Drawable from the overlay.
     *
     * @param drawable The Drawable to remove from the overlay.
     */
    void remove(@KeepAnnotation Drawable drawable);

}
