package common.util.helper.outline;

/**
 * Small helpers for building texts and values.
 */
public class OutlineHelper {

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Current wall-clock time in milliseconds. */
    public static long getLongValue() {
        return System.currentTimeMillis();
    }
}
