/*
 * A plain holder of five strings, each set by PubAdsListJSONParser from the entry's ads_app_name,
 * ads_description, ads_app_url, ads_banner and ads_app_image fields; a field stays null until its
 * setter runs.
 */
package photo.video.tool.editor.digitalclock.splashexit.pubads;

/**
 * One in-house ad of the server's ads list. The banner and the app image are image addresses.
 */
public class PubAdsList {

    private String adsAppName;
    private String adsDescription;
    private String adsAppUrl;
    private String adsBanner;
    private String adsAppImage;

    public String getAdsAppName() {
        return adsAppName;
    }

    public void setAdsAppName(String adsAppName) {
        this.adsAppName = adsAppName;
    }

    public String getAdsDescription() {
        return adsDescription;
    }

    public void setAdsDescription(String adsDescription) {
        this.adsDescription = adsDescription;
    }

    public String getAdsAppUrl() {
        return adsAppUrl;
    }

    public void setAdsAppUrl(String adsAppUrl) {
        this.adsAppUrl = adsAppUrl;
    }

    public String getAdsBanner() {
        return adsBanner;
    }

    public void setAdsBanner(String adsBanner) {
        this.adsBanner = adsBanner;
    }

    public String getAdsAppImage() {
        return adsAppImage;
    }

    public void setAdsAppImage(String adsAppImage) {
        this.adsAppImage = adsAppImage;
    }
}
