/*
 * Holds a string result code and an optional message.
 */
package com.britefen.user.data.model

data class SimpleResult(val code: String, val message: String?)
