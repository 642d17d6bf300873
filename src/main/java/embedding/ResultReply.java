/*
 * A plugin Result with a success reply and an error reply that carries a code, message and
 * details.
 */
package embedding;

import plugin.Result;

/** A reply that a method call answers with. */
public interface ResultReply extends Result {
    void success(Object result);

    void error(String code, String message, Object details);
}
