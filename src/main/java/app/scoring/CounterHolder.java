/*
 * Holds one mutable static int shared process-wide, starting at zero.
 */
package app.scoring;

public abstract class CounterHolder {
    public static int count;
}
