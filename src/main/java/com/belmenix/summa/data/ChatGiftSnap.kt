package com.belmenix.summa.data

/**
 * The JSON content of a gift chat message (category 8): the gift, who gets it and how many. A gift
 * sent from a feed post names the post as its source.
 */
class ChatGiftSnap(
    val category: Int,
    val gift_id: Long,
    val to_uid: Long,
    val count: Int,
    val min_duration: Int,
    val max_duration: Int,
    val name: String?,
    val icon: String?,
    val animation_type: Int,
    val animation_url: String?,
    val price: Float,
    val value: Float,
    val giftSourceType: Int = 0,
    val giftSourceId: Long = 0,
) {
    companion object {
        const val GIFT_TYPE_FEED = 1
    }
}
