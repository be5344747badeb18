/*
 * Gson adapter that writes a PriceCardType as its ordinal and reads it back from a string index,
 * returning null for unparsable or out-of-range input.
 */
package app.subscription

import com.britefen.user.data.model.PriceCardType
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PriceCardTypeAdapter : TypeAdapter<Any?>() {
    override fun write(writer: JsonWriter?, value: Any?) {
        writer?.value((value as PriceCardType?)?.ordinal)
    }

    override fun read(reader: JsonReader): PriceCardType? {
        return try {
            val id = reader.nextString().toInt()
            PriceCardType.values().getOrNull(id)
        } catch (ignore: java.lang.Exception) {
            null
        }
    }
}
