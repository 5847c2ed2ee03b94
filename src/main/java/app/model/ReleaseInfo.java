/*
 * Plain mutable holder for one release's version code, title, url and summary.
 */
package app.model;

public class ReleaseInfo {
    public int versionCode;
    public String title;
    public String url;
    public String summary;
}
