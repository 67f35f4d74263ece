package app.network;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class PairFactory {
    public static Pair toPair(int duration, LinkedHashMap map, String key) {
        // The int is boxed to Integer, so keys of another type, or an absent key, give null.
        Object value = map.get(duration);
        return TuplesKt.to(key, value);
    }
}
