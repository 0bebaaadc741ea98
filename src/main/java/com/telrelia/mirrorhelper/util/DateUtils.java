/*
 * Converts between epoch milliseconds, Date and formatted strings using SimpleDateFormat. Each
 * call creates a new formatter in the default locale and time zone.
 */
package com.telrelia.mirrorhelper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    //long转String
    public static String longToString(long currentTime, String formatType) {
        Date date = longToDate(currentTime, formatType);
        return dateToString(date, formatType);
    }

    // long转Date
    public static Date longToDate(long currentTime, String formatType) {
        // Formats and then parses back to drop whatever the pattern leaves out. For example, with
        // yyyy-MM-dd any time of day becomes midnight of that day.
        Date date = new Date(currentTime);
        String sDateTime = dateToString(date, formatType);
        date = stringToDate(sDateTime, formatType);
        return date;
    }


    // string转Date
    public static Date stringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            // On a ParseException the stack trace is printed and null is returned.
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    // string转long
    public static long stringToLong(String strTime, String formatType) {
        Date date = stringToDate(strTime, formatType);
        return date.getTime();
    }

    // Date转string
    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }
}
