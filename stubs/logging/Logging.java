// Stand-in for datatransport's internal logger (logging.Logging): tagged calls to android.util.Log.
package logging;

import android.util.Log;

public final class Logging {

    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void error(Throwable e, String tag, String message) {
        Log.e(getTag(tag), message, e);
    }

    public static void debug(Object arg, String tag, String format) {
        Log.d(getTag(tag), String.format(format, arg));
    }
}
