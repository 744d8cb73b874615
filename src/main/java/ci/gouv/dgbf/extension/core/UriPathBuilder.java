/*
 * Joins the non-blank segments held in its NonBlankStringList into one URI path, giving each
 * segment a leading slash when it lacks one; build returns null when no segment is non-blank.
 */
package ci.gouv.dgbf.extension.core;

import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.enterprise.context.Dependent;

@Dependent
public class UriPathBuilder {
    
    private static final Logger LOGGER = Logger.getLogger(UriPathBuilder.class.getName());
    
    NonBlankStringList list;

    public String build(){
        if(list == null){
            LOGGER.fine("List is null");
            return null;
        }
        List<String> filtered = list.getValid();
        if(filtered == null){
            LOGGER.fine(String.format("Filtered is null : %s", filtered));
            return null;
        }
        String path = concatenate(filtered.stream().map(index -> normalize(index)).collect(Collectors.toList()));
        LOGGER.fine(String.format("Path built : %s -> %s", filtered, path));
        return path;
    }

    public NonBlankStringList list(){
        if(list == null)
            list = new NonBlankStringList();
        return list;
    }

    /**
     * Empties the segments but keeps the same list object for further adds.
     */
    public UriPathBuilder clear(){
        if(this.list != null)
            this.list.clear();
        return this;
    }

    /**
     * Only non-blank strings reach here, so path is never null; trailing slashes are kept, so
     * segments a/ and b yield /a//b.
     */
    String normalize(String path){
        if(path.startsWith("/"))
            return path;
        return "/"+path;
    }

    String concatenate(Collection<String> paths){
        return paths.stream().collect(Collectors.joining());
    }
}
