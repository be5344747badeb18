/*
 * Marks members for the shared Gson to skip; runtime retention lets its exclusion strategy find
 * the mark.
 */
package com.britefen.user.di

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class JsonIgnore
