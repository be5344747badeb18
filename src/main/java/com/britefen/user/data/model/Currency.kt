/*
 * Lists the supported currencies, each with a numeric id and long and short labels. Includes a
 * lookup by id and a Gson adapter that stores a currency as its id.
 */
package com.britefen.user.data.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

enum class Currency(val id: Int, val des: String, val shortDes: String) {
    RMB(0, "元", "¥"),
    Dollar(1, "美元", "$");

    companion object {
        /**
         * Linear search over the entries; an id no entry has, such as 2, returns null.
         */
        fun get(id: Int): Currency? {
            return values().find {
                it.id == id
            }
        }

        /**
         * Writes a currency as its id, so RMB is stored as 0 and Dollar as 1.
         */
        val typeAdapter = object : TypeAdapter<Currency?>() {
            override fun write(writer: JsonWriter?, value: Currency?) {
                writer?.value(value?.id)
            }

            // Reads an int and maps it through get, so an unknown id gives null instead of an
            // error.
            override fun read(reader: JsonReader?): Currency? {
                reader ?: return null
                val id = reader.nextInt()
                return get(id)
            }
        }
    }
}
