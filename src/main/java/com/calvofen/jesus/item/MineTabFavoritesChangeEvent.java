package com.calvofen.jesus.item;

/** Bus event: a work or like changed, the My Art lists reload. */
public final class MineTabFavoritesChangeEvent {
}
