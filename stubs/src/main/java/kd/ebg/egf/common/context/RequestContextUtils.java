/* Stand-in for the host platform: the charset and bank login parameters of the current request, set by the host. */
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {
    private static String charset;
    private static final Map<String, String> BANK_PARAMETERS = new HashMap<>();

    public static String getCharset() { return charset; }
    public static void setCharset(String value) { charset = value; }
    public static String getBankParameterValue(String key) { return BANK_PARAMETERS.get(key); }
    public static void setBankParameterValue(String key, String value) { BANK_PARAMETERS.put(key, value); }
}
