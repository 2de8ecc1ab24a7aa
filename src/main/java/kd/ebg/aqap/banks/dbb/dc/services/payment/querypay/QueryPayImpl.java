/*
 * Resolves payment query results locally, without packing or parsing any bank message. Each
 * payment in the request whose status equals the SUBMITED id and whose submit-success time passes
 * BankBusinessConfig.isPayStateTimeout is given state UNKNOWN through
 * EBGBusinessUtils.setPaymentState. Every other payment passes through untouched, and the whole
 * list is returned in the response.
 */
package kd.ebg.aqap.banks.dbb.dc.services.payment.querypay;

import java.util.List;

import kd.ebg.aqap.banks.dbb.dc.BankBusinessConfig;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class QueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {
    @Override
    public EBBankPayResponse queryPay(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        paymentInfos.forEach(paymentInfo -> {
            // Both conditions must hold, so a payment past the time check but in any other state
            // keeps that state.
            if(paymentInfo.getStatus().equals(PaymentState.SUBMITED.getId()) &&
                    BankBusinessConfig.isPayStateTimeout(paymentInfo.getSubmitSuccessTime())){
                EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, "", "", "");
            }
        });
        // The response is built from the same list whose entries were handed to setPaymentState
        // above.
        return new EBBankPayResponse(paymentInfos);
    }

    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest){
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseContent){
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
}
