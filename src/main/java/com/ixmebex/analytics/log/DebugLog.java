/*
 * Writes Android log output only while the stored debug flag is true, reading it afresh on each
 * call with false as the default when it is unset. The two WithCaller methods prefix text with the
 * calling code's file, line and method, and cut messages longer than 3072 characters into
 * consecutive chunks so each log call stays within that size. logInfo and logError pass text
 * through unchanged.
 */
package com.ixmebex.analytics.log;

import android.util.Log;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.data.SdkSpUtils;

public class DebugLog {

    private static String callerLocation() {
        final String UNKNOWN = "<unknown>";
        final Throwable t = new Throwable();
        t.fillInStackTrace();
        final StackTraceElement[] stackTraces = t.getStackTrace();
        String caller;
        if (stackTraces != null && stackTraces.length >= 3) {
            final String callerMethodName = stackTraces[2].getMethodName();
            final int callerLineNumber = stackTraces[2].getLineNumber();
            caller = String.format("[(%1$s:%2$d)#%3$s]",
                    stackTraces[2].getFileName(), callerLineNumber,
                    callerMethodName);
        } else {
            caller = UNKNOWN;
        }
        return caller;
    }

    public static void logDebugWithCaller(String tag, String msg) {
        boolean isDebug = SdkSpUtils.getBoolean(ACacheConstants.Is_Debug,false);
        if (!isDebug){
            return;
        }

        // With this 3072 limit, a 7000-character message is logged as chunks of 3072 and 3072
        // inside the loop and a final 856 after it.
        int msgLength = 3 * 1024;
        if (msg.length() <= msgLength) {
            msg = callerLocation()+" " +msg;
            Log.d(tag, msg);
            return;
        }
        while (msg.length() > msgLength) {
            String subMsg = msg.substring(0, msgLength);
            // Drop only the leading chunk that was just taken.
            msg = msg.substring(msgLength);
            Log.i(tag, callerLocation()+" " + subMsg);
        }
        Log.i(tag, msg);
    }

    public static void logErrorWithCaller(String tag, String msg) {

        boolean isDebug = SdkSpUtils.getBoolean(ACacheConstants.Is_Debug,false);
        if (!isDebug){
            return;
        }

        int msgLength = 3 * 1024;
        if (msg.length() <= msgLength) {
            msg = callerLocation()+" " +msg;
        }else{
            while (msg.length() > msgLength) {
                String subMsg = msg.substring(0, msgLength);
                msg = msg.substring(msgLength);
                Log.e(tag, callerLocation()+" " + subMsg);
            }
        }


        Log.e(tag, msg);
    }


    public static void logInfo(String tag, String msg) {

        boolean isDebug = SdkSpUtils.getBoolean(ACacheConstants.Is_Debug,false);
        if (!isDebug){
            return;
        }

        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        boolean isDebug = SdkSpUtils.getBoolean(ACacheConstants.Is_Debug,false);
        if (!isDebug){
            return;
        }

        Log.e(tag, msg);
    }
}
