/*
 * Computes (vol.hashCode() + hash) * by; e.g. 5, 3, 31 gives 248.
 */
package app.network;

public abstract class ObjectHashCalc {
    public static int combineHash(NetworkVolumeIndicator vol, int hash, int by) {
        int objHash = vol.hashCode();
        return (objHash + hash) * by;
    }
}
