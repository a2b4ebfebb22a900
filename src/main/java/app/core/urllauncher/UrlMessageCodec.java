/*
 * The single shared instance leaves the base codec unchanged for url-launcher messages.
 */
package app.core.urllauncher;

import app.core.channel.MessageChannel;

/** The standard message codec, as the url-launcher calls use it. */
public final class UrlMessageCodec extends MessageChannel.Codec {
   public static final UrlMessageCodec INSTANCE = new UrlMessageCodec();

   private UrlMessageCodec() {
   }
}
