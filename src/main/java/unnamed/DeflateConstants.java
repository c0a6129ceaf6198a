package unnamed;

import okio.ByteString;

final class DeflateConstants {
    /**
     * The empty stored block that a SYNC_FLUSH leaves at the end of deflated output.
     */
    static final ByteString EMPTY_BLOCK = ByteString.decodeHex("000000ffff");

    static ByteString emptyBlockSuffix() {
        return EMPTY_BLOCK;
    }
}
