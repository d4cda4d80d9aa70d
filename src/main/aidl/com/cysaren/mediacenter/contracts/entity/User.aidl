package com.cysaren.mediacenter.contracts.entity;

parcelable User;
