/* Stand-in for the IronSource SDK's error (not served here). */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {

    /**
     * Holds no error code, unlike IronSource's error.
     */
    private final String errorMessage;

    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
