/*
 * StorageHandler numbers these methods in the order listed: getReferencebyPath is 0, the three
 * retry-time setters are 1 to 3, useStorageEmulator is 4, the reference calls are 5 to 15 and the
 * task calls are 16 to 18. Each return value becomes the single element of the reply list and must
 * be one the codec can encode.
 */
package app.core.storage;

import java.util.List;

/**
 * The host side of the storage calls, handed in by the caller: one method per channel,
 * each taking the message's argument list and returning the reply's value.
 */
public interface StorageApi {
   Object getReferencebyPath(List<Object> args);
   Object setMaxOperationRetryTime(List<Object> args);
   Object setMaxUploadRetryTime(List<Object> args);
   Object setMaxDownloadRetryTime(List<Object> args);
   Object useStorageEmulator(List<Object> args);
   Object referenceDelete(List<Object> args);
   Object referenceGetDownloadURL(List<Object> args);
   Object referenceGetMetaData(List<Object> args);
   Object referenceList(List<Object> args);
   Object referenceListAll(List<Object> args);
   Object referenceGetData(List<Object> args);
   Object referencePutData(List<Object> args);
   Object referencePutString(List<Object> args);
   Object referencePutFile(List<Object> args);
   Object referenceDownloadFile(List<Object> args);
   Object referenceUpdateMetadata(List<Object> args);
   Object taskPause(List<Object> args);
   Object taskResume(List<Object> args);
   Object taskCancel(List<Object> args);
}
