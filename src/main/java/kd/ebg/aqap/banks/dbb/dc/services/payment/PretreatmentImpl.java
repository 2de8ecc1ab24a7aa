/*
 * Routes each payment to its implementation before packing. appendData records the routing trace
 * from getBusiImplInfo. That method names DomesticPayment as the implementation when isPay accepts
 * the payment or its use is Domestic Payment, and otherwise throws a service exception built from
 * the sub-business type message. The returned BusiImplInfo always carries an empty package key.
 * match accepts every payment, so this pretreatment applies to all of them.
 */
package kd.ebg.aqap.banks.dbb.dc.services.payment;

import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class PretreatmentImpl extends PretreatmentTrace implements IPretreat {

    @Override
    public void appendData(PaymentInfo paymentInfo) {
        setPayRouteTrace(paymentInfo, this.getBusiImplInfo(paymentInfo));
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        if (this.isPay(paymentInfo) || "Domestic Payment".equalsIgnoreCase(paymentInfo.getUseCN())) {
            setImplClassName(paymentInfo, DomesticPayment.class.getName());
        } else {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getSubBizTypeCheckMsg(paymentInfo.getSubBizType()));
        }
        busiImplInfo.setPackageKey("");
        return busiImplInfo;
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
    public boolean match(PaymentInfo paymentInfo) {
        return true;
    }
}
