/*
 * Sets up the app process at startup and keeps its language and display units. onCreate starts
 * crash reporting and the default font, then builds the dependency component, injects this object,
 * initializes PreferencesManager, and only then applies the language, because setDefaultLanguage
 * reads its repository from that component. The language comes from the stored item or, if there
 * is none, from the device default. applyLanguage pushes it into every related Resources
 * configuration and the JVM default Locale, and can announce the change with a local broadcast.
 * Static temperature and distance unit settings are shared across the whole process and shape how
 * getTemperature formats values.
 */
package com.evmeza.cool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.crashlytics.android.Crashlytics;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.modules.AppModule;
import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.modules.components.DaggerAppComponent;
import com.evmeza.cool.utils.PreferencesManager;
import com.evmeza.cool.utils.Utils;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class EvmezaApp extends MultiDexApplication {

    /**
     * Temperature unit code, shared by the process and reset to 1 whenever the process starts;
     * getTemperature treats 2 specially and formats every other value as given.
     */
    private static int mTemperatureUnity = 1;
    private static int mDistanceUnity = 1;
    /**
     * Intent action of the local broadcast that applyLanguage sends when its broadcast flag is
     * true; only receivers registered with LocalBroadcastManager get it.
     */
    public static final String LANGUAGE_BR = "com.evmeza.cool.EvmezaApp.LANGUAGE_BR";

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_regular_path))
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // The component must exist before setDefaultLanguage runs, since that method calls
        // component.getBusinessRepository().
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        component.inject(this);

        PreferencesManager.initialize(this);

        // At startup the language is applied with a broadcast, so registered listeners hear of the
        // first change away from the device default.
        setDefaultLanguage(true);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplies the chosen language to the new configuration without broadcasting.
        setDefaultLanguage(false);
    }

    private void setDefaultLanguage(boolean broadcast) {
        BusinessRepository mBusinesRepository = component.getBusinessRepository();
        EvmezaItem item = mBusinesRepository.getLanguage();

        // A stored language wins; with no stored item, the device default from Utils is used
        // instead.
        if (item != null) {
            EvmezaApp.applyLanguage(this, item.getCode(),broadcast);
        } else {
            String deviceDefaultLang = Utils.getSystemDefaultLang(this);
            EvmezaApp.applyLanguage(this, deviceDefaultLang,broadcast);
        }
    }

    public AppComponent component() {
        return component;
    }

    /**
     * Casts the application context, so it throws ClassCastException if the running application is
     * not an EvmezaApp.
     */
    public static EvmezaApp get(Context context) {
        return (EvmezaApp) context.getApplicationContext();
    }

    public static void applyLanguage(Context context, String language) {
        applyLanguage(context, language, true);
    }

    /**
     * Null or empty language and null context are ignored with no change and no broadcast.
     */
    public static void applyLanguage(Context context, String language, boolean broadcast) {

        if (language == null
                || context == null
                || TextUtils.isEmpty(language)) {
            return;
        }

        Locale locale = Locale.getDefault();

        // Compares only the language code, ignoring case, with the current default Locale. Because
        // updateLocale sets that default, a second call with the same code returns here without a
        // broadcast: with default "en", passing "EN" does nothing.
        if (language.equalsIgnoreCase(locale.getLanguage())) {
            return;
        }

        // The new Locale carries only a language, with no country or variant.
        locale = new Locale(language);

        // update context resource with new locale
        updateLocale(context.getResources(), locale);

        // An Activity's base context holds its own Resources, so they are updated as well as the
        // ones reached through the context itself.
        if (context instanceof Activity) {
            updateLocale(((Activity) context).getBaseContext().getResources(), locale);
        }

        updateLocale(context.getApplicationContext().getResources(), locale);

        if (broadcast) {
            Intent localIntent = new Intent(LANGUAGE_BR);

            // Broadcasts the event locally
            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(localIntent);
        }
    }

    /**
     * Changes the Resources configuration in place and also sets the JVM default Locale, so later
     * Locale.getDefault() calls, including the check in applyLanguage, see the new language.
     */
    private static void updateLocale(Resources res, Locale locale) {
        // update context resource with new locale
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        Locale.setDefault(conf.locale);
        res.updateConfiguration(conf, dm);
    }

    public static int getTemperatureUnity() {
        return mTemperatureUnity;
    }

    /**
     * With unit 2, the value from Utils.celsiusToFahrenheit is printed with %d and no decimals.
     * Any other unit prints the input with one decimal, e.g. 20.5 becomes "20.5" and 20 becomes
     * "20.0". The separator follows the default Locale, e.g. "20,5" under a comma-decimal
     * language.
     */
    public static String getTemperature(float temperature){
        return mTemperatureUnity == 2 ? String.format(Locale.getDefault(), "%d", Utils.celsiusToFahrenheit(temperature)) : String.format(Locale.getDefault(), "%.1f", temperature);
    }

    public static void setTemperatureUnity(int temperatureUnity) {
        mTemperatureUnity = temperatureUnity;
    }

    public static int getDistanceUnity() {
        return mDistanceUnity;
    }

    public static void setDistanceUnity(int distanceUnity) {
        mDistanceUnity = distanceUnity;
    }
}
