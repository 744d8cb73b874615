/*
 * Exercises the string, collection, map, byte and configuration helpers created with plain new,
 * covering null, empty and bad input as well as normal values. The configuration test attaches a
 * java.util.logging handler to collect what the helper logs, and removes it afterwards.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import ci.gouv.dgbf.extension.core.ByteHelper.ByteUnit;

/**
 * The helpers used through plain new
 */
class HelpersTest {

    @Test
    void blankStrings(){
        StringHelper helper = new StringHelper();
        // null, the empty string and whitespace-only strings (tabs and newlines included) count as
        // blank; a string with any other character does not, even with spaces around it.
        assertTrue(helper.isBlank(null));
        assertTrue(helper.isBlank(""));
        assertTrue(helper.isBlank(" \t\n"));
        assertFalse(helper.isBlank(" a "));
        assertEquals("d", helper.defaultToIfBlank("  ", "d"));
        assertEquals("x", helper.defaultToIfBlank("x", "d"));
    }

    @Test
    void concatenate(){
        StringHelper helper = new StringHelper();
        List<String> strings = List.of("a","b","c");
        // With three items the second separator is used only before the last one; with null
        // separators a comma is used throughout, as the next line expects.
        assertEquals("a,b et c", helper.concatenate(strings, ",", " et "));
        assertEquals("a,b,c", helper.concatenate(strings, null, null));
        assertEquals("a", helper.concatenate(List.of("a"), ",", " et "));
        // An empty or null list yields null rather than an empty string.
        assertNull(helper.concatenate(List.of(), ",", " et "));
        assertNull(helper.concatenate(null, ",", " et "));
    }

    @Test
    void emptyCollections(){
        CollectionHelper helper = new CollectionHelper();
        assertTrue(helper.isEmpty(null));
        assertTrue(helper.isEmpty(List.of()));
        assertFalse(helper.isEmpty(List.of("a")));
    }

    @Test
    void mapFromStrings(){
        MapHelper helper = new MapHelper();
        // Arguments are read as key/value pairs: (a,1) is kept, (null,2) is dropped for its null
        // key, and the unpaired trailing b is ignored.
        assertEquals(Map.of("a","1"), helper.instantiateFromStrings("a","1",null,"2","b"));
        // A lone key, or a key whose value is null, gives null instead of an empty map.
        assertNull(helper.instantiateFromStrings("a"));
        assertNull(helper.instantiateFromStrings("a",null));
        assertTrue(helper.isEmpty(null));
        assertTrue(helper.isEmpty(Map.of()));
        assertFalse(helper.isEmpty(Map.of("a","1")));
    }

    @Test
    void lengthAndDigest(){
        ByteHelper helper = new ByteHelper();
        assertEquals(0, helper.getLength(null));
        assertEquals(3, helper.getLength("abc".getBytes(StandardCharsets.UTF_8)));
        assertEquals("ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD/YfIAFa0=", helper.digestToString("abc".getBytes(StandardCharsets.UTF_8), "SHA-256"));
        // An unknown algorithm name surfaces as a RuntimeException that wraps the checked
        // NoSuchAlgorithmException.
        RuntimeException exception = assertThrows(RuntimeException.class, () -> helper.digestToString(new byte[0], "NO-SUCH"));
        assertInstanceOf(NoSuchAlgorithmException.class, exception.getCause());
    }

    @Test
    void byteUnits(){
        ByteHelper helper = new ByteHelper();
        // K multiplies by 1024: 3 K is 3 × 1024 = 3072.
        assertEquals(3072, helper.computeNumberOfBytes(3, ByteUnit.K));
        assertNull(helper.computeNumberOfBytes(null, ByteUnit.K));
        // A null amount or a null unit gives null.
        assertNull(helper.computeNumberOfBytes(3, null));
        // 2 G is 2 × 1024³ = 2147483648, one past Integer.MAX_VALUE, so an ArithmeticException is
        // expected rather than a wrapped value.
        assertThrows(ArithmeticException.class, () -> helper.computeNumberOfBytes(2, ByteUnit.G));
    }

    @Test
    void configurationValue(){
        System.setProperty("helpers.test.size", "42");
        ConfigurationHelper helper = new ConfigurationHelper();
        // The property text 42 is converted to the requested Integer type.
        assertEquals(42, helper.getValue(Integer.class, "helpers.test.size", 0));

        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { records.add(record); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        // The handler goes on the logger named after ConfigurationHelper, so the records that
        // logger publishes are collected.
        Logger logger = Logger.getLogger(ConfigurationHelper.class.getName());
        logger.addHandler(handler);
        try {
            // In the three-argument form a missing key returns the default without logging.
            assertEquals(7, helper.getValue(Integer.class, "helpers.test.missing", 7));
            assertTrue(records.isEmpty());
            // Passing true as the fourth argument makes a missing key log exactly one WARNING
            // record before the default is returned.
            assertEquals("d", helper.getValue(String.class, "helpers.test.missing", "d", true));
            assertEquals(1, records.size());
            assertEquals(Level.WARNING, records.get(0).getLevel());
        } finally {
            // Removed in finally so the handler stops collecting records once this test ends, even
            // after a failed assertion.
            logger.removeHandler(handler);
        }

        // A null type or a blank name is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> helper.getValue(null, "helpers.test.size", null));
        assertThrows(IllegalArgumentException.class, () -> helper.getValue(String.class, " ", null));
    }
}
