/*
 * Stand-in for Realm's configuration (see Realm.java): it names the store, one per app files folder.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public final class RealmConfiguration {

    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public static class Builder {

        private final File folder;

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        /**
         * The version is ignored here, unlike Realm, which keeps it to detect schema migrations.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, "default.realm").getAbsolutePath());
        }
    }
}
