/*
 * Wraps a single int level in a public, mutable field.
 */
package app.message;

public class LevelHolder {
    public int level;

    public LevelHolder(int level) {
        this.level = level;
    }
}
