/*
 * Collects strings while dropping null and blank ones, keeping insertion order and duplicates; add
 * appends, getValid returns a filtered copy for readers such as UriPathBuilder, and clear empties
 * the list in place. The helpers are injected when the container manages the bean; otherwise each
 * is created on first use.
 */
package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;

import lombok.Setter;
import lombok.experimental.Accessors;

@Dependent
public class NonBlankStringList {
    
    /**
     * The fluent setter stores the given list itself, so later add and clear calls change the
     * caller's list.
     */
    @Setter @Accessors(chain=true,fluent=true)
    List<String> list;

    @Inject StringHelper stringHelper;
    @Inject CollectionHelper collectionHelper;

    public NonBlankStringList add(List<String> list){
        if(!isValid(list))
            return this;
        list().addAll(getValid(list));
        return this;
    }

    public NonBlankStringList add(String... list){
        if(list == null || list.length == 0)
            return this;
        // Stays null when every argument is blank, so the delegate call adds nothing; for example
        // (" ", "a", null) passes only [a].
        List<String> validStrings = null;
        for(String index : list){
            if(isValid(index)){
                if(validStrings == null)
                    validStrings = new ArrayList<>();
                validStrings.add(index);
            }
        }
        return add(validStrings);
    }

    public NonBlankStringList clear(){
        if(this.list != null)
            this.list.clear();
        return this;
    }

    Boolean isValid(String string){
        return !stringHelper().isBlank(string);
    }

    /**
     * Returns null rather than an empty list when the input has no non-blank element.
     */
    List<String> getValid(List<String> list){
        if(collectionHelper().isEmpty(list))
            return null;
        List<String> rList = list.stream().filter(index -> isValid(index)).collect(Collectors.toList());
        if(rList.isEmpty())
            return null;
        return rList;
    }

    List<String> getValid(){
        return getValid(list);
    }

    Boolean isValid(List<String> list){
        return !collectionHelper().isEmpty(getValid(list));
    }

    List<String> list(){
        if(list == null)
            list = new ArrayList<>();
        return list;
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
}
