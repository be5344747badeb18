/*
 * Exception whose message is a data-class property, so two instances with equal messages compare
 * as equal.
 */
package com.britefen.user.data.model

data class BadResultException(override val message: String) : Exception(message)
