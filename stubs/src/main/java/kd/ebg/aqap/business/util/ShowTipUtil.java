/* Stand-in for the host platform: user messages. */
package kd.ebg.aqap.business.util;

public class ShowTipUtil {
    public static String getSubBizTypeCheckMsg(String subBizType) {
        return String.format("The bank does not support sub-business type [%s].", subBizType);
    }
}
