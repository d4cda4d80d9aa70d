package android.car.hardware;

parcelable CarPropertyConfig;
