/*
 * Date helpers for billing periods and daily rate periods: formatting, the current billing period
 * as text and today's day number within it, minute differences, and overlap tests. The billing
 * methods take an invoice type, where "2" selects a monthly cycle anchored on a day of the month
 * and any other value a weekly cycle anchored on a weekday. Both billing methods derive the period
 * start from the current date in the same way.
 */
package com.evmeza.cool.utils;

import com.evmeza.cool.data.logic.EvmezaRatePeriodData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    /**
     * Returns an empty string for a null date; otherwise builds a new formatter on each call,
     * using the device's default locale.
     */
    public static String getDateByFormat(Date date, String dateFormat) {
        String stringDate;
        if (date == null) {
            stringDate = "";
        } else {
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
            stringDate = dateFormatter.format(date);
        }
        return stringDate;
    }

    /**
     * Same null handling as above, but month and day names come from the given locale.
     */
    public static String getDateByFormat(Date date, String dateFormat, Locale locale) {
        String stringDate;
        if (date == null) {
            stringDate = "";
        } else {
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, locale);
            stringDate = dateFormatter.format(date);
        }
        return stringDate;
    }

    /**
     * Returns the current billing period as "dd MMM yyyy - dd MMM yyyy", or an empty string when
     * Utils.hasValue rejects invoiceType.
     */
    public static String getBillingPeriod(String invoiceType, int invoiceDay) {

        if (!Utils.hasValue(invoiceType)) {
            return "";
        }

        Calendar fromCal = new GregorianCalendar();
        Calendar toCal = new GregorianCalendar();

        fromCal.setFirstDayOfWeek(Calendar.MONDAY);
        toCal.setFirstDayOfWeek(Calendar.MONDAY);

        if (invoiceType.equals("2")) { //Month
            int dayToday = fromCal.get(Calendar.DAY_OF_MONTH);
            fromCal.set(Calendar.DAY_OF_MONTH, invoiceDay);
            toCal.set(Calendar.DAY_OF_MONTH, invoiceDay);

            // If today is on or before the invoice day, the period began last month: with
            // invoiceDay 15, today the 10th of March gives 15 Feb - 15 Mar, while the 20th gives
            // 15 Mar - 15 Apr.
            if (dayToday <= invoiceDay) {
                fromCal.add(Calendar.MONTH, -1);

            } else {
                toCal.add(Calendar.MONTH, +1);
            }

        } else { //Week

            /*
                Calendar.DAY_OF_WEEK starts at SUNDAY = 1 (MONDAY = 2),
                so "invoiceDay" is shifted by 1 to get the Calendar day.
 */
            fromCal.set(Calendar.DAY_OF_WEEK, invoiceDay + 1);
            toCal.set(Calendar.DAY_OF_WEEK, invoiceDay + 1);
            // An invoice weekday still to come this week: the period started on it last week.
            if (fromCal.after(new GregorianCalendar())) {
                fromCal.add(Calendar.DAY_OF_WEEK, -7);
                toCal.add(Calendar.DAY_OF_WEEK, -7);
            }
            // The end falls seven days after the start, so the weekly period runs from one invoice
            // weekday to the next.
            toCal.add(Calendar.DAY_OF_WEEK, 7);
        }

        return getDateByFormat(fromCal.getTime(), "dd MMM yyyy") + " - " + getDateByFormat(toCal.getTime(), "dd MMM yyyy");
    }


    /**
     * Returns which day of the current billing period today is, counting the start day as 1, or 0
     * when invoiceType has no value; the start is found as in getBillingPeriod.
     */
    public static int getBillingDay(String invoiceType, int invoiceDay) {

        if (!Utils.hasValue(invoiceType)) {
            return 0;
        }

        Calendar fromCal = new GregorianCalendar();

        fromCal.setFirstDayOfWeek(Calendar.MONDAY);

        if (invoiceType.equals("2")) { //Month
            int dayToday = fromCal.get(Calendar.DAY_OF_MONTH);
            fromCal.set(Calendar.DAY_OF_MONTH, invoiceDay);

            if (dayToday <= invoiceDay) {
                fromCal.add(Calendar.MONTH, -1);
            }
        } else {
             /*
                Calendar.DAY_OF_WEEK starts at SUNDAY = 1 (MONDAY = 2),
                so "invoiceDay" is shifted by 1 to get the Calendar day.
 */
            fromCal.set(Calendar.DAY_OF_WEEK, invoiceDay + 1);
            // An invoice weekday still to come this week: the period started on it last week.
            if (fromCal.after(new GregorianCalendar())) {
                fromCal.add(Calendar.DAY_OF_WEEK, -7);
            }
        }


        Calendar today = new GregorianCalendar();
        int todayOfYear = today.get(Calendar.DAY_OF_YEAR);
        // Billing period started in the previous year
        if (today.get(Calendar.YEAR) > fromCal.get(Calendar.YEAR)) {
            // Adding the start year's length keeps the count continuous: a start on day 350 of a
            // 365-day year, with today on day 5, gives 5 + 365 - 350 + 1 = 21.
            todayOfYear += fromCal.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        // A period starting 15 Feb (day 46) with today 10 Mar (day 69, non-leap year) gives 69 -
        // 46 + 1 = 24.
        return todayOfYear - fromCal.get(Calendar.DAY_OF_YEAR) + 1;
    }

    /**
     * Whole minutes from dt1 to dt2, truncated toward zero, and negative when dt2 is earlier; both
     * dates must be non-null.
     */
    public static long getMinuteDiff(Date dt1, Date dt2) {

        long diff = dt2.getTime() - dt1.getTime();

        return TimeUnit.MILLISECONDS.toMinutes(diff);
    }

    /**
     * Minutes between two clock times of one day, with no wrap past midnight: 22:30 to 06:00
     * yields 360 - 1350 = -990.
     */
    public static long getMinuteDiff(int StartHour, int StartMinute, int StopHour, int StopMinute) {

        long minutesTo = StopHour * 60 + StopMinute;
        long minutesFrom = StartHour * 60 + StartMinute;
        return minutesTo - minutesFrom;

    }

    /**
     * Places both periods on today's date with seconds and milliseconds zeroed, so only hours and
     * minutes take part in the comparison.
     */
    public static boolean areColliding(EvmezaRatePeriodData ratePeriod, EvmezaRatePeriodData comparissonRatePeriod) {

        Calendar cStart1 = new GregorianCalendar();
        cStart1.set(Calendar.HOUR_OF_DAY, ratePeriod.getStartHour());
        cStart1.set(Calendar.MINUTE, ratePeriod.getStartMinute());
        cStart1.set(Calendar.SECOND, 0);
        cStart1.set(Calendar.MILLISECOND, 0);
        Calendar cStop1 = new GregorianCalendar();
        cStop1.set(Calendar.HOUR_OF_DAY, ratePeriod.getStopHour());
        cStop1.set(Calendar.MINUTE, ratePeriod.getStopMinute());
        cStop1.set(Calendar.SECOND, 0);
        cStop1.set(Calendar.MILLISECOND, 0);

        Calendar cStart2 = new GregorianCalendar();
        cStart2.set(Calendar.HOUR_OF_DAY, comparissonRatePeriod.getStartHour());
        cStart2.set(Calendar.MINUTE, comparissonRatePeriod.getStartMinute());
        cStart2.set(Calendar.SECOND, 0);
        cStart2.set(Calendar.MILLISECOND, 0);
        Calendar cStop2 = new GregorianCalendar();
        cStop2.set(Calendar.HOUR_OF_DAY, comparissonRatePeriod.getStopHour());
        cStop2.set(Calendar.MINUTE, comparissonRatePeriod.getStopMinute());
        cStop2.set(Calendar.SECOND, 0);
        cStop2.set(Calendar.MILLISECOND, 0);


        // Periods collide when they match exactly or when an endpoint of either lies strictly
        // inside the other; 08:00-10:00 and 10:00-12:00 only touch and do not collide, since
        // between excludes its bounds.
        if ((cStart1.getTime().equals(cStart2.getTime()) && cStop1.getTime().equals(cStop2.getTime())) ||
                between(cStart1.getTime(), cStart2.getTime(), cStop2.getTime()) ||
                between(cStop1.getTime(), cStart2.getTime(), cStop2.getTime()) ||
                between(cStart2.getTime(), cStart1.getTime(), cStop1.getTime()) ||
                between(cStop2.getTime(), cStart1.getTime(), cStop1.getTime())
                ) {
            return true;
        }


        return false;
    }

    /**
     * Strict test: false when any argument is null or when date equals either bound.
     */
    public static boolean between(Date date, Date dateStart, Date dateEnd) {

        if (date == null || dateStart == null || dateEnd == null) {
            return false;
        }

        return date.after(dateStart) && date.before(dateEnd);
    }
}
