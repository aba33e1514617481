/*
 * User VIP level, with the amounts kept as text. saveLevelData copies the name, icon and bonus
 * rate into the shared UserConfig, and the two amount methods parse amount and nextAmount through
 * toDecimal.
 */
package com.selrivel.mwbox.bean.vip;

import com.selrivel.mwbox.app.App;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.config.UserConfig;

/**
 * 用户等级（VIP）
 */
public class VipInfoBean {
    public String rankName;
    public String rankUrl;
    //充值额外赠送比例（%）
    public String rankCharge;
    //分值兑换电玩币的比例
    public String rankConvert;
    public String nextRankName;
    //已充值金额与升到下一等级所需的累计金额（元）
    public String amount;
    public String nextAmount;

    /**
     * 记下等级名称、图标与充值赠送比例，充值页与我的页面显示
     */
    public void saveLevelData() {
        UserConfig config = App.getConfig();
        config.bonusText = rankName;
        config.bonusPercent = rankCharge;
        config.coinName = rankName;
        config.coinIcon = rankUrl;
    }

    /**
     * 升级进度（0 到 100）
     */
    public int getAmountProgress() {
        BigDecimal next = toDecimal(nextAmount);
        // A missing, unparsable or zero target counts as full progress.
        if (next.signum() <= 0) {
            return 100;
        }
        // Truncates toward zero, then clamps to 0..100; e.g. 150 of 200 gives 75.
        int progress = toDecimal(amount).multiply(BigDecimal.valueOf(100)).divide(next, 0, RoundingMode.DOWN).intValue();
        return Math.max(0, Math.min(100, progress));
    }

    /**
     * 升到下一等级还需充值的金额，例如 "200"
     */
    public String getNextAmountText() {
        BigDecimal left = toDecimal(nextAmount).subtract(toDecimal(amount));
        // A negative or zero gap gives "0"; e.g. 200 minus 150.50 gives "49.5".
        return left.signum() > 0 ? left.stripTrailingZeros().toPlainString() : "0";
    }

    private static BigDecimal toDecimal(String value) {
        // Any failure, including a null string, yields zero instead of throwing.
        try {
            return new BigDecimal(value);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
