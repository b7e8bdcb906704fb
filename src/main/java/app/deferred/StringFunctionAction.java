package app.deferred;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.d;
import com.drabenex.xmediator.core.domain.c;
import com.drabenex.xmediator.mediation.draratix.utils.LoggerCategoryKt;

import kotlin.jvm.functions.Function0;

/**
 * Pairs a string with a deferred Function0 and forwards both to one of twelve static helpers in
 * several classes. The id alone decides which one runs.
 */
public final class StringFunctionAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final String text;
    public final Function0 function;

    public StringFunctionAction(String str, Function0 function0, int i) {
        this.id = i;
        this.text = str;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return c.d(this.text, this.function);
            case 1:
                return c.b(this.text, this.function);
            case 2:
                return com.drabenex.xmediator.core.domain.adprovider.b.b(this.text, this.function);
            case 3:
                return com.drabenex.xmediator.core.domain.adprovider.b.d(this.text, this.function);
            case 4:
                return d.d(this.text, this.function);
            case 5:
                return d.b(this.text, this.function);
            case 6:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.a_2.b(this.text, this.function);
            case 7:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.a_2.f(this.text, this.function);
            case 8:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.a_2.d(this.text, this.function);
            case 9:
                return LoggerCategoryKt.b(this.text, this.function);
            case 10:
                return LoggerCategoryKt.c(this.text, this.function);
            // Ids of 11 or more, and negative ids, all reach LoggerCategoryKt.a. A new case must
            // take an id that no caller already relies on landing here.
            default:
                return LoggerCategoryKt.a(this.text, this.function);
        }
    }
}
