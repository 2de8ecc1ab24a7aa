/*
 * Answers historical balance queries from balances already stored in the local oversea balance
 * repository, without a request to the bank. hisBalance reads one stored OverseaBalance for the
 * requested account, customer, bank version, currency and end date, and wraps it in a response.
 * hisBalance does not call pack or parse.
 */
package kd.ebg.aqap.banks.dbb.dc.services.balance;

import com.google.common.collect.Lists;

import java.time.LocalDate;

import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.bank.BankAcnt;

/**
 * *************************************************************
 *
 * @Description 历史余额
 */
public class BalanceImpl extends AbstractBalanceImpl implements IHisBalance {
    @Override
	public String pack(BankBalanceRequest bankBalanceRequest) {

        return null;
    }

    @Override
	public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String bankResponse) {

        return null;
    }

    @Override
	public String getDeveloper() {

        return null;
    }

    @Override
	public String getBizCode() {

        return null;
    }

    @Override
	public String getBizDesc() {

        return null;
    }

    @Override
	public int queryDays() {
        // Each query covers a single day, which matches hisBalance: it looks up only the balance
        // stored for the request's end date.
        return 1;
    }

    @Override
	public LocalDate limitDate() {
        return null;
    }

    @Override
	public EBBankBalanceResponse hisBalance(BankBalanceRequest request) {

        BankAcnt acnt = request.getAcnt();

        EBContext context = EBContext.getContext();
        // The repository is taken from the Spring context on every call, so this class keeps no
        // state between queries.
        OverseaBalanceRepository overseaBalanceRepository = SpringContextUtil.getBean(OverseaBalanceRepository.class);
        // The lookup key holds the end date only, and the request's start date plays no part, so
        // one request returns at most one balance.
        OverseaBalance balance = overseaBalanceRepository.getBalanceByDate(acnt.getAccNo(), context.getCustomID(), context.getBankVersionID(),
                request.getBankCurrency(), request.getEndDate());
        if (balance == null) {
            // A missing row gives a response with an empty list, not null, so callers see no
            // balance rather than a failure.
            return new EBBankBalanceResponse(Lists.newArrayList());
        }
        BalanceInfo balanceInfo = new BalanceInfo();
        balanceInfo.setCurrentBalance(balance.getCurrentBalance());
        // The currency is copied from the request, which was also a lookup key, so it agrees with
        // the row that was found.
        balanceInfo.setBankCurrency(request.getBankCurrency());
        balanceInfo.setAvailableBalance(balance.getAvailableBalance());
        balanceInfo.setBankAcnt(acnt);
        balanceInfo.setBalanceDateTime(balance.getBalanceDate());
        return new EBBankBalanceResponse(Lists.newArrayList(balanceInfo));
    }
}
