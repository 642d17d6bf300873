/*
 * Gets a Cipher for a transformation from one given provider through Cipher.getInstance; the
 * constructor's kind argument is not kept.
 */
package app.wrapper;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

/** Makes an engine from a given provider; kind 6, the only one used, makes a Cipher. */
public final class CipherFactory {
    public CipherFactory(int kind) {
    }

    /**
     * Throws NoSuchAlgorithmException or NoSuchPaddingException when the provider lacks the
     * transformation.
     */
    public Object create(String transformation, Provider provider) throws GeneralSecurityException {
        return Cipher.getInstance(transformation, provider);
    }
}
