/*
 * Builds the data layer: a Retrofit implementation of EvmezaApi on an OkHttp client that puts the
 * stored session token into request URLs, a job queue using a custom network utility, private
 * shared preferences, and the business repositories. The combined BusinessRepository wraps the API
 * and persistence repositories, and the persistence repository is also read by the API client's
 * interceptor. Every provider except the shared-preferences one is a singleton within its
 * component.
 */
package com.evmeza.cool.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.domain.LocationDelegate;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.domain.repository.BusinessRepositoryImpl;
import com.evmeza.cool.domain.repository.api.ApiBusinessRepository;
import com.evmeza.cool.domain.repository.api.ApiBusinessRepositoryImpl;
import com.evmeza.cool.domain.repository.persistence.PersistenceBusinessRepository;
import com.evmeza.cool.domain.repository.persistence.PersistenceBusinessRepositoryImpl;
import com.evmeza.cool.geofencing.GeofenceManager;
import com.evmeza.cool.utils.CustomNetworkUtil;
import com.evmeza.core.api.EvmezaApi;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.network.NetworkUtil;

import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class DataModule {

    @Provides
    @Singleton
    public EvmezaApi provideApiService(Application app, PersistenceBusinessRepository businessRepository){
        // The base URL comes from a string resource, and Retrofit rejects a base URL whose path
        // doesn't end with a slash.
        String end_point = app.getString(R.string.end_point);

        File cacheDir = new File(app.getCacheDir(), "momitresponses");
        // Clearing the directory first means the 10 MiB cache (10 * 1024 * 1024 = 10,485,760
        // bytes) starts empty each time this provider runs; the result of deleteDir is ignored.
        deleteDir(cacheDir);
        Cache myCache = new Cache(cacheDir, 10 * 1024 * 1024);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Every request made through this client passes through EvmezaRequestInterceptor, which
        // adds the session when a user is stored.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(25, TimeUnit.SECONDS)
                .addInterceptor(new EvmezaRequestInterceptor(businessRepository))
                .cache(myCache);

        // The built client has a 15 second connect timeout and a 25 second read timeout, and every
        // call through it also consults the cache.
        OkHttpClient client = okBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(end_point)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Retrofit backs the EvmezaApi interface with this client, so every API call passes
        // through the interceptor and cache above.
        return retrofit.create(EvmezaApi.class);
    }

    /**
     * Deletes a tree depth first, since a directory can only be deleted once empty: each child
     * goes through a recursive call before the directory itself. It returns false at the first
     * child that fails, leaving later children in place. A path that doesn't exist gives false
     * from the final delete.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    @Provides
    @Singleton
    public NetworkUtil provideNetworkUtil(){
        return new CustomNetworkUtil();
    }

    @Provides
    @Singleton
    public JobManager provideJobManager(Application context, NetworkUtil networkUtil){
        Configuration.Builder configBuilder = new Configuration.Builder(context);
        configBuilder.networkUtil(networkUtil);
        // At most 10 consumers run jobs at the same time.
        configBuilder.maxConsumerCount(10);
        return new JobManager(context, configBuilder.build());
    }

    @Provides
    SharedPreferences sharedPreferencesProvider(Application context) {
        // Unscoped, so each injection asks the Application again for the same named, app-private
        // preferences file.
        return context.getSharedPreferences("com.evmeza.cool.app.PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Needs EvmezaApi, which in turn needs the persistence repository, so the persistence
     * repository is created before this one.
     */
    @Provides
    @Singleton
    ApiBusinessRepository apiBusinessRepository(Application context, EvmezaApi evmezaApi, LocationDelegate locationDelegate){
        return new ApiBusinessRepositoryImpl(context, evmezaApi, locationDelegate);
    }

    @Provides
    @Singleton
    PersistenceBusinessRepository persistenceBusinessRepository(Application context){
        return new PersistenceBusinessRepositoryImpl(context);
    }

    @Provides
    @Singleton
    BusinessRepository businessRepository(ApiBusinessRepository apiBusinessRepository, PersistenceBusinessRepository persistenceBusinessRepository){
        return new BusinessRepositoryImpl(apiBusinessRepository, persistenceBusinessRepository);
    }

    @Provides
    @Singleton
    public LocationDelegate provideLocationDelegate(Application ctx){
        return new LocationDelegate(ctx);
    }

    @Provides
    @Singleton
    public GeofenceManager provideGeofenceManager(Application ctx){
        return new GeofenceManager(ctx);
    }

    /**
     * Reads the stored profile on every request rather than once, so a login or logout changes the
     * URLs of the next request without rebuilding the client.
     */
    private static class EvmezaRequestInterceptor implements Interceptor {

        private final PersistenceBusinessRepository mBR;

        public EvmezaRequestInterceptor(PersistenceBusinessRepository mBR) {
            this.mBR = mBR;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();

            // Only add the session if there's a user with a session active
            EvmezaUserProfileData loginData = mBR.getUserProfile();
            // Without a stored profile the original request goes on unchanged.
            Request newRequest = originalRequest;
            if (loginData != null) {
                HttpUrl httpUrl = originalRequest.url();
                try {
                    String url = httpUrl.url().toString();
                    String token = loginData.getSessionToken();
                    // Fill in the token placeholder and add the session parameter only once
                    if (!httpUrl.queryParameterNames().contains("session")) {
                        // Example: with token abc, .../houses/URI_SESSION_TOKEN/devices becomes
                        // .../houses/abc/devices?session=abc; a URL that already has a session
                        // parameter keeps its placeholder untouched.
                        httpUrl = HttpUrl.get(new URI(url.replace("URI_SESSION_TOKEN", token)));
                        httpUrl = httpUrl.newBuilder().addQueryParameter("session", token).build();
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                // The request is rebuilt with the original method and body whenever a profile
                // exists, even when the URL came through unchanged.
                newRequest = originalRequest.newBuilder()
                        .url(httpUrl)
                        .method(originalRequest.method(), originalRequest.body())
                        .build();
            }
            return chain.proceed(newRequest);
        }
    }
}
