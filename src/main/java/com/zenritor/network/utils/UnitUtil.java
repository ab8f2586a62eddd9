package com.zenritor.network.utils;

import java.math.BigDecimal;

public class UnitUtil
{

    /**
     * mw信号转换为dBm信号
     */
    public static double mWToDbm(double mw) {
        // Example: 1 gives 0 - 40 = -40; zero gives -Infinity, and negatives give NaN.
        return log(mw, 10) - 40;
    }

    /**
     * log换底公式
     */
    public static double log(double value, double base) {
        return Math.log(value) / Math.log(base);
    }

    /**
     * 自定义 将信号换算为强度：换算结果 -100 视为0，0 视为满格，保留一位小数
     */
    public static double dBm2Power(double mw){
        // Throws NumberFormatException for mw <= 0, since BigDecimal rejects NaN and Infinity.
        BigDecimal bd = new BigDecimal(((mWToDbm(mw)) / 100)+1);
        return  bd.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 占用率计算
     *childNum 子物体数值 parentNum 最大值
     */
    public static double ratioInParent(int parentNum, double childNum){
        try {
            // A parentNum of 0 yields Infinity or NaN, which BigDecimal rejects, so 0 is returned;
            // 3 of 4 gives 0.8.
            double result = childNum/parentNum;
            BigDecimal bd = new BigDecimal(result);
            return bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }
}
