package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user logged in, as the personal service keeps it.
 */
public class UserLogin implements Parcelable {
    private String userId;
    private String name;
    private String imgUrl;
    private String defaultHeadImage;
    private String birthday;
    private String gender;
    private String signature;
    private String time;
    private String userToken;

    public UserLogin() {
    }

    protected UserLogin(Parcel in) {
        userId = in.readString();
        name = in.readString();
        imgUrl = in.readString();
        defaultHeadImage = in.readString();
        birthday = in.readString();
        gender = in.readString();
        signature = in.readString();
        time = in.readString();
        userToken = in.readString();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setDefaultHeadImage(String defaultHeadImage) {
        this.defaultHeadImage = defaultHeadImage;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(imgUrl);
        dest.writeString(defaultHeadImage);
        dest.writeString(birthday);
        dest.writeString(gender);
        dest.writeString(signature);
        dest.writeString(time);
        dest.writeString(userToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserLogin> CREATOR = new Creator<UserLogin>() {
        @Override
        public UserLogin createFromParcel(Parcel in) {
            return new UserLogin(in);
        }

        @Override
        public UserLogin[] newArray(int size) {
            return new UserLogin[size];
        }
    };
}
