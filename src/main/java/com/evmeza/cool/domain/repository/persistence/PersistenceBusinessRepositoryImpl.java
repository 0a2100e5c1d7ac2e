/*
 * Stores the signed-in profile, the chosen language and the device profiles in the default Realm
 * database. The constructor installs the default Realm configuration that every later call opens
 * with Realm.getDefaultInstance, so it must run before any other method. Every write goes through
 * the private execute helper, which wraps a Transaction callback in one write transaction and
 * closes its own Realm instance. Each save first deletes all rows of its type, so at most one
 * login and one language row are kept.
 */
package com.evmeza.cool.domain.repository.persistence;

import android.content.Context;
import android.support.annotation.NonNull;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.data.persistence.PersistDeviceProfile;
import com.evmeza.cool.data.persistence.PersistLogin;
import com.evmeza.cool.data.persistence.PersistUserLanguage;
import com.evmeza.cool.domain.mapper.persistence.PersistenceMapper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class PersistenceBusinessRepositoryImpl implements PersistenceBusinessRepository {

    /**
     * Schema version 0 with deleteRealmIfMigrationNeeded means a changed schema wipes the stored
     * login, language and profiles instead of failing to open.
     */
    public PersistenceBusinessRepositoryImpl(@NonNull Context context) {
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(context)
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.setDefaultConfiguration(realmConfiguration);
    }

    /**
     * Callback run by execute while a write transaction is open on the Realm passed in.
     */
    private interface Transaction {
        void execute(Realm realm);
    }

    @Override
    public EvmezaUserProfileData getUserProfile() {
        Realm realm = Realm.getDefaultInstance();
        // Only the first login row is read; the saves clear the table first, so there is never
        // more than one to choose from.
        PersistLogin persistLogin = realm.where(PersistLogin.class).findFirst();
        EvmezaUserProfileData evmezaLoginData = null;
        if (persistLogin != null) {
            evmezaLoginData = PersistenceMapper.mapToEvmezaLoginData(persistLogin);
        }
        realm.close();
        return evmezaLoginData;
    }

    @Override
    public void saveLogin(final EvmezaUserProfileData loginData) {
        // This first transaction clears the stored login even when the mapping below yields null,
        // so a null mapping leaves no login stored at all.
        execute(new Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(PersistLogin.class);
            }
        });

        final PersistLogin persistLogin = PersistenceMapper.mapFromEvmezaLoginData(loginData);

        if (persistLogin != null) {
            execute(new Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Deleting again in the same transaction as the copy keeps the replacement
                    // atomic.
                    realm.delete(PersistLogin.class);
                    realm.copyToRealmOrUpdate(persistLogin);
                }
            });
        }
    }

    @Override
    public void updateLogin(final EvmezaUserProfileData loginData) {
        Realm realm = Realm.getDefaultInstance();
        // This instance stays open until the end, so the managed persistLogin remains valid while
        // the transaction below edits it.
        final PersistLogin persistLogin = realm.where(PersistLogin.class).findFirst();

        if (loginData != null && persistLogin != null) {
            execute(new Transaction() {
                @Override
                public void execute(Realm realm) {
                    EvmezaItem evmezaCurrency = loginData.getCurrency();
                    persistLogin.setEmail(loginData.getEmail());
                    persistLogin.setName(loginData.getName());
                    persistLogin.setSurnames(loginData.getSurnames());
                    persistLogin.setLanguage(loginData.getLanguage());
                    // Currency fields change only when a currency is given, so a null currency
                    // keeps the stored id and symbol.
                    if (evmezaCurrency != null) {
                        persistLogin.setCurrencyId(evmezaCurrency.getId());
                        persistLogin.setCurrencySymbol(evmezaCurrency.getSymbol());
                    }
                    persistLogin.setDistance(loginData.getDistance());
                    persistLogin.setTemperature(loginData.getTemperature());
                    persistLogin.setCity(loginData.getCity());
                    persistLogin.setDateOfBirth(loginData.getDateOfBirth());
                    persistLogin.setNewsletter(loginData.isNewsletter());
                }
            });
        }
        // Closed on both paths, including when there is no stored login or loginData is null and
        // nothing is written.
        realm.close();
    }

    @Override
    public EvmezaItem getUserLanguage() {
        Realm realm = Realm.getDefaultInstance();
        PersistUserLanguage persistUserLanguage = realm.where(PersistUserLanguage.class).findFirst();
        EvmezaItem evmezaLanguage = null;
        if (persistUserLanguage != null) {
            evmezaLanguage = PersistenceMapper.mapToEvmezaLanguage(persistUserLanguage);
        }
        realm.close();
        return evmezaLanguage;
    }

    @Override
    public void saveUserLanguage(EvmezaItem userLanguage) {
        // Same clear-then-copy pattern as saveLogin: a null mapping leaves no stored language.
        execute(new Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(PersistUserLanguage.class);
            }
        });

        final PersistUserLanguage persistLanguage = PersistenceMapper.mapFromEvmezaLanguage(userLanguage);

        if (persistLanguage != null) {
            execute(new Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(PersistUserLanguage.class);
                    realm.copyToRealmOrUpdate(persistLanguage);
                }
            });
        }
    }

    @Override
    public boolean expireUserProfile() {
        execute(new Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(PersistLogin.class);
            }
        });
        // Always true; a failed delete surfaces as an exception from execute instead of false.
        return true;
    }

    @Override
    public void saveDeviceProfiles(List<EvmezaDeviceProfileData> deviceProfiles) {
        final List<PersistDeviceProfile> persistDeviceProfiles = PersistenceMapper.mapFromEvmezaDeviceProfiles(deviceProfiles);

        execute(new Transaction() {
            @Override
            public void execute(Realm realm) {
                // Replaces all stored device profiles with the given list rather than merging.
                realm.delete(PersistDeviceProfile.class);
                realm.copyToRealmOrUpdate(persistDeviceProfiles);
            }
        });
    }

    /**
     * Opens its own default instance, begins a write transaction, runs the callback, then commits.
     * On an exception it cancels the transaction, closes the instance and rethrows, so no
     * transaction is left open on the thread.
     */
    private static void execute(Transaction transaction) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            transaction.execute(realm);
            realm.commitTransaction();
        } catch(Exception ex) {
            realm.cancelTransaction();
            realm.close();
            // The rethrow needs no throws clause because Transaction.execute declares no checked
            // exceptions, so only unchecked exceptions can reach here.
            throw ex;
        }
        // Closing happens only after a successful commit; the failure path has already closed the
        // instance in the catch block.
        realm.close();
    }
}
