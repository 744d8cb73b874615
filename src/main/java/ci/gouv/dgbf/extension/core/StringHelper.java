package ci.gouv.dgbf.extension.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

/**
 * Helper about String
 *
 */
@ApplicationScoped
public class StringHelper implements Serializable {

    @Inject CollectionHelper collectionHelper;

    /**
     * Check whether the specified value is blank.<br>
     * A value is considered blank if one of the following condition holds:<br>
     * <li>The specified value is null</li>
     * <li>The length of the specified value is 0</li>
     * <li>The specified value is composed of characters for which the Character.isWhitespace(character) method returns true (ie space, tabulation, new line, ...).</li>
     * 
     * @param string
     * @return
     */
    public Boolean isBlank(String string){
        // String.isBlank relies on Character.isWhitespace, which matches the rule described above.
        return string == null || string.isBlank();
    }

    /**
     * Concatenate the specified list of string by using the specified separator
     * between every string except the last string which will be separated from the other using the specified last separator.
     * If the separator is null the comma character will be used.
     * If the lastSeparator is null the separator value will be used between the last string and his previous
     * 
     * Exemple (separator = , : lastSeparator = et)
     * a,b,c
     * a,b et c
     * a,b
     * a
     * null / empty
     * 
     * @param strings
     * @return
     */
    public String concatenate(Collection<String> strings,String separator,String lastSeparator){
        // A null or empty collection yields null.
        if(collectionHelper().isEmpty(strings))
            return null;
        if(separator == null)
            separator = ",";
        if(lastSeparator == null)
            lastSeparator = separator;
        Collection<String> vStrings = new ArrayList<>();
        Integer index = 0;
        // With separator "," and lastSeparator " et ", the elements a, b, c give "a,b et c". A
        // single element gives "a" with no separator.
        for(String string : strings){
            vStrings.add(string);
            // The element before the last is followed by lastSeparator, earlier ones by separator,
            // and the last element by nothing.
            if(index == strings.size()-2)
                vStrings.add(lastSeparator);
            else if(index < strings.size()-1)
                vStrings.add(separator);
            index++;    
        }
        return vStrings.stream().collect(Collectors.joining());
    }

    /**
     * Return default value if the specified string is blank
     * 
     * @param string
     * @param defaultString
     * @return
     */
    public String defaultToIfBlank(String string,String defaultString){
        // Whitespace-only strings count as blank, so "  " is replaced as well.
        if(isBlank(string))
            return defaultString;
        return string;
    }

    /**
     * Falls back to a plain instance when injection did not run.
     */
    CollectionHelper collectionHelper(){
        if(collectionHelper == null)
            collectionHelper = new CollectionHelper();
        return collectionHelper;
    }
}
