/*
 * Holds the messenger, channel name, codec and task queue that a channel was made with. Each is
 * set once in the constructor and never checked.
 */
package messaging;

import plugin.BinaryMessenger;
import plugin.StandardCodec;

/** A named channel on a messenger, with the codec and task queue it uses. */
public final class BinaryChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final StandardCodec codec;
    /**
     * Typed as Object, so any queue value, including null, is accepted.
     */
    public final Object taskQueue;

    public BinaryChannel(BinaryMessenger messenger, String name, StandardCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }
}
