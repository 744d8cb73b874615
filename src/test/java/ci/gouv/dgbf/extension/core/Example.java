/*
 * This example starts a Weld SE container and takes a UriBuilder, a JsonBuilder and a
 * ConfigurationHelper from it. It prints a URI with a path and a query, a JSON object with a list
 * value, and a configuration value with a fallback.
 */
package ci.gouv.dgbf.extension.core;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * Example: the helpers taken from a CDI container (Weld SE).
 * Give the configuration value on the command line, for example -Dexample.name=world
 */
public class Example {

    public static void main(String[] arguments) {
        try(WeldContainer container = new Weld().initialize()){
            UriBuilder uriBuilder = container.select(UriBuilder.class).get().host("example.org");
            uriBuilder.pathBuilder().list().add("api", "items");
            // "tag" is given two values, which become repeated query parameters, as in
            // UriQueryBuilder's test.
            uriBuilder.queryBuilder().map().add("page", "1").add("tag", "a", "b");
            System.out.println("URI: " + uriBuilder.build());

            JsonBuilder jsonBuilder = container.select(JsonBuilder.class).get();
            jsonBuilder.map().add("tags", "a", "b");
            System.out.println("JSON: " + jsonBuilder.build());

            ConfigurationHelper configurationHelper = container.select(ConfigurationHelper.class).get();
            // The trailing true makes a missing value log a warning before the fallback "(not
            // set)" is returned.
            System.out.println("example.name: " + configurationHelper.getValue(String.class, "example.name", "(not set)", true));
        }
    }
}
