/*
 * Static helpers that turn a distance in metres into a short label and epoch seconds into
 * relative-time, clock, day and year-month strings. The clock, day and year-month helpers all cut
 * pieces out of one "yyyy-MM-dd hh:mm" string built by formatDateTime.
 */
package com.rentedor.vfood.support;

import com.rentedor.framework.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeFormatter
{
    /**
     * Negative gives an empty string, under 1000 gives metres, up to 5000 gives kilometres with at
     * most one decimal, and above that a fixed ">5km" label.
     */
    public static String formatDistance(int distance)
    {
        String text = "";

        if (distance < 0)
        {
            text = "";
        }
        else if (distance < 1000)
        {
            text = distance + "m";
        }
        else if (distance <= 5000)
        {
            // Truncates to hundreds: 1250 gives 12, not a whole km, so "1.2km"; 3000 gives 30, so
            // "3km" with no ".0"; 1999 gives "1.9km", not 2.
            int hundreds = distance / 100;

            if (hundreds % 10 == 0)
            {
                text = String.valueOf(hundreds / 10);
            }
            else
            {
                text = String.valueOf(hundreds / 10.0);
            }

            text += "km";
        }
        else
        {
            text = ">5km";
        }

        return text;
    }

    /**
     * seconds is a Unix timestamp in seconds; the difference from now chooses the label, and a
     * future time gives an empty string.
     */
    public static String formatRelativeTime(long seconds)
    {
        String relativeTime = "";

        Calendar calendarNow = Calendar.getInstance();
        long currentTime = calendarNow.getTimeInMillis();

        currentTime /= 1000;
        long diff = currentTime - seconds;

        if (diff < 0)
        {
            relativeTime = "";
        }
        else if (diff < 60)
        {
            // Anything under a minute, even 0 seconds, shows the one-minute label.
            relativeTime = "1分钟前";
        }
        else if (diff < 60 * 60)
        {
            // Integer division truncates: 3599 seconds gives 59 minutes, and 3600 moves to the
            // hour branch, giving 1 hour.
            relativeTime =  diff / 60 + "分钟前";
        }
        else if (diff < 24 * 60 * 60)
        {
            relativeTime = diff / (60 * 60) + "小时前";
        }
        else
        {
            // From one day onward the same Calendar is reused, set to the timestamp, and shown as
            // "MM-dd HH:mm".
            calendarNow.setTimeInMillis(seconds * 1000);
            relativeTime = DateUtil.formatCalendar("MM-dd HH:mm", calendarNow);
        }

        return relativeTime;
    }

    /**
     * Produces a 24-hour "HH:mm" clock from the 12-hour text of formatDateTime, using the local
     * hour from Date to decide the correction.
     */
    public static String formatClock(long seconds)
    {
        String timeInfo = formatDateTime(seconds);
        String clock = timeInfo.split(" ")[1];

        Date date = new Date(seconds*1000);
        int hour = date.getHours();

        // 15:30 appears as "03:30", so 3 plus 12 gives "15:30"; hours 1 to 12 keep the two-digit
        // text, such as "09:05" or "12:40".
        if (hour > 12)
        {
            int hour2 = Integer.valueOf(clock.split(":")[0]).intValue();
            hour2 += 12;
            clock = hour2 + ":" + clock.split(":")[1];
        }
        else if (hour == 0)
        {
            // the 12-hour pattern renders midnight as 12
            clock = "00:" + clock.split(":")[1];
        }
        return clock;
    }

    public static String formatDayOfMonth(long seconds)
    {
        String timeInfo = formatDateTime(seconds);
        // The third dash-separated piece is "dd hh:mm", and splitting it on the space leaves the
        // two-digit day.
        return timeInfo.split("-")[2].split(" ")[0];
    }


    public static String formatYearMonth(long seconds)
    {
        String timeInfo = formatDateTime(seconds);
             
        // The first two dash-separated pieces are the four-digit year and the two-digit month.
        String year = timeInfo.split("-")[0];
        String month = timeInfo.split("-")[1];
        
        return year + "-" + month;
    }

    
     private static String formatDateTime(long seconds)
    {
        String date = null;
      
         // Uses the default time zone and the 12-hour "hh" field, which is why formatClock has to
         // correct the hour; callers depend on this exact layout.
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
         date = sdf.format(new Date(seconds * 1000));
         return date;
    }
    
}
