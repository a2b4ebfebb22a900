/*
 * Returns the engine as Object, so callers cast it to the JCA class they asked for. An unknown
 * algorithm surfaces as NoSuchAlgorithmException.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * Makes a JCA engine for an algorithm; a null provider means the default lookup.
 */
public interface EngineFactory {
    Object createCryptoInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
