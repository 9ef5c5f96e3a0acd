/*
 * Hands out a new zero-capacity heap ByteBuffer on each call.
 */
package app.buffer;

import java.nio.ByteBuffer;

public class EmptyBuffers {
    public static ByteBuffer emptyBuffer() {
        // Capacity, limit and position are all zero, so remaining() is zero.
        return ByteBuffer.allocate(0);
    }
}
