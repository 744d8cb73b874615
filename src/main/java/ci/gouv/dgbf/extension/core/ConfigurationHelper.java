package ci.gouv.dgbf.extension.core;

import java.util.Optional;
import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Helper about Configuration
 * 
 *
 */
@ApplicationScoped
public class ConfigurationHelper {

    private static final Logger LOGGER = Logger.getLogger(ConfigurationHelper.class.getName());

    @Inject StringHelper stringHelper;

    /**
     * Get in the configuration a value by its name and its returned type
     * 
     * @param returnedTypeArgument
     * @param name
     * @param defaultValue
     * @param loggableWhenNotPresent
     * @return
     */
    public <T> T getValue(Class<T> returnedTypeArgument,String name,T defaultValue,Boolean loggableWhenNotPresent) {
        // Both arguments are checked before any configuration lookup is made.
        if(returnedTypeArgument == null)
            throw new IllegalArgumentException("La classe est requise");
        
        if(stringHelper().isBlank(name))
            throw new IllegalArgumentException("Le nom de la propriété est requis");

        Optional<T> optional = ConfigProvider.getConfig().getOptionalValue(name, returnedTypeArgument);
        if(optional.isPresent())
            return optional.get();
        else{
            // A null flag is treated as false, so the warning is logged only when explicitly asked
            // for.
            if(Boolean.TRUE.equals(loggableWhenNotPresent))
                LOGGER.warning(String.format("La propriété %s n'a pas été trouvée dans la configuration", name));
        }
        
        // Reached only when the property is absent. The default may itself be null.
        return defaultValue;
    }

    /**
     * Get in the configuration a value by its name and its returned type
     * The value is not loggable when the property is not found
     * 
     * @param returnedTypeArgument
     * @param name
     * @param defaultValue
     * @return
     */
    public <T> T getValue(Class<T> returnedTypeArgument,String name,T defaultValue) {
        // Passing null turns off the warning for missing properties.
        return getValue(returnedTypeArgument, name, defaultValue, null);
    }

    /**
     * Falls back to a plain instance when injection did not run, as when this class is created
     * with new.
     */
    StringHelper stringHelper(){
        if(stringHelper == null)
            stringHelper = new StringHelper();
        return stringHelper;
    }
}
