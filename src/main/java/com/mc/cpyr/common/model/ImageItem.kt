package com.mc.cpyr.common.model

/** A picture: a device photo (its category is its folder) or a background (its tab). */
data class ImageItem(val category: String, val name: String, val imageUrl: String)

/** The backgrounds, category by category. */
data class ImageList(val items: List<ImageItem>)
