/*
 * Turns the raw map from an Alipay authorisation into typed fields. create first picks
 * resultStatus, result and memo out of the map, then splits result on '&' and extracts the open
 * id, auth code and result code, optionally stripping surrounding quotes. isSuccess then combines
 * the outer status with the parsed result code.
 */
package com.britefen.user.data.model

import android.text.TextUtils

data class AlipayAuthResult(
    val resultStatus: String,
    val result: String,
    val memo: String,
    val resultCode: String,
    val authCode: String,
    val alipayOpenId: String
) {
    /**
     * Both the outer status and the result code parsed from the result string must match; a
     * mismatch in either gives false.
     */
    val isSuccess: Boolean get() = TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")

    companion object {

        /**
         * Returns the part of [sourceStr] after [headStr], for key=value style entries.
         */
        private fun getValue(headStr: String, sourceStr: String) = sourceStr.substring(headStr.length, sourceStr.length)

        /**
         * @param str
         * str needs to be processed.
         * @param isNeedBrackets
         * whether the surrounding characters “\”” need to be removed
         * @return
         * result after being removed the surrounding characters “\”” .
         */
        private fun removeBrackets(str: String, isNeedBrackets: Boolean): String {
            var targetStr = str
            // At most one quote is removed from each end, and only when the flag is set; for
            // example "abc" with quotes becomes abc.
            if (isNeedBrackets && !TextUtils.isEmpty(str)) {
                if (str.startsWith("\"")) {
                    targetStr = str.replaceFirst("\"".toRegex(), "")
                }
                if (targetStr.endsWith("\"")) {
                    targetStr = targetStr.substring(0, targetStr.length - 1)
                }
            }

            return targetStr
        }

        fun create(rawResult: Map<String, String>, isNeedBrackets: Boolean): AlipayAuthResult {

            var resultStatus = ""
            var result = ""
            var memo = ""
            // Unknown keys are skipped and a null value becomes empty, so each of the three fields
            // stays empty when absent.
            for (key in rawResult.keys) {
                when {
                    TextUtils.equals(key, "resultStatus") -> resultStatus = rawResult[key] ?: ""
                    TextUtils.equals(key, "result") -> result = rawResult[key] ?: ""
                    TextUtils.equals(key, "memo") -> memo = rawResult[key] ?: ""
                }
            }

            // An empty result splits into a single empty entry, which matches none of the prefixes
            // below.
            val resultValue = result.split("&".toRegex()).toTypedArray()
            var alipayOpenId = ""
            var resultCode = ""
            var authCode = ""
            // Entries are matched by prefix; for example auth_code="A1" with the flag set yields
            // A1. A repeated key overwrites the earlier value.
            for (value in resultValue) {
                if (value.startsWith("alipay_open_id")) {
                    alipayOpenId = removeBrackets(getValue("alipay_open_id=", value), isNeedBrackets)
                    continue
                }
                if (value.startsWith("auth_code")) {
                    authCode = removeBrackets(getValue("auth_code=", value), isNeedBrackets)
                    continue
                }
                if (value.startsWith("result_code")) {
                    resultCode = removeBrackets(getValue("result_code=", value), isNeedBrackets)
                }
            }

            return AlipayAuthResult(
                resultStatus,
                result,
                memo,
                resultCode,
                authCode,
                alipayOpenId
            )
        }
    }
}
