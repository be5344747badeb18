/*
 * Singleton exception whose message says the data is empty; every throw reuses the same single
 * instance.
 */
package com.britefen.user.data.model

object EmptyDataException : Exception("data 数据为空")
