/*
 * Converts second counts and timestamp strings into display text: durations into mm:ss, hh:mm:ss
 * or Chinese units, and Unix seconds or ISO-style strings into formatted dates. Each call builds
 * its own SimpleDateFormat, so output uses the device's default time zone and locale.
 */
package app.common2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static String formatMinSec(long time){
        String minute = time / 60 +"";
        String second = "";
        int secondTemp = (int) (time % 60);
        if (secondTemp >= 10)
            second = secondTemp +"";
        else second = "0" + secondTemp;

        // Minutes get a leading zero only below 600 seconds: 75 gives 01:15, 605 gives 10:05 and 5
        // gives 00:05. Minutes are not capped, so 6000 gives 100:00.
        if (time >= 600) return minute + ":" + second;
        else if (time < 600 && time >= 60) return "0" +  minute + ":" + second;
        else if (time < 60) return "00:" + second;
        else return "00:00";
    }


    public static String formatChinese(int time){
        int second = time % 60;
        // Shows units from the largest nonzero one down: 3725 gives 1小时2分5秒 and 125 gives 2分5秒.
        // Minutes wrap at 60 once hours appear.
        int minute = time / 60 % 60;
        int hour = time / 3600;

        if (hour > 0) {
            return  hour + "小时" + minute + "分" + second + "秒";
        } else if (minute > 0) {
            return minute + "分" + second + "秒";
        } else {
            return second + "秒";
        }
    }

    public static String formatTimestamp(long time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int i = (int) time;
        // The value is Unix seconds, scaled to milliseconds here.
        return sdr.format(new Date(i * 1000L));
    }


    public static String formatUnixSeconds(String timestamp, String format) {
        // Null, empty and the literal text null all return an empty string.
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }

        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending three zeros to the digit string scales seconds to milliseconds; a non-numeric
        // timestamp makes Long.valueOf throw NumberFormatException.
        return sdf.format(new Date(Long.valueOf(timestamp+ "000"))); // 时间戳转换成时间
    }

    public static String formatUtcDate(String UTCString){
        try {
            // Turning a trailing Z into ' UTC' lets the pattern's Z zone field parse it; input
            // without a milliseconds part fails to parse and yields null.
            String timestamp = UTCString.replace("Z", " UTC");

            SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
            Date gpsUTCDate = utcFormater.parse(timestamp);
            return dateFormater.format(gpsUTCDate);
        } catch (ParseException pe) {
            pe.printStackTrace();
            return null;
        }
    }

    public static String formatMinuteTime(String oldDateStr) throws ParseException {
        if (oldDateStr == null) {
            return "";
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        // parse reads from the start and ignores trailing text, so any seconds after the minutes
        // are dropped.
        Date date = df.parse(oldDateStr);
        DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df2.format(date);
    }

    public static String formatHms(long lastTimeStamp){
        StringBuilder timeStr = new StringBuilder();
        long hour=(lastTimeStamp/3600);//单位时
        long min=(lastTimeStamp%3600)/60;//单位分
        long second=lastTimeStamp%60;//单位秒
        // Each field is zero-padded to two digits, and hours are not capped at 24: 3725 gives
        // 01:02:05 and 90000 gives 25:00:00.
        timeStr.append(((hour >= 10)?"":"0") + hour)
                .append(":")
                .append(((min >= 10)?"" : "0")+min)
                .append(":")
                .append(((second >= 10)?"" : "0")+second);
        return timeStr.toString();
    }
}
