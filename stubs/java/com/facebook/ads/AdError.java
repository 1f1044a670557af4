// Plain stand-in for the Facebook ad SDK's ad error; the stand-in ads never report one.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "";
    }
}
