package com.cysaren.wecarspeech.clientsdk.utils.semantic;

import com.google.gson.annotations.SerializedName;

/**
 * The Audio data structure contains two types of objects: Stream and Metadata.
 */
public class Audio {
    /**
     * Gson maps this field from the JSON key "stream". When the key is absent the field stays
     * null, so callers check getStream() before calling getUrl().
     */
    @SerializedName("stream")
    private Stream mStream;

    /**
     * Stays null when the "metadata" key is absent.
     */
    @SerializedName("metadata")
    private Metadata mMetadata;

    public Stream getStream() {
        return mStream;
    }

    public void setStream(Stream stream) {
        mStream = stream;
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public void setMetadata(Metadata metadata) {
        mMetadata = metadata;
    }

    /**
     * A stream object has one field: url, the address of the audio stream.
     */
    public static class Stream {
        @SerializedName("url")
        private String mUrl;

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }

    /**
     * Playback offset and total length of the stream, in milliseconds.
     */
    public static class Metadata {
        /**
         * Both values are int milliseconds and read 0 when their keys are absent. An int holds at
         * most 2,147,483,647 ms, which is about 24.8 days.
         */
        @SerializedName("offsetInMilliseconds")
        private int mOffsetInMilliseconds;

        @SerializedName("totalMilliseconds")
        private int mTotalMilliseconds;

        public int getOffsetInMilliseconds() {
            return mOffsetInMilliseconds;
        }

        public void setOffsetInMilliseconds(int offsetInMilliseconds) {
            mOffsetInMilliseconds = offsetInMilliseconds;
        }

        public int getTotalMilliseconds() {
            return mTotalMilliseconds;
        }

        public void setTotalMilliseconds(int totalMilliseconds) {
            mTotalMilliseconds = totalMilliseconds;
        }
    }
}
