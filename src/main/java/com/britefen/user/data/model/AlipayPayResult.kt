/*
 * Holds the outcome of an Alipay payment, built by create from the raw key-value map, with
 * isSuccess derived from the status code.
 */
package com.britefen.user.data.model

import android.text.TextUtils

data class AlipayPayResult(
    val resultStatus: String,
    val result: String,
    val memo: String
) {

    /**
     * Only the exact status "9000" counts as success; any other value, including a missing status,
     * is a failure.
     */
    val isSuccess: Boolean
        get() = resultStatus == "9000"

    companion object {
        /**
         * Copies only the three known keys and ignores all others; a key that is absent leaves its
         * field as an empty string.
         */
        fun create(rawResult: Map<String, String>): AlipayPayResult {
            var resultStatus = ""
            var result = ""
            var memo = ""
            for (key in rawResult.keys) {
                when {
                    TextUtils.equals(key, "resultStatus") -> resultStatus = rawResult[key].orEmpty()
                    TextUtils.equals(key, "result") -> result = rawResult[key].orEmpty()
                    TextUtils.equals(key, "memo") -> memo = rawResult[key].orEmpty()
                }
            }
            return AlipayPayResult(resultStatus, result, memo)
        }
    }
}
