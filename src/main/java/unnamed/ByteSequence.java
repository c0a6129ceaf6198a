/*
 * Holds the given array itself, not a copy, so later writes to that array show through size and
 * byteAt.
 */
package unnamed;

/**
 * A read-only run of bytes.
 */
final class ByteSequence {
    final byte[] bytes;

    ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    int size() {
        return bytes.length;
    }

    byte byteAt(int index) {
        return bytes[index];
    }
}
