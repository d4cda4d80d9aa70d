package android.car.hardware.inputKey;

parcelable CarKeyEvent;
