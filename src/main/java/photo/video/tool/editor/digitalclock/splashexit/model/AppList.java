/*
 * A plain holder filled by AppListJSONParser from each entry's app_name, app_icon and app_url; the
 * row adapter loads the icon string with Glide.
 */
package photo.video.tool.editor.digitalclock.splashexit.model;

/**
 * One app of the publisher's cross-promotion list.
 */
public class AppList {

    private String appName;
    private String appIcon;
    private String appUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
