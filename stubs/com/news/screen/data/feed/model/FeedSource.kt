package com.news.screen.data.feed.model

/** Stand-in for the news-feed SDK's feed source: a named feed. */
class FeedSource(val name: String)
