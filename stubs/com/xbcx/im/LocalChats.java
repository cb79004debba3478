// Part of the xbcx IM stand-in (the IM service is not rebuilt): the chats opened in this run and the
// messages sent in them from this device, kept in memory.
package com.xbcx.im;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalChats {

    private static final Map<String, String> NAMES = new LinkedHashMap<>();
    private static final Map<String, List<String>> MESSAGES = new LinkedHashMap<>();

    private LocalChats() {
    }

    /** The messages of the chat with id (opened if new), to which sent messages are added. */
    public static synchronized List<String> open(String id, String name) {
        if (name != null && !name.isEmpty()) {
            NAMES.put(id, name);
        }
        List<String> messages = MESSAGES.get(id);
        if (messages == null) {
            messages = new ArrayList<>();
            MESSAGES.put(id, messages);
        }
        return messages;
    }

    /** The ids of the chats that have messages, most recently opened last. */
    public static synchronized List<String> idsWithMessages() {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, List<String>> chat : MESSAGES.entrySet()) {
            if (!chat.getValue().isEmpty()) {
                ids.add(chat.getKey());
            }
        }
        return ids;
    }

    public static synchronized String name(String id) {
        String name = NAMES.get(id);
        return name == null ? id : name;
    }

    public static synchronized String lastMessage(String id) {
        List<String> messages = MESSAGES.get(id);
        return messages == null || messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }
}
