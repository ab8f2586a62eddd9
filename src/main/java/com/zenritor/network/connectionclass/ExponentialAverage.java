/*
 * Keeps a geometric running average by blending natural logs, giving each new sample weight that
 * shrinks with the sample count until the count passes the window, then a fixed weight; reset
 * returns it to the -1 empty state.
 */
package com.zenritor.network.connectionclass;

/**
 * 在对数域中计算的指数加权移动平均。
 */
class ExponentialAverage {
    private final double decay;//新样本的权重
    private final int windowSize;//窗口大小
    private double average = -1;//估计的平均值
    private int sampleCount = 0;//输入变量个数

    public ExponentialAverage(double weight) {
        this.decay = weight;
        // The window is ceil(1/weight): weight 0.05 gives 20.
        windowSize = weight == 0 ? Integer.MAX_VALUE : (int) Math.ceil(1.0 / weight);
    }

    public void addSample(double sample) {
        double multiplier = 1.0 - decay;
        if (sampleCount <= windowSize) {//样本数未超过窗口大小时, 按样本数调整权重
            if (sampleCount > 0) {//不是第一个
                double prevMultiplier = multiplier * sampleCount / (sampleCount + 1.0);
                double newMultiplier = 1.0 - prevMultiplier;

                // With average 100, sample 400, one prior sample and weight 0.05: prev 0.475 and
                // new 0.525 give about 207.
                average = Math.exp(newMultiplier * Math.log(sample) + prevMultiplier * Math.log(average));
            } else {
                average = sample;//第一个
            }
        } else {//执行指数加权平均
            average = Math.exp(multiplier * Math.log(average) + decay * Math.log(sample));//当前natural log 域的平均值
        }
        ++sampleCount;//增加sample数
    }

    public double getAverage() {
        return average;
    }

    public void reset() {
        this.average = -1;
        this.sampleCount = 0;
    }
}
