/* Stand-in for the host platform: the submitted payments, kept in memory by bank detail seq id. */
package kd.ebg.aqap.common.model.repository;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentInfoRepository {
    private final Map<String, PaymentInfo> payments = new LinkedHashMap<>();

    public void save(List<PaymentInfo> rows) {
        rows.forEach(p -> payments.put(p.getBankDetailSeqId(), p));
    }

    public PaymentInfo findByBankDetailSeqID(String bankDetailSeqId) {
        return payments.get(bankDetailSeqId);
    }

    public List<PaymentInfo> findByBankBatchSeqID(String bankBatchSeqId) {
        return payments.values().stream().filter(p -> bankBatchSeqId.equals(p.getBankBatchSeqId())).collect(Collectors.toList());
    }
}
