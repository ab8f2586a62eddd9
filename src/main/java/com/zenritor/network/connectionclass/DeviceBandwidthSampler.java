/*
 * Process-wide singleton that measures download throughput. startSampling and stopSampling calls
 * are counted, and while the count is above zero a task on its own HandlerThread reads the
 * device's total received bytes every second. Each byte delta and elapsed time goes to
 * ConnectionClassManager. All reads and writes of the previous reading happen on that thread, so
 * they need no locking.
 */
package com.zenritor.network.connectionclass;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 采集设备接收的字节数：开始采集后每秒读取一次 TrafficStats，把两次读数之间收到的字节数和所用时间交给
 * ConnectionClassManager。
 */
public class DeviceBandwidthSampler {
    /**
     * 两次采样的间隔 (ms)
     */
    private static final long SAMPLE_TIME = 1000;

    private final ConnectionClassManager mConnectionClassManager;
    /**
     * startSampling 与 stopSampling 成对调用；计数回到 0 时停止采集
     */
    private final AtomicInteger mSamplingCounter = new AtomicInteger();
    private final Handler mHandler;
    /**
     * Only the sampling thread reads and writes these two.
     */
    private long mPreviousBytes = -1;
    private long mLastTimeReading;

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, by the holder-class loading rule; the sampling
         * thread starts then.
         */
        public static final DeviceBandwidthSampler INSTANCE =
                new DeviceBandwidthSampler(ConnectionClassManager.getInstance());
    }

    public static DeviceBandwidthSampler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DeviceBandwidthSampler(ConnectionClassManager connectionClassManager) {
        mConnectionClassManager = connectionClassManager;
        HandlerThread thread = new HandlerThread("BandwidthSampler");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    /**
     * Runs on the sampling thread: one sample, then the next one a second later while sampling.
     */
    private final Runnable mSampleTask = new Runnable() {
        @Override
        public void run() {
            addSample();
            if (mSamplingCounter.get() > 0) {
                mHandler.postDelayed(this, SAMPLE_TIME);
            }
        }
    };

    public void startSampling() {
        // Only the step from 0 to 1 starts the loop, so overlapping starts from several callers
        // share one loop.
        if (mSamplingCounter.getAndIncrement() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The first reading only sets the starting point.
                    mHandler.removeCallbacks(mSampleTask);
                    mPreviousBytes = -1;
                    mSampleTask.run();
                }
            });
        }
    }

    /**
     * The last call takes a final sample, so the bytes since the previous one still count.
     */
    public void stopSampling() {
        if (mSamplingCounter.decrementAndGet() == 0) {
            mHandler.removeCallbacks(mSampleTask);
            mHandler.post(mSampleTask);
        }
    }

    private void addSample() {
        long newBytes = TrafficStats.getTotalRxBytes();
        long now = SystemClock.elapsedRealtime();
        if (newBytes != TrafficStats.UNSUPPORTED && mPreviousBytes >= 0) {
            // E.g. a reading of 250000 bytes after one of 120000 taken 1000 ms earlier gives
            // recordTransfer(130000, 1000).
            mConnectionClassManager.recordTransfer(newBytes - mPreviousBytes, now - mLastTimeReading);
        }
        mPreviousBytes = newBytes;
        mLastTimeReading = now;
    }
}
