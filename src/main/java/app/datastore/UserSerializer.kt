/*
 * Serializes the user record as a protobuf message for DataStore.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.britefen.user.datastore.User
import java.io.InputStream
import java.io.OutputStream

object UserSerializer : Serializer<User> {

    /**
     * The protobuf default instance, with every field unset, is used before anything is written.
     */
    override val defaultValue: User
        get() = User.getDefaultInstance()

    /**
     * Parse failures are turned into CorruptionException rather than escaping as protobuf errors.
     */
    override suspend fun readFrom(input: InputStream): User {
        try {
            return User.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: User,
        output: OutputStream
    ) = t.writeTo(output)
}
