/*
 * A single shared instance with no state, passed to every channel.
 */
package plugin;

/** The standard message codec; one instance serves every channel. */
public final class StandardCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();
}
