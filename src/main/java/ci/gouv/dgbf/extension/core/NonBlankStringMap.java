/*
 * Accumulates named lists of strings while dropping blank names and blank values, and keeps the
 * insertion order of names through a LinkedHashMap. Every add overload ends in add(String, List),
 * and filter produces the snapshot that JsonBuilder and UriQueryBuilder turn into text.
 */
package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;

import lombok.Setter;
import lombok.experimental.Accessors;

@Dependent
public class NonBlankStringMap {

    /**
     * The fluent setter stores the caller's map itself, which add then writes into and clear
     * empties.
     */
    @Setter @Accessors(chain=true,fluent=true)
    Map<String,List<String>> map;

    @Inject StringHelper stringHelper;
    @Inject CollectionHelper collectionHelper;
    @Inject MapHelper mapHelper;

    /**
     * A repeated name appends to its existing list instead of replacing it, and duplicates are
     * kept: add("q","x") then add("q","x","y") leaves q -> [x, x, y]. A blank name, or a list with
     * no non-blank value, changes nothing.
     */
    public NonBlankStringMap add(String name,List<String> values){
        if(!isValidName(name) || !isValidValues(values))
            return this;
        // map() must run first because the next line reads the field directly, and that field may
        // still be null.
        List<String> list = map().get(name);
        if(list == null)
            map.put(name, list = new ArrayList<>());
        list.addAll(getValidValues(values));
        return this;
    }

    public NonBlankStringMap add(String name,String... values){
        if(values == null || values.length == 0)
            return this;
        // Only non-blank values are copied; the name is checked in the delegate.
        List<String> list = null;
        for(String value : values){
            if(isValidValue(value)){
                if(list == null)
                    list = new ArrayList<>();
                list.add(value);
            }
        }
        return add(name, list);
    }

    public NonBlankStringMap add(Map<String,List<String>> map){
        if(map == null)
            return this;
        map.entrySet().forEach(entry -> add(entry.getKey() , entry.getValue()));
        return this;
    }

    public NonBlankStringMap clear(){
        if(this.map != null)
            this.map.clear();
        return this;
    }

    Boolean isValidName(String string){
        return !stringHelper().isBlank(string);
    }

    Boolean isValidValue(String string){
        return !stringHelper().isBlank(string);
    }

    List<String> getValidValues(List<String> list){
        if(collectionHelper().isEmpty(list))
            return null;
        List<String> rList = list.stream().filter(index -> isValidValue(index)).collect(Collectors.toList());
        if(rList.isEmpty())
            return null;
        return rList;
    }

    Boolean isValidValues(List<String> list){
        return !collectionHelper().isEmpty(getValidValues(list));
    }

    /**
     * Keeps the entries whose name is non-blank and whose list holds at least one non-blank value,
     * in insertion order. Each list goes into the result as it is, without its elements being
     * filtered again. Returns null instead of an empty map when the map is null or empty or when
     * no entry survives.
     */
    public Map<String,List<String>> filter(){
        if(mapHelper().isEmpty(map))
            return null;
        List<Entry<String, List<String>>> entries = map.entrySet().stream()
            .filter(entry -> isValidName(entry.getKey()) && isValidValues(entry.getValue()))
            .collect(Collectors.toList())
            ;
        if(entries.isEmpty())
            return null;
        Map<String, List<String>> rMap = new LinkedHashMap<>();
        for(Entry<String, List<String>> index : entries)
            rMap.put(index.getKey(), index.getValue());
        return rMap;
    }

    Map<String,List<String>> map(){
        if(map == null)
            map = new LinkedHashMap<>();
        return map;
    }

    StringHelper stringHelper(){
        if(stringHelper == null)
            stringHelper = new StringHelper();
        return stringHelper;
    }

    CollectionHelper collectionHelper(){
        if(collectionHelper == null)
            collectionHelper = new CollectionHelper();
        return collectionHelper;
    }

    MapHelper mapHelper(){
        if(mapHelper == null)
            mapHelper = new MapHelper();
        return mapHelper;
    }
}
