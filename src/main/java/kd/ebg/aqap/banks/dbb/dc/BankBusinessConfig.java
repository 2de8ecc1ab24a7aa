/*
 * Declares the bank-specific settings for this connector and reads their current values for other
 * code. The settings are a company name stored per account, one global payment-state timeout in
 * hours, and the SWIFT code item inherited from the parent. getAllPropertyConfigItems adds these
 * three to the parent's additional items so they are listed together. isPayStateTimeout depends on
 * getPayStateTimeout, which turns a missing, blank, non-numeric or non-positive setting into 0,
 * and 0 switches the timeout check off.
 */
package kd.ebg.aqap.banks.dbb.dc;

import com.google.common.collect.Lists;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankBusinessConfig extends BankPropertyConfig {

    @Override
    public boolean isForeignBank() {
        return true;
    }

    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // The three false flags go to the parent's builder; the addAll below works only if the
        // parent returns a modifiable list.
        List<PropertyConfigItem> configItems = getBankAddtionalPropertyConfigItems(false, false, false);
        configItems.addAll(Lists.newArrayList(BNPPID_H2H_PAY_COMPANY_ACNT, BNPPID_H2H_PAY_STATE_TIMEOUT, BANK_SWIFT_CODE));
        return configItems;
    }

    /**
     * isAccNo(true) stores a value for each account, so it is read with
     * getCurrentValueWithObjectID(accNo) instead of getCurrentValue.
     */
    public final static PropertyConfigItem BNPPID_H2H_PAY_COMPANY_ACNT = PropertyConfigItem.builder().key
            ("BNPPID_H2H_PAY_COMPANY_ACNT").
            mlName(new MultiLangEnumBridge("付款公司名称（英文）", "BankBusinessConfig_0", "ebg-aqap-banks-dbb-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("付款公司名称（英文）", "BankBusinessConfig_0", "ebg-aqap-banks-dbb-dc")))
            .isAccNo(true).build();

    /**
     * Has no account scope, so one value applies to every account; it is read as text and parsed
     * in getPayStateTimeout.
     */
    private static final PropertyConfigItem BNPPID_H2H_PAY_STATE_TIMEOUT = PropertyConfigItem.builder().key("BNPPID_H2H_PAY_STATE_TIMEOUT").
            mlName(new MultiLangEnumBridge("付款状态超时时间。", "BankBusinessConfig_1", "ebg-aqap-banks-dbb-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("付款提交超过配置的时间未得到银行响应，将付款状态置为交易未确认。配置大于0的数字，单位：小时。" +
                    "不设置则不修改交易状态。", "BankBusinessConfig_2", "ebg-aqap-banks-dbb-dc"))).build();

    public static String getPayCompanyName(String accNo) {
        return BNPPID_H2H_PAY_COMPANY_ACNT.getCurrentValueWithObjectID(accNo);
    }

    public static String getBicCode(String accNo) {
        return BANK_SWIFT_CODE.getCurrentValueWithObjectID(accNo);
    }

    /**
     * Example: "24" gives 24; "0" and "-3" give 0 because only positive values are kept; "abc"
     * gives 0 because the NumberFormatException is swallowed; null and "" give 0 without parsing.
     */
    public static int getPayStateTimeout(){
        String timeoutText =  BNPPID_H2H_PAY_STATE_TIMEOUT.getCurrentValue();
        int timeout = 0;
        if (null != timeoutText && timeoutText.length() > 0) {
            try{
                if (Integer.parseInt(timeoutText) > 0) {
                    timeout = Integer.parseInt(timeoutText);
                }
            } catch(NumberFormatException ignored){
            }
        }
        return  timeout;
    }

    /**
     * Example: with a timeout of 24 and a submit time of 10:00 on day 1, the deadline is 10:00 on
     * day 2, and the result is true only once now is strictly after that. A null submitSuccessTime
     * throws NullPointerException only when the timeout is positive.
     */
    public static boolean isPayStateTimeout(LocalDateTime submitSuccessTime) {
        int payStateTimeout = getPayStateTimeout();
        if (payStateTimeout <= 0) {
            return false;
        }
        LocalDateTime deadlineTime = submitSuccessTime.plus(payStateTimeout, ChronoUnit.HOURS);
        return deadlineTime.isBefore(LocalDateTime.now());

    }

}
