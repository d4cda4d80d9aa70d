package com.dalrano.skin.info;

parcelable SkinInfo;
