/*
 * One instance serves one channel and is bound to a fixed index from 0 to 8. ApiHandler turns any
 * RuntimeException the method throws into an error reply.
 */
package app.core.prefs;

import app.core.channel.MessageChannel;
import java.util.List;

/** Hands a message to the PrefsApi method chosen by index, in channel order. */
public final class PrefsHandler extends MessageChannel.ApiHandler<PrefsApi> {
   public PrefsHandler(PrefsApi api, int index) {
      super(api, index);
   }

   @Override
   protected Object call(int index, List<Object> args) {
      return switch (index) {
         case 0 -> api.remove(args);
         case 1 -> api.setBool(args);
         case 2 -> api.setString(args);
         case 3 -> api.setInt(args);
         case 4 -> api.setDouble(args);
         case 5 -> api.setEncodedStringList(args);
         case 6 -> api.setDeprecatedStringList(args);
         case 7 -> api.clear(args);
         case 8 -> api.getAll(args);
         // An index of 9 or more, or a negative one, fails here and is answered as an error
         // instead of being dispatched.
         default -> throw new IllegalArgumentException("No method " + index);
      };
   }
}
