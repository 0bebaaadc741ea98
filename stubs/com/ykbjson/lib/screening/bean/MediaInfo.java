/*
 * Stand-in for the DLNA casting library's MediaInfo (the library is not served): what DLNAPlayer casts
 * (an id, the URI, and the type: 1 image, 2 video, 3 audio, 4 mirror).
 */
package com.ykbjson.lib.screening.bean;

public class MediaInfo {
    private String mediaId;
    private String uri;
    private int mediaType;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
