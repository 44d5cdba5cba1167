/*
 * Describes one menu page by its type, display name and index from the server. Equality and hash
 * codes use only type and serverIndex, so two pages that differ only in name are equal. Changing
 * either of those two fields on a page held in a hash-based collection changes its hash.
 */
package com.bytedance.live.sdk.player.model.vo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SingleMenuPage {

    public static final int PAGE_TYPE_CARD = 2;
    public static final int PAGE_TYPE_EMBEDDED_WEBURLS = 7;
    public static final int PAGE_TYPE_INTERACT_TOOL = 4;
    public static final int PAGE_TYPE_OPEN_CHAT = 3;
    public static final int PAGE_TYPE_OPEN_CHAT_HOT = 10001;
    public static final int PAGE_TYPE_PRIVATE_CHAT = 8;
    public static final int PAGE_TYPE_RICH_TEXT = 1;
    /**
     * Maps each supported type to itself. Types 1, 2, 3, 4 and 7 are present, while
     * PAGE_TYPE_PRIVATE_CHAT (8) and PAGE_TYPE_OPEN_CHAT_HOT (10001) are absent, so a lookup for
     * either returns null. The map is public, static and mutable.
     */
    public static Map<Integer, Integer> pageMenuTypeMap = new HashMap<Integer, Integer>() {
        private static final long serialVersionUID = -5007349195195635786L;

        {
            put(Integer.valueOf(1), Integer.valueOf(1));
            put(Integer.valueOf(2), Integer.valueOf(2));
            put(Integer.valueOf(3), Integer.valueOf(3));
            put(Integer.valueOf(4), Integer.valueOf(4));
            put(Integer.valueOf(7), Integer.valueOf(7));
        }
    };
    private String name;
    private int serverIndex;
    private int type;

    public SingleMenuPage() {
    }

    public SingleMenuPage(int type, String name, int serverIndex) {
        this.type = type;
        this.name = name;
        this.serverIndex = serverIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SingleMenuPage singleMenuPage = (SingleMenuPage) obj;
        if (this.type == singleMenuPage.type && this.serverIndex == singleMenuPage.serverIndex) {
            return true;
        }
        return false;
    }

    public String getName() {
        return this.name;
    }

    public int getServerIndex() {
        return this.serverIndex;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal pages always produce equal
        // hash codes.
        return Objects.hash(new Object[]{Integer.valueOf(this.type), Integer.valueOf(this.serverIndex)});
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServerIndex(int serverIndex) {
        this.serverIndex = serverIndex;
    }

    public void setType(int type) {
        this.type = type;
    }
}
