/*
 * Serves current and historical transaction detail queries from detail rows that the CAMT052 and
 * CAMT053 handlers have already stored, with no request to the bank. detail loads the stored
 * OverseaDetail rows for the request's customer, date range, account and currency, and parseDetail
 * maps each row onto the framework's DetailInfo. hisDetail sends historical queries down the same
 * path, so both query kinds give the same result for the same range.
 */
package kd.ebg.aqap.banks.dbb.dc.services.detail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.banks.dbb.dc.DBBDCMetaDataImpl;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.business.detail.utils.DetailSysFiled;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.utils.BigDecimalHelper;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.bank.BankAcnt;

/**
 * *************************************************************
 *
 * @Description 明细
 */
public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {
    @Override
	public EBBankDetailResponse detail(BankDetailRequest request) {

        LocalDate startDate = request.getStartDate();
        LocalDate endDate = request.getEndDate();
        EBContext context = EBContext.getContext();
        // The repository comes from the Spring context on each call, and the customer ID is read
        // from the thread's EBContext. Both must be in place before detail runs.
        OverseaDetailRepository overseaDetailRepository = SpringContextUtil.getBean(OverseaDetailRepository.class);
        List<OverseaDetail> overseaDetails = overseaDetailRepository.queryDetail(context.getCustomID(), startDate, endDate, request.getAcnt().getAccNo(), request.getBankCurrency());
        List<DetailInfo> detailInfos = parseDetail(request, overseaDetails);
        return new EBBankDetailResponse(detailInfos);
    }

    /**
     * Builds one DetailInfo per stored row, in repository order. Account number, name and bank
     * name always come from the request's account, not from the row. An empty input list gives an
     * empty result.
     */
    private List<DetailInfo> parseDetail(BankDetailRequest request, List<OverseaDetail> lists) {
        BankAcnt acnt = request.getAcnt();

        List<DetailInfo> detailList = new ArrayList<>(16);
        for (int i = 0; i < lists.size(); i++) {
            OverseaDetail overseaDetail = lists.get(i);
            DetailInfo detail = new DetailInfo();
            detail.setAccNo(acnt.getAccNo());
            detail.setAccName(acnt.getAccName());
            detail.setBankName(acnt.getBankName());
            detail.setTransDate(overseaDetail.getTxDate());
            // Stored rows carry only a date, so the transaction time is set to midnight of that
            // date.
            detail.setTransTime(overseaDetail.getTxDate().atTime(0, 0, 0));
            // extField1 holds the InstrId that the handlers read from the bank file, and it is
            // passed on as the KDRetFlag system field.
            DetailSysFiled.set(detail, "KDRetFlag", overseaDetail.getExtField1());
            //借贷标志转换
            String cdFlag = overseaDetail.getCordFlag();

            BigDecimal amount = overseaDetail.getTxAmt();
            // Only a flag of CREDIT, in any case, counts as credit. Anything else counts as debit,
            // including a null flag, which the handlers leave when the indicator is neither DBIT
            // nor CRDT. For example, amount 100 with flag credit gives credit 100 and debit 0.
            if (DBBDCMetaDataImpl.CREDIT.equalsIgnoreCase(cdFlag)) {
                detail.setCreditAmount(amount);
                detail.setDebitAmount(BigDecimalHelper.ZERO);
            } else {
                detail.setCreditAmount(BigDecimalHelper.ZERO);
                detail.setDebitAmount(amount);
            }
            detail.setCurrency(overseaDetail.getCurrency());
            BigDecimal balance = overseaDetail.getBalance();
            // The balance is set only when the row has one. Otherwise DetailInfo keeps its own
            // default.
            if (balance != null) {
                detail.setBalance(balance);
            }

            // The stored benefit account, name and bank become the counterparty fields, whatever
            // the credit or debit direction.
            detail.setOppAccNo(overseaDetail.getBenefitAccNo());
            detail.setOppAccName(overseaDetail.getBenefitAccName());
            detail.setOppBankName(overseaDetail.getBenefitBankName());
            detail.setExplanation(overseaDetail.getExplanation());
            detailList.add(detail);
        }
        return detailList;
    }

    @Override
	public EBBankDetailResponse hisDetail(BankDetailRequest request) {
        // Historical queries use the same repository lookup as current ones. Only the date range
        // in the request tells them apart.
        return detail(request);
    }

    @Override
	public String pack(BankDetailRequest bankDetailRequest) {

        return null;
    }

    @Override
	public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String bankResponse) {

        return null;
    }

    @Override
	public String getDeveloper() {

        return null;
    }

    @Override
	public String getBizCode() {

        // Names both report formats whose stored rows this class reads.
        return "CAMT052/CAMT053";
    }

    @Override
	public String getBizDesc() {

        return null;
    }
}
