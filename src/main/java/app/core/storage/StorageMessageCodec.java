/*
 * The single shared instance adds nothing to the base codec, so storage messages use the common
 * format.
 */
package app.core.storage;

import app.core.channel.MessageChannel;

/** The standard message codec, as the storage calls use it. */
public final class StorageMessageCodec extends MessageChannel.Codec {
   public static final StorageMessageCodec INSTANCE = new StorageMessageCodec();

   private StorageMessageCodec() {
   }
}
