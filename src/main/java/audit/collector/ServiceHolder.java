/*
 * Holds one NetworkStatsReader, created when this class initialises.
 */
package audit.collector;

public abstract class ServiceHolder {
    public static final NetworkStatsReader instance = new NetworkStatsReader();
}
