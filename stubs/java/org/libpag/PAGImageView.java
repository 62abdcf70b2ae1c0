// Stand-in for libpag (library not served): only the members this app calls. A plain ImageView
// that keeps the PAG source and play settings; it decodes no animation and, once given a source,
// shows a solid placeholder where the animation would play.
package org.libpag;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PAGImageView extends ImageView {
    private String path;
    private PAGComposition composition;
    private int repeatCount = 1;
    private static final int PLACEHOLDER = 0xFF90A4AE;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        setImageDrawable(path != null ? new ColorDrawable(PLACEHOLDER) : null);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        setImageDrawable(composition != null ? new ColorDrawable(PLACEHOLDER) : null);
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /** Nothing to animate here; the view keeps showing its image. */
    public void play() {
    }
}
