package com.wt.musicsdk;

interface IReadingCardContentLinstener {
}
