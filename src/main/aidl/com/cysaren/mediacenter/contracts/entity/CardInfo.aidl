package com.cysaren.mediacenter.contracts.entity;

parcelable CardInfo;
