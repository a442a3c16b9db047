/*
 * Passes error messages and throwables on to Timber at error level, through whichever trees are
 * planted.
 */
package util.logging;

import timber.log.Timber;

public class AppLogger {

    public static void logError(String message) {
        Timber.e(message);
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }
}
