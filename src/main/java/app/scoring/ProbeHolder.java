/*
 * Holds a shared UsageStatsCollector and a mutable label that starts null.
 */
package app.scoring;

import audit.collector.UsageStatsCollector;

public abstract class ProbeHolder {
    public static final UsageStatsCollector probeHelper = new UsageStatsCollector();
    public static String probeLabel;
}
