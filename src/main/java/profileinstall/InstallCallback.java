/*
 * Lets the profile installer report a compressed diagnostic and each result code, with an optional
 * serializable extra.
 */
package profileinstall;

import java.io.Serializable;

/**
 * Reports the profile installer's diagnostics and result codes.
 */
public interface InstallCallback {
    void logCompressedDiagnostic();

    void logResult(int resultCode, Serializable extra);
}
