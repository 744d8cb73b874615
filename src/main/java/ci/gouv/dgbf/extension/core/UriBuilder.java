/*
 * Assembles a java.net.URI from fluent parts, defaulting the scheme to http and the host to
 * localhost. Path and query come from their sub-builders when no literal string was set. build
 * logs and returns null when the URI constructor rejects the parts.
 */
package ci.gouv.dgbf.extension.core;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Logger;

import javax.enterprise.context.Dependent;

import lombok.Setter;
import lombok.experimental.Accessors;

@Dependent
public class UriBuilder implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(UriBuilder.class.getName());

    @Setter @Accessors(chain=true,fluent=true)
    String scheme,userInfo,host,path,query,fragment;

    @Setter @Accessors(chain=true,fluent=true)
    Integer port;

    /**
     * build consults this only when path is null and this field is non-null, so segments must be
     * added through pathBuilder() or this setter first.
     */
    @Setter @Accessors(chain=true,fluent=true)
    UriPathBuilder pathBuilder;
    
    @Setter @Accessors(chain=true,fluent=true)
    UriQueryBuilder queryBuilder;

    public URI build(){
        try {
            // -1 lets URI leave the port undefined
            return new URI(buildScheme(scheme), userInfo, buildHost(host), port == null ? -1 : port, buildPath(path), buildQuery(query), fragment);
        } catch (URISyntaxException exception) {
            LOGGER.severe(exception.getMessage());
            return null;
        }
    }

    public UriPathBuilder pathBuilder(){
        if(pathBuilder == null)
            pathBuilder = new UriPathBuilder();
        return pathBuilder;
    }

    public UriQueryBuilder queryBuilder(){
        if(queryBuilder == null)
            queryBuilder = new UriQueryBuilder();
        return queryBuilder;
    }

    String buildScheme(String s){
        if(s == null)
            return "http";
        return s;
    }

    String buildHost(String s){
        if(s == null)
            return "localhost";
        return s;
    }

    String buildPath(String s){
        if(s == null && pathBuilder != null)
            return pathBuilder.build();
        return s;
    }

    String buildQuery(String s){
        if(s == null && queryBuilder != null)
            return queryBuilder.build();
        return s;
    }
}
