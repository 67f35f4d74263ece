/*
 * Exposes ApiClient.INSTANCE through a static final field set at class initialization.
 */
package app.scoring;

public abstract class HelperHolder {
    public static final ApiClient helper = ApiClient.INSTANCE;
}
