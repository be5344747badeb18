package app.coroutines.flow

import props.SystemProps

object FlowDefaults {
    @JvmField
    val defaultConcurrency: Int

    init {
        // the property is read and its value is kept
        defaultConcurrency = SystemProps.systemProp(
            "kotlinx.coroutines.flow.defaultConcurrency",
            16,
            1, Int.MAX_VALUE
        )
    }
}
