package com.cysaren.mediacenter.contracts;

parcelable SourceType;
