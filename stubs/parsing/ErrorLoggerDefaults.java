// Stand-in for the default methods of the Yandex Div parsing error logger (outside code, not available here).
package parsing;

import com.yandex.div.json.ParsingErrorLogger;

public final class ErrorLoggerDefaults {
    // A template error is logged like any other error.
    public static void logTemplateError(ParsingErrorLogger logger, Exception e, String templateId) {
        logger.logError(e);
    }
}
