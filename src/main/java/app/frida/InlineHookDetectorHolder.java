/*
 * Holds one shared InlineHookDetectorC, created once at class initialization and reachable without
 * instantiating this abstract class.
 */
package app.frida;

import com.uisys.android_acl_scoring.riskDetectors.hooked.InlineHookDetectorC;

public abstract class InlineHookDetectorHolder {
    public static final InlineHookDetectorC inlineHookDetector = new InlineHookDetectorC();

    public InlineHookDetectorHolder() {
    }
}
