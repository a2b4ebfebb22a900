/*
 * Holds a shared SecureRandom and a 62-character alphabet of letters and digits as static
 * constants.
 */
package app.core;

import java.security.SecureRandom;

public abstract class TokenGenerator {

    public static final SecureRandom RANDOM = new SecureRandom();

    public static final char[] ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

}
