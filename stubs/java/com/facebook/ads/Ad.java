// Plain stand-in for the Facebook ad SDK's ad type (only named as a listener parameter).
package com.facebook.ads;

public interface Ad {
}
