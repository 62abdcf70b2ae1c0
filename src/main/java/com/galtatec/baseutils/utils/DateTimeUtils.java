/*
 * Provides static helpers that format the current time, second-based timestamps and durations into
 * strings, and parse date strings back to epoch values. Each call builds its own SimpleDateFormat,
 * so no formatter is shared between threads; only the three pattern fields are shared. Callers
 * pass patterns in SimpleDateFormat syntax. Timestamps passed as strings are in seconds, while the
 * long results are in milliseconds.
 */
package com.galtatec.baseutils.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    private static String datePattern = "yyyy/MM/dd";

    private static String compactDateTimePattern = "yyyyMMddHHmmssSSS";

    /**
     * Falls back to 0 if reading the clock throws, so a 0 result means the time was unavailable
     * rather than the epoch.
     */
    public static long currentTimeMillisSafe(){
        long currentTimeMillis=0;
        try {
            currentTimeMillis = System.currentTimeMillis();
        }catch (Exception e){
            e.printStackTrace();
        }
        return currentTimeMillis;
    }

    /**
     * The pattern is applied in the default locale and zone; the long argument goes through
     * Format.format, which accepts a Number as epoch milliseconds.
     */
    public static String formatCurrentTime(String clockdtPattern){
        SimpleDateFormat dateFormat = new SimpleDateFormat(clockdtPattern, Locale.getDefault());
        return dateFormat.format(currentTimeMillisOrZero());
    }

    public static String getCurrentDateTime(){
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return fmt.format(new Date());
    }

    public static int getCurrentTimeSeconds(){
        // Truncates epoch seconds to int, so the value stays positive only while seconds fit in 32
        // bits.
        return (int) (System.currentTimeMillis()/1000);
    }

    // 格式化时间戳
    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(String timestamp,String pattern) {
        // An empty or null timestamp yields an empty string. A non-numeric one makes Long.valueOf
        // throw NumberFormatException.
        if(TextUtils.isEmpty(timestamp)){
            return  "";
        }
        if(TextUtils.isEmpty(pattern)){
            pattern="yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(pattern);
        // The timestamp is epoch seconds, so it is scaled by 1000; for example "60" formats as one
        // minute past the epoch in the device zone.
        return simpleDateFormat.format(new Date(Long.valueOf(timestamp)*1000));
    }

    /**
     * Appends the Chinese minute and second suffixes, for example 125 gives "2分5秒" and 45 gives
     * "45秒".
     */
    public static String formatSecondsChinese(int seconds){
        if(seconds<60){
            return seconds +"秒";
        }
        return (seconds/60) +"分"+seconds%60+"秒";
    }

    /**
     * Drops the sub-second remainder and prints zero-padded mm:ss; 125000 gives "02:05". Minutes
     * are not capped, so 6000000 gives "100:00".
     */
    public static  String formatMillisAsMinutes(int millis) {
        int seconds = millis/1000;
        int minOut = seconds / 60;
        int secOut = seconds % 60;
        String outSumM = "";

        if(minOut >= 10)
        {
            outSumM += "";
        }
        else
        {
            outSumM+="";
            outSumM+="0";
        }

        outSumM+=minOut;
        outSumM+=":";

        if(secOut >= 10)
        {
            outSumM+=secOut;
        }
        else
        {
            outSumM+="0";
            outSumM+=secOut;
        }

        return outSumM;
    }
    public static String getCurrentTimestampCompact(){
        return formatCurrentTime(compactDateTimePattern);
    }

    public static long getCurrentTimeMillis(){
        return System.currentTimeMillis();
    }
    public static long currentTimeMillisOrZero(){
        long timeMillis;
        try {
            timeMillis = System.currentTimeMillis();
        }catch (Exception e){
            timeMillis=0;
        }
        return timeMillis;
    }

    /**
     * Returns 0 for null or empty input and for any parse failure, so callers cannot tell a
     * failure from the epoch itself.
     */
    public static long parseTimeMillis(String clockTime,String pattern){

        long timeMillis;
        if(clockTime==null||clockTime.isEmpty()){
            return 0;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date = dateFormat.parse(clockTime);
            if(date!=null){
                timeMillis = date.getTime();
            }else {
                timeMillis=0;
            }
        }catch (Exception e){
            e.printStackTrace();
            timeMillis=0;
        }
        return timeMillis;
    }


    public static String formatTimeWithPeriod(String dtPattern) {

        // The AM/PM label and the formatted time both use the Shanghai zone, so the prefix matches
        // the printed time whatever the device zone is.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");

        Date now = new Date(DateTimeUtils.getCurrentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(dtPattern, Locale.getDefault());
        sdf.setTimeZone(timeZone);

        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeZone(timeZone);
        String timePeriod;
        // Calendar.AM_PM is 0 for AM, so hours 0 to 11 get the morning prefix and the rest get the
        // afternoon prefix.
        if (gc.get(Calendar.AM_PM) == 0) {
            timePeriod = "上午";
        } else {
            timePeriod = "下午";
        }
        return timePeriod + sdf.format(now);
    }


    /**
     * 将秒数格式化成时钟
     *
     * @param theSeconds 秒数
     * @return mm:ss 或 hh:mm:ss
     */
    public static String formatSecondsAsClock(int theSeconds) {
        // Zero and negative input both print as "00:00".
        if (theSeconds <= 0) {
            return "00:00";
        }
        int minutes = theSeconds / 60;

        String result = "";
        if (minutes < 60) {    //format ->mm:ss
            int seconds = theSeconds % 60;
            result = padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        } else {//format ->hh:mm:ss
            int hours = minutes / 60;
            // Durations of 100 hours or more are clamped to "99:59:59" to keep two-digit hours.
            if (hours > 99) {
                return "99:59:59";
            }
            minutes = minutes % 60;
            // Subtracts the whole hours and minutes to leave seconds; 3725 gives hours 1, minutes
            // 2 and seconds 5, so "01:02:05".
            int seconds = theSeconds - (hours * 3600) - (minutes * 60);
            result = padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        }

        return result;
    }

    // 格式化时间戳
    @SuppressLint("SimpleDateFormat")
    public static String formatTimestampDate(String timestamp,String pattern) {

        if(TextUtils.isEmpty(timestamp)){
            return  "";
        }
        if(TextUtils.isEmpty(pattern)){
            pattern="yyyy-MM-dd";
        }
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(Long.valueOf(timestamp)*1000));
    }

    /**
     * Parses in the default zone and returns epoch seconds as a string, or null when parsing
     * fails.
     */
    public static String timestampFromDate(String date,String pattern) {
        String sd = null;

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date d = format.parse(date);
            // 毫秒转换为秒
            sd = String.valueOf(d.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sd;

    }


    /**
     * Pads the millisecond remainder to five digits and keeps its first two, which are the whole
     * seconds: 65432 gives sec 5432, then "05432", then "05", so "01:05".
     */
    public static String formatMillisMinSec(long lmillis){
        long min = lmillis / (60 * 1000);
        long sec = lmillis % (60 * 1000);
        String strmin = min + "";
        String strsec = sec + "";

        if (strmin.length() < 2) {
            strmin = "0" + min;
        } else {
            strmin = min + "";
        }

        // A remainder of length 5 (10000 to 59999) already has two second digits, so it needs no
        // padding.
        if(strsec.length() == 4){
            strsec = "0" + sec;
        } else if (strsec.length() == 3) {
            strsec = "00" + sec;
        } else if (strsec.length() == 2) {
            strsec = "000" + sec;
        } else if (strsec.length() == 1) {
            strsec = "0000" + sec;
        }

        strsec = strsec.trim().substring(0, 2);
        String result = strmin + ":" + strsec;
        return result;

    }

    public static  String getCurrentDate(){
        return formatCurrentTime(datePattern);
    }

    public static  String formatNow(String pattern) {
        Date now = new Date();
        DateFormat fmt = new SimpleDateFormat(pattern,Locale.getDefault());
        return fmt.format(now);
    }

    public static String getNowDateTime(){
        return formatCurrentTime(dateTimePattern);
    }


    public static String padTwoDigits(int v) {
        // Only 0 to 9 get a leading zero; negatives and larger values print unchanged, for example
        // -5 gives "-5".
        return (v >= 0  && v < 10) ? ("0" + Integer.toString(v)) : ("" + v);
    }

    public static String formatDate(int year, int month, int day) {
        // GregorianCalendar months are zero-based, so month 0 prints as "01".
        Date date = new GregorianCalendar(year, month, day).getTime();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String formatNowShanghai(String pattern){
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");

        Date now = new Date(DateTimeUtils.getCurrentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(timeZone);
        return sdf.format(now);
    }
}
