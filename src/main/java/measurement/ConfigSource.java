/*
 * Empty marker interface; a MultiTypeHolder constructor that takes it rejects null.
 */
package measurement;

public interface ConfigSource {
}
