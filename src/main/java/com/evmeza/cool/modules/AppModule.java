/*
 * Supplies the EvmezaApp passed in at construction as the singleton Application that other
 * modules' providers receive as their context.
 */
package com.evmeza.cool.modules;

import android.app.Application;

import com.evmeza.cool.EvmezaApp;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private EvmezaApp app;

    public AppModule(EvmezaApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public Application provideApplicationContext(){
        return app;
    }

}
