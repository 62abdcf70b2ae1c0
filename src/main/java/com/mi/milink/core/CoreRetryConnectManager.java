/*
 * Schedules reconnect attempts for one CoreLinkClient on a Handler bound to the MiLink looper,
 * waiting longer between each attempt. retryConnect decides whether to post mReconnectRunnable.
 * The runnable rechecks the conditions, calls connect(false), lengthens the delay and counts the
 * attempt. releaseRetry drops pending work, zeroes the count and can reset the delay. The delay,
 * count and cached-task flag are shared between caller threads and the looper thread, so they are
 * volatile, atomic or updated under the instance lock.
 */
package com.mi.milink.core;

import android.os.Handler;

import com.mi.milink.core.bean.NetState;
import com.mi.milink.core.net.CoreNetStateManager;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.KeepAnnotation;

public class CoreRetryConnectManager {
    private static final String TAG = "CoreRetryConnectManager";
    private final CoreLinkClient mCoreLinkClient;
    /**
     * Starting delay, and also the step by which the delay grows after each attempt.
     */
    private static final int RETRY_CONNECT_DURATION = 1000;
    /**
     * 断连后重连的时长,毫秒 默认1秒后重连
     */
    private volatile int mRetryConnectDuration = RETRY_CONNECT_DURATION;

    /**
     * Upper bound on the delay. Starting at 1000, successive attempts wait 1000, 2000, 3000 and
     * 4000, then 5000 for every later one.
     */
    private static final int RETRY_CONNECT_DURATION_MAX = 5000;
    private final Handler mHandler;

    /**
     * 重试任务
     */
    private volatile boolean mCacheTask = false;

    /**
     * 断线重连次数
     */
    private final AtomicInteger mRetryConnectCount = new AtomicInteger(0);

    private final Runnable mReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            int state = mCoreLinkClient.getCurrentState();
            // Conditions are checked again when the runnable fires, because the client may have
            // connected, stopped allowing retries or lost the network during the delay. Only
            // states 4 and 5 go on to connect.
            if (!canRetry() || (state != 4 && state != 5)) {
                return;
            }

            mCoreLinkClient.connect(false);

            // The delay grows after the connect call, so the next post uses the larger value. The
            // lock keeps this read-modify-write from interleaving with the reset in releaseRetry.
            synchronized (CoreRetryConnectManager.this) {
                mRetryConnectDuration += RETRY_CONNECT_DURATION;
                if (mRetryConnectDuration > RETRY_CONNECT_DURATION_MAX) {
                    mRetryConnectDuration = RETRY_CONNECT_DURATION_MAX;
                }
            }
            mRetryConnectCount.incrementAndGet();
        }
    };

    public CoreRetryConnectManager(@KeepAnnotation CoreLinkClient client) {
        mCoreLinkClient = client;
        mHandler = new Handler(CoreUtils.getMiLinkLooper());
    }

    public int getId() {
        return mCoreLinkClient.mId;
    }

    /**
     * 是否需要缓存重连任务
     */
    private boolean needCacheTask() {
        // Unlike canRetry, this ignores network state, so a retry blocked only by a missing
        // network is still remembered as a cached task.
        return mCoreLinkClient.isCanRetryConnect() && !mCoreLinkClient.isConnected();
    }

    public boolean canRetry() {
        return mCoreLinkClient.isCanRetryConnect() && !mCoreLinkClient.isConnected()
                && CoreNetStateManager.getInstance().getLatestNetState() != NetState.NONE;
    }

    public int getRetryConnectCount() {
        return mRetryConnectCount.get();
    }

    /**
     * Removing all callbacks and messages cancels a pending reconnect. Passing false keeps the
     * grown delay, so the next retry continues the backoff.
     */
    public void releaseRetry(boolean resetRetryDuration) {
        mHandler.removeCallbacksAndMessages(null);
        resetRetryConnectCount();
        synchronized (CoreRetryConnectManager.this) {
            mCacheTask = false;
            if (resetRetryDuration) {
                mRetryConnectDuration = RETRY_CONNECT_DURATION;
            }
        }
    }

    public void resetRetryConnectCount() {
        mRetryConnectCount.getAndSet(0);

    }

    /**
     * @param immediately  是否立即 重连
     * @param userCacheTask 是否使用重试缓存
     */
    public boolean retryConnect(boolean immediately, boolean userCacheTask) {
        MiLinkLog.get(getId()).i(TAG, "retryConnect immediately=" + immediately + "  userCacheTask=" + userCacheTask);
        // With userCacheTask set, the call goes on only if an earlier retryConnect left mCacheTask
        // true. Otherwise it does nothing and returns false.
        if (userCacheTask && !mCacheTask) {
            return false;
        }

        // 判断是否需要自动重连
        synchronized (CoreRetryConnectManager.this) {
            mCacheTask = needCacheTask();
        }

        // Any pending reconnect is removed first, so at most one runnable is queued however often
        // this is called.
        mHandler.removeCallbacks(mReconnectRunnable);
        int state = mCoreLinkClient.getCurrentState();
        if (canRetry() && (state == 4 || state == 5)) {
            // 启动重试
            int delay = immediately ? 0 : mRetryConnectDuration;

            MiLinkLog.get(getId()).i(TAG, "开始重试" + " delay=" + delay);
            // Immediately means a delay of 0; otherwise the current backoff is used, for example
            // 3000 after two completed attempts.
            mHandler.postDelayed(mReconnectRunnable, delay);
            return true;
        } else {
            MiLinkLog.get(getId()).i(TAG, "重试中断"+"  "+"cacheTask=" + mCacheTask + ",current state:" + state);
            return false;
        }
    }

}
