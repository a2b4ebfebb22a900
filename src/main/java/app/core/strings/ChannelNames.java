/*
 * Builds a channel name from a base and an optional suffix.
 */
package app.core.strings;

public final class ChannelNames {
   private ChannelNames() {
   }

   /** base, or base + "." + suffix when suffix is not empty. */
   public static String channelName(String base, String suffix) {
      // Example: ("a", "x") gives "a.x" and ("a", "") gives "a"; a null suffix throws
      // NullPointerException.
      return suffix.isEmpty() ? base : base + "." + suffix;
   }
}
