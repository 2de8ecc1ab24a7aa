/* Stand-in for the host platform: resource lookup that returns the given text. */
package kd.bos.dataentity.resource;

public class ResManager {
    /** Returns the given text, formatted with the args when there are any. */
    public static String loadKDString(String text, String key, String project, Object... args) {
        return args == null || args.length == 0 ? text : String.format(text, args);
    }
}
