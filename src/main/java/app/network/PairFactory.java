/*
 * Pairs key with map's value at slot; an absent slot gives a null second element.
 */
package app.network;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class PairFactory {
    public static <V> Pair<String, V> toPair(int slot, LinkedHashMap<Integer, V> map, String key) {
        V value = map.get(slot);
        return TuplesKt.to(key, value);
    }
}
