package app.scoring;

public abstract class ProbeHolder {
    /**
     * A single instance, built on first use of this class.
     */
    public static final UsageCollector probeHelper = new UsageCollector();
    /**
     * Null until something assigns it.
     */
    public static String probeLabel;
}
