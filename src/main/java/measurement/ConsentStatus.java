/*
 * Sources a consent value can come from, each with one code character.
 */
package measurement;

public enum ConsentStatus {
    UNSET('-'),
    API('a'),
    TCF('t'),
    MANIFEST('m'),
    INITIALIZATION('i');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}
