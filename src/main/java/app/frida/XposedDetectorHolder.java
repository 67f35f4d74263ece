/*
 * Holds one shared EdXposedDetectorC, created once when this class is initialized.
 */
package app.frida;

import com.uisys.android_acl_scoring.riskDetectors.hooked.EdXposedDetectorC;

public abstract class XposedDetectorHolder {
    public static final EdXposedDetectorC xposedDetector = new EdXposedDetectorC();

    public XposedDetectorHolder() {
    }
}
