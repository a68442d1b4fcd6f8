/*
 * Static logging helpers that write to the Android log under the "Ads" tag. Warnings and errors
 * always pass the level check; debug output depends on the platform's per-tag setting. Messages
 * longer than 4000 characters are cut into chunks through LogStringIterator backed by the shared
 * logBuffer. The first chunk is tagged "Ads" and later chunks "Ads-cont", so a reader can rejoin
 * them.
 */
package ads.mediation;

import android.util.Log;

import ads.billing.BillingFactory;

import java.util.Iterator;

/**
 * Helper class for logging.
 */
public abstract class AdLog {

    /**
     * Used to split long strings up into multiple lines when logging.
     */
    public static final LogBuffer logBuffer = new LogBuffer(new BillingFactory());

    /**
     * Appends the line number of the stack frame at index 3 when the trace has at least four
     * frames; otherwise the message has no location.
     */
    public static String buildRemoteCallError() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length < 4) {
            return "#007 Could not call remote method.";
        } else {
            return "#007 Could not call remote method. @" + stackTrace[3].getLineNumber();
        }
    }

    /**
     * Logs the specified message if debug logging is enabled.
     */
    public static void logDebug(String message) {
        if (isLoggable(Log.DEBUG)) {
            // A message of exactly 4000 characters goes out in one call; only longer messages are
            // chunked.
            if (message.length() <= 4000) {
                Log.d("Ads", message);
                return;
            }

            Iterator it = new LogStringIterator(logBuffer, message);
            boolean isFirstLine = true;

            while (it.hasNext()) {
                String line = (String) it.next();

                // The flag is cleared after the first pass, so only the first chunk carries the
                // main tag.
                if (isFirstLine) {
                    Log.d("Ads", line);
                } else {
                    Log.d("Ads-cont", line);
                }

                isFirstLine = false;
            }
        }
    }

    public static void logError(String message) {
        if (isLoggable(Log.ERROR)) {
            // A null message skips chunking and goes directly to Log.e.
            if (message != null && message.length() > 4000) {
                Iterator it = new LogStringIterator(logBuffer, message);
                boolean isFirstLine = true;

                while (it.hasNext()) {
                    String line = (String) it.next();

                    if (isFirstLine) {
                        Log.e("Ads", line);
                    } else {
                        Log.e("Ads-cont", line);
                    }

                    isFirstLine = false;
                }
            } else {
                Log.e("Ads", message);
            }
        }
    }

    public static void logErrorWithCause(String message, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e("Ads", message, throwable);
        }
    }

    public static void logWarning(String message) {
        if (isLoggable(Log.WARN)) {
            if (message != null && message.length() > 4000) {
                Iterator it = new LogStringIterator(logBuffer, message);
                boolean isFirstLine = true;

                while (it.hasNext()) {
                    String line = (String) it.next();

                    if (isFirstLine) {
                        Log.w("Ads", line);
                    } else {
                        Log.w("Ads-cont", line);
                    }

                    isFirstLine = false;
                }
            } else {
                Log.w("Ads", message);
            }
        }
    }

    public static void logWarningWithCause(String message, Throwable throwable) {
        if (isLoggable(Log.WARN)) {
            Log.w("Ads", message, throwable);
        }
    }

    public static void logException(Exception exception) {
        // isLoggable(Log.WARN) always returns true, so this branch is always taken and the null
        // check picks between logging with a cause and logging without one.
        if (isLoggable(Log.WARN)) {
            if (exception != null) {
                logWarningWithCause(AdLog.buildRemoteCallError(), exception);
            } else {
                logWarning(AdLog.buildRemoteCallError());
            }
        }
    }

    public static boolean isLoggable(int level) {
        // Any level at or above WARN passes without consulting the platform; lower levels need the
        // "Ads" tag enabled.
        return level >= Log.WARN || Log.isLoggable("Ads", level);
    }
}
