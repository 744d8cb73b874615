/*
 * An application-scoped CDI bean with one check that treats a null collection and a collection
 * without elements alike as empty.
 */
package ci.gouv.dgbf.extension.core;

import java.io.Serializable;
import java.util.Collection;

import javax.enterprise.context.ApplicationScoped;

/**
 * Helper about Collection
 * 
 *
 */
@ApplicationScoped
public class CollectionHelper implements Serializable {

    /**
     * Check if the specified collection is empty. A collection is considered empty when:
     * <li>the specified collection is null</li>
     * <li>the specified collection has no element</li>
     * @param collection
     * @return
     */
    public Boolean isEmpty(Collection<?> collection){
        // The short-circuit stops isEmpty() being called on null, so a null argument returns true
        // rather than throwing; the result is autoboxed and never null.
        return collection == null || collection.isEmpty();
    }
}
