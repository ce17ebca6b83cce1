/*
 * Mutable holder for a title, author and link string, all null initially.
 */
package app.ui.holder;

public final class Record {
    public String author;
    public String link;
    public String title;
}
