/* Stand-in for the host platform: payment states; getId() is what PaymentInfo.getStatus() holds. */
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentState {
    SUBMITED, SUCCESS, FAIL, UNKNOWN;

    public String getId() {
        return name();
    }
}
