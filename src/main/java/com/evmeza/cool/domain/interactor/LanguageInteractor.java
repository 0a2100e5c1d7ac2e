/*
 * Loads and stores the user's interface language through jobs run by the JobInteractor base. The
 * selectable languages come from a bundled raw JSON resource parsed with Gson. Reading and saving
 * the user's choice go through BusinessRepository. When nothing is stored, the current language
 * falls back to the device default locale, so a successful load always delivers an item.
 */
package com.evmeza.cool.domain.interactor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.LanguagesEvent;
import com.evmeza.cool.domain.interactor.events.RawItemEvent;
import com.evmeza.cool.domain.interactor.events.SaveUserLanguageEvent;
import com.evmeza.cool.domain.interactor.exceptions.BussinessException;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.utils.Utils;
import com.path.android.jobqueue.JobManager;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

public class LanguageInteractor extends JobInteractor {

    /**
     * Job ids for the three language jobs, in the 0x01000000 range.
     */
    private static final int GET_LANGUAGES_JOBID = 0x01000001;
    private static final int SAVE_USER_LANGUAGE_JOBID = 0x01000002;
    private static final int LOAD_USER_LANGUAGE_JOBID = 0x01000003;
    /**
     * Thrown by SaveUserLanguageJob when asked to save a null language.
     */
    public static final int NO_LANGUAGE_BUSSINESS_ERROR = -12687;

    private final BusinessRepository mBusinessRepository;
    private final Context mContext;

    public LanguageInteractor(
            Context context,
            JobManager jobManager,
            BusinessRepository businessRepository
    ) {
        super(jobManager);
        // Keeps the application context rather than the one passed in, so a short-lived context
        // such as an activity is not held by this interactor. Only resources are read from it.
        mContext = context.getApplicationContext();
        mBusinessRepository = businessRepository;
    }

    public void getLanguages(BaseInteractorCallback<List<EvmezaItem>> callback) {
        this.execute(
                new GetLanguagesJob(
                        this,
                        callback,
                        GET_LANGUAGES_JOBID
                )
        );
    }


    public void saveUserLanguage(
            EvmezaItem selectedLanguage,
            BaseInteractorCallback<EvmezaItem> callback
    ) {
        this.execute(
                new SaveUserLanguageJob(
                        selectedLanguage,
                        this,
                        callback,
                        SAVE_USER_LANGUAGE_JOBID
                )
        );
    }

    /**
     * Takes a raw callback. The event data is an EvmezaItem.
     */
    public void getUserLanguage(
            BaseInteractorCallback callback
    ) {
        this.execute(
                new LoadUserLanguage(this, callback, LOAD_USER_LANGUAGE_JOBID)
        );
    }

    /**
     * Returns the stored language, or builds one from the default locale when none is stored.
     */
    private class LoadUserLanguage extends InteractorJob {

        protected LoadUserLanguage(
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {
            super(jobInteractor, callback, jobId);
        }

        @Override
        protected Event run() throws Throwable {
            EvmezaItem userLanguage = mBusinessRepository.getLanguage();
            // Fallback example: with a default locale of en_US, the name becomes "English (United
            // States)" and the code becomes "en". The code is the bare language part, without the
            // country.
            if (userLanguage == null) {
                userLanguage = new EvmezaItem();
                Locale locale = Locale.getDefault();
                userLanguage.setName(locale.getDisplayName());
                userLanguage.setCode(locale.getLanguage());
            }
            return new RawItemEvent(userLanguage, true);
        }
    }

    private class SaveUserLanguageJob extends InteractorJob {

        private final EvmezaItem mLanguage;

        protected SaveUserLanguageJob(
                EvmezaItem language,
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {
            super(jobInteractor, callback, jobId);
            mLanguage = language;
        }

        @Override
        protected Event run() throws Throwable {
            // Rejects null before reaching the repository, so saveUserLanguage is never called
            // with null from here.
            if (mLanguage == null) {
                throw new BussinessException(NO_LANGUAGE_BUSSINESS_ERROR);
            }
            mBusinessRepository.saveUserLanguage(mLanguage);
            // The event carries the item that was passed in, not anything read back from the
            // repository.
            return new SaveUserLanguageEvent(mLanguage, true);
        }
    }


    private class GetLanguagesJob extends InteractorJob {
        protected GetLanguagesJob(
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {
            super(jobInteractor, callback, jobId);
        }

        /**
         * The list comes from the bundled raw JSON resource, not the repository. TypeToken keeps
         * the generic element type that erasure would lose, so Gson builds EvmezaItem objects
         * rather than maps.
         */
        @Override
        protected Event run() throws Throwable {

            // The resource is opened and parsed on every run; nothing is cached between calls.
            InputStream inputStream = mContext.getResources().openRawResource(R.raw.languages);
            Type type = new TypeToken<List<EvmezaItem>>() {
            }.getType();
            List<EvmezaItem> languages = new Gson().fromJson(Utils.readInputStream(inputStream),
                    type);
            return new LanguagesEvent(languages, true);
        }
    }
}
