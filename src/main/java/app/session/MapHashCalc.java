/*
 * Computes (map.hashCode() + hash) * by, with int overflow wrapping as Java arithmetic does.
 */
package app.session;

import java.util.LinkedHashMap;

public abstract class MapHashCalc {
    public static int combineHash(LinkedHashMap map, int hash, int by) {
        int mapHash = map.hashCode();
        return (mapHash + hash) * by;
    }
}
