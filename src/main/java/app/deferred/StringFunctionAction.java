package app.deferred;

import com.drabenex.xmediator.core.domain.SemaphoreLogger;
import com.drabenex.xmediator.core.domain.adprovider.AdProviderLogger;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;

import kotlin.jvm.functions.Function0;

/**
 * Pairs a string with a deferred Function0 and forwards both to the message helper of the logger
 * that made it. The id alone decides which one runs: 0-1 SemaphoreLogger, 2-3 AdProviderLogger,
 * 6-8 AdRepoLog.
 */
public final class StringFunctionAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final String text;
    public final Function0 function;

    public StringFunctionAction(String text, Function0 function, int id) {
        this.id = id;
        this.text = text;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return SemaphoreLogger.prefixMessageAlt(this.text, this.function);
            case 1:
                return SemaphoreLogger.prefixMessage(this.text, this.function);
            case 2:
                return AdProviderLogger.prefixMessageAlt(this.text, this.function);
            case 3:
                return AdProviderLogger.prefixMessage(this.text, this.function);
            case 6:
                return AdRepoLog.prefixMessage(this.text, this.function);
            case 7:
                return AdRepoLog.prefixMessageCopy(this.text, this.function);
            case 8:
                return AdRepoLog.prefixMessageAlt(this.text, this.function);
            default:
                throw new IllegalArgumentException("Unknown id " + this.id);
        }
    }
}
