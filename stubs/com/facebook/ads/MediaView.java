// Stand-in for Facebook Audience Network (not served): the view that plays a native ad's media.
package com.facebook.ads;

public class MediaView {
}
