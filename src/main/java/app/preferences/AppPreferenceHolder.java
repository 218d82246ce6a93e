package app.preferences;

/**
 * In-memory copy of the app's counters, filled by AppController from the shared preferences.
 */
public class AppPreferenceHolder {
    /** How many times the app has been opened, this start included. */
    public int openNumTimes;
}
