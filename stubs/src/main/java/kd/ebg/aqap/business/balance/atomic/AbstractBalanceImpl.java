/* Stand-in for the host platform: the base of a balance service. */
package kd.ebg.aqap.business.balance.atomic;

import java.time.LocalDate;

import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractBalanceImpl implements IBankService {
    public abstract String pack(BankBalanceRequest bankBalanceRequest);

    public abstract EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String bankResponse);

    public abstract int queryDays();

    public abstract LocalDate limitDate();
}
