package com.dalrano.virtualcar.entity;

parcelable VirtualCarValue;
