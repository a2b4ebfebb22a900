/*
 * Binds named message channels on a BinaryMessenger to handlers for four host-side APIs (path
 * lookup, key-value preferences, URL launching and storage operations), and supplies small string
 * builders and code-to-name lookups. Each setUp method creates one MessageChannel per remote
 * operation. It pairs the channel name with that API's singleton codec and attaches a handler of
 * the API's handler class, which wraps the supplied api together with a distinct integer. When the
 * api argument is null, every channel in that method gets a null handler instead. The lookup
 * methods turn small integer codes into upper-case names and return the string "null", not a null
 * reference, for codes they do not know.
 */
package app.core.util;

import app.core.channel.MessageChannel;
import app.core.launcher.UrlLauncherApi;
import app.core.messaging.BinaryMessenger;
import app.core.pathprovider.PathMessageCodec;
import app.core.pathprovider.PathProviderApi;
import app.core.pathprovider.PathProviderHandler;
import app.core.prefs.PrefsApi;
import app.core.prefs.PrefsHandler;
import app.core.prefs.PrefsMessageCodec;
import app.core.queue.ValueHolder;
import app.core.storage.StorageApi;
import app.core.storage.StorageHandler;
import app.core.storage.StorageMessageCodec;
import app.core.strings.ChannelNames;
import app.core.urllauncher.UrlHandler;
import app.core.urllauncher.UrlMessageCodec;

/**
 * Declared abstract with only static members, so it is used through the class name and cannot be
 * instantiated directly.
 */
public abstract class PigeonChannels {
   // True for the SUCCEEDED, FAILED and CANCELLED states.
   public static final boolean isFinalStatus(int state) {
      // These are the same codes that workStateName maps to SUCCEEDED, FAILED and CANCELLED, so
      // the two methods must change together. ENQUEUED (1), RUNNING (2), BLOCKED (5) and any
      // unknown code, including 0, return false.
      return state == 3 || state == 4 || state == 6;
   }

   /**
    * Builds prefix + number + suffix, with the number first in the parameter list but in the
    * middle of the result: joinWithNumber(7, "id=", ";") gives "id=7;". A null prefix makes the
    * StringBuilder constructor throw NullPointerException, while a null suffix is appended as the
    * text null.
    */
   public static String joinWithNumber(int number, String prefix, String suffix) {
      StringBuilder sb = new StringBuilder(prefix);
      sb.append(number);
      sb.append(suffix);
      return sb.toString();
   }

   /**
    * Joins five strings in argument order through one StringBuilder. As in joinWithNumber, only
    * the first argument must be non-null because it seeds the builder, and a null there throws
    * NullPointerException. A null in any later position is written out as null.
    */
   public static String concatStrings(String first, String second, String third, String fourth, String fifth) {
      StringBuilder sb = new StringBuilder(first);
      sb.append(second);
      sb.append(third);
      sb.append(fourth);
      sb.append(fifth);
      return sb.toString();
   }

   /**
    * Appends to the caller's builder in place and returns its entire contents, not just the
    * appended part. A builder holding "a" with value 5 and suffix "b" returns "a5b" and is left
    * holding "a5b", so reusing the builder afterwards keeps the earlier text.
    */
   public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Like appendIntAndString, this mutates the builder and returns its whole contents.
    * getCanonicalName returns null for local and anonymous classes, in which case the text null is
    * appended; for an array type such as String[] it appends java.lang.String[].
    */
   public static String appendCanonicalName(StringBuilder builder, Class<?> cls) {
      builder.append(cls.getCanonicalName());
      return builder.toString();
   }

   /**
    * Creates seven channels, one per path query, all using PathMessageCodec.INSTANCE and named
    * through ChannelNames.channelName with an empty second argument. Each handler wraps the same
    * api and receives the integers 0 to 6 in registration order. That integer is the only argument
    * that differs between the seven PathProviderHandler instances, so a name and its integer must
    * move together if entries are reordered or added.
    */
   public static void setUpPathProviderApi(BinaryMessenger messager, PathProviderApi api) {
      // Only the first channel uses this queue. Each later channel calls createTaskQueue again, so
      // seven queues are requested from the messenger in all, one per channel, unlike the prefs
      // setup where one queue is shared.
      ValueHolder taskQueue = messager.createTaskQueue();

      MessageChannel temporaryPathChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath", ""), 
         PathMessageCodec.INSTANCE, 
         taskQueue, 
         15
      );
      // A null api still creates the channel but sets a null handler on it; the same check is
      // repeated for every channel below rather than made once.
      if (api != null) {
         temporaryPathChannel.setHandler(new PathProviderHandler(api, 0));
      } else {
         temporaryPathChannel.setHandler(null);
      }

      // Gets a fresh task queue from the messenger rather than reusing taskQueue.
      MessageChannel applicationSupportChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationSupportPath", ""), 
         PathMessageCodec.INSTANCE, 
         messager.createTaskQueue(), 
         15
      );
      if (api != null) {
         applicationSupportChannel.setHandler(new PathProviderHandler(api, 1));
      } else {
         applicationSupportChannel.setHandler(null);
      }

      MessageChannel applicationDocumentsChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationDocumentsPath", ""), 
         PathMessageCodec.INSTANCE, 
         messager.createTaskQueue(), 
         15
      );
      if (api != null) {
         applicationDocumentsChannel.setHandler(new PathProviderHandler(api, 2));
      } else {
         applicationDocumentsChannel.setHandler(null);
      }

      MessageChannel applicationCacheChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationCachePath", ""), 
         PathMessageCodec.INSTANCE, 
         messager.createTaskQueue(), 
         15
      );
      if (api != null) {
         applicationCacheChannel.setHandler(new PathProviderHandler(api, 3));
      } else {
         applicationCacheChannel.setHandler(null);
      }

      MessageChannel externalStorageChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePath", ""), 
         PathMessageCodec.INSTANCE, 
         messager.createTaskQueue(), 
         15
      );
      if (api != null) {
         externalStorageChannel.setHandler(new PathProviderHandler(api, 4));
      } else {
         externalStorageChannel.setHandler(null);
      }

      MessageChannel externalCachePathsChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalCachePaths", ""), 
         PathMessageCodec.INSTANCE, 
         messager.createTaskQueue(), 
         15
      );
      if (api != null) {
         externalCachePathsChannel.setHandler(new PathProviderHandler(api, 5));
      } else {
         externalCachePathsChannel.setHandler(null);
      }

      MessageChannel externalStoragePathsChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePaths", ""), 
         PathMessageCodec.INSTANCE, 
         messager.createTaskQueue(), 
         15
      );
      if (api != null) {
         externalStoragePathsChannel.setHandler(new PathProviderHandler(api, 6));
      } else {
         externalStoragePathsChannel.setHandler(null);
      }
   }

   /**
    * Creates nine channels for preference operations, all with PrefsMessageCodec.INSTANCE and
    * names built through ChannelNames.channelName with an empty second argument. The PrefsHandler
    * instances share the api and differ only by the integers 0 to 8, assigned in the order the
    * channels are set up here.
    */
   public static void setUpSharedPreferencesApi(BinaryMessenger messager, PrefsApi api) {
      // This single queue is passed to all nine channels, so they share one task queue, unlike the
      // path provider setup, which asks for a new queue per channel.
      ValueHolder taskQueue = messager.createTaskQueue();
      MessageChannel removeChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.remove", ""), 
         PrefsMessageCodec.INSTANCE, 
         taskQueue, 
         15
      );
      // With a null api, each of the nine channels is still constructed and then receives a null
      // handler.
      if (api != null) {
         removeChannel.setHandler(new PrefsHandler(api, 0));
      } else {
         removeChannel.setHandler(null);
      }

      MessageChannel boolChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setBool", ""), 
         PrefsMessageCodec.INSTANCE, 
         taskQueue, 
         15
      );
      if (api != null) {
         boolChannel.setHandler(new PrefsHandler(api, 1));
      } else {
         boolChannel.setHandler(null);
      }

      MessageChannel stringChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setString", ""), 
         PrefsMessageCodec.INSTANCE, 
         taskQueue, 
         15
      );
      if (api != null) {
         stringChannel.setHandler(new PrefsHandler(api, 2));
      } else {
         stringChannel.setHandler(null);
      }

      MessageChannel intChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setInt", ""), 
         PrefsMessageCodec.INSTANCE, 
         taskQueue, 
         15
      );
      if (api != null) {
         intChannel.setHandler(new PrefsHandler(api, 3));
      } else {
         intChannel.setHandler(null);
      }

      MessageChannel doubleChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDouble", ""), 
         PrefsMessageCodec.INSTANCE, 
         taskQueue, 
         15
      );
      if (api != null) {
         doubleChannel.setHandler(new PrefsHandler(api, 4));
      } else {
         doubleChannel.setHandler(null);
      }

      MessageChannel encodedStringListChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setEncodedStringList", ""), 
         PrefsMessageCodec.INSTANCE, 
         taskQueue, 
         15
      );
      if (api != null) {
         encodedStringListChannel.setHandler(new PrefsHandler(api, 5));
      } else {
         encodedStringListChannel.setHandler(null);
      }

      // This channel sits between setEncodedStringList (5) and clear (7), so its integer is 6. The
      // numbering follows position in this method, not anything in the channel name.
      MessageChannel deprecatedStringListChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDeprecatedStringList", ""), 
         PrefsMessageCodec.INSTANCE, 
         taskQueue, 
         15
      );
      if (api != null) {
         deprecatedStringListChannel.setHandler(new PrefsHandler(api, 6));
      } else {
         deprecatedStringListChannel.setHandler(null);
      }

      MessageChannel clearChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.clear", ""), 
         PrefsMessageCodec.INSTANCE, 
         taskQueue, 
         15
      );
      if (api != null) {
         clearChannel.setHandler(new PrefsHandler(api, 7));
      } else {
         clearChannel.setHandler(null);
      }

      // getAll is set up last and takes 8, the highest integer any PrefsHandler receives here.
      MessageChannel getAllChannel = new MessageChannel(
         messager, 
         ChannelNames.channelName("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.getAll", ""), 
         PrefsMessageCodec.INSTANCE, 
         taskQueue, 
         15
      );
      if (api != null) {
         getAllChannel.setHandler(new PrefsHandler(api, 8));
      } else {
         getAllChannel.setHandler(null);
      }
   }

   /**
    * Creates five channels with UrlMessageCodec.INSTANCE. Unlike the two setups above, the names
    * are passed as literals without going through ChannelNames.channelName, and the task queue
    * argument is null for every channel. UrlHandler receives the integers 0 to 4 in registration
    * order.
    */
   public static void setUpUrlLauncherApi(BinaryMessenger messager, UrlLauncherApi api) {
      MessageChannel canLaunchUrlChannel = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl", 
         UrlMessageCodec.INSTANCE, 
         null, 
         15
      );
      // Same null-api rule as the other setups: the channel is built and a null handler is set.
      if (api != null) {
         canLaunchUrlChannel.setHandler(new UrlHandler(api, 0));
      } else {
         canLaunchUrlChannel.setHandler(null);
      }

      MessageChannel launchUrlChannel = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl", 
         UrlMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         launchUrlChannel.setHandler(new UrlHandler(api, 1));
      } else {
         launchUrlChannel.setHandler(null);
      }

      MessageChannel openUrlInAppChannel = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp", 
         UrlMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         openUrlInAppChannel.setHandler(new UrlHandler(api, 2));
      } else {
         openUrlInAppChannel.setHandler(null);
      }

      MessageChannel supportsCustomTabsChannel = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs", 
         UrlMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         supportsCustomTabsChannel.setHandler(new UrlHandler(api, 3));
      } else {
         supportsCustomTabsChannel.setHandler(null);
      }

      // closeWebView is the last URL channel and takes 4.
      MessageChannel closeWebViewChannel = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView", 
         UrlMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         closeWebViewChannel.setHandler(new UrlHandler(api, 4));
      } else {
         closeWebViewChannel.setHandler(null);
      }
   }

   /**
    * Creates nineteen channels with StorageMessageCodec.INSTANCE, literal names and a null task
    * queue, as in setUpUrlLauncherApi. Each channelN variable holds the channel whose
    * StorageHandler gets integer N, from 0 for getReferencebyPath to 18 for taskCancel. The
    * variable suffix, the handler integer and the registration order therefore coincide, and they
    * should stay that way when operations are added.
    */
   public static void setUpFirebaseStorageApi(BinaryMessenger messager, StorageApi api) {
      MessageChannel channel0 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.getReferencebyPath", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel0.setHandler(new StorageHandler(api, 0));
      } else {
         channel0.setHandler(null);
      }

      // Channels 1 to 3 carry the three retry-time setters (operation, upload, download) and 4
      // carries useStorageEmulator. The per-reference operations follow from 5 through 15.
      MessageChannel channel1 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.setMaxOperationRetryTime", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel1.setHandler(new StorageHandler(api, 1));
      } else {
         channel1.setHandler(null);
      }

      MessageChannel channel2 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.setMaxUploadRetryTime", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel2.setHandler(new StorageHandler(api, 2));
      } else {
         channel2.setHandler(null);
      }

      MessageChannel channel3 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.setMaxDownloadRetryTime", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel3.setHandler(new StorageHandler(api, 3));
      } else {
         channel3.setHandler(null);
      }

      MessageChannel channel4 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.useStorageEmulator", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel4.setHandler(new StorageHandler(api, 4));
      } else {
         channel4.setHandler(null);
      }

      MessageChannel channel5 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceDelete", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel5.setHandler(new StorageHandler(api, 5));
      } else {
         channel5.setHandler(null);
      }

      MessageChannel channel6 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceGetDownloadURL", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel6.setHandler(new StorageHandler(api, 6));
      } else {
         channel6.setHandler(null);
      }

      MessageChannel channel7 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceGetMetaData", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel7.setHandler(new StorageHandler(api, 7));
      } else {
         channel7.setHandler(null);
      }

      MessageChannel channel8 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceList", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel8.setHandler(new StorageHandler(api, 8));
      } else {
         channel8.setHandler(null);
      }

      MessageChannel channel9 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceListAll", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel9.setHandler(new StorageHandler(api, 9));
      } else {
         channel9.setHandler(null);
      }

      MessageChannel channel10 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceGetData", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel10.setHandler(new StorageHandler(api, 10));
      } else {
         channel10.setHandler(null);
      }

      MessageChannel channel11 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referencePutData", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel11.setHandler(new StorageHandler(api, 11));
      } else {
         channel11.setHandler(null);
      }

      MessageChannel channel12 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referencePutString", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel12.setHandler(new StorageHandler(api, 12));
      } else {
         channel12.setHandler(null);
      }

      MessageChannel channel13 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referencePutFile", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel13.setHandler(new StorageHandler(api, 13));
      } else {
         channel13.setHandler(null);
      }

      MessageChannel channel14 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceDownloadFile", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel14.setHandler(new StorageHandler(api, 14));
      } else {
         channel14.setHandler(null);
      }

      MessageChannel channel15 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceUpdateMetadata", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel15.setHandler(new StorageHandler(api, 15));
      } else {
         channel15.setHandler(null);
      }

      // The three task channels (pause, resume, cancel) take the last integers, 16, 17 and 18,
      // after the reference operations 5 to 15.
      MessageChannel channel16 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.taskPause", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel16.setHandler(new StorageHandler(api, 16));
      } else {
         channel16.setHandler(null);
      }

      MessageChannel channel17 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.taskResume", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel17.setHandler(new StorageHandler(api, 17));
      } else {
         channel17.setHandler(null);
      }

      MessageChannel channel18 = new MessageChannel(
         messager, 
         "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.taskCancel", 
         StorageMessageCodec.INSTANCE, 
         null, 
         15
      );
      if (api != null) {
         channel18.setHandler(new StorageHandler(api, 18));
      } else {
         channel18.setHandler(null);
      }
   }

   /**
    * Maps network-type codes 1 to 6 to names. Code 0, negative codes and anything above 6 fall to
    * the default and return the string "null", so a caller checking for a null reference will not
    * catch unknown codes.
    */
   public static String networkTypeName(int type) {
      switch (type) {
         case 1:
            return "NOT_REQUIRED";
         case 2:
            return "CONNECTED";
         case 3:
            return "UNMETERED";
         case 4:
            return "NOT_ROAMING";
         case 5:
            return "METERED";
         case 6:
            return "TEMPORARILY_UNMETERED";
         default:
            return "null";
      }
   }

   /**
    * Codes 3, 4 and 6 here are the ones isFinalStatus treats as final. Unknown codes, including 0,
    * return the string "null": workStateName(5) gives "BLOCKED" and workStateName(7) gives "null".
    */
   public static String workStateName(int state) {
      switch (state) {
         case 1:
            return "ENQUEUED";
         case 2:
            return "RUNNING";
         case 3:
            return "SUCCEEDED";
         case 4:
            return "FAILED";
         case 5:
            return "BLOCKED";
         case 6:
            return "CANCELLED";
         default:
            return "null";
      }
   }

   /**
    * Only 1 and 2 are recognized. 1 returns "TLS" from the else branch and 2 returns "PLAINTEXT"
    * from the inner conditional; 0 or 3 fall through both checks to "null".
    */
   public static String securityProtocolName(int protocol) {
      if (protocol != 1) {
         return protocol != 2 ? "null" : "PLAINTEXT";
      } else {
         return "TLS";
      }
   }

   /**
    * Same two-code shape as securityProtocolName: 1 gives "INBOUND", 2 gives "OUTBOUND", and
    * anything else gives the string "null".
    */
   public static String directionName(int direction) {
      if (direction != 1) {
         return direction != 2 ? "null" : "OUTBOUND";
      } else {
         return "INBOUND";
      }
   }

   /**
    * Each nested check peels off one code, and the match for the outermost test sits in the last
    * else. 1 is "CHILD_REMOVED", 2 "CHILD_ADDED", 3 "CHILD_MOVED", 4 "CHILD_CHANGED" and 5
    * "VALUE"; any other value reaches the innermost conditional and returns "null". The order is
    * not alphabetical: 1 maps to removal, not addition.
    */
   public static String dataEventTypeName(int eventType) {
      if (eventType != 1) {
         if (eventType != 2) {
            if (eventType != 3) {
               if (eventType != 4) {
                  return eventType != 5 ? "null" : "VALUE";
               } else {
                  return "CHILD_CHANGED";
               }
            } else {
               return "CHILD_MOVED";
            }
         } else {
            return "CHILD_ADDED";
         }
      } else {
         return "CHILD_REMOVED";
      }
   }

   /**
    * Maps 1 to "V1" and 2 to "V2"; every other version number, including 0 and 3, yields the
    * string "null".
    */
   public static String apiVersionName(int version) {
      if (version != 1) {
         return version != 2 ? "null" : "V2";
      } else {
         return "V1";
      }
   }
}
