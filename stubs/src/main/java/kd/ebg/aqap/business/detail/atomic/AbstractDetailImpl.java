/* Stand-in for the host platform: the base of a detail service. */
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractDetailImpl implements IBankService {
    public abstract String pack(BankDetailRequest bankDetailRequest);

    public abstract EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String bankResponse);
}
