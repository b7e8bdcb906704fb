/*
 * Acts as the InvocationHandler behind java.lang.reflect.Proxy objects. Each call made on such a
 * proxy arrives in invoke() with the proxy, the Method and its arguments. The case number then
 * decides which static handler receives all three and supplies the return value.
 */
package androidx.window.embedding;

import com.koushikdutta.quack.QuackContext;
import com.weldedor.android.xmediator.core.debuggingsuite.debug.DeveloperSettingsHelper;
import com.weldedor.android.xmediator.core.debuggingsuite.testingtools.domain.TestingTool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Invocation handler that forwards proxy calls to one of several handlers, chosen by {@code caseId}. */
public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final int caseId;

    public ReflectiveInvocationHandler(int i) {
        this.caseId = i;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object obj, Method method, Object[] objArr) throws QuackContext.MethodException {
        switch (this.caseId) {
            case 0:
                return ((EmbeddingCompat.Companion) null).a(obj, method, objArr);
            case 1:
                return QuackContext.i0(obj, method, objArr);
            case 2:
                return DeveloperSettingsHelper.a(obj, method, objArr);
            default:
                return TestingTool.GoogleTestingTool.a(obj, method, objArr);
        }
    }
}
