/*
 * Bundles an int code with an optional title, subtitle and list of strings. Each constructor sets
 * a leading subset of these and leaves the rest null, so readers must allow for a null title,
 * subtitle or items.
 */
package app.message;

import java.util.List;

public class ItemSelection {
    public int code;
    public String title;
    public String subtitle;
    public List<String> items;

    public ItemSelection(int code) {
        this.code = code;
    }

    public ItemSelection(int code, String title, String subtitle, List<String> items) {
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }

    public ItemSelection(int code, String title) {
        this.code = code;
        this.title = title;
    }

    public ItemSelection(int code, String title, String subtitle) {
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
    }
}
