/* Stand-in for the host platform: the unchecked exceptions of a service and of a failed payment. */
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static class EBServiceException extends RuntimeException {
        public EBServiceException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static class EBPayFailException extends RuntimeException {
        public EBPayFailException(String message) {
            super(message);
        }
    }

    public static EBServiceException serviceException(String message) {
        return new EBServiceException(message, null);
    }

    public static EBServiceException serviceException(Throwable cause) {
        return new EBServiceException(cause.getMessage(), cause);
    }

    public static EBPayFailException payFailException(String message) {
        return new EBPayFailException(message);
    }
}
