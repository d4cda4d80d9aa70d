package alnevex.car.evs;

parcelable EvsMessage;
