/* Stand-in for an Appnext native ad (not served here). */
package com.appnext.appnextsdk.API;

/**
 * Keeps six of the ad's text fields, all fixed at construction. The Appnext class offers more
 * getters than these six.
 */
public class AppnextAd {

    private final String imageURL;
    private final String adTitle;
    private final String adDescription;
    private final String buttonText;
    private final String storeRating;
    private final String storeDownloads;

    AppnextAd(String imageURL, String adTitle, String adDescription, String buttonText, String storeRating, String storeDownloads) {
        this.imageURL = imageURL;
        this.adTitle = adTitle;
        this.adDescription = adDescription;
        this.buttonText = buttonText;
        this.storeRating = storeRating;
        this.storeDownloads = storeDownloads;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getStoreRating() {
        return storeRating;
    }

    public String getStoreDownloads() {
        return storeDownloads;
    }
}
