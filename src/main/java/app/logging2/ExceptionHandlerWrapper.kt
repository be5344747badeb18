/*
 * Subclasses FormatAdapter unchanged and passes the given strategy through.
 */
package app.logging2

import app.logging.FormatAdapter
import app.logging.FormatStrategyWrapper

class ExceptionHandlerWrapper(strategy: FormatStrategyWrapper) : FormatAdapter(strategy)
