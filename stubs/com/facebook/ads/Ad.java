// Stand-in for Facebook Audience Network (not served here): an ad the listener is told about.
package com.facebook.ads;

public interface Ad {
}
