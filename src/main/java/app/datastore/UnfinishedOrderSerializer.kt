/*
 * Reads and writes the pending order record as a protobuf message for DataStore.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.britefen.user.datastore.UnFinishedOrder
import java.io.InputStream
import java.io.OutputStream

object UnfinishedOrderSerializer : Serializer<UnFinishedOrder> {
    /**
     * Both trade numbers are set to empty strings, so an empty store yields a record with no
     * pending Alipay or WeChat order.
     */
    override val defaultValue: UnFinishedOrder
        get() = UnFinishedOrder.newBuilder().setAlipayOutTradeNo("").setWechatOutTradeNo("").build()

    override suspend fun readFrom(input: InputStream): UnFinishedOrder {
        try {
            // Parses the whole stream as one message.
            return UnFinishedOrder.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Invalid bytes are rethrown as CorruptionException, which is the failure type
            // DataStore expects from a serializer.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: UnFinishedOrder,
        output: OutputStream
    ) = t.writeTo(output)
}
