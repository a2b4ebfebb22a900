/*
 * Checks TypedHolder variants that need no Android UI, each chosen by the payload it wraps. The
 * tests cover a gzip header read that spans a buffer and its source, a NodeFilter that applies
 * child updates and records changes in a ChangeAccumulator, and a collection-path index. They also
 * cover a file channel that accepts regular files and rejects pipes, and toString for kind 20.
 * Inputs are built in place and results are checked through public fields such as bytesRead, crc,
 * changes and value.
 */
package app.core;

import static org.junit.Assert.*;

import android.os.ParcelFileDescriptor;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import events.Change;
import paths.DocumentPath;
import snapshot.*;
import streams.*;
import support.IndexDef;
import values.ValueHolder;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderDataTest {
    @Test
    public void gzipHeaderReadsFromBufferThenSource() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) { gz.write(1); }
        byte[] all = out.toByteArray();
        // The first 4 header bytes sit in the buffer and the rest in the source, so the reads
        // below must cross that boundary.
        InputBuffer in = new InputBuffer(Arrays.copyOf(all, 4), new ByteSource(Arrays.copyOfRange(all, 4, all.length)));
        TypedHolder h = new TypedHolder(in, 0);
        // The two gzip magic bytes read as a little-endian unsigned short, followed by the method
        // byte 8 and a flags byte of 0.
        assertEquals(0x8b1f, h.readUnsignedShort());
        assertEquals(8, h.readUnsignedByte());
        assertEquals(0, h.readUnsignedByte());
        // 2 + 1 + 1 + 6 = 10 bytes ends the fixed header; bytesRead and the CRC must both cover
        // exactly those 10 bytes.
        TypedHolder.skip(h, 6);
        assertEquals(all.length - 10, h.bytesRemaining());
        assertEquals(10, in.bytesRead);
        CRC32 crc = new CRC32();
        crc.update(all, 0, 10);
        assertEquals(crc.getValue(), in.crc.getValue());
    }

    @Test
    public void nodeFilterTracksAndAppliesChanges() {
        NodeFilter index = new NodeFilter();
        TypedHolder f = new TypedHolder(index, 0);
        ChildKey a = new ChildKey("a"), b = new ChildKey("b"), x = new ChildKey("x"), y = new ChildKey("y");
        Node xy = Node.EMPTY.updateChild(x, Node.leaf(1)).updateChild(y, Node.leaf(2));
        IndexedNode start = new IndexedNode(Node.EMPTY.updateChild(a, xy), index, null);
        ChangeAccumulator acc = new ChangeAccumulator(new ValueHolder(13));
        IndexDef here = new IndexDef();
        // Only child x under a is addressed, and x keeps its value 1, so the filter returns the
        // same node object and records no change.
        assertSame(start, f.applyChildUpdate(start, a, xy.updateChild(y, Node.leaf(3)), new IndexDef(x), null, acc));
        IndexedNode added = f.applyChildUpdate(start, b, Node.leaf(2), here, null, acc);
        IndexedNode changed = f.applyChildUpdate(added, a, Node.leaf(3), here, null, acc);
        IndexedNode removed = f.applyChildUpdate(changed, b, Node.EMPTY, here, null, acc);
        assertEquals(Node.EMPTY.updateChild(a, Node.leaf(3)), removed.node);
        Node next = Node.EMPTY.updateChild(a, Node.leaf(5)).updateChild(y, Node.leaf(4));
        // Diffing added, with a:xy and b:2, against next, with a:5 and y:4, returns next itself
        // and records three changes for b, a and y.
        assertSame(next, f.generateChildChanges(added, new IndexedNode(next, index, null), acc).node);
        String types = "";
        for (Change ch : acc.changes) types += ch.type;
        // One digit per recorded change: the add, change and removal from the three updates, then
        // the three from the diff.
        assertEquals("241142", types);
        // The second change, for the update of a, keeps the old xy node.
        assertEquals(xy, acc.changes.get(1).oldNode.node);
        // removeChild with a leaf sets that leaf as the priority and leaves the children
        // untouched.
        IndexedNode p = f.removeChild(start, Node.leaf("p"));
        assertEquals(Node.leaf("p"), p.node.priority);
        assertEquals(start.node.children, p.node.children);
        assertSame(index, f.getIndexFilter());
        assertFalse(f.isEnabled());
        // A node made with IndexedNode.from carries a different index, so the filter refuses it.
        assertTrue(assertThrows(IllegalStateException.class, () -> f.applyChildUpdate(IndexedNode.from(start.node), b, Node.leaf(1), here, null, acc))
                .getMessage().endsWith("The index must match the filter"));
    }

    @Test
    public void collectionIndexRecordsParents() {
        TypedHolder h = new TypedHolder(9);
        DocumentPath path = new DocumentPath("rooms/r1/messages");
        // The first add reports true and a repeat reports false. The index maps the last segment
        // "messages" to the set of parent paths.
        assertTrue(h.addCollectionPath(path));
        assertFalse(h.addCollectionPath(path));
        assertEquals(Collections.singleton(new DocumentPath("rooms/r1")), ((Map<?, ?>) h.value).get("messages"));
        // A path with an even number of segments names a document, not a collection, and is
        // rejected.
        assertEquals("Expected a collection path.", assertThrows(IllegalArgumentException.class, () -> h.addCollectionPath(new DocumentPath("rooms/r1"))).getMessage());
    }

    @Test
    public void fileChannelReadsFilesAndRefusesPipes() throws Exception {
        File file = File.createTempFile("data", null);
        Files.write(file.toPath(), new byte[] {7, 8, 9});
        var ch = new TypedHolder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0).getChannel();
        ByteBuffer buf = ByteBuffer.allocate(8);
        // The file holds 3 bytes, so an 8-byte buffer reads all of them in one call.
        assertEquals(3, ch.read(buf));
        assertEquals(9, buf.get(2));
        // Robolectric's pipes are files and can't close on JDK 17: fake a pipe's size, record close.
        boolean[] closed = {false};
        ParcelFileDescriptor pipe = new ParcelFileDescriptor(ParcelFileDescriptor.createPipe()[0]) {
            @Override public long getStatSize() { return -1; }
            @Override public void close() { closed[0] = true; }
        };
        // The rejection happens after the descriptor is closed, as the closed flag shows.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> new TypedHolder(pipe, 0).getChannel()).getMessage().startsWith("Not a file: "));
        assertTrue(closed[0]);
    }

    @Test
    public void toStringWrapsKind20Only() {
        // Kind 20 wraps the value in angle brackets; other kinds fall back to Object's default
        // toString.
        assertEquals("<v>", new TypedHolder("v", 20).toString());
        assertTrue(new TypedHolder("v", 3).toString().startsWith("app.core.TypedHolder@"));
    }
}
