/* Stand-in for the host platform: the base of a payment-state query service. */
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractQueryPayImpl implements IBankService {
    public abstract int getBatchSize();

    public abstract String pack(BankPayRequest bankPayRequest);

    public abstract EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseContent);
}
