package app.coroutines.flow

import props.SystemProps

object FlowDefaults {
    @JvmField
    val defaultConcurrency: Int = 0

    init {
        // the property is read, but its value is not kept
        SystemProps.systemProp(
            "kotlinx.coroutines.flow.defaultConcurrency",
            16,
            1, Int.MAX_VALUE
        )
    }
}
