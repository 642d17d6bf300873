/*
 * Each source carries a one-character code, with UNSET as '0', so consent settings can be written
 * as text.
 */
package measurement;

/** Where a consent setting came from, each with its one-character code. */
public enum ConsentSource {
    TCF('1'),
    API('2'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    UNSET('0');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
