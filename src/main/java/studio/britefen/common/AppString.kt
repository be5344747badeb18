/*
 * Declares app name, version and legal-document URL strings for implementations to supply.
 */
package studio.britefen.common

interface AppString {

    fun appName(): String

    fun appVersion(): String

    fun termsOfServiceUrl(): String

    fun privacyPolicyUrl(): String
}
