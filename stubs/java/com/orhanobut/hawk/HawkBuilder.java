// Stand-in for Hawk 1.x (library not served): only the members this app calls.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Nothing is stored until build(), which makes Hawk use the given Storage or else
 * SharedPreferences named 'Hawk2'.
 */
public class HawkBuilder {
    public enum EncryptionMethod {
        HIGHEST,
        MEDIUM,
        NO_ENCRYPTION
    }

    private static final String TAG = "Hawk2";

    private final Context context;
    private Storage storage;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Accepted for compatibility; values are stored as Gson JSON without encryption. */
    public HawkBuilder setEncryptionMethod(EncryptionMethod encryptionMethod) {
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    /**
     * The level is ignored, so this stub never logs, whatever level is given.
     */
    public HawkBuilder setLogLevel(LogLevel logLevel) {
        return this;
    }

    public void build() {
        Hawk.storage = storage != null ? storage : newSharedPrefStorage(context);
    }

    public static Storage newSharedPrefStorage(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return new Storage() {
            @Override
            public boolean put(String key, String value) {
                return prefs.edit().putString(key, value).commit();
            }

            @Override
            public String get(String key) {
                return prefs.getString(key, null);
            }

            @Override
            public boolean remove(String key) {
                return prefs.edit().remove(key).commit();
            }

            @Override
            public boolean contains(String key) {
                return prefs.contains(key);
            }
        };
    }
}
