/*
 * A plain mutable record of a promoted app's display name, icon URL and store package id.
 */
package splashexit.model;

/**
 * One promoted app of the "more apps" dialog.
 */
public class AppItem {
    public String name;
    public String iconUrl;
    public String packageName;
}
