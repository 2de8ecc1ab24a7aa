/* Stand-in for the host platform: sets a payment's state and the bank's answer on it. */
package kd.ebg.aqap.business.payment.utils;

import java.util.List;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {
    public static void setPaymentState(PaymentInfo paymentInfo, PaymentState state, String bankRefKey, String bankStatus, String bankMsg) {
        paymentInfo.setStatus(state.getId());
        paymentInfo.setBankRefKey(bankRefKey);
        paymentInfo.setBankStatus(bankStatus);
        paymentInfo.setBankMsg(bankMsg);
    }

    public static void setPaymentStateWithoutBatchSizeCheck(List<PaymentInfo> paymentInfos, PaymentState state, String bankRefKey, String bankStatus, String bankMsg) {
        paymentInfos.forEach(p -> setPaymentState(p, state, bankRefKey, bankStatus, bankMsg));
    }
}
