/*
 * Static helpers for time spans, colours, screen size, date text, blank-string checks and the soft
 * keyboard.
 */
package com.norrovex.situps.helpers;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norrovex.situps.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Helper {

    public static long secondsBetweenDays(Date start, Date end) {
        // Integer division truncates toward zero, so 1999 ms gives 1. An end before start gives a
        // negative count.
        return (end.getTime() - start.getTime()) / 1000;
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static boolean isTablet() {
        // Uses App's instance, so App.onCreate must have run first. A smallest width of 600dp or
        // more counts as a tablet.
        return App.getAppInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String formatDateToMdyyyy(Date date) {
        // Uses Locale.US with no zero padding, so month 3, day 7 prints as "3/7/" followed by the
        // four-digit year.
        return new SimpleDateFormat("M/d/yyyy", Locale.US).format(date);
    }

    public static boolean isEmptyString(String string) {
        // null, "" and strings of only spaces all count as empty.
        return string == null || string.trim().isEmpty();
    }

    public static void closeKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Nothing is done when no view has focus.
        if(view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
