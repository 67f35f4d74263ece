/*
 * Holds one shared DebuggerDetectorC, created when this class initialises.
 */
package app.evsaro;

import com.uisys.android_acl_scoring.riskDetectors.DebuggerDetectorC;

public abstract class DebuggerDetectorHolder {
    public static final DebuggerDetectorC detector = new DebuggerDetectorC();
}
