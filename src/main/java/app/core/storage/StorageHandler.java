/*
 * Sends one channel's messages to the single StorageApi method picked by the index given at
 * construction, so nineteen channels need nineteen instances. ApiHandler sends the result back as
 * a one-element list.
 */
package app.core.storage;

import app.core.channel.MessageChannel;
import java.util.List;

/** Hands a message to the StorageApi method chosen by index, in channel order. */
public final class StorageHandler extends MessageChannel.ApiHandler<StorageApi> {
   public StorageHandler(StorageApi api, int index) {
      super(api, index);
   }

   @Override
   protected Object call(int index, List<Object> args) {
      return switch (index) {
         case 0 -> api.getReferencebyPath(args);
         case 1 -> api.setMaxOperationRetryTime(args);
         case 2 -> api.setMaxUploadRetryTime(args);
         case 3 -> api.setMaxDownloadRetryTime(args);
         case 4 -> api.useStorageEmulator(args);
         case 5 -> api.referenceDelete(args);
         case 6 -> api.referenceGetDownloadURL(args);
         case 7 -> api.referenceGetMetaData(args);
         case 8 -> api.referenceList(args);
         case 9 -> api.referenceListAll(args);
         case 10 -> api.referenceGetData(args);
         case 11 -> api.referencePutData(args);
         case 12 -> api.referencePutString(args);
         case 13 -> api.referencePutFile(args);
         case 14 -> api.referenceDownloadFile(args);
         case 15 -> api.referenceUpdateMetadata(args);
         case 16 -> api.taskPause(args);
         case 17 -> api.taskResume(args);
         case 18 -> api.taskCancel(args);
         // Example: index 19 throws here; ApiHandler catches it and replies
         // ["IllegalArgumentException", "No method 19", null].
         default -> throw new IllegalArgumentException("No method " + index);
      };
   }
}
