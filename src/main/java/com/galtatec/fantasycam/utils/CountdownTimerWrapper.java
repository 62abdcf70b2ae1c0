/*
 * Runs an Android CountDownTimer and records in timeMap when each key's countdown began.
 * Restarting the same key within MAX_ (10 s) resumes the remaining time instead of starting over.
 * startTimer picks the duration, cancels the previous timer and forwards ticks and the finish to
 * the current listener. getProgress(String) derives the remaining time from timeMap alone.
 */
package com.galtatec.fantasycam.utils;

import android.os.CountDownTimer;

import com.galtatec.baseutils.utils.DateTimeUtils;

import java.util.HashMap;

public class CountdownTimerWrapper {
    private final int MAX_ = 10 * 1000;/*10s*/

    private long millisInFuture;
    private final long countDownInterval;
    private long progress;

    private CountDownTimer countDownTimer;
    private CountdownTimerWrapper.CountdownListener listener;
    private final HashMap<String, Long> timeMap = new HashMap<>();// key -> 开始计时的时间


    public CountdownTimerWrapper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void cancelTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    public CountdownListener getListener() {
        return listener;
    }

    public long getProgress() {
        return progress;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void startTimer(CountdownTimerWrapper.CountdownListener listener, String key) {

        this.listener = listener;
        //保存上一个计时的 key
        if (StringUtil.isEmpty(key)) {
            // An empty key returns after only replacing the listener, so a running timer keeps
            // going and now reports to the new listener.
            return;
        }

        SPUtils.put("CountdownTimerPhone", key);
        //如果是第一次获取，记录当前 key 的开始时间，超过10s,重新计时
        Long startTimeMills = timeMap.get(key);
        long duration = millisInFuture;
        long currentMills = DateTimeUtils.currentTimeMillisSafe();
        // Example: a new key runs the full millisInFuture; a key started 4000 ms ago resumes with
        // 10000 - 4000 = 6000 ms; one started 12000 ms ago is reset to now and runs millisInFuture
        // again. The resumed length is based on MAX_, not millisInFuture.
        if (startTimeMills == null) {//第一次保存时间
            timeMap.put(key, currentMills);
        } else {// 之前有保存
            long expire = currentMills - startTimeMills;
            if (expire > MAX_) {
                timeMap.put(key, currentMills);
            } else {// 未超过过期时间，进行继续计时
                duration = MAX_ - expire;
            }
        }
        // Cancelling first leaves one live timer. Its callbacks read the listener field each time,
        // so a later setListener takes effect mid-countdown.
        cancelTimer();
        countDownTimer = new CountDownTimer(duration, countDownInterval) {

            @Override
            public void onFinish() {
                if (null != CountdownTimerWrapper.this.listener) {
                    CountdownTimerWrapper.this.listener.onCountdownEnd();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                CountdownTimerWrapper.this.progress = millisUntilFinished;
                if (null != CountdownTimerWrapper.this.listener) {
                    CountdownTimerWrapper.this.listener.onProgress(millisUntilFinished);
                }
            }
        }.start();
    }

    /**
     * Returns 0 if the key was never started or began more than MAX_ ago; a key started 3000 ms
     * ago gives 7000. The running timer is not consulted.
     */
    public long getProgress(String phone) {
        Long startTimeMills = timeMap.get(phone);
        if (startTimeMills == null) {
            return 0;
        }
        long currentMills = DateTimeUtils.currentTimeMillisSafe();
        long expire = currentMills - startTimeMills;
        if (expire > MAX_) {
            return 0;
        }
        long realExpire = MAX_ - expire;
        if (realExpire > 0) {
            return realExpire;
        }
        return 0;
    }

    /**
     * Moves the stored start later by progress ms, or stores now plus progress for a new key.
     * Example: started 3000 ms ago plus 2000 gives elapsed 1000, so getProgress(String) reports
     * 9000.
     */
    public void setProgress(String phone, long progress) {
        if (timeMap.containsKey(phone)) {
            Long cacheTime = timeMap.get(phone);
            if (cacheTime == null) {
                cacheTime = DateTimeUtils.currentTimeMillisSafe();
            }
            long oldTime = cacheTime;
            timeMap.put(phone, (oldTime + progress));
        } else {
            timeMap.put(phone, (DateTimeUtils.currentTimeMillisSafe() + progress));
        }
    }

    public interface CountdownListener {
        void onCountdownEnd();

        default void onProgress(long progress) {
        }
    }
}
