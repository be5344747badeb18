package com.britefen.user.data.model

/**
 * Which product card the paywall draws; the remote config names it by ordinal.
 */
enum class PriceCardType {
    Old,
    New
}
