package ci.gouv.dgbf.extension.core;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.enterprise.context.ApplicationScoped;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Helper about byte
 *
 */
@ApplicationScoped
public class ByteHelper implements Serializable {

    /**
     * Compute the number of bytes of an array of bytes
     * 
     * @param bytes
     * @return
     */
    public Integer getLength(byte[] bytes) {
        // A null array counts as zero bytes instead of failing.
        if(bytes == null)
            return 0;
        return bytes.length;
    }

    /**
     * Create a digest of an array of bytes
     * 
     * @param bytes
     * @param algorithm
     * @return
     */
    public String digestToString(byte[] bytes,String algorithm){
        try {
            // The digest is Base64-encoded, so a 32-byte SHA-256 result becomes a 44-character
            // string.
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (NoSuchAlgorithmException exception) {
            // An unknown algorithm name is rethrown as an unchecked exception that wraps the
            // original.
            throw new RuntimeException(exception);
        }
    }

    public Integer computeNumberOfBytes(Integer numberOfBytes,ByteUnit byteUnit){
        // If either argument is missing, the result is null, not zero. For example, 3 with K gives
        // 3072.
        if(numberOfBytes == null || byteUnit == null)
            return null;
        return Math.toIntExact(Math.multiplyExact(numberOfBytes, byteUnit.getNumberOfBytes()));
    }

    @Getter @AllArgsConstructor
    public static enum ByteUnit {
        B(1L),K(1L*1024),M(1L*1024*1024),G(1L*1024*1024*1024),T(1L*1024*1024*1024*1024);

        private Long numberOfBytes;
    }

}
