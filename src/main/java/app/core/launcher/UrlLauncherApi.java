/*
 * Each method's position matches the index UrlHandler dispatches on, from canLaunchUrl at 0 to
 * closeWebView at 4. A returned value must be one the codec can encode.
 */
package app.core.launcher;

import java.util.List;

/**
 * The host side of the url-launcher calls, handed in by the caller: one method per channel,
 * each taking the message's argument list and returning the reply's value.
 */
public interface UrlLauncherApi {
   Object canLaunchUrl(List<Object> args);
   Object launchUrl(List<Object> args);
   Object openUrlInApp(List<Object> args);
   Object supportsCustomTabs(List<Object> args);
   Object closeWebView(List<Object> args);
}
