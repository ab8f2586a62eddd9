package com.zenritor.network.connectionclass;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nonnull;

/**
 * 根据采集到的网络带宽数据判断当前的网络连接质量。
 */
public class ConnectionClassManager {
    /**
     * Poor bandwidth values are sub 150 kbps
     */
    private static final double POOR_BANDWIDTH = 150.0;

    /**
     * 指数移动平均中新样本所占的权重
     */
    private static final double DEFAULT_SAMPLE_WEIGHT = 0.05;

    /**
     * 低于此带宽 (kbps) 的样本被丢弃
     */
    private static final int BANDWIDTH_LOWER_BOUND = 10;

    /**
     * 确认连接质量变更所需的连续样本数
     */
    private static final int SAMPLES_TO_QUALITY_CHANGE = 5;

    /**
     * Moderate bandwidth values are 150 to 550 kbps
     */
    private static final double MODERATE_BANDWIDTH = 550.0;


    /**
     * GOOD bandwidth values are 550 - 2000 kbps
     */
    private static final double GOOD_BANDWIDTH = 2000.0;

    /**
     * EXCELLENT 带宽的上限
     */
    private static final double EXCELLENT_BANDWIDTH = Float.MAX_VALUE;

    /**
     * Bandwidth state listener.
     */
    public interface ConnectionClassStateChangeListener {
        /**
         * 网络状态变更回调函数
         *
         * @param bandwidthState 当前的网络状态
         */
        void onBandwidthStateChange(ConnectionQuality bandwidthState);
    }

    /**
     * Calculate the bandwidth exponential moving average
     */
    private ExponentialAverage bandwidthAverage = new ExponentialAverage(DEFAULT_SAMPLE_WEIGHT);

    /**
     * 挂起标记
     */
    private volatile boolean pendingChange;

    /**
     * 当前的网络连接类型
     */
    private AtomicReference<ConnectionQuality> currentQuality = new AtomicReference<>(ConnectionQuality.UNKNOWN);

    /**
     * 即将设置的网络连接类型
     */
    private AtomicReference<ConnectionQuality> pendingQuality;

    /**
     * 已注册的监听器
     */
    private CopyOnWriteArrayList<ConnectionClassStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 暂时变更的网络连接类型的记录计数器
     */
    private int pendingCount = 0;

    /**
     * ConnectionClassManager instance holder.
     */
    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and class
         * initialisation makes it a single instance.
         */
        public static final ConnectionClassManager INSTANCE = new ConnectionClassManager();
    }

    @Nonnull
    public static ConnectionClassManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 构造函数
     */
    private ConnectionClassManager() {
    }

    /**
     * 添加新采集到的网络带宽数据信息
     *
     * @param size     网络传输的数据大小
     * @param duration 网络传输花费的时间
     */
    public synchronized void recordTransfer(long size, long duration) {

        // 数据包过小或传输时间过短, 采集到的网络传输速度精度不足, 继续采集
        if (duration == 0 || ((size * 1.0 / duration) * 8.0 < BANDWIDTH_LOWER_BOUND)) {
            // Zero duration would divide by zero. Samples under 10 kbps are dropped without
            // touching the average or the pending state.
            return;
        }

        // With size in bytes and duration in ms this is kbps: 12,500 bytes in 100 ms gives 125 * 8
        // = 1000.
        double bandwidth = (size * 1.0 / duration) * 8.0;
        // 加入新采集到的带宽数据
        bandwidthAverage.addSample(bandwidth);

        // 如果网络连接状态已经变更, 检查变更是否被确认, 已经确认, 通知注册在网络状态变更的回调函数
        if (pendingChange) {
            // Counts samples since the change was flagged.
            ++pendingCount;

            // If the classified quality moved off the pending target, the change is abandoned. A
            // later sample that still differs from currentQuality flags a new one.
            if (getBandwidthQuality() != pendingQuality.get()) {
                pendingChange = false;
                pendingCount = 1;
            }

            // Needs at least 5 samples and the average beyond the hysteresis band of the current
            // quality.
            if (pendingCount >= SAMPLES_TO_QUALITY_CHANGE && isQualityChangeConfirmed()) {
                pendingChange = false;
                pendingCount = 1;
                currentQuality.set(pendingQuality.get());
                notifyListeners();
            }
        } else if (currentQuality.get() != getBandwidthQuality()) {
            // pendingCount keeps its last value here: 0 initially, or 1 after a cancel or confirm.
            pendingChange = true;
            // 设置连接类型变更挂起标记
            pendingQuality = new AtomicReference<>(getBandwidthQuality());
        }
    }

    /**
     * Hysteresis: the average must exceed the current band's top by 25% or fall below 80% of its
     * bottom. For GOOD (550–2000), that means above 2500 or below 440.
     */
    private boolean isQualityChangeConfirmed() {
        if (bandwidthAverage == null) {
            return false;
        }

        ConnectionQuality quality = currentQuality.get();
        double low, high;

        switch (quality) {
            case POOR:
                low = 0;
                high = POOR_BANDWIDTH;
                break;
            case MODERATE:
                low = POOR_BANDWIDTH;
                high = MODERATE_BANDWIDTH;
                break;
            case GOOD:
                low = MODERATE_BANDWIDTH;
                high = GOOD_BANDWIDTH;
                break;
            case EXCELLENT:
                low = GOOD_BANDWIDTH;
                high = EXCELLENT_BANDWIDTH;
                break;
            default:
                // UNKNOWN confirms at once, with no band check.
                return true;
        }

        double average = bandwidthAverage.getAverage();
        if (average > high) {
            // POOR has low 0, so a further drop never confirms. EXCELLENT's top is
            // Float.MAX_VALUE.
            return average > high * 1.25;
        } else return average < low * 0.8;
    }

    /**
     * Reset quality.
     * NOT thread safe, use it with caution.
     */
    public void reset() {
        // Leaves pendingChange, pendingQuality and pendingCount as they are.
        if (bandwidthAverage != null) {
            bandwidthAverage.reset();
        }
        currentQuality.set(ConnectionQuality.UNKNOWN);
    }

    /**
     * 返回当前的网络连接状态
     * @return {@link ConnectionQuality}.
     */
    public synchronized ConnectionQuality getBandwidthQuality() {
        if (bandwidthAverage == null) {
            return ConnectionQuality.UNKNOWN;
        }
        // Before any sample the average is -1, which classify maps to UNKNOWN.
        return classify(bandwidthAverage.getAverage());
    }

    /**
     * 根据当前带宽数据, 对当前的带宽进行分类
     * @param bandwidth 当前连接的带宽
     * @return 返回当前连接的类别
     */
    private ConnectionQuality classify(double bandwidth) {
        // Negative values only come from the -1 no-sample marker.
        if (bandwidth < 0.0) {
            return ConnectionQuality.UNKNOWN;
        }

        if (bandwidth < POOR_BANDWIDTH) {
            return ConnectionQuality.POOR;
        } else if (bandwidth < MODERATE_BANDWIDTH) {
            return ConnectionQuality.MODERATE;
        } else if (bandwidth < GOOD_BANDWIDTH) {
            return ConnectionQuality.GOOD;
        }
        // NOTE:  excellence is defined as, whatever is better than good.
        return ConnectionQuality.EXCELLENT;
    }

    /**
     * Gets the average bandwidth.
     *
     * @return the average bandwidth
     */
    public synchronized double getDownloadKBitsPerSecond() {
        // -1 means no sample has been recorded.
        return bandwidthAverage == null ? -1.0 : bandwidthAverage.getAverage();
    }


    /**
     * 添加网络状态变更监听器. 如果连接状态发生变更, 回调函数会被调用
     *
     * @param listener 需要回调监听的函数
     * @return 返回当前的网络连接状态
     */
    public ConnectionQuality register(ConnectionClassStateChangeListener listener) {
        if (listener != null) {
            // Duplicates are not filtered, so a listener added twice is notified twice.
            listeners.add(listener);
        }

        // Lets the caller start from the current quality without waiting for a change.
        return currentQuality.get();
    }

    /**
     * 注销网络变更监听处理函数
     * @param listener 需要注销掉的监听处理函数
     */
    public void remove(ConnectionClassStateChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 通知注册的监听器函数, 网络带宽发生变更
     */
    private void notifyListeners() {
        // Listeners run on the thread calling recordTransfer, while its lock is held. The list is
        // copied on each change, so a screen may add or remove itself meanwhile.
        for (ConnectionClassStateChangeListener listener : listeners) {
            listener.onBandwidthStateChange(currentQuality.get());
        }
    }
}
