/*
 * The single shared instance changes nothing in the base codec, so prefs messages use the common
 * format.
 */
package app.core.prefs;

import app.core.channel.MessageChannel;

/** The standard message codec, as the shared-preferences calls use it. */
public final class PrefsMessageCodec extends MessageChannel.Codec {
   public static final PrefsMessageCodec INSTANCE = new PrefsMessageCodec();

   private PrefsMessageCodec() {
   }
}
