package com.tool.calendar.data.entity

/** Data of a calendar row. */
open class BaseEntity

/** The almanac of a day: its lunar date and what the day suits and avoids. */
class AlmanacEntity(val dateKey: String, val lunarDate: String, val suit: String, val avoid: String) : BaseEntity()

/** A constellation's luck. */
class LuckEntity(val constellation: String, val text: String) : BaseEntity()

/** A piece of calendar knowledge. */
class KnowledgeEntity(val title: String, val content: String) : BaseEntity()
