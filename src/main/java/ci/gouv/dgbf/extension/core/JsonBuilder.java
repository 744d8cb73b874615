/*
 * Serializes the string-list map collected through map() to a JSON object with one Jsonb instance
 * shared by all builders; build returns null when nothing non-blank was added, and clear empties
 * the map but keeps it for reuse.
 */
package ci.gouv.dgbf.extension.core;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.enterprise.context.Dependent;
import javax.json.bind.Jsonb;
import javax.json.bind.JsonbBuilder;

/**
 * Helper about Json
 * 
 *
 */
@Dependent
public class JsonBuilder {

    private static final Logger LOGGER = Logger.getLogger(JsonBuilder.class.getName());
    private static final Jsonb JSONB = JsonbBuilder.create();

    NonBlankStringMap map;

    public String build() {
        if (map == null) {
            LOGGER.fine("Map is null");
            return null;
        }
        // filter drops blank names and names with no non-blank value, and returns null when
        // nothing remains; for example {"a":["x"]," ":["y"]} becomes {"a":["x"]}.
        Map<String, List<String>> filtered = map.filter();
        if (filtered == null) {
            LOGGER.fine(String.format("Filtered is null : %s", map));
            return null;
        }
        String json = JSONB.toJson(filtered);
        LOGGER.fine(String.format("Json built : %s -> %s", filtered, json));
        return json;
    }

    public NonBlankStringMap map(){
        if(map == null)
            map = new NonBlankStringMap();
        return map;
    }

    public JsonBuilder clear(){
        if(this.map != null)
            this.map.clear();
        return this;
    }
}
