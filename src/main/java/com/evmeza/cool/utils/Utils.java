/*
 * Static helpers for the app: they convert and format temperatures and durations as styled text,
 * compute local-calendar boundaries in milliseconds, encode and decode Base64, validate strings,
 * and drive a few UI actions. The only shared state is the pair of Base64 lookup tables, built
 * once by the static initializer and then only read. The date helpers build on each other:
 * getWeekTime calls getFirstWeekDayTime, and the first-of-week, first-of-month and first-of-year
 * helpers each start from the midnight that getFirstDayTime returns. showMyBudgetSnackBar turns
 * its status into text through getMyBudgetText, and getSystemDefaultLang reads its JSON through
 * readInputStream.
 */
package com.evmeza.cool.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utils for Evmeza
 */

public class Utils {


    /**
     * Returned by decodeBase64 for null or empty input, so every such call receives this same
     * zero-length array.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Indexed by character code (0-255); each entry holds that character's 6-bit Base64 value, or
     * -1 when the character is not part of the alphabet.
     */
    private static final int[] DECODE_TABLE = new int[256];
    /**
     * A character's position in this array is the 6-bit value it encodes, so 'A' is 0 and '/' is
     * 63.
     */
    private static final char[] BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    static {
        // Every code starts as -1, so any character left out of the alphabet counts as invalid and
        // decodeBase64 skips it.
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0, len = BASE64_CHARS.length; i < len; i++)
            DECODE_TABLE[BASE64_CHARS[i]] = i;
        // '=' decodes as zero bits yet still counts as valid, which keeps padded input a multiple
        // of four in decodeBase64's length check.
        DECODE_TABLE['='] = 0;
    }

    /**
     * Scans the entries in the map's iteration order and returns the key of the first value that
     * matches; a null return can mean either no match or a key that is itself null.
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            // A null value matches only entries whose value is null; otherwise equals() decides.
            if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static String readInputStream(InputStream inputStream) {
        String retValue = null;
        try {
            StringBuilder buf = new StringBuilder();
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String str;
            while ((str = in.readLine()) != null) {
                // readLine strips the line terminators, so lines are joined with no separator:
                // "a\nb" becomes "ab".
                buf.append(str);
            }
            in.close();
            retValue = buf.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays null when decoding or reading throws, so callers must handle a null result.
        return retValue;
    }

    /**
     * Builds the temperature label; both typefaces are loaded from assets on every call.
     */
    public static CharSequence formatTemp(@NonNull Context context, float temp) {
        Typeface fontRegular = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_regular_path));
        Typeface fontThin = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_thin_path));
        int tempUnity = EvmezaApp.getTemperatureUnity();
        CharSequence tempCharSequence;
        // With unity 1 the value is shown with one decimal, so 21.5 gives "21.5˚" in a locale that
        // uses a dot.
        if (tempUnity == 1) {
            String temperature = String.format(Locale.getDefault(), "%.1f\u02da", temp);
            // The separator can be a comma or a dot depending on the default locale; in "21.5˚"
            // pos is 2, so "21" gets the regular font and ".5˚" the thin one.
            int pos = temperature.indexOf(',');
            if (pos < 0) {
                pos = temperature.indexOf('.');
            }
            if (pos < 0) {
                // With no separator found, the whole string gets the regular font and the thin
                // span is empty.
                pos = temperature.length();
            }
            Spannable temperatureSpan = new SpannableString(temperature);
            temperatureSpan.setSpan(new CustomTypefaceSpan("", fontRegular), 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            temperatureSpan.setSpan(new CustomTypefaceSpan("", fontThin), pos, temperature.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tempCharSequence = temperatureSpan;
        } else {
            // Any other unity shows an unstyled whole Fahrenheit value, truncated by
            // celsiusToFahrenheit.
            tempCharSequence = String.format(Locale.getDefault(), "%d\u02da", celsiusToFahrenheit(temp));
        }
        return tempCharSequence;
    }


    /**
     * Treats timeToFormat as minutes and returns an empty string for one day (1440) or more.
     */
    public static CharSequence formatTime(@NonNull Context context, long timeToFormat) {
        Typeface fontRegular = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_regular_path));
        Typeface fontThin = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_thin_path));
        CharSequence timeCharSequence = "";
        if (timeToFormat < (60 * 24)) {

            String hours = String.valueOf(timeToFormat / 60);
            // The remainder after whole hours: 135 gives hours "2" and minutes "15", so the result
            // is "2h15m".
            String minutes = String.valueOf(timeToFormat - (timeToFormat / 60) * 60);
            String time = hours + "h" + minutes + "m";
            Spannable timeSpan = new SpannableString(time);
            timeSpan.setSpan(new CustomTypefaceSpan("", fontRegular), 0, hours.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the single "h" character gets the thin font; the minutes and "m" keep the
            // default style.
            timeSpan.setSpan(new CustomTypefaceSpan("", fontThin), hours.length(), hours.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeCharSequence = timeSpan;
        }
        return timeCharSequence;
    }

    /**
     * Falls back to weather1 for a null, empty or unrecognised id.
     */
    public static int getResourceForWeatherIconId(String iconId) {
        int resource = R.drawable.weather1;
        if (!TextUtils.isEmpty(iconId)) {
            if (iconId.contains("clear-day")) {
                resource = R.drawable.weather1;
            } else if (iconId.contains("clear-night")) {
                resource = R.drawable.weather16;
            } else if (iconId.contains("partly-cloudy-day")) {
                resource = R.drawable.weather2;
            } else if (iconId.contains("partly-cloudy-night")) {
                resource = R.drawable.weather17;
            } else if (iconId.contains("cloudy")) {
                resource = R.drawable.weather2;
            } else if (iconId.contains("rain")) {
                resource = R.drawable.weather12;
            } else if (iconId.contains("snow")) {
                resource = R.drawable.weather20;
            } else if (iconId.contains("wind")) {
                resource = R.drawable.weather6;
            }
        }

        return resource;
    }

    public static int celsiusToFahrenheit(float celsius) {
        // The int cast truncates toward zero: 21.5 gives 70.7 and then 70, and -20.5 gives -4.9
        // and then -4.
        return (int) (((9.0f / 5) * celsius) + 32);
    }

    public static float fahrenheitToCelsius(int celsius) {
        // Inverse conversion in floating point: 212 gives (212 - 32) / 1.8 = 100.0.
        return (float) ((celsius - 32) / (9.0f / 5));
    }

    public static int getDeviceColorByIndex(int position) {
        int color = 0xFF8800C1;
        // Positions cycle through a fixed palette every 8. A remainder with no case keeps the
        // initial color, and this includes every negative remainder that a negative position
        // produces.
        switch (position % 8) {
            case 0:
                color = 0xFF0771D5;
                break;
            case 1:
                color = 0xFF34B49B;
                break;
            case 2:
                color = 0xFFDC8222;
                break;
            case 4:
                color = 0xFFA15A14;
                break;
            case 5:
                color = 0xFFE35A5A;
                break;
            case 6:
                color = 0xFFAD947A;
                break;
            case 7:
                color = 0xFFF1BD11;
                break;
        }
        return color;
    }

    public static String getTimeAsString(long timeInMiliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("h a", Locale.getDefault());
        // Formats the hour of the day with its marker and then strips dots and spaces, so "3 PM"
        // becomes "3PM".
        return sdf.format(new Date(timeInMiliseconds)).replace(".", "").replace(" ", "");
    }

    public static long getDayTime(long referenceTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(referenceTime);
        // Milliseconds since local midnight, built from the clock fields: 14:30:05.250 gives
        // 50,400,000 + 1,800,000 + 5,000 + 250 = 52,205,250.
        return (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) +
                (calendar.get(Calendar.MINUTE) * 60 * 1000) +
                (calendar.get(Calendar.SECOND) * 1000) +
                calendar.get(Calendar.MILLISECOND);
    }

    public static long getWeekTime(long referenceTime) {
        // Milliseconds elapsed since the start of the local week that contains referenceTime.
        return referenceTime - getFirstWeekDayTime(referenceTime);
    }

    /**
     * Returns local midnight of the same day in the default time zone.
     */
    public static long getFirstDayTime(long referenceTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(referenceTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getFirstWeekDayTime(long referenceTime) {
        long firstDayTime = getFirstDayTime(referenceTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstDayTime);
        // Moves back within the same calendar week to the locale's first weekday; in a
        // Sunday-first locale a Wednesday resolves to the preceding Sunday at midnight.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTimeInMillis();
    }

    public static long getFirstMonthDayTime(long referenceTime) {
        long firstDayTime = getFirstDayTime(referenceTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstDayTime);
        // The time fields are already zero, so the result is midnight on the first day of the
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public static long getFirstYearDayTime(long referenceTime) {
        long firstDayTime = getFirstDayTime(referenceTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstDayTime);
        // Gives midnight on the first day of the year.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Retorna el tiempo de referencia desplazado value unidades según el tipo de agrupación
     * (1 día, 2 semana, 3 mes, 4 año)
     */
    public static long getNextTimeFromGroup(long referenceTime, int groupedBy, int value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(referenceTime);
        // An unrecognised groupedBy leaves the time unchanged, and a negative value shifts
        // backwards.
        switch (groupedBy) {
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, value);
                break;
            case 2:
                calendar.add(Calendar.WEEK_OF_YEAR, value);
                break;
            case 3:
                // Calendar.add clamps the day of the month, so January 31 plus one month lands on
                // the last day of February.
                calendar.add(Calendar.MONTH, value);
                break;
            case 4:
                calendar.add(Calendar.YEAR, value);
                break;
        }
        return calendar.getTimeInMillis();
    }


    public static boolean isEmailValid(String email) {
        String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(expression);
        // email must not be null, since Pattern.matcher throws NullPointerException for null
        // input.
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static String encodeBase64(byte[] input, boolean addLineSeparator) {
        int inputLength = (input == null) ? 0 : input.length;
        if (inputLength == 0)
            return "";

        int numberOfBlocks = inputLength / 3; // number of complete 3-byte blocks
        // Four output characters for every started 3-byte group: 4 bytes give 8 characters.
        int remainingPadandChars = ((inputLength - 1) / 3 + 1) << 2; // total number of padding bytes and characters;
        // Two characters (CRLF) between each pair of 76-character lines, with none after the last:
        // 57 bytes give 76 characters and no separator, while 58 bytes give 80 characters and one
        // separator.
        int numberOfLineSeparatorChars = addLineSeparator ? ((remainingPadandChars - 1) / 76) << 1 : 0;
        char[] out = new char[remainingPadandChars + numberOfLineSeparatorChars];

        int i = 0, j = 0;
        // Encodes the whole 3-byte blocks into four characters each; 19 blocks fill one
        // 76-character line.
        for (int line = 0, max = numberOfBlocks * 3; i < max; ) {
            line++;
            int triplet = (input[i++] & 0xff) << 16 | (input[i++] & 0xff) << 8 | input[i++] & 0xff;
            out[j++] = BASE64_CHARS[(triplet >>> 18) & 0x3f];
            out[j++] = BASE64_CHARS[(triplet >>> 12) & 0x3f];
            out[j++] = BASE64_CHARS[(triplet >>> 6) & 0x3f];
            out[j++] = BASE64_CHARS[triplet & 0x3f];
            // The j check keeps a separator from being written after the final line, which would
            // overflow the array sized above.
            if (addLineSeparator && line == 19 && j < out.length - 2) {
                out[j++] = '\r';
                out[j++] = '\n';
                line = 0;
            }
        }
        int remainingBytes = inputLength - i;
        if (remainingBytes > 0) {
            // Packs one or two leftover bytes into 18 bits. For the single byte "M" (77) the value
            // is 78,848, which gives indexes 19 and 16 and so "TQ==".
            int triplet = (input[i++] & 0xff) << 10
                    | ((remainingBytes == 2) ? ((input[inputLength - 1] & 0xff) << 2) : 0);
            out[out.length - 4] = BASE64_CHARS[triplet >> 12];
            out[out.length - 3] = BASE64_CHARS[(triplet >>> 6) & 0x3f];
            // Two leftover bytes give three characters and one '='; a single byte gives two
            // characters and "==".
            out[out.length - 2] = (remainingBytes == 2) ? BASE64_CHARS[triplet & 0x3f] : '=';
            out[out.length - 1] = '=';
        }
        return new String(out);
    }

    /**
     * Returns the shared empty array for null or empty input, and null when the count of alphabet
     * characters is not a multiple of four.
     */
    public static byte[] decodeBase64(String data) {
        final int len = (data == null) ? 0 : data.length();
        if (len == 0)
            return EMPTY_BYTES;

        int numberOfInvalidChars = 0;
        // Characters outside the alphabet, such as CR and LF, are counted here and skipped during
        // decoding.
        for (int i = 0; i < len; i++)
            if (DECODE_TABLE[data.charAt(i)] < 0)
                numberOfInvalidChars++;
        if ((len - numberOfInvalidChars) % 4 != 0)
            return null;
        int pad = 0;
        // Walks back from the end over characters whose value is at most 0 and counts only the '='
        // among them as padding.
        for (int i = len; i > 1 && DECODE_TABLE[data.charAt(--i)] <= 0; )
            if (data.charAt(i) == '=')
                pad++;
        // Each valid character carries 6 bits, minus the padding: "TQ==" gives 24 bits, which is 3
        // bytes, minus 2 pad, so 1 byte.
        final int length = ((((len - numberOfInvalidChars) * 6) >> 3) - pad);
        byte[] out = new byte[length];
        for (int i = 0, index = 0; index < length; ) {
            int triplet = 0;
            // Collects exactly four valid characters into 24 bits; an invalid character decrements
            // iteration so its slot is retried with the next character.
            for (int iteration = 0; iteration < 4; iteration++) {
                int value = DECODE_TABLE[data.charAt(i++)];
                if (value >= 0)
                    triplet |= value << (18 - (iteration * 6));
                else
                    iteration--;
            }
            out[index++] = (byte) (triplet >> 16);
            // Writes the second and third bytes only while room remains, which drops the zero
            // bytes that padding produced.
            if (index < out.length) {
                out[index++] = (byte) (triplet >> 8);
                if (index < out.length)
                    out[index++] = (byte) triplet;
            }
        }
        return out;
    }

    public static boolean hasValue(String s) {
        // A string of only whitespace counts as having no value.
        return s != null && !s.trim().isEmpty();
    }

    public static boolean isNumber(String text) {
        try {
            // Anything Double.valueOf accepts counts, including "1e3", "NaN" and text with
            // surrounding spaces; null text throws NullPointerException instead of returning
            // false.
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Uses the given view if there is one, otherwise the activity's focused view; with neither
     * there is nothing to hide and the method returns.
     */
    public static void hideKeyboard(Activity context, View currentFocus) {
        View view = null;
        if (currentFocus != null) {
            view = currentFocus;
        } else if (context.getCurrentFocus() != null){
            view = context.getCurrentFocus();
        }

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows nothing when the status has no text. Otherwise the custom layout counts down from 40
     * seconds and is dismissed when the count ends or when the user taps it.
     */
    public static void showMyBudgetSnackBar(Context context, View snackBarAnchor, int status, final View.OnClickListener onClickListener) {
        @StringRes int textId = getMyBudgetText(status);
        if (textId != -1) {
            // The 40000 ms duration must match the timer below, so the countdown and the bar's own
            // timeout end together.
            final Snackbar snackbar = Snackbar.make(snackBarAnchor, "", 40000);
            final Snackbar.SnackbarLayout view = (Snackbar.SnackbarLayout) snackbar.getView();
            View snackbarView = LayoutInflater.from(context).inflate(R.layout.my_budget_snackbar, null);
            TextView text = ButterKnife.findById(snackbarView, R.id.text);
            text.setText(textId);
            final TextView counter = ButterKnife.findById(snackbarView, R.id.counter);
            final CountDownTimer timer = new CountDownTimer(40000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds remaining.
                    counter.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    if (snackbar.isShown()) {
                        snackbar.dismiss();
                    }
                }
            }.start();
            // A tap dismisses the bar and cancels the timer before it forwards the click, so
            // onFinish never runs after a dismissal made by the user.
            snackbarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    timer.cancel();
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
            // Inserted at index 0 and sized to fill the snackbar's layout.
            view.addView(snackbarView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            snackbar.show();
        }
    }

    @StringRes
    private static int getMyBudgetText(int status) {
        int textId;
        switch (status) {
            case 1 :
                textId = R.string.MY_BUDGET_STATUS_1;
                break;
            case 2 :
                textId = R.string.MY_BUDGET_STATUS_2;
                break;
            case 3 :
                textId = R.string.MY_BUDGET_STATUS_3;
                break;
            case 4 :
                textId = R.string.MY_BUDGET_STATUS_4;
                break;
            case 5 :
                textId = R.string.MY_BUDGET_STATUS_5;
                break;
            default:
                textId = -1;
        }
        return textId;
    }

    /**
     * Returns the device language code if the bundled JSON list contains an item with that code,
     * else "en".
     */
    public static String getSystemDefaultLang(Context context) {
        String defaultLang = context.getResources().getConfiguration().locale.getLanguage();
        InputStream inputStream = context.getResources().openRawResource(R.raw.languages);
        // The anonymous subclass captures the generic List type that Gson needs to build
        // EvmezaItem objects.
        Type type = new TypeToken<List<EvmezaItem>>() {
        }.getType();
        List<EvmezaItem> languages = new Gson().fromJson(readInputStream(inputStream), type);
        if (defaultLang != null) {
            for (EvmezaItem lang : languages) {
                if (defaultLang.equals(lang.getCode())) {
                    return defaultLang;
                }
            }
        }
        return "en";
    }

}
