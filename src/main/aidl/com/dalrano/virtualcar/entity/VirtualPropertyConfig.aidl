package com.dalrano.virtualcar.entity;

parcelable VirtualPropertyConfig;
