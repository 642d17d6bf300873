/*
 * Its one method gives a cipher engine object for a transformation name, or throws
 * GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;

/** Gives a cipher engine for a transformation. */
public interface EngineSource {
    Object getCipherInstance(String transformation) throws GeneralSecurityException;
}
