/*
 * Holds one MagiskDetectorC instance created when this class is first initialized.
 */
package solleza;

import com.uisys.android_acl_scoring.riskDetectors.rooted.MagiskDetectorC;

public abstract class MagiskDetectorHolder {

    public static final MagiskDetectorC magiskDetector = new MagiskDetectorC();
}
