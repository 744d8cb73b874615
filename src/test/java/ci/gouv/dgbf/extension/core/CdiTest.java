/*
 * Starts a Weld SE container and checks three things: that the helpers are beans, that
 * NonBlankStringMap gets its helpers injected, and that injected builders behave as they do when
 * created with new.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;
import java.util.Map;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.Test;

/**
 * The helpers found and injected by a CDI container
 */
class CdiTest {

    @Test
    void helpersAreBeans(){
        // Set before the container starts, so the injected ConfigurationHelper can read it as a
        // system property.
        System.setProperty("cdi.test.name", "weld");
        // try-with-resources shuts the container down even when an assertion fails.
        try(WeldContainer container = new Weld().initialize()){
            NonBlankStringMap map = container.select(NonBlankStringMap.class).get();
            assertNotNull(map.stringHelper);
            assertNotNull(map.collectionHelper);
            assertNotNull(map.mapHelper);
            assertEquals(Map.of("a", List.of("1")), map.add("a", "1", " ").filter());
            assertEquals("weld", container.select(ConfigurationHelper.class).get().getValue(String.class, "cdi.test.name", null));
            UriBuilder uriBuilder = container.select(UriBuilder.class).get();
            uriBuilder.pathBuilder().list().add("a");
            // No port was set, so none appears in the built URI.
            assertEquals("http://localhost/a", uriBuilder.build().toString());
        }
    }
}
