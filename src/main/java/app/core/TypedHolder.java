/*
 * Holds one typed value in a single class and reuses it for unrelated callbacks: an input buffer
 * read with a running CRC, a node filter that turns snapshot updates into change events, a
 * content-info builder, a handler-driven task queue, a context for database configs and string
 * lookup, a channel state, and a map of collection paths. The kind field is set by each
 * constructor and selects behavior only in onMethodCall and toString. Every other method casts
 * value to the type it needs, so callers must pair each method with an instance built for that
 * type, or the cast throws ClassCastException.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;

import androidx.appcompat.widget.u_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ConfigCallback;
import channel.ChannelResult;
import channel.MethodCall;
import channel.MethodCallHandler;
import checks.Preconditions;
import clips.ClipSource;
import config.DatabaseConfigBuilder;
import content.ContentInfoBuilders;
import content.ContentInfoProvider;
import content.ContentPayload;
import dashboard.DashboardConfig;
import database.DatabaseConfig;
import database.DatabaseFactory;
import events.Change;
import filters.CompletionListener;
import filters.Listener;
import localization.LocaleResources;
import paths.DocumentPath;
import snapshot.ChildKey;
import snapshot.IndexedNode;
import snapshot.NamedNode;
import snapshot.Node;
import snapshot.NodeFilter;
import storage.DatabaseConfigImpl;
import streams.InputBuffer;
import support.DelayedTask;
import support.IndexDef;
import tasks.QueuedTask;
import tasks.TaskKey;
import tasks.TaskPayload;
import tasks.TaskQueue;
import text.StringFormatter;
import utilities.Assert;
import wrappers.ContentInfoWrapper;

public final class TypedHolder implements ContentInfoProvider, Listener, DatabaseFactory, androidx.appcompat.widget.n_2, androidx.appcompat.widget.d0_2, Observer, androidx.appcompat.widget.z0_2,
        org.chromium.net.c_2, MethodCallHandler {
    /**
     * Shared instance, created lazily by getInstance with kind 0 and a null value.
     */
    public static TypedHolder sInstance;
    public final int kind;
    /**
     * Its runtime type depends on the constructor or on setHandler; each method casts it without
     * checking.
     */
    public Object value;

    public TypedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Consumes byteCount bytes without returning them, but feeds each one into the CRC so the
     * checksum still covers skipped data. Bytes come from the buffered region first, then from the
     * source. Example: with 100 buffered bytes and byteCount 1200, 100 come from the buffer and
     * the other 1100 are read as 512, 512 and 76.
     */
    public static void skip(TypedHolder holder, int byteCount) {
        InputBuffer inputBuffer = (InputBuffer) holder.value;
        int length = inputBuffer.limit - inputBuffer.position;
        CRC32 crc32 = inputBuffer.crc;
        int remaining;
        if (length > 0) {
            int buffered = Math.min(length, byteCount);
            crc32.update(inputBuffer.buffer, inputBuffer.position, buffered);
            inputBuffer.position += buffered;
            remaining = byteCount - buffered;
        } else {
            remaining = byteCount;
        }
        if (remaining > 0) {
            // A fixed 512-byte scratch array keeps memory bounded whatever byteCount is.
            byte[] chunk = new byte[512];
            int i = 0;
            while (i < remaining) {
                int min = Math.min(remaining - i, 512);
                inputBuffer.source.readFully(chunk, 0, min);
                crc32.update(chunk, 0, min);
                i += min;
            }
        }
        // Counted once for the whole request, whichever of the two sources supplied the bytes.
        inputBuffer.bytesRead += byteCount;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TypedHolder getInstance() {
        if (sInstance == null) sInstance = new TypedHolder(0, false);
        return sInstance;
    }

    /**
     * Updates one child and, when an accumulator is given, records a change: code 1 when an
     * existing child becomes empty, 2 when an empty child gets a value, and 4 when a value is
     * replaced, with the old child attached. The filter's index must be the node's index, or
     * Assert.check fails.
     */
    @Override
    public IndexedNode applyChildUpdate(IndexedNode indexedNode, ChildKey childKey, Node node, IndexDef indexDef, CompletionListener completionListener, ChangeAccumulator changeAccumulator) {
        Assert.check("The index must match the filter", indexedNode.index == ((NodeFilter) this.value));
        Node current = indexedNode.node;
        Node oldChild = current.getImmediateChild(childKey);
        // The update counts as a no-op only if both the value at indexDef and the emptiness agree,
        // so an empty child and a non-empty one with equal indexed values still differ.
        if (oldChild.getChild(indexDef).equals(node.getChild(indexDef)) && oldChild.isEmpty() == node.isEmpty()) {
            return indexedNode;
        }
        if (changeAccumulator != null) {
            if (node.isEmpty()) {
                if (current.hasChild(childKey)) {
                    changeAccumulator.track(new Change(1, IndexedNode.from(oldChild), childKey, null, null));
                } else {
                    Assert.check("A child remove without an old child only makes sense on a leaf node", current.isLeafNode());
                }
            } else if (oldChild.isEmpty()) {
                changeAccumulator.track(new Change(2, IndexedNode.from(node), childKey, null, null));
            } else {
                changeAccumulator.track(new Change(4, IndexedNode.from(node), childKey, null, IndexedNode.from(oldChild)));
            }
        }
        // A leaf receiving an empty child has nothing to remove, so the node comes back unchanged.
        return (current.isLeafNode() && node.isEmpty()) ? indexedNode : indexedNode.updateChild(childKey, node);
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(new ContentInfoWrapper(((ContentInfo.Builder) this.value).build()));
    }

    @Override
    public void onPrivacyResponse(ResponseData responseData, Object result) {
        DashboardBridge dashboardBridge = (DashboardBridge) this.value;
        String body = (String) result;
        String tag = "FlurryFlutterPlugin";
        try {
            // Only status 200 is parsed. Any other status, or a body that is not valid JSON, is
            // logged as a warning and reported as a failure.
            if (responseData.statusCode == HttpURLConnection.HTTP_OK) {
                JSONObject json = new JSONObject(body);
                DashboardConfig dashboardConfig = dashboardBridge.owner.config;
                // A missing key throws JSONException, which the catch below reports as a failure.
                String sessionId = json.getString("device_session_id");
                long expiresIn = json.getLong("expires_in");
                SessionStore.launch(new TypedHolder(sessionId, expiresIn, dashboardConfig));
                dashboardBridge.owner.config.listener.getClass();
                Log.d(tag, "Privacy Dashboard opened successfully.");
                return;
            }
            ErrorLogger.log(Log.WARN, "Error in getting privacy dashboard url. Error code = " + responseData.statusCode);
            dashboardBridge.owner.config.listener.getClass();
            Log.d(tag, "Opening Privacy Dashboard failed.");
        } catch (JSONException e) {
            ErrorLogger.logException("Error in getting privacy dashboard url. ", e, Log.WARN);
            dashboardBridge.owner.config.listener.getClass();
            Log.d(tag, "Opening Privacy Dashboard failed.");
        }
    }

    /**
     * Clears every pending callback, finds the queued task whose key is the same object (compared
     * by reference), and posts a DelayedTask 200 ms later for the following task, or null when it
     * is the last. The post uses taskKey as its token so that l can cancel it. If the key is not
     * in the queue, nothing is posted, but the earlier callbacks are still cleared.
     */
    @Override
    public void d(TaskKey taskKey, TaskPayload taskPayload) {
        TaskQueue taskQueue = (TaskQueue) this.value;
        // A null token makes the handler drop all pending callbacks and messages, not only those
        // of this key.
        taskQueue.handler.removeCallbacksAndMessages(null);
        ArrayList queuedTasks = taskQueue.items;
        int size = queuedTasks.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (taskKey == ((QueuedTask) queuedTasks.get(i)).key) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int next = i + 1;
            taskQueue.handler.postAtTime(new DelayedTask(this, next < taskQueue.items.size() ? (QueuedTask) queuedTasks.get(next) : null, taskPayload, taskKey, 8), taskKey, SystemClock.uptimeMillis() + 200L);
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoBuilders.setExtras((ContentInfo.Builder) this.value, bundle);
    }

    @Override
    public TypedHolder getSelf() {
        return this;
    }

    @Override
    public IndexedNode removeChild(IndexedNode indexedNode, Node node) {
        // An empty node is returned as is; otherwise a new IndexedNode carries the priority taken
        // from node and keeps the same index and index cache.
        return indexedNode.node.isEmpty() ? indexedNode : new IndexedNode(indexedNode.node.updatePriority(node), indexedNode.index, indexedNode.indexCache);
    }

    @Override
    public FileChannel getChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.value;
        // A stat size of -1 means the descriptor is not a regular file, for example a pipe. It is
        // closed before the throw, so the caller never receives it.
        if (parcelFileDescriptor.getStatSize() != -1) {
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        parcelFileDescriptor.close();
        throw new IllegalArgumentException("Not a file: " + parcelFileDescriptor);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoBuilders.setLinkUri((ContentInfo.Builder) this.value, uri);
    }

    /**
     * Checks the callback, then the context held in value, then a non-empty name, throwing for the
     * first one missing. It then rebuilds the builder with the no-backup flag set to true and
     * copies its fields into DatabaseConfigImpl.
     */
    @Override
    public DatabaseConfig createConfiguration(DatabaseConfigBuilder databaseConfigBuilder) {
        ConfigCallback configCallback = databaseConfigBuilder.callback;
        if (configCallback != null) {
            Context context = (Context) this.value;
            if (context != null) {
                String name = databaseConfigBuilder.name;
                // TextUtils.isEmpty rejects both a null name and an empty one.
                if (!TextUtils.isEmpty(name)) {
                    DatabaseConfigBuilder noBackupBuilder = new DatabaseConfigBuilder(context, name, configCallback, true, 3);
                    return new DatabaseConfigImpl(noBackupBuilder.context, noBackupBuilder.name, noBackupBuilder.callback, noBackupBuilder.noBackupDirectory);
                }
                throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
            }
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        throw new IllegalArgumentException("Must set a callback to create the configuration.");
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoBuilders.setFlags((ContentInfo.Builder) this.value, flags);
    }

    /**
     * Cancels only the callbacks posted with this key as token, such as the DelayedTask scheduled
     * by d.
     */
    @Override
    public void l(TaskKey taskKey, TaskPayload taskPayload) {
        ((TaskQueue) this.value).handler.removeCallbacksAndMessages(taskKey);
    }

    @Override
    public NodeFilter getIndexFilter() {
        return (NodeFilter) this.value;
    }

    /**
     * Without an accumulator the new node is returned at once. Otherwise a first pass reports code
     * 1 for each old child missing from the new node. A second pass, skipped for leaves, reports 2
     * for new children and 4 for changed ones. Example: old {a, b} and new {b', c} yields a
     * removed, b changed if b' differs, and c added.
     */
    @Override
    public IndexedNode generateChildChanges(IndexedNode oldIndexedNode, IndexedNode newIndexedNode, ChangeAccumulator changeAccumulator) {
        Node node;
        Assert.check("Can't use IndexedNode that doesn't have filter's index", newIndexedNode.index == ((NodeFilter) this.value));
        if (changeAccumulator == null) {
            return newIndexedNode;
        }
        Iterator it = oldIndexedNode.node.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            // Reassigned on each pass, so after the break it holds the new node used by the second
            // pass.
            node = newIndexedNode.node;
            if (!hasNext) {
                break;
            }
            NamedNode namedNode = (NamedNode) it.next();
            if (!node.hasChild(namedNode.name)) {
                changeAccumulator.track(new Change(1, IndexedNode.from(namedNode.node), namedNode.name, null, null));
            }
        }
        if (!node.isLeafNode()) {
            for (NamedNode next : node) {
                if (oldIndexedNode.node.hasChild(next.name)) {
                    Node oldChild = oldIndexedNode.node.getImmediateChild(next.name);
                    if (!oldChild.equals(next.node)) {
                        changeAccumulator.track(new Change(4, IndexedNode.from(next.node), next.name, null, IndexedNode.from(oldChild)));
                    }
                } else {
                    changeAccumulator.track(new Change(2, IndexedNode.from(next.node), next.name, null, null));
                }
            }
        }
        return newIndexedNode;
    }

    /**
     * Replaces whatever value held before; it is synchronized on this instance.
     */
    public synchronized void setHandler(Handler handler) {
        this.value = handler;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, ChannelResult channelResult) {
        // Kind 17 serves string lookups for the localization channel; every other kind treats
        // value as a channel state that stores bytes on put and returns them on get.
        switch (this.kind) {
            case 17:
                FontCallbackHolder fontCallbackHolder = (FontCallbackHolder) this.value;
                if (((TypedHolder) fontCallbackHolder.stringResources) != null) {
                    if (!methodCall.method.equals("Localization.getStringResource")) {
                        channelResult.notImplemented();
                    } else {
                        JSONObject arguments = (JSONObject) methodCall.arguments;
                        try {
                            String key = arguments.getString("key");
                            // The locale is optional; without it the lookup uses the context's
                            // current configuration.
                            String locale = arguments.has("locale") ? arguments.getString("locale") : null;
                            channelResult.success(((TypedHolder) fontCallbackHolder.stringResources).getStringResource(key, locale));
                        } catch (JSONException e) {
                            // Both a missing key and a malformed locale field end up here as an
                            // error reply with the exception message.
                            channelResult.error("error", e.getMessage(), null);
                        }
                    }
                }
                return;
            default:
                String method = methodCall.method;
                u_2 channelState = (u_2) this.value;
                if (!method.equals("get")) {
                    if (!method.equals("put")) {
                        channelResult.notImplemented();
                    } else {
                        channelState.f_4 = (byte[]) methodCall.arguments;
                        channelResult.success(null);
                    }
                } else {
                    // A get sets e. While d is false and c is true, the result object is kept in b
                    // to be answered later; otherwise the stored bytes are answered at once
                    // through u_2.d.
                    channelState.e = true;
                    if (!channelState.d && channelState.c) {
                        channelState.b = channelResult;
                        return;
                    }
                    channelResult.success(u_2.d(channelState.f_4));
                    return;
                }
                return;
        }
    }

    /**
     * Requires an odd number of segments, so a 3-segment path passes and a 2-segment one fails.
     * Paths are grouped by their last segment, with the parent stored in a set per segment. The
     * return value is true only when that parent was not already recorded, so adding a duplicate
     * returns false. Value must be the HashMap created by kind 9.
     */
    public boolean addCollectionPath(DocumentPath documentPath) {
        Preconditions.checkArgument(documentPath.segments.size() % 2 == 1, "Expected a collection path.");
        String collectionId = documentPath.getLastSegment();
        DocumentPath path = documentPath.getParent();
        HashSet parents = (HashSet) ((HashMap) this.value).get(collectionId);
        if (parents == null) {
            parents = new HashSet();
            ((HashMap) this.value).put(collectionId, parents);
        }
        return parents.add(path);
    }

    /**
     * For a locale tag it works on a copy of the base configuration, so the app context's own
     * locale is left unchanged. The identifier is looked up in the base context's package, and a
     * result of 0 (no such string) returns null.
     */
    public String getStringResource(String name, String localeTag) {
        Context context;
        LocaleResources localeResources = (LocaleResources) this.value;
        if (localeTag != null) {
            Locale locale = LocaleResources.parseLocale(localeTag);
            Configuration configuration = new Configuration(localeResources.context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = localeResources.context.createConfigurationContext(configuration);
        } else {
            context = localeResources.context;
        }
        int identifier = context.getResources().getIdentifier(name, "string", localeResources.context.getPackageName());
        if (identifier != 0) {
            return context.getResources().getString(identifier);
        }
        return null;
    }

    /**
     * Takes a buffered byte when one is available, otherwise reads one from the source; the CRC
     * and bytesRead are updated either way.
     */
    public int readUnsignedByte() {
        InputBuffer inputBuffer = (InputBuffer) this.value;
        int available = inputBuffer.limit - inputBuffer.position;
        int result;
        if (available > 0) {
            byte[] buffer = inputBuffer.buffer;
            int position = inputBuffer.position;
            inputBuffer.position = position + 1;
            // Masking with 255 maps the signed byte to 0–255, so -1 becomes 255.
            result = buffer[position] & 255;
        } else {
            result = inputBuffer.source.readByte();
        }
        inputBuffer.crc.update(result);
        inputBuffer.bytesRead++;
        return result;
    }

    // Little-endian: the first byte read is the low byte.
    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the reads happen in this order: bytes 0x34
        // then 0x12 give 0x1234.
        return readUnsignedByte() | (readUnsignedByte() << 8);
    }

    @Override
    public String toString() {
        // Kind 20 treats value as a string and passes it, with a leading '<' and a trailing '>',
        // to StringFormatter.wrap.
        switch (this.kind) {
            case 20:
                StringBuilder sb = new StringBuilder("<");
                return StringFormatter.wrap(sb, (String) this.value, '>');
            default:
                return super.toString();
        }
    }

    /**
     * Counts the unread bytes still in the source plus the unread part of the local buffer.
     */
    public int bytesRemaining() {
        InputBuffer inputBuffer = (InputBuffer) this.value;
        return inputBuffer.source.remaining + (inputBuffer.limit - inputBuffer.position);
    }

    public TypedHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 9 gets the empty map that addCollectionPath fills; any other kind gets a counter
     * starting at 0.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.value = new HashMap();
                return;
            default:
                this.value = new AtomicInteger(0);
                return;
        }
    }

    /**
     * Kind 12 holds an HTTPS URI whose query carries the session id, the expiry, and the device
     * verifier and language from the config.
     */
    public TypedHolder(String sessionId, long expiresIn, DashboardConfig dashboardConfig) {
        this.kind = 12;
        this.value = new Uri.Builder().scheme("https").authority("flurry.mydashboard.oath.com").appendQueryParameter("device_session_id", sessionId).appendQueryParameter("expires_in", String.valueOf(expiresIn)).appendQueryParameter("device_verifier", dashboardConfig.deviceVerifier).appendQueryParameter("lang", dashboardConfig.language).build();
    }

    /**
     * Kind 6; from API 25 (N_MR1) the value is a ClipSource, below that a ScheduledJob built from
     * the same three arguments.
     */
    public TypedHolder(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 6;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.value = new ClipSource(uri, clipDescription, linkUri);
        } else {
            this.value = new ScheduledJob(uri, clipDescription, linkUri, 9);
        }
    }

    /**
     * Kind 3; the value is the ContentInfo builder that setFlags, setExtras, setLinkUri and build
     * all cast and use.
     */
    public TypedHolder(ClipData clipData, int source) {
        this.kind = 3;
        this.value = ContentInfoBuilders.createBuilder(clipData, source);
    }
}
