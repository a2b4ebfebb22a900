// Stand-in for a minified Cronet interface (an upload body's file channel), served only as an AAR and under no such name.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    FileChannel getChannel() throws IOException;
}
