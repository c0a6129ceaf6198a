package unnamed;

import com.android.volley.Header;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An interface for a cache keyed by a String with a byte array as data.
 */
public interface Cache {

    class Entry {
        /**
         * The data returned from cache.
         */
        public byte[] data;

        /**
         * ETag for cache coherence.
         */
        public String etag;

        /**
         * Date of this response as reported by the server.
         */
        public long serverDate;

        public long cachedAt;

        /**
         * TTL for this record.
         */
        public long ttl;

        /**
         * Soft TTL for this record.
         */
        public long softTtl;

        /**
         * Response headers as received from the server.
         */
        public Map<String, String> responseHeaders = Collections.emptyMap();
        /**
         * Unlike responseHeaders, this has no default and stays null until assigned.
         */
        public List<Header> allResponseHeaders;

        /**
         * True if the entry is expired.
         */
        public boolean isExpired() {
            return this.isExpiredAt(System.currentTimeMillis());
        }

        /**
         * ttl is compared as an absolute time on the same clock as System.currentTimeMillis, not
         * as a duration. With ttl 1000, now 1000 is not expired and now 1001 is.
         */
        public boolean isExpiredAt(long nowMillis) {
            return ttl < nowMillis;
        }

        /**
         * Same strict comparison against softTtl. Nothing here ties softTtl to ttl.
         */
        public boolean isSoftExpiredAt(long nowMillis) {
            return softTtl < nowMillis;
        }
    }

    /**
     * Retrieves an entry from the cache.
     */
    Entry get(String key);

    /**
     * Adds or replaces an entry to the cache.
     */
    void put(String key, Entry entry);

    /**
     * Empties the cache.
     */
    void clear();

    /**
     * Marks an entry as skipping cache.
     */
    void setSkipCache(String key, boolean skipCache);
}
