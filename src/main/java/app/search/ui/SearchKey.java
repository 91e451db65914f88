/*
 * Holds one hot search term's text, "" by default, for the key list.
 */
package app.search.ui;

public final class SearchKey {
    public String text = "";

    public SearchKey() {
    }

    public SearchKey(String text) {
        this();
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
