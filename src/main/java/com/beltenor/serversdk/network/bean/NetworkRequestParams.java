/*
 * Carries one network request's url, method, body data type, headers and body as a Parcelable.
 * This lets it cross a process boundary, as CAVehicleNetworkManager's param-object request methods
 * do. Instances come from the nested Builder, whose build() passes itself to the private
 * constructor. The setters can still change any field afterwards. writeToParcel and the Parcel
 * constructor used by CREATOR must read and write the five fields in the same order.
 */
package com.beltenor.serversdk.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class NetworkRequestParams implements Parcelable {
    private String url;//请求URL
    private String methodType;//请求方法
    private String bodyDataType;//body请求数据类型
    private Map headParams;//请求头参数
    private Object bodyParams;//请求体

    /**
     * Assigns the builder's Map and body references directly, so later changes to that header map
     * show through in the built object.
     */
    private NetworkRequestParams(Builder builder) {
        this.url = builder.url;
        this.methodType = builder.methodType;
        this.bodyDataType = builder.bodyDataType;
        this.headParams = builder.headParams;
        this.bodyParams = builder.bodyParams;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * misassign values. The class's own loader resolves custom Parcelable values found in the
     * header map or body.
     */
    private NetworkRequestParams(Parcel in) {
        url = in.readString();
        methodType = in.readString();
        bodyDataType = in.readString();
        // The receiving side rebuilds headParams as a new HashMap, whatever Map type the sender
        // used.
        headParams = new HashMap();
        in.readMap(headParams, getClass().getClassLoader());
        bodyParams = in.readValue(getClass().getClassLoader());
    }

    /**
     * Android requires a public static CREATOR to rebuild instances from a Parcel. newArray serves
     * typed array unmarshalling.
     */
    public static final Creator<NetworkRequestParams> CREATOR = new Creator<NetworkRequestParams>() {
        @Override
        public NetworkRequestParams createFromParcel(Parcel in) {
            return new NetworkRequestParams(in);
        }

        @Override
        public NetworkRequestParams[] newArray(int size) {
            return new NetworkRequestParams[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethodType() {
        return methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public String getBodyDataType() {
        return bodyDataType;
    }

    public void setBodyDataType(String bodyDataType) {
        this.bodyDataType = bodyDataType;
    }

    public Map getHeadParams() {
        return headParams;
    }

    /**
     * Accepts Map<String, String> although the field and getter use a raw Map, so values set here
     * are strings while unparcelled maps are untyped.
     */
    public void setHeadParams(Map<String, String> headParams) {
        this.headParams = headParams;
    }

    public Object getBodyParams() {
        return bodyParams;
    }

    public void setBodyParams(Object bodyParams) {
        this.bodyParams = bodyParams;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(methodType);
        dest.writeString(bodyDataType);
        dest.writeMap(headParams);
        // Parcel.writeValue throws a RuntimeException at write time for body types it cannot
        // marshal. Examples of types it can handle are String, Map, Parcelable and Serializable.
        dest.writeValue(bodyParams);
    }

    @Override
    public String toString() {
        return "OKHttpRequestParams{" +
                "url='" + url + '\'' +
                ", methodType='" + methodType + '\'' +
                ", bodyDataType=" + bodyDataType +
                "', headers=" + headParams +
                ", bodyParams=" + bodyParams +
                '}';
    }


    public static class Builder {
        private String url;
        private String methodType;
        private String bodyDataType;
        private Map headParams;
        private Object bodyParams;

        public Builder() {
        }

        public Builder addUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addMethodType(String methodType) {
            this.methodType = methodType;
            return this;
        }

        public Builder setBodyDataType(String bodyDataType) {
            this.bodyDataType = bodyDataType;
            return this;
        }

        public Builder addHeadParams(Map<String, String> headParams) {
            this.headParams = headParams;
            return this;
        }

        public Builder addBodyParams(Object bodyParams) {
            this.bodyParams = bodyParams;
            return this;
        }

        /**
         * Sets the body and its data type in one call. A later setBodyDataType or addBodyParams
         * overwrites the matching value.
         */
        public Builder addBodyParamsWithType(String bodyDataType, Object bodyParams) {
            this.bodyDataType = bodyDataType;
            this.bodyParams = bodyParams;
            return this;
        }

        /**
         * Can be called more than once. Each result shares the builder's header map and body
         * references.
         */
        public NetworkRequestParams build() {
            return new NetworkRequestParams(this);
        }


    }
}
