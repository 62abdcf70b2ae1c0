/*
 * Drives a repeating walk over tracked views on the main looper and turns each walk into JSON for
 * ad sessions. start runs one walk at once and then one every 200 ms. Each walk resets its
 * per-walk state and serializes views through the serializers from SerializerProvider, with this
 * object as the child callback. It then reports the visit count and elapsed time to listeners.
 * Results go to a JsonDispatcher built over a SerialTaskExecutor, and the ticking state lives in
 * static handlers shared by the single instance.
 */
package com.iab.omid.library.mmadbridge.walking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.mmadbridge.adsession.AdSessionImpl;
import com.iab.omid.library.mmadbridge.internal.SessionRegistry;
import com.iab.omid.library.mmadbridge.processor.SerializerProvider;
import com.iab.omid.library.mmadbridge.processor.ViewSerializer;
import com.iab.omid.library.mmadbridge.utils.Clock;
import com.iab.omid.library.mmadbridge.utils.JsonUtils;
import com.iab.omid.library.mmadbridge.utils.ViewUtils;
import com.iab.omid.library.mmadbridge.walking.async.SerialTaskExecutor;
import com.iab.omid.library.mmadbridge.weakreference.WeakViewReference;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ViewTreeWalker implements ViewSerializer.ChildCallback {

    /**
     * Single shared instance returned by getInstance; the static runnables always call into it.
     */
    private static ViewTreeWalker sInstance = new ViewTreeWalker();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while ticking is on; repeatRunnable checks it, so setting it to null ends the
     * 200 ms loop.
     */
    private static Handler tickHandler = null;
    private static final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            ViewTreeWalker.getInstance().runWalk();
        }
    };
    // Posts a walk and re-schedules itself every 200 ms while ticking is active.
    private static final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (tickHandler != null) {
                tickHandler.post(tickRunnable);
                tickHandler.postDelayed(repeatRunnable, 200L);
            }
        }
    };
    /**
     * Listeners in insertion order; addListener keeps duplicates out.
     */
    private List<TickListener> listeners = new ArrayList();
    /**
     * Views serialized in the current walk; it is set to zero at the walk's start and reported to
     * listeners at its end.
     */
    private int visitCount;
    private long walkStartNanos;
    /**
     * Set anew for each walk when any active session asks for obstruction tracking; obstruction
     * views are collected only while it is true.
     */
    private boolean obstructionTracking = false;
    /**
     * Obstruction views found in the current walk with no tracked ancestor; they are handed to
     * every active session at the end of walkViewTree.
     */
    private final List<WeakViewReference> obstructedViews = new ArrayList();
    private ViewTracker viewTracker = new ViewTracker();
    private SerializerProvider serializer = new SerializerProvider();
    private JsonDispatcher taskExecutor = new JsonDispatcher(new SerialTaskExecutor());

    /**
     * The null check makes repeated starts harmless: only the first call creates a handler and
     * schedules an immediate walk plus the repeat loop 200 ms later.
     */
    private void startTicking() {
        if (tickHandler == null) {
            tickHandler = new Handler(Looper.getMainLooper());
            tickHandler.post(tickRunnable);
            tickHandler.postDelayed(repeatRunnable, 200L);
        }
    }

    /**
     * onTick gets truncated whole milliseconds while DetailedTickListener also gets the raw
     * nanoseconds; for example, 2,500,000 ns arrives as 2 in onTick and 2500000 in onDetailedTick.
     */
    private void notifyListeners(long j) {
        if (listeners.size() > 0) {
            for (TickListener listener : listeners) {
                listener.onTick(visitCount, TimeUnit.NANOSECONDS.toMillis(j));
                if (listener instanceof DetailedTickListener) {
                    ((DetailedTickListener) listener).onDetailedTick(visitCount, j);
                }
            }
        }
    }

    /**
     * The parent flag passed to the serializer is true only for PARENT_VIEW; z is true when the
     * view or its caller's flag marks it as tracked.
     */
    private void serializeView(View view, ViewSerializer viewSerializer, JSONObject jSONObject, ViewClass viewClass, boolean z) {
        viewSerializer.serialize(view, jSONObject, this, viewClass == ViewClass.PARENT_VIEW, z);
    }

    /**
     * Only ids the tracker holds a value for add anything: a JSON object for the view, carrying
     * the id and that value, is merged into the given root object.
     */
    private void addViewAttributes(String str, View view, JSONObject jSONObject) {
        ViewSerializer serializer2 = this.serializer.getSerializer();
        String trackedValue = this.viewTracker.getTrackedValue(str);
        if (trackedValue != null) {
            JSONObject createJson = serializer2.createJson(view);
            JsonUtils.putViewId(createJson, str);
            JsonUtils.putValue(createJson, trackedValue);
            JsonUtils.merge(jSONObject, createJson);
        }
    }

    private void notifyElapsed() {
        notifyListeners(Clock.nanoTime() - this.walkStartNanos);
    }

    /**
     * Removing the pending repeat and clearing the handler ends the loop; a later start then
     * creates a fresh handler.
     */
    private void stopTicking() {
        if (tickHandler != null) {
            tickHandler.removeCallbacks(repeatRunnable);
            tickHandler = null;
        }
    }

    /**
     * Returns true when the tracker knows this view, after writing its tracked data into the
     * view's JSON.
     */
    private boolean addTrackedAttributes(View view, JSONObject jSONObject) {
        ViewTracker.TrackedView trackedView = this.viewTracker.getTrackedView(view);
        if (trackedView == null) {
            return false;
        }
        JsonUtils.putTrackedData(jSONObject, trackedView);
        return true;
    }

    /**
     * Must run before each walk. It zeroes the count, drops the last walk's obstructions, turns
     * obstruction tracking on if at least one active session needs it (stopping at the first), and
     * stamps the start time that notifyElapsed measures from.
     */
    private void resetWalkState() {
        this.visitCount = 0;
        this.obstructedViews.clear();
        this.obstructionTracking = false;
        Iterator<AdSessionImpl> it = SessionRegistry.getInstance().getActiveSessions().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (it.next().needsObstructionTracking()) {
                this.obstructionTracking = true;
                break;
            }
        }
        this.walkStartNanos = Clock.nanoTime();
    }

    public static ViewTreeWalker getInstance() {
        return sInstance;
    }

    /**
     * A view with a page id gets that id and the page metadata, and the tracker's page data is
     * cleared; returning true makes serializeChild skip that view's children.
     */
    private boolean addPageAttributes(View view, JSONObject jSONObject) {
        String pageId = this.viewTracker.getPageId(view);
        if (pageId == null) {
            return false;
        }
        JsonUtils.putViewId(jSONObject, pageId);
        JsonUtils.putPageInfo(jSONObject, this.viewTracker.getPageMetadata(view));
        this.viewTracker.clearPageData();
        return true;
    }

    /**
     * Order matters: the reset sets the start time and counters that the walk fills in and
     * notifyElapsed reads.
     */
    private void runWalk() {
        resetWalkState();
        walkViewTree();
        notifyElapsed();
    }

    public void start() {
        startTicking();
    }

    public void removeListener(TickListener tickListener) {
        if (listeners.contains(tickListener)) {
            listeners.remove(tickListener);
        }
    }

    /**
     * Called back by serializers for each child view. Untrackable and UNDERLYING_VIEW views are
     * skipped and not counted. Every other view is merged into its parent's JSON and counted, and
     * it is serialized further unless it is a page view.
     */
    @Override
    public void serializeChild(View view, ViewSerializer viewSerializer, JSONObject jSONObject, boolean z) {
        if (!ViewUtils.isTrackable(view)) {
            return;
        }
        ViewClass viewClass = this.viewTracker.getViewClass(view);
        if (viewClass != ViewClass.UNDERLYING_VIEW) {
            JSONObject createJson = viewSerializer.createJson(view);
            JsonUtils.merge(jSONObject, createJson);
            if (!addPageAttributes(view, createJson)) {
                boolean addTrackedAttributes = addTrackedAttributes(view, createJson);
                // z2 is true when the caller's flag was set or this view is tracked; it goes to
                // the serializer for the children, and an obstruction view is recorded only while
                // it is false.
                boolean z2 = z || addTrackedAttributes;
                if (this.obstructionTracking && viewClass == ViewClass.OBSTRUCTION_VIEW && !z2) {
                    this.obstructedViews.add(new WeakViewReference(view));
                }
                serializeView(view, viewSerializer, createJson, viewClass, z2);
            }
            this.visitCount++;
        }
    }

    public void stop() {
        stopTicking();
    }

    /**
     * Stops ticking and drops listeners at once, but the executor's cancel is posted to the main
     * looper rather than run on the calling thread.
     */
    public void reset() {
        stop();
        listeners.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewTreeWalker.this.taskExecutor.cancel();
            }
        });
    }

    public void addListener(TickListener tickListener) {
        if (!listeners.contains(tickListener)) {
            listeners.add(tickListener);
        }
    }

    /**
     * When ticking, this runs on the main looper; one timestamp is taken so every dispatch of this
     * walk carries the same time.
     */
    @VisibleForTesting
    void walkViewTree() {
        this.viewTracker.refresh();
        long nanoTime = Clock.nanoTime();
        ViewSerializer rootSerializer = this.serializer.getRootSerializer();
        // Each tracked id gets its own root object, sent only to a set holding that single id.
        if (this.viewTracker.getViewIds().size() > 0) {
            for (String str : this.viewTracker.getViewIds()) {
                JSONObject createJson = rootSerializer.createJson(null);
                addViewAttributes(str, this.viewTracker.getViewForId(str), createJson);
                JsonUtils.cleanup(createJson);
                HashSet hashSet = new HashSet();
                hashSet.add(str);
                this.taskExecutor.dispatchToSessions(createJson, hashSet, nanoTime);
            }
        }
        // With page views, the tree is serialized once from the root as a parent and sent to all
        // page views, then sessions get the obstruction list; with none, pending work is
        // cancelled.
        if (this.viewTracker.getPageViews().size() > 0) {
            JSONObject createJson2 = rootSerializer.createJson(null);
            serializeView(null, rootSerializer, createJson2, ViewClass.PARENT_VIEW, false);
            JsonUtils.cleanup(createJson2);
            this.taskExecutor.dispatchToAll(createJson2, this.viewTracker.getPageViews(), nanoTime);
            if (this.obstructionTracking) {
                Iterator<AdSessionImpl> it = SessionRegistry.getInstance().getActiveSessions().iterator();
                while (it.hasNext()) {
                    it.next().trackObstructions(this.obstructedViews);
                }
            }
        } else {
            this.taskExecutor.cancel();
        }
        // Closes the walk on the tracker, paired with the refresh at the top.
        this.viewTracker.finish();
    }

    /**
     * Adds the raw elapsed nanoseconds; notifyListeners calls onTick first, then this.
     */
    public interface DetailedTickListener extends TickListener {
        void onDetailedTick(int i, long j);
    }

    /**
     * Receives the walk's visit count and the elapsed whole milliseconds after each walk.
     */
    public interface TickListener {
        void onTick(int i, long j);
    }

    ViewTreeWalker() {
    }
}
