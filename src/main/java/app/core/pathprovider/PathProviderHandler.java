/*
 * Each handler is built with one fixed index, so every channel needs its own instance.
 * MessageChannel.ApiHandler wraps the method's result in a one-element reply list.
 */
package app.core.pathprovider;

import app.core.channel.MessageChannel;
import java.util.List;

/** Hands a message to the PathProviderApi method chosen by index, in channel order. */
public final class PathProviderHandler extends MessageChannel.ApiHandler<PathProviderApi> {
   public PathProviderHandler(PathProviderApi api, int index) {
      super(api, index);
   }

   @Override
   protected Object call(int index, List<Object> args) {
      return switch (index) {
         case 0 -> api.getTemporaryPath(args);
         case 1 -> api.getApplicationSupportPath(args);
         case 2 -> api.getApplicationDocumentsPath(args);
         case 3 -> api.getApplicationCachePath(args);
         case 4 -> api.getExternalStoragePath(args);
         case 5 -> api.getExternalCachePaths(args);
         case 6 -> api.getExternalStoragePaths(args);
         // Example: index 7 throws here, and ApiHandler replies ["IllegalArgumentException", "No
         // method 7", null].
         default -> throw new IllegalArgumentException("No method " + index);
      };
   }
}
