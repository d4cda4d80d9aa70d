package android.car.hardware.evs;

parcelable EvsMessage;
