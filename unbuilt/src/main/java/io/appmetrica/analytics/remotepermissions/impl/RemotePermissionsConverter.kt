/*
 * Converts the RemotePermissions string set to and from its protobuf message, storing each name as
 * UTF-8 bytes. toModel rebuilds a set, so duplicates collapse and a null array gives an empty set.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class RemotePermissionsConverter :
    ProtobufConverter<RemotePermissions, RemotePermissionsProto> {

    override fun fromModel(value: RemotePermissions) = RemotePermissionsProto().apply {
        permissions = value.permissions.map { it.toByteArray() }
            .toTypedArray()
    }

    override fun toModel(value: RemotePermissionsProto): RemotePermissions =
        RemotePermissions(
            value.permissions?.map { it.toString(Charsets.UTF_8) }?.toSet()
                ?: setOf()
        )
}
