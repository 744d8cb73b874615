/*
 * Checks the non-blank list and map containers and the JSON, URI path, URI query and URI builders
 * when they are created with plain new, outside any container. Each test fills a builder, compares
 * what it builds, then clears it; an empty builder is expected to build null rather than an empty
 * string.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The non-blank containers and the builders used through plain new
 */
class BuildersTest {

    @Test
    void nonBlankStringList(){
        // Nulls, empty strings and whitespace-only strings are dropped whether they are passed as
        // varargs or inside a collection, so only a and b remain.
        NonBlankStringList list = new NonBlankStringList().add("a", " ", null).add(Arrays.asList("", "b", null)).add(" ");
        assertEquals(List.of("a","b"), list.getValid());
        list.clear();
        // Once cleared, the valid list is expected to be null, not an empty list.
        assertNull(list.getValid());
        // list(...) sets the content from the given list and returns the container, so getValid
        // chains on it.
        assertEquals(List.of("c"), list.list(new ArrayList<>(Arrays.asList(" ", "c"))).getValid());
    }

    @Test
    void nonBlankStringMap(){
        Map<String,List<String>> other = new LinkedHashMap<>();
        other.put("c", List.of("3"));
        other.put("d", Arrays.asList(" ", null));
        // Values for a are merged across both add calls. The blank key and key b, whose only value
        // is blank, are dropped. Of the other map only c survives, since every value of d is
        // blank.
        NonBlankStringMap map = new NonBlankStringMap().add("a", "1", " ").add("a", List.of("2")).add(" ", "x").add("b", " ").add(other);
        assertEquals(Map.of("a", List.of("1","2"), "c", List.of("3")), map.filter());
        map.clear();
        assertNull(map.filter());
        assertNull(new NonBlankStringMap().map(Map.of(" ", List.of("1"), "b", List.of(" "))).filter());
    }

    @Test
    void json(){
        JsonBuilder builder = new JsonBuilder();
        assertNull(builder.build());
        builder.map().add("a", "1", "2").add("b", " ");
        // b is left out because its only value is blank.
        assertEquals("{\"a\":[\"1\",\"2\"]}", builder.build());
        assertNull(builder.clear().build());
    }

    @Test
    void uriPath(){
        UriPathBuilder builder = new UriPathBuilder();
        assertNull(builder.build());
        builder.list().add("a", "/b", " ");
        // The leading slash of /b is not doubled and the blank segment is skipped.
        assertEquals("/a/b", builder.build());
        assertNull(builder.clear().build());
    }

    @Test
    void uriQuery(){
        UriQueryBuilder builder = new UriQueryBuilder();
        assertNull(builder.build());
        builder.map().add("a", "1", "2").add("b", "3").add(" ", "4");
        // A key with several values is repeated once per value, in insertion order.
        assertEquals("a=1&a=2&b=3", builder.build());
        assertNull(builder.clear().build());
    }

    @Test
    void uri(){
        UriBuilder builder = new UriBuilder().port(8080);
        // Scheme and host default to http and localhost; with no path or query, only the authority
        // is built.
        assertEquals("http://localhost:8080", builder.build().toString());
        builder.pathBuilder().list().add("a", "b");
        builder.queryBuilder().map().add("q", "1");
        assertEquals("http://localhost:8080/a/b?q=1", builder.build().toString());
        // The explicit path and query take the place of those held by the sub-builders, so /a/b
        // and q=1 no longer appear.
        assertEquals("https://example.org:8080/x?y=2", builder.scheme("https").host("example.org").path("/x").query("y=2").build().toString());
        // A path without a leading slash is expected to make build return null.
        assertNull(builder.path("relative").build());
    }
}
