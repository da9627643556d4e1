package com.calvofen.jesus.item;

/** Bus event: a like changed, the gallery reloads its favourites. */
public final class GalleryFavoritesChangeEvent {
}
