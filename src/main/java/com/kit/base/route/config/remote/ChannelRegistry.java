package com.kit.base.route.config.remote;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Content channels configured for this install, by id; a missing id has no channel. */
public final class ChannelRegistry {
    /**
     * ConcurrentHashMap takes no null keys, so a null id throws in find and put.
     */
    private static final Map<String, Object> CHANNELS = new ConcurrentHashMap<>();

    private ChannelRegistry() {
    }

    public static Object find(String channelId) {
        return CHANNELS.get(channelId);
    }

    /** Configures a channel; null removes it. */
    public static void put(String channelId, Object channel) {
        // The map takes no null values either, so null is turned into a removal.
        if (channel == null) {
            CHANNELS.remove(channelId);
        } else {
            CHANNELS.put(channelId, channel);
        }
    }
}
