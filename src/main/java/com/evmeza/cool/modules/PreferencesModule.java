/*
 * Gives injected code the SharedPreferences file with this fixed name, opened in private mode, so
 * every caller reads and writes the same store.
 */
package com.evmeza.cool.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

@Module
public class PreferencesModule {
	@Provides
	SharedPreferences sharedPreferencesProvider(Application context) {
		return context.getSharedPreferences("com.iphonedroid.mlo.PREFERENCES", Context.MODE_PRIVATE);
	}
}
