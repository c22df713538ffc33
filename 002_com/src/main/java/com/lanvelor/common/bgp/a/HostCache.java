package com.lanvelor.common.bgp.a;

import android.content.Context;

import com.lanvelor.common.bgp.HostEntry;

import java.util.HashMap;
import java.util.Map;

/** Inner hosts cache  */
public class HostCache {
    private volatile boolean initialized = false;

    /**
     * get, put, cache, flush and writeCache hold the lock on this.
     */
    private Map<String, HostEntry> entries;

    public HostCache() {
        this.entries = new HashMap<String, HostEntry>(0);
    }

    /** Find hosts by given domain, CAN USE CONCURRENTLY */
    public HostEntry get(String domain) {
        if (domain != null) {
            synchronized (this) {
                // Returns a copy, so callers cannot change the cached entry.
                return this.entries.containsKey(domain)
                        ? HostEntry.copy(this.entries.get(domain))
                        : null;
            }
        }
        return null;
    }

    public HostEntry put(String domain, HostEntry entry) {
        if (domain != null) {
            synchronized (this) {
                // Only replaces an existing domain and returns the old entry. An unknown domain is
                // not added and null is returned; new domains enter through cache().
                return this.entries.containsKey(domain)
                        ? this.entries.put(domain, entry)
                        : null;
            }
        }
        return null;
    }

    public synchronized void flush() {
        this.writeCache();
        d.a();
    }

    /**
     * Initialize cache data by files in local
     *
     * @param context context
     */
    public void init(Context context) {
        // Later calls return without loading again.
        if (this.initialized) return;
        this.initialized = true;

        d.a(context);
    }

    /**
     * Build hosts from cache
     *
     * @param entry host entry
     */

    public synchronized void cache(HostEntry entry) {

        // Build hosts from local cache
        String domain = entry.getMainHost();
        String cache = d.a(domain);
        com.lanvelor.common.bgp.c.a.a("build cache: \n" + cache);
        // With no local cache the entry stays as given. It is stored either way, replacing any
        // earlier entry for the domain.
        if (cache != null) entry.build(cache);

        // Cache host-service
        this.entries.put(domain, entry);
    }


    public synchronized void writeCache() {
        for (String domain : this.entries.keySet()) {
            HostEntry entry = this.entries.get(domain);
            // host type 1 entries are reset before being written out
            if (entry.getHostType() == 1) {
                entry.reset(false);
            }
            d.a(domain, this.entries.get(domain).toCache());
        }
    }
}
