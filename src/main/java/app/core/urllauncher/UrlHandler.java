/*
 * Each instance answers one url-launcher channel and picks its method by the index fixed at
 * construction, from 0 for canLaunchUrl to 4 for closeWebView.
 */
package app.core.urllauncher;

import app.core.channel.MessageChannel;
import app.core.launcher.UrlLauncherApi;
import java.util.List;

/** Hands a message to the UrlLauncherApi method chosen by index, in channel order. */
public final class UrlHandler extends MessageChannel.ApiHandler<UrlLauncherApi> {
   public UrlHandler(UrlLauncherApi api, int index) {
      super(api, index);
   }

   @Override
   protected Object call(int index, List<Object> args) {
      return switch (index) {
         case 0 -> api.canLaunchUrl(args);
         case 1 -> api.launchUrl(args);
         case 2 -> api.openUrlInApp(args);
         case 3 -> api.supportsCustomTabs(args);
         case 4 -> api.closeWebView(args);
         // Any other index throws, and ApiHandler sends that back as an error list instead of a
         // result.
         default -> throw new IllegalArgumentException("No method " + index);
      };
   }
}
