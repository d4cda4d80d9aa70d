/*
 * Contract for a logging backend: callers set a minimum level, then pass each message to the
 * method for its severity along with its tag, source file, function, line, level, timestamp and
 * process id. The appender can also be flushed or closed.
 */
package com.cysaren.wecarspeech.clientsdk.utils.log;

public interface ILogger {

    /**
     * Severity levels rise from 0 (verbose) to 5 (fatal); LEVEL_NONE, at 6, sits above every
     * message level.
     */
    int LEVEL_VERBOSE = 0;
    int LEVEL_DEBUG = 1;
    int LEVEL_INFO = 2;
    int LEVEL_WARNING = 3;
    int LEVEL_ERROR = 4;
    int LEVEL_FATAL = 5;
    int LEVEL_NONE = 6;

    void setLevel(int level);

    int getLogLevel();

    void logV(String tag, String file, String func, int line, int level, long timeStamp, long pid,
                     String log);

    void logD(String tag, String file, String func, int line, int level, long timeStamp, long pid,
                     String log);

    void logI(String tag, String file, String func, int line, int level, long timeStamp, long pid,
                     String log);

    void logW(String tag, String file, String func, int line, int level, long timeStamp, long pid,
                     String log);

    void logE(String tag, String file, String func, int line, int level, long timeStamp, long pid,
                     String log);

    void logF(String tag, String file, String func, int line, int level, long timeStamp, long pid,
                     String log);

    void appenderFlush(boolean isSync);

    void appenderClose();
}
