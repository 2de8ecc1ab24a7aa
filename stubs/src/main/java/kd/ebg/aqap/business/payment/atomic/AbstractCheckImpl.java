/* Stand-in for the host platform: the base of a pre-payment check, and the host's check itself. */
package kd.ebg.aqap.business.payment.atomic;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.Rule;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractCheckImpl implements IBankService {
    public abstract List<Rule> rule(PaymentInfo paymentInfo);

    public boolean isNeedCheckBookingTime() {
        return false;
    }

    /** Run by the host before a payment is submitted: when asked, a booking time before today is refused. */
    public void check(PaymentInfo paymentInfo) {
        if (isNeedCheckBookingTime() && paymentInfo.getBookingTime() != null
                && paymentInfo.getBookingTime().toLocalDate().isBefore(LocalDate.now())) {
            throw EBExceiptionUtil.payFailException("Booking time " + paymentInfo.getBookingTime() + " is before today.");
        }
    }
}
