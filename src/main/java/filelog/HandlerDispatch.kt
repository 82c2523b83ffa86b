/*
 * Passes a Handler, here the CSV file writer, unchanged to HandlerLogWriter.
 */
package filelog

import android.os.Handler
import logging.HandlerLogWriter

internal class HandlerDispatch(
    handler: Handler
) : HandlerLogWriter(handler)
