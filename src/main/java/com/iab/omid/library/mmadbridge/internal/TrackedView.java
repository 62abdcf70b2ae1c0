/*
 * Holds a view to track through an Oo0 wrapper, together with its class name, an obstruction value
 * and an optional reason. All fields are final and set once in the constructor.
 */
package com.iab.omid.library.mmadbridge.internal;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.u3007u3007ooO80;
import com.iab.omid.library.mmadbridge.weakreference.Oo0;

public class TrackedView {

    private final Oo0 viewRef;
    private final String className;
    private final u3007u3007ooO80 friendlyObstruction;
    private final String obstructionReason;

    public String getClassName() {
        return className;
    }

    public String getObstructionReason() {
        return obstructionReason;
    }

    public Oo0 getViewRef() {
        return viewRef;
    }

    public u3007u3007ooO80 getFriendlyObstruction() {
        return friendlyObstruction;
    }

    public TrackedView(View v, u3007u3007ooO80 obstruction, @Nullable String purpose) {
        viewRef = new Oo0(v);
        // getCanonicalName returns null for anonymous and local classes, so className can be null.
        className = v.getClass().getCanonicalName();
        friendlyObstruction = obstruction;
        // purpose may be null, and is stored as given.
        obstructionReason = purpose;
    }
}
