/*
 * Defines how the coupon record is stored on disk as a protobuf message, and what value is used
 * when nothing has been stored yet.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.britefen.user.data.model.Currency
import com.britefen.user.datastore.Coupon
import java.io.InputStream
import java.io.OutputStream

object CouponSerializer : Serializer<Coupon> {
    /**
     * Currency is stored as the enum's ordinal, so reordering that enum changes the meaning of
     * saved coupons. With validTime 0 and isActive false, isCouponValid() returns false for this
     * default.
     */
    override val defaultValue: Coupon
        get() = Coupon.newBuilder().setCurrency(Currency.RMB.ordinal)
            .setPrice(10.0)
            .setIsActive(false)
            .setValidTime(0L)
            .setDescription("10元优惠(限安装首日)")
            .build()

    override suspend fun readFrom(input: InputStream): Coupon {
        try {
            // A corrupt file becomes a CorruptionException, so DataStore can apply any corruption
            // handler it has been given.
            return Coupon.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: Coupon,
        output: OutputStream
    ) = t.writeTo(output)
}
