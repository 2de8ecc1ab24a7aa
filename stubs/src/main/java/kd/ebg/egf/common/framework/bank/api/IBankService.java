/* Stand-in for the host platform: a bank service that a connector registers. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
    default String getDeveloper() {
        return null;
    }

    default String getBizCode() {
        return null;
    }

    default String getBizDesc() {
        return null;
    }
}
