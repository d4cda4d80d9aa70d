package com.cysaren.animation.library.cardedit;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the card edit list: RecyclerView's default add, remove, move and change
 * animations.
 */
public class WTDefaultItemAnimator extends DefaultItemAnimator {
}
