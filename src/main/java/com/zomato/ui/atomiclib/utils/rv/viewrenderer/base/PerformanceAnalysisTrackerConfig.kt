package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 *  Configuration class for RV performance tracing with customizable logging and tracing options.
 *  - This data class allows fine-grained control over the RV tracing behavior.
 *  - Allows easy customization of log prefixes and toggling of various tracing mechanisms via boolean flags.
 *
 *  ->> Working ->>
 *
 *  1. `shouldEnableGlobalPerformanceTracing` is a global switch to enable/disable tracing.
 *  2. `customOnCreateLoggerPrefix` and `customOnBindLoggerPrefix` allow custom prefixes for
 *     the onCreate and onBind tracing logs, respectively.
 *  3. Specific tracing types can be enabled/disabled through various boolean flags like
 *     `shouldEnableOnCreateSystemTracing`, `shouldEnableOnBindSystemTracing`, etc.
 *  4. The scoped trace tags can be customized via `onCreateMethodTraceTag`,
 *     `onBindMethodTraceTag`, etc.
 *
 *  Default Behavior:
 *  - By default, global performance tracing is disabled (`shouldEnableGlobalPerformanceTracing = false`).
 *  - The default log prefixes for onCreate and onBind traces are `"ZPerfTraceLogger: onCreate time taken : "`
 *    and `"ZPerfTraceLogger: onBind time taken : "` respectively.
 *  - All other tracing mechanisms (system, method) are disabled by default.
 *
 *
 *
 *  @property shouldEnableGlobalPerformanceTracing A flag to globally enables or disable performance tracing entirely.
 *  @property customOnCreateLoggerPrefix A custom prefix for onCreate trace logs.
 *  @property customOnBindLoggerPrefix A custom prefix for onBind trace logs.
 *  @property shouldEnableOnCreateSystemTracing Enables manual system tracing for onCreate.
 *  @property shouldEnableOnCreateMethodTracing Enables scoped method tracing for onCreate.
 *  @property shouldEnableOnBindSystemTracing Enables manual system tracing for onBind.
 *  @property shouldEnableOnBindMethodTracing Enables scoped method tracing for onBind.
 *  @property onCreateSystemTraceTag Tag for grouping system traces related to onCreate operations.
 *  @property onBindSystemTraceTag Tag for grouping system traces related to onBind operations.
 *  @property onCreateMethodTraceTag method trace tag for grouping & searching.
 *  @property onBindMethodTraceTag method trace tag for grouping & searching.
 */
data class PerformanceAnalysisTrackerConfig(

    /**
     * This flag disables everything at level 0 allowing a definite off switch
     * Allows with one switch to disable everything in the rv component wherever intended
     */
    val shouldEnableGlobalPerformanceTracing: Boolean = false,

    // Custom prefix for onCreate trace loggers
    val customOnCreateLoggerPrefix: String = "ZPerfTraceLogger: onCreate time taken : ",

    // Custom prefix for onBind trace loggers
    val customOnBindLoggerPrefix: String = "ZPerfTraceLogger: onBind time taken : ",

    // Flag to enable system trace for onCreate
    val shouldEnableOnCreateSystemTracing: Boolean = false,

    // Flag to enable scoped trace for onCreate
    val shouldEnableOnCreateMethodTracing: Boolean = false,

    // Flag to enable system trace for onBind
    val shouldEnableOnBindSystemTracing: Boolean = false,

    // Flag to enable scoped trace for onBind
    val shouldEnableOnBindMethodTracing: Boolean = false,

    // To group onCreate trace operations
    val onCreateSystemTraceTag: String? =  null,

    // To group onBind trace operations
    val onBindSystemTraceTag: String? =  null,

    // To group onCreate trace operations
    val onCreateMethodTraceTag: String? =  null,

    // To group onBind trace operations
    val onBindMethodTraceTag: String? =  null,

)
