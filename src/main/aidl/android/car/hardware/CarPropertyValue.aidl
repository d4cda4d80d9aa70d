package android.car.hardware;

parcelable CarPropertyValue;
