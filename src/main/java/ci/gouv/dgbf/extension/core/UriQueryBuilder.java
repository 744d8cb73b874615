/*
 * Renders the NonBlankStringMap it holds as a query string without a leading question mark, with
 * one name=value pair per value joined by ampersands; build returns null when no name has a
 * non-blank value.
 */
package ci.gouv.dgbf.extension.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.enterprise.context.Dependent;

@Dependent
public class UriQueryBuilder {
    
    private static final Logger LOGGER = Logger.getLogger(UriQueryBuilder.class.getName());
    
    NonBlankStringMap map;

    public String build(){
        if(map == null){
            LOGGER.fine("Map is null");
            return null;
        }
        Map<String, List<String>> filtered = map.filter();
        if(filtered == null){
            LOGGER.fine(String.format("Filtered is null : %s", map));
            return null;
        }
        String query = concatenate(filtered.entrySet().stream().map(entry -> stringfy(entry.getKey(), entry.getValue())).collect(Collectors.toList()));
        LOGGER.fine(String.format("Query built : %s -> %s", filtered, query));
        return query;
    }

    public NonBlankStringMap map(){
        if(map == null)
            map = new NonBlankStringMap();
        return map;
    }

    /**
     * Empties the parameters but keeps the map object.
     */
    public UriQueryBuilder clear(){
        if(this.map != null)
            this.map.clear();
        return this;
    }

    /**
     * Repeats the name for each value, so {a=[1, 2], b=[x]} becomes a=1&a=2&b=x after concatenate;
     * names and values are inserted here without any escaping.
     */
    String stringfy(String name,List<String> values){
        return values.stream().map( value -> String.format("%s=%s",name,value) ).collect(Collectors.joining("&"));
    }

    String concatenate(Collection<String> queries){
        return queries.stream().collect(Collectors.joining("&"));
    }
}
