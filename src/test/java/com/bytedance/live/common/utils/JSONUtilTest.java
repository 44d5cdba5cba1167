/*
 * Fixes how JSONUtil maps server JSON onto plain classes. Keys fill private fields of exactly the
 * same name, and a key with no field is skipped. A top-level array becomes a typed list. toJson
 * writes the field names back unchanged, in declaration order and with no spaces. Parsing without
 * a class yields maps whose array values are lists. Truncated text throws Gson's
 * JsonSyntaxException.
 */
package com.bytedance.live.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The server's PascalCase JSON read into value objects, as the room poll and push frames are. */
public class JSONUtilTest {
    /** Shaped like the SDK's value objects: private fields named as the JSON keys, no annotations. */
    static class Winner {
        private String AwardItemName;
        private String Nickname;
    }

    static class Room {
        private long ActivityID;
        private boolean IsChecked;
        private List<Winner> Winners;
    }

    @Test
    public void fillsPascalCaseFieldsByName() {
        // The 13-digit ActivityID is larger than an int can hold, so this also checks that it
        // reaches the long field intact. The "Unknown" key has no field and must not cause a
        // failure.
        Room room = JSONUtil.parse("{\"ActivityID\":1754000000123,\"IsChecked\":true,"
                + "\"Winners\":[{\"AwardItemName\":\"cup\",\"Nickname\":\"ann\"}],\"Unknown\":1}", Room.class);
        assertEquals(1754000000123L, room.ActivityID);
        assertTrue(room.IsChecked);
        assertEquals("cup", room.Winners.get(0).AwardItemName);
        assertEquals("ann", room.Winners.get(0).Nickname);
    }

    @Test
    public void readsAnArrayFrameAsAListOfObjects() {
        List<Winner> winners = JSONUtil.toList("[{\"AwardItemName\":\"cup\",\"Nickname\":\"ann\"},"
                + "{\"AwardItemName\":\"pen\",\"Nickname\":\"bo\"}]", Winner.class);
        assertEquals(2, winners.size());
        assertEquals("bo", winners.get(1).Nickname);
    }

    @Test
    public void writesTheSameKeysItReads() {
        Winner winner = new Winner();
        winner.AwardItemName = "cup";
        winner.Nickname = "ann";
        // The expected string fixes the key order to the order of Winner's field declarations.
        // Reordering the fields breaks this test.
        assertEquals("{\"AwardItemName\":\"cup\",\"Nickname\":\"ann\"}", JSONUtil.toJson(winner));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void readsUntypedObjectsAsMapsOfLists() {
        // With no target type, the cast assumes object keys arrive as strings and arrays as lists
        // of strings.
        Map<String, List<String>> codes = (Map<String, List<String>>) JSONUtil.parse("{\"1\":[\"US\",\"CA\"],\"852\":[\"HK\"]}");
        assertEquals(Arrays.asList("US", "CA"), codes.get("1"));
        assertEquals(Arrays.asList("HK"), codes.get("852"));
    }

    @Test(expected = JsonSyntaxException.class)
    public void malformedTextThrowsJsonSyntaxException() {
        // The text stops right after a key, so the parse fails before any field is set.
        JSONUtil.parse("{\"ActivityID\":", Room.class);
    }
}
