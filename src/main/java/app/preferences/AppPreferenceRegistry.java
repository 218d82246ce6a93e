/*
 * Keeps one AppPreferenceHolder in a static final field that every caller reads and writes.
 */
package app.preferences;

/**
 * Holds the single AppPreferenceHolder.
 */
public final class AppPreferenceRegistry {

    public static final AppPreferenceHolder holder = new AppPreferenceHolder();

    private AppPreferenceRegistry() {
    }
}
