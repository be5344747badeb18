/*
 * Pairs token text with its expiresIn value.
 */
package com.britefen.user.data.model

data class Token(val content: String, val expiresIn: Long)
