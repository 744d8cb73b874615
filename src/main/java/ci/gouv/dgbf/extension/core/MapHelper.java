package ci.gouv.dgbf.extension.core;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.enterprise.context.ApplicationScoped;

/**
 * Helper about Map
 * 
 *
 */
@ApplicationScoped
public class MapHelper implements Serializable {

    /**
     * Create a map from strings taken by pairs of key and value. Pairs having a null key or a null value are skipped.
     * 
     * @param strings
     * @return
     */
    public Map<String,String> instantiateFromStrings(String... strings){
        // Fewer than two strings cannot form a single pair.
        if(strings == null || strings.length < 2)
            return null;
        Map<String,String> map = null;
        // A trailing unpaired string is ignored. For example, ("a","1",null,"2","b") gives {a=1}.
        for(Integer index = 0; ( index+1 ) < strings.length ; index = index+2) {
            if(strings[index] != null && strings[index+1] != null) {
                // Null, not an empty map, is returned when no pair is kept.
                if(map == null)
                    map = new LinkedHashMap<>();
                // Insertion order is kept, and a repeated key keeps its later value.
                map.put(strings[index], strings[index+1]);
            }
        }
        return map;
    }

    /**
     * Check if the specified map is empty. A map is considered empty when:
     * <li>the specified map is null</li>
     * <li>the specified map has no entry</li>
     * @param map
     * @return
     */
    public Boolean isEmpty(Map<?,?> map){
        return map == null || map.isEmpty();
    }
}
