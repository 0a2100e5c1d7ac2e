/*
 * Creates the domain interactors, each around the shared JobManager and, for all but navigation,
 * the BusinessRepository; the language, user invite and schedule providers also receive the
 * Application. No provider here is scoped, so every injection point gets its own new interactor,
 * while the job manager and repository inside are the singletons built by DataModule, letting
 * separate interactors queue work on one job manager and read the same repository.
 */
package com.evmeza.cool.modules;

import android.app.Application;

import com.evmeza.cool.domain.interactor.BudgetInteractor;
import com.evmeza.cool.domain.interactor.DeviceConfigInteractor;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LanguageInteractor;
import com.evmeza.cool.domain.interactor.LocationInteractor;
import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.domain.interactor.NavigationInteractor;
import com.evmeza.cool.domain.interactor.RegisterInteractor;
import com.evmeza.cool.domain.interactor.ScheduleInteractor;
import com.evmeza.cool.domain.interactor.StatsInteractor;
import com.evmeza.cool.domain.interactor.UserInteractor;
import com.evmeza.cool.domain.interactor.UserInviteInteractor;
import com.evmeza.cool.domain.interactor.UserProfileInteractor;
import com.evmeza.cool.domain.interactor.WeatherInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.Provides;

/**
 * Dagger matches these provider methods by return type; each interactor type appears once here,
 * and a second provider returning the same type would be rejected as a duplicate binding.
 */
@dagger.Module
public class InteractorsModule {

    /**
     * Unscoped: two screens that inject LoginInteractor get two instances, so state held by one
     * interactor isn't seen by the other.
     */
    @Provides
    LoginInteractor provideLoginInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new LoginInteractor(jobManager, businessRepository);
    }

    /**
     * The Application comes from AppModule's singleton provider, so the interactor holds the
     * application object and not a shorter-lived context.
     */
    @Provides
    LanguageInteractor provideLanguageInteractor(Application context, JobManager jobManager, BusinessRepository businessRepository) {
        return new LanguageInteractor(context, jobManager, businessRepository);
    }

    @Provides
    RegisterInteractor provideRegisterInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new RegisterInteractor(jobManager, businessRepository);
    }

    /**
     * Navigation is the only interactor built from the job manager alone, without the repository.
     */
    @Provides
    NavigationInteractor providesNavigationInteractor(JobManager jobManager) {
        return new NavigationInteractor(jobManager);
    }

    @Provides
    WeatherInteractor providesWeatherInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new WeatherInteractor(jobManager, businessRepository);
    }

    @Provides
    BudgetInteractor providesBudgetInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new BudgetInteractor(jobManager, businessRepository);
    }

    @Provides
    StatsInteractor providesStatsInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new StatsInteractor(jobManager, businessRepository);
    }

    @Provides
    UserProfileInteractor providesUserProfileInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new UserProfileInteractor(jobManager, businessRepository);
    }

    @Provides
    UserInviteInteractor providesUserInviteInteractor(Application context, JobManager jobManager, BusinessRepository businessRepository) {
        return new UserInviteInteractor(jobManager, businessRepository);
    }

    @Provides
    HouseInteractor providesHouseInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new HouseInteractor(jobManager, businessRepository);
    }

    @Provides
    LocationInteractor providesLocationInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new LocationInteractor(jobManager, businessRepository);
    }

    @Provides
    DeviceInteractor providesDeviceInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new DeviceInteractor(jobManager, businessRepository);
    }

    @Provides
    DeviceProfileInteractor providesDeviceProfileInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new DeviceProfileInteractor(jobManager, businessRepository);
    }

    /**
     * The method name mentions a calendar but the return type is ScheduleInteractor, and Dagger
     * binds by return type, so the name plays no part in injection.
     */
    @Provides
    ScheduleInteractor providesCalendarInteractor(Application context, JobManager jobManager, BusinessRepository businessRepository) {
        return new ScheduleInteractor(context, jobManager, businessRepository);
    }

    @Provides
    DeviceConfigInteractor providesDeviceConfigInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new DeviceConfigInteractor(jobManager, businessRepository);
    }

    /**
     * Like the others, this returns a new UserInteractor on every call.
     */
    @Provides
    UserInteractor providesUserInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        return new UserInteractor(jobManager, businessRepository);
    }
}
