/*
 * Gathers small, separate callbacks for profile installation, preferences, view models, databases,
 * streams and crypto into one class, each implementation working alone on its arguments. Instances
 * hold no state except the final mode, which only createCryptoInstance reads.
 * ensureDefaultInstance lazily builds a shared instance with mode 0, so callers must call it
 * before reading defaultInstance.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.Map;

import javax.crypto.KeyAgreement;

public class ProfileInstallerAdapter implements modules.VersionPolicy, conditions.EntryCondition, codec.StreamCodec, androidx.lifecycle.ViewModelProvider.Factory, crypto.EngineFactory, HolderFactorySource, ViewHolderFactory, profileinstall.InstallCallback, summary.SummaryProvider, database.DatabaseFactory {

    /**
     * Null until ensureDefaultInstance runs; it is then a mode-0 instance, so its
     * createCryptoInstance returns Signature engines.
     */
    public static ProfileInstallerAdapter defaultInstance;

    public static ProfileInstallerAdapter sharedInstance;

    public void clear() {
    }

    @Override
    public Object readAllBytes(InputStream stream) throws IOException {
        // Copies the whole stream into memory in 1024-byte reads until read returns -1; a
        // 2500-byte stream takes chunks of 1024, 1024 and 452 bytes. The stream is left open.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int count = 0; (count = stream.read(buffer)) >= 0;) {
            output.write(buffer, 0, count);
        }
        return output.toByteArray();
    }

    public android.content.pm.Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed, and returns the
        // signatures array of the package info.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean isFlagEnabled(Object flags) {
        // The flags argument must be a Map; a missing entry and a null entry both give false
        // rather than an exception.
        flagvalues.FlagState state = (flagvalues.FlagState) ((Map) flags).get(flagkeys.FlagKeys.defaultKey);
        return state != null && state.enabled;
    }

    @Override
    public void logResult(int resultCode, Serializable e) {
        String resultExtra = "";
        // Codes with no case, such as 9, leave resultExtra as the empty string, which the second
        // switch logs at debug level.
        switch (resultCode) {
            case 1:
                resultExtra = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultExtra = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultExtra = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultExtra = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultExtra = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultExtra = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultExtra = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultExtra = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultExtra = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultExtra = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Failure results carry the exception that caused them
        switch (resultCode) {
            case 7:
            case 6:
            case 8:
                // Only codes 6, 7 and 8 reach this line, and e must be a Throwable or null here,
                // otherwise the cast throws ClassCastException.
                Log.e("ProfileInstaller", resultExtra, (Throwable) e);
                break;
            default:
                Log.d("ProfileInstaller", resultExtra);
        }
    }

    public Object createClientResult(com.google.android.gms.common.api.r_2 result) {
        return null;
    }

    @Override
    public ViewHolderFactory createHolder(int viewType) {
        // viewType is ignored, and each call builds a new accumulator around a fresh ValueHolder.
        return new ChangeAccumulator(new values.ValueHolder(13));
    }

    @Override
    public CharSequence getSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        String text = editTextPreference.text;
        // Both a null and an empty text count as unset, so the summary falls back to a string
        // resource.
        if (TextUtils.isEmpty(text)) {
            // "not set" summary string
            return editTextPreference.b.getString(2131886227);
        }
        return text;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class modelClass) {
        // modelClass is ignored, so every request gets a new ViewModelImpl whatever class was
        // asked for.
        return new models.ViewModelImpl();
    }

    @Override
    public database.DatabaseResult createRequest(dbconfig.DatabaseConfigBuilder builder) {
        boolean autoStart = builder.autoStart;
        String databaseName = (String) builder.name;
        Context context = (Context) builder.context;
        dbadapter.DatabaseAdapter databaseAdapter = (dbadapter.DatabaseAdapter) builder.adapter;
        // Copies the builder's context, name, adapter and autoStart into a new config; the casts
        // require those builder fields to hold those types.
        return new localdatabase.DatabaseConfig(context, databaseName, databaseAdapter, autoStart);
    }

    // Prefers the remote version and falls back to the local one
    @Override
    public modules.VersionSelection selectModule(Context context, String moduleId, modules.VersionSource source) {
        modules.VersionSelection result = new modules.VersionSelection();
        // The local version is read only when the remote one is 0, so with remote 7 choice becomes
        // 1 and localVersion keeps its initial value; with remote 0 and local 5 choice becomes -1;
        // with both 0 choice is left as the new VersionSelection sets it.
        if ((result.remoteVersion = source.getRemoteVersion(context, moduleId, true)) != 0) {
            result.choice = 1;
        } else if ((result.localVersion = source.getLocalVersion(context, moduleId)) != 0) {
            result.choice = -1;
        }
        return result;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class cls, androidx.lifecycle.viewmodel.CreationExtras creationExtras) {
        // The creation extras are ignored; creation is the same as without them.
        return create(cls);
    }

    @Override
    public void writeBytes(Object object, OutputStream outputStream) throws IOException {
        byte[] array = (byte[]) object;
        // A null array writes nothing and does not throw; the stream is neither flushed nor
        // closed.
        if (array == null) {
            return;
        }
        outputStream.write(array, 0, array.length);
    }

    /**
     * synchronized makes concurrent first calls create a single instance.
     */
    public static synchronized void ensureDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new ProfileInstallerAdapter(0);
        }
    }

    @Override
    public Object createCryptoInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        Object instance = null;
        switch (mode) {
            case 16:
                // Mode 16 selects a KeyAgreement engine and every other mode a Signature engine; a
                // null provider uses the platform's provider lookup.
                instance = (provider == null) ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
                break;
            default:
                instance = (provider == null) ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
                break;
        }
        return instance;
    }

    public final int mode;

    public ProfileInstallerAdapter(int mode) {
        this.mode = mode;
    }
}
