/*
 * Pre-payment check that adds no field rules of its own and returns an empty list for every
 * payment, but asks the framework to check the booking time.
 */
package kd.ebg.aqap.banks.dbb.dc.services.payment;

import java.util.Collections;
import java.util.List;

import kd.ebg.aqap.business.payment.atomic.AbstractCheckImpl;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.Rule;

public class PreCheck extends AbstractCheckImpl {
    @Override
    public List<Rule> rule(PaymentInfo paymentInfo) {
        return Collections.emptyList();
    }

    @Override
    public boolean isNeedCheckBookingTime() {
        return true;
    }
}
