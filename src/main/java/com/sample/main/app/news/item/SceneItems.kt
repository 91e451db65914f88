package com.sample.main.app.news.item

/** A line of the scenes list. */
open class SceneTextItem(val text: String)

/**
 * The subclasses differ only in type, so the adapter can match each one to its own provider.
 */
class SceneHeaderItem(text: String) : SceneTextItem(text)

class SceneCardItem(text: String) : SceneTextItem(text)

class SceneFooterItem(text: String) : SceneTextItem(text)
