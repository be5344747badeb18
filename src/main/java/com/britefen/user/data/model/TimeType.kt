/*
 * Lists subscription length kinds, each tied to a lowercase string. A Gson adapter and a lookup
 * use that string.
 */
package com.britefen.user.data.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

enum class TimeType(val des: String) {
    Forever("forever"),
    Year("year"),
    Season("season"),
    Month("month");

    companion object {
        val typeAdapter: TypeAdapter<TimeType> = object : TypeAdapter<TimeType>() {
            override fun write(out: JsonWriter?, value: TimeType?) {
                out?.value(value?.des)
            }

            // Reads a JSON string and maps it through get, so an unknown string gives null rather
            // than an error.
            override fun read(`in`: JsonReader?): TimeType? {
                return `in`?.nextString()?.let { get(it) }
            }
        }

        /**
         * Does a linear match on des, so "season" gives Season and "weekly" gives null.
         */
        fun get(des: String): TimeType? {
            for (value in TimeType.values()) {
                if (value.des == des) {
                    return value
                }
            }
            return null
        }
    }
}
