/*
 * Sealed root type; its subclasses must be declared in this package and module.
 */
package com.britefen.user.data.model

sealed class UserEvent
