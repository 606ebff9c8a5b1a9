/*
 * Formats and computes times against the device clock and default locale. One "yyyy-MM-dd
 * HH:mm:ss" pattern both prints the current moment and parses a target moment for a countdown.
 * getTimerText splits the remaining milliseconds into day, hour, minute and second parts.
 * getExpectedDeliveryDate builds a two-date range from today plus fixed offsets that move weekend
 * days to Monday.
 */
package com.zenvalix.util.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DateTimeHelper {
    private const val DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    fun getCurrentDateTimeString() : String {
        return SimpleDateFormat(DATETIME_FORMAT).format(Calendar.getInstance().time)
    }

    val dni = " dni "
    val dzien = " dzień "
    val h = "h "
    val m = "m "
    val s = "s "

    fun getTimerText(milliseconds: Long) :String{

        // Each smaller unit subtracts the whole larger units already counted, so 90061000 ms gives
        // 1 day, 1 h, 1 m, 1 s and prints "1 dzień 1h 1m 1s ".
        val days: Long = TimeUnit.MILLISECONDS.toDays(milliseconds)
        val hours: Long = TimeUnit.MILLISECONDS.toHours(milliseconds) - TimeUnit.DAYS.toHours(
            TimeUnit.MILLISECONDS.toDays(milliseconds)
        )
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(milliseconds)
        )
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        )
        // More than one day takes the plural word, exactly one day the singular, and zero days
        // drops the day part.
        return when {
            days > 1 -> {
                days.toString() + dni + hours + h + minutes + m + seconds + s
            }
            days > 0 -> {
                days.toString() + dzien + hours + h + minutes + m + seconds + s
            }
            else -> {
                hours.toString() + h + minutes + m + seconds + s
            }
        }
    }
    fun getMillisecondsTo(dateTime: String) : Long{
        // The result is negative once the target has passed, and parse throws ParseException for
        // text not matching the pattern.
        return SimpleDateFormat(DATETIME_FORMAT).parse(dateTime).time - Calendar.getInstance().time.time
    }
    fun getExpectedDeliveryDate() : String{
        val sdf = SimpleDateFormat("EEE; dd.MM")
        val cal = Calendar.getInstance()
        // A Saturday is moved forward two days and a Sunday one day, so the date lands on Monday.
        cal.add(Calendar.DAY_OF_YEAR,3)
        if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY){
            cal.add(Calendar.DAY_OF_YEAR,2)
        }
        else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
            cal.add(Calendar.DAY_OF_YEAR,1)
        }
        val firstDeliveryDay :Date = cal.time

        // The second date is counted from the already adjusted first date, then pushed off
        // weekends the same way.
        cal.add(Calendar.DAY_OF_YEAR,3)
        if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY){
            cal.add(Calendar.DAY_OF_YEAR,2)
        }
        else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
            cal.add(Calendar.DAY_OF_YEAR,1)
        }
        val lastDeliveryDay :Date = cal.time
        // The ";" after the weekday lets a trailing period of an abbreviated name be removed as
        // ".;", and any remaining ";" is dropped before capitalising.
        return sdf.format(firstDeliveryDay).replace(".;","").replace(";","").capitalize() + " - " + sdf.format(lastDeliveryDay).replace(".;","").replace(";","").capitalize()
    }


}
