/*
 * Exposes the DeviceInfoCollector singleton through a static field.
 */
package audit.collector;

public abstract class InstanceHolder {
    public static final DeviceInfoCollector instance = DeviceInfoCollector.INSTANCE;
}
