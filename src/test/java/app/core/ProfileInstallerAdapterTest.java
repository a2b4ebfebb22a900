/*
 * Exercises ProfileInstallerAdapter, an object whose int mode picks which behaviour applies, one
 * helper at a time under Robolectric. The shared instance is built with mode 0 and drives every
 * test except the crypto one, which also builds a mode-16 instance. Each test feeds plain inputs,
 * such as byte streams, a shadow package manager, captured logs, flag maps, builders and an inline
 * version source, and checks the returned value or the logged entries. The last test resets the
 * static default instance before it checks that ensureDefaultInstance builds it only once.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.preference.EditTextPreference;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Signature;
import java.util.HashMap;
import javax.crypto.KeyAgreement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProfileInstallerAdapterTest {
    private final ProfileInstallerAdapter pia = new ProfileInstallerAdapter(0);
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bytesReadAndWritten() throws Exception {
        byte[] data = new byte[2500];
        data[2499] = 7;
        // The last byte is nonzero, so a read that dropped or zero-filled the end of the 2500-byte
        // stream would fail the array comparison.
        assertArrayEquals(data, (byte[]) pia.readAllBytes(new ByteArrayInputStream(data)));
        var out = new ByteArrayOutputStream();
        pia.writeBytes(data, out);
        // Writing null adds nothing to the stream, so the output still equals the single copy of
        // data.
        pia.writeBytes(null, out);
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void signaturesOfAnInstalledPackage() throws Exception {
        PackageManager pm = context.getPackageManager();
        var info = new PackageInfo();
        info.packageName = "some.pkg";
        info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("0102")};
        Shadows.shadowOf(pm).installPackage(info);
        assertArrayEquals(info.signatures, pia.getSignatures(pm, "some.pkg"));
        // An unknown package name is not mapped to an empty result: the NameNotFoundException from
        // the package manager reaches the caller.
        assertThrows(PackageManager.NameNotFoundException.class, () -> pia.getSignatures(pm, "no.pkg"));
    }

    @Test
    public void installDiagnosticsLogged() {
        // The shadow log is shared, so it is cleared first to make the ERROR entry from logResult
        // index 0.
        ShadowLog.clear();
        var e = new IOException();
        // Code 7 with an exception is logged at ERROR as RESULT_IO_EXCEPTION with the same
        // throwable attached, while code 1 without one becomes a DEBUG entry.
        pia.logResult(7, e);
        pia.logResult(1, null);
        pia.logCompressedDiagnostic();
        var logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(0).msg);
        assertSame(e, logs.get(0).throwable);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
    }

    @Test
    public void flagEnabledOnlyByAnEnabledDefault() {
        var flags = new HashMap<>();
        // The flag is false when the default key is missing, and also when its FlagState exists
        // but is not enabled; only an enabled default makes it true.
        assertFalse(pia.isFlagEnabled(flags));
        var state = new flagvalues.FlagState();
        flags.put(flagkeys.FlagKeys.defaultKey, state);
        assertFalse(pia.isFlagEnabled(flags));
        state.enabled = true;
        assertTrue(pia.isFlagEnabled(flags));
    }

    @Test
    public void summaryIsTheTextOrNotSet() {
        var preference = new EditTextPreference(context);
        // With no text set, the summary falls back to "Not set", which is compared through
        // toString; once text is set, that text is returned.
        assertEquals("Not set", pia.getSummary(preference).toString());
        preference.text = "abc";
        assertEquals("abc", pia.getSummary(preference));
    }

    @Test
    public void factoriesMakeTheirTypes() {
        assertTrue(((ChangeAccumulator) pia.createHolder(1)).changes.isEmpty());
        // The factory returns a ViewModelImpl even though Object.class was requested.
        assertTrue(pia.create(Object.class, new androidx.lifecycle.viewmodel.MutableCreationExtras()) instanceof models.ViewModelImpl);
    }

    @Test
    public void requestMadeFromTheBuilder() {
        var b = new dbconfig.DatabaseConfigBuilder();
        b.context = context;
        b.name = "db";
        b.adapter = new dbadapter.DatabaseAdapter() {};
        b.autoStart = true;
        var c = (localdatabase.DatabaseConfig) pia.createRequest(b);
        assertSame(context, c.context);
        assertEquals("db", c.name);
        assertSame(b.adapter, c.adapter);
        assertTrue(c.autoStart);
    }

    @Test
    public void remoteVersionPreferredThenLocal() {
        int[] v = {3, 5};
        var source = new modules.VersionSource() {
            public int getRemoteVersion(Context c, String id, boolean update) {
                return v[0];
            }
            public int getLocalVersion(Context c, String id) {
                return v[1];
            }
        };
        // Remote 3 and local 5 give choice 1. Remote 0 with local 5 gives -1. Both 0 give 0, so a
        // nonzero remote version wins first, then a nonzero local one.
        assertEquals(1, pia.selectModule(context, "m", source).choice);
        v[0] = 0;
        assertEquals(-1, pia.selectModule(context, "m", source).choice);
        v[1] = 0;
        assertEquals(0, pia.selectModule(context, "m", source).choice);
    }

    @Test
    public void cryptoEnginesByMode() throws Exception {
        // Mode 0 yields a Signature and mode 16 a KeyAgreement, each from either the default
        // lookup or the provider of the first instance; an unknown algorithm throws
        // NoSuchAlgorithmException.
        var s = (Signature) pia.createCryptoInstance("SHA256withRSA", null);
        assertTrue(pia.createCryptoInstance("SHA256withRSA", s.getProvider()) instanceof Signature);
        var agreement = new ProfileInstallerAdapter(16);
        var k = (KeyAgreement) agreement.createCryptoInstance("DH", null);
        assertTrue(agreement.createCryptoInstance("DH", k.getProvider()) instanceof KeyAgreement);
        assertThrows(java.security.NoSuchAlgorithmException.class, () -> pia.createCryptoInstance("x", null));
    }

    @Test
    public void oneSharedDefault() {
        // The static is cleared first, so the test doesn't depend on whether an earlier test
        // created the default instance.
        ProfileInstallerAdapter.defaultInstance = null;
        ProfileInstallerAdapter.ensureDefaultInstance();
        var first = ProfileInstallerAdapter.defaultInstance;
        ProfileInstallerAdapter.ensureDefaultInstance();
        assertSame(first, ProfileInstallerAdapter.defaultInstance);
        assertEquals(0, first.mode);
    }
}
