/*
 * Formats, parses and compares times for display. Almost every method builds a fresh
 * SimpleDateFormat per call in the default time zone, so the pattern strings at the top are the
 * only shared state. Inputs arrive as millisecond timestamps, second timestamps (convertDate),
 * digit strings padded to milliseconds (getTimeState through formatTimestamp) or "yyyy-MM-dd
 * HH:mm[:ss]" text. The relative-time methods compare against the current clock and return Chinese
 * labels; on a parse failure they fall back to the input string or to an empty string.
 */
package com.galtatec.fantasycam.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimestampUtil {

    /**
     * These patterns feed the getCurrentTimeLable variants; secondFormat is used only by
     * secondToTime.
     */
    private static String defaultFormat = "yyyy-MM-dd HH:mm:ss";
    private static String dataFormat = "yyyy-MM-dd";
    private static String secondFormat ="mm:ss";
    private static String ossDataFormat ="yyyy/MM/dd";
    private static String ttsDataFormat ="yyyy.MM.dd HH:mm:ss";
    /**
     * A single S prints milliseconds without padding, so 5 ms gives "…5" and 123 ms gives "…123",
     * and the result is 15 to 17 characters long.
     */
    private static String bizInterfaceDataFormat = "yyyyMMddHHmmssS";


    /**
     * 获取当前时间 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurrentTimeLable() {
        return getCurrentTimeLable(defaultFormat);
    }

    public static String getCurrentDay() {
        return getCurrentTimeLable(dataFormat);
    }


    public static String getCurrentTimeLableByBiz() {
        return getCurrentTimeLable(bizInterfaceDataFormat);
    }

    /**
     * 获取OSS格式 yyyy/MM/dd
     * @return
     */
    public static String getCurrentTimeLableByOSS() {
        return getCurrentTimeLable(ossDataFormat);
    }

    /**
     * 获取语音合成时用到的日期格式 "yyyy.MM.dd HH:mm:ss"
     * @return
     */
    public static String getCurrentTimeLableByTTSData() {
        return getCurrentTimeLable(ttsDataFormat);
    }



    /**
     * 获取当前time
     * @param format
     * @return
     */
    public static String getCurrentTimeLable(String format) {
        //设置日期格式
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        // DateFormat.format(Object) accepts the boxed long as milliseconds since the epoch.
        return df.format(getIntTimestamp());
        }

    /**
     * 将秒级时间戳转换为日期字符串
     *
     * @param timestamp
     * @param pattern
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String convertDate(final String timestamp, String pattern) {
        if (TextUtils.isEmpty(timestamp))
            return "";
        if (TextUtils.isEmpty(pattern))
            pattern = "yyyy-MM-dd HH:mm:ss";
        final DateFormat sdf = new SimpleDateFormat(pattern);
        // The input is in seconds and is multiplied by 1000, so "60" becomes 60000 ms. Non-numeric
        // text throws NumberFormatException, which is not caught here.
        return sdf.format(new Date(Long.valueOf(timestamp) * 1000));
    }


    /**
     * 获取时间戳，long类型
     *
     * @return
     */
    public static long getIntTimestamp() {
        // Milliseconds since the epoch; used as "now" by getCurrentTimeLable and
        // compareCurrentDay.
        long ts = 0;
        try {
            ts = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * 获取时间戳，String类型
     *
     * @return
     */
    public static String getTimestamp() {
        String ts = "";
        try {
            ts = System.currentTimeMillis() + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * 获取两个时间戳差值
     *
     * @param currentTimestap
     * @param oldTimestap
     * @return
     */
    public static long gapTimestamp(long currentTimestap, long oldTimestap) {
        // The result is negative when oldTimestap is later than currentTimestap.
        return currentTimestap - oldTimestap;
    }

    /**
     * 将时间戳格式化为 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getTimeInfo(long timestap) {
        String strGapTime = "";


        Date d = new Date(timestap);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        strGapTime = sdf.format(d);
        return strGapTime;

    }

    /**
     * 按指定格式格式化时间戳
     *
     * @return
     */
    public static String getTimeInfo(long timestap, String formarStr) {
        String strGapTime = "";


        Date d = new Date(timestap);
        // With no Locale argument, the default locale applies.
        SimpleDateFormat sdf = new SimpleDateFormat(formarStr);
        strGapTime = sdf.format(d);
        return strGapTime;

    }

    /**
     * 获取相差天数
     * @param ts
     * @return
     */
    public static int compareCurrentDay(String ts){
        long currentTime = getIntTimestamp();
        long longTime = getLongTime(ts);

        // Target minus now, so future times give positive counts, and integer division truncates
        // toward zero: 36 hours ahead gives 1, 36 hours ago gives -1, and 23 hours either way
        // gives 0. When ts fails to parse, getLongTime returns -1 and the result is a large
        // negative number.
        int interDays = (int)(gapTimestamp(longTime,currentTime)/(1000*60*60*24));
        return interDays;
    }




    /**
     * 获取时间字符串差值，解析失败时返回原字符串
     *
     * @return
     */
    public static String getTimeInfo(String dateTime) {
        // The input needs at least "yyyy-MM-dd HH:mm". The date-only parse below reads the same
        // string, because parse(String) ignores any trailing text after the matched pattern.
        String strGapTime = dateTime;
        SimpleDateFormat standardFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.getDefault());
        try {
            Date date = standardFormat.parse(dateTime);
            // 只按年月日解析
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault());
            Date date2 = dateFormat.parse(dateTime);

            // 获取当前日期
            Date today = dateFormat.parse(dateFormat.format(new Date()));

            // Whole days between the two local midnights, including the year, rounded so a
            // daylight saving change does not shift the count.
            int deferValue = (int) Math.round((today.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000.0));
            // -1 means tomorrow, 0 today and 1 yesterday; any other gap, such as two days ago,
            // prints month, day and time without the year.
            switch (deferValue) {
                case -1:
                    strGapTime = "明天" + new SimpleDateFormat(" HH:mm", Locale.getDefault()).format(date);
                    break;
                case 0:
                    strGapTime = "今天" + new SimpleDateFormat(" HH:mm", Locale.getDefault()).format(date);
                    break;
                case 1:
                    strGapTime = "昨天" + new SimpleDateFormat(" HH:mm", Locale.getDefault()).format(date);
                    break;
                default:
                    strGapTime = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault()).format(date);
                    break;
            }

        } catch(ParseException e){
            e.printStackTrace();
        }

        return strGapTime;
    }



    /**
     * 当天返回"今天"，否则返回"M月d日"，解析失败时返回原字符串
     *
     * @return
     */
    public static String getDateTimeInfo(String dateTime) {
        // Unlike getTimeInfo(String), only today gets a label; yesterday and tomorrow fall to the
        // month-day format.
        String strGapTime = dateTime;
        try {
            SimpleDateFormat standardFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date date = standardFormat.parse(dateTime);
            // 只按年月日解析
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date2 = dateFormat.parse(dateTime);

            // 获取当前日期
            Date today = dateFormat.parse(dateFormat.format(new Date()));

            // Whole days between the two local midnights, including the year.
            int deferValue = (int) Math.round((today.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000.0));
            switch (deferValue) {
                case 0:
                    strGapTime = "今天";
                    break;
                default:
                    strGapTime = new SimpleDateFormat("M月d日", Locale.getDefault()).format(date);
                    break;
            }

        } catch(ParseException e){
            e.printStackTrace();
        }

        return strGapTime;
    }

    /**
     * 获取时间显示
     *
     * @param timestamp 原始时间字符串，格式 yyyy-MM-dd HH:mm:ss
     * @return 时间显示字符串
     */
    public static String getTimeDisplay(String timestamp) {
        // The thresholds are checked in order against elapsed time. 90 minutes truncates to
        // "1小时前", 24 to 48 hours gives "昨天" whatever the calendar day, 10 days gives 10/7 = 1
        // week, and a future time gives a negative gap and so "刚刚".
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }

        // 创建一个 SimpleDateFormat 对象，用于解析和处理时间戳
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        try {
            // 将时间戳字符串解析为 Date 对象
            Date date = dateFormat.parse(timestamp);
            long time = date.getTime();
            long now = System.currentTimeMillis();

            // 计算时间差（毫秒）
            long elapsedMillis = now - time;

            // 根据时间差的大小返回相应的时间描述
            if (elapsedMillis < TimeUnit.MINUTES.toMillis(1)) {
                return "刚刚";
            } else if (elapsedMillis < TimeUnit.HOURS.toMillis(1)) {
                return TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) + "分钟前";
            } else if (elapsedMillis < TimeUnit.DAYS.toMillis(1)) {
                return TimeUnit.MILLISECONDS.toHours(elapsedMillis) + "小时前";
            } else if (elapsedMillis < TimeUnit.DAYS.toMillis(2)) {
                return "昨天";
            } else if (elapsedMillis < TimeUnit.DAYS.toMillis(7)) {
                return TimeUnit.MILLISECONDS.toDays(elapsedMillis) + "天前";
            } else if (elapsedMillis < TimeUnit.DAYS.toMillis(30)) {
                return (TimeUnit.MILLISECONDS.toDays(elapsedMillis) / 7) + "周前";
            } else {
                // 超过一个月，返回完整的时间戳的前 10 位（日期部分）
                return timestamp.substring(0, 10);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // 解析失败时返回原始时间戳
            return timestamp;
        }
    }




    /**
     * 获取最近的零点时间戳
     *
     * 通过时区偏移量对时间戳向下取整，获取当天零点（本地时间）的毫秒级时间戳。
     * 时区偏移量（含夏令时）单位是毫秒，表示当前时区与 UTC 时间的时间差。
     * 例如，北京时间（UTC+8）的时区偏移量为 8 * 60 * 60 * 1000 毫秒。
     *
     * @return 返回当天零点的毫秒级时间戳
     */
    public static long getZeroClockTimestamp() {
        long currentTime = System.currentTimeMillis();  // 当前时间戳（毫秒）
        long offset = TimeZone.getDefault().getOffset(currentTime);  // 获取当前时区当前时刻的偏移量（毫秒，含夏令时）
        // (now + offset) modulo one day is the time since local midnight; at 01:00 local that is
        // 3600000, which is subtracted. The offset includes daylight saving when it applies.
        return currentTime - ((currentTime + offset) % (24 * 60 * 60 * 1000));  // 计算最近的零点时间戳
    }

    /**
     * Only minutes and seconds of the instant second*1000 are printed in the default time zone, so
     * hours are dropped.
     */
    private String secondToTime(long second){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(second * 1000);
        Date date = calendar.getTime();
        return new SimpleDateFormat(secondFormat).format(date);
    }



    /**
     * 获取 day 天前的时间戳
     * @param day
     * @return
     */
    public static long getBeforeDayMillis(int day){
        Calendar calendar = Calendar.getInstance();
        // Calendar arithmetic keeps the local time of day; a negative day moves the result
        // forward.
        calendar.add(Calendar.DAY_OF_YEAR, -day);
        return calendar.getTimeInMillis();
    }


    /**
     * 根据字符串时间获取long时间戳。格式：yyyy-MM-dd HH:mm:ss
     * @param times
     * @return
     */
    public static long getLongTime(String times) {
        long longTimeStmap;
        SimpleDateFormat sf = new SimpleDateFormat(defaultFormat, Locale.getDefault());
        try {
            Date date = sf.parse(times);
            longTimeStmap = date.getTime();
            return longTimeStmap;
        } catch (ParseException e) {
            // -1 marks a parse failure for callers that check for it.
            longTimeStmap = -1;
        }
        return longTimeStmap;
    }


    /**
     * 判断两个时间戳差值是否大于 60*60*24*7
     * @param currentTimestap
     * @param oldTimestap
     * @return
     */
    public static boolean compareTimestamp(long currentTimestap, long oldTimestap) {
        Boolean result = false;
        long gapstap = currentTimestap - oldTimestap;
        // The limit 604800 equals seven days only when both arguments are in seconds. With
        // milliseconds it is about ten minutes, and the test is strictly greater.
        if(gapstap > 60*60*24*7){
            result = true;
        }

        return result;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间转为毫秒时间戳字符串
     * @return
     */
    public static String getStringTimestamp(String dateString) {
        // Stays null when parsing fails.
        String timestamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = sdf.parse(dateString);
            timestamp =  Long.toString(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }


    /**
     * 给时间戳加上 '00000000000000' ，毫秒时间戳13位
     * @return
     */
    public static String formatTimestamp(String ts){
        if(ts == null || "".equals(ts)){
            return "";
        }

        // At least 14 zeros are appended, so the 13-character cut always succeeds. "1234567890"
        // becomes "1234567890000", and longer input is cut to its first 13 characters.
        String newstr = ts+"00000000000000";
        StringBuffer sb = new StringBuffer(newstr);
        String result = sb.substring(0,13);
        return result;
    }

    /**
     * 获取当前time[yyyyMMddHHmm]
     *
     * @return
     */
    public static String getCurrentTime() {
        //获得当前系统的时间
        Date curDate = new Date(System.currentTimeMillis());
        //设置时间显示格式
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINESE);
        //将当前时间格式化为需要的类型
        String nowTime = df.format(curDate);
        return nowTime;
    }



    /**
     *
     * @param dateStr
     *            时间戳字符串
     * @param format
     *            如：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getTimeState(String dateStr, String format) {

        if(dateStr == null || "".equals(dateStr)){
            return "";
        }

        try {
            // Seconds-based stamps become milliseconds here. Non-numeric text throws
            // NumberFormatException, and the catch below turns it into "".
            dateStr = formatTimestamp(dateStr);
            long nowTimestamp = Long.parseLong(dateStr);

            // Under 60 s gives "刚刚", and future timestamps land here too. Under 30 minutes gives
            // whole minutes, so 330000 ms gives 330000/1000/60 = 5, "5分钟前".
            if(System.currentTimeMillis() - Long.parseLong(dateStr) < 60 * 1000) {
                return "刚刚";
            }else if(System.currentTimeMillis() - Long.parseLong(dateStr) < 30 * 60 * 1000){
                return (System.currentTimeMillis() - Long.parseLong(dateStr))/1000/60 + "分钟前";
            }
            // From 30 minutes on, the calendar fields decide the label; format is used only in the
            // same-year and other-year branches.
            Calendar now = Calendar.getInstance();;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(nowTimestamp);
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);

            // Yesterday is compared against the previous calendar day, across month and year ends.
            if(calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && calendar.get(Calendar.DATE) == now.get(Calendar.DATE)) {
                return new SimpleDateFormat("今天 HH:mm", Locale.getDefault()).format(calendar.getTime());
            }else if(calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                    && calendar.get(Calendar.DATE) == yesterday.get(Calendar.DATE)) {
                return new SimpleDateFormat("昨天 HH:mm", Locale.getDefault()).format(calendar.getTime());
            }else if(calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                SimpleDateFormat formatter = null;
                if (format != null && !format.equalsIgnoreCase("")) {
                    formatter = new SimpleDateFormat(format, Locale.getDefault());
                } else {
                    formatter = new SimpleDateFormat("M月d日 HH:mm:ss", Locale.getDefault());
                }

                return formatter.format(calendar.getTime());
            }else {

                SimpleDateFormat formatter = null;
                if (format != null && !format.equalsIgnoreCase("")) {
                    formatter = new SimpleDateFormat(format, Locale.getDefault());
                } else {
                    formatter = new SimpleDateFormat("yyyy年M月d日 HH:mm:ss", Locale.getDefault());
                }
                return formatter.format(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    //传入毫秒
    public static String formatMillisecWithoutHours(int millisec) {
        // Minutes are not wrapped at 60: 3725000 ms is 3725 s, which is 62 min 5 s, giving
        // "62:05".
        int totalSeconds = millisec / 1000;
        int minutes = totalSeconds / 60;   //分钟
        totalSeconds = totalSeconds % 60;  //秒
        StringBuilder result = new StringBuilder("");
        result.append(minutes >= 10 ? "" : ("" + "0"));
        result.append(minutes);
        result.append(":");
        result.append(totalSeconds >= 10 ? "" : "0");
        result.append(totalSeconds);
        return result.toString();
    }


    /**
     * 将分钟数转为"HH:MM"格式，不超过60分钟时直接返回分钟数
     *
     * @param minutes
     * @return
     */
    public static String formatHourMin(int minutes) {
        String hourStr;
        // Only values above 60 are split, so 125 gives "02:05", while exactly 60 returns "60".
        if (minutes > 60) {
            int hour = minutes / 60;
            int min = minutes % 60;
            if (hour < 10) {
                hourStr = "0" + hour;
            } else {
                hourStr = "" + hour;
            }
            if (min < 10) {
                hourStr = hourStr + ":0" + min;
            } else {
                hourStr = hourStr + ":" + min;
            }
        } else {
            hourStr = "" + minutes;
        }
        return hourStr;
    }


    /**
     * 计算以时:分:秒表示的时间对应的秒数
     * @param timeStamp
     * @return
     */
    public static int getTimeSecond(String timeStamp){
        int second = 0;
        String[] timeArray = timeStamp.split(":");
        // Only three-part strings count: "01:02:03" gives 3723, "02:03" gives 0, and a non-numeric
        // part throws NumberFormatException.
        if(timeArray.length == 3){
            second = ( Integer.parseInt(timeArray[0]) * 60 * 60) + (Integer.parseInt(timeArray[1]) * 60)  + (Integer.parseInt(timeArray[2]));
        }
        return second;
    }





}
