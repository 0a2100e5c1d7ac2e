/*
 * Checks the language screen on first start and that a picked language survives a restart: the
 * combo box fills, an item is picked through pick, the repository stores its code, and a second
 * application start applies it to the resources and shows it on a new language screen.
 */
package com.evmeza.cool.ui.auth.language;

import android.content.res.Configuration;

import com.evmeza.cool.AppTestCase;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.widget.ComboBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The app starts on the language screen; the language picked is applied at the next start. */
public class LanguageTest extends AppTestCase {

    @Test
    public void languageScreenListsLanguagesAndPickedOneIsAppliedAtNextStart() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        final ComboBox combo = activity.findViewById(R.id.fragment_language_combobox);
        // Waits for both the adapter and a shown text, since the combo fills after the screen is
        // set up.
        waitUntil("the languages", () -> combo.getAdapter() != null && combo.getText().length() > 0);
        // Four languages with Spanish first, so position 0 picked below is Español with code es.
        assertEquals(4, combo.getAdapter().getCount());
        assertEquals("Español", ((EvmezaItem) combo.getAdapter().getItem(0)).getName());

        pick(combo, 0);
        final EvmezaApp app = (EvmezaApp) RuntimeEnvironment.getApplication();
        waitUntil("the language stored", () -> {
            EvmezaItem stored = app.component().getBusinessRepository().getLanguage();
            return stored != null && "es".equals(stored.getCode());
        });

        // onCreate runs again on the same application to repeat the start-up step that reads the
        // stored language into the resource configuration.
        app.onCreate();
        Configuration configuration = app.getResources().getConfiguration();
        assertEquals("es", configuration.locale.getLanguage());
        AuthActivity next = Robolectric.buildActivity(AuthActivity.class).setup().get();
        final ComboBox nextCombo = next.findViewById(R.id.fragment_language_combobox);
        waitUntil("the stored language shown", () -> "Español".equals(nextCombo.getText().toString()));
    }
}
