/*
 * Scans the current process's /proc maps listing line by line and reports whether any line
 * mentions the Xposed package prefix.
 */
package app.frida;

import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import kotlin.text.StringsKt;

public abstract class XposedMapsChecker {
    public static boolean isXposedInMaps() {
        try {
            int pid = Process.myPid();
            String path = "/proc/" + pid + "/maps";
            File mapsFile = new File(path);
            // A missing maps file counts as no match, not as an error.
            if (!mapsFile.exists()) {
                return false;
            }
            BufferedReader reader = new BufferedReader(new FileReader(mapsFile));
            String line;
            while ((line = reader.readLine()) != null) {
                // The third argument makes the match case-insensitive.
                if (StringsKt.contains(line, "de.robv.android.xposed.", true)) {
                    reader.close();
                    return true;
                }
            }
            reader.close();
        } catch (Throwable ignored) {
        }
        // Reached after a full scan without a match or after any thrown error, so failures also
        // give false.
        return false;
    }
}
