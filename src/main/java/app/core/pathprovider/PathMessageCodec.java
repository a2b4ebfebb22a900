/*
 * The single shared instance adds nothing to the base codec, so its bytes match the common format.
 */
package app.core.pathprovider;

import app.core.channel.MessageChannel;

/** The standard message codec, as the path-provider queries use it. */
public final class PathMessageCodec extends MessageChannel.Codec {
   public static final PathMessageCodec INSTANCE = new PathMessageCodec();

   private PathMessageCodec() {
   }
}
